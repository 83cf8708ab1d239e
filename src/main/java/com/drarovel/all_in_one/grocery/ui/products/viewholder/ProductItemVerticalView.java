/*
 * A list row model for one grocery product and its view holder. The holder shows the product's
 * image, title, weight unit, price and optional discounted price. It lets the user add the product
 * to, or remove it from, a local cart table named "TABLE_FOR_" plus the slug. On bind the holder
 * reads the stored count from FoodDataBaseManager, and taps write count plus one or a removal
 * through that same manager. Between onStart and onStop the holder observes the manager's shared
 * product LiveData. It refreshes its count only when the changed product's id matches its own.
 */
package com.drarovel.all_in_one.grocery.ui.products.viewholder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.model.ProductsModel;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryItemHolderComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryItemModule;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class ProductItemVerticalView extends ListItemViewModel<ProductsModel.DataBean> {

    /**
     * Given at construction and copied into every holder this row creates; it picks the cart
     * table.
     */
    String slug;

    @Override
    public ListItemViewHolder<ProductsModel.DataBean, ListItemViewModel<ProductsModel.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener, itemView,slug);
    }

    public ProductItemVerticalView(ProductsModel.DataBean payload,String slug) {
        // Every product row uses the same layout, holder_item_product_hor_grocery.
        super(payload, R.layout.holder_item_product_hor_grocery);
        this.slug=slug;
    }


    /**
     * Every holder observes the same shared product LiveData, so each change reaches all active
     * holders, and onChanged filters by product id.
     */
    public final class ItemViewHolder
            extends ListItemViewHolder<ProductsModel.DataBean, ListItemViewModel<ProductsModel.DataBean>>
            implements Observer<FoodDataBaseManager.Product> {

        ImageView img_add, img_remove, img;
        Button add_product;
        TextView txtName, txtQuantity, txtAmount, txt_count, discounted_amount;
        /**
         * The last count shown. additems writes count plus one and removeitems passes count as is,
         * so this value must match the table before a tap.
         */
        int count;
        /**
         * Recomputed on each additems call from whether the payload's discount is non-null.
         */
        boolean dis;
        double discountedAmount;
        Group add_remove_btn_group;
        String slug;

        @Inject
        FoodDataBaseManager foodDataBaseManager;

        public ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener,View itemView,String slug) {
            super(onClickListener);
            this.slug=slug;
            // Injection runs inside the constructor because bindModel uses foodDataBaseManager
            // right away. The item view's application context must be a MyApplication so the
            // component can be built.
            DaggerGroceryItemHolderComponent.builder()
                    .applicationComponent(((MyApplication)itemView.getContext().getApplicationContext()).applicationComponent)
                    .groceryItemModule(new GroceryItemModule(this))
                    .build()
                    .injection(this);

        }

        @Override
        public void onStart() {
            super.onStart();
            // observeForever is not tied to a lifecycle owner, so only the removeObserver call in
            // onStop ends the updates.
            foodDataBaseManager.product.observeForever(this);
        }

        @Override
        public void onStop() {
            super.onStop();
            foodDataBaseManager.product.removeObserver(this);
        }

        @Override
        public void bindModel(ListItemViewModel<ProductsModel.DataBean> itemModel, int position) {
            super.bindModel(itemModel, position);
            // An empty image string hides the image view; any other value makes it visible and has
            // Glide load it.
            if (itemModel.payload().getImage().equals("")){
                img.setVisibility(View.GONE);
            }else {
                img.setVisibility(View.VISIBLE);
                Glide.with(img.getContext()).load(itemModel.payload().getImage()).into(img);
            }

            // Both branches set visibility and background, so no look from an earlier binding of
            // this holder carries over.
            if (!itemModel.payload().getDiscounted_price().equals("")){
                discounted_amount.setVisibility(View.VISIBLE);
                txtAmount.setBackground(txtAmount.getContext().getResources().getDrawable(R.drawable.strick_through_text));
                discounted_amount.setText(itemModel.payload().getCurrency()+" "+itemModel.payload().getDiscounted_price());
            }else{
                discounted_amount.setVisibility(View.GONE);
                txtAmount.setBackground(null);
            }
            txtName.setText(itemModel.payload().getTitle());
            txtQuantity.setText("" + itemModel.payload().getWeight_unit());
            // For example, currency "$" and price "12.50" give "$ 12.50".
            String amount = itemModel.payload().getCurrency() + " " + itemModel.payload().getPrice();
            txtAmount.setText(amount);

            // For example, slug "grocery" reads the count from "TABLE_FOR_grocery", and a missing
            // row would have to come back as 0 to show the single add button.
            setView(foodDataBaseManager.getProductCountById(itemModel.payload().getId(), "TABLE_FOR_"+slug));
            // Available products get primary colours and add listeners. Unavailable ones get grey
            // styling and null listeners, so taps on add do nothing. The remove button is wired in
            // both cases.
            if (itemModel.payload().isProduct_availability()){
                add_product.setTextColor(add_product.getContext().getResources().getColor(R.color.colorPrimary));
                add_product.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_grocery_selector));
                img_add.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_grocery_selector));
                img_add.setColorFilter(img_add.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

                add_product.setOnClickListener(view -> {
                    additems(itemModel);
                });
                img_add.setOnClickListener(view -> {
                    additems(itemModel);
                });
            }else {
                add_product.setTextColor(add_product.getContext().getResources().getColor(R.color.light_gray));
                add_product.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_grocery_unselector));
                img_add.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_grocery_unselector));
                img_add.setColorFilter(img_add.getContext().getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
                add_product.setOnClickListener(null);
                img_add.setOnClickListener(null);
            }
            img_remove.setOnClickListener(view -> {
                removeitems(itemModel);
            });

            // An image tap hands the whole row model to the list's click listener.
            img.setOnClickListener(view -> onClickListener().onClick(itemModel));
        }

        /**
         * A count of 0 shows only the add button. Any other count, such as 2, hides that button
         * and shows the plus and minus group with "2".
         */
        void setView(int count){
            this.count = count;
            txt_count.setText("" + count);
            if (count == 0) {
                add_product.setVisibility(View.VISIBLE);
                add_remove_btn_group.setVisibility(View.GONE);
            } else {
                add_remove_btn_group.setVisibility(View.VISIBLE);
                add_product.setVisibility(View.GONE);
            }
        }

        /**
         * Writes the product with count plus one, priced at the discounted price when
         * getDiscount() is non-null and at the regular price otherwise. This method does not
         * change count or the views itself; they update only through onChanged or the next
         * bindModel.
         */
        void additems(ListItemViewModel<ProductsModel.DataBean> itemModel){

            if(itemModel.payload().getDiscount() != null){
                dis = true;
            }else {
                dis = false;
            }
            // With manage_inventory equal to 1, the stored count is compared with stock. For
            // example, with stock 5, a count of 5 shows the out-of-stock toast and writes nothing,
            // while a count of 3 writes 4. Without inventory management there is no limit.
            if (itemModel.payload().getManage_inventory() ==1) {
                if (itemModel.payload().getStock_quantity() == count) {
                    Toast.makeText(img.getContext(), img.getContext().getString(R.string.out_of_stock), Toast.LENGTH_SHORT).show();
                } else {
                    if(dis){
                        foodDataBaseManager.addProducts(itemModel.payload().getId(), itemModel.payload().getProduct_id(),
                                itemModel.payload().getTitle(), itemModel.payload().getImage(), itemModel.payload().getDiscounted_price(),
                                itemModel.payload().getCurrency(), count + 1, itemModel.payload().getStore_id(),
                                "TABLE_FOR_"+slug,"","");
                    }else {
                        foodDataBaseManager.addProducts(itemModel.payload().getId(), itemModel.payload().getProduct_id(),
                                itemModel.payload().getTitle(), itemModel.payload().getImage(), itemModel.payload().getPrice(),
                                itemModel.payload().getCurrency(), count + 1, itemModel.payload().getStore_id(),
                                "TABLE_FOR_"+slug,"","");
                    }
                }
            }else {
                if(dis){
                    foodDataBaseManager.addProducts(itemModel.payload().getId(), itemModel.payload().getProduct_id(),
                            itemModel.payload().getTitle(), itemModel.payload().getImage(), itemModel.payload().getDiscounted_price(),
                            itemModel.payload().getCurrency(), count + 1, itemModel.payload().getStore_id(),
                            "TABLE_FOR_"+slug,"","");
                }else {
                    foodDataBaseManager.addProducts(itemModel.payload().getId(), itemModel.payload().getProduct_id(),
                            itemModel.payload().getTitle(), itemModel.payload().getImage(), itemModel.payload().getPrice(),
                            itemModel.payload().getCurrency(), count + 1, itemModel.payload().getStore_id(),
                            "TABLE_FOR_"+slug,"","");
                }
            }

        }

        void removeitems(ListItemViewModel<ProductsModel.DataBean> itemModel){
            // Passes the current count, product id, store id and table; the new count is worked
            // out inside the manager.
            foodDataBaseManager.removeInServiceTable(itemModel.payload().getId(), count, itemModel.payload().getStore_id(),
                    "TABLE_FOR_"+slug);
        }

        @Override
        public void onChanged(FoodDataBaseManager.Product product) {
            if (product!=null){
                if (product.id==itemModel.payload().getId()){
                    setView(product.count);
                }
            }else {
                setView(0);
            }
        }
    }
}
