/*
 * Row view for the annotation-driven placer library, which inflates the declared layout and fills
 * the @View fields. When the row is resolved, onSetData loads the entry's image with Glide and
 * shows its title. Context and entry are supplied through the constructor before resolution.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.serach_service_view)
public class SearchServiceView {
    @View(R.id.tvServiceName)
    TextView tvServiceName;
    @View(R.id.ivCategory)
    ImageView ivCategory;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    Context context;

    public SearchServiceView(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean) {
        this.context = context;
        this.cellContentsBean = cellContentsBean;
    }

    @Resolve
    public void onSetData() {
        Glide.with(context).load(cellContentsBean.getImage()).into(ivCategory);
        // Concatenating with "" shows a null title as the text "null" instead of throwing.
        tvServiceName.setText("" + cellContentsBean.getTitle());

    }
}
