/*
 * Hosts a three-tab history screen. onCreate reads the segment and type arguments. onCreateView
 * then binds the views, attaches a pager adapter that builds one list page per tab, links the tabs
 * to the pager and picks the opening tab from type. onCreate must run first, because the adapter
 * is built from segment_id.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;

public class HandyManHistoryFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    int segment_id;
    int type=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        segment_id = getArguments().getInt("segment_id",0);
        type = getArguments().getInt("type",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        View rootView = inflater.inflate(R.layout.fragment_handyman_history, parent, false);
        ButterKnife.bind(this,rootView);
        // The adapter is given this fragment's child fragment manager, so page fragments are kept
        // by this fragment rather than by the activity.
        HandyManHistoryPagerAdapter adapter = new HandyManHistoryPagerAdapter(
                getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                getActivity(),segment_id,
                getArguments().getDouble("lat"),
                getArguments().getDouble("lng"),
                getArguments().getString("segment_type"));
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive once it is created. With the resume-only-current
        // behaviour, only the page on screen reaches the resumed state.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Type picks the opening tab: 3 opens index 1 (past), 1 opens index 2 (scheduled), and any
        // other value, including the default 0, opens index 0.
        if(type == 3){
            viewPager.setCurrentItem(1);
        } else if(type == 1){
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
        return rootView;
    }

}
