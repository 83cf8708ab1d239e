/*
 * Shows a tip entry row whose payload is the currency text. The holder casts the row's Context to
 * OnTipAdded, so whatever Context inflated the view must implement that interface. After each edit
 * of the tip field, the field's full current text is passed to that callback.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class TipItemView extends ListItemViewModel<String> {

    /**
     * Receives the whole current contents of the tip field after each edit, not just the changed
     * characters.
     */
    public interface  OnTipAdded{
        void onTipchange(String tip);
    }



    public TipItemView(String payload) {
        super(payload, R.layout.holder_for_add_tip);
    }

    @Override
    public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView);
    }

    /**
     * Both comparisons always return true, so this model reports itself equal by id and by content
     * to any other model.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        return true;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return true;
    }

    static final class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>>{


        // Views are assigned by TipItemView$ItemViewHolder$$ViewBinder.
        EditText edt_tip;

        TextView txt_currency;

        OnTipAdded onTipAdded;

        ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener,View itemview) {
            super(onClickListener);
            // Throws ClassCastException at construction if the Context does not implement
            // OnTipAdded.
            this.onTipAdded=(OnTipAdded)itemview.getContext();

        }

        @Override
        public void bindModel(ListItemViewModel<String> model, int pos) {
            super.bindModel(model, pos);

            txt_currency.setText(model.payload());
            // onTextChanged runs for each edit and s already holds the new text, so an emptied
            // field is reported as an empty string.
            edt_tip.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onTipAdded.onTipchange(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }
}
