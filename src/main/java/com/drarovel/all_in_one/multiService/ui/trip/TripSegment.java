/*
 * Renders one selectable service segment tile and reports taps to a callback. The constructor
 * stores the context, segment data and listener, and overwrites the static selected id that every
 * tile shares. onResolve compares that id with this tile's id to pick the filled or outlined
 * style, then fills in the name and loads the image. A tap stores the tile's id as the new
 * selection and passes a routing title and the id to the listener.
 */
package com.drarovel.all_in_one.multiService.ui.trip;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.nav_history_view)
public class TripSegment
{


    @Position
    int pos;
    @View(R.id.sagment_view)
    LinearLayout sagment_view;

    @View(R.id.image_view)
    AppCompatImageView imageView;
    @View(R.id.tvModuleName)
    TextView tvModuleName;


    Context mContext;
    onClickInter onClickInter;
    /**
     * Static, so one value serves all tiles. It holds a segment id, not a list position, and the
     * last tile constructed or tapped sets it.
     */
    static int selectedItemPosition=0;
    ModelMultService.DataBean.CellContentsBean segmentsBean;

    public TripSegment(Context mContext, ModelMultService.DataBean.CellContentsBean list, onClickInter onClickInter,int  selectedItemPosition) {
        this.mContext = mContext;
        this.segmentsBean=list;

        this.onClickInter = onClickInter;
        TripSegment.selectedItemPosition=selectedItemPosition;
    }

    @Resolve
    public void onResolve()
    {
        // Example: with selected id 5, only the tile whose segment id is 5 gets the filled
        // background and white text, and every other tile is outlined.
        if (selectedItemPosition==segmentsBean.getId())
        {
            sagment_view.setBackground(mContext.getResources().getDrawable(R.drawable.custom_item_fill));
            tvModuleName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else
        {

            sagment_view.setBackground(mContext.getResources().getDrawable(R.drawable.custom_item_module));
            tvModuleName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        tvModuleName.setText(segmentsBean.getName());
        Glide.with(mContext).load(segmentsBean.getImage()).into(imageView);



    }
    @Click(R.id.main_layout)
    public void onRootClick()
    {
        // Only the shared field changes here, so this tile's colours update only when onResolve
        // runs again.
        selectedItemPosition=segmentsBean.getId();


        // if selected Id belongs to subGrocery or handyman
        Log.e("######",""+segmentsBean.getSegment_group_id());
        // Sub-group is tested first and null-checked before unboxing, so a segment with sub-group
        // 2 and group id 2 is routed as GROCERY, not HANDYMAN.
        if (segmentsBean.getSegment_sub_group()!=null && segmentsBean.getSegment_sub_group()==2)
        {
            onClickInter.onClick("GROCERY",segmentsBean.getId());
        }
        else if (segmentsBean.getSegment_group_id()==2)
        {
            onClickInter.onClick("HANDYMAN",segmentsBean.getId());
        }

        else
        {
            onClickInter.onClick(segmentsBean.getTitle(),segmentsBean.getId());
        }
    }

    public interface onClickInter
    {

        void onClick(String title,int pos);
    }

}
