/*
 * Shows a section heading row whose payload is the heading text, plus an optional note. The model
 * carries optional and mandatory values, and createViewHolder passes them to the holder. bindModel
 * writes the heading, sets the note text, and hides the mandatory marker on every bind.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class TitleListItemView extends ListItemViewModel<String> {

    /**
     * Defaults used by the one-argument constructor: no note and not mandatory.
     */
    String optional="";
    boolean mandatory=false;


    public TitleListItemView(String payload) {
        super(payload, R.layout.holder_for_title);
    }

    /**
     * optional must not be null, since bindModel calls equals on it.
     */
    public TitleListItemView(String payload,String optional,boolean mandatory) {
        super(payload, R.layout.holder_for_title);
        this.optional=optional;
        this.mandatory=mandatory;
    }


    @Override
    public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        // The flags are copied into the holder at creation; bindModel reads optional from the
        // bound model instead.
        return new ItemViewHolder(onClickListener,itemView,optional,mandatory);
    }




    static final class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>> {

        // Views are assigned by TitleListItemView$ItemViewHolder$$ViewBinder.
        TextView txt_heading;

        TextView txt_optional;


        TextView txt_mendatory;

        /**
         * Copies taken at creation; optional here is read only when the bound model is not a
         * TitleListItemView.
         */
        String optional="";
        boolean mandatory=false;

        public ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener,View itemview,String optional,boolean mandatory) {
            super(onClickListener);
            this.optional=optional;
            this.mandatory=mandatory;
        }



        @Override
        public void bindModel(ListItemViewModel<String> model, int pos) {
            super.bindModel(model, pos);
            // The text comes from the bound model; empty text clears txt_optional.
            String optional = model instanceof TitleListItemView ? ((TitleListItemView) model).optional : this.optional;
            if(!optional.equals("")) {
                txt_optional.setText(optional);
            } else {
                txt_optional.setText("");
            }


            // Hidden on every bind whatever mandatory holds, so a recycled row never shows the
            // marker.
            txt_mendatory.setVisibility(View.GONE);

            txt_heading.setText(model.payload());

        }
    }
}
