/*
 * Feeds a grid with one image cell per entry in the provider's gallery list and loads each image
 * through Glide. Tapping a cell opens PhotoViewerHandyManActivity with the gallery URL, the whole
 * gallery list and the index of the tapped cell, so the viewer can start at that image.
 */
package com.drarovel.all_in_one.handyman.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.handyman_ui.PhotoViewerHandyManActivity;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class GridViewGalleryAdapter extends BaseAdapter {

    Context context;
    ModelProviderProfile.DataBean databean;
    public GridViewGalleryAdapter(Context context, ModelProviderProfile.DataBean databean) {
        this. context = context;
        this.databean = databean;
    }

    @Override
    public int getCount() {
        // Counts the gallery list directly, so getDriver_gallery must not return null or the grid
        // throws.
        return databean.getDriver_gallery().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the gallery entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh view is inflated on every call and the recycled view argument is ignored, so
            // every cell that scrolls in is inflated again. With a null parent, the root's layout
            // params from XML are not applied.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.grid_gallery_item_layout, null , false);
            AppCompatImageView item_image = (AppCompatImageView)view.findViewById(R.id.grid_image_item);
            // The image source passed to Glide is each entry's getImage_title value.
            Glide.with(context).load(databean.getDriver_gallery().get(i).getImage_title()).into(item_image);
            item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The list is cast to Serializable, which throws ClassCastException if its
                    // runtime class is not Serializable. Its entries must also serialize for the
                    // extra to be sent. If the context is not an Activity, starting an activity
                    // without FLAG_ACTIVITY_NEW_TASK fails. The captured final i is this cell's
                    // position.
                    context.startActivity(new Intent(context, PhotoViewerHandyManActivity.class)
                    .putExtra("gallery_url",databean.getGallery_url())
                    .putExtra("driver_gallery", (Serializable)databean.getDriver_gallery())
                    .putExtra("selected_position", i));
                }
            });

        return view;
    }
}
