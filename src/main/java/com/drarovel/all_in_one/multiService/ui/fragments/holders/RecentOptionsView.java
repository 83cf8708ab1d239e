/*
 * Describes one PlaceHolderView item that shows a service image and reports taps. The placer
 * library inflates recent_options_view and fills the @View fields, then calls the @Resolve method.
 * That method loads the cell's image with Glide and, once the image is ready, hides the
 * LoaderImageView and shows the real ImageView. A tap on lyt_sericeList hands the cell's title and
 * bean to the OnFrgamentChange listener.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@SuppressLint("NonConstantResourceId")
@Layout(R.layout.recent_options_view)
public class RecentOptionsView {

    @View(R.id.ivServiceImage)
    ImageView ivServiceImage;
    @View(R.id.progressBar)
    ProgressBar progressBar;
    @View(R.id.loadingImage)
    LoaderImageView loadingImage;

    Context context;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    String service_agent;

    public RecentOptionsView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.cellContentsBean = cellContentsBean;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Resolve
    public void onResolve(){
        // Both callbacks return false, so Glide still delivers the result or error into
        // ivServiceImage itself. On failure loadingImage stays visible and ivServiceImage keeps
        // its layout visibility.
        Glide.with(context).load(cellContentsBean.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Stops the loader's loading state before hiding it, so the placeholder gives way
                // to the loaded image.
                loadingImage.resetLoader();
                loadingImage.setVisibility(android.view.View.GONE);
                ivServiceImage.setVisibility(android.view.View.VISIBLE);
                return false;
            }
        }).into(ivServiceImage);

    }

    @Click(R.id.lyt_sericeList)
    public void onClick(){
        // This item always passes an empty string as the third argument.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,"");
    }
}
