/*
 * Shows a category's products as pages in a ViewPager with matching tabs, under the category's
 * title. It reads the category, the sub-category list, the segment ids, the slug and the delivery
 * address from the launching intent. It passes them to ProductPagerAdapter and uses the category
 * id as the fallback page's id.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ProductsScreen extends BaseActivity {

    ViewPager viewPager;


    TextView txt_toolbar;

    ProductPagerAdapter productPagerAdapter;
    @Inject
    FoodDataBaseManager foodDataBaseManager;
    GroceryHomeModel.ResponseBean.DataBean.CellContentsBean category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_screen);
        viewPager = (ViewPager) findViewById(R.id.pager);
        txt_toolbar = (TextView) findViewById(R.id.txt_toolbar);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // The category extra must be present, since its title and id are read below without a null
        // check.
        category=(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean)getIntent().getSerializableExtra("category");
        // Categories without sub-categories hide the tab strip, but the pager still shows its
        // pages.
        if(!category.getSub_category())
        {
            tabLayout.setVisibility(View.GONE);
        }

        // The category id is turned into a string here and parsed back into an int by the adapter.
        productPagerAdapter = new ProductPagerAdapter(getSupportFragmentManager()
                ,getIntent().getSerializableExtra("sub_categories")
                ,getIntent().getExtras().getInt("segment_id")
                ,getIntent().getExtras().getString("slug")
        ,getIntent().getExtras().getInt("business_segment_id")
                ,(SelectedAddress)getIntent().getExtras().get("delivery_address")
                            ,""+category.getId());
        viewPager.setAdapter(productPagerAdapter);
       Log.e("####",category.getTitle());
        txt_toolbar.setText(category.getTitle());

        // Back closes the screen.
        findViewById(R.id.back).setOnClickListener(view -> {
                finish();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
