/*
 * Shows one page of grocery products for a sub-category, with a bar that sums up the cart.
 * setupView binds the views, reads the arguments bundle, asks the view model for the product list
 * and asks the database manager for cart totals. bindObserver then feeds the list into the adapter
 * and the totals into the cart bar, and shows or hides the progress bar by fetch status. Tapping a
 * product opens a description dialog. The cart button reads the whole cart table, turns it into
 * JSON and opens GroceryCartActivity with it.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import android.app.Dialog;
import android.content.Intent;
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

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.grocery.base.GroceryBaseFragment;
import com.drarovel.all_in_one.grocery.data.remote.model.ProductsModel;
import com.drarovel.all_in_one.grocery.data.remote.request.SubcategoryRequest;
import com.drarovel.all_in_one.grocery.di.components.GroceryFragmentComponent;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsFragment extends GroceryBaseFragment<ProductsViewModel> implements RecyclerViewAdapter.OnItemClickListener {

    /**
     * These are the argument keys. ProductPagerAdapter stores the business segment id under
     * ARG_OBJECT2, whose key string is "category_id", and the sub-category or category id under
     * ARG_OBJECT1.
     */
    public static final String ARG_OBJECT = "segment_id";
    public static final String  ARG_OBJECT1 = "sub_category_id";
    public static final String ARG_OBJECT2 = "category_id";
    public static final String ARG_OBJECT3 = "selectedAddress";
    public static final String ARG_OBJECT4 = "slug";

    RecyclerView rv_list;

    ProgressBar progress_bar;

    TextView txt_price;

    TextView txt_quantity;

    TextView btn_cart;

    RelativeLayout llout_viewCart;

    @Inject
    LinearLayoutManager linearLayoutManager;

    RecyclerViewAdapter recyclerViewAdapter;


    Bundle args;
    @Inject
    FoodDataBaseManager foodDataBaseManager;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ProductsFragment() {

    }

    @Override
    protected int provideId()
    {
        return R.layout.fragment_products;
    }




    @Override
    protected void setupView(View view, Bundle savedInstanceState) {
        // Binding must come first, because every view field used below is null until then.
        ButterKnife.bind(ProductsFragment.this, view);
        // The arguments bundle must be present, since later reads call it directly; it is kept for
        // onCartClick too.
        args = getArguments();
        rv_list.setLayoutManager(linearLayoutManager);
        recyclerViewAdapter=new RecyclerViewAdapter(this);
        rv_list.setAdapter(recyclerViewAdapter);
        // A missing slug falls back to GROCERY, so the cart table name below becomes
        // TABLE_FOR_GROCERY.
        slug=args.getString(ARG_OBJECT4);

        if(slug==null)
        {
            slug="GROCERY";
        }

        // The request takes the segment id, the sub-category id and the business segment id, in
        // that order; results come back through viewModel.dataResponse and viewModel.status.
        viewModel.fetchDataIfNecessary(new SubcategoryRequest(
                args.getInt(ARG_OBJECT),
                args.getInt(ARG_OBJECT1),
                args.getInt(ARG_OBJECT2)
                ),slug);


        try {

            // Uses the same table and business segment id as onCartClick; any exception is
            // ignored, so view setup still finishes.
            foodDataBaseManager.getTotalCount_Price("TABLE_FOR_"+slug,args.getInt(ARG_OBJECT2));

        } catch (Exception e) {

        }

    }

    @Override
    protected void getDependancies(GroceryFragmentComponent groceryFragmentComponent) {
        groceryFragmentComponent.injection(this);
    }

    private String slug;
    @Override
    protected void bindObserver() {
        super.bindObserver();

        // Each list that arrives fully replaces what the adapter shows.
        viewModel.dataResponse.observe(this, new Observer<List<ListItemViewModel>>() {
            @Override
            public void onChanged(List<ListItemViewModel> listItemViewModels) {

                Log.e("####p",""+listItemViewModels.size());

                recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
            }
        });

        // ------------  show total cart value

        foodDataBaseManager.total_count.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A count of zero hides the cart bar. Any other count shows it and slides it up
                // into place from one bar height below, over 500 ms.
                if (integer==0)
                {
                    llout_viewCart.setVisibility(View.GONE);
                }
                else
                {
                    llout_viewCart.setVisibility(View.VISIBLE);
                    TranslateAnimation animate = new TranslateAnimation(0,0,llout_viewCart.getHeight(),0);
                    animate.setDuration(500);
                    llout_viewCart.startAnimation(animate);

                }

                // The count text is set in both cases; for example, 3 gives "3 " followed by the
                // items_cart string.
                txt_quantity.setText(integer+" "+getContext().getString(R.string.items_cart));
            }
        });

        foodDataBaseManager.total_price.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String price) {
                txt_price.setText(""+price);
            }
        });

        viewModel.status.observe(this, new Observer<Status>() {
            @Override
            public void onChanged(Status status) {

                // Only COMPLETED and FETCHING change the progress bar; any other status leaves it
                // as it is.
                if (status.equals(Status.COMPLETED))
                {
                    progress_bar.setVisibility(View.GONE);
                }
                else if(status.equals(Status.FETCHING))
                {
                    progress_bar.setVisibility(View.VISIBLE);
                }
            }
        });

    }



    @Override
    public void onItemClick(ListItemViewModel model) {
            // Every item in this list must carry a ProductsModel.DataBean payload, or this cast
            // throws ClassCastException.
            showDialog((ProductsModel.DataBean)model.payload());
    }





    void onCartClick()
    {
// Reads every cart row for the current slug's table and business segment off the main thread and
// maps each row to an object with its variant id and count. It then opens the cart screen on the
// main thread. For example, rows with variant 7 count 2 and variant 9 count 1 give
// [{"product_variant_id":7,"quantity":2},{"product_variant_id":9,"quantity":1}].
foodDataBaseManager.getFullCart("TABLE_FOR_"+slug,args.getInt(ARG_OBJECT2)).
        map(new io.reactivex.functions.Function<List<ProductsTable>, JSONArray>() {
    @Override
    public JSONArray apply(List<ProductsTable> productsTables) throws Exception {
        JSONArray jsonArray=new JSONArray();
        for(ProductsTable p:productsTables)
        {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("product_variant_id",p.getVarient_id());
            jsonObject.put("quantity",p.getProduct_count());

            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }
})
.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<JSONArray>() {
            @Override
            public void accept(JSONArray jsonArray) throws Exception {
                Log.e("####",jsonArray.toString());
                // The business segment id is sent as a string under the key bussiness_segment_id;
                // the other values are sent as stored in the arguments.
                startActivity(new Intent(getContext(), GroceryCartActivity.class)
                        .putExtra("segment_id",args.getInt(ARG_OBJECT))
                        .putExtra("products",jsonArray.toString()).
                        putExtra("slug",slug)
                        .putExtra("bussiness_segment_id",""+args.getInt(ARG_OBJECT2))
                        .putExtra("delivery_address",args.getSerializable(ARG_OBJECT3))
                );

            }
        });
    }


    /**
     * Builds a centred, translucent dialog with the product's title, ingredients, description and
     * image, which closes when its ok button is tapped.
     */
    void showDialog(ProductsModel.DataBean model) {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_for_description);

        TextView txt_description=(TextView) dialog.findViewById(R.id.txt_description);
        TextView txt_ingredients=(TextView) dialog.findViewById(R.id.txt_ingredients);
        TextView txtName=(TextView) dialog.findViewById(R.id.txtName);
        // Joining with an empty string shows a null title as the text null.
        txtName.setText(""+model.getTitle());
        // A null or empty ingredients or description shows "-".
        if(model.getIngredients()==null || model.getIngredients().equals(""))
        {
            txt_ingredients.setText("-");
        }
        else
        {
            txt_ingredients.setText(model.getIngredients());
        }

        if(model.getProduct_description()==null || model.getProduct_description().equals(""))
        {
            txt_description.setText("-");
        }
        else
        {
            txt_description.setText(model.getProduct_description());
        }

        ImageView img=(ImageView)dialog.findViewById(R.id.img);
            // Glide loads the image into the dialog's image view in the background.
            Glide.with(getContext()).load(model.getImage()).into(img);


        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dialog.dismiss();
           }
       });

        dialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the list no longer holds the adapter, which in turn holds this fragment as
        // its click listener.
        rv_list.setAdapter(null);
    }
}
