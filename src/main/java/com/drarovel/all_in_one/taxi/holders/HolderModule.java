/*
 * Fills a single row from a segment bean (name, description and icon) and, when the row's root is
 * tapped, opens one of two activities chosen by the segment's slag value. The context and bean
 * come in through the constructor; the @Resolve method reads them to fill the views, and the
 * @Click handler reads them again to pick the target.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_module)
public class HolderModule {

    @Position
    int pos;


    @View(R.id.segment_icon)
    ImageView segment_icon;
    @View(R.id.tv_heading)
    TextView tv_heading;
    @View(R.id.tvDescription)
    TextView tvDescription;
    @View(R.id.root)
    LinearLayout root;


    private ModelAppConfiguration.DataBean.SegmentsBean segmentsBean;
    private Context mContext ;

    public HolderModule(Context mContext, ModelAppConfiguration.DataBean.SegmentsBean segmentsBean) {
        this.mContext = mContext;
        this.segmentsBean = segmentsBean;
    }

    @Resolve
    private void onResolve(){

        // Concatenating with an empty string turns a null name or description into the text "null"
        // instead of throwing.
        tv_heading.setText(""+segmentsBean.getName());
        tvDescription.setText(""+segmentsBean.getDescription());
        Glide.with(mContext).load(segmentsBean.getIcon()).into(segment_icon);

    }

    @Click(R.id.root)
    public void onRootClick(){

        // Matching ignores case, so "taxi" or "Taxi" both open MainActivity; a slag that is
        // neither value leaves the tap with no effect.
        if(

                segmentsBean.getSlag().equalsIgnoreCase("TAXI")){
            Intent intent = new Intent( mContext, MainActivity.class) ;
            mContext.startActivity(intent);
        }
        else if(segmentsBean.getSlag().equalsIgnoreCase("DELIVERY")){
            Intent intent = new Intent( mContext, MainScreenActivity.class) ;
            mContext.startActivity(intent);
        }

    }



}
