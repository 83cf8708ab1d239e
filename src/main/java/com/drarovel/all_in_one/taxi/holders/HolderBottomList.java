/*
 * A bottom-sheet dialog fragment that inflates a single PlaceHolderView and adds one
 * HolderPaymentMethods row per payment option. Each row receives the dialog and the selection
 * listener. Data and listener come from the two-argument constructor, or, when the fields are
 * null, from the arguments bundle and the hosting activity.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing payment methods; the list also goes in the arguments, so a sheet restored
 * with the no-argument constructor lists it again for the activity that now holds it.
 */
public class HolderBottomList extends BottomSheetDialogFragment {


    private List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> mData ;
    private HolderPaymentMethods.PaymentSelectionListener mListener;
    PlaceHolderView placeholder;
    public HolderBottomList()
    {

    }
    public HolderBottomList( List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> mData, HolderPaymentMethods.PaymentSelectionListener Listner)
    {
        this.mData = mData;
        this.mListener = Listner;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // and the List interface is not one.
        args.putSerializable("payment_data", new ArrayList<>(mData));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_placeholder,container,false);
        ButterKnife.bind(this, view);
        if (mData == null) {
            mData = (List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean>) getArguments().getSerializable("payment_data");
            // The host activity must implement PaymentSelectionListener, or this cast throws
            // ClassCastException.
            mListener = (HolderPaymentMethods.PaymentSelectionListener) getActivity();
        }
        // An empty payment list leaves the sheet with no rows.
        for(int i=0;i<mData.size();i++)
        {
            placeholder.addView(new HolderPaymentMethods(getActivity(), mData.get(i),getDialog(), mListener));
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets placeholder to null, so the fragment stops referencing the destroyed
        // view.
        ButterKnife.unbind(this);
    }

}
