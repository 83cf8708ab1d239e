/*
 * Shows trip history as two swipeable tabs, active and past. Each tab is filled by a fragment
 * built for the currently selected module. onCreate inflates the layout and binds the views. It
 * then reads an optional module id from the launching intent (default "1") and installs a
 * PagerAdapter that links the ViewPager to the SmartTabLayout. Data later switches to another
 * module and installs a fresh adapter, so both tabs are rebuilt for it. The app configuration held
 * by SessionManager is logged at start, and setSegmentDataToScreen reads the segment count from it
 * to decide whether the module strip is shown.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

public class TripHistoryActivity extends BaseActivity {

    PlaceHolderView select_trips;
    ImageView back;
    LinearLayout llTripHistory;
    TextView activityName;

    LinearLayout rootActionBar;
    SmartTabLayout viewpagertab;
    ViewPager container;

    LinearLayout root;
    SessionManager sessionManager;

    PlaceHolderView placeHolderModule;
    PagerAdapter pagerAdapter;

    LinearLayout llSegmentScreen;

    /**
     * Module id handed to both tab fragments. It is held as a String because the intent extra and
     * both fragment factories use that type.
     */
    String selctedModule="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        // Must come before the listener below, because back is only set by binding.
        ButterKnife.bind(this);
        sessionManager=new SessionManager(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only a non-null extra replaces the default, so a launch without it shows module "1".
        if(getIntent().getStringExtra("selctedModule") != null) {
            selctedModule = getIntent().getStringExtra("selctedModule");
        }

        setNavView();

        // The adapter reads selctedModule each time it creates a fragment, so the module has to be
        // settled before this line.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        container.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(container);


    }


    private void setSegmentDataToScreen(){


        select_trips.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        // With more than one segment, the horizontal module list is shown. With one segment or
        // none, it is hidden and llTripHistory gets wrap-content width, full height and weight 2.
        if(sessionManager.getAppConfig().getData().getSegments().size()>1){
            select_trips.setVisibility(View.VISIBLE);
        }
        else {
            select_trips.setVisibility(View.GONE);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 2;

            llTripHistory.setLayoutParams(param);

        }

    }


    private void setNavView() {
        ModelAppConfiguration.DataBean data = sessionManager.getAppConfig().getData();
        Gson gson = new Gson();

        // Writes the whole configuration data as JSON to the log at error level, under the tag
        // "#####".
        Log.e("#####",gson.toJson(data));
    }


    /**
     * The position becomes the module id; for example, 3 becomes "3". A new adapter is set, rather
     * than the old one being notified, because the existing fragments were built for the old
     * module. The new ids from getItemId also keep the pager from reusing its cached fragments.
     */
    public void Data(int position) {


        this.selctedModule=String.valueOf(position);
        ActiveFragment.newInstance(this.selctedModule);
        PastFragment.newInstance(1, this.selctedModule);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        container.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(container);
    }




    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles are read through the enclosing activity when the adapter is built. Their
         * number also fixes getCount at two pages.
         */
        String fragmens_name[] = {getString(R.string.active), getString(R.string.past)};


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the active list. Any other position gets a PastFragment that is given its
            // position, which is 1 while there are two pages.
            if (position == 0) {
                return ActiveFragment.newInstance(selctedModule);
            } else {
                return PastFragment.newInstance(position,selctedModule);
            }

        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment with this id and reuses a fragment it finds
            // under the same tag. Mixing in the module keeps the ids of different modules apart:
            // for "1" (hashCode 49) the pages get 98 and 99, and for "2" (hashCode 50) they get
            // 100 and 101.
            return (long) selctedModule.hashCode() * getCount() + position;
        }

        @Override
        public int getCount() {
            return fragmens_name.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmens_name[position];
        }
    }
}
