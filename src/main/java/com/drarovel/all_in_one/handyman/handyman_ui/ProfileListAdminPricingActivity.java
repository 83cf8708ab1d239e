/*
 * Lists service providers for a segment and lets the user pick one provider, or automatic
 * assignment, plus a day and a time slot, then collects an address and passes everything on to
 * checkout. Loading starts with the favourites call. It clears the list, adds the auto-assign row
 * and a progress row, and then either shows a full page of favourites or chains into the paged
 * all-providers call. Later pages are fetched on scroll, guarded by pageno, loadnow and loadmore.
 * Choosing a provider opens a bottom sheet filled from the time-slot call, whose taps update
 * date_id, time_id, slot_data and slot_id. Booking copies these into selection and the static
 * selected_provider_id, formats the date, asks for an address and starts checkout from
 * onActivityResult.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.handyman.adapters.GridViewTimeSlotAdapter;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProfileListRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.TimeSlotReqeustBody;
import com.drarovel.all_in_one.handyman.fragements.BottomSheetSortProviders;
import com.drarovel.all_in_one.handyman.viewholders.AllTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.AutomaticAssignPlaceHolder;
import com.drarovel.all_in_one.handyman.viewholders.CommonTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.DateItemPlaceHolder;
import com.drarovel.all_in_one.handyman.viewholders.NoProviderAvailableHolder;
import com.drarovel.all_in_one.handyman.viewholders.ProfileListItemAdminPlaceHolder;
import com.drarovel.all_in_one.handyman.viewholders.ProgressBarHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sam.placer.PlaceHolderView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the listener for every row type it adds to the list and for the sort sheet, so row and
 * sheet clicks come back into this activity's methods.
 */
public class ProfileListAdminPricingActivity extends BaseActivity implements AllTextHolder.OnNearByLoutClickListner, ProfileListItemAdminPlaceHolder.OnSelectButtonClickListner, ProfileListItemAdminPlaceHolder.OnProfileItemClickListner, DateItemPlaceHolder.OnDateTimeSelectedListner, BottomSheetSortProviders.OnRadioClickListner, AutomaticAssignPlaceHolder.OnAutoSelectedListner {

    PlaceHolderView placeholder_profilelist;
    AppCompatImageButton open_map_btn;
    LinearLayout bottomsheet_rlout;
    BottomSheetBehavior bottomSheetBehavior;
    PlaceHolderView placeholder_dayslots;
    GridView gridview_timeslot;
    AppCompatImageView btn_close_sheet;
    Button btn_book_slot;
    AppCompatImageButton back_arrow;
    LinearLayout progress_date_lout;
    LinearLayout progress_timeslot_lout;
    TextView no_slot_textview;
    TextView service_agents;
    String segment_id, slug, send_date;
    Double lat;
    Double lng;
    JSONArray jsonArray;
    SessionManager sessionManager;
    BottomSheetDialogFragment bottomSheetSortingFragment;

    /**
     * Set when a touch scroll starts and cleared when a page request is sent, so one drag triggers
     * at most one request.
     */
    boolean isScrolling = false;
    boolean isProgressShowing = false;
    /**
     * Next page for the all-providers call. 0 marks that the favourites filled a whole page, so
     * the first end-of-list scroll loads page 1 without the sort header.
     */
    int pageno = 1;
    /**
     * Becomes false once a response reports its current page equal to its total pages. It is reset
     * by sorting and by returning from a profile with a favourite change.
     */
    boolean loadmore = true;
    /**
     * Cleared before each scroll-triggered request and set again when a list response or error
     * arrives, so scroll requests don't overlap.
     */
    boolean loadnow = false;
    int currentItems, totalItems, scrolledOutItems;
    String sortby_text;
    Single<ModelProfileList> modelProfileListSingle;
    ModelProfileList modelProfileListData;
    ModelProfileList modelProfileListFavoriteData;
    ProfileListRequestBody profileListRequestBody;
    /**
     * Static, so the provider confirmed by the last booking survives across instances of this
     * activity; 0 means none yet. The book button compares it with provider_id to decide whether
     * to ask before switching providers.
     */
    public static int selected_provider_id;
    int date_poisition = -1;
    Single<ModelTimeSlots> modelTimeSlotsSingle;
    TimeSlotReqeustBody timeSlotReqeustBody;
    /**
     * Weekly slot list from the last time-slot call, indexed by Calendar day-of-week minus one.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean> modelTimeSlots;
    /**
     * Slots of the currently marked day, shared by the grid adapter, the grid's item-click handler
     * and setgridviewVisibilty.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans;

    GridViewTimeSlotAdapter gridViewTimeSlotAdapter;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;
    ArrayList<Integer> day_numbers = new ArrayList<>();
    String slot_data = "";
    String slot_id;
    /**
     * The committed day and time choice. It is passed to the map and profile screens, read back
     * from the profile screen, and returned to the caller on back.
     */
    Selection selection;
    /**
     * Id of the tapped time slot, or -1 while none is chosen. The book button refuses to proceed
     * at -1.
     */
    int time_id = -1;
    // this if for day which is selected by user
    int date_data;
    // this is for id tag to understand which date is selected
    int date_id = 0;
    // this for storing provider data according tp which date is selected
    int provider_id;
    String provider_name = "";
    String provider_image_url = "";
    /**
     * Static, and written in two formats: onDateSelected stores the day title, and
     * checkProviderIdAndOpenCheckout overwrites it with a dd-MM-yyyy date before checkout.
     */
    static String selected_date = "";
    SelectedAddress selectedAddress;
    /**
     * Day-of-month string of the day whose slots are shown. The grid compares it with today's day
     * to decide whether past slots must be blocked.
     */
    String marked_date = "";
    String provider_lat = "";
    String provider_lng = "";
    /**
     * Holds auto_assign or perticular, set by onSelectButtonClicked and forwarded to checkout.
     */
    String assign = "";
    /**
     * Request code for the address search; onActivityResult uses it to tell that result apart from
     * the profile screen's code 100.
     */
    final int REQUEST_CODE_ADDRESS_ACTIVITY = 112;

    {
        apiClientHandyMan = ApiClientHandyMan.getInstance();
        handyManApiService = apiClientHandyMan.retrofit.create(HandyManApiService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list_admin_pricing);
        // Must follow setContentView so the binder can find the views. service_agents is used a
        // few lines below.
        ButterKnife.bind(this);
        selection = new Selection();
        sortby_text = getResources().getString(R.string.nearby);
        sessionManager = new SessionManager(this);
        // A missing coordinate extra becomes 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        segment_id = getIntent().getStringExtra("segment_id");
        slug = getIntent().getStringExtra("slug");
        service_agents.setText(getIntent().getStringExtra("service_agent"));
        // If the extra is missing or is not a JSON array, jsonArray stays null, and the request
        // body below receives the string "null".
        try {
            jsonArray = new JSONArray(getIntent().getStringExtra("selected_services"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomsheet_rlout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProfileListAdminPricingActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        placeholder_dayslots.setLayoutManager(layoutManager);
        // Integer.parseInt throws if segment_id is missing or not numeric. The four flags 1, 0, 0,
        // 0 are the same ones onApplySortingClicked sends for "Near by", which matches the default
        // label set above.
        profileListRequestBody = new ProfileListRequestBody(Integer.parseInt(segment_id), lat, lng, 1, 1, 0, 0, 0, jsonArray + "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        placeholder_profilelist.setLayoutManager(linearLayoutManager);
        // A selection carried in from the caller is kept. Otherwise every id starts at -1 and both
        // strings start empty.
        if(getIntent().getSerializableExtra("selection")!=null){
            selection = (Selection) getIntent().getSerializableExtra("selection");
        }
        else selection.setdata(-1,-1,-1,"","");
        open_map_btn.setOnClickListener(view ->
        {
            startActivity(new Intent(ProfileListAdminPricingActivity.this, ProvidersMapActivity.class)
                            .putExtra("lat", lat)
                            .putExtra("lng", lng)
                            .putExtra("segment_id", segment_id)
                            .putExtra("segment_price_id", getIntent().getExtras().getInt("segment_price_id"))
                            .putExtra("minimum_amount", getIntent().getStringExtra("minimum_amount"))
                            .putExtra("bill_description", getIntent().getStringExtra("bill_description"))
                            .putExtra("slug", slug)
                            .putExtra("selection", selection)
                    .putExtra("service_agent",getIntent().getStringExtra("service_agent"))
                    .putExtra("selected_services",jsonArray.toString())
                    .putExtra("KEY_PRICING_TAG",   getIntent().getStringExtra("KEY_PRICING_TAG"))
            );
        });
        // Collapses the sheet rather than hiding it.
        btn_close_sheet.setOnClickListener(view -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        btn_book_slot.setOnClickListener(view ->
        {
            // A time_id of -1 means no slot has been tapped yet.
            if (time_id == -1) {
                Toast.makeText(ProfileListAdminPricingActivity.this, "" + getResources().getString(R.string.please_select_time), Toast.LENGTH_SHORT).show();
            } else {
                // Asks before replacing a provider confirmed by an earlier booking. A value of 0
                // means none was confirmed, so the first booking goes straight through; answering
                // no hides the sheet.
                if (selected_provider_id != provider_id && selected_provider_id != 0) {
                    AlertDialog.Builder alertbuilder = new AlertDialog.Builder(ProfileListAdminPricingActivity.this);
                    alertbuilder.setMessage(getResources().getString(R.string.want_change_provider));
                    alertbuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkProviderIdAndOpenCheckout();
                        }
                    });

                    alertbuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        }
                    });
                    alertbuilder.show();
                }
                else {
                    checkProviderIdAndOpenCheckout();
                }
            }
        });
        // Returns the current selection with result code 110 so the caller can keep it.
        back_arrow.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("selection",selection);
            setResult(110,intent);
            finish();
        });
        // Adding the disposable lets onDestroy cancel the request.
        compositeDisposable.add(callFavoriteProviderApi());
        placeholder_profilelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses AbsListView's touch-scroll constant, which has the same value (1) as
                // RecyclerView.SCROLL_STATE_DRAGGING.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                scrolledOutItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (!isProgressShowing) {
                        // The end of the list is reached when the visible count plus the first
                        // visible position equals the item count. For example, 4 visible rows
                        // starting at position 6 of 10 gives 4 + 6 = 10.
                        if (loadnow && isScrolling && (currentItems + scrolledOutItems == totalItems)) {
                            if (loadmore) {
                                isScrolling = false;
                                loadnow = false;
                                // A pageno of 0 means the favourites filled the list alone, so
                                // page 1 is fetched as scrolledtop, with no progress row and no
                                // sort header.
                                if (pageno == 0) {
                                    pageno++;
                                    callAllProviderApi("scrolledtop");
                                } else if (modelProfileListData != null) {
                                    // Asks for the next page while the last all-providers response
                                    // is stored. loadmore has already stopped this path once the
                                    // last page arrived.
                                    if (pageno <= modelProfileListData.getTotal_pages()) {
                                        pageno++;
                                        callAllProviderApi("scrolled");
                                    }
                                }


                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Commits the current sheet choice. It stores the provider as selected_provider_id, copies day
     * and slot into selection, refreshes the list rows and turns the chosen day-of-month into a
     * full date. It then opens the address search, whose result is handled in onActivityResult.
     */
    void checkProviderIdAndOpenCheckout() {
        selected_provider_id = provider_id;
        selection.setdata(date_id, time_id, date_data, slot_data, slot_id);
        Log.e("#####date", selection.date + "");
        placeholder_profilelist.refresh();
        Calendar calendar = Calendar.getInstance();
        // Only a day-of-month is stored, so a day smaller than today's must fall in the next
        // month. With today on day 28 and a chosen day 3, DATE becomes 3 and MONTH is advanced by
        // one. The lenient Calendar rolls that into the next year after the last month.
        if (selection.date >= calendar.get(Calendar.DATE)) {
            calendar.set(Calendar.DATE, selection.date);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        } else {
            calendar.set(Calendar.DATE, selection.date);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        }
        // The dd-MM-yyyy text goes to checkout as selected_date, and the yyyy-MM-dd text as
        // send_date.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sendDate = new SimpleDateFormat("yyyy-MM-dd");
        send_date = sendDate.format(calendar.getTime());
        selected_date = df.format(calendar.getTime());
        startActivityForResult(new Intent(ProfileListAdminPricingActivity.this, SearchLocationActivity.class), REQUEST_CODE_ADDRESS_ACTIVITY);
    }

    /**
     * Restarts the whole list. It clears the list, adds the auto-assign row, appends a progress
     * row and then fetches favourites with the current request body. Every caller adds the
     * returned disposable to compositeDisposable.
     */
    Disposable callFavoriteProviderApi() {
        // runOnUiThread runs the block at once when already on the main thread. That puts the
        // auto-assign row at position 0 before the progress row is added, and callAllProviderApi
        // relies on that position.
        runOnUiThread(() -> {
            try {
                placeholder_profilelist.removeAllViews();
                placeholder_profilelist.getAdapter().notifyDataSetChanged();
                placeholder_profilelist.addView(new AutomaticAssignPlaceHolder(ProfileListAdminPricingActivity.this, ProfileListAdminPricingActivity.this));
            } catch (Exception e) {
                Log.e("####@@@", "" + e);
                e.printStackTrace();
            }
        });
        modelProfileListSingle = handyManApiService.getFavoriteProviders(sessionManager.getAccessToken(), profileListRequestBody, sessionManager.getLanguage());
        placeholder_profilelist.addView(new ProgressBarHolder(ProfileListAdminPricingActivity.this));
        return modelProfileListSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelProfileList>() {
                    @Override
                    public void onSuccess(ModelProfileList modelProfileList) {
                        if (modelProfileList != null) {
                            Log.e("####", "pppp");
                            try {
                                modelProfileListFavoriteData = modelProfileList;
                            } catch (Exception e) {
                                Log.e("####", "" + e);
                                e.printStackTrace();
                            }
                            // Removes the progress row added before the call, which is the last
                            // item.
                            placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount() - 1);
                            if (modelProfileList != null) {
                                if (modelProfileList.getData().size() > 0) {
                                    // A favourites response holding at least limit items is shown
                                    // alone, and scrolling continues from page 0. A shorter
                                    // response adds its items under the header and then starts the
                                    // all-providers call once.
                                    if (!(modelProfileList.getData().size() < modelProfileList.getLimit())) {
                                        for (int i = 0; i < modelProfileList.getData().size(); i++) {
                                            if (i == 0) {
                                                placeholder_profilelist.addView(new CommonTextHolder(ProfileListAdminPricingActivity.this, getResources().getString(R.string.favourites)));
                                            }
                                            placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                            loadnow = true;
                                            pageno = 0;
                                        }
                                    } else {
                                        for (int i = 0; i < modelProfileList.getData().size(); i++) {
                                            if (i == 0) {
                                                placeholder_profilelist.addView(new CommonTextHolder(ProfileListAdminPricingActivity.this, getResources().getString(R.string.favourites)));
                                            }
                                            placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                            // Starts the all-providers call once, after the last
                                            // favourite row, so its header and page 1 follow the
                                            // favourites.
                                            if (i == modelProfileList.getData().size() - 1) {
                                                callAllProviderApi("notscrolled");
                                            }
                                        }
                                    }
                                } else {
                                    // With no favourites, it goes straight to page 1 of all
                                    // providers, still under the auto-assign row.
                                    callAllProviderApi("notscrolled");
                                }
                            }
                        } else {
                            // Shows the empty state when the response is null.
                            placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount() - 1);
                            placeholder_profilelist.addView(new NoProviderAvailableHolder());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes the progress row and offers a retry that repeats this call.
                        placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount() - 1);
                        showInternetDialog("callFavoriteProviderApi", 0);
                        Log.e("###", e.getMessage());
                    }
                });
    }

    /**
     * Fetches page pageno of all providers. isfrom picks the layout: notscrolled adds the sort
     * header before the first row, scrolled wraps the call in a progress row at the end, and
     * scrolledtop adds only the provider rows.
     */
    Disposable callAllProviderApi(String isfrom) {
        modelProfileListSingle = handyManApiService.getAllProviders(pageno, sessionManager.getAccessToken(), profileListRequestBody, sessionManager.getLanguage());
        if (isfrom.equals("scrolled"))
            placeholder_profilelist.addView(new ProgressBarHolder(ProfileListAdminPricingActivity.this));
        return modelProfileListSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelProfileList>() {
                    @Override
                    public void onSuccess(ModelProfileList modelProfileList) {
                        Log.d("entered", "yes");
                        // An empty first page disables the auto-assign row's button and shows the
                        // empty-state row. That row is view 0 because callFavoriteProviderApi adds
                        // it first.
                        if (modelProfileList.getCurrent_page() == 1 && modelProfileList.getData().size() < 1) {
                            ((AutomaticAssignPlaceHolder) placeholder_profilelist.getAllViewResolvers().get(0)).btn_auto_assign.setEnabled(false);
                            placeholder_profilelist.addView(new NoProviderAvailableHolder());
                        } else {
                            // Stored so the scroll listener can read total_pages.
                            modelProfileListData = modelProfileList;
                            loadnow = true;
                            if (isfrom.equals("scrolled")) {
                                placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount() - 1);
                            }
                            for (int i = 0; i < modelProfileList.getData().size(); i++) {
                                if (i == 0) {
                                    if (isfrom.equals("scrolledtop")) {
                                        placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                    } else if (isfrom.equals("scrolled")) {
                                        placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                    } else {
                                        placeholder_profilelist.addView(new AllTextHolder(ProfileListAdminPricingActivity.this, ProfileListAdminPricingActivity.this, sortby_text));
                                        placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                    }
                                } else {
                                    placeholder_profilelist.addView(new ProfileListItemAdminPlaceHolder(ProfileListAdminPricingActivity.this, modelProfileList.getData().get(i), segment_id, ProfileListAdminPricingActivity.this));
                                }
                            }
                            // Stops further scroll loads once the last page has arrived, for
                            // example page 3 of 3.
                            if (modelProfileList.getTotal_pages() == modelProfileList.getCurrent_page()) {
                                loadmore = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page offers the retry dialog, which restarts from the
                        // favourites call.
                        if (isfrom.equals("notscrolled")) {
                            showInternetDialog("callFavoriteProviderApi", 0);
                            return;
                        }
                        if (isfrom.equals("scrolled")) {
                            placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount() - 1);
                        }
                        // A failed scroll load undoes the page increment and reopens the gate, so
                        // the next scroll retries the same page.
                        pageno--;
                        loadnow = true;
                        Toast.makeText(ProfileListAdminPricingActivity.this, getResources().getString(R.string.it_seems_you_are_out_of_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Opens the sort sheet. Its apply and close callbacks come back to onApplySortingClicked and
     * onCrossSheetClicked.
     */
    @Override
    public void OnNearByCLick() {
        bottomSheetSortingFragment = BottomSheetSortProviders
                .newInstance(5);
        bottomSheetSortingFragment.show(getSupportFragmentManager(), "sometag");
    }

    /**
     * DRIVER_ID 0 means automatic assignment: the request then sends an empty driver id with auto
     * flag 1, and otherwise sends the id with flag 0. The sheet opens with both spinners showing,
     * and the response fills the day strip and the time grid.
     */
    @Override
    public void onSelectButtonClicked(int DRIVER_ID) {
        if (DRIVER_ID == 0) {
            assign = "auto_assign";
        } else {
            assign = "perticular";
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        progress_date_lout.setVisibility(View.VISIBLE);
        placeholder_dayslots.setVisibility(View.GONE);
        progress_timeslot_lout.setVisibility(View.VISIBLE);
        gridview_timeslot.setVisibility(View.GONE);
        no_slot_textview.setVisibility(View.GONE);
        // Clears the previous day strip so reopening the sheet doesn't append a second week.
        placeholder_dayslots.removeAllViews();
        timeSlotReqeustBody = new TimeSlotReqeustBody("user", segment_id, (DRIVER_ID != 0) ? DRIVER_ID + "" : "", (DRIVER_ID == 0 ? 1 : 0), lat, lng);
        modelTimeSlotsSingle = handyManApiService.getTimeSlots(sessionManager.getAccessToken(), timeSlotReqeustBody, sessionManager.getLanguage());
        modelTimeSlotsSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<ModelTimeSlots>() {
            @Override
            public void onSuccess(ModelTimeSlots modelTimeSlots) {
                try {
                    ProfileListAdminPricingActivity.this.modelTimeSlots = modelTimeSlots.getData().getTime_slots();
                    provider_name = modelTimeSlots.getData().getDriver_details().getFirst_name() + " " + modelTimeSlots.getData().getDriver_details().getLast_name();
                    provider_image_url = modelTimeSlots.getData().getDriver_details().getProfile_image();
                    provider_lat = modelTimeSlots.getData().getDriver_details().getLatitude();
                    provider_lng = modelTimeSlots.getData().getDriver_details().getLongitude();
                    // provider_id comes from the response's driver details, so with automatic
                    // assignment it is the driver the server returns.
                    provider_id = modelTimeSlots.getData().getDriver_details().getDriver_id();
                    Calendar calendar = Calendar.getInstance();
                    // Builds seven day cells starting today. Calendar.DAY_OF_WEEK runs from 1 to
                    // 7, so day - 1 indexes the weekly slot list, which needs an entry for each
                    // weekday. A shorter list throws and lands in the catch below.
                    for (int w = 0; w < 7; w++) {
                        int day = calendar.get(Calendar.DAY_OF_WEEK);
                        String date = calendar.get(Calendar.DATE) + "";
                        // On the first pass it decides the marked day. For the provider of the
                        // last booking the saved selection is restored; otherwise today's slot id
                        // is marked and no time is chosen.
                        if (w == 0) {
                            if (selected_provider_id == provider_id) {
                                date_id = selection.date_id;
                                time_id = selection.time_id;
                                date_data = selection.date;
                                slot_data = selection.timeslot;
                                slot_id = selection.slot_id;
                            } else {
                                date_id = modelTimeSlots.getData().getTime_slots().get(day - 1).getId();
                                time_id = -1;
                                date_data = Integer.parseInt(date);
                            }
                        }
                        // Whichever of the seven days carries the marked id supplies marked_date
                        // and the slots shown in the grid.
                        if (modelTimeSlots.getData().getTime_slots().get(day - 1).getId() == date_id) {
                            marked_date = date;
                            serviceTimeSlotBeans = modelTimeSlots.getData().getTime_slots().get(day - 1).getService_time_slot();
                        }
                        placeholder_dayslots.addView(new DateItemPlaceHolder(ProfileListAdminPricingActivity.this, date, modelTimeSlots.getData().getTime_slots().get(day - 1), ProfileListAdminPricingActivity.this, day, date_id));
                        calendar.add(Calendar.DAY_OF_WEEK, 1);
                    }
                    progress_date_lout.setVisibility(View.GONE);
                    placeholder_dayslots.setVisibility(View.VISIBLE);
                    gridViewTimeSlotAdapter = new GridViewTimeSlotAdapter(ProfileListAdminPricingActivity.this,
                            serviceTimeSlotBeans, time_id);
                    gridview_timeslot.setAdapter(gridViewTimeSlotAdapter);
                    setgridviewVisibilty(serviceTimeSlotBeans);
                    gridview_timeslot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Slots on today's date are checked against the current time. At 14:05
                            // a slot from 13:00 is refused and one from 15:00 is taken. Both times
                            // parse as HH:mm on the same base day, so only hour and minute are
                            // compared.
                            if (Calendar.getInstance().get(Calendar.DATE) == Integer.parseInt(marked_date)) {
                                Date d = parseDate(new Date().getHours() + ":" + new Date().getMinutes());
                                Date d1 = parseDate(serviceTimeSlotBeans.get(i).getFrom_time());
                                Log.e("###", "" + d.getHours() + d.getMinutes() + "   " + d1.getHours() + d1.getMinutes());
                                if (d.after(d1)) {
                                    Toast.makeText(ProfileListAdminPricingActivity.this, getResources().getString(R.string.please_book_future_slots), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Taking a slot records its id, text and id string, then
                                    // redraws the grid with the new selection.
                                    time_id = serviceTimeSlotBeans.get(i).getId();
                                    slot_data = serviceTimeSlotBeans.get(i).getSlot_time_text();
                                    slot_id = serviceTimeSlotBeans.get(i).getId() + "";
                                    gridViewTimeSlotAdapter.setSelectedPos(time_id);
                                    gridViewTimeSlotAdapter.notifyDataSetChanged();
                                    gridview_timeslot.invalidate();
                                }
                            } else {
                                time_id = serviceTimeSlotBeans.get(i).getId();
                                slot_data = serviceTimeSlotBeans.get(i).getSlot_time_text();
                                slot_id = serviceTimeSlotBeans.get(i).getId() + "";
                                gridViewTimeSlotAdapter.setSelectedPos(time_id);
                                gridViewTimeSlotAdapter.notifyDataSetChanged();
                                gridview_timeslot.invalidate();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any failure while building the sheet clears the time choice and shows the
                    // no-slot text in place of the spinners.
                    ex.printStackTrace();
                    time_id = -1;
                    progress_date_lout.setVisibility(View.GONE);
                    progress_timeslot_lout.setVisibility(View.GONE);
                    no_slot_textview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Matches the exact class, so only an UnknownHostException gets the retry dialog.
                // Other errors hide the sheet and show the error message in a toast.
                if (e.getClass().equals(UnknownHostException.class)) {
                    showInternetDialog("onSelectButtonClicked", DRIVER_ID);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    Toast.makeText(ProfileListAdminPricingActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the field this.serviceTimeSlotBeans, which each caller sets just before calling. An
     * empty list shows the no-slot text, otherwise the grid is shown; the spinner hides either
     * way.
     */
    void setgridviewVisibilty(List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans) {
        if (this.serviceTimeSlotBeans.size() == 0) {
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
     * Cancels the list requests still held in compositeDisposable.
     */
    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Opens the provider profile with request code 100. Its result may bring back a new selection
     * and a favourite flag.
     */
    @Override
    public void onProfieItemCick(int provider_id, int position, String provider_lat, String provider_lng) {

        startActivityForResult(new Intent(ProfileListAdminPricingActivity.this, ManProfileActivity.class)
                        .putExtra("segment_id", segment_id)
                        .putExtra("slug", slug)
                        .putExtra("provider_id", provider_id)
                        .putExtra("selection", selection)
                        .putExtra("provider_lat", provider_lat)
                        .putExtra("provider_lng", provider_lng)
                .putExtra("minimum_amount",        getIntent().getStringExtra("minimum_amount"))
                .putExtra("bill_description",     getIntent().getStringExtra("bill_description"))
                .putExtra("segment_price_id", getIntent().getExtras().getInt("segment_price_id"))
                .putExtra("KEY_PRICING_TAG", getIntent().getStringExtra("KEY_PRICING_TAG"))
                        .putExtra("lat",lat)
                        .putExtra("lng",lng)

                , 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bottomSheetBehavior.getState();

        // A null result is ignored for both request codes.
        if (data != null) {
            if (requestCode == 100) {
                // Takes the selection back from the profile screen and redraws the rows. A
                // favourite change resets paging and reloads the list from the favourites call.
                selection = (Selection) data.getSerializableExtra("selection");
                placeholder_profilelist.refresh();
                if (data.getBooleanExtra("favorite", false)) {
                    pageno = 1;
                    loadmore = true;
                    loadnow = false;
                    isScrolling = false;
                    isProgressShowing = false;
                    compositeDisposable.add(callFavoriteProviderApi());
                }
            } else if (requestCode == REQUEST_CODE_ADDRESS_ACTIVITY) {
                // The address result starts checkout with the provider, date and slot that the
                // sheet and checkProviderIdAndOpenCheckout stored.
                selectedAddress = (SelectedAddress) data.getSerializableExtra("address");
                startActivity(new Intent(ProfileListAdminPricingActivity.this, CheckoutHandyManActivity.class)
                        .putExtra("lat", lat)
                        .putExtra("lng", lng)
                        .putExtra("segment_id", segment_id)
                        .putExtra("slug", slug)
                        .putExtra("provider_image_url", provider_image_url)
                        .putExtra("provider_name", provider_name)
                        .putExtra("minimum_amount",        getIntent().getStringExtra("minimum_amount"))
                        .putExtra("bill_description",     getIntent().getStringExtra("bill_description"))
                        .putExtra("segment_price_id", getIntent().getExtras().getInt("segment_price_id"))
                        .putExtra("selected_date", selected_date)
                        .putExtra("selected_time", slot_data)
                        .putExtra("provider_id", provider_id + "")
                        .putExtra("provider_lat", provider_lat)
                        .putExtra("provider_lng", provider_lng)
                        .putExtra("slot_id", slot_id)
                        .putExtra("service_agent", getIntent().getStringExtra("service_agent"))
                        .putExtra("address", selectedAddress)
                        .putExtra("send_date", send_date)
                        .putExtra("assign", assign)
                );
            }
        }
    }

    /**
     * Handles a day tap. marked_date and selected_date update on every tap, but the grid changes
     * only when a different day id is tapped. In that case the time choice is cleared, every day
     * cell is given the new id, and the grid switches to the slots at position - 1 of the week
     * list.
     */
    @Override
    public void onDateSelected(int date_id, int weekday, int position, ModelTimeSlots.DataBean.TimeSlotsBean modelDays, String date) {
        marked_date = date;
        selected_date = modelDays.getDay_title();
        if (this.date_id != date_id) {
            this.date_id = date_id;
            this.date_data = Integer.parseInt(date);
            time_id = -1;
            for (int i = 0; i < placeholder_dayslots.getAllViewResolvers().size(); i++) {
                DateItemPlaceHolder dateItemPlaceHolder = (DateItemPlaceHolder)
                        placeholder_dayslots.getViewResolverAtPosition(i);
                dateItemPlaceHolder.setdate(date_id);
            }
            placeholder_dayslots.refresh();
            this.serviceTimeSlotBeans = modelTimeSlots.get(position - 1).getService_time_slot();
            setgridviewVisibilty(serviceTimeSlotBeans);
            // The adapter only receives new data when the day has slots; an empty day just shows
            // the no-slot text.
            if (this.serviceTimeSlotBeans.size() != 0) {
                gridViewTimeSlotAdapter.setSelectedData(serviceTimeSlotBeans, time_id);
                gridViewTimeSlotAdapter.notifyDataSetChanged();
                gridview_timeslot.invalidate();
            }
        }
    }

    /**
     * Back first collapses an expanded sheet. Otherwise it returns the selection with code 110,
     * the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {Intent intent = new Intent();
            intent.putExtra("selection",selection);
            setResult(110,intent);
            finish();
        }
    }

    /**
     * Closes the sort sheet opened by OnNearByCLick.
     */
    @Override
    public void onCrossSheetClicked() {
        bottomSheetSortingFragment.dismiss();
    }

    @Override
    public void onRadioButtonClicked(int index) {

    }

    /**
     * Resets paging before reloading, since the new order starts again from page 1. Each index
     * sets one of four one-hot flags in the request body. An index outside 0 to 3 only resets the
     * state.
     */
    @Override
    public void onApplySortingClicked(int index) {
        pageno = 1;
        loadmore = true;
        loadnow = false;
        isScrolling = false;
        isProgressShowing = false;
        switch (index) {
            case 0:
                sortby_text = "Near by";
                callSortingApi(1, 0, 0, 0);
                break;
            case 1:
                sortby_text = "Popularity";
                callSortingApi(0, 1, 0, 0);
                break;

            case 2:
                sortby_text = "Price : High to Low";
                callSortingApi(0, 0, 1, 0);
                break;
            case 3:
                sortby_text = "Price : Low to High";
                callSortingApi(0, 0, 0, 1);
                break;
        }
    }

    /**
     * The values a to d go into the request body after the fixed 1, in the same slots as the
     * initial body built in onCreate.
     */
    void callSortingApi(int a, int b, int c, int d) {
        profileListRequestBody = new ProfileListRequestBody(Integer.parseInt(segment_id), lat, lng, 1, a, b, c, d, jsonArray + "");
        bottomSheetSortingFragment.dismiss();
        compositeDisposable.add(callFavoriteProviderApi());
    }

    /**
     * The auto-assign row's button opens the slot sheet as provider 0.
     */
    @Override
    public void onAOnAutoAssignClicked() {
        onSelectButtonClicked(0);
    }

    /**
     * Shows a dialog that can't be cancelled. Retry repeats the step named by the api tag, passing
     * DRIVER_ID for the slot call; cancel closes the activity.
     */
    private void showInternetDialog(String api, int DRIVER_ID) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (api.equals("callFavoriteProviderApi")) {
                            compositeDisposable.add(callFavoriteProviderApi());
                        } else if (api.equals("onSelectButtonClicked")) {
                            onSelectButtonClicked(DRIVER_ID);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).setCancelable(false);
        dialog.create().show();
    }

    /**
     * Parses HH:mm text. Input built from an unpadded hour and minute, such as 9:5, also parses.
     * On a ParseException it returns new Date(0), so the caller can still compare.
     */
    private Date parseDate(String date) {
        Log.e("##", date);
        final String inputFormat = "HH:mm";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat);
        try {
            return inputParser.parse(date);
        } catch (ParseException e) {
            Log.e("##", e.getMessage());
            return new Date(0);
        }
    }
}
