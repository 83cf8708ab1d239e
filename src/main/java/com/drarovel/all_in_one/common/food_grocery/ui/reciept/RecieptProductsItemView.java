/*
 * Builds one receipt product row: it keeps a receipt line item with the currency text from the
 * receipt highlights and creates a holder that shows product name, price times quantity, line
 * total and a variant/options line. The currency is handed from constructor to holder as a plain
 * string when createViewHolder runs. The text fields are filled by the generated ViewBinder before
 * bindModel uses them.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.Reciept;

public class RecieptProductsItemView extends ListItemViewModel<Reciept.DataBean.DetailsBean> {
 String currency;
    public RecieptProductsItemView(Reciept.DataBean.DetailsBean payload,String currency) {
        super(payload, R.layout.holder_item_for_recieptproduct);
        this.currency=currency;
    }

    @Override public ListItemViewHolder<Reciept.DataBean.DetailsBean, ListItemViewModel<Reciept.DataBean.DetailsBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener,view,currency);
    }

   class ItemViewHolder extends ListItemViewHolder<Reciept.DataBean.DetailsBean, ListItemViewModel<Reciept.DataBean.DetailsBean>> {
        String currency;
        TextView txtName;
        TextView txtAmount;

        TextView txt_total;

        TextView txtoption;

        ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view,String currency1) {
            super(onClickListener);
            currency=currency1;
        }
        @Override
        public void bindModel(ListItemViewModel<Reciept.DataBean.DetailsBean> model, int position) {
            super.bindModel(model, position);
            txtName.setText(model.payload().getProduct_name());
            // For currency "$", price 2.50 and quantity 3 this shows "$ 2.50 × 3"; the line total
            // below is shown as sent, not computed here.
            txtAmount.setText(currency+" "+model.payload().getPrice()+" "+"×"+" "+model.payload().getQuantity());
            txt_total.setText(currency+" "+model.payload().getTotal_amount());
            // options stays empty when there is neither a variant name nor any option, so
            // txtoption is then set to "".
            String options="";
            // getVariant_name must not be null, since equals is called on it; an empty name means
            // no variant line.
            if(!model.payload().getVariant_name().equals(""))
            {
                options=  model.payload().getVariant_name()+"\n";
            }
            // With no variant, options "Cheese" and "Olives" give "Cheese,Olives"; the first name
            // is taken as is and each later one gets a leading comma.
            for(int i=0;i<model.payload().getArr_option().size();i++)
            {
                if(options.equals(""))
                {
                    options=model.payload().getArr_option().get(i).getOption_name();

                }
                else
                {
                    options=options+","+ model.payload().getArr_option().get(i).getOption_name();
                }
            }
            txtoption.setText(options);
        }
    }

}
