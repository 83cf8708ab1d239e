/*
 * Home screen fragment of the multi-service app: it shows a time-of-day greeting with the user's
 * first name, the notification count, the current location label and service rows built by
 * SetHomeScreenData from a ModelMultService. Coordinates and data arrive as arguments through
 * newInstance, which reuses one static instance, and onCreate reads them before onCreateView
 * builds the views. The location label comes from the device geocoder in GetAddressTask, with a
 * Google geocoding fallback whose JSON returns through onFetchComplete, or from the place picker
 * through onActivityResult. The truncated label is cached in userName, so a recreated view skips
 * geocoding until onDestroy clears it.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.SetHomeScreenData;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MultiHomeFragment extends Fragment implements ApiManagerNew.APIFETCHER {
    int counter = 0;
    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_COLOR = "arg_color";
    /**
     * Current coordinates: set from the arguments in onCreate, replaced by a place picker result,
     * and handed to the search screen, the place picker and the home rows.
     */
    Double lat;
    Double lng;
    @Bind(R.id.placeholder)
    PlaceHolderView placeholder;
    @Bind(R.id.tvLocation)
    TextView tvLocation;
    TextView txt_notification;
    @Bind(R.id.txt_user_name)
    TextView txt_user_name;
    @Bind(R.id.llSearch)
    CardView llSearch;
    @Bind(R.id.llLocation)
    LinearLayout llLocation;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    ProgressDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    /**
     * Request codes for startActivityForResult; onActivityResult tests only PLACE_PICKER_ACTIVITY
     * and treats any other code as a search result.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int SEARCH_ACTIVITY = 112;
    public ModelReverseGeocode modelReverseGeocode = null;
    Location targetLocation;
    ModelMultService multService;
    OnAddressChangeListenr onAddressChangeListenr;
    private SessionManager sessionManager;
    private LatLng CURRENT_LOCATION;
    String day = "";
    Calendar calendar;

    @OnClick(R.id.llNotifications)
    public void onClickNotification() {
        startActivity(new Intent(getContext(),NotificationActivity.class));

    }

    /**
     * Implemented by the host activity to learn the coordinates picked in the place picker;
     * onCreate casts the activity to it.
     */
    public interface OnAddressChangeListenr {
        void onAddressSelected(LatLng lat);
    }

    OnFrgamentChange onFrgamentChange;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Implemented by the host activity; it is passed to the home rows and called with the cell
     * chosen on the search screen.
     */
    public interface OnFrgamentChange {
        void fragmentChangeListner(String cell_type, ModelMultService.DataBean.CellContentsBean cell_contents, String title);
    }

    /**
     * One instance shared process-wide. newInstance reuses it.
     */
    public static Fragment frag = null;

    /**
     * Every call returns the same static instance and replaces its arguments, so a later call
     * changes what the next onCreate reads. lat and lng are unboxed into the bundle, so null
     * coordinates throw NullPointerException here.
     */
    public static Fragment newInstance(Double lat, Double lng, String title, ModelMultService multService, int position) {
        if (frag == null) {
            frag = new MultiHomeFragment();
        }
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, title);
        args.putInt(ARG_COLOR, position);
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        args.putSerializable("data", multService);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers itself as the API callback, so responses from apiManagerNew
        // arrive in onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.multi_getting_services));
        try {
            // Any exception here, such as a host activity that is not an OnAddressChangeListenr,
            // is swallowed. The fields after it then keep their previous values or stay null.
            lat = getArguments().getDouble("lat");
            lng = getArguments().getDouble("lng");
            multService = (ModelMultService) getArguments().getSerializable("data");
            onAddressChangeListenr = (OnAddressChangeListenr) getActivity();
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // The notification counter has no binding and is looked up by hand; bind must run before
        // placeholder, llSearch and the other bound fields are used below.
        txt_notification = v.findViewById(R.id.notification);
        // Retaining the instance keeps fields such as userName and lat across configuration
        // changes, which lets the cached label skip a new geocode.
        setRetainInstance(true);
        ButterKnife.bind(this, v);
        // Not guarded: the host activity must implement OnFrgamentChange or this cast throws
        // ClassCastException.
        onFrgamentChange = (OnFrgamentChange) getActivity();
        placeholder.addView(new SetHomeScreenData(getContext(), multService, lat, lng, onFrgamentChange));
        llSearch.setOnClickListener((View v1) -> {
            // The search bar waits for a result, handled in the non-picker branch of
            // onActivityResult; the fab opens the same screen without waiting for one.
            startActivityForResult(new Intent(getContext(), SearchScreenActivity.class).putExtra("lat", lat).putExtra("lng", lng), SEARCH_ACTIVITY);
        });

        fab.setOnClickListener((View v1) -> {
            startActivity(new Intent(getContext(), SearchScreenActivity.class).putExtra("lat", lat).putExtra("lng", lng));
        });

        llLocation.setOnClickListener((View v1) -> {
            startPlacePickerActivity();
        });

        calendar = Calendar.getInstance();
        // Hours run 0 to 23, so one branch always matches: 0-11 morning, 12-15 afternoon, 16-23
        // evening; for example hour 15 gives afternoon and hour 21 gives evening.
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 0 && timeOfDay < 12) {
            day = getResources().getString(R.string.good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            day = getResources().getString(R.string.good_afternoon);
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            day = getResources().getString(R.string.good_evening);
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            day = getResources().getString(R.string.good_evening);
        }
        // The first name comes from the session's user map; a missing name is printed as the text
        // null.
        txt_user_name.setText(day + " " + sessionManager.getUserDetails().get("user_first_name"));

        txt_notification.setText("" + sessionManager.getNotificationCount());
        // userName is null on the first view and after onDestroy, which starts geocoding;
        // otherwise the label cached by an earlier view is reused.
        if (userName == null) {
            callReverGeoCodeApi();
        } else {
            tvLocation.setText(userName);
        }
        return v;
    }

    /**
     * Errors, such as a call made before onCreateView has found txt_notification, are printed and
     * otherwise ignored.
     */
    public void refreshNotificationCount() {
        try {
            txt_notification.setText("" + sessionManager.getNotificationCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the bound placeholder, so it must run after onCreateView; it drops every existing row
     * and rebuilds them from the new data with the current coordinates.
     */
    public void setData(ModelMultService multService) {
        placeholder.removeAllViews();
        this.multService = multService;
        onFrgamentChange = (OnFrgamentChange) getActivity();
        placeholder.addView(new SetHomeScreenData(getContext(), multService, lat, lng, onFrgamentChange));
    }

    /**
     * Location label, cut to 30 characters plus an ellipsis when it is 30 or longer; it survives
     * view recreation and is cleared in onDestroy.
     */
    String userName;

    /**
     * Coordinates come from this instance's arguments, and failures are ignored, leaving
     * tvLocation unchanged.
     */
    private void callReverGeoCodeApi() {
        try {
            targetLocation = new Location("");//provider name is unecessary
            targetLocation.setLatitude(getArguments().getDouble("lat"));
            targetLocation.setLongitude(getArguments().getDouble("lng"));
            // The task runs the geocoder off the main thread; its fallback request reads the
            // targetLocation field set just above.
            new GetAddressTask(getContext()).execute(targetLocation);
        } catch (Exception e) {

        }
    }

    private void startPlacePickerActivity() {
        Intent intent = new Intent(getContext(), NewPlacePickerActivity.class);
        // Coordinates go out as strings, so a null coordinate is sent as the text null.
        intent.putExtra("LATITUDE", "" + lat);
        intent.putExtra("LONGITUDE", "" + lng);
        startActivityForResult(intent, PLACE_PICKER_ACTIVITY);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAPIRunningState(int value, String api) {
    }

    /**
     * Dispatches on the request tag given to apiManagerNew; the value is turned into text and
     * parsed with the shared Gson instance.
     */
    @Override
    public void onFetchComplete(Object value, String api) {
        switch (api) {
            case "REVERSE_GEOCODE":
                modelReverseGeocode = SingletonGson.getInstance().fromJson("" + value, ModelReverseGeocode.class);
                if (modelReverseGeocode.getData().getAddress().length() >= 30) {
                    // Example: a 45-character address becomes its first 30 characters plus an
                    // ellipsis, 33 in all; an address of exactly 30 also gets the ellipsis because
                    // the test is greater or equal.
                    userName = modelReverseGeocode.getData().getAddress().substring(0, 30) + "...";
                } else {
                    userName = modelReverseGeocode.getData().getAddress();
                }
                tvLocation.setText(userName);
                sessionManager.setCountrCode(modelReverseGeocode.getData().getCountry_code());
                break;
            case "GOOGLE_PLACE_PICKER":
                ModelGoogleApiStatus modelGoogleApiStatus;
                // Malformed JSON or an empty result list is caught by the outer catch, leaving the
                // label as it was; a status other than OK is skipped the same way.
                try {
                    modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + value, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGetAddress modelGetAddress = SingletonGson.getInstance().fromJson("" + value, ModelGetAddress.class);
                        String address = modelGetAddress.getResults().get(0).getFormatted_address();
                        // Takes the first of up to three results whose text lacks Unnamed; if the
                        // list runs out, get throws and the catch shows the first result. Example:
                        // two results, both Unnamed, makes get(2) throw, so the first is shown.
                        try {
                            if (address.contains("Unnamed")) {
                                if (modelGetAddress.getResults().get(1).getFormatted_address().contains("Unnamed")) {
                                    setAddressTet("" + modelGetAddress.getResults().get(2).getFormatted_address());
                                } else {
                                    setAddressTet("" + modelGetAddress.getResults().get(1).getFormatted_address());
                                }
                            } else {
                                setAddressTet("" + address);
                            }
                        } catch (Exception e) {
                            setAddressTet("" + address);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Stores the truncated form in userName for later views, while the label itself gets the full
     * text.
     */
    private void setAddressTet(String address) {
        if (address.length() >= 30) {
            userName = address.substring(0, 30) + "...";
        } else {
            userName = address;
        }
        tvLocation.setText(address);
    }

    /**
     * Zero-result responses are ignored, so the label keeps its previous text.
     */
    @Override
    public void onFetchResultZero(String api, String resValue) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: an empty ADDRESS_NAME changes nothing; otherwise the truncated name, the
        // new coordinates and the listener call follow.
        if (requestCode == PLACE_PICKER_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (!data.getExtras().getString("ADDRESS_NAME").equals("")) {
                        Log.e("#####", data.toString());
                        if (data.getExtras().getString("ADDRESS_NAME").length() >= 30) {
                            userName = data.getExtras().getString("ADDRESS_NAME").substring(0, 30) + "...";
                        } else {
                            userName = data.getExtras().getString("ADDRESS_NAME");
                        }
                        // The picker must return LATITUDE and LONGITUDE as numeric strings; a
                        // missing extra becomes the text null and parseDouble throws.
                        String latitude = "" + data.getStringExtra("LATITUDE");
                        String longitude = "" + data.getStringExtra("LONGITUDE");

                        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        // Later search and picker launches start from the picked place; the home
                        // rows are not rebuilt here.
                        lat = latLng.latitude;
                        lng = latLng.longitude;
                        if (onAddressChangeListenr != null) {
                            onAddressChangeListenr.onAddressSelected(latLng);
                        }
                        tvLocation.setText(userName);
                    }
                }
            }
        } else {
            // Any other request code, in practice the search screen, forwards the chosen cell and
            // its title to the host with an empty third argument.
            if (resultCode == Activity.RESULT_OK) {
                onFrgamentChange.fragmentChangeListner(data.getExtras().getString("title"), (ModelMultService.DataBean.CellContentsBean) data.getExtras().getSerializable("data"), "");
            }
        }
    }


    // Resolves the address with the device geocoder, falling back to the Google geocoding API.
    private class GetAddressTask extends AsyncTask<Location, Void, String> {
        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected String doInBackground(Location... params) {
            // Asks the device geocoder for one address; an IOException sends the Google request at
            // once and returns empty, while an IllegalArgumentException returns an error text that
            // onPostExecute then shows as the label.
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            String strAddress = "";
            Location loc = params[0];
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            } catch (IOException e) {
                Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
                e.printStackTrace();
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER","https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(mContext) + "&sensor=true");
                } catch (Exception e1) {
                }
                return "";
            } catch (IllegalArgumentException e2) {
                strAddress = "Illegal arguments " + Double.toString(loc.getLatitude()) + " , " + Double.toString(loc.getLongitude()) + " passed to address service";
                Log.e("LocationSampleActivity", strAddress);
                e2.printStackTrace();
                return strAddress;
            }

            // Uses the first address and saves its country code; any exception from saving it is
            // ignored.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                try {
                    String countryCode = addresses.get(0).getCountryCode();
                    sessionManager.setCountrCode(countryCode);
                } catch (Exception e) {
                }
                Log.i("***Address", "" + address);
                strAddress = String.format("%s", address.getMaxAddressLineIndex() <= 0 ? address.getAddressLine(0) : "");
                return strAddress.toString();


            } else {
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER","https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(mContext) + "&sensor=true");
                } catch (Exception e) {

                }
                return "";
            }

        }

        /**
         * Runs on the main thread: an empty result or one containing Unnamed requests the Google
         * geocoder, whose reply lands in onFetchComplete under GOOGLE_PLACE_PICKER; any other text
         * becomes the label. Exceptions are dropped.
         */
        @Override
        protected void onPostExecute(String address) {
            try {
                if (!address.equals("")) {
                    if (address.contains("Unnamed")) {
                        apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER","https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(mContext) + "&sensor=true");
                    } else {
                        if (address.length() >= 30) {
                            userName = address.substring(0, 30) + "...";
                        } else {
                            userName = address;
                        }
                        tvLocation.setText(address);
                    }
                } else {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER","https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(mContext) + "&sensor=true");
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing userName makes the reused static instance geocode again on its next view.
        userName = null;
    }

    private static void onDialogClick(DialogInterface dialog, int which) {
    }
}
