/*
 * Lets the user apply a promo code to a cart, either typed into the text box or picked from a
 * list, and returns the updated receipt to the caller. The caller's intent extras carry cart_id,
 * segment_id, latitude, longitude, type and position, and each apply reads them again and passes
 * them to the view model's applyCoupans. The activity observes three LiveData values: items fills
 * the list, status shows or hides the progress dialog, and cartitems, posted after a successful
 * apply, closes the screen with RESULT_OK.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CoupanList;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;

import java.util.List;

public class ApplyCoupan extends FoodBaseActivity<ApplyCoupanViewModel> implements RecyclerViewAdapter.OnItemClickListener{
    RecyclerView rv_coupanlist;

    TextView txt_applycode;

    EditText promo_code;


    String coupan="";
    RecyclerViewAdapter recyclerViewAdapter;
    @Override
    protected int provideId() {
        return R.layout.activity_apply_coupan;
    }

    @Override
    protected void getDependancies(ActivityComponent activityComponent) {
        activityComponent.injection(this);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {


        rv_coupanlist.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_coupanlist.setAdapter(recyclerViewAdapter);
        // The intent must carry extras, since getExtras is used without a null check; the list
        // rows arrive through the items observer.
        viewModel.getRestoCoupans(getIntent().getExtras().getInt("segment_id"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        txt_applycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty box is refused; a code made of spaces is sent as typed.
                if(promo_code.getText().toString().equals(""))
                {
                    Toast.makeText(ApplyCoupan.this, "Please enter promo code", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The view model calls equals on type, so the type extra must be present; the
                    // other missing extras read as 0.
                    viewModel.applyCoupans(getIntent().getExtras().getInt("cart_id"), getIntent().getExtras().getInt("segment_id"), getIntent().getExtras().getDouble("latitude"), getIntent().getExtras().getDouble("longitude"), promo_code.getText().toString(), getIntent().getExtras().getString("type"));
                }
            }
        });

    }


    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, new Observer<List<ListItemViewModel>>() {
            @Override
            public void onChanged(@Nullable List<ListItemViewModel> items) {
                recyclerViewAdapter.swapItemsAndNotify(items);
            }
        });
        viewModel.cartitems.observe(this, new Observer<ListItemViewModel>() {
            @Override
            public void onChanged(@Nullable ListItemViewModel items) {
                // The code returned is whatever is in the text box, where a tap on a list item
                // puts its code.
                setResult(RESULT_OK, new Intent().putExtra("result", items).putExtra("position",getIntent().getExtras().getInt("position")).putExtra("coupan",promo_code.getText().toString()));
                finish();
            }
        });
        viewModel.status.observe(this, new Observer<Status>() {
            @Override
            public void onChanged(@Nullable Status status) {
                // FETCHING shows the dialog and COMPLETED or ERROR hides it; the shown view model
                // only ever posts FETCHING and COMPLETED.
                if (status.equals(Status.COMPLETED) || status.equals(Status.ERROR)) {
                    hideDialog();
                } else if (status.equals(Status.FETCHING)) {
                    showDialog();
                }
            }
        });
    }

    @Override
    public void onItemClick(ListItemViewModel model) {
      // A tap on a list row sends the row's own code.
      promo_code.setText(((CoupanList.DataBean) model.payload()).getPromoCode());
      viewModel.applyCoupans(getIntent().getExtras().getInt("cart_id"),getIntent().getExtras().getInt("segment_id"),getIntent().getExtras().getDouble("latitude"),getIntent().getExtras().getDouble("longitude"),promo_code.getText().toString(),getIntent().getExtras().getString("type"));
    }
}
