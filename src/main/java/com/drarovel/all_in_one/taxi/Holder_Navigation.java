/*
 * Provides one navigation-drawer row for PlaceHolderView. When the row is shown, it reads entry
 * `position` of the navigation_drawer list in the session's app config and uses it for the icon,
 * the name, and the text and icon colour. A tap forwards the slug of entry `pos` to
 * onNavigationMenuClick on whichever of five host activity types the row belongs to. Every access
 * reads the list again from SessionManager rather than keeping a copy.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.layout_nav_item)
public class Holder_Navigation {

    @View(R.id.tv_item_name)
    TextView tv_item_name;

    @View(R.id.nav_icon)
    ImageView nav_icon;
    @View(R.id.ll_item)
    LinearLayout ll_item;
    /**
     * PlaceHolderView sets pos to the row's index in the adapter. The click handler uses pos,
     * while display uses `position`, so rows must be added in config order for the tapped entry to
     * match the one shown.
     */
    @Position
    int pos;

    Activity activity;

    Context context;

    SessionManager sessionManager;
    /**
     * This indexes navigation_drawer for display. An index beyond the list throws in setData,
     * because the first three reads are outside the try.
     */
    int position;

    public Holder_Navigation(Context context, SessionManager sessionManager,int position,Activity activity) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.position = position;
        this.activity = activity;
    }


    @Resolve
    public void setData() {
        Log.e("Icon",sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getImage()+"");
        // A null image value is passed to Glide as the string "null".
        Glide.with(context).load(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getImage()+"").into(nav_icon);
        tv_item_name.setText(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getName()+"");
        // Color.parseColor throws on a missing or unparsable text_colour: the row then keeps its
        // default text and icon colours.
        try {
            tv_item_name.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getText_colour()+""));
            // The icon is tinted with the same colour as the text, so both change together; this
            // parse has no +"" guard, and a null colour lands in the catch.
            ImageViewCompat.setImageTintList(nav_icon,
                    ColorStateList.valueOf(Color.parseColor(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getText_colour())));
        }catch (Exception e) {
            Log.e("Ajcnc",""+e);
        }
    }

    @Click(R.id.ll_item)
    public void onItemClick() {
        // The host types are checked in order and the first match handles the tap. For example, a
        // NewMainActivity host gets the slug of entry pos. An activity of any other type ignores
        // the tap.
        if(activity instanceof MainActivity)
        {
            ((MainActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug()+"");
        }
        else if (activity instanceof ModuleSelectionScreen){
            ((ModuleSelectionScreen) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug()+"");
        }
        else if (activity instanceof NewMainActivity){
            ((NewMainActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug()+"");
        }
        else if (activity instanceof NewTaxiHomeActivity){
            ((NewTaxiHomeActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug()+"");
        }
        else if (activity instanceof MainScreenActivity){
            ((MainScreenActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug()+"");
        }
    }

}
