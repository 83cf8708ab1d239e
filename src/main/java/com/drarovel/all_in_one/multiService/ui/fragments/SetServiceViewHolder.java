/*
 * Placer list item showing a titled row of service options. onSetData, run by the Placer library
 * once the item's views are resolved, fills the inner PlaceHolderView with one RecentOptionsView
 * per cell and passes each the fragment-change callback.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.RecentOptionsView;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.PlaceHolderZoomOutAnimation;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.List;

@Layout(R.layout.set_service_view_holder)
public class SetServiceViewHolder {
    @Resolve
    public void onSetData() {
        placeholder.setLayoutManager(new PlaceHolderZoomOutAnimation(context, 0, false));
        for(int i = 0 ; i< cell_contents.size() ; i++){
            // The title is written only while adding the first cell, so an empty list adds no
            // items and leaves the title as inflated.
            if(i==0){
                tv_view_name.setText(""+cell_title);
            }
            placeholder.addView(new RecentOptionsView(context,cell_contents.get(i),onFrgamentChange));
        }
    }

    @View(R.id.tv_view_name)
    TextView tv_view_name;

    @View(R.id.placeholder)
    PlaceHolderView placeholder;

    Context context;
    List<ModelMultService.DataBean.CellContentsBean> cell_contents;
    String cell_title;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    /**
     * Holds the context, cells, title and callback until onSetData runs; the list must not be
     * null.
     */
    public SetServiceViewHolder(Context context, List<ModelMultService.DataBean.CellContentsBean> cell_contents, String cell_title, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.cell_contents = cell_contents;
        this.cell_title = cell_title;
        this.onFrgamentChange = onFrgamentChange;
    }
}
