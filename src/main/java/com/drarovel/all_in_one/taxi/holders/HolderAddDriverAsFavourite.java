/*
 * Shows one driver with a heart icon whose tint reflects whether the driver is already a
 * favourite, and adds the driver to favourites when the icon container is tapped. The instance is
 * its own ApiManagerNew callback: the click posts the request, and the running-state callback
 * toggles the progress bar. On success the icon turns red and IS_FAV is set; on a zero result the
 * server's error flag appears in a Snackbar on the supplied root view.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.HashMap;

@Layout(R.layout.holder_add_driver_favourite)
public class HolderAddDriverAsFavourite implements ApiManagerNew.APIFETCHER {

    private Context context;
    private SessionManager sessionManager;
    private android.view.View RootView;
    private final String TAG = "HolderAddDriverAsFavourite";
    private boolean IS_FAV = false;

    @View(R.id.fav_image)
    ImageView favImage;

    @View(R.id.progress_bar)
    ProgressBar progressBar;

    private ApiManagerNew apiManagerNew;

    @View(R.id.text)
    TextView text;
    private ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX mData;

    public HolderAddDriverAsFavourite( Context context, ModelFare.DataBean.HolderDriverFavouriteBean.DriverDataBeanX data, SessionManager session, android.view.View rootView) {
        this.context = context;
        this.sessionManager = session;
        RootView =rootView;
        mData = data;
        apiManagerNew  = new ApiManagerNew(this, context);
    }
    @Resolve
    private void setdata()
    {
        // The starting tint comes from the server's already_added flag: red when the driver is
        // already a favourite, grey otherwise.
        if(mData.isAlready_added())
        {
            favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_red));
        }
        else
        {
            favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_grey));
        }
        text.setText(""+mData.getText());
    }
    @Click(R.id.fav_image_container)
    private void onFavClick()
    {
        try
        {
            HashMap<String, String> map = new HashMap<>();
            // Only driver_id varies between requests; segment_id and action are always sent as
            // "1".
            map.put("driver_id", ""+mData.getDriver_id());
            map.put("segment_id", "1");
            map.put("action", "1");
            // The result comes back through onAPIRunningState, onFetchComplete or
            // onFetchResultZero below.
            apiManagerNew._post("ADD_FAVOURITE_DRIVER", "https://api.example/multi-service-v2/public/api/user/favourite-driver", map, sessionManager);
        }catch (Exception e)
        {
            try {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }catch (Exception e1)
            {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e1.getMessage());
            }
        }
    }
    @Override
    public void onAPIRunningState(int state, String callName) {

        // State 0 shows the spinner; any other state value hides it.
        if(state==0)
        {
            progressBar.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object response, String callName) {
        // The response body is not inspected; any completion marks the driver as a favourite and
        // paints the icon red.
        IS_FAV = true;
        favImage.setColorFilter(context.getResources().getColor(R.color.icons_8_muted_red));
    }

    @Override
    public void onFetchResultZero(String errFlag, String errMsg) {

        // The user sees errFlag rather than errMsg; a null flag displays as the text null.
        Snackbar.make(RootView, ""+errFlag, Snackbar.LENGTH_SHORT).show();

    }
}
