package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * A heading row that shows one fixed text, such as "Favourites" above a list.
 */
@Layout(R.layout.layout_common_text_holder)
public class CommonTextHolder {

    Context context;
    String text;

    @View(R.id.common_text)
    TextView common_text;

    public CommonTextHolder(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Resolve
    public void onResolve() {
        common_text.setText(text);
    }
}
