/*
 * Shows one payment option (icon and name) inside a dialog list and reports a tap by position. The
 * owner passes the option, the dialog and a listener; a tap gives the listener this row's position
 * and then closes the dialog. Errors while filling the row are logged under TAG instead of thrown.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_textview)
public class HolderPaymentMethods {

    private ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean mData;
    private final String TAG = "HolderPaymentMethods";
    private PaymentSelectionListener paymentSelectionListener;
    private Context context;
    private Dialog dialog;

    @View(R.id.heading)
    TextView heading;
    @View(R.id.image)
    ImageView image;
    @View(R.id.text)
    TextView text;

    @Position
    int mPosition;


    public HolderPaymentMethods(Context context, ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean data, Dialog dialog, PaymentSelectionListener paymentSelectionListener) {
        this.mData = data;
        this.context = context;
        this.dialog = dialog;
        this.paymentSelectionListener = paymentSelectionListener;

    }

    @Resolve
    private void setData() {

        try {

            // only the first item shows the heading
            if (mPosition != 0) {
                // Row 0 is left untouched, so it keeps whatever visibility the layout gives the
                // heading.
                heading.setVisibility(android.view.View.GONE);
            }

            Glide.with(context).load("" + mData.getIcon()).into(image);
            text.setText("" + mData.getName());

        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while setting data " + e.getMessage());
        }

    }


    @Click(R.id.root)
    private void onitemClick() {
        // The listener runs before dismiss, while the dialog is still open.
        paymentSelectionListener.onPaymentSelectedPosition(mPosition);
        dialog.dismiss();
    }


    /**
     * Only the row position is passed, not the option bean, so the owner has to map it back to its
     * own list.
     */
    public interface PaymentSelectionListener {
        void onPaymentSelectedPosition(int position);
    }

}
