/*
 * Shows one banner cell's image: the annotations link the class to the banner_image layout and the
 * ivBanner view, and onResolved, marked @Resolve, loads the cell's image string into that view
 * with Glide.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.banner_image)
public class BannersAdapter {

    @View(R.id.ivBanner)
    ImageView ivBanner;

    ModelMultService.DataBean.CellContentsBean cellContentsBean ;
    Context context ;
       public BannersAdapter(Context context,ModelMultService.DataBean.CellContentsBean cellContentsBean) {
           this.context = context ;
           this.cellContentsBean = cellContentsBean ;
    }

    @Resolve
    public void onResolved() {
        // asBitmap makes Glide decode the source as a still bitmap, so an animated image shows as
        // a single frame.
        Glide.with(context).asBitmap().load(cellContentsBean.getImage()).into(ivBanner);
    }
}
