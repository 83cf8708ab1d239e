/*
 * Shows one provider's profile, lets the user mark the provider as a favorite, and leads through
 * picking a day and a time slot before address search and checkout. onCreate reads the intent
 * extras and starts the profile request, whose success fills the header and builds the tabbed
 * pager. Proceed opens a bottom sheet with a week of slots; day and slot taps set date_id,
 * time_id, slot_data and slot_id, and the book button copies them into selection and opens address
 * search, whose result starts checkout. One CompositeDisposable holds the requests until
 * onDestroy.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.handyman.HandyManTags;
import com.drarovel.all_in_one.handyman.Models.ModelFavoriteDriver;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.handyman.adapters.GridViewTimeSlotAdapter;
import com.drarovel.all_in_one.handyman.adapters.ViewPagerHandymanAdapter;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProviderProfileRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.RequestFavoriteDriverBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.TimeSlotReqeustBody;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.handyman.viewholders.DateItemPlaceHolder;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens for service row count changes, clicks on the favorite and back buttons, and taps on date
 * chips.
 */
public class ManProfileActivity extends BaseActivity implements ServicelistItemPlaceHolder.OnCountChangeListner,
        View.OnClickListener, DateItemPlaceHolder.OnDateTimeSelectedListner,Serializable {
    /**
     * Static, so the count is shared by all instances; onBackPressed resets it to 0.
     */
    public static int total_count;
    /**
     * Static list of flags. Each onCreate appends 15 entries: all true when the global pricing tag
     * is the admin one, all false otherwise.
     */
    public static ArrayList<Boolean> bool_list = new ArrayList<>();

    TextView provider_name_textview;
    AppCompatImageView provider_image;
    TextView rating_number;
    AppCompatImageView star_image;
    TextView reviews_number;
    TextView jobs_number;
    TextView join_date;
    RelativeLayout profile_content_rlout;
    SpinKitView favorite_loader;
    RelativeLayout btn_proceed;
    LinearLayout bottomsheet_rlout;
    AppCompatImageView btn_close_sheet;

    TextView total_count_text;
    PlaceHolderView placeholder_dayslots;
    GridView gridview_timeslot;
    Button btn_book_slot;
    LinearLayout progress_date_lout;
    LinearLayout progress_timeslot_lout;
    TextView no_slot_textview;
    ShimmerFrameLayout shimmer_layout;
    TextView hourly_amount;
    TextView minimum_amount;
    TextView provider_Number;
    TextView provider_Email;
    TextView provider_Addres;
    TextView provider_website;
    LinearLayout llout_hourlyAmount;
    LinearLayout llout_minimunAmount;

    TabLayout tableLayout;
    ViewPager viewPager;
    AppCompatImageView favorite_btn;
    AppCompatImageButton back_arrow;
    /**
     * Holds the favorite state as last requested; it flips before the server answers.
     */
    boolean isFavoriteSelected = false;
    BottomSheetBehavior bottomSheetBehavior;
    ArrayList<String> datelist = new ArrayList<String>();
    Calendar calendardate = Calendar.getInstance();
    Calendar calendarday = Calendar.getInstance();
    ArrayList<String> daylist = new ArrayList();
    ArrayList<Integer> day_numbers = new ArrayList<>();
    ProviderProfileRequestBody requestBody;
    RequestFavoriteDriverBody requestFavoriteDriverBody;
    String segment_id = "";
     /**
      * -1 means no time slot is chosen, and the book button refuses to continue while it holds
      * this value.
      */
     int time_id = -1;
    /**
     * Server id of the chosen day's slot entry, not a position; it is compared against each day's
     * getId().
     */
    int date_id = 0;
    int provider_id = 0;
    /**
     * Day of month of the chosen day, for example 16; booking turns it back into a full date.
     */
    int date_data;
    String slot_id=" ";

    /**
     * Server list read by weekday minus one, Sunday at 0 through Saturday at 6, as every
     * DAY_OF_WEEK - 1 lookup assumes.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean> modelTimeSlots;
    /**
     * Slots of the marked day. The grid adapter and the grid click handler both index into this
     * list.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans;
    GridViewTimeSlotAdapter gridViewTimeSlotAdapter;
    Single<ModelTimeSlots> modelTimeSlotsSingle;

    TimeSlotReqeustBody timeSlotReqeustBody;
    /**
     * Text of the chosen slot; it goes into selection.timeslot and reaches checkout as
     * selected_time.
     */
    String slot_data = "";
    /**
     * Set once any favorite request succeeds; back navigation then adds the favorite extra to the
     * result.
     */
    boolean isFavoriteValueChanged=false;
    public CompositeDisposable disposables = new CompositeDisposable();
    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;
    SessionManager sessionManager;
    SelectedAddress selectedAddress;
    String provider_name = "";
    String provider_image_url = "";
    /**
     * Booking sets this as dd-MM-yyyy. onDateSelected overwrites it with the day title until the
     * next booking replaces it.
     */
    String selected_date = "";
    /**
     * Day of month, as text, of the marked day; the grid click handler compares it with today.
     */
    String marked_date = "";
    /**
     * Chosen day, slot and slot id. It is passed in by the caller and handed back in the result
     * intent on back.
     */
    Selection selection;
    String pricing_tag = "";
    final int REQUEST_CODE_CHECKOUT_ACTIVITY=112;
    /**
     * Same value as the literal 100 that onActivityResult checks.
     */
    final int REQUEST_CODE_ADDRESS_ACTIVITY=100;
    String send_date;
    Double lat,lng;
    String slug;
    DataBaseStore dataBaseStore;
    private Animation animationshow, animationhide;

    /**
     * Builds the API service at construction time, before onCreate, so every request method can
     * use it. The Retrofit instance comes from the shared ApiClientHandyMan instance.
     */
    public ManProfileActivity() {
        apiClientHandyMan = ApiClientHandyMan.getInstance();
        handyManApiService =
                apiClientHandyMan.retrofit.create(HandyManApiService.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_profile);
        // Binding has to follow setContentView because every bound view is required and is looked
        // up in the inflated layout. The findViewById calls after it cover views that the binder
        // does not handle.
        ButterKnife.bind(this);
        initAnimation();
        tableLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager_tablayout);
        favorite_btn = findViewById(R.id.favorite_btn);
        back_arrow = findViewById(R.id.back_arrow);
        // The shimmer stays up until a successful profile response hides it.
        shimmer_layout.startShimmer();
        segment_id = getIntent().getStringExtra("segment_id");
        provider_id = getIntent().getIntExtra("provider_id", 0);
        slug = getIntent().getStringExtra("slug");
        pricing_tag = getIntent().getStringExtra("KEY_PRICING_TAG");
        // The local store is keyed by slug, and its count seeds the counter text before any row
        // changes it.
        dataBaseStore = new DataBaseStore(this,slug);
        total_count_text.setText(dataBaseStore.getToatServiceCount() + "");
        // With no Selection in the intent a fresh one is used, so selection is never null below.
        if (getIntent().getSerializableExtra("selection") != null) {
            selection = (Selection) getIntent().getSerializableExtra("selection");
        } else {
            selection = new Selection();
        }
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomsheet_rlout);
        sessionManager = new SessionManager(this);
        // The provider id travels as text, so 42 becomes "42".
        requestBody = new ProviderProfileRequestBody(segment_id, "" + provider_id);

        // Horizontal strip that receives the seven date chips.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        placeholder_dayslots.setLayoutManager(layoutManager2);


        // The intent must carry KEY_PRICING_TAG, because equals is called on it directly.
        if (pricing_tag.equals("PRICING_PROVIDER_TAG")) {

                String price_type=getIntent().getExtras().getString("price_type");
                // the service rows read the price type of the prices they show: this provider's
                ServiceListFragment.price_type = price_type;
                // Only hourly pricing shows the hourly row; the minimum row is shown for every
                // provider-priced profile.
                if (price_type.equals("Hourly")) {
                    llout_hourlyAmount.setVisibility(View.VISIBLE);
                    hourly_amount.setText(getIntent().getExtras().getString("hourly_amount"));
                }
            llout_minimunAmount.setVisibility(View.VISIBLE);
            minimum_amount.setText(getIntent().getExtras().getString("minimum_amount"));
                // Proceed shows only when the store already holds items and its first row belongs
                // to this provider. Items for another provider keep it hidden.
                if(dataBaseStore.getDataValue().size()>0&&dataBaseStore.getDataValue().get(0).getProvider_id()==provider_id){

                    Log.d("provider_id_check","showing button");

                    btn_proceed.setVisibility(View.VISIBLE);

                }
                else{

                    Log.d("provider_id_check","hiding button");

                    btn_proceed.setVisibility(View.GONE);

             }
        }
        // This branch depends on the global pricing tag, not on this intent's pricing_tag.
        if (HandyManTags.PRICING_TAG_VALUE.equals("PRICING_AdMIN_TAG")) {
            total_count_text.setText(dataBaseStore.getToatServiceCount() +"");
            for (int i = 0; i < 15; i++) {
                bool_list.add(true);
            }
        } else {
            for (int i = 0; i < 15; i++) {
                bool_list.add(false);
            }
        }

        setLisnters();
        // Collapses the sheet and keeps the chosen day and slot.
        btn_close_sheet.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        btn_book_slot.setOnClickListener(v -> {

            if (time_id == -1) {
                Toast.makeText(this, "" + getResources().getString(R.string.please_select_time), Toast.LENGTH_SHORT).show();
            } else if (ProfileListAdminPricingActivity.selected_provider_id == provider_id || ProfileListAdminPricingActivity.selected_provider_id == 0) {

                // The provider already chosen on the list screen is this one, or none is chosen
                // yet (0), so no confirmation is needed.
                checkProviderIdAndOpenCheckout();

            } else {
                // A different provider was chosen earlier, so the user must confirm the switch.
                // Declining hides the sheet entirely instead of collapsing it.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManProfileActivity.this);
                alertDialog.setMessage(getResources().getString(R.string.want_change_provider));
                alertDialog = alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkProviderIdAndOpenCheckout();

                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                });
                alertDialog.show();

            }

        });
        // Each tap sends a fresh time slot request and rebuilds the date strip.
        btn_proceed.setOnClickListener(v -> {
            disposables.add(callTimeSlotApi());
        });
        // The profile request starts last, after every listener and the sheet behavior exist,
        // because its success handler uses them.
        disposables.add(callApiAndSetData());
    }

    void setLisnters() {
        favorite_btn.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
    }

    /**
     * Chooses what the slot area shows: the empty-day message for an empty list, otherwise the
     * grid. The slot progress is hidden in both cases. The list must not be null.
     */
    void setgridviewVisibilty(List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans) {

        if (serviceTimeSlotBeans.size() == 0) {
            no_slot_textview.setVisibility(View.VISIBLE);
            progress_timeslot_lout.setVisibility(View.GONE);
            gridview_timeslot.setVisibility(View.GONE);
        } else {
            no_slot_textview.setVisibility(View.GONE);
            progress_timeslot_lout.setVisibility(View.GONE);
            gridview_timeslot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the sheet, puts both the date and slot areas into their loading state, and clears
     * the old chips before the request, so repeated taps never stack two sets of chips.
     */
    Disposable callTimeSlotApi() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        progress_date_lout.setVisibility(View.VISIBLE);
        placeholder_dayslots.setVisibility(View.GONE);
        progress_timeslot_lout.setVisibility(View.VISIBLE);
        gridview_timeslot.setVisibility(View.GONE);
        no_slot_textview.setVisibility(View.GONE);
        placeholder_dayslots.removeAllViews();
        // Provider 0 means no specific provider, so the id is sent empty with flag 1. Provider 42
        // gives ("42", 0); provider 0 gives ("", 1).
        timeSlotReqeustBody = new TimeSlotReqeustBody("user", segment_id,
                provider_id==0?"":""+provider_id, provider_id==0?1:0,lat,lng);
        modelTimeSlotsSingle = handyManApiService.getTimeSlots(sessionManager.getAccessToken(), timeSlotReqeustBody,
                sessionManager.getLanguage());
        return modelTimeSlotsSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelTimeSlots>() {
                    @Override
                    public void onSuccess(ModelTimeSlots modelTimeSlots1) {
                        // Kept for onDateSelected, which reads other days from this list.
                        modelTimeSlots = modelTimeSlots1.getData().getTime_slots();
                        // An empty list leaves the sheet in its loading state.
                        if (modelTimeSlots1.getData().getTime_slots().size() != 0) {
                            Calendar calendar = Calendar.getInstance();
                            // Walks seven days starting today. DAY_OF_WEEK runs from 1 (Sunday) to
                            // 7 (Saturday), so day_number - 1 picks the server entry. Example: a
                            // Friday the 30th gives index 5 and date "30", then Saturday gives
                            // index 6, then Sunday gives index 0 and date "1" once the month has
                            // rolled over.
                            for (int i = 0; i < 7; i++) {
                                int day_number = calendar.get(Calendar.DAY_OF_WEEK);
                                String date = "" + calendar.get(Calendar.DAY_OF_MONTH);
                                // The starting choice is made only on today's pass. It restores
                                // the saved selection when this provider is the one already
                                // chosen; otherwise it marks today with no slot.
                                if (i == 0) {
                                    if (ProfileListAdminPricingActivity.selected_provider_id==provider_id) {
                                        date_id = selection.date_id;
                                        time_id = selection.time_id;
                                        date_data = selection.date;
                                        slot_data = selection.timeslot;
                                        slot_id=selection.slot_id;

                                    } else {
                                        date_id = modelTimeSlots1.getData().getTime_slots().get(day_number-1).getId();
                                        time_id = -1;
                                        date_data = Integer.parseInt(date);
                                    }
                                }
                                // The day whose slot id equals date_id becomes the marked day and
                                // supplies the grid's slots. A restored date_id that matches no
                                // day this week leaves serviceTimeSlotBeans unchanged.
                                if (modelTimeSlots1.getData().getTime_slots().get(day_number-1).getId() == (date_id)) {
                                    marked_date = date;
                                    serviceTimeSlotBeans = modelTimeSlots1.getData().getTime_slots().get(day_number-1).getService_time_slot();
                                }
                                placeholder_dayslots.addView(new DateItemPlaceHolder(ManProfileActivity.this, date, modelTimeSlots1.getData().getTime_slots().get(day_number-1),
                                        ManProfileActivity.this, day_number, date_id));
                                // Adding one to DAY_OF_WEEK moves the calendar forward one day,
                                // carrying over into the next month and year.
                                calendar.add(Calendar.DAY_OF_WEEK, 1);

                            }

                            progress_date_lout.setVisibility(View.GONE);
                            placeholder_dayslots.setVisibility(View.VISIBLE);
                            // time_id is passed in so that a restored slot appears selected.
                            gridViewTimeSlotAdapter = new GridViewTimeSlotAdapter(ManProfileActivity.this, serviceTimeSlotBeans, time_id);
                            gridview_timeslot.setAdapter(gridViewTimeSlotAdapter);
                            setgridviewVisibilty(serviceTimeSlotBeans);

                            gridview_timeslot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Only today's slots are checked against the clock.
                                    // marked_date holds a day of month, so the test compares day
                                    // numbers alone.
                                    if ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) ==
                                            (Integer.parseInt(marked_date))) {
                                        // Both sides parse as HH:mm on the same base day, so only
                                        // the time of day is compared. At 14:05 a slot from 13:00
                                        // is rejected and one from 14:30 is accepted. getMinutes
                                        // is not zero-padded, so the string is "14:5", which the
                                        // parser still reads as 14:05.
                                        Date cuurent = parseDate(new Date().getHours() + ":" + new Date().getMinutes());
                                        Date timeslot_time = parseDate(serviceTimeSlotBeans.get(i).getFrom_time());

                                        if (cuurent.after(timeslot_time)) {
                                            Toast.makeText(ManProfileActivity.this,
                                                    getResources().getString(R.string.please_book_future_slots), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The slot is remembered by its id, and the adapter
                                            // highlights by id, not by grid position.
                                            time_id = serviceTimeSlotBeans.get(i).getId();
                                            slot_data = serviceTimeSlotBeans.get(i).getSlot_time_text();
                                            slot_id=""+serviceTimeSlotBeans.get(i).getId();
                                            gridViewTimeSlotAdapter.setSelectedPos(time_id);
                                            gridViewTimeSlotAdapter.notifyDataSetChanged();
                                            gridview_timeslot.invalidate();
                                        }
                                    } else {
                                        time_id = serviceTimeSlotBeans.get(i).getId();
                                        slot_data = serviceTimeSlotBeans.get(i).getSlot_time_text();
                                        slot_id=""+serviceTimeSlotBeans.get(i).getId();
                                        gridViewTimeSlotAdapter.setSelectedPos(time_id);
                                        gridViewTimeSlotAdapter.notifyDataSetChanged();
                                        gridview_timeslot.invalidate();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Only a missing-host failure offers a retry; other errors are ignored
                       // here.
                       if ( e.getClass().equals(UnknownHostException.class)) {
                           showInternetDialog("callTimeSlotApi",0);

                       }
                    }
                });
    }
    /**
     * Marks this provider as the chosen one, copies the pending choice into selection, and
     * rebuilds a full date from the day of month before asking for an address.
     */
    void checkProviderIdAndOpenCheckout()
    {
        ProfileListAdminPricingActivity.selected_provider_id = provider_id;
        selection.setdata(date_id, time_id, date_data, slot_data,slot_id);
        Calendar cal = Calendar.getInstance();
        // A day number below today's must fall in the next month, since the strip covers only
        // seven days. If today is the 29th, choosing 2 gives next month's 2nd, while choosing 30
        // stays in this month. A lenient Calendar carries month 12 into January of the following
        // year.
        if(selection.date>=cal.get(Calendar.DAY_OF_MONTH)) {
            cal.set(Calendar.DAY_OF_MONTH, selection.date);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        }
        else{
            cal.set(Calendar.DAY_OF_MONTH, selection.date);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        }        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Two forms of the same day: dd-MM-yyyy is shown at checkout as selected_date, and
        // yyyy-MM-dd is sent as send_date.
        SimpleDateFormat dateFormat_send = new SimpleDateFormat("yyyy-MM-dd");
        send_date=dateFormat_send.format(cal.getTime());
        selected_date=dateFormat.format(cal.getTime());


        // Checkout continues in onActivityResult once the address screen returns.
        Intent intent = new Intent(ManProfileActivity.this, SearchLocationActivity.class);
        startActivityForResult(intent,REQUEST_CODE_ADDRESS_ACTIVITY);
    }
    /**
     * Loads the profile and fills the screen. A result of "1" means success; any other result only
     * shows the server message and leaves the shimmer in place.
     */
    Disposable callApiAndSetData() {
        return handyManApiService.getProviderProfile(sessionManager.getAccessToken(), requestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileModel -> {
                    if (profileModel.getResult().equals("1")) {
                        shimmer_layout.startShimmer();
                        // The profile content takes the place of the shimmer placeholder.
                        shimmer_layout.setVisibility(View.GONE);
                        profile_content_rlout.setVisibility(View.VISIBLE);
                        // provider_name puts a space between the two names for checkout, while the
                        // header below joins them without one.
                        provider_name = profileModel.getData().getFirst_name() + " " + profileModel.getData().getLast_name();
                        provider_image_url = profileModel.getData().getProfile_image();

                        // Same rule as in onCreate: with provider pricing, proceed depends on
                        // whether the stored items belong to this provider; otherwise it follows
                        // the stored count alone.
                        if (pricing_tag.equals("PRICING_PROVIDER_TAG")) {

                            if(dataBaseStore.getDataValue().size()>0&&dataBaseStore.getDataValue().get(0).getProvider_id()==provider_id){
                                Log.d("provider_id_check","showing button");
                                setProceedButton(dataBaseStore.getToatServiceCount());
                            }
                            else{
                                Log.d("provider_id_check","hiding button");
                                btn_proceed.setVisibility(View.GONE);
                            }

                        }
                        else{
                            setProceedButton(dataBaseStore.getToatServiceCount());
                        }
                        Glide.with(ManProfileActivity.this).load(profileModel.getData().getProfile_image()).into(provider_image);
                        provider_name_textview.setText(profileModel.getData().getFirst_name() + profileModel.getData().getLast_name());
                        provider_Number.setText(profileModel.getData().getPhone());
                        provider_Email.setText(profileModel.getData().getEmail());
                        provider_Addres.setText(profileModel.getData().getAddress());

                        // Any exception in this block is swallowed, so the rating, reviews, jobs
                        // and favorite fields below are still filled.
                        try {
                            String weblink="" + profileModel.getData().getWebsite_link();
                            provider_website.setText(weblink);
                            Log.d("dsdds",profileModel.getData().getWebsite_link());
                        }
                        catch(Exception e)
                        {

                        }
                        rating_number.setText(profileModel.getData().getRatings() + "");
                        // A null rating selects the empty star, while the number shown comes from
                        // getRatings.
                        star_image.setImageDrawable(profileModel.getData().getRating() == null ? getResources().getDrawable(R.drawable.no_rating_star)
                                : getResources().getDrawable(R.drawable.ic_star_small));
                        // Zero reviews shows the no-reviews text; otherwise 12, for example,
                        // becomes "12 " followed by the reviews string.
                        reviews_number.setText(profileModel.getData().getTotal_reviews() == 0 ? getResources().getString(R.string.no_reviews) : profileModel.getData().getTotal_reviews() + " " + getResources().getString(R.string.reviews));
                        jobs_number.setText(profileModel.getData().getCompleted_jobs() + "");
                        join_date.setText(profileModel.getData().getCreated_at());
                        // Any non-empty is_favourite value counts as a favorite; the value must
                        // not be null.
                        if (!profileModel.getData().getIs_favourite().equals("")) {
                            favorite_btn.setImageDrawable(getResources().getDrawable(R.drawable.favorite_filled));
                            isFavoriteSelected = true;
                        } else {
                            favorite_btn.setImageDrawable(getResources().getDrawable(R.drawable.favorite_outline));
                            isFavoriteSelected = false;
                        }
                        // The pager is built only after a successful profile, because its tabs
                        // take the profile data, pricing tag, segment, slug and price type.
                        ViewPagerHandymanAdapter viewPagerHandymanAdapter = new ViewPagerHandymanAdapter(this.getSupportFragmentManager(),
                                ManProfileActivity.this, 1,
                                ManProfileActivity.this,
                                profileModel.getData(),
                                pricing_tag,
                                segment_id,
                                slug,
                                getIntent().getExtras().getString("price_type"));
                        // Keeps up to three pages on each side of the current one alive, so
                        // switching tabs does not rebuild them.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setAdapter(viewPagerHandymanAdapter);
                        tableLayout.setupWithViewPager(viewPager);
                    } else {
                        Toast.makeText(this, "" + profileModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // Every failure shows its message, and a missing host also offers a retry.
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    if (e.getClass().equals(UnknownHostException.class)) {
                        showInternetDialog("callApiAndSetData",0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favorite_btn:
                // Swaps the button for the loader, records the new state before the reply, and
                // sends action 2 to remove or 1 to add. The loader stays until the request
                // succeeds.
                if (isFavoriteSelected) {
                    setFavoriteVisible(false);
                    requestFavoriteDriverBody = new RequestFavoriteDriverBody(segment_id, "" + provider_id,
                            2);
                    disposables.add(callFavortieDriverApi(2));
                    isFavoriteSelected = false;
                } else {
                    setFavoriteVisible(false);
                    requestFavoriteDriverBody = new RequestFavoriteDriverBody(segment_id, "" + provider_id,
                            1);
                    isFavoriteSelected = true;
                    disposables.add(callFavortieDriverApi(1));
                }
                break;
            // Returns result code 100 with the current selection, adding the favorite flag only
            // when a favorite request has succeeded.
            case R.id.back_arrow:
                if(isFavoriteValueChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("favorite",isFavoriteValueChanged);
                    intent.putExtra("selection", selection);
                    setResult(100, intent);
                    finish();
                }
                else {
                    Intent intent=new Intent();
                    intent.putExtra("selection",selection);
                    setResult(100,intent);
                    finish();
                    finish();
                }
                break;
        }
    }

    /**
     * Sends the prepared requestFavoriteDriverBody, so onClick must set it first. action only
     * picks the icon on success and is handed on for a retry.
     */
    Disposable callFavortieDriverApi(int action) {
        return handyManApiService.setFavoriteDriverApi(sessionManager.getAccessToken(), requestFavoriteDriverBody,
                sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelFavoriteDriver>() {
                    @Override
                    public void onSuccess(ModelFavoriteDriver modelFavoriteDriver) {
                        // Tells the caller, through the back result, that its list may be out of
                        // date.
                        isFavoriteValueChanged=true;
                        if (action == 1) {
                            favorite_btn.setImageDrawable(getResources().getDrawable(R.drawable.favorite_filled));
                            setFavoriteVisible(true);
                        } else {
                            favorite_btn.setImageDrawable(getResources().getDrawable(R.drawable.favorite_outline));
                            setFavoriteVisible(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       if (e.getClass().equals(UnknownHostException.class)) {
                           showInternetDialog("callFavortieDriverApi",action);

                       }
                    }
                });

    }

    /**
     * Shows either the favorite button or its loader, never both.
     */
    void setFavoriteVisible(boolean isvisible) {

        favorite_btn.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        favorite_loader.setVisibility(isvisible ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Clears the shared count on every back press, even one that only collapses the sheet.
        total_count=0;
        // An expanded sheet is collapsed first, so leaving takes a second press.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {

            if (isFavoriteValueChanged) {
                Intent intent = new Intent();
                intent.putExtra("favorite",isFavoriteValueChanged);
                intent.putExtra("selection", selection);
                setResult(100, intent);
                finish();
            }
            else{
                Intent intent=new Intent();
                intent.putExtra("selection",selection);
                setResult(100,intent);
               finish();
            }
    }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all pending requests, so no callback updates views after the activity is gone.
        disposables.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when no data comes back.
        if(data!=null) {
            // Only the address request starts checkout. It forwards pricing extras from this
            // screen's own intent together with the chosen provider, slot, dates and address.
            if (requestCode == 100) {
                selectedAddress = (SelectedAddress) data.getSerializableExtra("address");
                startActivity(new Intent(ManProfileActivity.this, CheckoutHandyManActivity.class)
                        .putExtra("lat", lat)
                        .putExtra("lng", lng)
                        .putExtra("segment_id",segment_id)
                        .putExtra("slug",slug)
                        .putExtra("minimum_amount",getIntent().getStringExtra("minimum_amount"))
                        .putExtra("bill_description",getIntent().getStringExtra("bill_description"))
                        .putExtra("segment_price_id",getIntent().getExtras().getInt("segment_price_id"))
                        .putExtra("provider_image_url",provider_image_url)
                        .putExtra("provider_name",provider_name)
                        .putExtra("selected_date",selected_date)
                        .putExtra("selected_time",selection.timeslot)
                        .putExtra("service_agent",getIntent().getStringExtra("service_agent"))
                        .putExtra("provider_lat",getIntent().getStringExtra("provider_lat"))
                        .putExtra("provider_lng",getIntent().getStringExtra("provider_lng"))
                        .putExtra("provider_id",""+provider_id)
                        .putExtra("slot_id",selection.slot_id)
                        .putExtra("address",selectedAddress)
                        .putExtra("send_date",send_date));
            }
        }
    }

    @Override
    public void onCountChanged(int type, int pos, int val) {
        // The first argument is taken as the new total count.
        setProceedButton(type);
    }
    /**
     * Updates the counter text and shows proceed for a count of 1 or more. The show animation
     * plays only when the button is not already on screen, so going from 2 to 3 does not replay
     * it; hiding always animates.
     */
    void setProceedButton(int value)
    {
        total_count_text.setText(value + "");
        if (value  < 1) {
            btn_proceed.startAnimation(animationhide);
            btn_proceed.setVisibility(View.GONE);
        } else {
            if (!btn_proceed.isShown()) {
                btn_proceed.startAnimation(animationshow);
            }

            btn_proceed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDateSelected(int postion, int pos, int weekday, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, String date) {

        marked_date = date;
        selected_date=timeSlotsBean.getDay_title();
        if (this.date_id != postion) {
            this.date_id = postion;
            date_data = Integer.parseInt(date);
            // A new day clears the chosen slot, so booking needs a fresh slot tap.
            time_id = -1;

            // Each chip gets the new selected id so it can redraw its marked state after the
            // refresh.
            for (int i = 0; i < this.placeholder_dayslots.getAllViewResolvers().size(); i++) {

                ((DateItemPlaceHolder) this.placeholder_dayslots.getViewResolverAtPosition(i)).setdate(postion);

            }

            placeholder_dayslots.refresh();
            serviceTimeSlotBeans = modelTimeSlots.get(weekday-1).getService_time_slot();
            setgridviewVisibilty(serviceTimeSlotBeans);
            // For an empty day the grid is hidden and the adapter keeps its old slots.
            if (serviceTimeSlotBeans.size() != 0) {
                // The adapter exists here because chips only appear after a successful slot
                // response has created it.
                gridViewTimeSlotAdapter.setSelectedData(serviceTimeSlotBeans, time_id);
                gridViewTimeSlotAdapter.notifyDataSetChanged();
                gridview_timeslot.invalidate();

            }

        }

    }

    private void initAnimation() {
        animationshow = AnimationUtils.loadAnimation(this, R.anim.show_btn_animation);
        animationhide = AnimationUtils.loadAnimation(this, R.anim.hide_btn_animation);
    }

    /**
     * Offers a retry of the named request or closes the screen, and cannot be dismissed any other
     * way. Any name other than the two checked falls back to the time slot request. action is used
     * only by the favorite retry.
     */
    private void showInternetDialog(String apiname,int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if(apiname.equals("callFavortieDriverApi"))
                        {
                            disposables.add(callFavortieDriverApi(action));
                        }
                        else if(apiname.equals("callApiAndSetData"))
                        {
                            disposables. add(callApiAndSetData());
                        }
                        else{
                            disposables.add(callTimeSlotApi());
                        }
                       }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).setCancelable(false);
        builder.create().show();
    }
    /**
     * Reads an HH:mm string and returns Date(0) instead of throwing when parsing fails.
     */
    private Date parseDate(String date) {

        final String inputFormat = "HH:mm";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat);
        try {
            return inputParser.parse(date);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }
    /**
     * Required by the listener interface; check changes are not used here.
     */
    @Override
    public void OnServiceCheckChange(boolean isChecked, int position) {

    }
}
