/*
 * List item for one banner image whose payload is an image location string, rendered with the
 * holder_item_for_banner_grocery layout. Its holder loads that string into img with Glide and
 * reports taps to the click listener.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.bumptech.glide.Glide;

public class BannerItemView extends ListItemViewModel<String>
{

  public BannerItemView(String model)
  {
    super(model, R.layout.holder_item_for_banner_grocery);
  }

  @Override public ListItemViewHolder<String, ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener clickListener, View root)
  {
    return new ItemViewHolder(clickListener, root);
  }

  static final class ItemViewHolder extends ListItemViewHolder<String, ListItemViewModel<String>>
  {
    ImageView img;

    /**
     * root is not used here; img is filled in by the generated ViewBinder, which must run before
     * bindModel reads img.
     */
    public ItemViewHolder(OnClickListener onClickListener, View root)
    {
      super(onClickListener);
    }

    @Override public void bindModel(ListItemViewModel<String> data, int pos)
    {
      super.bindModel(data, pos);

      // Glide loads the payload string and resizes the result to 1280×720.
      Glide.with(img.getContext()).load(data.payload())
          .override(1280, 720)
          .into(img);
    }

    /**
     * Called by the binder's click listener on img; passes the bound item model to the list's
     * click listener.
     */
    void onClick()
    {
      onClickListener().onClick(itemModel);
    }
  }
}
