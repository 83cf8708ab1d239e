/*
 * Supplies the three pages of the history pager. For each position, getItem builds a new
 * HandyManHistoryItemFragment whose arguments carry the shared segment, slug and location, plus a
 * history type chosen by position. getPageTitle gives the matching tab label. As a state adapter
 * it may destroy and recreate page fragments, so everything a page needs travels in its arguments.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarovel.all_in_one.R;

class HandyManHistoryPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    int segment_id;
    Double lat,lng;
    String slug;

    public HandyManHistoryPagerAdapter(FragmentManager fm, int behavior, Context context,
                                       int segment_id, Double lat, Double lng, String slug) {
        super(fm,behavior);
        this.context = context;
        this.segment_id = segment_id;
        this.lat = lat;
        this.lng = lng;
        this.slug = slug;
    }

    @Override
    public Fragment getItem(int position) {
        String HISTORY_TYPE = "SCHEDULED";
        // Positions map 0 to ONGOING, 1 to PAST and 2 to SCHEDULED. getCount keeps positions
        // within 0 to 2, so the SCHEDULED default only covers positions outside that range.
        switch (position){
            case 0:
                HISTORY_TYPE = "ONGOING";
                break;
            case 1:
                HISTORY_TYPE = "PAST";
                break;
            case 2:
                HISTORY_TYPE = "SCHEDULED";
                break;
            default:
                    break;
        }
        Fragment fragment = new HandyManHistoryItemFragment();
        Bundle args = new Bundle();
        args.putInt("segment_id", segment_id);
        args.putString("slug",slug);
        args.putDouble("lat",lat);
        args.putDouble("lng",lng);
        args.putString("HISTORY_TYPE",HISTORY_TYPE);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order, so the ONGOING page carries the active label.
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.active);
            case 1:
                return context.getResources().getString(R.string.past);
            case 2:
                return context.getResources().getString(R.string.scheduled);
        }
        return context.getResources().getString(R.string.scheduled);
    }
    @Override
    public int getCount() {
        return 3;
    }
}
