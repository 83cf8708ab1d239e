/*
 * Animates the intro pager: while a page is partly scrolled, its description view slides
 * vertically and fades in proportion to its distance from center.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;

public  class IntroPageTransformer implements ViewPager.PageTransformer {



    @Override
    public void transformPage(android.view.View page, float position) {
        // Every page must carry an Integer tag. A missing tag makes the unboxing throw
        // NullPointerException, and a tag of another type throws ClassCastException.
        int page_position = (int) page.getTag();
        final float pageWidth = page.getWidth();
        final float pageWidthTimesPosition = pageWidth * position;
        final float absPosition = Math.abs(position);
        // Pages fully off screen (absolute position of 1 or more) and the exactly centered page
        // are left unchanged.
        if (position <= -1.0f || position >= 1.0f) {
        } else if (position == 0.0f) {

        } else {
            View view = page.findViewById(R.id.description);
            // For example, a width of 1080 and a position of 0.5 give a translationY of -270 and
            // an alpha of 0.5.
            view.setTranslationY(-pageWidthTimesPosition / 2f);
            view.setAlpha(1.0f - absPosition);
            android.view.View introImage = page.findViewById(R.id.computer);
        }
    }
}
