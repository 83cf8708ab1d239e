package com.drarovel.all_in_one.handyman.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.fragements.FragmentGridViewHandyMan;
import com.drarovel.all_in_one.handyman.fragements.FragmentReviewsHanyMan;
import com.drarovel.all_in_one.handyman.fragements.FragmentServicesHandyman;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;

import java.io.Serializable;

/**
 * Pager adapter for a provider profile with three tabs: services, gallery and reviews. getItem
 * builds a new fragment for each position and passes it the profile data. Only the services tab
 * also receives the pricing tag, segment id, slug and price type. getPageTitle returns localized
 * titles in the same order, and getCount fixes the tab total at three.
 */
public class ViewPagerHandymanAdapter extends FragmentStatePagerAdapter implements Serializable {

    Context context;
    ModelProviderProfile.DataBean dataBean;

    String pricing_tag, segment_id, slug, price_type;
    ServicelistItemPlaceHolder.OnCountChangeListner onCountChangeListner;
    public ViewPagerHandymanAdapter(@NonNull FragmentManager fm, Context context, int behaviour,
                                    ServicelistItemPlaceHolder.OnCountChangeListner onCountChangeListner,
                                    ModelProviderProfile.DataBean dataBean, String pricing_tag,
                                    String segment_id, String slug, String price_type) {
        // The behaviour flag goes straight to FragmentStatePagerAdapter, which uses it to control
        // how fragments that are not current are handled.
        super(fm, behaviour);
        this.onCountChangeListner = onCountChangeListner;
        this.dataBean = dataBean;
        this.pricing_tag = pricing_tag;
        this.context  = context;
        this.segment_id = segment_id;
        this.slug = slug;
        this.price_type = price_type;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Position 0 maps to services and 1 to gallery; any other position falls to reviews, which
        // with three tabs means position 2.
        switch (i)
        {
            case 0 :
               return new FragmentServicesHandyman().newInstance(dataBean, pricing_tag, segment_id, slug, price_type);
            case 1 :
               return new FragmentGridViewHandyMan().newInstance(dataBean);

            default : return new FragmentReviewsHanyMan().newInstance(dataBean);

        }

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // These cases must follow the same order as getItem, and a position outside 0 to 2 gets an
        // empty title.
        switch (position)
        {
            case 0 :
               return   context.getResources().getString(R.string.tab_services);
            case 1 :
                return   context.getResources().getString(R.string.gallery);

            case 2 :
                return   context.getResources().getString(R.string.reviews);
            default : return "";
        }
    }

    @Override
    public int getCount() {
        // Fixed at three, so adding a tab also requires new cases in both getItem and
        // getPageTitle.
        return 3;
    }
}
