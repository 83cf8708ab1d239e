/*
 * Connects the views of RideInfoActivity's layout to its package-visible fields through
 * ButterKnife. bind looks up each view by its id, casts it to the field's declared type and stores
 * it, and unbind sets the same thirteen fields back to null. The activity must run
 * ButterKnife.bind before any of its code reads these fields.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Generic in the target type, so the same binder serves RideInfoActivity and any subclass of it.
 */
public class RideInfoActivity$$ViewBinder<T extends RideInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch slot for each lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.iv_product1, "field 'imgProduct1'");
        target.imgProduct1 = finder.castView(view, R.id.iv_product1, "field 'imgProduct1'");
        view = finder.findRequiredView(source, R.id.iv_product2, "field 'imgProduct2'");
        target.imgProduct2 = finder.castView(view, R.id.iv_product2, "field 'imgProduct2'");
        view = finder.findRequiredView(source, R.id.et_receiver_name, "field 'etReceiverName'");
        target.etReceiverName = finder.castView(view, R.id.et_receiver_name, "field 'etReceiverName'");
        view = finder.findRequiredView(source, R.id.et_receiver_contact, "field 'etReceiverContact'");
        target.etReceiverContact = finder.castView(view, R.id.et_receiver_contact, "field 'etReceiverContact'");
        view = finder.findRequiredView(source, R.id.iv_decrease_mover, "field 'imgDecreaseMover'");
        target.imgDecreaseMover = finder.castView(view, R.id.iv_decrease_mover, "field 'imgDecreaseMover'");
        view = finder.findRequiredView(source, R.id.iv_increase_mover, "field 'imgIncreaseMover'");
        target.imgIncreaseMover = finder.castView(view, R.id.iv_increase_mover, "field 'imgIncreaseMover'");
        view = finder.findRequiredView(source, R.id.tv_mover, "field 'tvMover'");
        target.tvMover = finder.castView(view, R.id.tv_mover, "field 'tvMover'");
        view = finder.findRequiredView(source, R.id.et_additional_notes, "field 'etAdditionalNotes'");
        target.etAdditionalNotes = finder.castView(view, R.id.et_additional_notes, "field 'etAdditionalNotes'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.placeHolderProducts, "field 'placeHolderProducts'");
        target.placeHolderProducts =  finder.castView(view,R.id.placeHolderProducts,"field 'placeHolderProducts'");
        view = finder.findRequiredView(source, R.id.country_code, "field 'countryCode'");
        target.countryCode = finder.castView(view, R.id.country_code, "field 'countryCode'");
        view = finder.findRequiredView(source, R.id.additional_mover_charges, "field 'additionalMoverCharges'");
        target.additionalMoverCharges = finder.castView(view, R.id.additional_mover_charges, "field 'additionalMoverCharges'");
        view = finder.findRequiredView(source, R.id.linearProgress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.linearProgress_bar, "field 'progressBar'");
    }

    /**
     * Drops each view reference so the target no longer holds the view hierarchy. After this,
     * listeners that read these fields would see null.
     */
    @Override
    public void unbind(T target) {
        target.imgProduct1 = null;
        target.imgProduct2 = null;
        target.etReceiverName = null;
        target.etReceiverContact = null;
        target.imgDecreaseMover = null;
        target.imgIncreaseMover = null;
        target.tvMover = null;
        target.etAdditionalNotes = null;
        target.btnNext = null;
        target.placeHolderProducts = null;
        target.countryCode = null;
        target.additionalMoverCharges = null;
        target.progressBar = null;
    }
}
