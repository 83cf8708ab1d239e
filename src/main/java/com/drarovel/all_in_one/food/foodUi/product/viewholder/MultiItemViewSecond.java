/*
 * Shows one group of product variants as checkbox rows and turns each accepted tick into a priced
 * cart entry. createViewHolder gives every row an ItemViewHolder. The row's position picks a cell
 * from the group payload, which is shared by all rows of the group, so the selected count kept on
 * the payload limits the whole group. An accepted tick calls updateData. It reads the parent
 * product's option groups, totals the price, collects selected option ids and titles and checks
 * mandatory groups. It then writes one row through FoodDataBaseManager and clears the option
 * selections.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;

import java.util.ArrayList;
import java.util.Iterator;

import butterknife.Bind;
import butterknife.OnClick;

public class MultiItemViewSecond extends ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> {
    /**
     * Receives the entry written by updateData, always under the table name FOOD_TABLE_PRODUCTS.
     */
    FoodDataBaseManager foodDataBaseManager;
    /**
     * Parent product that supplies name, image, currency, restaurant, fallback price and the
     * option groups. This group's own payload supplies only the ticked cell's ids and price.
     */
    ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct;
    /**
     * Put before each shown price with a space, and handed to every holder created here.
     */
    String currency;

    public MultiItemViewSecond(ListItemViewModel<ProductResponse.Data.ProductList.Product> listViewItemModelProduct, FoodDataBaseManager foodDataBaseManager, ProductResponse.Data.ProductList.Product.ArrVariantBean product, String currency) {
        super(product, R.layout.holder_for_multi_selection);
        this.currency = currency;
        this.listViewItemModelProduct = listViewItemModelProduct;
        this.foodDataBaseManager = foodDataBaseManager;
    }

    @Override
    public ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {
        return new ItemViewHolder(listener, view, currency);
    }

    /**
     * Both comparisons return false for any item, so no other item ever matches this one by id or
     * by content.
     */
    @Override
    public boolean equalsById(ListItemViewModel item) {
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel item) {
        return false;
    }

    /**
     * One checkbox row. The adapter position indexes the payload's cell list, so every position
     * needs a matching cell or the list lookup throws.
     */
    class ItemViewHolder extends ListItemViewHolder<ProductResponse.Data.ProductList.Product.ArrVariantBean, ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean>> {
        @Bind(R.id.checkBox)
        CheckBox checkBox;
        String currency;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_title)
        TextView txt_title;
        /**
         * Kept only as the Context for the toasts shown from this row.
         */
        View itemview;

        public ItemViewHolder(OnClickListener listener, View view, String currency) {
            super(listener);
            this.itemview = view;
            this.currency = currency;
        }

        @Override
        public void bindModel(ListItemViewModel<ProductResponse.Data.ProductList.Product.ArrVariantBean> model, int position) {
            super.bindModel(model, position);

            // A cell price "4.50" with currency "$" shows "$ 4.50". An empty price shows nothing,
            // without the currency.
            String price = !model.payload().getCell_contents().get(position).getPrice().equals("") ? currency + " " + model.payload().getCell_contents().get(position).getPrice() : "";
            txt_price.setText(price);

            txt_title.setText(model.payload().getCell_contents().get(position).getTitle());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The limit is checked against the shared count. With a maximum of 2 and
                        // two rows already ticked, a third tick goes to the else branch.
                        if (model.payload().getNo_of_selection() < model.payload().getMax_selection()) {
                            model.payload().getCell_contents().get(position).setSelected(true);
                            model.payload().setNo_of_selection(model.payload().getNo_of_selection() + 1);
                            // Each accepted tick saves a cart entry right away, keyed by this
                            // cell's product id and id.
                            updateData( model.payload().getCell_contents().get(position).getProduct_id(), model.payload().getCell_contents().get(position).getId(),model.payload().getCell_contents().get(position).getPrice());
                        } else {
                            model.payload().getCell_contents().get(position).setSelected(false);
                            // The listener is detached while unchecking, so the decrement branch
                            // does not run for a row that was never counted.
                            checkBox.setOnCheckedChangeListener(null);
                            checkBox.setChecked(false);
                            checkBox.setOnCheckedChangeListener(this);
                            // The toast text comes from the group payload.
                            Toast.makeText(itemview.getContext(), model.payload().getMessageX(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        model.payload().getCell_contents().get(position).setSelected(false);
                        // Unticking a counted row lowers the shared count by one, which frees a
                        // slot for another row.
                        model.payload().setNo_of_selection(model.payload().getNo_of_selection() - 1);
                    }
                }
            });

        }

        /**
         * CompoundButton toggles before it calls its click listener, so the checked-change
         * handling has already run when the row's model is reported here.
         */
        @OnClick(R.id.checkBox)
        void onClick() {
            onClickListener().onClick(itemModel);
        }

        /**
         * Starts from the variant price, or else the product price. It adds the price of every
         * selected cell in every option group and builds ids and subtitle in the same pass.
         * Example: variant "", product "10", options at "2" and "1.5" selected give 13.5.
         */
        public void updateData(int productId, int id, String price) {
            listViewItemModelProduct.payload().getId();


            // An empty price leaves 0. Any other text must parse as a double, or parseDouble
            // throws.
            double productPrice=0;
            if(!price.equals(""))
                productPrice = Double.parseDouble(price);



            ArrayList<Integer> cellId = new ArrayList<>();
            // A variant without its own price falls back to the product's price
            if (productPrice == 0.0) {
                if (listViewItemModelProduct.payload().getProduct_price() != null && !listViewItemModelProduct.payload().getProduct_price().equals("")) {
                    productPrice = Double.parseDouble( listViewItemModelProduct.payload().getProduct_price());
                }
            }


            String subtitle = "";
            for (int i = 0; i < listViewItemModelProduct.payload().getArr_option().size(); i++) {

                // Counts selections in this group only, for the mandatory check below.
                int count = 0;
                for (int j = 0; j < listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().size(); j++) {
                    if (listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).isSelected()) {

                        // A selected cell with a null or empty price adds 0 to the total.
                        productPrice = productPrice + (listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getPrice() != null && !listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getPrice().equals("") ? Double.parseDouble(listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getPrice()) : 0);
                        cellId.add(listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getId());
                        count++;
                        // The first cell of a group starts a new subtitle line, and later selected
                        // cells join it with commas. Example: cells 0 "Small" and 2 "Extra", then
                        // another group's cell 0 "Spicy", give "Small,Extra\nSpicy".
                        if (j == 0) {
                            if (subtitle.equals(""))
                                subtitle = listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();
                            else
                                subtitle = subtitle + "\n" + listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();
                        } else
                            subtitle = subtitle + "," + listViewItemModelProduct.payload().getArr_option().get(i).getCell_contents().get(j).getTitle();


                    }
                }


                // Groups are checked in order, so the first mandatory group with no selection
                // stops the method. Prices and ids gathered so far are dropped.
                if (listViewItemModelProduct.payload().getArr_option().get(i).isMandatory()) {
                    if (count == 0) {
                        // A mandatory group with nothing selected stops the method before the
                        // database write; the selections stay for the next add.
                        Toast.makeText(itemview.getContext(), "Please select mandatory option", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }
            // The total is saved as text (13.5 becomes "13.5"). The quantity is parsed from
            // FoodMainDescriptionActivity.strCount, which must hold an int. Option ids are saved
            // as a comma list.
            foodDataBaseManager.addProductsFood(id, productId, listViewItemModelProduct.payload().getProduct_name(), listViewItemModelProduct.payload().getProduct_cover_image(), productPrice + "", listViewItemModelProduct.payload().getCurrency(), Integer.parseInt(FoodMainDescriptionActivity.strCount), listViewItemModelProduct.payload().getRestaurant_id(), "FOOD_TABLE_PRODUCTS", GetStringArray(cellId), subtitle);
            foodDataBaseManager.getProductCountById(id, "FOOD_TABLE_PRODUCTS");
            // Reached only after the write, so the next add starts with no option cell selected.
            for (ProductResponse.Data.ProductList.Product.ArrOptionBean option : listViewItemModelProduct.payload().getArr_option())
                for (ProductResponse.Data.ProductList.Product.ArrOptionBean.CellContentsBeanX cell : option.getCell_contents())
                    cell.setSelected(false);

        }
    }

    /**
     * Joins the ids with a comma after each one. [3, 7] gives "3,7," and an empty list gives "".
     */
    public String GetStringArray(ArrayList<Integer> arr) {

        // declare and initialize string
        String str = "";

        // Traversing using Iterator
        Iterator it = arr.iterator();

        while (it.hasNext()) {

            // Append the elements
            str += (int) it.next() + ",";
        }

        // Return the result
        return str;
    }

}
