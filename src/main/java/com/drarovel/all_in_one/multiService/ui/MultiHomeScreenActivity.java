/*
 * Shows the multi-service home screen. It takes a location from launch extras or the last known
 * fix, posts it to the segments API, and then either jumps to a single-segment screen or builds
 * bottom-navigation tabs backed by fragments. ApiManagerNew reports back through onFetchComplete,
 * onFetchResultZero and onAPIRunningState. MultiHomeFragment reports back through
 * fragmentChangeListner and onAddressSelected. Tabs and tiles read the shared modelMultService and
 * CURRENT_LOCATION, so a segments response must arrive before any tab is built. Notification
 * extras are handled in onNewIntent, and EventBus promotion events raise the stored notification
 * count.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.food.di.components.DaggerItemHolderComponent;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiHomeScreenActivity extends BaseActivity implements MultiHomeFragment.OnFrgamentChange, ApiManagerNew.APIFETCHER, MultiHomeFragment.OnAddressChangeListenr {
    BottomNavigationView mBottomNav;
    FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    /**
     * Guards the segments post in onCreate. It is set to 1 just before that post and is never
     * reset here, while the retry dialog and onAddressSelected post without checking it.
     */
    int segmentRequested = 0;
    private static final String SELECTED_ITEM = "arg_selected_item";
    /**
     * Holds the last parsed segments response and is replaced on each MULTI_SERVICE_API result.
     * The home and orders tabs and the tile handler read it, and being static it outlives this
     * instance.
     */
    public static ModelMultService modelMultService;
    static BottomNavigationMenuView menuView;
    private int mSelectedItem;
    private boolean doubleBackToExitPressedOnce = false;
    ProgressDialog progressDialog;
    Bundle bundle;
    ConstraintLayout loading_view;
    /**
     * Location sent in every segments request and passed to the fragments. It stays null until the
     * launch extras, the last-location callback or onAddressSelected set it.
     */
    LatLng CURRENT_LOCATION;
    /**
     * First address line from reverse geocoding, used as the address text for popular items. It
     * stays empty when launched with FLAG or when the geocoder finds nothing.
     */
    String getAddress = "";
    FrameLayout frameLayout;
    TextView no_Service_text;
    private FusedLocationProviderClient mFusedLocationClient;
    public static Activity activity;
    String serviceid = "";
    static int notificationCount;
    /**
     * FLAG holds the launch extra as text, which is "null" when the extra is absent. segment_type
     * carries a notification's segment into the Orders tab and is cleared once that tab is built.
     */
    String FLAG = null,segment_type="";
    int intentUsed=0;
    /**
     * Fragment last chosen for the container. onResume and promotion events check whether its
     * class is exactly MultiHomeFragment.
     */
    private Fragment frag;
    String LAT = "";
    String LNG = "";
    @Inject
    FoodDataBaseManager foodDataBaseManager;
    /**
     * Title of the last tapped tile or single-segment choice; it is passed on as the slug extra to
     * HomeCategoryActivity.
     */
    String slug;
    /**
     * Order type taken from a notification, read with a default of 2 only when the extra exists.
     * Otherwise it keeps its previous value.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before foodDataBaseManager is used, and selectFragmentAgain uses it
        // for grocery segments.
        DaggerItemHolderComponent.builder()
                .applicationComponent(((MyApplication) getApplicationContext()).applicationComponent)
                .build()
                .injection(this);
        setContentView(R.layout.activity_multi_home_screen);
        // Fills mBottomNav, loading_view, frameLayout and no_Service_text; every use of them below
        // depends on this call.
        ButterKnife.bind(this);

        // Concatenating with "" turns a missing extra into the text "null", and the FLAG check
        // below relies on that.
        FLAG = "" + getIntent().getStringExtra("FLAG");
        LAT = "" + getIntent().getStringExtra("LAT");
        LNG = "" + getIntent().getStringExtra("LNG");
        activity = this;
        progressDialog = new ProgressDialog(MultiHomeScreenActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.multi_getting_services));
        apiManagerNew = new ApiManagerNew(MultiHomeScreenActivity.this, MultiHomeScreenActivity.this);
        fragmentManager = getSupportFragmentManager();
        sessionManager = new SessionManager(MultiHomeScreenActivity.this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // With FLAG present the caller supplied the coordinates, so for example LAT "12.5" and LNG
        // "77.1" give LatLng(12.5, 77.1) with no location lookup.
        if (!FLAG.equals("null")) {
            CURRENT_LOCATION = new LatLng(Double.parseDouble(LAT), Double.parseDouble(LNG));
            try {
                // Flipping the guard before posting keeps this activity from sending the same
                // startup request twice.
                if (segmentRequested == 0) {
                    Log.e("***Multi1", "Multi1");
                    segmentRequested = 1;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("latitude", "" + CURRENT_LOCATION.latitude);
                    params.put("longitude", "" + CURRENT_LOCATION.longitude);
                    // The request is tagged MULTI_SERVICE_API, the key that onFetchComplete and
                    // onAPIRunningState match on.
                    apiManagerNew._post("MULTI_SERVICE_API", "https://backend.example/multi-service-v2/public/api/user/segments", params, sessionManager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Without coordinates, asks Play services for the last known location through a
            // listener bound to this activity. A null location sends no request at all.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        if (location != null) {
                            CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                            Geocoder geocoder = new Geocoder(MultiHomeScreenActivity.this, Locale.getDefault());
                            List<Address> addresses = null;
                            try {
                                // The geocoder asks for one result. An IOException leaves
                                // getAddress empty, but the segments request below still goes out.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                if (addresses != null && addresses.size() > 0) {
                                    getAddress = addresses.get(0).getAddressLine(0);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (segmentRequested == 0) {
                                    Log.e("***Multi1", "Multi1");
                                    segmentRequested = 1;
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("latitude", "" + CURRENT_LOCATION.latitude);
                                    params.put("longitude", "" + CURRENT_LOCATION.longitude);
                                    apiManagerNew._post("MULTI_SERVICE_API", "https://backend.example/multi-service-v2/public/api/user/segments", params, sessionManager);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // Removes the wallet tab when the app config turns wallets off. This happens before the
        // tabs are set up, so the wallet item can never be selected.
        if (!sessionManager.getAppConfig().getData().getGeneral_config().isWallet()) {
            mBottomNav.getMenu().removeItem(R.id.menu_wallet);
        }
        // Events arrive in onMessageEvent, and onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs after each segments response that builds tabs, so the listener and the first tab are
     * set again every time.
     */
    private void onBottomNavigationMethod(Bundle savedInstanceState) {

        BottomNavigationViewHelper.disableShiftMode(mBottomNav);
        mBottomNav.setOnNavigationItemSelectedListener(item -> {
            selectFragmentAgain(item);
            return true;
        });
        MenuItem selectedItem;
        // Restores the item id saved under SELECTED_ITEM when a bundle is given, and otherwise
        // takes the first menu item.
        if (savedInstanceState != null) {
            mSelectedItem = savedInstanceState.getInt(SELECTED_ITEM, 0);
            selectedItem = mBottomNav.getMenu().findItem(mSelectedItem);
        } else {
            selectedItem = mBottomNav.getMenu().getItem(0);
        }
        // Builds the chosen tab's fragment at once rather than waiting for a tap.
        selectFragmentAgain(selectedItem);
    }


    public void selectFragmentAgain(MenuItem item) {
        // The whole body is wrapped in a catch-all, so an exception, for instance from a null
        // model or location, ends the method before replaceFragment.
        try {
            int itemId = item.getItemId();
            switch (itemId) {
                case R.id.menu_home:
                    // Only the cell titled ALL SERVICES decides the home tab.
                    for (int i = 0; i < modelMultService.getData().size(); i++) {
                        if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {

                            // This is true only for exactly one content, so an empty list also
                            // falls through to the multi-segment branch. With one segment the home
                            // tab shows that segment's own screen. Segment group 2 is checked
                            // first, then a FOOD title, then sub-group 2.
                            if (modelMultService.getData().get(i).getCell_contents().size() != 0 && modelMultService.getData().get(i).getCell_contents().size() <= 1) {
                                sessionManager.setMultiPleSegments(false);
                                String title = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                                if (modelMultService.getData().get(i).getCell_contents().get(0).getSegment_group_id() == 2) {
                                    slug = title;
                                    // Slug rule: "A-B" becomes "A_B" and "A&B" becomes "AB". Only
                                    // the first matching rule applies, so "A-B&C" becomes "A_B&C".
                                    if (title.contains("-")) {
                                        slug = title.replace("-", "_");
                                    } else if (title.contains("&")) {
                                        slug = title.replace("&", "");
                                    }

                                    // addFragment commits the replacement itself without a
                                    // back-stack entry, and replaceFragment after the switch then
                                    // receives this same fragment.
                                    frag = addFragment(new ServiceListFragment(), false, slug, modelMultService.getData().get(i).getCell_contents().get(0));
                                } else if (title.equals("FOOD")) {
                                    slug = title;
                                    frag = addFragment(new FoodMainFragment(), false, slug, modelMultService.getData().get(i).getCell_contents().get(0));
                                } else if (modelMultService.getData().get(i).getCell_contents().get(0).getSegment_sub_group()!= null && modelMultService.getData().get(i).getCell_contents().get(0).getSegment_sub_group() == 2) {
                                    slug = title;
                                    frag = addFragment(new HomeFragmentGrocery(), false, slug, modelMultService.getData().get(i).getCell_contents().get(0));
                                    // Creates the local table named after this grocery slug.
                                    foodDataBaseManager.createTable(slug);


                                }


                                loading_view.setVisibility(View.GONE);

                            } else {
                                sessionManager.setMultiPleSegments(true);
                                loading_view.setVisibility(View.GONE);
                                // Reuses the current home fragment by pushing the new model into
                                // it. The check compares exact class names, so a subclass instance
                                // would be rebuilt.
                                if (frag != null && (frag.getClass().getName().equals(MultiHomeFragment.class.getName()))) {
                                    ((MultiHomeFragment) frag).setData(modelMultService);
                                } else {
                                    frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary));
                                }

                            }
                        }
                    }
                    break;
                case R.id.menu_order:
                    // Passes the notification-derived segment_type and type, then clears
                    // segment_type so a later tap on Orders passes an empty one.
                    frag = TripHistoryFragment.newInstance(modelMultService,segment_type, type,CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
                    segment_type="";
                    break;
                case R.id.menu_profile:
                    frag = ProfileScreenFragment.newInstance();
                    break;
                case R.id.menu_wallet:
                    frag = new WalletFragment();
                    break;
                default:
                    frag = MultiHomeFragment.newInstance(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getString(R.string.home), modelMultService, getColorFromRes(R.color.colorPrimary));
                    break;
            }

            replaceFragment(frag);
        } catch (Exception e) {

        }
    }

    private int getColorFromRes(int color) {
        return ContextCompat.getColor(this, color);
    }

    /**
     * Tile callback from MultiHomeFragment. A non-null is_coming_soon marks a segment tile, while
     * a null one is treated as a popular restaurant or store, told apart by popularItem.
     */
    @Override
    public void fragmentChangeListner(String title, ModelMultService.DataBean.CellContentsBean
            arr_services, String popularItem) {
        Log.e("###", "clicl");
        slug = title;
        if (arr_services.getIs_coming_soon() != null) {
            if (arr_services.getIs_coming_soon() == 1) {
                Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("###", title);
                // Segment tiles get a back-stack entry named after the title, so Back returns to
                // the grid. TAXI, DELIVERY and the Housing tile open activities instead.
                if (arr_services.getSegment_sub_group()!= null && arr_services.getSegment_sub_group() == 2) {
                    addFragment(new HomeFragmentGrocery(), true, title, arr_services);
                } else if (arr_services.getSegment_group_id() == 2) {
                    if (arr_services.getName().equals("Housing")) {
                        startActivity(new Intent(this, BannerWebActivity.class).putExtra("web_url", "https://housing.example/"));
                    } else {
                        addFragment(new ServiceListFragment(), true, title, arr_services);
                    }
                } else if (title.equals("FOOD")) {
                    addFragment(new FoodMainFragment(), true, title, arr_services);
                } else if (title.equals("TAXI")) {
                    // The config flag chooses between the two taxi home screens.
                    if (sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                        startActivity(new Intent(this, NewTaxiHomeActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }

                } else if (title.equals("DELIVERY")) {
                    startActivity(new Intent(this, MainScreenActivity.class));
                }

            }

        } else {
            // Finds the FOOD segment inside ALL SERVICES and takes its first service id. If none
            // is found, serviceid keeps its previous value, which starts empty.
            if (popularItem.equals("POPULAR_RESTAURANT")) {
                SelectedAddress selectedAddress = new SelectedAddress("", CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getAddress);

                for (int i = 0; i < modelMultService.getData().size(); i++) {
                    if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {

                        for (int j = 0; j < modelMultService.getData().get(i).getCell_contents().size(); j++) {
                            if (modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {
                                serviceid = String.valueOf(modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                                Log.e("serviceid", serviceid);
                            }
                        }
                    }
                }
                // Restaurants always go out with segment_id "3" and FLAG "1", together with the
                // current location and the geocoded line as the delivery address.
                startActivity(new Intent(MultiHomeScreenActivity.this, FoodMainDescriptionActivity.class)
                        .putExtra("resto_data", arr_services).putExtra("segment_id", "3")
                        .putExtra("service_id", serviceid).putExtra("FLAG", "1")
                        .putExtra("delivery_address", selectedAddress)
                );
            } else if (popularItem.equals("POPULAR_STORE")) {
                // Store items carry their own segment id and business segment id, and the address
                // comes from the current location plus the geocoded line.
                SelectedAddress selectedAddress = new SelectedAddress("", CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude, getAddress);

                startActivity(new Intent(MultiHomeScreenActivity.this, HomeCategoryActivity.class)
                        .putExtra("segment_id", arr_services.getId())
                        .putExtra("slug", slug)
                        .putExtra("selected_addrees", selectedAddress)
                        .putExtra("business_segment_id", arr_services.getBusiness_segment_id())
                        .putExtra("title", arr_services.getName())
                );
            }

        }
    }

    /**
     * fragment transaction methods below
     */
    public Fragment addFragment(Fragment fragment, boolean addToStack, String tag, ModelMultService.DataBean.CellContentsBean
            segmentDetail) {
        // Stays empty if reading the price card owner throws. A value of 1 picks the admin tag,
        // and any other value picks the provider tag.
        String KEY_PRICING_TAG = "";
        try {
            KEY_PRICING_TAG = ((segmentDetail.getPrice_card_owner() == 1) ? "PRICING_AdMIN_TAG" : "PRICING_PROVIDER_TAG");
        } catch (Exception el) {
            el.printStackTrace();
        }
        // This local slug, computed from the segment title, shadows the field. The tag argument is
        // only used for the transaction.
        String slug = segmentDetail.getTitle();
        if (slug.contains("-")) {
            slug = slug.replace("-", "_");
        } else if (slug.contains("&")) {
            slug = slug.replace("&", "");
        }
        // The arguments carry location, segment id, slug and names, so CURRENT_LOCATION must be
        // non-null by this point.
        Bundle args1 = new Bundle();
        args1.putDouble("lat", CURRENT_LOCATION.latitude);
        args1.putDouble("lng", CURRENT_LOCATION.longitude);
        args1.putInt("segment_id", segmentDetail.getId());
        args1.putString("slug", "" + slug);
        args1.putString("service_name", "" + segmentDetail.getName());
        args1.putString("KEY_PRICING_TAG", KEY_PRICING_TAG);
        args1.putBoolean("multi_service", true);
        args1.putString("service_agent", "" + segmentDetail.getName());
        fragment.setArguments(args1);

        // Commits at once through the shared transaction field. With addToStack the entry is named
        // after tag, so Back brings back the earlier container content.
        transaction = fragmentManager.beginTransaction();
        if (addToStack)
            transaction.addToBackStack(tag);
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();
        return fragment;
    }

    /**
     * Switches off the bottom navigation menu view's shifting mode by reflection.
     */
    public static class BottomNavigationViewHelper {

        public static void disableShiftMode(BottomNavigationView view) {
            // Takes the first child as the BottomNavigationMenuView and also keeps it in the
            // static menuView field.
            menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // Reads the private field by name. If the field is absent, NoSuchFieldException is
                // logged and the items keep their default mode.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                // Re-applying each item's checked state makes the items update under the new mode.
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("BNVHelper", "Unable to get shift mode field" + e);
            } catch (IllegalAccessException e) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e);
            }
        }
    }

    /**
     * Only state 3 for the segments call is handled. It shows a non-cancelable dialog whose Retry
     * posts the same request again with CURRENT_LOCATION, while other states and URLs do nothing.
     */
    @Override
    public void onAPIRunningState(int flag, String url) {
        try {
            if (url.equals("MULTI_SERVICE_API") && flag == 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MultiHomeScreenActivity.this);
                builder.setCancelable(false);
                builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                try {
                                    Log.e("***Multi2", "Multi2");
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("latitude", "" + CURRENT_LOCATION.latitude);
                                    params.put("longitude", "" + CURRENT_LOCATION.longitude);
                                    apiManagerNew._post("MULTI_SERVICE_API", "https://backend.example/multi-service-v2/public/api/user/segments", params, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                builder.create().show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles MULTI_SERVICE_API only. It parses the response into the static model, and then the
     * ALL SERVICES cell decides between leaving for a single-segment screen and showing the tabbed
     * home.
     */
    @Override
    public void onFetchComplete(Object data, String url) {
        switch (url) {

            case "MULTI_SERVICE_API":
                modelMultService = SingletonGson.getInstance().fromJson("" + data, ModelMultService.class);
                no_Service_text.setVisibility(View.GONE);
                for (int i = 0; i < modelMultService.getData().size(); i++) {
                    if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                        if (modelMultService.getData().get(i).getCell_contents().size() >= 1) {
                            String title = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                            // A lone TAXI, DELIVERY or CARPOOLING segment starts its own screen
                            // and finishes this one, so no tabs are built. For example, contents
                            // [TAXI] open a taxi screen, while [TAXI, FOOD] fall through to the
                            // tabs.
                            if (modelMultService.getData().get(i).getCell_contents().size() == 1 && title.equals("TAXI")) {
                                sessionManager.setMultiPleSegments(false);
                                if (sessionManager.getAppConfig().getData().getRide_config().isCategory_vehicle_type_module()) {
                                    startActivity(new Intent(this, NewTaxiHomeActivity.class));
                                } else {
                                    startActivity(new Intent(this, MainActivity.class));
                                }
                                finish();
                            } else if (modelMultService.getData().get(i).getCell_contents().size() == 1 && title.equals("DELIVERY")) {
                                sessionManager.setMultiPleSegments(false);
                                startActivity(new Intent(this, MainScreenActivity.class));
                                finish();
                            } else if (modelMultService.getData().get(i).getCell_contents().size() == 1 && title.equals("CARPOOLING")) {
                                sessionManager.setMultiPleSegments(false);
                                // The carpooling screen gets the segment id as text.
                                startActivity(new Intent(this, com.drarovel.all_in_one.carpooling.activities.MainActivity.class).putExtra("segment_id", "" + modelMultService.getData().get(i).getCell_contents().get(0).getId()));
                                finish();
                            } else {
                                // Builds the tabs, then passes the launch intent through
                                // onNewIntent so notification extras are handled once segments
                                // exist. An activity reopened from history skips this step.
                                onBottomNavigationMethod(bundle);
                                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                    Log.e("~~~~~~", "history");
                                } else {
                                    onNewIntent(getIntent());
                                }
                            }
                        } else {
                            // With no contents the loading view is hidden here; in the branch
                            // above, selectFragmentAgain hides it.
                            loading_view.setVisibility(View.GONE);
                            onBottomNavigationMethod(bundle);
                            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                                Log.e("~~~~~~", "history");
                            } else {
                                onNewIntent(getIntent());
                            }
                        }
                    }
                }


                break;

        }
    }

    /**
     * Shows the server message in place of the content. It ignores url, so it covers any request
     * that reports zero results.
     */
    @Override
    public void onFetchResultZero(String message, String url) {
        loading_view.setVisibility(View.GONE);
        no_Service_text.setVisibility(View.VISIBLE);
        no_Service_text.setText("" + message);
    }

    /**
     * Takes a new location from the home fragment and fetches segments again without the
     * segmentRequested guard. The reply rebuilds the tabs through onFetchComplete.
     */
    @Override
    public void onAddressSelected(LatLng latLng) {
        CURRENT_LOCATION = latLng;
        try {
            Log.e("***Multi3", "Multi3");
            HashMap<String, String> params = new HashMap<>();
            params.put("latitude", "" + CURRENT_LOCATION.latitude);
            params.put("longitude", "" + CURRENT_LOCATION.longitude);
            apiManagerNew._post("MULTI_SERVICE_API", "https://backend.example/multi-service-v2/public/api/user/segments", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onBackPressed() {
        // Any Exception from the default back handling is caught and dropped.
        try {
            super.onBackPressed();

        } catch (Exception e) {

        }

    }

    /**
     * Handles order and notification taps, both for new intents and for the launch intent passed
     * in from onFetchComplete. mBottomNav and the segments model need to be ready first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("notification", false)) {
            // Clearing the flag on the activity's own intent means a later pass of getIntent()
            // skips this block.
            getIntent().removeExtra("notification");
            segment_type=intent.getStringExtra("segment_type");
            if (segment_type.equals("NOTIFICATION")) {
                startActivity(new Intent(this, NotificationActivity.class));
            } else {
                if (segment_type.equals("GROCERY") ||segment_type.equals("FOOD") ) {

                    int status = intent.getIntExtra("order_status",-1);
                    // These order_status values open the Orders tab filtered by segment_type. A
                    // delivered order opens its receipt, and any other status opens tracking with
                    // the order id, or 0 if it is missing.
                    if (status == 1 || status == 5 || status == 8 || status == 11||status == 3) {
                        if (intent.hasExtra("type")) {
                            type=intent.getIntExtra("type",2);
                        }
                        // setChecked returns the same item, so the highlighted tab and the built
                        // fragment stay in step.
                        selectFragmentAgain(mBottomNav.getMenu().findItem(R.id.menu_order).setChecked(true));
                    } else if (intent.getBooleanExtra("delivered",false)) {
                        startActivity(new Intent(this, ReciptActivity.class).putExtra("slug", segment_type).putExtra("order_id", intent.getIntExtra("order_id", 0)));

                    } else {
                        startActivity(new Intent(this, TrackingOrder.class).putExtra("slug", segment_type).putExtra("order_id", intent.getIntExtra("order_id", 0)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                } else {
                    if (intent.getIntExtra("order_status", -1) == 7) {
                        Intent intent_track = new Intent(this, HandyManSpecificTripDetails.class).putExtra("order_id", intent.getIntExtra("order_id", 0));
                    }
                    // Other segments go straight to Orders, and type keeps its old value unless
                    // the extra is present.
                    if (intent.hasExtra("type")) {
                        type=intent.getIntExtra("type",2);
                    }
                    selectFragmentAgain(mBottomNav.getMenu().findItem(R.id.menu_order).setChecked(true));
                }
            }
            // getBundleExtra gives null when that key holds no bundle, and replaceExtras(null)
            // then drops every extra from the activity's intent.
            getIntent().replaceExtras(getIntent().getBundleExtra("notification"));
        }

    }

    /**
     * Tries to pop back to a back-stack entry named after the fragment's class, where flag 0 keeps
     * that entry. If none exists, it replaces the container without adding a back-stack entry.
     */
    private void replaceFragment(Fragment fragment) {

        final String backStateName = fragment.getClass().getName();

        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) { //fragment not in back stack, create it.
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    /**
     * EventBus delivers on the main thread. Only PROMOTION_NOTIFICATION raises the stored count,
     * and the home fragment refreshes only while it is the current frag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNotification eventNotification) {
        try {
            if ( eventNotification.getType().equals("PROMOTION_NOTIFICATION")){
                sessionManager.setNotificationCount(sessionManager.getNotificationCount() +1);
                if (frag != null && ((frag.getClass().getName().equals(MultiHomeFragment.class.getName())))) {
                    ((MultiHomeFragment) frag).refreshNotificationCount();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Refreshes the home fragment's count on return, so a count changed while away shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (frag != null && ((frag.getClass().getName().equals(MultiHomeFragment.class.getName())))) {
            ((MultiHomeFragment) frag).refreshNotificationCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
