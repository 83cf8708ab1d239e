/*
 * Shows one booking's details, built entirely from Intent extras in onCreate without any request.
 * The "SCRIPT" extra holds JSON, which the shared Gson instance parses into
 * ModelSpecificOrderDetail. One HolderServicesList row is added for each of its service types.
 * Other extras fill the address line with its date and time, the amount or a message, and the name
 * fields.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.HolderServicesList;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificOrderDetail;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

public class ViewDetailsActivity extends BaseActivity {

    /**
     * Raw JSON read from the Intent; it is parsed once below.
     */
    String SCRIPT = "";
    ModelSpecificOrderDetail modelSpecificOrderDetail;
    TextView address_text, booking_amount_textview, service_details;
    TextView service_name;
    AppCompatImageButton back_arrow;
    TextView segment_name;
    PlaceHolderView service_name_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_details);
        ButterKnife.bind(this);

        //get On Click Finish
        back_arrow.setOnClickListener(( v) -> {finish();});
        //get the JSON Object
        SCRIPT = getIntent().getExtras().getString("SCRIPT");
        //Convert To Model Specific Order Data
        modelSpecificOrderDetail = SingletonGson.getInstance()
                .fromJson(""+SCRIPT,ModelSpecificOrderDetail.class);
        //Set All Services In Place Holder View
        for(int i = 0 ; i <modelSpecificOrderDetail.getData().getService_type().size();i++){
            // Adds one row per service-type entry, in the order the JSON lists them.
            service_name_list.addView(new HolderServicesList(modelSpecificOrderDetail.getData().getService_type().get(i)));
        }
        //get Address Detail In textView
        address_text.setText(getIntent().getStringExtra("address")+ " at " + getIntent().getStringExtra("date")+", "+getIntent().getStringExtra("time"));
        //get Booking Amount In TextView
        if(getIntent().getStringExtra("amount")!=null){
            // The amount is shown with its currency prefix; for example, "EUR" and "40" give "EUR
            // 40". When there is no amount extra, the "message" extra is shown in its place.
            booking_amount_textview.setText(getIntent().getStringExtra("currency")+" "+getIntent().getStringExtra("amount"));
        }else{
            booking_amount_textview.setText(getIntent().getStringExtra("message"));
        }
        //Get Service Details
        service_name.setText(""+getIntent().getStringExtra("service_name"));
        segment_name.setText(""+getIntent().getStringExtra("service_name"));
    }
}
