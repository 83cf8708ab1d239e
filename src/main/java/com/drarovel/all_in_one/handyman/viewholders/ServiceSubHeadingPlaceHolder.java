/*
 * Drives one priced sub-service row with an add button and a plus/minus counter limited to 0..7.
 * The click handlers keep the per-row count, the static ManProfileActivity.total_count and this
 * row's flag in ManProfileActivity.bool_list in step, and report the count to
 * OnCountChangeListner. onResolve reads that same flag to choose between the add button and the
 * counter, but only when HandyManTags.PRICING_TAG_VALUE equals the provider tag. Under the admin
 * tag it hides the add button and the price.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.HandyManTags;
import com.drarovel.all_in_one.handyman.handyman_ui.ManProfileActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ServiceListActivity;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.io.Serializable;

@Layout(R.layout.layout_service_subheadings)
public class ServiceSubHeadingPlaceHolder implements Serializable {

    /**
     * Count for this row only; the handlers keep it between 0 and 7, while total_count sums the
     * changes across all rows.
     */
    int count = 0;
    Context context;
    OnCountChangeListner onCountChangeListner;
    String subheading_text_value;
    String subheading_currency_value;
    String subheading_amount_value;
    @View(R.id.add_bluebtn)
    Button add_bluebtn;
    @Position
    int position;

    @View(R.id.subheading_text)
    TextView subheading_text;

    @View(R.id.item_count_text)
    TextView item_count_text;

    @View(R.id.subheading_currency)
    TextView subheading_currency;

    @View(R.id.subheading_amount)
    TextView subheading_amount;

    @View(R.id.add_remove_item_layout)
    LinearLayout add_remove_item_layout;

    @View(R.id.remove_btn)
    AppCompatImageButton remove_btn;

    @View(R.id.add_btn)
    AppCompatImageButton add_btn;




    public ServiceSubHeadingPlaceHolder(Context context, OnCountChangeListner onCountChangeListner,
                                        String subheading_text, String subheading_currency, String subheading_amount) {
        this.context = context;
        this.onCountChangeListner = onCountChangeListner;
        this.subheading_text_value = subheading_text;
        this.subheading_currency_value = subheading_currency;
        this.subheading_amount_value = subheading_amount;
    }

    @Click(R.id.add_bluebtn)
    public void add_bluebtnClicked()
    {

        // The flag is cleared before the count check, so it turns false even when count is already
        // above 0; bool_list needs an entry at position.
        ManProfileActivity.bool_list.set(position , false);
        // Only the first tap from 0 swaps the add button for the counter and sets count to 1,
        // adding one to total_count.
        if (count==0)
        {
            add_bluebtn.setVisibility(android.view.View.GONE);
            count = count +1;
            ManProfileActivity.total_count++;
            onCountChangeListner.onCountChanged(count);
            item_count_text.setText("" + count);
            add_remove_item_layout.setVisibility(android.view.View.VISIBLE);


        }

    }
    @Click(R.id.add_btn)
    public void addBtnClicked()
    {
        // the item count is capped at 7
        if (count>=0 && count<7)
        {
            ManProfileActivity.total_count++;
        }
        // At count 7, neither total_count nor count changes, yet the listener is still called with
        // 7; at 3, both go up by one.
        count = (count>=0 && count<7)?count+1:count;
        onCountChangeListner.onCountChanged(count);

        item_count_text.setText("" + count);

    }

    @Click(R.id.remove_btn)
    public void removeBtnClicked()
    {
        if (count>0 && count<=7)
        {
            ManProfileActivity.total_count--;
        }

        // This mirrors the add rule: at count 0, nothing is taken off total_count and the listener
        // is still called with 0.
        count = (count>0 && count<=7)?count-1:count;
        onCountChangeListner.onCountChanged(count);

        item_count_text.setText("" + count);
        // Reaching 0 sets the flag back to true, so a later resolve shows the add button instead
        // of the counter.
        if (count==0)
        {
            ManProfileActivity.bool_list.set(position , true);
            add_remove_item_layout.setVisibility(android.view.View.GONE);
            add_bluebtn.setVisibility(android.view.View.VISIBLE);
        }

    }

    @Resolve
    public void onResolve()
    {
        subheading_text.setText(subheading_text_value);
        subheading_currency.setText(subheading_currency_value);
        subheading_amount.setText(subheading_amount_value);



        // The tags are compared exactly; if PRICING_TAG_VALUE matches neither, only the three
        // texts are set and visibility is left unchanged.
        if (HandyManTags.PRICING_TAG_VALUE.equals("PRICING_PROVIDER_TAG"))
        {

            // This reads ManProfileActivity.bool_list, the same list the click handlers write.
            // True means the add button is shown instead of the
            // counter.
            if (ManProfileActivity.bool_list.get(position))
            {
                add_bluebtn.setVisibility(android.view.View.VISIBLE);
                subheading_currency.setVisibility(android.view.View.VISIBLE);
                subheading_amount.setVisibility(android.view.View.VISIBLE);
                add_remove_item_layout.setVisibility(android.view.View.GONE);
                // The number shown is this instance's count field, which starts at 0 for a newly
                // constructed holder.
                item_count_text.setText("" + count);

            }
            else
            {
                add_bluebtn.setVisibility(android.view.View.GONE);
                subheading_currency.setVisibility(android.view.View.VISIBLE);
                subheading_amount.setVisibility(android.view.View.VISIBLE);
                add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
                item_count_text.setText("" + count);

            }


        }
        // This branch leaves add_remove_item_layout untouched.
        if (HandyManTags.PRICING_TAG_VALUE.equals("PRICING_AdMIN_TAG"))
        {
            add_bluebtn.setVisibility(android.view.View.GONE);
            subheading_currency.setVisibility(android.view.View.GONE);
            subheading_amount.setVisibility(android.view.View.GONE);
        }


    }

    /**
     * Extends Serializable, matching the holder class, which stores an instance of it.
     */
    public interface OnCountChangeListner extends Serializable
    {
        void onCountChanged(int count);
    }
}
