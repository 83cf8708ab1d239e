/*
 * Shows the cart's payment methods as a nested vertical list inside a single cart row. Binding
 * builds a fresh adapter filled with one PaymentItemView per method. Clicking a method marks only
 * that one as selected, reports its id to the hosting context through OnPaymentSelect, and redraws
 * the nested list.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

import java.util.ArrayList;
import java.util.List;

public class CartPaymentView extends ListItemViewModel<List<CartResponse.DataBean.PaymentMethod>> {

    public CartPaymentView(List<CartResponse.DataBean.PaymentMethod> paymentMethod, int id) {
        // The whole payment-method list is the payload of this one row, drawn with
        // holder_for_list.
        super(paymentMethod, R.layout.holder_for_list);
    }

    @Override
    public ListItemViewHolder<List<CartResponse.DataBean.PaymentMethod>, ListItemViewModel<List<CartResponse.DataBean.PaymentMethod>>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view);
    }
    class ItemViewHolder extends ListItemViewHolder<List<CartResponse.DataBean.PaymentMethod>, ListItemViewModel<List<CartResponse.DataBean.PaymentMethod>>> implements RecyclerViewAdapter.OnItemClickListener {

        RecyclerView rv_list;
        RecyclerViewAdapter recyclerViewAdapter;
        OnPaymentSelect onPaymentSelect;
        public ItemViewHolder(OnClickListener onClickListener, View view) {
            super(onClickListener);
            // The view's context must implement OnPaymentSelect, or building the holder throws
            // ClassCastException.
            onPaymentSelect = (OnPaymentSelect) view.getContext();
        }

        @Override
        public void bindModel(ListItemViewModel<List<CartResponse.DataBean.PaymentMethod>> model, int index) {
            super.bindModel(model, index);
            // A new adapter and layout manager are created on every bind, so nothing from a
            // previous bind is reused.
            recyclerViewAdapter = new RecyclerViewAdapter(this);
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), RecyclerView.VERTICAL, false));
            rv_list.setAdapter(recyclerViewAdapter);
            ArrayList<ListItemViewModel> vehicleListDataArrayList = new ArrayList<>();

            // Keeps the server order; an empty payload leaves the nested list empty.
            for (int i = 0; i < model.payload().size(); i++) {
                vehicleListDataArrayList.add(new PaymentItemView(model.payload().get(i)));

            }
            recyclerViewAdapter.swapItemsAndNotify(vehicleListDataArrayList);
        }

        @Override
        public void onItemClick(ListItemViewModel listItemViewModel) {
            // Every item is set so that exactly the clicked position is selected; each payload is
            // cast to PaymentMethod.
            for (int i = 0; i < recyclerViewAdapter.getItemCount(); i++) {
                if (i == listItemViewModel.position()) {
                    // Reports the selected method's id before its flag is set.
                    onPaymentSelect.setPaymentSelection(((CartResponse.DataBean.PaymentMethod) (recyclerViewAdapter.itemAt(i)).payload()).getId());
                    ((CartResponse.DataBean.PaymentMethod) (recyclerViewAdapter.itemAt(i)).payload()).setSelected_index(true);
                } else {
                    ((CartResponse.DataBean.PaymentMethod) (recyclerViewAdapter.itemAt(i)).payload()).setSelected_index(false);
                }

            }
            // Redraws all rows, because both the old and the new selection change.
            recyclerViewAdapter.notifyDataSetChanged();

        }
    }

    public interface  OnPaymentSelect{
        void setPaymentSelection(int id);
    }
}
