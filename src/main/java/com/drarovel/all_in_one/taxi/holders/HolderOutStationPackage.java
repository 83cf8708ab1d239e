/*
 * Shows one single-trip vehicle package (name, base fare, description, image) and tracks which row
 * is picked. The picked position is kept in SessionManager, in the same value
 * HolderOutStationRoundPackage uses; each bind compares it with this row's position to choose the
 * border. A tap stores the new position, asks the list to refresh and, inside
 * OutStationDetailsNewActivity, passes the package back with selection code 1.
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
public class HolderOutStationPackage {


    ModelOutStationDetails.DataBean.SingleBean singleBean;
    Activity activity ;
    Context context ;
    SessionManager sessionManager ;
    PlaceHolderView placeHolderView ;
    /**
     * Set to 1 on every tap and forwarded to the activity; HolderOutStationRoundPackage sends 2
     * through a different callback instead.
     */
    int SELECT_PACKAGE;




    @Position
    int mPosition ;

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

    public HolderOutStationPackage(PlaceHolderView placeHolderView ,Activity activity, Context context, ModelOutStationDetails.DataBean.SingleBean singleBean) {
        this.activity = activity;
        this.singleBean = singleBean;
        this.context = context;
        this.placeHolderView = placeHolderView;
        // Each row builds its own SessionManager, so rows see one another's choice only through
        // the value it stores.
        sessionManager =   new SessionManager(context);
    }

    @Resolve
    private void setdata(){

        tvVehiclePackage.setText(""+singleBean.getVechile_name());
        tvPrice.setText(""+singleBean.getBase_fare());
        tvDescription.setText(""+singleBean.getVechile_description()) ;
        Glide.with(context).load(""+singleBean.getVechile_image()).into(iv_car) ;

        // The matching row gets custom_bo and every other row gets custom_fill_linear_layour;
        // HolderOutStationRoundPackage uses the two drawables the other way round.
        if(sessionManager.getServiceTypeOUT()==mPosition){
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_bo)) ;
        } else {
            llRoot.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour)) ;
        }

    }


    @Click(R.id.llRoot)
    public void onClickRoot(){
        SELECT_PACKAGE = 1;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForOUt(mPosition);
        // Outside OutStationDetailsNewActivity the tap still stores the position and refreshes the
        // list but reports nothing.
        if(activity instanceof OutStationDetailsNewActivity){
            ((OutStationDetailsNewActivity) activity).onHolderSendData(singleBean.getVechile_description(),mPosition,SELECT_PACKAGE,singleBean);
        }

    }

}
