/*
 * Shows a two-tab pager of active and past trips for one module id. onCreateView inflates the
 * layout, binds the views, logs the stored app configuration and attaches a new PagerAdapter to
 * the pager and the tabs. Data switches to another module by updating selctedModule and rebuilding
 * the adapter. The adapter reads selctedModule when it is built and when each page is created, so
 * the field must be set before a new adapter is made.
 */
package com.drarovel.all_in_one.delivery.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class TripHistoryDeliveryFragment extends Fragment {

    // bound by TripHistoryDeliveryFragment$$ViewBinder
    TabLayout viewpagertab;
    ViewPager container1;
    /**
     * Module id given to each page; it must stay a whole number because PagerAdapter parses it
     * with Long.parseLong.
     */
    String  selctedModule ="22";

    PagerAdapter pagerAdapter;
    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.trip_active_fragment, container, false);

        ButterKnife.bind(this,view);

        // setNavView reads from sessionManager, so this assignment has to come first.
        sessionManager =new SessionManager(getContext());


        setNavView();

        ActiveFragment.newInstance(selctedModule);
        PastFragment.newInstance(1,selctedModule);

        pagerAdapter = new PagerAdapter(getChildFragmentManager());



        container1.setAdapter(pagerAdapter);

        viewpagertab.setupWithViewPager(container1);

        return view;
    }

    private void setNavView() {
        ModelAppConfiguration.DataBean appConfiguration= sessionManager.getAppConfig().getData();
        String json = new Gson().toJson(appConfiguration);
        Log.e("#####",json);
    }

    public void Data(int idd){
       // selctedModule is assigned here, before the new adapter is built, so the adapter's
       // moduleId and its pages both use the new id.
       ActiveFragment.newInstance(selctedModule=String.valueOf(idd));
        PastFragment.newInstance(1,selctedModule);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        viewpagertab.setupWithViewPager(container1);

    }
    public  class PagerAdapter extends FragmentPagerAdapter {

        String[] fragmens_name =  {getString(R.string.active), getString(R.string.past)};

        // Module id this adapter was built for; part of each page's item id.
        final long moduleId = Long.parseLong(selctedModule);

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int fragment) {

            if(fragment == 0) {

                return  ActiveFragment.newInstance(selctedModule);

            }
            else {

                return PastFragment.newInstance(fragment,selctedModule);
            }

        }

        @Override
        public long getItemId(int position) {
            // Gives each page an id unique to its module, because FragmentPagerAdapter tags cached
            // fragments by item id and would otherwise reuse the old module's pages after Data:
            // with module 22 and two pages the ids are 44 and 45, and with module 23 they are 46
            // and 47.
            return moduleId * getCount() + position;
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
