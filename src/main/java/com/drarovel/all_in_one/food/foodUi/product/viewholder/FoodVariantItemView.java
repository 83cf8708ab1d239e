/*
 * Represents one product-variant row of a food list and keeps its add/remove quantity controls in
 * step with the local database manager. The view model holds a ProductsTable payload and the
 * holder_for_variant layout. On bindModel, its inner holder shows the title, price, option, image
 * and stored count. Taps on add or remove write through FoodDataBaseManager instead of changing
 * the display; the display follows only when the manager's product LiveData emits, which the
 * holder observes between onStart and onStop. A count of zero swaps back to the add button and
 * calls the hosting context's OnRemoveItems.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.food.di.components.DaggerItemHolderComponent;
import com.drarovel.all_in_one.food.di.modules.ItemHolderModule;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class FoodVariantItemView extends ListItemViewModel<ProductsTable> {

  @Override
  public ListItemViewHolder<ProductsTable, ListItemViewModel<ProductsTable>> createViewHolder(
          ListItemViewHolder.OnClickListener listener, View itemView)
  {
    return new FoodProductsViewHolder(listener,itemView);
  }

  public FoodVariantItemView(ProductsTable payload) {
    super(payload, R.layout.holder_for_variant);
  }

    /**
     * The holder is also the observer of product updates, so this same instance is registered in
     * onStart and removed in onStop.
     */
    public final class FoodProductsViewHolder extends ListItemViewHolder<ProductsTable, ListItemViewModel<ProductsTable>> implements Observer<FoodDataBaseManager.Product> {


        ImageView dish_type;
        ImageView img_resto;
        TextView dish_name;
        TextView dish_price;
        Button add_product;
        LinearLayout llout_add_remove;
        ImageButton img_add;
        ImageButton img_remove;
        TextView txt_count;
        TextView dish_option;

        @Inject FoodDataBaseManager foodDataBaseManager;

        /**
         * Last count shown by setView; additems and removeitems derive the value they store from
         * it.
         */
        int count;

        OnRemoveItems onRemoveItems;

        void onClick() {
            onClickListener().onClick(itemModel);
        }

        public FoodProductsViewHolder(OnClickListener onClickListener, View itemview) {
            super(onClickListener);
            // Builds a per-holder component from the application's component and injects
            // foodDataBaseManager before any bind uses it.
            DaggerItemHolderComponent.builder().applicationComponent(((MyApplication)itemview.getContext().getApplicationContext())
                    .applicationComponent)
                    .itemHolderModule(new ItemHolderModule(this)).build().inject(this);
            // the hosting context is expected to implement OnRemoveItems
            onRemoveItems = (OnRemoveItems) itemview.getContext();
        }

        @Override
        public void bindModel(ListItemViewModel<ProductsTable> model, int position) {
            super.bindModel(model, position);
            dish_name.setText(model.payload().getProduct_title());
            dish_price.setText(model.payload().getProduct_price());
            dish_option.setText(model.payload().getOption_text());
            Log.e("#########################",model.payload().getOption_text());
            // A stored count of zero also fires onRemoveItems on every such bind, not only after a
            // removal.
            setView(model.payload().getProduct_count());


            // An empty image path hides the image; otherwise Glide loads it resized to 400 by 400
            // pixels.
            if (model.payload().getProduct_image().equals("")){
                img_resto.setVisibility(View.GONE);
            }
            else {
                img_resto.setVisibility(View.VISIBLE);
                Glide.with(img_resto.getContext())
                        .load(model.payload().getProduct_image())
                        .override(400,400)
                        .into(img_resto);
            }


            add_product.setTextColor(add_product.getContext().getResources().getColor(R.color.white));
            add_product.setBackground(add_product.getContext().getResources().getDrawable(R.drawable.button_selector));

            img_add.setBackground(img_add.getContext().getResources().getDrawable(R.drawable.button_selector));
            img_add.setColorFilter(img_add.getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            // Listeners are reattached on each bind so they capture the model currently shown in
            // this recycled holder.
            add_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    additems(model);
                }
            });


            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    additems(model);
                }
            });

            img_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeitems(model);
                }
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            // observeForever has no lifecycle owner, so the observer stays registered until the
            // matching removeObserver in onStop.
            foodDataBaseManager.product.observeForever(this);
        }

        @Override
        public void onStop() {
            super.onStop();
            foodDataBaseManager.product.removeObserver(this);
        }

        /**
         * A zero count resets the add/remove views and notifies the host.
         */
        void setView(int count){
            this.count = count;
            txt_count.setText(""+count);
            if(count == 0){
                llout_add_remove.setVisibility(View.GONE);
                add_product.setVisibility(View.VISIBLE);
                onRemoveItems.onRemoveItems();
            }
            else {
                llout_add_remove.setVisibility(View.VISIBLE);
                add_product.setVisibility(View.GONE);
            }
        }

        /**
         * Writes count plus one for this variant; for example, a shown count of 2 stores 3. The
         * row updates only when the manager emits the new product.
         */
        void additems(ListItemViewModel<ProductsTable> model){
            foodDataBaseManager.addProductsFood(
                    model.payload().getVarient_id(),
                    model.payload().getProduct_id(),
                    model.payload().getProduct_title(),
                    model.payload().getProduct_image(),
                    model.payload().getProduct_price(),
                    model.payload().getCurrency(),
                    count+1,
                    model.payload().getRestaurant_id(),"FOOD_TABLE_PRODUCTS","",""
            );
        }

        /**
         * Passes the current count unchanged, leaving it to removeInServiceTableFood to lower it.
         * The row again waits for the emitted product.
         */
        void removeitems(ListItemViewModel<ProductsTable> model){
            foodDataBaseManager.removeInServiceTableFood(
                    model.payload().getVarient_id(),
                    count,
                    model.payload().getRestaurant_id(),"FOOD_TABLE_PRODUCTS",
                    model.payload().getProduct_id()
            );
        }


        @Override
        public void onChanged(FoodDataBaseManager.Product product) {
            if (product != null) {
                // Every started holder observes the same LiveData, so emissions for other variants
                // are ignored here. A null emission instead resets every observing row to zero.
                if(product.id == itemModel.payload().getVarient_id()){
                    setView(product.count);
                }
            }
            else {
                setView(0);
            }
        }
    }


    /**
     * Implemented by the hosting context, which the holder casts from its item view's context.
     */
    public interface OnRemoveItems{
        void onRemoveItems();
    }


}
