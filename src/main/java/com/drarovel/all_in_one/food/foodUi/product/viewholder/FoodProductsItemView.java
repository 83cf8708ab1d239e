/*
 * Shows one menu product as a list row with its food-type marker, price, optional discounted
 * price, cover image and a cart control, and keeps the shown cart quantity in step with the local
 * food cart database. The holder gets FoodDataBaseManager by Dagger injection and the OnCustomized
 * callback from the row's context. bindModel reads the current count from the FOOD_TABLE_PRODUCTS
 * table and wires the add and remove buttons. additems and removeitems write to that table, or
 * hand products with options or variants to OnCustomized. Between onStart and onStop the holder
 * observes the database's product LiveData, and onChanged refreshes the count.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.drarovel.all_in_one.food.di.components.DaggerItemHolderComponent;
import com.drarovel.all_in_one.food.di.modules.ItemHolderModule;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class FoodProductsItemView extends ListItemViewModel<ProductResponse.Data.ProductList.Product> {

    public FoodProductsItemView(ProductResponse.Data.ProductList.Product payload) {
        super(payload, R.layout.holder_for_menu_items);
    }

    @Override
    public ListItemViewHolder<ProductResponse.Data.ProductList.Product, ListItemViewModel<ProductResponse.Data.ProductList.Product>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View root) {
        return new FoodProductsViewHolder(onClickListener, root);
    }

    /**
     * Implemented by the context that hosts the row; isAdded tells whether FOOD_TABLE_PRODUCTS
     * already holds at least one of the product.
     */
    public interface OnCustomized {
        void onCustomizedClick(ListItemViewModel<ProductResponse.Data.ProductList.Product> model, boolean isAdded);
    }

    public final class FoodProductsViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product, ListItemViewModel<ProductResponse.Data.ProductList.Product>> implements Observer<FoodDataBaseManager.Product> {

        ImageView dish_type;

        ImageView img_resto;

        CardView cardViewImage;

        TextView dish_name;

        TextView dish_price;

        Button add_product;

        LinearLayout llout_add_remove;

        Button img_add;

        Button img_remove;

        TextView txt_count;

        RelativeLayout llout;

        TextView discounted_amount;

        /**
         * Quantity of this product in the cart as last passed to setView; additems adds one to it
         * and removeitems passes it unchanged to the database.
         */
        int count;

        String amount = "";

        @Inject
        FoodDataBaseManager foodDataBaseManager;
        OnCustomized onCustomized;
        View itemView;

        /**
         * The root's context must implement OnCustomized, or the cast throws ClassCastException;
         * the application context must be MyApplication, whose applicationComponent supplies the
         * injected FoodDataBaseManager.
         */
        public FoodProductsViewHolder(OnClickListener onClickListener, View root) {
            super(onClickListener);
            DaggerItemHolderComponent.builder()

                    .applicationComponent(((MyApplication) root.getContext().getApplicationContext()).applicationComponent)
                    .itemHolderModule(new ItemHolderModule(this))
                    .build().inject(this);
            onCustomized = (OnCustomized) root.getContext();
            itemView = root;


        }

        boolean dis;
        Double discountedAmount;

        @Override
        public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product> model, int position) {
            super.bindModel(model, position);


            // Food type 1 tints the marker with foodVeg, 2 with foodNonVeg, and any other value,
            // for example 0 or 3, with foodEgg.
            if (model.payload().getFood_type() == 1) {
                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodVeg), PorterDuff.Mode.SRC_IN);
            } else if (model.payload().getFood_type() == 2) {


                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodNonVeg), PorterDuff.Mode.SRC_IN);
            } else {
                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodEgg), PorterDuff.Mode.SRC_IN);


            }

            // A non-empty discounted price is shown beside the regular price, which gets the
            // strick_through_text background: with price 10, discount 8 and USD, the rows read USD
            // 10 and USD 8. A null discounted price throws here, is ignored, and both views keep
            // their state from the previous bind.
            try {
                if (!model.payload().getDiscounted_price().equals("")) {
                    discounted_amount.setVisibility(View.VISIBLE);
                    dish_price.setBackground(dish_price.getContext().getResources().getDrawable(R.drawable.strick_through_text));
                    discounted_amount.setText(model.payload().getCurrency() + " " + model.payload().getDiscounted_price());

                } else {
                    // A strike-through background set on an earlier bind is cleared along with the
                    // paint flags.
                    dish_price.setPaintFlags(0);
                    dish_price.setBackground(null);
                    discounted_amount.setVisibility(View.GONE);
                }
            } catch (Exception e) {}
            dish_name.setText(model.payload().getProduct_name());
            dish_price.setText(model.payload().getCurrency() + " " + model.payload().getProduct_price());



            // The count is read from the database on every bind rather than from the payload, so a
            // recycled holder shows the quantity for its new product.
            setView(foodDataBaseManager.getProductCountByProductId(model.payload().getProduct_id(), "FOOD_TABLE_PRODUCTS"));


            // An empty cover image hides both the image and its card; otherwise Glide loads the
            // image scaled to 600 by 600 pixels.
            if (model.payload().getProduct_cover_image().equals("")) {
                img_resto.setVisibility(View.GONE);
                cardViewImage.setVisibility(View.GONE);

            } else {
                cardViewImage.setVisibility(View.VISIBLE);
                img_resto.setVisibility(View.VISIBLE);

                Glide.with(img_resto.getContext())
                        .load(model.payload().getProduct_cover_image())

                        .override(600, 600)
                        .into(img_resto);
            }

            // Unavailable products get no click listeners; listeners from an earlier bind of a
            // recycled holder are removed.
            if (model.payload().isProduct_availability()) {
                add_product.setTextColor(add_product.getContext().getResources().getColor(R.color.colorPrimary));
                add_product.setOnClickListener(v -> {
                    additems(model);
                });
                img_add.setOnClickListener(v -> {
                    additems(model);
                });
            } else {
                add_product.setTextColor(add_product.getContext().getResources().getColor(R.color.light_gray));
                add_product.setOnClickListener(null);
                img_add.setOnClickListener(null);
                add_product.setBackground(add_product.getContext().getResources().getDrawable(R.drawable.button_grocery_unselector));
                img_add.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_grocery_unselector));
            }

            // Remove is wired whatever the availability, so an unavailable product that is already
            // in the cart can still be reduced.
            img_remove.setOnClickListener(v -> {
                removeitems(model);
            });


        }


        /**
         * Reached through the debounced click on llFoodItem; passes the bound model to the list's
         * click listener.
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }


        @Override
        public void onStart() {
            super.onStart();
            // observeForever is not tied to a lifecycle, so only the removeObserver in onStop
            // stops this holder from getting updates; each onStart must be paired with an onStop.
            foodDataBaseManager.product.observeForever(this);
        }

        @Override
        public void onStop() {
            super.onStop();
            foodDataBaseManager.product.removeObserver(this);
        }

        /**
         * Count 0 shows only the add button; any other count, for example 3, shows the plus and
         * minus controls with 3 between them.
         */
        void setView(int count) {
            this.count = count;
            txt_count.setText("" + count);
            if (count == 0) {
                add_product.setVisibility(View.VISIBLE);
                llout_add_remove.setVisibility(View.GONE);
            } else {
                llout_add_remove.setVisibility(View.VISIBLE);
                add_product.setVisibility(View.GONE);
            }

        }

        /**
         * additems never calls setView, so the shown count changes only when onChanged or a later
         * bind reads the database again.
         */
        void additems(ListItemViewModel<ProductResponse.Data.ProductList.Product> model) {
            if (model.payload().getArr_option().size() == 0 && model.payload().getArr_variant().size() == 0) {

                // This check only writes a log entry and does not change what happens next.
                if(foodDataBaseManager.userExist("FOOD_TABLE_PRODUCTS",model.payload().getRestaurant_id())){

                    Log.d("Hello","exist");
                }else {
                    Log.d("Hello","no_exist");
                }


                // dis is true when there is no discounted price, and then the regular product
                // price is stored; otherwise the discounted price is stored.
                if(model.payload().getDiscounted_price() == null || model.payload().getDiscounted_price().equals("")){
                    dis=true;
                }else {
                    dis=false;
                }

                // When inventory is managed, reaching the stock quantity blocks the add: with
                // stock 5 and count 5 a toast says out of stock, and with count 4 the product is
                // stored with quantity 5.
                if (model.payload().getManage_inventory() == 1) {
                    if (model.payload().getStock_quantity() == count) {
                        Toast.makeText(img_add.getContext(), img_add.getContext().getString(R.string.out_of_stock), Toast.LENGTH_SHORT).show();
                    } else {
                        if(dis) {

                            // count + 1 is the quantity handed to the database, so going from 2 to
                            // 3 passes 3.
                            foodDataBaseManager.addProductsFood(model.payload().getId(), model.payload().getProduct_id(), model.payload().getProduct_name(), model.payload().getProduct_cover_image(), model.payload().getProduct_price(), model.payload().getCurrency()
                                    , count + 1, model.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS", "", "");                    }
                        else {

                            foodDataBaseManager.addProductsFood(model.payload().getId(), model.payload().getProduct_id(), model.payload().getProduct_name(), model.payload().getProduct_cover_image(), model.payload().getDiscounted_price(), model.payload().getCurrency()
                                    , count + 1, model.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS", "", "");
                        }
                    }
                } else {
                    if(dis) {

                        foodDataBaseManager.addProductsFood(model.payload().getId(), model.payload().getProduct_id(), model.payload().getProduct_name(), model.payload().getProduct_cover_image(), model.payload().getProduct_price(), model.payload().getCurrency()
                                , count + 1, model.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS", "", "");                    }
                    else {

                        foodDataBaseManager.addProductsFood(model.payload().getId(), model.payload().getProduct_id(), model.payload().getProduct_name(), model.payload().getProduct_cover_image(), model.payload().getDiscounted_price(), model.payload().getCurrency()
                                , count + 1, model.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS", "", "");
                    }
                }

            } else {
                // isAdded is false when the cart has none of this product and true otherwise.
                if (foodDataBaseManager.getProductCountByProductId(model.payload().getProduct_id(), "FOOD_TABLE_PRODUCTS") == 0) {
                    onCustomized.onCustomizedClick(model, false);
                } else {

                    onCustomized.onCustomizedClick(model, true);
                }
            }

        }


        /**
         * A plain product is reduced in the database using the current count. A product with
         * options or variants opens OnCustomized with isAdded true only when the cart holds some
         * of it; when it holds none, nothing happens.
         */
        void removeitems(ListItemViewModel<ProductResponse.Data.ProductList.Product> model) {
            if (model.payload().getArr_option().size() == 0 && model.payload().getArr_variant().size() == 0) {
                foodDataBaseManager.removeInServiceTableFood(model.payload().getId(), count, model.payload().getRestaurant_id(),
                        "FOOD_TABLE_PRODUCTS", model.payload().getProduct_id());
            } else {
                if (foodDataBaseManager.getProductCountByProductId(model.payload().getProduct_id(), "FOOD_TABLE_PRODUCTS") != 0) {
                    onCustomized.onCustomizedClick(model, true);
                }
            }
        }

        /**
         * Runs on every observing holder for each emission. A null product sets each observing
         * holder's count to 0; a non-null one updates only the holder whose product id matches,
         * reading the count again from FOOD_TABLE_PRODUCTS instead of taking it from the emitted
         * object.
         */
        @Override
        public void onChanged(FoodDataBaseManager.Product product) {
            if (product != null) {
                if (product.product_id == itemModel.payload().getProduct_id()) {
                    Log.e("%%%%%%%%%%%%%%%", "" + itemModel.payload().getId());
                    Log.e("%%%%%%%%%%%%%%%", "" + foodDataBaseManager.getProductCountByProductId(itemModel.payload().getProduct_id(), "FOOD_TABLE_PRODUCTS"));
                    setView(foodDataBaseManager.getProductCountByProductId(itemModel.payload().getProduct_id(), "FOOD_TABLE_PRODUCTS"));
                }
            } else {
                setView(0);
            }
        }
    }
}
