/*
 * Placer list item that shows a titled grid of service options, or a no-service message when there
 * are none. onSetData builds the grid using the column count from the session's app config and
 * adds one ServiceOptionsView per cell, passing the coordinates, the callback and the cell count.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.List;

@Layout(R.layout.set_service_vertical)
public class SetServiceViewHolderVertical {


    @Resolve
    public void onSetData() {
        // The grid's column count is Segment_per_raw from the stored app config, so that config
        // must be saved in the session before this item resolves.
        placeholder.getBuilder()
                .setHasFixedSize(false)
                .setItemViewCacheSize(10)

                .setLayoutManager(new GridLayoutManager(context, sessionManager.getAppConfig().getData().getGeneral_config().getSegment_per_raw()));

        // An empty list shows the message and hides the grid; the title is then left as inflated.
        if (cell_contents.size() == 0) {
            no_Service_text.setVisibility(android.view.View.VISIBLE);
            placeholder.setVisibility(android.view.View.GONE);
        } else {
            no_Service_text.setVisibility(android.view.View.GONE);
            placeholder.setVisibility(android.view.View.VISIBLE);
            for (int i = 0; i < cell_contents.size(); i++) {
                if (i == 0) {
                    tv_view_name.setText("" + cell_title);
                }
                // Every option also receives the total number of cells.
                placeholder.addView(new ServiceOptionsView(context, cell_contents.get(i), lat, lng, onFrgamentChange, cell_contents.size()));
            }
        }
    }

    @View(R.id.no_Service_text)
    TextView no_Service_text;

    @View(R.id.tv_view_name)
    TextView tv_view_name;

    @View(R.id.placeholder)
    PlaceHolderView placeholder;

    Context context;
    List<ModelMultService.DataBean.CellContentsBean> cell_contents;
    String cell_title;
    Double lat, lng;
    SessionManager sessionManager;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    public SetServiceViewHolderVertical(Context context, List<ModelMultService.DataBean.CellContentsBean> cell_contents, String cell_title, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.cell_contents = cell_contents;
        this.cell_title = cell_title;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
        // A new SessionManager per item reads the stored app config when the item resolves.
        sessionManager = new SessionManager(context);
    }

}
