package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One provider row of the admin pricing list. A tap on the row opens the provider's profile; the
 * select button asks for a day and time slot with this provider. The provider last booked shows
 * as selected.
 */
@Layout(R.layout.layout_profile_list_item_admin_holder)
public class ProfileListItemAdminPlaceHolder {

    Context context;
    ModelProfileList.DataBean dataBean;
    String segment_id;
    OnProfileItemClickListner onProfileItemClickListner;
    OnSelectButtonClickListner onSelectButtonClickListner;

    @Position
    int position;

    @View(R.id.parent_item)
    RelativeLayout parent_item;

    @View(R.id.provider_name_textview)
    TextView provider_name_textview;

    @View(R.id.provider_image)
    AppCompatImageView provider_image;

    @View(R.id.rating_text)
    TextView rating_textview;

    @View(R.id.distance_away_text)
    TextView distance_away_text;

    @View(R.id.btn_select)
    Button btn_select;

    public <L extends OnProfileItemClickListner & OnSelectButtonClickListner> ProfileListItemAdminPlaceHolder(
            Context context, ModelProfileList.DataBean dataBean, String segment_id, L listner) {
        this.context = context;
        this.dataBean = dataBean;
        this.segment_id = segment_id;
        this.onProfileItemClickListner = listner;
        this.onSelectButtonClickListner = listner;
    }

    @Click(R.id.parent_item)
    public void onParentItemClick() {
        onProfileItemClickListner.onProfieItemCick(dataBean.getId(), position, dataBean.getCurrent_latitude(), dataBean.getCurrent_longitude());
    }

    @Click(R.id.btn_select)
    public void onSelectClick() {
        onSelectButtonClickListner.onSelectButtonClicked(dataBean.getId());
    }

    @Resolve
    public void onResolve() {
        provider_name_textview.setText(dataBean.getFirst_name() + " " + dataBean.getLast_name());
        Glide.with(context).load("" + dataBean.getImage()).into(provider_image);
        rating_textview.setText("" + dataBean.getRating());
        distance_away_text.setText("" + dataBean.getDistance());
        btn_select.setText(ProfileListAdminPricingActivity.selected_provider_id == dataBean.getId()
                ? R.string.handyman_selected : R.string.handyman_select);
    }

    public interface OnProfileItemClickListner {
        void onProfieItemCick(int provider_id, int position, String provider_lat, String provider_lng);
    }

    public interface OnSelectButtonClickListner {
        void onSelectButtonClicked(int DRIVER_ID);
    }
}
