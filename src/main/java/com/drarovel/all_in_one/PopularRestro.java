/*
 * Binds one popular-store card for the placer view library. The @Layout and @View annotations tie
 * this holder to its layout and child views, and the library calls the @Resolve method to fill
 * them from a single cell entry. A tap on the card's root view reaches the @Click method. The
 * constructor only stores state, so the fields these methods read must be set there.
 */
package com.drarovel.all_in_one;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.List;

@Layout(R.layout.holder_item_popular_store)
public class PopularRestro {

    @View(R.id.img)
    ImageView img;
    @View(R.id.txt_dish_name)
    TextView txt_dish_name;
    @View(R.id.txt_delivery_time)
    TextView txt_delivery_time;

    @View(R.id.txt_delivery_distance)
    TextView txt_delivery_distance;


    ModelMultService.DataBean.CellContentsBean cellContentsBean;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    Context context;
    SessionManager sessionManager;

    String cell_title;

    Double lat,lng;
    List<ModelMultService.DataBean.CellContentsBean> cell_contents;


    /**
     * Keeps the entry and the listener that onSetData and onClick use later, and builds a
     * SessionManager for each holder from the given context.
     */
    public PopularRestro(Context context,List<ModelMultService.DataBean.CellContentsBean> cell_contents,String cell_title,Double lat,Double lng,MultiHomeFragment.OnFrgamentChange onFrgamentChange, ModelMultService.DataBean.CellContentsBean cellContentsBean) {
        this.context = context;
        this.cell_contents = cell_contents;
        this.cell_title = cell_title;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange =onFrgamentChange;
        this.cellContentsBean= cellContentsBean;
        sessionManager = new SessionManager(context);
    }


    @Resolve
    public void onSetData() {
        // Glide loads the entry's image into the card, with its target size overridden to 600 by
        // 600 pixels.
        Glide.with(img.getContext()).load(cellContentsBean.getImage()).override(600, 600).into(img);
        txt_dish_name.setText(cellContentsBean.getName());

        // An empty time drops the separator: distance "2 km" with time "30 min" shows "2 km | 30
        // min", while time "" shows just "2 km".
        if (cellContentsBean.getTime().equals("")){
            txt_delivery_distance.setText(""+cellContentsBean.getDistance());
        }else {
            txt_delivery_distance.setText(cellContentsBean.getDistance() + " | " + cellContentsBean.getTime());
        }

    }


    @Click(R.id.layout_view)
    public void onClick() {
        // Hands the entry's title, the entry itself and the section heading given at construction
        // to the home fragment's listener.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,cell_title);
    }



}
