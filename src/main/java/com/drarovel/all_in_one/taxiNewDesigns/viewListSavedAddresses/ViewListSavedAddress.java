/*
 * Shows the user's saved places as a list and hands the chosen one back to the calling screen as a
 * result. Each resume posts a request for the favourite locations through ApiManagerNew, which
 * reports progress to onAPIRunningState and the response to onFetchComplete. That response is
 * parsed with Gson into ModelFavourite and becomes one HolderAddress row per entry. Tapping a row
 * returns its address and coordinates and finishes, the row's delete icon posts its id to the
 * delete endpoint, and the add button opens SaveFavoriteAddress seeded with the pickup from the
 * starting intent.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

import org.json.JSONArray;

public class ViewListSavedAddress extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private String TAG = ViewListSavedAddress.class.getSimpleName();


    // bound by ViewListSavedAddress$$ViewBinder
    PlaceHolderView placeHolderView;
    View top_view;


    private SessionManager sessionManager;
    private ModelFavourite modelFavourite;
    ProgressDialog progressbar;
    private ApiManagerNew apiManagerNew;
    JSONArray jsArray;

    /**
     * Category codes as they arrive in each entry's getCategory; setdata compares against them to
     * pick the row title and icon, and a value outside 1 to 4 matches none of its branches.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    int CATEGORY_SEARCHED = 4;



    /**
     * Replaced in onCreate by the starting intent's extras; getStringExtra yields null for an
     * absent extra, so these empty defaults do not survive a missing one.
     */
    String booking_type = "";
    String LATER_DATE = "";
    String LATER_TIME = "";


    String str_pickUp_address;
    String PICK_LATITUDE;
    String PICK_LONGITUDE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_list_saved_address);
        booking_type = getIntent().getStringExtra("BOOKING_TYPE");
        try {
            LATER_DATE = getIntent().getStringExtra("LATER_DATE");
            LATER_TIME = getIntent().getStringExtra("LATER_TIME");
        } catch (Exception e) {
        }
        // Must follow setContentView, because ButterKnife.bind and findViewById inside look up
        // views in the layout set just above.
        initialization();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-right transition after the default back handling, the same one the
        // back card uses.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    private void initialization() {
        // Fills placeHolderView and top_view through the binder; the fetch callbacks that touch
        // them rely on this having run.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(ViewListSavedAddress.this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressbar = new ProgressDialog(this);
        progressbar.setMessage(getResources().getString(R.string.loading));
        // Not cancellable by the user; onAPIRunningState hides it when the list request reports a
        // state other than 0.
        progressbar.setCancelable(false);

        // The pickup comes as strings and is only passed on to the screen that saves a place; a
        // missing extra becomes the text "null" there, because of the "" + concatenation.
        PICK_LATITUDE = getIntent().getStringExtra("PICK_LAT");
        PICK_LONGITUDE = getIntent().getStringExtra("PICK_LNG");
        str_pickUp_address = getIntent().getStringExtra("PICK_LOC");


        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // The save screen starts at the pickup; it opens the list again once the place is saved.
        findViewById(R.id.llAddSavedPlace).setOnClickListener(v -> {

            Intent intent = new Intent(ViewListSavedAddress.this, SaveFavoriteAddress.class);
            intent.putExtra("ADDRESS", "" + str_pickUp_address);
            intent.putExtra("LAT", "" + PICK_LATITUDE);
            intent.putExtra("LNG", "" + PICK_LONGITUDE);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });


    }

    private void callApiForViewFavoriteAddress() {
        try {
            // No parameters are sent; the key passed first is the apisession value the callbacks
            // below switch on, so it has to match their case labels.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE(TAG + "", "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onAPIRunningState(int state, String apisession) {
        try {
            // The session key lets several requests share these callbacks; state 0 shows the
            // dialog and any other state cancels it.
            switch (apisession) {
                case "VIEW_FAVOURITE_LOCATION":
                    if (state == 0) {
                        progressbar.show();
                    } else {
                        progressbar.cancel();
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchComplete(Object model, String apisession) {
        try {
            switch (apisession) {
                case "VIEW_FAVOURITE_LOCATION":
                    // The model is turned into a string with "" + before parsing; a parse failure
                    // or a null data list throws into the catch below and leaves the screen as it
                    // was.
                    modelFavourite = SingletonGson.getInstance().fromJson("" + model, ModelFavourite.class);
                    if (modelFavourite.getData().size() > 0) {
                        top_view.setVisibility(View.VISIBLE);

                        // Old rows are cleared first because this runs on every resume; without
                        // it, three saved places and two resumes would show six rows.
                        placeHolderView.removeAllViews();
                        placeHolderView.getViewAdapter().notifyDataSetChanged();
                        addfavouriteBlock(modelFavourite);
                    } else {
                        top_view.setVisibility(View.GONE);
                    }

                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * One list row for a saved place; as an inner class it reads the activity's category
     * constants, progress dialog, session and API manager. The annotations tie it to its layout,
     * its views and its click handlers.
     */
    @Layout(R.layout.holder_save_address)
    class HolderAddress {

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;

        private String addressName;
        private String addressdescription;
        int mType;
        private String mLatitude;
        private String mLongitude;
        private String place_id;

        /**
         * Only stores the values; the views are filled later in setdata.
         */
        HolderAddress(String addressname, String description, String lat, String lng, String id, int type) {
            addressName = addressname;
            addressdescription = description;
            mType = type;
            mLatitude = lat;
            mLongitude = lng;
            place_id = id;

        }

        @Resolve
        private void setdata() {
            // The description always shows the full address. Home and work rows use fixed strings
            // as the title instead of the saved one, other and searched rows use the saved title,
            // and only searched rows hide the delete icon.
            addressDescription.setText("" + addressdescription);

            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }

            if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }

            if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }
            if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }

        }


        @Click(R.id.main_address_layout)
        private void setOnClick() {
            // Returns the text of addressDescription, the full address, not the row title; a row
            // titled Home therefore sends its street address as ADDRESS_NAME, together with the
            // stored coordinates.
            finalizeActivity("" + addressDescription.getText().toString(), mLatitude, mLongitude);
        }




        @Click(R.id.delete_favorite_location)
        public void deleteclick(){
            // The dialog is shown here directly; the request carries the place id under the key
            // "id".
            progressbar.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", place_id);

            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/delete-favourite-location", hashMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    private void addfavouriteBlock(ModelFavourite modelFavourite) {
        if (modelFavourite.getData().size() > 0) {

            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                // Title and id go through "" +, so a null title reads "null"; address, coordinates
                // and category are passed as returned, one row per entry in list order.
                HolderAddress holderAddress = new HolderAddress("" + modelFavourite.getData().get(i).getAddress_title(),
                        modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getLatitude(), modelFavourite.getData().get(i).getLongitude(),
                        "" + modelFavourite.getData().get(i).getId(),
                        modelFavourite.getData().get(i).getCategory());
                placeHolderView.addView(holderAddress);
            }
        }
    }

    private void finalizeActivity(String address_name, String latitude, String longitude) {
        // Result for the screen that started this one; LATITUDE and LONGITUDE are the row's
        // strings unchanged and may be null if the response had none.
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", "" + address_name);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFetchResultZero(String responseString, String Apisession) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again whenever the screen returns to the front, such as after
        // SaveFavoriteAddress, so newly saved places appear.
        callApiForViewFavoriteAddress();
    }
}
