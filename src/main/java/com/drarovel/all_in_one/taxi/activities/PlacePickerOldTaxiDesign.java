/*
 * Lets the user choose an address and returns it to the calling activity as ADDRESS_NAME, LATITUDE
 * and LONGITUDE extras through finalizeActivity. onCreate binds the views and reads the caller's
 * extras. It then fills the recent list from locally stored SearchData rows and asks the backend
 * for the user's saved addresses. ApiManagerNew reports back through onAPIRunningState and
 * onFetchComplete, keyed by the tag string passed to _post. Tapping the text field opens the
 * Places autocomplete overlay, whose pick comes back in onActivityResult. Each HolderAddress row
 * either returns its stored coordinates or, for a searched prediction, fetches the coordinates
 * from the place details service first.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelGooglePlacePicker;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.ui.holder.HolderHeader;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlacePickerOldTaxiDesign extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Ties the startActivityForResult call to the check in onActivityResult, which ignores any
     * other request code.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    ImageView back;
    TextView edittext;
    private SessionManager sessionManager;
    private String TAG = "PlacePickerActivity";
    PlaceHolderView placeholder;

    PlaceHolderView placeholderRecent;
    LinearLayout root;
    ProgressBar progressbar;
    private Handler handler;
    /**
     * These codes are compared with each row's type in setdata and setOnClick. Rows of type 4 are
     * autocomplete predictions, which carry no coordinates yet.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    int CATEGORY_SEARCHED = 4;
    /**
     * These default to empty strings. If the intent lacks an extra, the read below can leave a
     * field null (the callers send no VISIBLE).
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    String googlemapKey = "";
    String VISIBLE = "";
    private Realm realm;
    private ApiManagerNew apiManagerNew;
    private ModelFavourite modelFavourite;
    CardView set_location_map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker_old_taxi_design);
        // Must run after setContentView, because the generated binder looks the views up in the
        // inflated layout. Every view field is null before this call.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(PlacePickerOldTaxiDesign.this);
        apiManagerNew = new ApiManagerNew(this, this);

        // If the intent has no extras at all, getExtras() returns null and the first read throws,
        // so all three fields keep their empty defaults and the map card stays visible.
        try {
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
            VISIBLE = getIntent().getStringExtra("VISIBLE");
        } catch (Exception e) {

        }


        googlemapKey = Config.getEncodedApiKey(getApplicationContext());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        AutocompleteSessionToken.newInstance();
        // A VISIBLE value of "1" hides the map card. Any other value, or none, shows it, and
        // tapping the card only closes the screen with no result.
        if ("1".equals(VISIBLE)) {
            set_location_map.setVisibility(View.GONE);

        } else {
            set_location_map.setVisibility(View.VISIBLE);

        }

        // Failures while building the autocomplete intent, such as an app config that is not yet
        // loaded, are only printed, and the tap then does nothing.
        edittext.setOnClickListener(view -> {
            try {
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        set_location_map.setOnClickListener(view -> {
            finish();
        });

        // Any row whose TYPE is not numeric makes Integer.parseInt throw, and the empty catch then
        // stops the loop. Rows already added stay, and the rows after it are skipped.
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> realmResults = realm.where(SearchData.class).findAll();
            realmResults.load();
            if (realmResults.size() > 0) {
                placeholderRecent.setVisibility(View.VISIBLE);
                for (int i = 0; i < realmResults.size(); i++) {
                    Log.e("-----------SearchData", realmResults.get(i).getAddress_description() + "");
                    placeholderRecent.addView(new HolderAddress(realmResults.get(i).getAddress_name(), realmResults.get(i).getAddress_description() + "", realmResults.get(i).getLatitude(), realmResults.get(i).getLongitude(), realmResults.get(i).getPlace_id() + "", Integer.parseInt(realmResults.get(i).getTYPE())));
                }
            } else {
                placeholderRecent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            // The reply arrives in onFetchComplete under the VIEW_ADDRESS tag, which clears the
            // favourites list and rebuilds it.
            apiManagerNew._post("VIEW_ADDRESS", "https://backend.example/multi-service-v2/public/api/user/get-address", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
    }


    /**
     * Initialises the Places client only if it is not set up yet, then requests name, coordinates,
     * address and address components for the chosen place.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(getApplicationContext()));
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        // When the app config restricts searching by country, predictions are limited to the
        // session's country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry(sessionManager.getCountryCode()).build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);
        }

        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }
    /**
     * Builds an autocomplete request biased to the caller's coordinates within a 1000 m radius, in
     * English. For example, input "main st" with LATITUDE "12.5" and LONGITUDE "77.1" yields
     * input=main+st&location=12.5,77.1. With empty defaults the location part becomes ",".
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // If encoding fails, the input value is left empty and the rest of the URL is still
            // appended.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(LATITUDE + "," + LONGITUDE);

        urlString.append("&radius=" + 1000 + "&language=en");
        urlString.append("&key=" + Config.getEncodedApiKey(getApplicationContext()));

        // the API key is left out of the log
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.lastIndexOf("&key=")));
        return urlString.toString();
    }

    /**
     * Appends a header and then one row per saved address, with the address used as both title and
     * description, the server id used as place_id and the category used as type. It does not clear
     * the list first, so callers that want a fresh list must clear it themselves. A null data list
     * throws up to the caller's catch.
     */
    private void addfavouriteBlock(ModelFavourite response) throws Exception {

        placeholder.addView(new HolderHeader());
        if (response.getData().size() > 0) {
            for (int i = 0; i < response.getData().size(); i++) {

                placeholder.addView(new HolderAddress(response.getData().get(i).getAddress(),
                        response.getData().get(i).getAddress(), response.getData().get(i).getLatitude()
                        , response.getData().get(i).getLongitude(), response.getData().get(i).getId() + "", response.getData().get(i).getCategory()));

            }
        }


    }


    /**
     * A state of 0 means a request is in flight. Any other value hides the spinner.
     */
    @Override
    public void onAPIRunningState(int state, String message) {
        if (state == 0) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFetchResultZero(String outputFrom, String message) {

    }

    @Override
    protected void getConnectivityStatus(boolean isConnected) {

    }

    /**
     * On RESULT_OK the chosen place is saved locally and then returned to the caller. RESULT_ERROR
     * is only logged. A cancel, or any exception in the try block, leaves this screen open with
     * nothing returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", place.getAddress() + "");
                    Log.d("*#*# getAttributions", place.getAttributions() + "");
                    Log.d("*#*# getname", place.getName() + "");
                    Log.d("*#*# getId", place.getId() + "");
                    Log.d("*#*# geWebsiteURI", place.getWebsiteUri() + "");

                    MyApplication.addToDataBase(place.getName(), place.getAddress(),
                            String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude)
                            , String.valueOf(place.getLatLng().latitude),"5");
                    // The returned name joins the place name and address with a space, so "Central
                    // Park" and "New York, NY" become "Central Park New York, NY".
                    finalizeActivity("" + place.getName() + " " + place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * One list row inflated from holder_address. It is an inner class so that it can read the
     * activity's category codes, progressbar and finalizeActivity.
     */
    @Layout(R.layout.holder_address)
    class HolderAddress {
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        private String addressName, addressdescription, mLatitude, mLongitude, place_id;
        int mType;

        HolderAddress(String addressName, String addressdescription, String latdude, String longitude, String placeId, int type) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = type;
            this.mLatitude = latdude;
            this.mLongitude = longitude;
            this.place_id = placeId;
        }

        /**
         * Runs when the row is bound. Home and work rows show fixed strings in place of the
         * address name. Only home, work and other rows show the delete button, and any unknown
         * type, such as 5, falls through to the last branch.
         */
        @Resolve
        private void setdata() {
            addressDescription.setText("" + addressdescription);
            if (mType == CATEGORY_SEARCHED) {

                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            } else if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.fav_home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            } else if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else {
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }


        }

        /**
         * Searched rows were built without real coordinates, so this branch fetches the place
         * details, limited to geometry, and returns their latitude and longitude. All other rows
         * return their stored coordinates together with the description shown on screen.
         */
        @Click(R.id.root)
        private void setOnClick() {
            if (mType == CATEGORY_SEARCHED) {
                String placeIdUrl = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + place_id + "&fields=geometry&key=" + Config.getEncodedApiKey(getApplicationContext());
                // the API key is left out of the log
                DrarovelLog.logD("GOOGLE_PLACE_ID_RESPONSE", "" + placeIdUrl.substring(0, placeIdUrl.lastIndexOf("&key=")));
                progressbar.setVisibility(View.VISIBLE);
                // The request runs asynchronously. onResponse hides the spinner, and onError shows
                // the error body in a toast.
                AndroidNetworking.get(placeIdUrl).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressbar.setVisibility(View.GONE);
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                            // If the response lacks a result or geometry, parsing throws, the
                            // error is logged, and the activity stays open.
                            finalizeActivity("" + addressdescription, "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat(), "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng());
                        } catch (Exception e) {
                            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(PlacePickerOldTaxiDesign.this, "" + anError.getErrorBody(), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                finalizeActivity("" + addressDescription.getText().toString(), mLatitude, mLongitude);
            }
        }

        /**
         * Sends this row's place_id, which for favourites holds the server id set in
         * addfavouriteBlock. The reply is handled under the DELETE_FAVORITE_LOCATION tag, which
         * hides the spinner.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {

            progressbar.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", place_id);
            try {
               apiManagerNew._post("DELETE_FAVORITE_LOCATION", "https://backend.example/multi-service-v2/public/api/user/delete-favourite-location", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Maps the request tag to a case number. An unknown tag leaves -1, and nothing is done. Cases
     * 0 and 1 both parse the favourites, clear the list and rebuild it. Any exception, including a
     * null status or result, is only logged.
     */
    @Override
    public void onFetchComplete(Object response, String outputFrom) {
        try {
            int requestFrom = -1;
            switch (outputFrom) {
                case "VIEW_ADDRESS":
                    requestFrom = 1;

                    break;
                case "DELETE_FAVORITE_LOCATION":
                    requestFrom = 2;
                    break;
                case "VIEW_FAVOURITE_LOCATION":
                    requestFrom = 0;
                    break;
                case "GOOGLE_PLACE_PICKER":
                    requestFrom = 3;
                    break;

            }
            switch (requestFrom) {
                case 0:
                    modelFavourite = SingletonGson.getInstance().fromJson("" + response, ModelFavourite.class);
                    // Clearing before appending keeps each reload from duplicating the rows
                    // already shown.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;
                case 1:
                    modelFavourite = SingletonGson.getInstance().fromJson("" + response, ModelFavourite.class);
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;
                case 2:
                    progressbar.setVisibility(View.GONE);
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + response, ModelDeleteFavorite.class);
                    // A result of "1" counts as a successful delete. The list is then reloaded
                    // under VIEW_FAVOURITE_LOCATION, which lands in case 0.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://backend.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;

                case 3:
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + response, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + response, ModelGooglePlacePicker.class);
                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {
                            // The two "longitude" strings fill the coordinate slots. Rows of
                            // CATEGORY_SEARCHED never read them, because their click fetches
                            // coordinates by place_id.
                            placeholder.addView(new HolderAddress(modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(),
                                    "" + modelGooglePlacePicker.getPredictions().get(i).getDescription(),
                                    "longitude", "longitude",
                                    "" + modelGooglePlacePicker.getPredictions().get(i).getPlace_id(),
                                    CATEGORY_SEARCHED));
                        }
                        // This branch does not clear the list, and it re-appends the favourites
                        // from the last stored reply. If no favourites reply has arrived yet,
                        // modelFavourite is null, and the resulting exception is logged.
                        addfavouriteBlock(modelFavourite);
                    }
                    if (modelGoogleApiStatus.getStatus().equals("REQUEST_DENIED")) {
                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
            }

        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    /**
     * Gson target for the delete reply. Only result is read, in onFetchComplete.
     */
    class ModelDeleteFavorite {

        private String result;
        private String message;
        private List<?> data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }


    /**
     * Every successful pick ends here. s is the latitude and s1 the longitude, and both are passed
     * through unchanged as strings.
     */
    private void finalizeActivity(String addressdescription, String s, String s1) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", "" + addressdescription);
        intent.putExtra("LATITUDE", s);
        intent.putExtra("LONGITUDE", s1);
        setResult(RESULT_OK, intent);
        finish();

    }
}
