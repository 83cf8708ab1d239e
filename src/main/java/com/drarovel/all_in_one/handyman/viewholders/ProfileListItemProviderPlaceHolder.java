/*
 * Renders one service provider row from a ModelProfileList.DataBean and forwards user actions.
 * onResolve fills the name, image, distance, time range and rating from the bean. A tap on the row
 * sends the bean's identifiers, coordinates and pricing fields, plus the row position, to the
 * OnProfileItemClickListner given to the constructor. A tap on the info icon opens a dialog
 * listing the provider's service types. The Context passed in serves both Glide and the dialog.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.adapters.ServiceListAdapter;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.text.DecimalFormat;

@Layout(R.layout.layout_profile_list_item_provider_holder)
public class ProfileListItemProviderPlaceHolder {

    Context context;
    OnProfileItemClickListner clickListner;
    /**
     * Shared by every instance; the pattern always gives two decimals, so an amount of 5 becomes
     * "5.00" and 12.5 becomes "12.50".
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    @Position
    int position;
    ModelProfileList.DataBean dataBean;

    @View(R.id.parent_item)
    RelativeLayout parent_item;

    @View(R.id.provider_name_textview)
    TextView provider_name_textview;

    @View(R.id.time_range_text)
    TextView time_range_text;

    @View(R.id.rating_text)
    TextView rating_textview;

    @View(R.id.provider_image)
    AppCompatImageView provider_image;

    @View(R.id.frame_service_count)
    FrameLayout frame_service_count;

    @View(R.id.service_count_text)
    TextView service_count_text;

    @View(R.id.distance_away_text)
    TextView distance_away_text;

    @View(R.id.info_icon)
    AppCompatImageView info_icon;

    @View(R.id.star_image)
    AppCompatImageView star_image;





    public ProfileListItemProviderPlaceHolder(Context context , OnProfileItemClickListner clickListner , ModelProfileList.DataBean dataBean) {
        this.context = context;
        this.clickListner = clickListner;
        this.dataBean = dataBean;


    }
    @Click(R.id.parent_item)
    public void OnParentItemClick()
    {
        // Both monetary values pass through df before reaching the listener, so it receives text
        // such as "5.00" rather than a number; position is the @Position field, which this class
        // never assigns itself.
        clickListner.onProfieItemCick( dataBean.getSegment_price_card_id(),dataBean.getId() , position , dataBean.getCurrent_latitude() , dataBean.getCurrent_longitude() ,
                df.format(dataBean.getMinimum_booking_amount()),dataBean.getPrice_type_slug(), df.format(dataBean.getHourly_amount()),dataBean.getMin_bill_description() );

    }

    @Click(R.id.info_icon)
    public void onInfoClick()
    {
        {
            // Each tap builds a fresh dialog from provider_services_dialog; its header repeats the
            // "first last" name format used in the row, and the list adapter gets the bean's
            // service types together with its currency.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            android.view.View view = inflater.inflate(R.layout.provider_services_dialog ,  null, false);
            ListView listView = (ListView)view.findViewById(R.id.services_listview);
            AppCompatImageView close_btn = (AppCompatImageView)view.findViewById(R.id.close_list);
            TextView provider_name_dailog = (TextView)view.findViewById(R.id.provider_name);
            provider_name_dailog.setText(dataBean.getFirst_name() + " "  + dataBean.getLast_name());
            listView.setAdapter(new ServiceListAdapter(context ,  dataBean.getService_type() , dataBean.getCurrency()));
            builder.setView(view);
            // show() both creates and displays the dialog, so the returned instance is the one the
            // close button's listener dismisses.
            AlertDialog dialog  = builder.show();
            close_btn.setOnClickListener((f)->
            {
                dialog.dismiss();
            });
        }
    }

    @Resolve
    public void onResolve()
    {
        provider_name_textview.setText(dataBean.getFirst_name() + " " +   dataBean.getLast_name());
        // Prefixing with an empty string turns each bean value into its String form before it is
        // loaded or shown.
        Glide.with(context).load("" + dataBean.getImage()).into(provider_image);
        distance_away_text.setText("" + dataBean.getDistance());
        time_range_text.setText("" + dataBean.getTime_range());
        // Only an empty rating hides both the rating text and the star icon; the else branch sets
        // the text and leaves visibility as it is.
        if (dataBean.getRating().equals(""))
        {
            rating_textview.setVisibility(android.view.View.INVISIBLE);
            star_image.setVisibility(android.view.View.INVISIBLE);

        }
        else
        {
            rating_textview.setText("" + dataBean.getRating());
        }


    }


    public interface OnProfileItemClickListner
    {
        void onProfieItemCick(int segment_id , int provider_id , int position, String latitude ,String longitude ,
                              String minimum_Booking_Amount, String type_slug , String hourly_hourly_amount , String min_bill_description);
    }
}
