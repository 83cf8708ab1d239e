/*
 * Full-screen gallery that pages through a provider's photos, opening at a chosen photo, with left
 * and right arrows that step the pager. The launching intent supplies the gallery list and the
 * start index. Each entry's image title becomes one adapter page, and the arrows only change the
 * pager's current item.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerHandyManActivity extends BaseActivity implements Serializable{

    ViewPager viewpager_photos;
    AppCompatImageView arrow_left;
    AppCompatImageView arrow_right;
    String gallery_url;
    List<ModelProviderProfile.DataBean.DriverGalleryBean> driverGallery;
    int selected_position;
    ArrayList<String> photo_urllist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer_handy_man);
        ButterKnife.bind(this);

        gallery_url=getIntent().getStringExtra("gallery_url");
        driverGallery= (List<ModelProviderProfile.DataBean.DriverGalleryBean>) getIntent().getSerializableExtra("driver_gallery");
        selected_position=getIntent().getIntExtra("selected_position",0);

        // driverGallery must be present in the intent. Each entry's image title, in gallery order,
        // becomes the page at the same index.
        for (int i=0;i<driverGallery.size();i++)
        {
            photo_urllist.add(driverGallery.get(i).getImage_title());
        }
        ViewPagerPhotoAdapter viewPagerAdapter = new ViewPagerPhotoAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,photo_urllist);
        viewpager_photos.setAdapter(viewPagerAdapter);
        // This runs after setAdapter so the index refers to loaded pages. When the extra is
        // missing, the viewer opens at the first photo.
        viewpager_photos.setCurrentItem(selected_position);

        // Each arrow moves one page from the current item. For example, from page 2 the left arrow
        // asks for page 1 and the right arrow for page 3.
        arrow_left.setOnClickListener(view -> viewpager_photos.setCurrentItem(viewpager_photos.getCurrentItem()-1));

        arrow_right.setOnClickListener(view -> viewpager_photos.setCurrentItem(viewpager_photos.getCurrentItem()+1));

    }
}
