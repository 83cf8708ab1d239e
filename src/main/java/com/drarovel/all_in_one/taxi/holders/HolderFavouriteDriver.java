/*
 * Shows one favourite driver with photo, name, phone and rating, and lets the user delete that
 * driver through an overflow popup menu. The holder is its own ApiManagerNew callback: choosing
 * the delete item posts the request, and while it runs the running-state callback swaps the menu
 * icon for a progress bar. A completed call removes this row from the supplied PlaceHolderView,
 * and a zero result shows the error flag in a Snackbar.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelFavouriteDrivers;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

@Layout(R.layout.holder_favourit_layout)
public class HolderFavouriteDriver implements ApiManagerNew.APIFETCHER {
    private Context context;
    private final String TAG = "HolderFavouriteDriver";
    private ModelFavouriteDrivers.DataBean mData;
    private SessionManager sessionManager;


    @View(R.id.progressBar)
    ProgressBar progressBar;
    @View(R.id.driver_name)
    TextView driverName;
    @View(R.id.ratingBar)
    RatingBar ratingBar;
    @View(R.id.rating_text)
    TextView ratingText;
    @View(R.id.driver_phone)
    TextView driverPhone;

    @View(R.id.driver_image)
    CircleImageView driverImage;
    @View(R.id.pop_up_menu)
    ImageView popUpMenu;
    private ApiManagerNew apiManagerNew;
    android.view.View root_view;
    private PlaceHolderView placeHolderView;

    public HolderFavouriteDriver(Context context, ModelFavouriteDrivers.DataBean view, SessionManager sessionManager, android.view.View root_view, PlaceHolderView placeHolderView) {
        this.context = context;
        this.mData = view;
        this.sessionManager =sessionManager;
        this.root_view = root_view;
        this.placeHolderView = placeHolderView;
        apiManagerNew = new ApiManagerNew(this, context);
    }
    @Resolve
    private void setData()
    {
       try
       {
        // The rating is parsed first, so a non-numeric value throws and also skips name, phone and
        // photo, and the error is only logged; a rating of 4.2 shows 4.2 stars and the text "
        // 4.2".
        ratingBar.setRating(Float.parseFloat(""+mData.getDriver_rating()));
        ratingText.setText(" "+mData.getDriver_rating());
        driverName.setText(""+mData.getDriver_name());
        driverPhone.setText(""+mData.getDriver_phone());
        Glide.with(context)
                .load(""+mData.getDriver_image())
                .into(driverImage);
       }catch (Exception e)
       {
           DrarovelLog.logE(TAG, ""+e.getMessage());
       }
    }
    @Click(R.id.pop_up_menu)
    private void showMenu()
    {
      PopupMenu popup = new PopupMenu(context, popUpMenu);
       popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
       popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
           @Override
           public boolean onMenuItemClick(MenuItem item) {

               // Menu items are matched by title text against R.string.delete, not by id; any
               // other item triggers no request.
               if (item.getTitle().equals(context.getResources().getString(R.string.delete))) {
                   try {
                       HashMap<String, String> map = new HashMap<>();
                       map.put("driver_id", "" + mData.getId());
                       apiManagerNew._post("DELETE_FAVOURITE_DRIVER", "https://api.example/multi-service-v2/public/api/user/favourite/delete", map, sessionManager);
                   } catch (Exception e) {
                       DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                   }
               }
               // Returning true marks the click as handled for every item.
               return true;
           }
       });
       popup.show();
    }
    @Override
    public void onAPIRunningState(int state, String callName) {
       // State 0 means the call is running, so the menu icon is hidden and delete cannot be chosen
       // again until another state arrives.
       if(state==0)
       {
          progressBar.setVisibility(android.view.View.VISIBLE);
          popUpMenu.setVisibility(android.view.View.GONE);
       }
       else
       {
           progressBar.setVisibility(android.view.View.GONE);
           popUpMenu.setVisibility(android.view.View.VISIBLE);
       }
    }

    @Override
    public void onFetchComplete(Object response, String callName) {
        // Any completed delete removes this very holder instance from the list it was added to;
        // the response is not inspected.
        placeHolderView.removeView(this);
    }

    @Override
    public void onFetchResultZero(String errFlag, String errMsg) {
        // The Snackbar anchors on the root view passed to the constructor and shows for a short
        // duration.
        Snackbar.make(root_view, ""+errFlag, Snackbar.LENGTH_SHORT).show();
    }
}
