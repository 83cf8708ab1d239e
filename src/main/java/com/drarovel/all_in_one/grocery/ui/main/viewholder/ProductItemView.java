/*
 * Shows one grocery product cell with a cart counter. The counter is kept in a local table whose
 * name is "TABLE_FOR_" plus the slug given to the row model. The holder's constructor builds a
 * Dagger component to get a FoodDataBaseManager. On bind, the holder shows the image, name, weight
 * unit and currency-prefixed price, then reads the stored count for the product id; setView uses
 * that count to show either the buy-once label or the add/remove controls. Add and remove taps
 * write the new count through the manager. Between onStart and onStop, the holder observes the
 * manager's product LiveData, and onChanged redraws the counter when a change concerns its own
 * product.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryItemHolderComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryItemModule;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class ProductItemView extends ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> {
    /**
     * Suffix of the local table name; every count read and write for this row uses "TABLE_FOR_" +
     * slug, so models built with different slugs keep separate counts.
     */
    String slug;

    public ProductItemView(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean payload, String slug) {
        super(payload, R.layout.hoder_item_product_grocery);
        this.slug=slug;
    }


    @Override
    public ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>
    createViewHolder(ListItemViewHolder.OnClickListener eventListener, View view) {
        return new ItemViewHolder(eventListener, view, slug);
    }


    public static final class ItemViewHolder extends ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> implements Observer<FoodDataBaseManager.Product> {
        /**
         * Set during the constructor's injection call by
         * ProductItemView_ItemViewHolder_MembersInjector; bindModel, onStart, onStop and the
         * add/remove handlers all rely on it being non-null.
         */
        @Inject
        FoodDataBaseManager foodDataBaseManager;
        CardView root;
        ImageView img;
        TextView txtName;
        TextView txtQuantity;
        TextView txtAmount;
        TextView txt_count;
        TextView buy_once;
        ImageView img_add;
        ImageView img_remove;
        LinearLayout llout_add_remove;
        /**
         * Last count passed to setView; additems writes count + 1 and removeitems passes count, so
         * taps act on the value most recently shown.
         */
        int count;

        String slug;
        public ItemViewHolder(OnClickListener eventListener, View view, String slug)
        {
            super(eventListener);
            this.slug=slug;
            // The cast requires the view's application context to be a MyApplication, whose
            // application component supplies the dependencies for the holder's component.
            DaggerGroceryItemHolderComponent
                    .builder()
                    .applicationComponent(((MyApplication) view.getContext().getApplicationContext()).applicationComponent)
                    .groceryItemModule(new GroceryItemModule(this))
                    .build()
                    .injection(this);
        }

        public void bindModel(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> model, int position) {
            Log.e("#####","#####");
            super.bindModel(model, position);
            Glide.with(img.getContext()).load(model.payload().getImage()).into(img);

            txtName.setText(model.payload().getTitle());
            // Concatenating with "" makes the argument a String, so setText shows it as text even
            // if the weight unit is numeric instead of treating it as a resource id.
            txtQuantity.setText(model.payload().getWeight_unit()+ "");
            txtAmount.setText(model.payload().getCurrency() + " " +model.payload().getPrice());

            // The starting counter comes from the local table, not from the payload, so a product
            // already in the cart shows its stored count when the row is bound.
            setView(foodDataBaseManager.getProductCountById(model.payload().getId(),"TABLE_FOR_"+slug));

            // Unavailable products get gray styling and no add listeners, so neither the label nor
            // the add icon can add them; the remove and root listeners below are set in both
            // cases.
            if(model.payload().isProduct_availability()){
                buy_once.setTextColor(buy_once.getContext().getResources().getColor(R.color.colorPrimary));
                img_add.setBackground(buy_once.getContext().getResources().getDrawable(R.drawable.button_grocery_selector));
                img_add.setColorFilter(buy_once.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);


                buy_once.setOnClickListener(view -> additems(model));
                img_add.setOnClickListener(view -> additems(model));
            }else{
                buy_once.setTextColor(buy_once.getContext().getResources().getColor(R.color.light_gray));
                img_add.setBackground(buy_once.getContext().getResources().getDrawable(R.drawable.button_grocery_unselector));
                img_add.setColorFilter(buy_once.getContext().getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
                // Holders are recycled, so the listeners have to be cleared: a holder that last
                // showed an available product would otherwise keep its add handlers.
                buy_once.setOnClickListener(null);
                img_add.setOnClickListener(null);
            }




            img_remove.setOnClickListener(view -> removeitems(model));

            // A root tap hands this bind's model to the listener supplied at construction.
            root.setOnClickListener(view -> onClickListener().onClick(model));


        }

        @Override
        public void onStart() {
            super.onStart();
            // observeForever has no lifecycle owner, so the call must be paired with
            // removeObserver in onStop; without it the manager's LiveData would keep notifying,
            // and keep a reference to, this holder.
            foodDataBaseManager.product.observeForever(this);
        }

        @Override
        public void onStop() {
            super.onStop();
            foodDataBaseManager.product.removeObserver(this);
        }

        /**
         * Example: count 0 shows buy_once and hides the add/remove row; count 3 puts "3" in
         * txt_count, shows the add/remove row and hides buy_once.
         */
        void setView(int count) {
            this.count = count;
            // count + "" passes a String; passing the bare int would make setText look it up as a
            // string resource id.
            txt_count.setText(count + "");

            if (count == 0) {
                buy_once.setVisibility(View.VISIBLE);
                llout_add_remove.setVisibility(View.GONE);
            } else {
                llout_add_remove.setVisibility(View.VISIBLE);
                buy_once.setVisibility(View.GONE);
            }

        }

        void additems(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> model){
            // With inventory managed (flag 1), an add is refused with an out-of-stock toast once
            // count equals the stock quantity; for example, stock 5 and count 4 writes 5, while
            // count 5 blocks the sixth unit. Any other flag value adds without a limit.
            if (model.payload().getManage_inventory() == 1) {
                if (model.payload().getStock_quantity() != count) {
                    // The count written is the new total, count + 1, not an increment; setView is
                    // not called here, so the visible counter changes only when onChanged or a
                    // rebind sees the new value.
                    foodDataBaseManager.addProducts(model.payload().getId(), model.payload().getProduct_id(),
                            model.payload().getTitle(), model.payload().getImage(), model.payload().getPrice(),model.payload().getCurrency(), count + 1,
                            model.payload().getBusiness_segment_id(),
                            "TABLE_FOR_"+slug,"","");
                } else {
                    Toast.makeText(img.getContext(), img.getContext().getString(R.string.out_of_stock), Toast.LENGTH_SHORT).show();
                }
            } else {
                foodDataBaseManager.addProducts(model.payload().getId(), model.payload().getProduct_id(),
                        model.payload().getTitle(), model.payload().getImage(), model.payload().getPrice(),model.payload().getCurrency(), count + 1,
                        model.payload().getBusiness_segment_id(),
                        "TABLE_FOR_"+slug,"","");
            }
        }

        void removeitems(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> model){
            // Passes the current count rather than count - 1; applying the decrement is left to
            // removeInServiceTable.
            foodDataBaseManager.removeInServiceTable(model.payload().getId(),  count,
                    model.payload().getBusiness_segment_id(),
                    "TABLE_FOR_"+slug);

        }

        @Override
        public void onChanged(FoodDataBaseManager.Product product) {
            if (product != null) {
                if (product.id == itemModel.payload().getId()) {
                    setView(product.count);
                }
            } else {
                setView(0);
            }
        }
    }
}
