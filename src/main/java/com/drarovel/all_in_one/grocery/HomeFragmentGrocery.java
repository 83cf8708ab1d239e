/*
 * Shows the grocery home list for one segment and location, and routes taps to the search,
 * favourites, category, cart and address screens. setupView reads the segment id, coordinates and
 * slug from the arguments, then asks the view model for an address. bindObserver chains the view
 * model's LiveData: the address seeds selected_addrees, each new selected address resets the view
 * model and fetches home data, and each response fills the adapter and requests cart totals. Those
 * totals come back through FoodDataBaseManager's LiveData and drive the bottom cart bar. Scrolling
 * calls onNextPage for further pages, and onCartClick turns stored cart rows into JSON for the
 * cart screen.
 */
package com.drarovel.all_in_one.grocery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.grocery.base.GroceryBaseFragment;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeRequest;
import com.drarovel.all_in_one.grocery.di.components.GroceryFragmentComponent;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.drarovel.all_in_one.grocery.ui.main.Fav_StoreActivity;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.grocery.ui.products.ProductsScreenNew;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentGrocery extends GroceryBaseFragment<GroceryMainViewModel> implements RecyclerViewAdapter.OnItemClickListener, ViewUtils.OnNextPageListener {
    /**
     * Static, so both ids are shared by every instance and outlive any one fragment;
     * business_segment_id is only written when tab data arrives.
     */
    public static int segment_id;
    public static String business_segment_id = "";
    RecyclerViewAdapter recyclerViewAdapter;
    ProgressBar progress_bar;
    RecyclerView rv_list;
    RelativeLayout llout_search;
    TextView txt_address;
    ImageView whishlist;
    TextView txt_price, txt_quantity;
    TextView btn_cart;
    RelativeLayout llout_viewCart;
    TextView tv_no_area;
    /**
     * Start from the arguments and are replaced by each selected address; onNextPage and
     * onNewIntent reuse the latest values.
     */
    Double lat, longg;
    String slug;
    @Inject
    FoodDataBaseManager foodDataBaseManager;
    /**
     * The cell whose tap led to fetchCategories, kept so the tabData observer can pass it to
     * ProductsScreenNew.
     */
    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    FusedLocationProviderClient fusedLocationProviderClient;
    @Inject
    Geocoder geocoder;

    @Inject
    NetworkConnection networkConnection;
    @Inject public SessionManager sessionManager;


    public HomeFragmentGrocery() {
    }

    public static HomeFragmentGrocery newInstance(String param1, String param2) {
        HomeFragmentGrocery fragment = new HomeFragmentGrocery();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(View view, Bundle args) {
        rv_list.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(recyclerViewAdapter);
        // Missing keys read as 0 and 0.0, and a missing slug reads as null, which falls back to
        // "GROCERY" below.
        segment_id = getArguments().getInt("segment_id");
         lat = getArguments().getDouble("lat");
         longg = getArguments().getDouble("lng");
         slug = getArguments().getString("slug");
        if (slug == null) {
            slug = "GROCERY";
        }

        sessionManager.setSelectedAddress(""+String.valueOf(viewModel.selected_addrees.getValue()));
        viewModel.getAddress(lat, longg, geocoder);

        llout_search.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchGroceryActivity.class).
                    putExtra("lat", lat).
                    putExtra("longg", longg)
                    .putExtra("slug", slug).
                            putExtra("delivery_address", viewModel.selected_addrees.getValue()).
                            putExtra("segment_id", segment_id));
        });
        // Fav_StoreActivity gets every value as a String (lat 12.5 becomes "12.5") and the slug
        // under "SLUG", unlike the search extras above, so each side's keys and types must be kept
        // in step.
        whishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Fav_StoreActivity.class).
                        putExtra("lat", "" + lat).
                        putExtra("segment_id", "" + segment_id).
                        putExtra("delivery_address", viewModel.selected_addrees.getValue()).
                        putExtra("SLUG", "" + slug).
                        putExtra("longg", "" + longg));
            }
        });
        // Registers this fragment as rv_list's OnNextPageListener, which makes onNextPage below
        // its callback.
        ViewUtils.setOnNextPageListener(rv_list, 1, this);
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.dataResponse.observe(this, responses -> {
            if (viewModel.groceryHomeModel != null) {
                // Only single-store data refreshes cart totals, using the table "TABLE_FOR_" plus
                // slug, such as "TABLE_FOR_GROCERY" with the default slug, and the response's
                // business segment; the adapter is refilled in every case.
                if (!viewModel.groceryHomeModel.getData().isMulti_store()) {
                    foodDataBaseManager.getTotalCount_Price("TABLE_FOR_" + slug, viewModel.groceryHomeModel.getData().getBusiness_segment_id());
                }
            }
            recyclerViewAdapter.swapItemsAndNotify(responses);
        });

        viewModel.tabData.observe(this, list -> {

            // The list is cast to Serializable for the extra, so its runtime type must be
            // serializable or the cast throws.
            business_segment_id = String.valueOf(viewModel.groceryHomeModel.getData().getBusiness_segment_id());
            startActivity(new Intent(getContext(), ProductsScreenNew.class).
                    putExtra("sub_categories", (Serializable) list).
                    putExtra("category", category).
                    putExtra("segment_id", segment_id).
                    putExtra("slug", slug).
                    putExtra("business_segment_id", viewModel.groceryHomeModel.getData().getBusiness_segment_id()).
                    putExtra("delivery_address", viewModel.selected_addrees.getValue()));
        });

        viewModel.address.observe(this, s -> {
            // Seeds the selection only when none exists yet, so an address picked in
            // SearchLocationActivity is not overwritten by a later lookup.
            if (viewModel.selected_addrees.getValue() == null) {
                viewModel.selected_addrees.setValue(new SelectedAddress("", lat, longg, s));
            }
        });

        // This observer is what loads the list: every selection, whether seeded above or returned
        // in onActivityResult, shows the address, resets the view model, updates lat and longg,
        // and refetches home data.
        viewModel.selected_addrees.observe(this, selectedAddress -> {
            txt_address.setText(selectedAddress.address);
            viewModel.onReset();
            lat = selectedAddress.latitude;
            longg = selectedAddress.longitude;
            viewModel.fetchDataIfNecessary(new GroceryHomeRequest(segment_id, lat, longg), slug);
        });

        viewModel.status.observe(this, status -> {
            // FETCHING shows the bar, while COMPLETED and ERROR hide it; any other status leaves
            // it as it is.
            if (status.equals(Status.COMPLETED)) {
                progress_bar.setVisibility(View.GONE);
            } else if (status.equals(Status.FETCHING)) {
                progress_bar.setVisibility(View.VISIBLE);
            } else if (status.equals(Status.ERROR)) {
                progress_bar.setVisibility(View.GONE);
            }
        });


        foodDataBaseManager.total_count.observe(this, itemCount -> {
            if (viewModel.groceryHomeModel != null) {
                // Cart totals only affect the bar for single-store data that has already loaded;
                // multi-store stores leave it untouched.
                if (!viewModel.groceryHomeModel.getData().isMulti_store()) {
                    if (itemCount == 0) {
                        llout_viewCart.setVisibility(View.GONE);
                    } else {
                        llout_viewCart.setVisibility(View.VISIBLE);
                        // Slides the bar up from its own height to rest over 500 ms. If the bar
                        // has not been laid out yet, its height is 0 and the bar just appears
                        // without moving.
                        TranslateAnimation animate = new TranslateAnimation(
                                0,
                                0,
                                llout_viewCart.getHeight(),
                                0);
                        animate.setDuration(500);
                        llout_viewCart.startAnimation(animate);
                    }
                    // A count of 3 shows "3 " followed by the items_cart string.
                    txt_quantity.setText(itemCount + " " + getContext().getString(R.string.items_cart));
                }
            }

        });
        foodDataBaseManager.total_price.observe(this, aDouble -> {
            // The price is shown as the Double's plain text, so 12.5 shows as "12.5", with no
            // currency or rounding; unlike the count, it updates in every mode.
            txt_price.setText("" + aDouble);
        });
    }

    @Override
    protected int provideId() {
        return R.layout.activity_grocery_main;
    }

    @Override
    protected void getDependancies(GroceryFragmentComponent groceryActivityComponent) {
        groceryActivityComponent.injection(this);
    }

    int cat_id;

    void onClick() {
        // Request code 2 is the one onActivityResult checks for a picked address.
        startActivityForResult(new Intent(getContext(), SearchLocationActivity.class).putExtra("FLAG", "1"), 2);

    }

    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {
        cat_id = ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getId();
        if (((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getType() != null) {
            showDialog((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload());
        } else if (viewModel.groceryHomeModel.getData().isMulti_store()) {
            startActivity(new Intent(getContext(), HomeCategoryActivity.class).
                    putExtra("segment_id", segment_id).
                    putExtra("slug", slug).
                    putExtra("selected_addrees", viewModel.selected_addrees.getValue()).
                    putExtra("business_segment_id", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getBusiness_segment_id()).
                    putExtra("title", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getTitle()));
        } else if (cat_id == 0) {
            startActivity(new Intent(getContext(), HomeCategoryActivity.class).
                    putExtra("segment_id", segment_id).
                    putExtra("slug", slug).
                    putExtra("selected_addrees", viewModel.selected_addrees.getValue()).
                    putExtra("business_segment_id", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getBusiness_segment_id()).
                    putExtra("title", ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getTitle()));

        } else {
            category = ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload());
            viewModel.fetchCategories(segment_id, ((GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) listItemViewModel.payload()).getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored; setting the address fires the
        // selected_addrees observer, which refetches the list for the new location.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            SelectedAddress selectedAddress = (SelectedAddress) data.getExtras().get("address");
            viewModel.selected_addrees.setValue(selectedAddress);
        }
    }

    @Override
    public void onNextPage() {
        // Skipped while a fetch is running. Setting FETCHING before the request means repeated
        // scroll callbacks are dropped until the status changes.
        if (!viewModel.status.getValue().equals(Status.FETCHING)) {
            viewModel.groceryHomeModel.getData().getCurrent_page();
            // An empty next_page_url means there are no more pages, so nothing is requested.
            if (!viewModel.groceryHomeModel.getData().getNext_page_url().equals("")) {
                viewModel.status.setValue(Status.FETCHING);

                // The next page is the current page parsed from text plus one, so "2" requests
                // page 3.
                viewModel.fetchNextPagedata(new GroceryHomeRequest(segment_id, lat, longg), slug, Integer.parseInt(viewModel.groceryHomeModel.getData().getCurrent_page()) + 1);
            }
        }
    }

    /**
     * Reloads the first page for the current segment, coordinates and slug, discarding what the
     * view model held.
     */
    public void onNewIntent() {
        viewModel.onReset();
        viewModel.fetchDataIfNecessary(new GroceryHomeRequest(segment_id, lat, longg), slug);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the RecyclerView release it and its items when the fragment
        // goes away.
        rv_list.setAdapter(null);
    }

    void onCartClick() {
        // Reads the cart rows for this slug's table and business segment, maps them to JSON on an
        // io thread, then opens the cart screen on the main thread.
        foodDataBaseManager.getFullCart("TABLE_FOR_" + slug, viewModel.groceryHomeModel.getData().getBusiness_segment_id())
                .map(new Function<List<ProductsTable>, JSONArray>() {
                    @Override
                    public JSONArray apply(List<ProductsTable> rankData) throws Exception {
                        // Each row becomes one object, so two rows give
                        // [{"product_variant_id":…,"quantity":…},{…}] in row order; an empty cart
                        // gives [].
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < rankData.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("product_variant_id", rankData.get(i).getVarient_id());
                            jsonObject.put("quantity", rankData.get(i).getProduct_count());
                            jsonArray.put(jsonObject);
                        }
                        return jsonArray;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    Log.e("####", jsonArray.toString());
                    // The business segment goes in as a String under "bussiness_segment_id", a
                    // different key and type from the ProductsScreenNew extras, so
                    // GroceryCartActivity must read exactly this key.
                    startActivity(new Intent(getContext(), GroceryCartActivity.class).
                            putExtra("segment_id", segment_id).
                            putExtra("products", jsonArray.toString()).
                            putExtra("slug", slug).
                            putExtra("bussiness_segment_id", "" + viewModel.groceryHomeModel.getData().getBusiness_segment_id()).
                            putExtra("delivery_address", viewModel.selected_addrees.getValue()));
                });
    }

    void showDialog(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean bannerBean) {
        // Uses a translucent, title-less full-screen theme, so the dialog's own layout provides
        // the framing around the centered content.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_for_description);
        TextView txtDescription = dialog.findViewById(R.id.txt_description);
        TextView txtIngradients = dialog.findViewById(R.id.txt_ingredients);
        TextView txtName = dialog.findViewById(R.id.txtName);
        txtName.setText(bannerBean.getTitle() + "");

        // A null or empty ingredients or description is shown as "-" so the field never appears
        // blank.
        if(bannerBean.getIngredients()==null || bannerBean.getIngredients().equals("")){
            txtIngradients.setText("-");
        }else {
            txtIngradients.setText(bannerBean.getIngredients());
        }
        if(bannerBean.getProduct_description()==null || bannerBean.getProduct_description().equals("")){
            txtDescription.setText("-");
        }else {
            txtDescription.setText(bannerBean.getProduct_description());
        }


        ImageView img = dialog.findViewById(R.id.img);
        // Glide loads the image asynchronously, so the dialog can appear before the picture does.
        Glide.with(getContext())
                .load(bannerBean.getImage())
                .into(img);

        // The ok view is the only control shown here that dismisses the dialog.
        View ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
