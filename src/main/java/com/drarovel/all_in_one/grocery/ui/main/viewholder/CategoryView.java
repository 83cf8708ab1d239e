/*
 * List item that shows the contents of a CATEGORY_CELL as a nested three-column grid inside the
 * main list. On each bind, its holder stamps the row's business segment id onto every content
 * bean, wraps each bean in a CategoryItemsView and hands the list to the nested adapter. Taps on a
 * tile are forwarded to the outer click listener with the tapped CategoryItemsView as the model,
 * not the CategoryView. rv_list must be assigned by the generated ViewBinder before bindModel
 * runs.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryView extends ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>
{
  /**
   * The business segment id of the home response that produced this cell.
   */
  int segment_id;

  public CategoryView(List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> model, int segment_id)
  {
    super(model, R.layout.holder_for_list);
    this.segment_id =segment_id;

  }

  @Override public ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> createViewHolder(ListItemViewHolder.OnClickListener clickListener, View root)
  {
    // root is not passed on; rv_list is assigned by the binder.
    return new ItemViewHolder(clickListener,segment_id);
  }


  static final class ItemViewHolder extends ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>>
      implements RecyclerViewAdapter.OnItemClickListener
  {
    int segment_id;

    GroceryMainViewModel viewModel;

    RecyclerView rv_list;
    /**
     * One nested adapter per holder, reused across binds, with this holder as its item click
     * listener.
     */
    RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this);

    public ItemViewHolder(OnClickListener onClickListener,int segment_id) {
      super(onClickListener);
      this.viewModel = viewModel;
      this.segment_id=segment_id;
    }

    @Override public void bindModel(ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> data, int pos)
    {
      super.bindModel(data, pos);
      // A new three-column vertical grid manager is set on every bind. For example, 7 categories
      // lay out as rows of 3, 3 and 1.
      GridLayoutManager linearLayoutManager = new GridLayoutManager(rv_list.getContext(), 3, GridLayoutManager.VERTICAL, false);
      rv_list.setLayoutManager(linearLayoutManager);
      rv_list.setAdapter(recyclerViewAdapter);

      // each category item carries the segment id of this list
      List<ListItemViewModel> list = new ArrayList<>();
          for (int i = 0; i < data.payload().size(); i++) {
            // Writes the id into the payload beans themselves, so anything else holding these
            // beans from the response sees it too.
            data.payload().get(i).setBusiness_segment_id(segment_id);
            list.add(new CategoryItemsView(data.payload().get(i)));
          }


          // The adapter receives a freshly built list on every bind of this holder.
          recyclerViewAdapter.swapItemsAndNotify(list);

    }
    /**
     * Forwards the tapped inner model, a CategoryItemsView, to the outer list's click listener.
     */
    @Override public void onItemClick(ListItemViewModel model)
    {
      onClickListener().onClick(model);
    }
  }
}
