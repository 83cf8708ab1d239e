/*
 * Screen that lists favourite drivers for a checkout and returns the chosen driver's id to the
 * caller. onCreate posts the checkout value from the launching intent to the favourite-drivers
 * endpoint, and a swipe refresh repeats that call after clearing the list. The API callbacks drive
 * the refresh spinner and add one Holder_Checkout_FavDriver per returned driver, or show the empty
 * message. Each holder is given this activity, and getDriverId sets the result and closes the
 * screen.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

public class CheckOutFavDriver extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = "FavouriteDriverActivity";
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager ;
    PlaceHolderView placeholder;
    SwipeRefreshLayout swiperefreshLayout ;
    LinearLayout root ;
    ImageView back ;
    TextView nofav ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_fav_driver);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(CheckOutFavDriver.this,this);
        sessionManager = new SessionManager(CheckOutFavDriver.this);
        try {
            HashMap<String ,String> obj = new HashMap<>();
            // The extra is joined to an empty string, so a missing checkout extra is sent as the
            // text null.
            obj.put("checkout",""+getIntent().getStringExtra("checkout"));
            apiManagerNew._post("Checkout_fav_driver", "https://backend.example/multi-service-v2/public/api/user/favouritedrivers",obj,sessionManager);
        }catch (Exception e){
            DrarovelLog.logE(TAG,"Exception caught while calling API "+e.getMessage());
        }

        back.setOnClickListener(view -> finish());
        swiperefreshLayout.setOnRefreshListener(() -> {
            try {
                HashMap<String ,String> obj = new HashMap<>();
                obj.put("checkout",""+getIntent().getStringExtra("checkout"));
                apiManagerNew._post("Checkout_fav_driver", "https://backend.example/multi-service-v2/public/api/user/favouritedrivers",obj,sessionManager);
                // Existing rows are removed once the request is sent, so the response fills an
                // empty list instead of appending duplicates.
                placeholder.removeAllViews();
            }catch (Exception e){
                DrarovelLog.logE(TAG,""+e.getMessage());
            }
        });
    }
    @Override
    public void onAPIRunningState(int code, String msg) {
        // Code 0 starts the spinner and any other code stops it, for the first load as well as
        // refreshes.
        if (code==0){swiperefreshLayout.setRefreshing(true);
        }else {swiperefreshLayout.setRefreshing(false);}
    }
    @Override
    public void onFetchComplete(Object response, String info) {
        Log.d("**SCRIPT===",""+response);
        ModelFavouriteCheckOut modelFavouriteCheckOut = SingletonGson.getInstance().fromJson(""+response,ModelFavouriteCheckOut.class);
        // Only a result of "1" hides the empty message and adds rows; onFetchResultZero is the
        // only place that shows it.
        if (modelFavouriteCheckOut.getResult().equals("1")){
            nofav.setVisibility(View.GONE);
            for (int i=0;i<modelFavouriteCheckOut.getData().size();i++){
                placeholder.addView(new Holder_Checkout_FavDriver(CheckOutFavDriver.this,modelFavouriteCheckOut.getData().get(i),sessionManager,root,placeholder,""+getIntent().getStringExtra("checkout"),CheckOutFavDriver.this));
            }
        }
    }

    @Override
    public void onFetchResultZero(String code, String msg) {
        nofav.setVisibility(View.VISIBLE);
    }
    /**
     * Returns driver_id to the caller as an intent extra under result code 112 and closes the
     * screen.
     */
    public void getDriverId(String driver_id){
        Log.d("**driver_id",driver_id);
        Intent i = new Intent();
        i.putExtra("driver_id",driver_id);
        setResult(112,i);
        finish();
    }
}
