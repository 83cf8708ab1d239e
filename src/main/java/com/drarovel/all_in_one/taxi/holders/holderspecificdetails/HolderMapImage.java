/*
 * Shows a map image across the full screen width, with a fixed pixel height picked by screen
 * density. When the placer library resolves the view, setData reads densityDpi and widthPixels and
 * picks a height from a descending table, so a lower density gives a taller image. It sets that
 * height on the ImageView, stores it in imageheight, and then has Glide load mapImage with the key
 * from Config and a size parameter appended. Because the parameters are appended with "&",
 * mapImage must already carry a query string. For example, a screen at 440 dpi and 1080 px wide
 * takes the 460 branch: height 450, and the URL ends in "&size=1080x450".
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_map_image)
public class HolderMapImage {
    /**
     * Pixel dimensions written into the size parameter; both are set in setData.
     */
    int imagewidth;
    int imageheight;
    int x;
    @View(R.id.map_mage)
    ImageView map_mage;
    private final String TAG = "HolderMapImagev";
    private Context context;
    private Activity activity;
    private String mapImage;

    public HolderMapImage(Context context, Activity activity, String mapImage) {
        this.context = context;
        this.mapImage = mapImage;
        this.activity = activity;
    }

    @Resolve
    private void setData() {
        // Density decides the branch below; width always comes straight from the screen in pixels.
        int density = this.context.getResources().getDisplayMetrics().densityDpi;
        this.imagewidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // This log runs before a branch sets imageheight, so the height it shows is the previous
        // value, 0 on the first bind.
        Log.e("Map Iamge", this.mapImage + "&size=" + this.imagewidth + "x" + this.imageheight);
        // Each upper bound is inclusive, e.g. exactly 260 dpi gives 600 px.
        if (density <= 260) {
            // The requested layout pass runs later, so it picks up the height set on the next
            // line.
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 600;
            this.imageheight = 600;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 300) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 580;
            this.imageheight = 580;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 340) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 560;
            this.imageheight = 560;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 360) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 530;
            this.imageheight = 530;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 400) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 500;
            this.imageheight = 500;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 420) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 480;
            this.imageheight = 480;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 460) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 450;
            this.imageheight = 450;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 480) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 400;
            this.imageheight = 400;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 520) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 350;
            this.imageheight = 350;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density <= 560) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 300;
            this.imageheight = 300;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        } else if (density < 700) {
            this.map_mage.requestLayout();
            this.map_mage.getLayoutParams().height = 250;
            this.imageheight = 250;
            Glide.with(this.context).load(this.mapImage + "&key=" + Config.getEncodedApiKey(this.context) + "&size=" + this.imagewidth + "x" + this.imageheight).into(this.map_mage);
        }

    }
}
