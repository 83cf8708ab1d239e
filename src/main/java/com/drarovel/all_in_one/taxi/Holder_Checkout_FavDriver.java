/*
 * Provides a PlaceHolderView row that shows one favourite driver from
 * ModelFavouriteCheckOut.DataBean: rating, name, phone and profile image. Tapping the book area
 * passes the driver's id to the host activity, but only when that host is CheckOutFavDriver. The
 * row also serves as the callback target of its own ApiManagerNew: it toggles its progress bar,
 * removes itself from the list on a completed request, and shows a snackbar on a zero result.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

@Layout(R.layout.fav_driver_layout)
public class Holder_Checkout_FavDriver implements ApiManagerNew.APIFETCHER {
    private final String TAG = "HolderFavouriteDriver";
    private ModelFavouriteCheckOut.DataBean mData;
    private Context context;
    @View(R.id.ratingBar)
    RatingBar ratingBar;
    @View(R.id.driver_name)
    TextView driverName;
    @View(R.id.driver_phone)
    TextView driverPhone;
    @View(R.id.driver_image)
    CircleImageView driverImage;
    @View(R.id.progressBar)
    ProgressBar progressBar;
    @View(R.id.ll_book)
    LinearLayout ll_book;
    private SessionManager sessionManager;
    android.view.View root_view;
    private PlaceHolderView placeHolderView;
    private ApiManagerNew apiManagerNew;
    String checkout_id;
    Activity activity;

    /**
     * The constructor only stores references; the views do not exist yet at this point.
     */
    public Holder_Checkout_FavDriver(Context objContext, ModelFavouriteCheckOut.DataBean objData, SessionManager session, android.view.View rootView, PlaceHolderView mPlaceHolderView,String checkout_id,Activity activity) {
        this.context = objContext;
        this.mData = objData;
        this.sessionManager = session;
        this.root_view = rootView;
        this.placeHolderView = mPlaceHolderView;
        apiManagerNew = new ApiManagerNew(this, objContext);
        this.checkout_id = checkout_id;
        this.activity = activity;
    }

    /*
    Resolver method is called when view inflated for display
    */
    @Resolve
    private void setData() {
        try {


            // The rating is turned into text and then parsed, so "4.5" becomes 4.5f. A null or
            // non-numeric rating throws here, and the catch then skips the name, phone and image
            // as well.
            ratingBar.setRating(Float.parseFloat(mData.getRating()+""));
            driverName.setText(mData.getFullName() + "");
            driverPhone.setText(mData.getPhoneNumber() + "");
            // A null image path becomes the string "null" before it reaches Glide.
            Glide.with(context).load(mData.getProfile_image() + "").into(driverImage);
        } catch (Exception e) {
            DrarovelLog.logE(TAG, e.getMessage() + "");

        }
    }

    @Override
    public void onAPIRunningState(int val, String tag) {
        // A value of 0 shows the spinner; any other value hides it.
        if (val == 0) {
            progressBar.setVisibility(ViewGroup.VISIBLE);
        } else {
            progressBar.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        // Any completed request removes this row from the list, whatever its tag.
        placeHolderView.removeView(Holder_Checkout_FavDriver.this);
    }

    @Override
    public void onFetchResultZero(String val, String tag) {
        // The first argument is shown as the snackbar text; a null value displays as "null".
        Snackbar.make(root_view, val + "", Snackbar.LENGTH_SHORT).show();
    }

    @Click(R.id.ll_book)
    public void onClick() {
        /*
        handle item click here
         */

        String id = mData.getDriver_id()+"";


        // Only a CheckOutFavDriver host receives the id; in any other activity the tap does
        // nothing.
        if (activity instanceof CheckOutFavDriver){
            ((CheckOutFavDriver) activity).getDriverId(id);
        }
     }

}
