/*
 * Pages through a list of photo URLs, creating one FragmentPhotoViewer for each position from the
 * URL at that index. The page count equals the list size.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarovel.all_in_one.handyman.fragements.FragmentPhotoViewer;

import java.util.ArrayList;

class ViewPagerPhotoAdapter extends FragmentPagerAdapter {
    ArrayList<String> photo_urllist;
    /**
     * behavior is passed straight to FragmentPagerAdapter. The list is kept by reference.
     */
    public ViewPagerPhotoAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<String> photo_urllist) {
        super(fm, behavior);
        this.photo_urllist = photo_urllist;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment already exists for the position.
        return FragmentPhotoViewer.newInstance(photo_urllist.get(position));

    }

    @Override
    public int getCount() {
        return photo_urllist.size();
    }
}
