/*
 * Shows one category's products as swipeable tabbed pages. onCreate reads the category, its
 * sub-category list, segment ids, slug and delivery address from the launching Intent. It gives
 * them to a ProductPagerAdapter on the ViewPager and links the TabLayout to that pager. The tab
 * strip is hidden when the category has no sub-categories. The toolbar shows the category title,
 * the floating button opens a chat for the business segment, and the back view finishes the
 * activity.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.ui.chat.GrocerChatActivity;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ProductsScreenNew extends BaseActivity {

    ViewPager viewPager;
    TextView txt_toolbar;
    FloatingActionButton floating_chat;
    ProductPagerAdapter productPagerAdapter;

    /**
     * Read from the "category" extra in onCreate; its title fills the toolbar and its id, as a
     * string, goes to the pager adapter.
     */
    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;
    @Inject
    FoodDataBaseManager foodDataBaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_screen);
        viewPager=findViewById(R.id.pager);
        txt_toolbar=findViewById(R.id.txt_toolbar);
        floating_chat=findViewById(R.id.floating_chat);
        viewPager.setOffscreenPageLimit(1);
        TabLayout tabLayout=findViewById(R.id.tab_layout);
        // The tabs can be linked before the adapter is attached below, because the TabLayout
        // follows adapter changes on the pager.
        tabLayout.setupWithViewPager(viewPager);
        // The Intent must carry a "category" extra of this type, since the lines below call it
        // without a null check.
        category= (GroceryHomeModel.ResponseBean.DataBean.CellContentsBean) getIntent().getSerializableExtra("category");
        if (!category.getSub_category()){
            tabLayout.setVisibility(View.GONE);
        }
        floating_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductsScreenNew.this, GrocerChatActivity.class)
                .putExtra("business_segment_id",""+getIntent().getExtras().getInt("business_segment_id")));
            }
        });

        // The adapter gets the sub-category extra as the raw Serializable, and the category id
        // converted to a string by appending "".
        productPagerAdapter=new ProductPagerAdapter( getSupportFragmentManager(),getIntent().getSerializableExtra("sub_categories"),
                getIntent().getExtras().getInt("segment_id"), getIntent().getExtras().getString("slug"),
                getIntent().getExtras().getInt("business_segment_id"),
                (SelectedAddress) getIntent().getExtras().get("delivery_address"),category.getId()+"");

        viewPager.setAdapter(productPagerAdapter);
        Log.e("####",category.getTitle());
        txt_toolbar.setText(category.getTitle());

        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
