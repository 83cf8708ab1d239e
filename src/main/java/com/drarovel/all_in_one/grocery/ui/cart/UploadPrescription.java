/*
 * Cart row for an uploaded prescription. The holder shows the bitmap held in GroceryCartActivity's
 * static image_path and reports taps on the image, wired by the ViewBinder, to the adapter's click
 * listener.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class UploadPrescription extends ListItemViewModel<String> {
    public UploadPrescription(String t) {
        super(t, R.layout.holder_for_uploadprescription);
    }

    @Override
    public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView);
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return false;
    }

    /**
     * Always true, so any two of these items match by id while never matching by content.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        return true;
    }

    static final class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>>
    {
        ImageView img;
        ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView)
        {
            super(onClickListener);
        }
        @Override
        public void bindModel(ListItemViewModel<String> itemModel, int position) {
            super.bindModel(itemModel, position);
            // When no bitmap is set, the image view keeps whatever it was already showing; the
            // String payload plays no part in what is drawn.
            if (GroceryCartActivity.image_path != null)
            {

                img.setImageBitmap(GroceryCartActivity.image_path);
            }
        }
        void onClick()
        {
            onClickListener().onClick(itemModel);
        }
    }
}
