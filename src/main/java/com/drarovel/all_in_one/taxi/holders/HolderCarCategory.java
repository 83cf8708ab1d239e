/*
 * Loads the vehicle service types for the map's current centre and shows them as a horizontal row
 * of chips, with a selector panel below that changes with the chosen chip. On bind it posts the
 * camera target's latitude and longitude. On success it parses the JSON with the shared Gson
 * instance, adds one chip per service type and resizes the enclosing map holder. Tapping a chip
 * records SELECTED_POSITION, refreshes the chips so only the selected one is bold on blue, and
 * swaps the single child of the playground holder: position 0 gets the normal selector, any other
 * position the alternative one.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.google.android.gms.maps.GoogleMap;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.HashMap;

@Layout(R.layout.holde_car_category_layout)
public class HolderCarCategory implements ApiManagerNew.APIFETCHER {

    private final String TAG = "HolderCarCategory";
    private android.view.View activityRootView;
    @View(R.id.placeholder_services)
    PlaceHolderView placeholderServices;
    @View(R.id.placeholder_playground)
    PlaceHolderView placeholderPlayground;
    private PlaceHolderView parentHolder;


    private Context context;
    private GoogleMap googleMap;
    private SessionManager sessionManager;
    int NormalSelectorHeight = 390;
    int AbNormalSelectorHeight = 530;
    ApiManagerNew apiManagerNew;
    private ModelViewServcesAndCars modelViewServcesAndCars;

    public HolderCarCategory(Context context, GoogleMap googleMap, SessionManager sessionManager, android.view.View activityRootView, PlaceHolderView mapHolder) {
        apiManagerNew = new ApiManagerNew(this, context);
        this.context=context;
        this.googleMap = googleMap;
        this.sessionManager = sessionManager;
        this.activityRootView =activityRootView;

        parentHolder = mapHolder;
    }

    // Delayed so that both child holders have been measured before the parent is resized.
    private void setParentHeight(int height) {

        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, chips measuring 60 px and a selector measuring 390 px give the map
                // holder a minimum height of 450 px, applied after 100 ms.
                parentHolder.setMinimumHeight(placeholderServices.getMeasuredHeight()+placeholderPlayground.getMeasuredHeight());
            }
        }, 100);

    }
    @Resolve
    private void setdata()
    {
        // The layout manager is set before the request, so the chips added on completion lay out
        // horizontally.
        placeholderServices.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        try
        {
           HashMap<String, String> Map = new HashMap<>();
            // The coordinates are the camera target, meaning the map centre at bind time, sent as
            // decimal strings.
            Map.put("latitude", ""+googleMap.getCameraPosition().target.latitude);
            Map.put("longitude", ""+googleMap.getCameraPosition().target.longitude);
            apiManagerNew._post("VIEW_CARS_AND_SERVICES",  "https://api.example/multi-service-v2/public/api/user/cars",Map , sessionManager);
       }catch (Exception e)
       {
           DrarovelLog.logE(TAG, "Exception caught while calling API "+ e.getMessage());
       }
    }

    @Override
    public void onAPIRunningState(int state, String callName) {

    }

    @Override
    public void onFetchComplete(Object response, String callName) {

        placeholderServices.getViewAdapter().notifyDataSetChanged();
        String SERVICE_RESPONSE = "" + response;
        // The parsed model is kept in a field because each chip reads its name from it by position
        // when it binds.
        modelViewServcesAndCars = SingletonGson.getInstance().fromJson(SERVICE_RESPONSE, ModelViewServcesAndCars.class);
        // One chip is added per service type; the chips hold no data of their own, only the
        // position the list assigns them.
        for(int i =0;i<modelViewServcesAndCars.getData().getResponse_data().getService_types().size();i++)
        {
            placeholderServices.addView(new HolderServicesCtegory());
        }

        setParentHeight(NormalSelectorHeight);

    }

    @Override
    public void onFetchResultZero(String errFlag, String errMsg) {

    }


    @Layout(R.layout.holder_services)
    class HolderServicesCtegory
    {
       @Position
       int mPosition;

       @View(R.id.service_name)
       TextView serviceName;

       @Resolve
       private void setData()
       {
          serviceName.setText(" "+modelViewServcesAndCars.getData().getResponse_data().getService_types().get(mPosition).getServiceName()+" ");
           // Only the chip equal to SELECTED_POSITION is bold on blue; all others are normal on
           // grey, so a refresh repaints every chip.
           if(SELECTED_POSITION==mPosition)
           {
               serviceName.setTypeface(null,Typeface.BOLD);
               serviceName.setBackgroundResource(R.color.icons_8_muted_blue);
           }
           else
           {
               serviceName.setTypeface(null,Typeface.NORMAL);
               serviceName.setBackgroundResource(R.color.icons_8_muted_grey);
           }

       }
        @Click(R.id.service_name)
        private void performClick()
        {
            // Clicking the chip already selected does nothing once a selector is shown.
            if(SELECTED_POSITION!=mPosition || placeholderPlayground.getChildCount()==0)
            {
                SELECTED_POSITION=mPosition;
                // refresh rebinds every chip, so the previously selected one turns grey again.
                placeholderServices.refresh();

                // Because the old selector is removed before the new one is added, the playground
                // holds at most one selector.
                if(placeholderPlayground.getChildCount()>0)
                {
                    placeholderPlayground.removeView(0);
                }

                // For example, tapping the first chip (position 0) adds the normal selector, and
                // tapping position 2 adds the alternative one.
                if(mPosition==0)
                {
                    placeholderPlayground.addView(new HolderNormaSelector());
                    setParentHeight(NormalSelectorHeight);
                }
                else
                {
                    placeholderPlayground.addView(new HolderAbNormalSelecor());
                    setParentHeight(AbNormalSelectorHeight);
                }
            }



        }
    }

    /**
     * All chips share this value through the outer instance; it starts at 0, so the first chip is
     * highlighted before any tap.
     */
    int SELECTED_POSITION =0;

    @Layout(R.layout.hoder_normal_selector_layout)
    class HolderNormaSelector
    {
       @View(R.id.placeholder)
       PlaceHolderView placeHolderView;

       @Resolve
       private void setdata()
       {
           placeHolderView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
           // Adds 35 item rows, which bind no data.
           for(int i =0;i<35;i++)
           {
               placeHolderView.addView(new MHolder());
           }
       }

        @Layout(R.layout.item)
       private class MHolder
        {

        }
    }

    @Layout(R.layout.holder_abnormal_selector_layout)
    class HolderAbNormalSelecor
    {
       @View(R.id.holder)
        PlaceHolderView holder;

       @Resolve
        private void setdata()
       {
           holder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
           // The alternative selector gets 9 item rows, which also bind no data.
           for(int i =0;i<9;i++)
           {
              holder.addView(new MHolder());
           }

       }
        @Layout(R.layout.item)
        private class MHolder
        {

        }
    }
}
