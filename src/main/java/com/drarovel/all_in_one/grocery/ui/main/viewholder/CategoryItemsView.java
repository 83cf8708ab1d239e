/*
 * List item for a single category tile whose payload is one cell-contents bean from the home
 * response. CategoryView builds one of these for each category in its cell. The holder shows the
 * bean's image and title, and a tap on the card passes the bound model to the click listener. The
 * views are assigned by the generated ViewBinder, which has to run before bindModel.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.bumptech.glide.Glide;

public class CategoryItemsView extends ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>
{

  /**
   * The holder_item_category_grocery layout supplies the img, txt_category and cardView views that
   * the binder looks up.
   */
  public CategoryItemsView(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean model)
  {
    super(model, R.layout.holder_item_category_grocery);
  }

  @Override public ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> createViewHolder(ListItemViewHolder.OnClickListener clickListener, View root)
  {
    return new ItemViewHolder(clickListener, root);
  }

  static final class ItemViewHolder extends ListItemViewHolder<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean, ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>
  {
    ImageView img;
    TextView txt_category;

    /**
     * root is not used; the binder assigns the view fields.
     */
    public ItemViewHolder(OnClickListener onClickListener, View root)
    {
      super(onClickListener);
    }

    @Override public void bindModel(ListItemViewModel<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> data, int pos)
    {
      super.bindModel(data, pos);

      // The bean's image location is loaded with Glide and resized to 400×400.
      Glide.with(img.getContext()).load(data.payload().getImage())
          .override(400, 400)
          .into(img);

      // The tile caption is the bean's title.
      txt_category.setText(data.payload().getTitle());
    }

    /**
     * Runs when the cardView is tapped, through the binder's debouncing listener.
     */
    void onClick()
    {
      onClickListener().onClick(itemModel);
    }
  }
}
