/*
 * Lists service providers for one segment, with the user's favourites first and then all
 * providers, fetched page by page as the list is scrolled. Every load starts in
 * callFavoriteProviderApi, which clears the list. Depending on whether the favourites filled a
 * page, it either appends the first page of all providers at once or leaves that page for the
 * first scroll. callAllProviderApi appends later pages through the scroll listener, and the two
 * share the pageno, loadnow and loadmore fields. Sorting, a favourite change reported back and the
 * retry dialog all restart from the favourites call. Leaving hands the current selection back with
 * result code 110.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProfileListRequestBody;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.fragements.BottomSheetFilterService;
import com.drarovel.all_in_one.handyman.fragements.BottomSheetSortProviders;
import com.drarovel.all_in_one.handyman.viewholders.AllTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.CommonTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.NoProviderAvailableHolder;
import com.drarovel.all_in_one.handyman.viewholders.ProfileListItemProviderPlaceHolder;
import com.drarovel.all_in_one.handyman.viewholders.ProgressBarHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sam.placer.PlaceHolderView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfileListProviderPricingActivity extends BaseActivity implements AllTextHolder.OnNearByLoutClickListner, ProfileListItemProviderPlaceHolder.OnProfileItemClickListner,BottomSheetSortProviders.OnRadioClickListner{

    PlaceHolderView placeholder_profilelist;
    AppCompatImageButton backarrow;
    RelativeLayout float_rlout;
    TextView service_float_text;
    ProgressBar progressBar;
    AppCompatImageButton open_map_btn;
    TextView service_agents;

    ViewGroup.LayoutParams layoutParams;
    /**
     * Filled by the scroll listener on each scroll event to work out whether the last item is on
     * screen.
     */
    int currentItems,totalItems,scrolledOutItems;
    /**
     * loadnow is true only after a page response has arrived, and the scroll listener clears it
     * before it requests a page. This keeps one scroll from firing several page requests.
     */
    boolean isScrolling = false,isProgressShowing=false,loadnow=false;
    /**
     * Page of all providers to request next. The value 0 means favourites filled a page and the
     * all-providers list has not been started yet.
     */
    int pageno = 1;
    /**
     * Turns false once a response reports its current page equal to the total pages, which stops
     * further scroll loads until a reset.
     */
    boolean loadmore  =true;
    SessionManager sessionManager;
    ApiClientHandyMan apiClientHandyMan= ApiClientHandyMan.getInstance();
    /**
     * The API service is built once per activity from the shared client's Retrofit instance.
     */
    HandyManApiService handyManApiService =apiClientHandyMan.retrofit.create(HandyManApiService.class);
    ProfileListRequestBody profileListRequestBody;
    BottomSheetDialogFragment bottomSheetSortingFragment;
    CompositeDisposable compositeDisposable=new CompositeDisposable();
    Single<ModelProfileList> modelProfileListSingle;
    ModelProfileList modelProfileListData,modelProfileListFavoriteData;

    Double lat,lng;
    String segment_id,slug,sortby_text;
    JSONArray jsonArray;
    Selection selection;

    DataBaseStore dataBaseStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list_provider_pricing);
        // This label heads the all-providers section, and onApplySortingClicked replaces it when
        // the sort order changes.
        sortby_text=getResources().getString(R.string.nearby);

        placeholder_profilelist = (PlaceHolderView) findViewById(R.id.placeholder_profilelist);
        backarrow = (AppCompatImageButton) findViewById(R.id.back_arrow);
        float_rlout = (RelativeLayout) findViewById(R.id.float_rlout);
        service_float_text = (TextView) findViewById(R.id.service_float_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        open_map_btn = (AppCompatImageButton) findViewById(R.id.open_map_btn);
        service_agents = (TextView) findViewById(R.id.service_agents);

        layoutParams = float_rlout.getLayoutParams();

        sessionManager=new SessionManager(this);

        // A missing extra gives 0.0 for the coordinates.
        lat=getIntent().getDoubleExtra("lat",0);
        lng=getIntent().getDoubleExtra("lng",0);
        segment_id=getIntent().getStringExtra("segment_id");
        slug=getIntent().getStringExtra("slug");
        service_agents.setText(getIntent().getStringExtra("service_agent"));
        dataBaseStore=new DataBaseStore(this,slug);

        // If the extra is absent or not valid JSON, the error is only printed and jsonArray stays
        // null.
        try {
            jsonArray=new JSONArray(getIntent().getStringExtra("selected_services"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a selection passed in, a default one is built with -1 for each numeric entry and
        // empty strings.
        if(getIntent().getSerializableExtra("selection")!=null)
        {
            selection= (Selection) getIntent().getSerializableExtra("selection");
        }
        else {
            selection=new Selection();
            selection.setdata(-1,-1,-1,"","");
        }

        // segment_id must parse as an int or this throws. The four sort flags start at 0, and a
        // null jsonArray would be sent as the text "null".
        profileListRequestBody = new ProfileListRequestBody(Integer.parseInt(segment_id), lat, lng, 1,0, 0, 0, 0, ""+jsonArray);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        placeholder_profilelist.setLayoutManager(linearLayoutManager);

        // The disposable is kept in compositeDisposable together with the ones from later reloads.
        compositeDisposable.add(callFavoriteProviderApi());

        // The back arrow does the same as onBackPressed and returns the selection with code 110.
        backarrow.setOnClickListener(view ->
        {
            Intent intent=new Intent();
            intent.putExtra("selection",selection);
            setResult(110,intent);
            finish();
        });
        // The map screen gets the same location, segment and pricing extras and is opened with
        // request code 100, so its result arrives in onActivityResult.
        open_map_btn.setOnClickListener(view
                ->
                startActivityForResult(new Intent(this,ProvidersMapActivity.class)
                        .putExtra("lat",lat).putExtra("lng",lng).putExtra("segment_id",segment_id).putExtra("slug",slug)
                        .putExtra("segment_price_id",getIntent().getExtras().getInt("segment_price_id"))
                        .putExtra("minimum_amount",getIntent().getStringExtra("minimum_amount"))
                        .putExtra("bill_description",getIntent().getStringExtra("bill_description"))
                        .putExtra("selected_services",jsonArray.toString())
                        .putExtra("KEY_PRICING_TAG",getIntent().getStringExtra("KEY_PRICING_TAG"))
                        .putExtra("service_agent",getIntent().getStringExtra("service_agent")),
                        100));

        float_rlout.setOnClickListener(view -> {
            BottomSheetFilterService.newInstance(3).show(getSupportFragmentManager(),"something");
        });

        // Infinite scroll: when the user drags down to the last item, the next page of all
        // providers is requested.
        placeholder_profilelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                currentItems = linearLayoutManager.getChildCount();
                totalItems = linearLayoutManager.getItemCount();
                scrolledOutItems = linearLayoutManager.findFirstVisibleItemPosition();

                // All of these must hold together: scrolling downward, a drag started by touch, a
                // response received since the last request, pages left to load, and the last item
                // visible. For example, with 10 items and 4 on screen starting at position 6, 4 +
                // 6 = 10, so a load starts.
                if (dy > 0&&!isProgressShowing&&loadnow&&isScrolling && (currentItems + scrolledOutItems) == totalItems&&loadmore) {

                    isScrolling = false;
                    loadnow=false;

                    // pageno 0 means favourites filled a page. It becomes 1 and the first
                    // all-providers page is fetched as "scrolledtop", without a spinner and
                    // without the sort header.
                    if(pageno==0)
                    {
                        pageno++;
                        callAllProviderApi("scrolledtop");
                    }
                    else if (modelProfileListData!=null)
                    {
                        // A further page is requested only while pageno is within the last
                        // response's total page count. The increment happens before the call, so
                        // pageno names the page being fetched.
                        if (pageno<=modelProfileListData.getTotal_pages()) {
                            pageno++;
                            callAllProviderApi("scrolled");
                        }
                    }



                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch-driven scroll arms the loader, so programmatic scrolling alone does
                // not start a page load.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }
        });
    }

    /**
     * Clears the list and shows a spinner while the user's favourite providers load. On success it
     * renders them under a favourites header and decides how the all-providers list follows.
     * Returns the subscription so the caller can keep it in compositeDisposable.
     */
    Disposable callFavoriteProviderApi()
    {
        // On the main thread runOnUiThread runs at once, so the list is emptied before the spinner
        // below is added.
        runOnUiThread(() -> {
            placeholder_profilelist.removeAllViews();
            placeholder_profilelist.getAdapter().notifyDataSetChanged();
        });

        modelProfileListSingle=handyManApiService.getFavoriteProviders(sessionManager.getAccessToken(),profileListRequestBody,sessionManager.getLanguage());

        // The spinner is the last row, which is why the result handlers remove the item at the
        // final index.
        placeholder_profilelist.addView(new ProgressBarHolder(this));

        return modelProfileListSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelProfileListData -> {

                    modelProfileListFavoriteData=modelProfileListData;

                    // This removes the spinner added above, which still sits at the last position.
                    placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount()-1);

                    // An empty or null favourites result skips the header and goes straight to all
                    // providers.
                    if (modelProfileListData!=null&&modelProfileListData.getData().size()>0)
                    {
                        // Fewer favourites than the page limit means they fit in one response, so
                        // the first all-providers page, with its header, is appended right after
                        // the last favourite.
                        if (modelProfileListData.getData().size()<modelProfileListData.getLimit())
                        {
                            for (int i=0;i<modelProfileListFavoriteData.getData().size();i++) {
                                if (i==0)
                                {
                                    placeholder_profilelist.addView(new CommonTextHolder(this,getResources().getString(R.string.favourites)));
                                }
                                placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(this, this, modelProfileListFavoriteData.getData().get(i)));
                                if (i==modelProfileListData.getData().size()-1)
                                {
                                    // This call happens once, on the last favourite, so it starts
                                    // after every favourite row has been added. It uses the
                                    // current pageno, which is 1 on a fresh load.
                                    callAllProviderApi("notscrolled");
                                }
                            }

                        }
                        else {
                            for (int i=0;i<modelProfileListData.getData().size();i++) {
                                if (i==0)
                                {
                                    placeholder_profilelist.addView(new CommonTextHolder(this,getResources().getString(R.string.favourites)));
                                }
                                placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(this, this, modelProfileListFavoriteData.getData().get(i)));
                                if (i==modelProfileListData.getData().size()-1)
                                {
                                    // favourites filled a whole page: the next scroll starts the list of all providers
                                    loadnow=true;
                                    pageno=0;
                                }
                            }

                        }
                    }
                    else {
                        // With no favourites, the all-providers page and its header fill the list
                        // directly.
                        callAllProviderApi("notscrolled");
                    }

                }, throwable -> {
                    // Only a failed DNS lookup shows the retry dialog; any other error drops the
                    // spinner and lists all providers without the favourites.
                    if (throwable.getClass().equals(UnknownHostException.class)) {
                        showInternetDialog("callFavoriteProviderApi");
                    }
                    else {
                        placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount()-1);
                        callAllProviderApi("notscrolled");
                    }
                });
    }

    /**
     * Fetches page pageno of all providers with the current request body and appends its rows.
     * is_from selects the behaviour: "notscrolled" adds the sort header before the first row,
     * "scrolled" shows and later removes a bottom spinner, and "scrolledtop" adds rows only.
     */
    Disposable callAllProviderApi(String is_from) {
        modelProfileListSingle=handyManApiService.getAllProviders(pageno,sessionManager.getAccessToken(),profileListRequestBody,sessionManager.getLanguage());

        if(is_from.equals("scrolled")) {
            placeholder_profilelist.addView(new ProgressBarHolder(this));
        }

        return modelProfileListSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelProfileList>() {
                    @Override
                    public void onSuccess(ModelProfileList modelProfileListData) {

                        // An empty first page shows the no-provider row and returns before loadnow
                        // is set, so scrolling requests nothing more.
                        if (modelProfileListData.getCurrent_page()==1&&modelProfileListData.getData().size()<1)
                        {
                            placeholder_profilelist.addView(new NoProviderAvailableHolder());
                            return;
                        }

                        // Stored so the scroll listener can compare pageno against this response's
                        // total pages.
                        ProfileListProviderPricingActivity.this.modelProfileListData=modelProfileListData;
                        loadnow=true;

                        if(is_from.equals("scrolled")) {
                            placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount()-1);
                        }

                        for (int i=0;i<modelProfileListData.getData().size();i++)
                        {

                            // Only the first row of a page differs: the header with the current
                            // sort label is inserted for "notscrolled" alone.
                            if(i==0) {

                                if(is_from.equals("scrolledtop")){
                                    placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(ProfileListProviderPricingActivity.this,ProfileListProviderPricingActivity.this,modelProfileListData.getData().get(i)));
                                }
                                else if (is_from.equals("scrolled"))
                                {
                                    placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(ProfileListProviderPricingActivity.this,ProfileListProviderPricingActivity.this,modelProfileListData.getData().get(i)));
                                }
                                else
                                {
                                    placeholder_profilelist.addView(new AllTextHolder(ProfileListProviderPricingActivity.this,ProfileListProviderPricingActivity.this,sortby_text));
                                    placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(ProfileListProviderPricingActivity.this,ProfileListProviderPricingActivity.this,modelProfileListData.getData().get(i)));
                                }

                            }
                            else
                            {
                                placeholder_profilelist.addView(new ProfileListItemProviderPlaceHolder(ProfileListProviderPricingActivity.this,ProfileListProviderPricingActivity.this,modelProfileListData.getData().get(i)));
                            }
                            // Once the current page equals the total page count, loadmore turns
                            // false. This check runs only when the page has rows.
                            if (modelProfileListData.getTotal_pages()==modelProfileListData.getCurrent_page()) {
                                loadmore=false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(is_from.equals("scrolled")) {
                            placeholder_profilelist.removeView(placeholder_profilelist.getAdapter().getItemCount()-1);
                        }
                        // A failed first load offers the retry dialog, which reloads from the
                        // favourites call rather than this page.
                        if(is_from.equals("notscrolled")) {
                            showInternetDialog("callFavoriteProviderApi");
                        }
                        else {
                            // A failed scroll load steps pageno back and re-arms loadnow, so the
                            // next scroll retries the same page. From "scrolledtop" this returns
                            // pageno to 0, so the retry goes through the same branch.
                            pageno--;
                            loadnow=true;
                        }
                    }
                });
    }

    /**
     * Results from the map and profile screens return the updated selection. A non-null result
     * always replaces the selection and refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null)
        {
            selection= (Selection) data.getSerializableExtra("selection");
            placeholder_profilelist.refresh();

            // When the other screen reports a favourite change, paging state is reset and the list
            // is rebuilt from the favourites call.
            if(data.getBooleanExtra("favorite",false))
            {
                pageno = 1;
                loadmore  =true;
                loadnow=false;
                isScrolling = false;
                isProgressShowing=false;

                compositeDisposable.add(callFavoriteProviderApi());
            }
        }
    }

    /**
     * Tapping the sort header in the list opens the sort sheet. Its reference is kept so later
     * callbacks can dismiss it.
     */
    @Override
    public void OnNearByCLick() {
        bottomSheetSortingFragment =  BottomSheetSortProviders.newInstance(5);
        bottomSheetSortingFragment.show(getSupportFragmentManager(),"sometag");
    }

    @Override
    public void onCrossSheetClicked() {
        // This assumes the sort sheet was opened through OnNearByCLick, which sets
        // bottomSheetSortingFragment.
        bottomSheetSortingFragment.dismiss();
    }

    /**
     * Paging state is reset before the reload so the rebuilt list starts again at page 1.
     */
    @Override
    public void onApplySortingClicked(int number) {
        pageno=1;
        loadmore  =true;
        loadnow=false;
        isScrolling = false;
        isProgressShowing=false;

        // Each option sets the header label and sends exactly one sort flag as 1. A number outside
        // 0 to 3 only resets the paging state.
        switch (number)
        {
            case 0:
                sortby_text=getResources().getString(R.string.nearby);
                callSortingApi(1,0,0,0);
                break;
            case 1:
                sortby_text=getResources().getString(R.string.popularity);
                callSortingApi(0,1,0,0);
                break;
            case 2:
                sortby_text=getResources().getString(R.string.prices_high_to_low);
                callSortingApi(0,0,1,0);
                break;
            case 3:
                sortby_text=getResources().getString(R.string.prices_low_to_high);
                callSortingApi(0,0,0,1);
                break;

        }
    }

    /**
     * Replaces the request body with page 1 and the chosen sort flags, keeping the segment,
     * location and services. The favourites and all-providers calls that follow use it.
     */
    void callSortingApi(int nearby,int popularity,int price_high_to_low,int price_low_to_high)
    {
        profileListRequestBody=new ProfileListRequestBody(Integer.parseInt(segment_id), lat, lng, 1,nearby, popularity, price_high_to_low, price_low_to_high, ""+jsonArray) ;
        bottomSheetSortingFragment.dismiss();
        compositeDisposable.add(callFavoriteProviderApi());
    }

    /**
     * The selection is returned with result code 110 so the caller can keep what was chosen here.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("selection",selection);
        setResult(110,intent);
        finish();
    }

    /**
     * Shows a non-cancellable dialog. Retry dismisses it and reruns the named call, and only
     * "callFavoriteProviderApi" is handled. Cancel closes this screen.
     */
    private void showInternetDialog(String apiname){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                if (apiname.equals("callFavoriteProviderApi"))
                {
                    compositeDisposable.add(callFavoriteProviderApi());
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the provider's profile with request code 100, passing the selection along with the
     * provider's and the user's coordinates. Its result returns through onActivityResult.
     */
    @Override
    public void onProfieItemCick(int segment_price_id,int provider_id,int position, String latitude, String longitude,String minimum_amount,String price_type,String hourly_amount, String bill_description) {
        startActivityForResult(
                new Intent(this,ManProfileActivity.class)
                        .putExtra("segment_id",segment_id).putExtra("slug",slug) .putExtra("provider_id",provider_id).putExtra("segment_price_id",segment_price_id).putExtra("minimum_amount",minimum_amount).putExtra("bill_description",bill_description)
                        .putExtra("price_type",price_type).putExtra("hourly_amount",hourly_amount).putExtra("selection",selection)
                        .putExtra("provider_lat",latitude).putExtra("provider_lng",longitude)
                        .putExtra("lat",lat).putExtra("lng",lng).putExtra("service_agent",getIntent().getStringExtra("service_agent"))
                        .putExtra("KEY_PRICING_TAG",getIntent().getStringExtra("KEY_PRICING_TAG"))
                , 100);


    }

    /**
     * Radio clicks take no action here; a sort is applied through onApplySortingClicked.
     */
    @Override
    public void onRadioButtonClicked(int number) {

    }
}
