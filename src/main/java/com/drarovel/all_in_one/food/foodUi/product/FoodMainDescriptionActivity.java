/*
 * Shows one business segment's products, lets the user choose variants, options and a quantity in
 * two bottom sheets, and hands the locally stored cart to the cart screen. The intent's FLAG extra
 * decides where the segment id and image come from: a ModelMultService bean for "1", the plain id
 * and image extras for "3", and a HomePageModel cell for any other value, and each method repeats
 * that three-way choice. setupView binds the views, builds the adapters and sheets and asks the
 * view model for products. bindObserver then turns view-model and cart LiveData into list, menu,
 * banner and cart-bar updates. Cart rows are written and read through FoodDataBaseManager under
 * the table name FOOD_TABLE_PRODUCTS.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Favstore;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.drarovel.all_in_one.food.data.remote.request.ProductRequest;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodFilterView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductsItemView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodMainDescriptionActivity extends FoodBaseActivity<FoodMainDescriptionViewModel> implements ApiManagerNew.APIFETCHER,
        RecyclerViewAdapter.OnItemClickListener ,
        FoodProductsItemView.OnCustomized ,FoodVariantItemView.OnRemoveItems,FoodFilterView.OnSwitchChange {
    /**
     * Static copy of the quantity shown in txt_count, rewritten by setCount and by its plus and
     * minus buttons. Because it is static, every instance of this screen shares it.
     */
    public static String strCount = "";
    SwipeRefreshLayout swipeToRefresh;
    RecyclerView rv_list, rv_customization, rv_customization2;
    /**
     * recyclerViewAdapter holds the product list, recyclerViewAdapter2 the variants and options in
     * the first sheet, and recyclerViewAdapter3 one product's cart rows in the second sheet.
     */
    RecyclerViewAdapter recyclerViewAdapter, recyclerViewAdapter2, recyclerViewAdapter3;
    TextView txt_itemCount, txt_total, txt_product, tvNoProductFound, txt_product_option, txt_count;
    @Inject
    FoodDataBaseManager foodDataBaseManager;
    LinearLayout llout_viewCart;
    ImageView bg_img;
    LinearLayout ll_main;
    Button btn_menu;

    LinearLayout bottom_sheet, bottom_sheet2;
    private BottomSheetBehavior sheetBehavior, sheetBehavior2;
    LinearLayoutManager linearLayoutManager;
    Button add_variant, add_new_variant;
    ImageButton img_remove, img_add, close_bottomsheet, close_bottomsheet2;
    View bg;
    /**
     * Working values that onClick fills before it builds the cart intent; setSheetData also sets
     * Segment_id. When the segment is closed, seg keeps whatever value it already had.
     */
    Boolean business_segment_open = true;
    int Segment_id = 0;
    String TIME_NEW = "";
    int seg = 0;
    String FLAG = "";
    HashMap<String, HashSet<Integer>> map = new HashMap<>();
    /**
     * setupView sets only one of these two, chosen by FLAG, and the other stays null. Code must
     * check FLAG before reading either of them.
     */
    HomePageModel.Data.CellContents cellContents;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    PowerMenu powerMenu;
    /**
     * Each extra is stored through string concatenation, so a missing extra becomes the text
     * "null" rather than null.
     */
    String id = "", image = "", time = "", segment_id = "";
    ImageView fav_location;
    LinearLayoutManager linearLayoutManager2;
    ProgressDialog progressDialog;
    private ApiManagerNew apiManagerNew;


    @Override
    protected void getDependancies(ActivityComponent mActivityComponent) {
        mActivityComponent.injection(this);
    }



    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Binding has to come first, because every view field used below is null until the binder
        // fills it.
        ButterKnife.bind(this);
        progressDialog=new ProgressDialog(this);
        apiManagerNew=new ApiManagerNew(this,this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        recyclerViewAdapter2 = new RecyclerViewAdapter(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListItemViewModel model) {


            }
        });
        recyclerViewAdapter3 = new RecyclerViewAdapter(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListItemViewModel model) {


            }
        });
        // BottomSheetBehavior.from needs the bound sheet views, so these calls have to follow the
        // binding.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehavior2 = BottomSheetBehavior.from(bottom_sheet2);
        linearLayoutManager = new LinearLayoutManager(FoodMainDescriptionActivity.this);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(recyclerViewAdapter);
        rv_customization.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager2 = new LinearLayoutManager(rv_list.getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        rv_customization.setAdapter(recyclerViewAdapter2);
        rv_customization2.setLayoutManager(new LinearLayoutManager(this));
        rv_customization2.setAdapter(recyclerViewAdapter3);
        // With no item animator, the cart rows in the second sheet change in place without any
        // animation when they are swapped.
        rv_customization2.setItemAnimator(null);
        // Pull-to-refresh is switched off. The layout serves only as a loading spinner, driven by
        // the status observer.
        swipeToRefresh.setEnabled(false);
        // A missing FLAG becomes "null", which matches neither "1" nor "3" and so takes the
        // HomePageModel branches throughout.
        FLAG = "" + getIntent().getStringExtra("FLAG");
        id = "" + getIntent().getStringExtra("id");
        image = "" + getIntent().getStringExtra("image");
        time = "" + getIntent().getStringExtra("time");
        segment_id = "" + getIntent().getStringExtra("segment_id");
        if (FLAG.equals("1")) {
            cellContentsBean = (ModelMultService.DataBean.CellContentsBean) getIntent().getSerializableExtra("resto_data");
        } else if (FLAG.equals("3")) {

        } else {
            cellContents = (HomePageModel.Data.CellContents) getIntent().getSerializableExtra("resto_data");
        }
        // The cart totals are reset before the first fetch. The cart bar therefore starts hidden
        // and the total reads "0.0" until getTotalCount_Price posts real values.
        foodDataBaseManager.total_count.setValue(0);
        foodDataBaseManager.total_price.setValue("0.0");
        if (FLAG.equals("1")) {
            viewModel.fetchData(new ProductRequest(cellContentsBean.getBusiness_segment_id()), true);
        } else if (FLAG.equals("3")) {
            // For FLAG "3" the segment id is parsed from the id extra, so that extra must be
            // numeric or this line throws NumberFormatException.
            viewModel.fetchData(new ProductRequest(Integer.parseInt(id)), true);

        } else {
            // Only the HomePageModel source carries an open flag; the other two branches always
            // pass true.
            viewModel.fetchData(new ProductRequest(cellContents.getBusiness_segment_id()), cellContents.is_business_segment_open());
        }

        // powerMenu is built at the end of this method, but the lambda reads it only when tapped,
        // by which time it exists. The menu is placed at the right edge, 900 px down.
        btn_menu.setOnClickListener((v) -> {
            powerMenu.showAtLocation(v, Gravity.RIGHT, 0, 900);
        });

        close_bottomsheet.setOnClickListener((v) -> {
            // Close only collapses a sheet that is fully expanded. A sheet that is still being
            // dragged or settling is left as it is.
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        close_bottomsheet2.setOnClickListener((v) -> {
            if (sheetBehavior2.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Marks the segment as a favourite. It builds the form fields, shows the progress dialog
        // and posts with tag FAV_STORE, and onFetchComplete receives the reply and dismisses the
        // dialog.
        fav_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, String> _map = new HashMap<>();
                _map.put("segment_id", "" + getIntent().getExtras().getInt("segment_id"));
                if (FLAG.equals("1")) {
                    _map.put("business_segment_id", "" + cellContentsBean.getBusiness_segment_id());
                } else if (FLAG.equals("3")) {
                    _map.put("business_segment_id", "" + id);
                } else {
                    _map.put("business_segment_id", "" + cellContents.getBusiness_segment_id());
                }
                _map.put("action", "1");
                progressDialog.show();

                try {
                    apiManagerNew._post("FAV_STORE","https://api.example/multi-service-v2/public/api/user/favourite-business-segment", _map, sessionManager);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });



        // Both sheets share the one dim overlay, bg. Dragging a sheet shows bg with alpha equal to
        // the slide offset, and reaching state 4, the value of
        // BottomSheetBehavior.STATE_COLLAPSED, hides it again.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == 4) {
                    bg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // Example: a sheet halfway open reports slideOffset 0.5, so bg is drawn at half
                // opacity.
                bg.setVisibility(View.VISIBLE);
                bg.setAlpha(slideOffset);
            }
        });

        sheetBehavior2.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == 4) {
                    bg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                bg.setVisibility(View.VISIBLE);
                bg.setAlpha(slideOffset);
            }
        });

        // Category jump menu. The list observers fill its items, and taps go to
        // onMenuItemClickListener, which already holds its value because field initialisers run
        // when the activity is constructed.
        powerMenu = new PowerMenu.Builder(this)
                .setAnimation(MenuAnimation.SHOWUP_BOTTOM_RIGHT)
                .setHeight(700)
                .setWidth(500)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
                .setTextGravity(Gravity.CENTER)
                .setTextSize(14)
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

    }

    @Override
    protected int provideId() {
        return R.layout.activity_food_main_description;
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        // true hides the banner image. false shows it, loads it from the FLAG's source and moves
        // the content down 600 px so the list starts below the image. The heart icon is refreshed
        // from the session's favourite flag on every change.
        viewModel.booleanByValue.observe(this, (bool) -> {
            if (sessionManager.getFav().equals("TRUE")) {
                fav_location.setImageResource(R.drawable.red_heart);
            } else {
                fav_location.setImageResource(R.drawable.ic_favorite_border_dark_grey_24dp);
            }
            if (bool) {
                bg_img.setVisibility(View.GONE);
            } else {

                bg_img.setVisibility(View.VISIBLE);
                if (FLAG.equals("1")) {
                    Glide.with(this)
                            .load(cellContentsBean.getImage())
                            .into(bg_img);
                } else if (FLAG.equals("3")) {
                    Glide.with(this)
                            .load(image)
                            .into(bg_img);
                } else {
                    Glide.with(this)
                            .load(cellContents.getImage())
                            .into(bg_img);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                params.setMargins(0, 600, 0, 0);
                ll_main.setLayoutParams(params);
            }
        });
        // Each new product list refreshes the cart totals for this segment, adds the items to the
        // list and rebuilds the category menu from the keys of viewModel.hashMap.
        viewModel.items.observe(this, (items) -> {
            // A list of exactly two items is treated as having no products, and the empty message
            // is shown.
            if (items.size() == 2) {
                tvNoProductFound.setVisibility(View.VISIBLE);
            } else {
                tvNoProductFound.setVisibility(View.GONE);
            }
            if (FLAG.equals("1")) {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", cellContentsBean.getBusiness_segment_id());
            } else if (FLAG.equals("3")) {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", Integer.parseInt(id));

            } else {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", cellContents.getBusiness_segment_id());
            }
            // Unlike the filter observer below, this path adds the items without clearing the
            // adapter first.
            recyclerViewAdapter.addItems(items);
            powerMenu.clearItems();
            List<PowerMenuItem> powerMenuItems = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : viewModel.hashMap.entrySet()) {
                PowerMenuItem powerMenuItem = new PowerMenuItem(entry.getKey().toString(), false);
                powerMenuItems.add(powerMenuItem);
            }
            // When there are no categories the menu button is hidden, so powerMenu is never opened
            // empty.
            if (powerMenuItems.size() == 0) {
                btn_menu.setVisibility(View.GONE);
            } else {
                btn_menu.setVisibility(View.VISIBLE);
                powerMenu.addItemList(powerMenuItems);
            }
        });

        // Filtered results replace the whole list: the list's views and the adapter's items are
        // cleared before the new list is added.
        viewModel.filterData.observe(this, (filteredList) -> {
            if (filteredList.size() == 2) {
                tvNoProductFound.setVisibility(View.VISIBLE);
            } else {
                tvNoProductFound.setVisibility(View.GONE);
            }
            rv_list.removeAllViews();
            recyclerViewAdapter.clearItems();
            if (FLAG.equals("1")) {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", cellContentsBean.getBusiness_segment_id());
            } else if (FLAG.equals("3")) {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", Integer.parseInt(id));
            } else {
                foodDataBaseManager.getTotalCount_Price("FOOD_TABLE_PRODUCTS", cellContents.getBusiness_segment_id());
            }
            recyclerViewAdapter.addItems(filteredList);
            powerMenu.clearItems();
            List<PowerMenuItem> powerMenuItems = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : viewModel.hashMap.entrySet()) {
                PowerMenuItem powerMenuItem = new PowerMenuItem(entry.getKey().toString(), false);
                powerMenuItems.add(powerMenuItem);
            }
            if (powerMenuItems.size() == 0) {
                btn_menu.setVisibility(View.GONE);
            } else {
                btn_menu.setVisibility(View.GONE);
                powerMenu.addItemList(powerMenuItems);
            }
        });
        // Only COMPLETED and FETCHING change the spinner; any other status leaves it as it is.
        viewModel.status.observe(this, (status) -> {
            if (status.equals(Status.COMPLETED)) {
                swipeToRefresh.setRefreshing(false);
            } else if (status.equals(Status.FETCHING)) {
                swipeToRefresh.setRefreshing(true);
            }
        });

        // The cart bar is hidden when the cart holds no items for this segment. For a closed
        // HomePageModel segment it is shown with a grey background. The item count text is updated
        // in every case.
        foodDataBaseManager.total_count.observe(this, (count) -> {
            if (count == 0) {
                llout_viewCart.setVisibility(View.GONE);
            } else {
                llout_viewCart.setVisibility(View.VISIBLE);
                if (!FLAG.equals("1") && !FLAG.equals("3")) {
                    if (!cellContents.is_business_segment_open()) {
                        llout_viewCart.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    }
                }
            }
            txt_itemCount.setText(getString(R.string.items) + " " + count);
        });

        // price arrives as currency text and an amount separated by a space, and the amount is
        // reformatted to two decimals, so "$ 12.5" becomes "$ 12.50". Text with no space, such as
        // the initial "0.0", has no second part; the exception is swallowed and the text is shown
        // unchanged.
        foodDataBaseManager.total_price.observe(this, (price) -> {
            double total_price = 0;
            DecimalFormat df = new DecimalFormat("0.00");

            try {
                total_price = Double.parseDouble(price.split(" ")[1]);
                price = price.split(" ")[0] + " " + df.format(total_price);
            } catch (Exception e) {

            }
            txt_total.setText("Total : " + price);
        });
    }

    /**
     * A tap on a product row opens its description dialog, so the row's payload must be a Product.
     */
    @Override
    public void onItemClick(ListItemViewModel model) {
        showDialog((ProductResponse.Data.ProductList.Product) model.payload());
    }

    void onBackClick() {
        finish();
    }

    /**
     * Cart bar handler. It picks the segment id, delivery time and open state for the current
     * FLAG, loads the full cart for that segment, turns it into JSON and opens CartActivity.
     */
    void onClick() {
        if (FLAG.equals("1")) {
            business_segment_open = true;
            Segment_id = cellContentsBean.getBusiness_segment_id();
            TIME_NEW = cellContentsBean.getTime();
        } else if (FLAG.equals("3")) {
            business_segment_open = true;
            Segment_id = Integer.parseInt(id);
            TIME_NEW = time;
        } else {
            business_segment_open = cellContents.is_business_segment_open();
            Segment_id = cellContents.getBusiness_segment_id();
            TIME_NEW = cellContents.getTime();
        }

        // When the segment is open, a missing or zero segment_id extra becomes 3. When it is
        // closed, seg keeps its previous value, which is 0 the first time.
        if (business_segment_open) {
            if (getIntent().getExtras().getInt("segment_id") == 0) {
                seg = 3;
            } else {
                seg = getIntent().getExtras().getInt("segment_id");
            }
        }

        // The cart query and the JSON building run on the io scheduler, and the activity is
        // started back on the main thread.
        foodDataBaseManager.getFullCartFood("FOOD_TABLE_PRODUCTS", Segment_id)
                .map(new Function<List<ProductsTable>, JSONArray>() {
                    @Override
                    public JSONArray apply(List<ProductsTable> productsTables) throws Exception {
                        JSONArray main = new JSONArray();
                        // Each cart row becomes {product_variant_id, quantity, options}. For
                        // example, option text "4,7" gives options [4,7], and a row with empty
                        // option text gets no options key. Every comma-separated part must parse
                        // as an int, or the map step fails.
                        for (ProductsTable model : productsTables) {
                            JSONArray Ar = new JSONArray();
                            if (!model.getOption().equals("")) {
                                String OptionArray[] = model.getOption().split(",");
                                for (int i = 0; i < OptionArray.length; i++) {
                                    Ar.put(Integer.parseInt(OptionArray[i]));
                                }
                            }
                            JSONObject a1 = new JSONObject();
                            a1.put("product_variant_id", model.getVarient_id());
                            a1.put("quantity", model.getProduct_count());
                            if (Ar.length() != 0) {
                                a1.put("options", Ar);
                            }
                            main.put(a1);
                        }
                        return main;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    Log.e("####", res.toString());
                    // The product JSON travels as a string extra. service_id and delivery_address
                    // are copied across from this screen's own intent.
                    startActivity(new Intent(this, CartActivity.class)
                            .putExtra("segment_id", seg)
                            .putExtra("service_id", getIntent().getExtras().getString("service_id"))
                            .putExtra("products", res.toString())
                            .putExtra("delivery_time", TIME_NEW)
                            .putExtra("bussiness_segment", "" + Segment_id)
                            .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address")));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the list's reference to it when the screen is destroyed.
        rv_list.setAdapter(null);
    }

    /**
     * Shows a translucent full-screen dialog with the product's name, ingredients, description and
     * cover image. The dialog's OK button dismisses it.
     */
    void showDialog(ProductResponse.Data.ProductList.Product model) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_for_description);

        TextView desc = dialog.findViewById(R.id.txt_description);
        TextView ing = dialog.findViewById(R.id.txt_ingredients);
        TextView nameT = dialog.findViewById(R.id.txtName);

        // food_type 1 tints the dish icon with foodVeg, 2 with foodNonVeg, and any other value
        // with foodEgg. Any failure here is swallowed, so the dialog still opens.
        try {
            ImageView img = dialog.findViewById(R.id.dish_type);
            img.setVisibility(View.VISIBLE);
            if (model.getFood_type() == 1) {
                img.setColorFilter(ContextCompat.getColor(img.getContext(), R.color.foodVeg), android.graphics.PorterDuff.Mode.SRC_IN);
            } else if (model.getFood_type() == 2) {
                img.setColorFilter(ContextCompat.getColor(img.getContext(), R.color.foodNonVeg), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                img.setColorFilter(ContextCompat.getColor(img.getContext(), R.color.foodEgg), android.graphics.PorterDuff.Mode.SRC_IN);
            }

        } catch (Exception e) {

        }


        // An empty ingredients or description field shows "-". An exception in this block is
        // swallowed, and whatever text was already set stays on screen.
        try {
            nameT.setText("" + model.getProduct_name());
            if (model.getIngredients().equals("")) {
                ing.setText("-");
            } else {
                ing.setText(model.getIngredients());
            }
            if (model.getProduct_description().equals("")) {
                desc.setText("-");
            } else {
                desc.setText(model.getProduct_description());
            }
        } catch (Exception e) {

        }
        try {
            Picasso.get().load(model.getProduct_cover_image()).into((android.widget.ImageView) dialog.findViewById(R.id.img));
        } catch (Exception e) {

        }
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCustomizedClick(ListItemViewModel<ProductResponse.Data.ProductList.Product> model, boolean bool) {
        Log.e("###","click");
        // bool true opens the sheet of this product's cart rows; false opens the variant and
        // option picker.
        setSheetData(model, bool);
    }

    /**
     * Fills and expands one of the two bottom sheets for a product. With bool true, the second
     * sheet lists this product's rows already in the cart, and its add button calls this method
     * again with false. With bool false, the first sheet shows the variants and options, resets
     * the quantity to 1 and installs the add handler that writes a cart row.
     */
    void setSheetData(ListItemViewModel<ProductResponse.Data.ProductList.Product> model, boolean bool) {
        if (FLAG.equals("1")) {
            Segment_id = cellContentsBean.getBusiness_segment_id();
        } else if (FLAG.equals("3")) {
            Segment_id = Integer.parseInt(id);
        } else {
            Segment_id = cellContents.getBusiness_segment_id();
        }


        if (bool) {
            txt_product.setText(model.payload().getProduct_name());
            recyclerViewAdapter2.clearItems();
            recyclerViewAdapter3.notifyDataSetChanged();
            add_new_variant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSheetData(model, false);
                    sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
            // Reads this product's cart rows off the main thread and wraps each one in a
            // FoodVariantItemView. The sheet expands only after they arrive.
            foodDataBaseManager.getFullCartAccordingProductId("FOOD_TABLE_PRODUCTS", Segment_id, model.payload().getProduct_id())
                    .map(new Function<List<ProductsTable>, List>() {
                        @Override
                        public List apply(List<ProductsTable> productsTables) throws Exception {
                            List list = new ArrayList();
                            for (ProductsTable productsTable : productsTables) {
                                list.add(new FoodVariantItemView(productsTable));
                            }
                            return list;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        recyclerViewAdapter3.swapItemsAndNotify(res);
                        recyclerViewAdapter3.notifyDataSetChanged();
                        sheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    });
        } else {
            Log.e("#######","yes....");
            txt_product_option.setText(model.payload().getProduct_name());
            recyclerViewAdapter2.clearItems();
            recyclerViewAdapter2.notifyDataSetChanged();
            // setCount runs before the add handler can read txt_count, so every newly opened sheet
            // starts at quantity 1.
            setCount();
            // The first sheet expands only after the variant list has arrived on the main thread.
            viewModel.getVarientList(model).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        recyclerViewAdapter2.swapItemsAndNotify(res);
                        recyclerViewAdapter2.notifyDataSetChanged();
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    });
            // Add handler. The price is the sum of the selected cells in mandatory variant groups,
            // or the product price when that sum is 0, plus every selected option cell. Example:
            // no priced variant, product price "100", and options "20" and "15" selected give
            // 135.0. A null or empty cell price counts as 0.
            add_variant.setOnClickListener((v) -> {
                        int varient_Id = model.payload().getId();
                        ArrayList<Integer> id_temp = new ArrayList<>();
                        // Set varient Id
                        double price = 0;
                        // varient_Id starts as the product's own id and is overwritten by each
                        // selected cell in a mandatory variant group, so the last one selected is
                        // used.
                        for (int i = 0; i < model.payload().getArr_variant().size(); i++) {
                            if (model.payload().getArr_variant().get(i).isMandatory()) {
                                for (int j = 0; j < model.payload().getArr_variant().get(i).getCell_contents().size(); j++) {
                                    if (model.payload().getArr_variant().get(i).getCell_contents().get(j).isSelected()) {
                                        //select karya jo varient ni id aavse
                                        varient_Id = model.payload().getArr_variant().get(i).getCell_contents().get(j).getId();
                                        price += model.payload().getArr_variant().get(i).getCell_contents().get(j).getPrice() == null ? 0 : model.payload().getArr_variant().get(i).getCell_contents().get(j).getPrice().equals("") ? 0 : Double.parseDouble(model.payload().getArr_variant().get(i).getCell_contents().get(j).getPrice());

                                    }
                                }
                            }
                        }
                        // The base product price applies only when no selected variant carried a
                        // price. Option prices are added on top afterwards.
                        if (price == 0) {
                            if (model.payload().getProduct_price() != null && !model.payload().getProduct_price().equals("")) {
                                price = Double.parseDouble(model.payload().getProduct_price());
                            }
                        }
                        // Set option if any..

                        boolean select = false;
                        String select_option_name = "";
                        // Each option group adds the ids of its selected cells to id_temp and
                        // their titles to select_option_name.
                        for (int i = 0; i < model.payload().getArr_option().size(); i++) {

                            int count = 0;
                            for (int j = 0; j < model.payload().getArr_option().get(i).getCell_contents().size(); j++) {
                                if (model.payload().getArr_option().get(i).getCell_contents().get(j).isSelected()) {
                                    price += model.payload().getArr_option().get(i).getCell_contents().get(j).getPrice() == null ? 0 : model.payload().getArr_option().get(i).getCell_contents().get(j).getPrice().equals("") ? 0 : Double.parseDouble(model.payload().getArr_option().get(i).getCell_contents().get(j).getPrice());
                                    id_temp.add(model.payload().getArr_option().get(i).getCell_contents().get(j).getId());
                                    // A selected title at index 0 starts a new line; any other
                                    // index is joined with a comma. Example: group A picks Cheese
                                    // (index 0) and Olives (index 2), and group B picks Spicy
                                    // (index 0), which gives "Cheese,Olives\nSpicy".
                                    count++;
                                   // setting selected item name
                                    if(j==0){
                                        if(select_option_name.equals("")){
                                            select_option_name=model.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();
                                        }else{
                                            select_option_name=select_option_name+"\n"+model.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();
                                        }
                                    }else{
                                        select_option_name=select_option_name+","+model.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();
                                    }
                                }
                            }

                            // A mandatory group with nothing selected shows a toast and stops the
                            // loop. The handler then returns without writing a row, and the sheet
                            // and its selections stay as they are.
                            if (model.payload().getArr_option().get(i).isMandatory()) {


                                if (count == 0) {
                                    Toast.makeText(this, "Please select mandatory option", Toast.LENGTH_SHORT).show();
                                    select = true;
                                    break;
                                }
                            }
                        }
                        if (select) {
                            return;
                        }
                        // The quantity is read from txt_count, so that text must hold an integer.
                        // The option ids are passed through viewModel.GetStringArray.
                        foodDataBaseManager.addProductsFood(varient_Id, model.payload().getProduct_id(),
                                model.payload().getProduct_name(), model.payload().getProduct_cover_image(), price + "", model.payload().getCurrency(),
                                Integer.parseInt(txt_count.getText().toString()), model.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS",
                                viewModel.GetStringArray(id_temp),select_option_name);
                        // Option selections are cleared after saving, so the next time the sheet
                        // opens no option is selected.
                        for (ProductResponse.Data.ProductList.Product.ArrOptionBean option : model.payload().getArr_option())
                            for (ProductResponse.Data.ProductList.Product.ArrOptionBean.CellContentsBeanX cell : option.getCell_contents())
                                cell.setSelected(false);
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);


            });
        }
    }

    @Override
    public void onRemoveItems() {
        // Collapses the cart-rows sheet when a row reports that it was removed.
        sheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Resets the quantity to 1 and installs new plus and minus listeners in place of the previous
     * ones. Plus adds one, and minus does nothing at 1, so the quantity never falls below 1.
     */
    public void setCount() {
        txt_count.setText("1");
        strCount = 1 + "";
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = Integer.parseInt(txt_count.getText().toString()) + 1;
                txt_count.setText(count + "");
                strCount = count + "";
            }
        });

        img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(txt_count.getText().toString());
                if (count == 1) {
                } else {
                    txt_count.setText(count - 1 + "");
                    strCount = count - 1 + "";
                }
            }
        });
    }

    @Override
    public void onSwitchChange(boolean flag) {
        Log.e("####kk",flag+"");
        // Turns the switch into a filter code, 1 for true and 2 for false. The view model's
        // filterData observer then redraws the list.
        viewModel.setFilter(flag == true ? 1 : 2,flag);
    }
    /**
     * Scrolls the list so the position stored for the tapped category title sits 20 px from the
     * top, then closes the menu. The title is always a key in viewModel.hashMap, because the menu
     * items are built from those keys.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            linearLayoutManager.scrollToPositionWithOffset(viewModel.hashMap.get(item.getTitle()), 20);
            powerMenu.dismiss();

        }
    };

    /**
     * On this screen only the favourite request uses this callback, so every reply turns the heart
     * red. The reply is parsed as Favstore and its message is shown in a toast.
     */
    @Override
    public void onFetchComplete(Object result, String TAG) {

        progressDialog.dismiss();
        fav_location.setImageResource(R.drawable.red_heart);
        Favstore data = SingletonGson.getInstance().fromJson("" + result, Favstore.class);
        Toast.makeText(this, ""+data.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAPIRunningState(int ProgressNotification, String taskName) {

    }

    @Override
    public void onFetchResultZero(String message, String TAG) {

    }
}
