/*
 * Shows trip history in two tabs, active and past, inside a pager linked to a tab strip, for the
 * module number held in selctedModule. onCreateView binds the views, logs the stored app
 * configuration as JSON and installs a new adapter. Data switches the module and rebuilds the
 * adapter the same way. The adapter creates each page when asked, using whatever module value is
 * current.
 */
package com.drarovel.all_in_one.taxi.Fragments;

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
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class TripHistoryTaxiFragment extends BaseFragment {

    TabLayout viewpagertab;
    ViewPager container1;
    PagerAdapter pagerAdapter;
    /**
     * Module number as text, starting at "1"; it must stay parseable as an int because getItemId
     * parses it.
     */
    String selctedModule = "1";
    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_active_fragment, container, false);
        // Must run before the views are used below, since it fills viewpagertab and container1
        // through the generated binder.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getContext());
        setNavView();
        ActiveFragment.newInstance(selctedModule);
        PastFragment.newInstance(1, selctedModule);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tab strip read its titles from getPageTitle.
        viewpagertab.setupWithViewPager(container1);
        return view;
    }

    private void setNavView() {
        ModelAppConfiguration model = sessionManager.getAppConfig();
        ModelAppConfiguration.DataBean data = model.getData();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // The configuration data is turned into JSON only so it can be written to the error log.
        Log.e("#####", json);

    }

    /**
     * Turns pos into the module text (2 becomes "2") and installs a new adapter so both tabs are
     * rebuilt for it. It relies on onCreateView having already bound container1 and viewpagertab.
     */
    public void Data(int pos) {
        selctedModule = String.valueOf(pos);
        ActiveFragment.newInstance(selctedModule);
        PastFragment.newInstance(1, selctedModule);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        viewpagertab.setupWithViewPager(container1);
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles; the array length gives both the page count and the factor used in getItemId.
         * getString needs the fragment attached, so the adapter has to be built while it is.
         */
        String[] fragmens_name = {
                getString(R.string.active),
                getString(R.string.past)
        };

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 shows active trips; page 1 builds the past list with position 1, the same
            // value onCreateView passes.
            if (position == 0)
                return ActiveFragment.newInstance(selctedModule);
            else {
                return PastFragment.newInstance(position, selctedModule);
            }
        }

        /**
         * For module "2" with two tabs, the ids are 4 and 5, while module "1" gives 2 and 3, so no
         * id repeats across modules.
         */
        @Override
        public long getItemId(int position) {
            // Ties each page to the current module so pages of another module are not reused.
            return (long) Integer.parseInt(selctedModule) * fragmens_name.length + position;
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
