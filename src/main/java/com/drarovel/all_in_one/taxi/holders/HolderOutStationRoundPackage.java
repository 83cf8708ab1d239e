/*
 * Shows one round-trip vehicle package in the same layout as HolderOutStationPackage and follows
 * the same selection flow. The chosen position is read from and written to the same SessionManager
 * value, so both holder types share one stored selection. A tap stores this row's position,
 * refreshes the list and, when hosted by OutStationDetailsNewActivity, hands the package back
 * through onHolderSendRoundData with selection code 2.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationDetailsNewActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_outstaion_vehicle)
public class HolderOutStationRoundPackage {

    ModelOutStationDetails.DataBean.RoundBean  roundBean ;
    Activity activity ;
    Context context ;
    /**
     * Set to 2 on each tap; the single-trip holder sends 1.
     */
    int SELECT_PACKAGE;
    SessionManager sessionManager ;
    PlaceHolderView placeHolderView ;

    @Position
    int position ;
    @View(R.id.tvVehiclePackage)
    TextView tvVehiclePackage;
    @View(R.id.iv_car)
    ImageView iv_car;
    @View(R.id.tvDescription)
    TextView tvDescription;
    @View(R.id.tvPrice)
    TextView tvPrice;
    @View(R.id.llRoot)
    LinearLayout llRoot ;

    public HolderOutStationRoundPackage(PlaceHolderView placeHolderView ,Activity activity, Context context, ModelOutStationDetails.DataBean.RoundBean roundBean) {
        this.activity = activity;
        this.roundBean = roundBean;
        this.context = context;
        this.placeHolderView = placeHolderView;
        sessionManager =   new SessionManager(context);
    }

    @Resolve
    private void setdata(){

        tvVehiclePackage.setText(""+roundBean.getVechile_name());
        tvPrice.setText(""+roundBean.getBase_fare());
        tvDescription.setText(""+roundBean.getVechile_description()) ;
        // A null image URL is loaded as the literal string "null" because of the concatenation.
        Glide.with(context).load(""+roundBean.getVechile_image()).into(iv_car) ;

        // Here the matching row is filled with custom_fill_linear_layour and the others get
        // custom_bo, the reverse of the single-trip holder.
        if(sessionManager.getServiceTypeOUT()==position){
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour)) ;
        } else {
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_bo)) ;
        }

    }

    @Click(R.id.llRoot)
    public void onClickRoot(){

        SELECT_PACKAGE = 2;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForOUt(position);
        // Only this host class is notified; from any other activity the tap ends after saving the
        // position.
        if(activity instanceof OutStationDetailsNewActivity){
            ((OutStationDetailsNewActivity) activity).onHolderSendRoundData(roundBean.getVechile_description(),position,SELECT_PACKAGE ,roundBean);
        }



    }


}
