/*
 * Shows one grocery store's categories in a paged RecyclerView, with a cart summary bar and a
 * favourite button. Launch extras drive the first fetch through HomeCategoryViewModel. Tapping a
 * category asks the view model for its sub-categories, and the tabData it then posts opens
 * ProductsScreenNew. The cart bar follows FoodDataBaseManager's total_count and total_price. The
 * cart button turns the table named "TABLE_FOR_" plus slug into a JSON product list for
 * GroceryCartActivity. The favourite button posts through ApiManagerNew, whose callbacks close the
 * progress dialog and show a message.
 */
package com.drarovel.all_in_one.grocery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.common.Favstore;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeCategoryRequest;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.HomeCategoryViewModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.products.ProductsScreenNew;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeCategoryActivity extends GroceryBaseActivity<HomeCategoryViewModel>
        implements RecyclerViewAdapter.OnItemClickListener, ViewUtils.OnNextPageListener, ApiManagerNew.APIFETCHER {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ProgressBar progress_bar;

    RecyclerView rv_list;

    TextView txt_price;

    TextView txt_quantity;

    TextView btn_cart;

    RelativeLayout llout_viewCart;

    ImageView fav_icon;

    @Inject
    LinearLayoutManager layoutManager;

    RecyclerViewAdapter recyclerViewAdapter;

    @Inject
    FoodDataBaseManager foodDataBaseManager;

    @Inject
    NetworkConnection networkConnection;

    @Inject
    Geocoder geocoder;
    @Inject
    FusedLocationProviderClient fusedLocationProviderClient;
    GroceryMainViewModel groceryMainViewModel;
    Double lat;
    Double longg;

    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;

    /**
     * Defaults to GROCERY when the extra is absent, and names the cart table TABLE_FOR_<slug>.
     */
    String slug;
    int business_segment_id;
    /**
     * Read from the extras in setupView and reused in every request, intent and favourite call.
     */
    int segment_id ;

    private String mParam1;
    private String mParam2;

    boolean multi_service;
    private ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    SelectedAddress selectedAddress;

    @Override
    protected void getDependancies(GroceryActivityComponent activityComponent) {
        activityComponent.injection(this);
    }

    @Override
    protected int provideId() {
        return com.drarovel.all_in_one.R.layout.fragment_home_category;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        rv_list.setLayoutManager(layoutManager);

        recyclerViewAdapter = new RecyclerViewAdapter(this);

        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout on updates.
        rv_list.setHasFixedSize(true);

        rv_list.setAdapter(recyclerViewAdapter);

        progressDialog = new ProgressDialog(this);
        // This activity is passed as the ApiManagerNew.APIFETCHER whose callback methods close
        // this class.
        apiManagerNew =  new ApiManagerNew(HomeCategoryActivity.this ,HomeCategoryActivity.this );

        progressDialog.setMessage(getResources().getString(com.drarovel.all_in_one.R.string.loading));

         // getExtras() must be non-null; a missing int extra reads as 0.
         business_segment_id  = getIntent().getExtras().getInt("business_segment_id");
         segment_id = getIntent().getExtras().getInt("segment_id");
         slug = getIntent().getExtras().getString("slug");

        if(slug == null){
            slug = "GROCERY";
        }

        // Read under the key selected_addrees and passed on as delivery_address when the products
        // or cart screen opens.
        selectedAddress = (SelectedAddress) getIntent().getExtras().getSerializable("selected_addrees");

        // Registers this activity as rv_list's OnNextPageListener, so onNextPage decides whether a
        // further page is fetched.
        ViewUtils.setOnNextPageListener(rv_list, 1, this);

        viewModel.fetchDataIfNecessary(new GroceryHomeCategoryRequest(segment_id, business_segment_id), slug);

        try {
            // Any exception from the totals lookup is swallowed so that setup continues.
            foodDataBaseManager.getTotalCount_Price("TABLE_FOR_" + slug, business_segment_id);
        }
        catch (Exception e){
        }

        ((TextView)findViewById(com.drarovel.all_in_one.R.id.txt_toolbar)).setText(getIntent().getExtras().getString("title"));

        findViewById(com.drarovel.all_in_one.R.id.back).setOnClickListener(v -> finish());

        fav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,String> addToFavMap = new HashMap<>();
                // Ids are sent as strings, so a segment_id of 4 becomes "4".
                addToFavMap.put("segment_id",""+segment_id);
                addToFavMap.put("business_segment_id",""+business_segment_id);
                addToFavMap.put("action","1");
                // The dialog stays up until onFetchComplete or onFetchResultZero; no dismiss runs
                // if _post throws.
                progressDialog.show();
                try {
                    apiManagerNew._post("FAV_STORE", "https://services.example/multi-service-v2/public/api/user/favourite-business-segment",addToFavMap,sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void bindObserver() {

        super.bindObserver();

        viewModel.dataResponse.observe(this , listItemViewModels -> {
            recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
        });

        viewModel.tabData.observe(this, list -> {

            // ProductsScreenNew needs viewModel.category, which onItemClick stores before starting
            // the fetch that leads to this callback.
            startActivity(new Intent(HomeCategoryActivity.this, ProductsScreenNew.class)
                    .putExtra("sub_categories", (Serializable) list)
                    .putExtra("business_segment_id" ,business_segment_id)
                    .putExtra("category" ,viewModel.category)
                    .putExtra("segment_id" ,segment_id)
                    .putExtra("slug" ,slug)
                    .putExtra("delivery_address" , selectedAddress));

        });

        viewModel.status.observe(this, status -> {

            // On COMPLETED, the heart follows the session's fav flag: "TRUE" shows red_heart and
            // any other value shows the grey border. Statuses other than COMPLETED and FETCHING
            // leave the progress bar as it is.
            if (status.equals(Status.COMPLETED)){

                if (sessionManager.getFav().equals("TRUE")){
                    fav_icon.setImageResource(com.drarovel.all_in_one.R.drawable.red_heart);

                }
                else{
                    fav_icon.setImageResource(com.drarovel.all_in_one.R.drawable.ic_favorite_border_dark_grey_24dp);
                }

                progress_bar.setVisibility(View.GONE);

            }
            else if (status.equals(Status.FETCHING)) {
                progress_bar.setVisibility(View.VISIBLE);

            }

        });

        foodDataBaseManager.total_count.observe(this, total_count -> {

            // A count of 0 hides the cart bar, and any other count shows it; the slide-in replays
            // on every non-zero count change.
            if (total_count == 0) {
                llout_viewCart.setVisibility(View.GONE);
            } else {
                llout_viewCart.setVisibility(View.VISIBLE);
                // Starts at an offset of the bar's own height below its place and moves to zero
                // over 500 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, llout_viewCart.getHeight(), 0f);
                translateAnimation.setDuration(500);
                llout_viewCart.startAnimation(translateAnimation);
            }

            // For a count of 3 the text is "3 " followed by the items_cart string.
            txt_quantity.setText(total_count + " " + getResources().getString(com.drarovel.all_in_one.R.string.items_cart));

        });


        foodDataBaseManager.total_price.observe(this, totalPrice -> {
            // Concatenating with "" turns totalPrice into its string form.
            txt_price.setText("" + totalPrice);
        });

    }

    @Override
    public void onItemClick(ListItemViewModel item) {

        // Stored on the view model first, because the tabData observer reads it when the
        // sub-categories arrive.
        viewModel.category = (GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) item.payload();

        viewModel.fetchCategories(segment_id, ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) item.payload()).getId());
    }

    @Override
    public void onNextPage() {

        // Skips the load while one is running or once current_page reaches totalPages, for example
        // page 3 of 3. status.getValue() must already be non-null here.
        if (viewModel.status.getValue().equals(Status.FETCHING) || (viewModel.current_page >= viewModel.totalPages)){
            return;
        }

        // Marking FETCHING before the call makes any further onNextPage during this load return
        // early.
        viewModel.status.setValue(Status.FETCHING);

        viewModel.fetchNextPagedata(new GroceryHomeCategoryRequest(segment_id, business_segment_id), slug);

    }


    void onCartClick() {

        // Reads the whole cart table off the main thread and maps each row to a product_variant_id
        // and quantity object, so two rows give a two-element array. It then opens
        // GroceryCartActivity on the main thread.
        foodDataBaseManager.getFullCart("TABLE_FOR_" + slug, business_segment_id)
                .map(productsTables -> {

                    JSONArray products = new JSONArray();

                    for (ProductsTable productsTable : productsTables) {
                        JSONObject productObject = new JSONObject();
                        productObject.put("product_variant_id", productsTable.getVarient_id());
                        productObject.put("quantity", productsTable.getProduct_count());
                        products.put(productObject);
                    }

                    return products;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {


                    Log.e("####", jsonArray.toString());

                    // bussiness_segment_id is sent as a string, while segment_id stays an int.
                    startActivity(new Intent(HomeCategoryActivity.this, GroceryCartActivity.class)
                            .putExtra("segment_id", segment_id)
                            .putExtra("products", jsonArray.toString())
                            .putExtra("slug", slug)
                            .putExtra("bussiness_segment_id", "" + business_segment_id)
                            .putExtra("delivery_address" ,(SelectedAddress)getIntent().getExtras().getSerializable("selected_addrees")));

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets RecyclerView release its views and its adapter reference as
        // the screen closes.
        rv_list.setAdapter(null);
    }

    /**
     * Running-state notices from ApiManagerNew are ignored; only completion and failure change the
     * screen.
     */
    @Override
    public void onAPIRunningState(int API_RUNNING_STATE, String command) {

    }

    @Override
    public void onFetchComplete(Object response, String command) {
        progressDialog.dismiss();
        // The filled heart is set before the response is parsed.
        fav_icon.setImageResource(com.drarovel.all_in_one.R.drawable.ic_favorite_black_24dp);



        // The response is turned into a string, parsed as Favstore, and its message is shown as a
        // toast.
        Favstore messagePojo = SingletonGson.getInstance().fromJson("" +response, Favstore.class);
        Toast.makeText(HomeCategoryActivity.this, "" + messagePojo.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchResultZero(String error_message, String command) {
        // On failure the dialog closes and the error text is shown, while the icon stays as it
        // was.
        progressDialog.dismiss();
        Toast.makeText(HomeCategoryActivity.this, "" + error_message, Toast.LENGTH_SHORT).show();
    }
}
