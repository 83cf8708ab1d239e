/*
 * Describes one tile of a service list: a name, an image, an optional count badge, and a
 * right-edge shadow on the last tile. The constructor stores the cell and listener and injects
 * foodDataBaseManager through Dagger, so the field is set before the placer library binds the
 * views and position and calls onSetData. onSetData reads local data according to the segment.
 * Group-id-2 cells show how many services are stored in a DataBaseStore named after the title.
 * Sub-group-2 cells get a table created in the food database. Taps forward the title and cell to
 * OnFrgamentChange.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryItemHolderComponent;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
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
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import javax.inject.Inject;

@SuppressLint("NonConstantResourceId")
@Layout(R.layout.service_options_view)
public class ServiceOptionsView {

    @View(R.id.tvServiceName)
    TextView tvServiceName;
    @View(R.id.ivCategory)
    LoaderImageView ivCategory;
    @View(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Index of this tile, filled in by the placer library before onSetData runs; compared with
     * size to find the last tile.
     */
    @Position
    int position;
    @View(R.id.viewShadowright)
    android.view.View viewShadowright;
    @View(R.id.frame_service_number)
    FrameLayout frame_service_number;
    @View(R.id.number_of_Services)
    TextView number_of_services;

    Context context;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    Double lat;
    Double lng;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    /**
     * Static, so a single value is shared by every ServiceOptionsView.
     */
    public static String segment_id="";
    /**
     * Total tile count supplied by the caller. It must match the list length, or no tile, or the
     * wrong one, gets the shadow.
     */
    int size;

    @Inject
    FoodDataBaseManager foodDataBaseManager;
    /**
     * Created anew in each onSetData call for group-id-2 tiles; unlike foodDataBaseManager, it is
     * not injected.
     */
    DataBaseStore dataBaseStore;

    public ServiceOptionsView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange, int size) {
        this.context = context;
        this.cellContentsBean = cellContentsBean;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
        this.size = size;
        // Injection goes through the application object of the screen's context, this app's
        // MyApplication.
        DaggerGroceryItemHolderComponent.builder().applicationComponent(((MyApplication) context.getApplicationContext()).applicationComponent).build().injection(this);
    }

    @Resolve
    public void onSetData(){
        tvServiceName.setText(cellContentsBean.getName());

        // Returning false lets Glide set the drawable itself. resetLoader ends ivCategory's
        // loading state once the drawable is ready.
        Glide.with(context).load(cellContentsBean.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivCategory.resetLoader();
                return false;
            }
        }).into(ivCategory);

        // Hidden first, so the badge shows only when a group-id-2 store reports a positive count.
        frame_service_number.setVisibility(android.view.View.GONE);
        // Group id is checked first, so a cell with both group id 2 and sub group 2 takes only
        // this path.
        if(cellContentsBean.getSegment_group_id()==2){
            dataBaseStore = new DataBaseStore(context, ""+cellContentsBean.getTitle());
            // The count is read twice, once to test and once to display. For example, 3 stored
            // services show "3", while 0 keeps the badge hidden.
            if(dataBaseStore.getNumberOfServices()>0) {
                frame_service_number.setVisibility(android.view.View.VISIBLE);
                number_of_services.setText(""+dataBaseStore.getNumberOfServices());
            }else {
                frame_service_number.setVisibility(android.view.View.GONE);
            }
        }else if (cellContentsBean.getSegment_sub_group()!=null && cellContentsBean.getSegment_sub_group()==2){
            // Sub-group-2 segments only get their table created here and never show a badge.
            foodDataBaseManager.createTable(cellContentsBean.getTitle());
        }

        // Only the last tile shows the shadow; with size 4 that is position 3. Nothing in this
        // method hides the shadow again.
        if(position == size - 1){
            viewShadowright.setVisibility(android.view.View.VISIBLE);
        }

    }

    @Click(R.id.lyt_sericeList)
    public void onClick(){
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,"");
    }

}
