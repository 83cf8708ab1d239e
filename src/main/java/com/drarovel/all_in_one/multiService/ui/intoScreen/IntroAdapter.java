/*
 * Supplies three intro pages to a ViewPager. Each page is an IntroFragment created with a color
 * and its page index.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroAdapter extends FragmentPagerAdapter {

    public IntroAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every branch passes the same color, so the pages differ only in the position value given
        // to newInstance.
        switch (position) {
            case 0:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);
            case 1:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);
            case 2:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);
            default:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);

        }
    }
    @Override
    public int getCount() {
        // Fixes the pager at three pages, so getItem is asked only for positions 0 to 2.
        return 3;
    }
}
