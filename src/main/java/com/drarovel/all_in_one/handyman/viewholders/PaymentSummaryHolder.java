package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One line of a payment summary: a title and its amount, with an optional message under it. The
 * message is hidden when it is null or empty.
 */
@Layout(R.layout.layout_payment_summary_holder)
public class PaymentSummaryHolder {

    Context context;
    String title;
    String value;
    String message;

    @View(R.id.summary_title)
    TextView summary_title;

    @View(R.id.summary_value)
    TextView summary_value;

    @View(R.id.summary_message)
    TextView summary_message;

    public PaymentSummaryHolder(Context context, String title, String value) {
        this(context, title, value, null);
    }

    public PaymentSummaryHolder(Context context, String title, String value, String message) {
        this.context = context;
        this.title = title;
        this.value = value;
        this.message = message;
    }

    @Resolve
    public void onResolve() {
        summary_title.setText(title);
        summary_value.setText(value);
        if (message == null || message.equals("")) {
            summary_message.setVisibility(android.view.View.GONE);
        } else {
            summary_message.setVisibility(android.view.View.VISIBLE);
            summary_message.setText(message);
        }
    }
}
