/*
 * Binds one promo code row showing the code, its description and a radio button. Tapping either
 * the row or the radio records this row's position in the static selected_radio_position and
 * passes the displayed code to OnSelectPromoRadioListner. OnResolve then checks the radio only on
 * the row whose position matches, so which row appears checked is decided when rows are resolved.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.layout_promo_list_item_holder)
public class PromoListtemHolder {

    Context context;
    String promocode;
    String promocode_description;
    OnSelectPromoRadioListner onSelectPromoRadioListner;
    /**
     * Static, so one selection is shared by every instance and outlives any single list; -1
     * matches no position, so no radio starts checked.
     */
    public static int selected_radio_position = -1;

    @Position
    int position;

    @View(R.id.parent_item)
    LinearLayout parent_item;

    @View(R.id.promo_code_text)
    TextView promo_code_text;

    @View(R.id.description_text)
    TextView description_textview;

    @View(R.id.radio_select_promo)
    RadioButton radio_select_promo;

    public PromoListtemHolder(Context context, String promocode, String promocode_description , OnSelectPromoRadioListner onSelectPromoRadioListner) {
        this.context = context;
        this.promocode = promocode;
        this.promocode_description = promocode_description;
        this.onSelectPromoRadioListner = onSelectPromoRadioListner;
    }

    @Click(R.id.parent_item)
    private void onItemClcik()
    {
        selected_radio_position = position;
        // The code is read from the TextView that OnResolve filled with promocode, so resolve must
        // have run before a click reports the right value.
        onSelectPromoRadioListner.onSelectedRadio(promo_code_text.getText().toString());

    }

    @Click(R.id.radio_select_promo)
    private void onRadioSelected()
    {
        selected_radio_position = position;
        onSelectPromoRadioListner.onSelectedRadio(promo_code_text.getText().toString());

    }

    @Resolve
    private void OnResolve()
    {
        promo_code_text.setText(promocode);
        description_textview.setText(promocode_description);
        // Both branches set the state explicitly: with a selection of 2, row 2 is checked and rows
        // 0 and 1 are unchecked.
        if (selected_radio_position == position)
        {
            radio_select_promo.setChecked(true);
        }
        else{
            radio_select_promo.setChecked(false);
        }
    }


    public interface OnSelectPromoRadioListner
    {
        void onSelectedRadio(String promo_code);
    }
}
