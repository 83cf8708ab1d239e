/*
 * Lets the user save an address as a favourite under one of three categories: home, work or other.
 * The address and coordinates arrive as intent extras and can be replaced by a Places autocomplete
 * pick handled in onActivityResult. Tapping save posts them, with the chosen category, through
 * ApiManagerNew under the tag ADD_FAVOURITE_LOCATION. That manager calls onAPIRunningState to show
 * or cancel the dialog, and onFetchComplete to open the saved-address list when the result is "1".
 * The fields favorite_address, address, LAT and LNG are shared between the click listeners and
 * these callbacks.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SaveFavoriteAddress extends BaseActivity implements ApiManagerNew.APIFETCHER {
    EditText address_name;
    TextView enter_address;
    LinearLayout home;
    LinearLayout work;
    LinearLayout others;
    LinearLayout name_layout;
    TextView tv_destination;

    private ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    private SessionManager sessionManager;

    //***** Add Favorite address
    String favorite_address="";
    /**
     * An empty value means no address has been chosen, and the save button then only shows a
     * toast.
     */
    String address="";
    /**
     * The latitude and longitude are kept as strings and sent unchanged as request parameters.
     */
    String LAT="";
    String LNG="";

    ImageView work_image,home_image,other_image;
    TextView home_text,other_text,work_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_favorite_address);
        // The bind must run after setContentView, so the views exist, and before the listeners
        // below use the bound fields.
        ButterKnife.bind(this);
        // Passing this as the second argument makes the activity the receiver of the progress and
        // result callbacks implemented below.
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Because the dialog cannot be cancelled, only onAPIRunningState can close it once a
        // request has started.
        progressDialog.setCancelable(false);

        // The extras seed the address. enter_address shows this starting value, while
        // tv_destination shows any later autocomplete pick.
        address = ""+getIntent().getStringExtra("ADDRESS");
        LAT = ""+getIntent().getStringExtra("LAT");
        LNG = ""+getIntent().getStringExtra("LNG");
        enter_address.setText(""+address);
        // The three tile listeners follow one pattern. Each stores its category code (home 1, work
        // 2, other 3), paints its own tile red (#e74c3c) and resets the other two to grey
        // (#95a5a6). Only the other tile shows name_layout, which holds the custom name field.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name_layout.setVisibility(View.GONE);
                favorite_address="1";
                home.setBackgroundResource(R.drawable.custom_link_red_color);
                home_text.setTextColor(Color.parseColor("#e74c3c"));
                home_image.setImageResource(R.drawable.ic_red_home);

                other_image.setImageResource(R.drawable.ic_location);
                other_text.setTextColor(Color.parseColor("#95a5a6"));
                others.setBackgroundResource(R.drawable.custom_button_link);

                work.setBackgroundResource(R.drawable.custom_button_link);
                work_text.setTextColor(Color.parseColor("#95a5a6"));
                work_image.setImageResource(R.drawable.ic_work_black_24dp);
            }
        });
        work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite_address="2";
                name_layout.setVisibility(View.GONE);
                home.setBackgroundResource(R.drawable.custom_button_link);
                home_text.setTextColor(Color.parseColor("#95a5a6"));
                home_image.setImageResource(R.drawable.ic_home_black_24dp);

                other_image.setImageResource(R.drawable.ic_location);
                other_text.setTextColor(Color.parseColor("#95a5a6"));
                others.setBackgroundResource(R.drawable.custom_button_link);

                work.setBackgroundResource(R.drawable.custom_link_red_color);
                work_text.setTextColor(Color.parseColor("#e74c3c"));
                work_image.setImageResource(R.drawable.red_work_icon);
            }
        });
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite_address="3";
                name_layout.setVisibility(View.VISIBLE);
                home.setBackgroundResource(R.drawable.custom_button_link);
                home_text.setTextColor(Color.parseColor("#95a5a6"));
                home_image.setImageResource(R.drawable.ic_home_black_24dp);

                other_image.setImageResource(R.drawable.ic_red_color);
                other_text.setTextColor(Color.parseColor("#e74c3c"));
                others.setBackgroundResource(R.drawable.custom_link_red_color);

                work.setBackgroundResource(R.drawable.custom_button_link);
                work_text.setTextColor(Color.parseColor("#95a5a6"));
                work_image.setImageResource(R.drawable.ic_work_black_24dp);
            }
        });
        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
            }
        });

        // If opening the autocomplete screen throws, the exception is only printed, so the tap has
        // no visible effect.
        findViewById(R.id.llDestination).setOnClickListener(v -> {
            try {
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Only the address is checked here. favorite_address stays "" until a tile is tapped,
            // so an empty category can still be sent.
            if (address.equals("")){
                Toast.makeText(this, getResources().getString(R.string.please_select_add), Toast.LENGTH_SHORT).show();
            }else {
                // Category 3 sends the same four keys as the other branch, plus other_name taken
                // from the trimmed name field.
                if (favorite_address.equals("3")){
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.clear();
                    map.put("latitude", "" + LAT);
                    map.put("longitude", "" + LNG);
                    map.put("location", "" + address);
                    map.put("category", "" + favorite_address);
                    map.put("other_name", "" + address_name.getText().toString().trim());
                    try {
                        // An exception from _post is swallowed here, so nothing tells the user
                        // that the save did not start.
                        apiManagerNew._post("ADD_FAVOURITE_LOCATION","https://backend.example/multi-service-v2/public/api/user/add-favourite-location",map,sessionManager);
                    } catch (Exception e2) {
                    }
                }else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.clear();
                    map.put("latitude", "" + LAT);
                    map.put("longitude", "" + LNG);
                    map.put("location", "" + address);
                    map.put("category", "" + favorite_address);
                    try {
                        apiManagerNew._post("ADD_FAVOURITE_LOCATION","https://backend.example/multi-service-v2/public/api/user/add-favourite-location",map,sessionManager);
                    } catch (Exception e2) {
                    }
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
    }

    /**
     * onActivityResult matches the autocomplete result by this request code.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;

    private void openGooglePlaceAPiDialoge() throws Exception {
        // Places is initialised once per process, with the key supplied by Config.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(SaveFavoriteAddress.this));
        }

        // LAT_LNG and ADDRESS are the fields that onActivityResult reads. A place returned without
        // them cannot set the coordinates or the address.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS,Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        // When the app config enables country-wise searching, suggestions are limited to the
        // country code stored in the session.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode())
                    .build(SaveFavoriteAddress.this);
        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(SaveFavoriteAddress.this);
        }

        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    public void onAPIRunningState(int completionPercentage, String tag) {
        try {
            switch (tag) {
                case "ADD_FAVOURITE_LOCATION":
                    // A value of 0 marks the start of the request and shows the dialog. Any other
                    // value, such as 100, cancels it.
                    if (completionPercentage == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.cancel();
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchComplete(Object serviceResponse, String tag) {
        try {
            switch (tag) {
                case "ADD_FAVOURITE_LOCATION":
                    // The response is turned into a string and parsed with the shared Gson
                    // instance. A parse failure or a null result is swallowed by the catch below.
                    ModelAddAddress modelAddAddress = SingletonGson.getInstance().fromJson(serviceResponse + "", ModelAddAddress.class);
                    // Only a result of "1" leaves this screen. Any other result keeps the user
                    // here with no message.
                    if (modelAddAddress.getResult().equals("1")) {
                        // The list screen is opened with BOOKING_TYPE "1" and empty pickup extras,
                        // and this activity then finishes.
                        startActivity(new Intent(SaveFavoriteAddress.this,ViewListSavedAddress.class).putExtra("BOOKING_TYPE","1").putExtra("PICK_LAT","").putExtra("PICK_LNG","").putExtra("PICK_LOC",""));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String result, String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are passed only to super.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK){
                    // Get the user's selected place from the Intent.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress",""+data.getExtras().toString());
                    Log.d("*#*# getAddress",""+place.getAddress());
                    Log.d("*#*# getAttributions",""+place.getAttributions());
                    Log.d("*#*# getname",""+place.getName());
                    Log.d("*#*# getId",""+place.getId());
                    Log.d("*#*# geWebsiteURI",""+place.getWebsiteUri());
                    // LAT and LNG are set before address. If the place has no LatLng, the
                    // exception is caught before address changes, and the earlier address and
                    // coordinates are kept.
                    LAT = String.valueOf(place.getLatLng().latitude);
                    LNG = String.valueOf(place.getLatLng().longitude);
                    tv_destination.setText(""+place.getAddress());
                    // A place with no address stores "", which makes the save button show the
                    // please-select toast.
                    address = place.getAddress() != null ? place.getAddress() : "";
                }else if (resultCode == AutocompleteActivity.RESULT_ERROR){
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            }catch (Exception e){}
        }
    }
}
