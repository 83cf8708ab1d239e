/*
 * Last receipt row: a star rating bar and a submit button, whose String payload the holder never
 * reads. On submit the holder sends the bar's rating as text to the onratingSelect it obtained by
 * casting the view's context, so the hosting context must implement that interface.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.RatingBar;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class ReciptItemForRating extends ListItemViewModel<String> {

    public ReciptItemForRating(String payload) {
        super(payload, R.layout.holdder_for_rating);    }

    @Override public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener,view);
    }


    class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>> {
        RatingBar ratingBar;
        onratingSelect onratingSelect;

        public ItemViewHolder( OnClickListener onClickListener, View view) {
            super(onClickListener);
            // Throws ClassCastException while creating the holder if the context does not
            // implement onratingSelect; ReciptActivity does.
            onratingSelect= (onratingSelect) view.getContext();
        }

        @Override public void bindModel(ListItemViewModel<String> model, int position) {
            super.bindModel(model, position);
        }
        void onClick(){
            // Converts the float rating to text, so 3.5 stars gives "3.5" and 4 stars gives "4.0".
            onratingSelect.OnRating(""+ratingBar.getRating());
        }
    }
    /**
     * Implemented by the screen that hosts this row to receive the submitted rating.
     */
    public interface onratingSelect
    {
        public void OnRating(String rating);
    }

}
