/*
 * Copies thirteen views from the inflated rental checkout layout into the matching fields of a
 * RentalCheckoutActivity, and sets them back to null on unbind. RentalCheckoutActivity calls
 * ButterKnife.bind right after setContentView, so each lookup searches the layout it just set.
 * Each field's declared type decides the cast applied to the view found, so the layout's views
 * must match those types.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

// Binds the layout's views to the activity's fields; ButterKnife finds this class by its name.
public class RentalCheckoutActivity$$ViewBinder<T extends RentalCheckoutActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up as required, so a missing id stops the bind with an error naming the
     * field from the description string. castView then casts each view to its field's type, so a
     * view of the wrong class also fails here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pick_up_location_txt = finder.castView((View)finder.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'"), R.id.pick_up_location_txt, "field 'pick_up_location_txt'");
        target.tv_date = finder.castView((View)finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
        target.llChangeDate = finder.castView((View)finder.findRequiredView(source, R.id.llChangeDate, "field 'llChangeDate'"), R.id.llChangeDate, "field 'llChangeDate'");
        target.tvVehicleType = finder.castView((View)finder.findRequiredView(source, R.id.tvVehicleType, "field 'tvVehicleType'"), R.id.tvVehicleType, "field 'tvVehicleType'");
        target.tvDescription = finder.castView((View)finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'");
        target.iv_car = finder.castView((View)finder.findRequiredView(source, R.id.iv_car, "field 'iv_car'"), R.id.iv_car, "field 'iv_car'");
        target.tv_package_name = finder.castView((View)finder.findRequiredView(source, R.id.tv_package_name, "field 'tv_package_name'"), R.id.tv_package_name, "field 'tv_package_name'");
        // The placeHolderView field is filled from the id plcaHolder; the field name and layout id
        // differ and must be kept in step by hand.
        target.placeHolderView = (PlaceHolderView) finder.castView((View)finder.findRequiredView(source, R.id.plcaHolder, "field 'placeHolderView'"), R.id.plcaHolder, "field 'placeHolderView'");
        target.tvPaymentMethod = finder.castView((View)finder.findRequiredView(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'"), R.id.tvPaymentMethod, "field 'tvPaymentMethod'");
        target.tvAmount = finder.castView((View)finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'"), R.id.tvAmount, "field 'tvAmount'");
        target.llChangePayment = finder.castView((View)finder.findRequiredView(source, R.id.llChangePayment, "field 'llChangePayment'"), R.id.llChangePayment, "field 'llChangePayment'");
        // The field llBtnConfirm is declared as a Button, so the view with this id must be a
        // Button or the cast fails.
        target.llBtnConfirm = finder.castView((View)finder.findRequiredView(source, R.id.llBtnConfirm, "field 'llBtnConfirm'"), R.id.llBtnConfirm, "field 'llBtnConfirm'");
        target.cardViewBack = finder.castView((View)finder.findRequiredView(source, R.id.cardViewBack, "field 'cardViewBack'"), R.id.cardViewBack, "field 'cardViewBack'");
    }

    /**
     * Nulls each of the thirteen fields so the activity stops holding its views; they must not be
     * used after this.
     */
    @Override
    public void unbind(T target) {
        target.pick_up_location_txt = null;
        target.tv_date = null;
        target.llChangeDate = null;
        target.tvVehicleType = null;
        target.tvDescription = null;
        target.iv_car = null;
        target.tv_package_name = null;
        target.placeHolderView = null;
        target.tvPaymentMethod = null;
        target.tvAmount = null;
        target.llChangePayment = null;
        target.llBtnConfirm = null;
        target.cardViewBack = null;
    }
}
