/*
 * Shows a two-tab history screen, titled active and past, using a ViewPager linked to a TabLayout.
 * onCreateView reads segment_id, type and segment_type from the fragment arguments and hands them
 * to ProductPagerAdapter. For each page the adapter builds a grocery list or a food list,
 * depending on whether segment_type is "GROCERY". Each page gets a fresh bundle holding the
 * segment id and a type derived from its position. The arguments bundle and segment_type must both
 * be present, since they are read without null checks.
 */
package com.drarovel.all_in_one.common.food_grocery.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHistoryFragment;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryFragment;
import com.google.android.material.tabs.TabLayout;

public class GroceryHistoryFragemnt extends Fragment {
    /**
     * The first two keys are used again for the per-page bundles built in getItem.
     */
    public static final String ARG_OBJECT = "segment_id";
    public static final String ARG_OBJECT1 = "type";
    public static final String ARG_OBJECT2 = "segment_type";

    ViewPager viewPager;
    GroceryHistoryFragemnt.ProductPagerAdapter productPagerAdapter;

    public GroceryHistoryFragemnt() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grocery_history_fragemnt, container, false);

        // Binding must happen first because it fills viewPager, which the lines below use.
        ButterKnife.bind(this, view);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The tabs are linked before an adapter exists; TabLayout builds its tabs when the adapter
        // is attached below.
        tabLayout.setupWithViewPager(viewPager);
        productPagerAdapter = new ProductPagerAdapter(getChildFragmentManager(),getArguments().getInt(ARG_OBJECT),getArguments().getInt(ARG_OBJECT1),getArguments().getString(ARG_OBJECT2));
        // ViewPager raises any limit below 1 to 1, so with two pages both are kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(productPagerAdapter);
        Log.e("type",""+getArguments().getInt(ARG_OBJECT1));
        // Index 2 is past the last valid index, because getCount returns 2; ViewPager clamps it to
        // 1, so an incoming type of 3 opens the past tab.
        if(getArguments().getInt(ARG_OBJECT1) == 3 ){
            viewPager.setCurrentItem(2);
        }
        return view;
    }



    /**
     * This is an inner class so that it can reach the fragment's getContext and the argument key
     * constants.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {
        int segment_id;
        int type;
        String segment_type;
        public ProductPagerAdapter(FragmentManager fm,int segment_id,int type,String segment_type) {
            super(fm);
            this.segment_id=segment_id;
            this.type=type;
            this.segment_type=segment_type;

        }

        /**
         * A new list fragment is created on each call, so nothing is shared between the two pages.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
           // segment_type must be non-null; any value other than exactly "GROCERY", including
           // other casing, gets the food list.
           if(segment_type.equals("GROCERY"))
           {
               fragment=new GroceryListHistoryFragment(segment_type);
           }
           else
           {
               fragment=new FoodListHistoryFragment(segment_type);
           }
            Bundle args = new Bundle();
            args.putInt(ARG_OBJECT, segment_id);
            // The page type is position + 2: page 0 (active) passes 2 and page 1 (past) passes 3,
            // which matches the type-3 check in onCreateView.
            args.putInt(ARG_OBJECT1, position+2);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled active and every other position past; getContext is used, so
            // titles can only be built while the fragment is attached.
            if (position == 0) {
                return getContext().getResources().getString(R.string.active);
            } else {
                return getContext().getResources().getString(R.string.past);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
