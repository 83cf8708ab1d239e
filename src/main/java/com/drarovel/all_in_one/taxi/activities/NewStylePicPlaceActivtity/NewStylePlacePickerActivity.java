/*
 * Lets the user choose a pickup and a drop location and returns both to the calling activity.
 * onCreate seeds the pickup from the launching intent and asks the server for the user's saved
 * favourite places, which onFetchComplete lists as rows in a PlaceHolderView. Tapping either text
 * field opens the Google Places autocomplete overlay. A picked place or a tapped row goes through
 * finalizeActivity, which uses whichEditText to either update the pickup or set the drop and
 * finish with RESULT_OK. Deleting a favourite posts to the server and reloads the list on success.
 */
package com.drarovel.all_in_one.taxi.activities.NewStylePicPlaceActivtity;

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

import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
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
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The name strings passed to ApiManagerNew._post are the same ones matched in onFetchComplete, and
 * onAPIRunningState drives the progress bar.
 */
public class NewStylePlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private String TAG = "PlacePickerActivity";



    /**
     * onActivityResult uses this to recognise the autocomplete result and ignores other request
     * codes.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;



    // bound by NewStylePlacePickerActivity$$ViewBinder
    ProgressBar progressbar;
    LinearLayout root;
    ImageView back;
    TextView edittext;
    PlaceHolderView placeholder;
    TextView edPickUpLocation;

    /**
     * Category codes kept as strings and compared with each row's category; 4 marks a Google
     * search result rather than a saved favourite and is assigned only in this activity.
     */
    String CATEGORY_HOME = "1";
    String CATEGORY_WORK = "2";
    String CATEGORY_OTHER = "3";
    String CATEGORY_SEARCHED = "4";

    private Handler handler;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    private ModelFavourite modelFavourite;

    /**
     * Current position from the launching intent, which also serves as the pickup coordinates
     * until the user picks another pickup.
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    String googlemapKey = "";

    /**
     * Tells finalizeActivity which field the next picked place fills: only 1 means pickup, and
     * every other value, including the initial 0, means drop.
     */
    int whichEditText = 0;

    /**
     * Pickup and drop values build up across picks, and all six go back in the result intent once
     * a drop place is chosen.
     */
    String PICKUP_LATITUDR = "";
    String PICKUP_LONGITUDE = "";
    String DROP_LATITUDE = "";
    String DROP_LONGITUDE = "";
    String PICKUP_LOCATION = "";
    String DROP_LOCATION = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style__place_picker);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);


        // If the intent has no extras, getExtras() returns null and the first line throws. The
        // catch then leaves the pickup fields as empty strings and the pickup text unset.
        try {
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
            PICKUP_LATITUDR = LATITUDE;
            PICKUP_LONGITUDE = LONGITUDE;
            PICKUP_LOCATION = getIntent().getStringExtra("CURRENT_ADDRESS");
            edPickUpLocation.setText(""+PICKUP_LOCATION);
        } catch (Exception e) {

        }


        googlemapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();

        back.setOnClickListener((View v) -> NewStylePlacePickerActivity.this.finish());
        // The drop field sets whichEditText before autocomplete opens, so the later
        // onActivityResult fills the drop slot; the pickup field below does the same with 1.
        edittext.setOnClickListener((View v) -> {
            try {
                whichEditText = 2;
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        edPickUpLocation.setOnClickListener((View v) -> {
            try {
                whichEditText = 1;
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Loads saved favourites at start; the response comes back through onFetchComplete under
        // VIEW_FAVOURITE_LOCATION.
        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }


    }

    /**
     * Requests only name and coordinates, which is all onActivityResult reads. Places is
     * initialised only on the first call. When the app config enables country-restricted search,
     * results are limited to the session's country code.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        if (!com.google.android.libraries.places.api.Places.isInitialized()) {
            com.google.android.libraries.places.api.Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG);
        Intent intent;
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountry(sessionManager.getCountryCode()).build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }


    /**
     * Builds a Place Autocomplete request biased to a 1000 m radius around LATITUDE,LONGITUDE. The
     * input is URL-encoded, so "Main St" becomes input=Main+St. If encoding throws, the input is
     * left out and the other parameters are still appended.
     */
    public String getPlaceAutoCompleteUrl(String input) {

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api");
        urlString.append("/place/autocomplete/json");
        urlString.append("?input=");

        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(LATITUDE + "," + LONGITUDE);
        urlString.append("&radius=1000&language=en");
        urlString.append("&key=" + Config.getEncodedApiKey(this));

        Log.d("FINAL URL:::   ", "" + urlString.toString());

        return urlString.toString();

    }

    /**
     * Adds a header row and then one row per favourite, using the address as both title and
     * description and passing the id and category as strings. It appends after any existing rows,
     * so a caller that wants a fresh list must clear it first.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        placeholder.addView(new HolderHeader());
        if (modelFavourite.getData().size() > 0) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new HolderAddress(modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getLatitude(), modelFavourite.getData().get(i).getLongitude(),
                        "" + modelFavourite.getData().get(i).getId(), "" + modelFavourite.getData().get(i).getCategory()));
            }
        }
    }


    @Override
    public void onFetchComplete(Object response, String apiname) {
        try {
            switch (apiname) {
                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson("" + response, ModelFavourite.class);
                    // Clearing first keeps a reload after a delete from duplicating rows.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;
                case "DELETE_FAVORITE_LOCATION":
                    progressbar.setVisibility(View.GONE);
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + response, ModelDeleteFavorite.class);
                    // Only a result of "1" counts as a successful delete and triggers a full
                    // reload; any other result leaves the list unchanged.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
                case "GOOGLE_PLACE_PICKER":
                    // The response is parsed once for its status and, when that is OK, again into
                    // the prediction model. Predictions are appended as searched rows without
                    // clearing, followed by the header and favourites, so favourites appear below
                    // the results.
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + response, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + response, ModelGooglePlacePicker.class);
                        for (int k = 0; k < modelGooglePlacePicker.getPredictions().size(); k++) {
                            placeholder.addView(new HolderAddress(modelGooglePlacePicker.getPredictions().get(k).getStructured_formatting().getMain_text(), "" + modelGooglePlacePicker.getPredictions().get(k).getDescription(), "longitude", "longitude", "" + modelGooglePlacePicker.getPredictions().get(k).getPlace_id(), CATEGORY_SEARCHED));
                        }
                        addfavouriteBlock(modelFavourite);
                    }
                    // REQUEST_DENIED is shown in a snackbar; other non-OK statuses add nothing.
                    if (modelGoogleApiStatus.getStatus().equals("REQUEST_DENIED")) {
                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String apiname, String result) {

    }

    @Override
    public void onAPIRunningState(int status, String apiname) {
        // Status 0 shows the progress bar and any other value hides it.
        if (status == 0) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Gson target for the delete response, of which only result is read.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                    // These locals shadow the fields of the same name, so the current position
                    // stays as it was.
                    String LATITUDE = String.valueOf(place.getLatLng().latitude);
                    String LONGITUDE = String.valueOf(place.getLatLng().longitude);
                    finalizeActivity(place.getName(), LATITUDE, LONGITUDE);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * One list row inflated from holder_address. The placer library calls setdata when the row is
     * resolved and the click methods on taps. Searched rows carry a Google place id and look up
     * their coordinates on tap, while favourite rows carry coordinates and the server id used for
     * deletion.
     */
    @Layout(R.layout.holder_address)
    class HolderAddress {
        private String addressName = "";
        private String addressdescription = "";
        private String mType = "";
        private String mLatitude = "";
        private String mLongitude = "";
        private String place_id = "";
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        /**
         * id is stored as place_id for both kinds of row: it is a Google place id for searched
         * rows and the favourite's server id otherwise.
         */
        HolderAddress(String addressName, String addressdescription, String latitude, String longitude, String id, String category) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = category;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.place_id = id;
        }

        /**
         * Picks the icon, title and delete button by category. Searched rows hide delete, category
         * 3 shows the address, and 1 and 2 show the fixed home or work label. Any category outside
         * 1 to 4 sets only the description.
         */
        @Resolve
        private void setdata() {
            addressDescription.setText("" + addressdescription);
            if (mType.equals("" + CATEGORY_SEARCHED)) {
                delete_favorite_location.setVisibility(android.view.View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }
            if (mType.equals("" + CATEGORY_OTHER)) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }
            if (mType.equals("" + CATEGORY_HOME)) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }
            if (mType.equals("" + CATEGORY_WORK)) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }
        }

        /**
         * Searched rows fetch only the geometry field from Place Details, then pass the stored
         * description with the fetched lat and lng, e.g. finalizeActivity("Main St, City", "12.3",
         * "45.6"). Favourite rows skip the network and use the row's own coordinates with the
         * description shown on screen.
         */
        @Click(R.id.address_details)
        private void setOnClick() {
            if (mType.equals("" + CATEGORY_SEARCHED)) {
                String gezojson_url = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + place_id + "&fields=geometry&key=" + Config.getEncodedApiKey(NewStylePlacePickerActivity.this);
                DrarovelLog.logD("GOOGLE_PLACE_ID_RESPONSE", "" + gezojson_url);
                progressbar.setVisibility(android.view.View.VISIBLE);
                AndroidNetworking.get(gezojson_url).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressbar.setVisibility(android.view.View.GONE);
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                            String SELECTED_ADDRESS_DESCRIPTION = addressdescription;
                            finalizeActivity("" + SELECTED_ADDRESS_DESCRIPTION, "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat(), "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng());
                        } catch (Exception e) {
                            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The error body is shown as a toast, and nothing is finalised.
                        Toast.makeText(NewStylePlacePickerActivity.this, "" + anError.getErrorBody(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                String SELECTED_ADDRESS_DESCRIPTION = addressDescription.getText().toString();
                finalizeActivity("" + SELECTED_ADDRESS_DESCRIPTION, mLatitude, mLongitude);
            }
        }

        /**
         * Sends the row's place_id as the id field. The outcome arrives in onFetchComplete under
         * DELETE_FAVORITE_LOCATION, which hides the progress bar shown here.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            progressbar.setVisibility(android.view.View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/delete-favourite-location", map, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When whichEditText is 1, this updates only the pickup and keeps the screen open so a drop
     * can still be chosen. Otherwise it stores the drop, returns both pickup and drop values to
     * the caller with RESULT_OK, and finishes. Picking a pickup and then a drop yields one result
     * carrying both coordinate pairs.
     */
    private void finalizeActivity(String ADDRESS_NAME, String LATITUDE, String LONGITUDE) {

        if (whichEditText == 1) {
            PICKUP_LOCATION = ADDRESS_NAME;
            edPickUpLocation.setText("" + ADDRESS_NAME);
            PICKUP_LATITUDR = LATITUDE;
            PICKUP_LONGITUDE = LONGITUDE;
        } else {
            edittext.setText("" + ADDRESS_NAME);
            DROP_LOCATION = ADDRESS_NAME;
            DROP_LATITUDE = LATITUDE;
            DROP_LONGITUDE = LONGITUDE;

            Intent intent = new Intent();
            intent.putExtra("ADDRESS_NAME", "" + DROP_LOCATION);
            intent.putExtra("LATITUDE", DROP_LATITUDE);
            intent.putExtra("LONGITUDE", DROP_LONGITUDE);
            intent.putExtra("PICKUP_LOCATION", PICKUP_LOCATION);
            intent.putExtra("PICK_LATITUDE", PICKUP_LATITUDR);
            intent.putExtra("PICK_LONGITUDE", PICKUP_LONGITUDE);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
