package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.Button;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.View;

/**
 * The first row of the admin pricing list: lets the server pick the provider. The list disables
 * btn_auto_assign when no provider is available.
 */
@Layout(R.layout.layout_automatic_assign_holder)
public class AutomaticAssignPlaceHolder {

    Context context;
    OnAutoSelectedListner onAutoSelectedListner;

    @View(R.id.btn_auto_assign)
    public Button btn_auto_assign;

    public AutomaticAssignPlaceHolder(Context context, OnAutoSelectedListner onAutoSelectedListner) {
        this.context = context;
        this.onAutoSelectedListner = onAutoSelectedListner;
    }

    @Click(R.id.btn_auto_assign)
    public void onAutoAssignClick() {
        onAutoSelectedListner.onAOnAutoAssignClicked();
    }

    public interface OnAutoSelectedListner {
        void onAOnAutoAssignClicked();
    }
}
