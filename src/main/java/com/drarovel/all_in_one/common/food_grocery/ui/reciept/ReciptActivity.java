/*
 * Receipt screen. setupView attaches the injected layout manager and a RecyclerViewAdapter to the
 * list, then asks ReceiptViewModel for the receipt of the "order_id" extra; bindObserver feeds
 * posted rows into the adapter, toggles the progress dialog from status, and on a successful
 * rating toasts the message and closes. The tip row reports its amount through onTipchange, kept
 * in tip_amount, and the rating row calls OnRating, which sends slug, rating, order id and that
 * tip.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;

import javax.inject.Inject;

/**
 * Implementing onratingSelect is required because the rating holder casts its view's context to
 * that interface.
 */
public class ReciptActivity extends GroceryBaseActivity<ReceiptViewModel> implements  ReciptItemForRating.onratingSelect, RecyclerViewAdapter.OnItemClickListener, TipItemView.OnTipAdded {
    RecyclerView rv_reciept;
    @Inject
    LinearLayoutManager layoutManager;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Stays null until onTipchange is first called, and is sent as is when rating.
     */
    String tip_amount;

    @Override protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, listItemViewModels -> { recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
        });
        viewModel.status.observe(this, status -> {
            // COMPLETED and ERROR both hide the dialog, so an error response closes it just like a
            // success.
            if(status.equals(Status.COMPLETED)||status.equals(Status.ERROR))
            {
                hideDialog();
            }
            else  if(status.equals(Status.FETCHING)) {
                showDialog();
            }
        });
        viewModel.ratingSuccess.observe(this,success->
        {
            Toast.makeText(this,""+success,Toast.LENGTH_SHORT).show();
            finish();

        });
    }

    @Override protected int provideId() {
        return R.layout.activity_recipt;
    }
    @Override protected void setupView(Bundle savedInstanceState) {
        rv_reciept.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_reciept.setAdapter(recyclerViewAdapter);
        // getExtras must be non-null; getInt returns 0 if "order_id" is absent, and that 0 is then
        // requested.
        viewModel.receiptData(getIntent().getExtras().getInt("order_id"));
    }
    @Override protected void getDependancies(GroceryActivityComponent groceryActivityComponent) {
        groceryActivityComponent.injection(this);

    }
    @Override public void OnRating(String rating) {
        // The order id is read from the intent again rather than kept, and an empty string fills
        // the fourth argument.
        viewModel.rateDriver(getIntent().getExtras().getString("slug"),rating,getIntent().getExtras().getInt("order_id"),"",tip_amount);

    }

    @Override public void onTipchange(String tip_amount) {
        this.tip_amount=tip_amount;
    }

    @Override public void onItemClick(ListItemViewModel listItemViewModel) {
    }
}
