/*
 * Supplies one ProductsFragment page per sub-category tab. Each page's arguments bundle gets the
 * segment id, business segment id, delivery address, slug and the tab's id. With an empty tab list
 * it still shows a single page, built from the category id passed in as a string.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.grocery.data.remote.model.ModelTab;

import java.io.Serializable;
import java.util.List;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    List<ModelTab.DataBean> modelTab;
    int segment_id, business_segment_id;
    String slug;
    SelectedAddress selectedAddress;
    String cat_id;
    public ProductPagerAdapter(FragmentManager fm, Serializable serializableExtra, int segment_id, String slug, int business_segment_id, SelectedAddress delivery_address, String cat_id) {
        super(fm);
        // The serializable extra must be a non-null list of tabs, because every method calls
        // size() on it.
        modelTab = (List<ModelTab.DataBean>) serializableExtra;
        this.segment_id=segment_id;
        this.slug=slug;
        this.business_segment_id=business_segment_id;
        this.selectedAddress=delivery_address;
        this.cat_id=cat_id;

    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        Fragment fragment = new ProductsFragment();

        if(modelTab.size()==0)
        {
            Bundle data = new Bundle();
            data.putInt(ProductsFragment.ARG_OBJECT, segment_id);
            // cat_id is parsed here, so it must be a decimal integer string such as "42", or
            // parseInt throws.
            data.putInt(ProductsFragment.ARG_OBJECT1,Integer.parseInt(cat_id));
            data.putInt(ProductsFragment.ARG_OBJECT2,business_segment_id);
            data.putSerializable(ProductsFragment.ARG_OBJECT3,selectedAddress);
            data.putSerializable(ProductsFragment.ARG_OBJECT4,slug);
            fragment.setArguments(data);
        }
        else
        {
            Bundle data = new Bundle();
            data.putInt(ProductsFragment.ARG_OBJECT, segment_id);
            // Each page's sub-category id comes from the tab at the same position, so page 2 gets
            // the id of the third tab.
            data.putInt(ProductsFragment.ARG_OBJECT1,modelTab.get(position).getId());
            data.putInt(ProductsFragment.ARG_OBJECT2,business_segment_id);
            data.putSerializable(ProductsFragment.ARG_OBJECT3,selectedAddress);
            data.putSerializable(ProductsFragment.ARG_OBJECT4,slug);
            fragment.setArguments(data);
        }


        return fragment;
    }

    @Override
    public int getCount() {
        // Matches getItem: zero tabs still give one page.
        if(modelTab.size()==0)
        {
            return 1;
        }
        return modelTab.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(modelTab.size()==0)
        {
            // The single fallback page has this fixed title.
            return "hello";
        }
        return modelTab.get(position).getCategory_name();
    }
}
