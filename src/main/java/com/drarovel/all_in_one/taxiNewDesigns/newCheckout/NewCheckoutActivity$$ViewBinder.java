/*
 * Connects the checkout screen's view fields to the views in its layout, and later lets go of
 * them. bind finds each view by resource id through the Finder, which fails with the quoted field
 * name if a required view is absent, then casts it to the field's type. unbind sets the same ten
 * fields back to null. The activity runs bind through ButterKnife.bind(this), so the fields can be
 * used only after that call.
 */
package com.drarovel.all_in_one.taxiNewDesigns.newCheckout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Generic over T so the same binder also serves subclasses of NewCheckoutActivity.
 */
public class NewCheckoutActivity$$ViewBinder<T extends NewCheckoutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Some field names differ from their ids: serviceNameTwo comes from R.id.serviceName, img1
        // and img2 from arrow1 and arrow2, and the Button rl_fav_driver from fav_driver. The
        // string argument names the field in error messages.
        target.serviceNameTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.serviceName, "field 'serviceNameTwo'"), R.id.serviceName, "field 'serviceNameTwo'");
        target.ivCarType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivCarType, "field 'ivCarType'"), R.id.ivCarType, "field 'ivCarType'");
        target.serviceEstimateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.serviceEstimateTime, "field 'serviceEstimateTime'"), R.id.serviceEstimateTime, "field 'serviceEstimateTime'");
        target.est_amount_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.est_amount_txt, "field 'est_amount_txt'"), R.id.est_amount_txt, "field 'est_amount_txt'");
        target.tvPaymentName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPaymentName, "field 'tvPaymentName'"), R.id.tvPaymentName, "field 'tvPaymentName'");
        target.est_cut_amount_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.est_cut_amount_txt, "field 'est_cut_amount_txt'"), R.id.est_cut_amount_txt, "field 'est_cut_amount_txt'");
        target.fare_breakup_info_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'"), R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'");
        target.img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.arrow1, "field 'img1'"), R.id.arrow1, "field 'img1'");
        target.img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.arrow2, "field 'img2'"), R.id.arrow2, "field 'img2'");
        target.rl_fav_driver = (Button) finder.castView((View) finder.findRequiredView(source, R.id.fav_driver, "field 'rl_fav_driver'"), R.id.fav_driver, "field 'rl_fav_driver'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the layout's views, so any of them
        // read after unbind gives null.
        target.serviceNameTwo = null;
        target.ivCarType = null;
        target.serviceEstimateTime = null;
        target.est_amount_txt = null;
        target.tvPaymentName = null;
        target.est_cut_amount_txt = null;
        target.fare_breakup_info_btn = null;
        target.img1 = null;
        target.img2 = null;
        target.rl_fav_driver = null;
    }
}
