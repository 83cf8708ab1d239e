/*
 * Bottom sheet offering four sort choices as rows and forwarding every action to the host
 * activity. onCreate casts the activity to the nested OnRadioClickListner, so the host must
 * implement it. A row click arrives in onRadioClick, which remembers the position, reveals the
 * apply button, refreshes the rows and notifies the host. The apply button later sends that
 * remembered position, and the close icon forwards straight to the host.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.viewholders.SortListItemPlaceHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sam.placer.PlaceHolderView;

public class BottomSheetSortProviders extends BottomSheetDialogFragment implements SortListItemPlaceHolder.OnRadioClickListner {
    private static final String ARG_ITEM_COUNT = "item_count";
    AppCompatImageView cross_sheet;
    PlaceHolderView placeholder_sorting;
    TextView btn_apply_Sort;
    /**
     * Host callback, set in onCreate before onCreateView wires the click listeners that use it.
     */
    OnRadioClickListner onRadioClickListner;
    /**
     * Last position received from a row; it is 0 until a row is clicked.
     */
    int pos;

    public static BottomSheetSortProviders newInstance(int itemCount) {
        final BottomSheetSortProviders fragment = new BottomSheetSortProviders();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Contract the host activity implements: a row selection with its position, the close icon,
     * and apply with the remembered position.
     */
    public interface OnRadioClickListner {
        void onRadioButtonClicked(int pos);

        void onCrossSheetClicked();

        void onApplySortingClicked(int pos);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement the nested interface.
        onRadioClickListner = (OnRadioClickListner) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootVIew = inflater.inflate(R.layout.fragment_bottomsheet_sortproviders, container, false);
        ButterKnife.bind(this, rootVIew);
        // The four rows are added in this order, and each receives this fragment as its click
        // listener.
        placeholder_sorting.addView(new SortListItemPlaceHolder(getActivity(), getResources().getString(R.string.nearby), BottomSheetSortProviders.this));
        placeholder_sorting.addView(new SortListItemPlaceHolder(getActivity(), getResources().getString(R.string.popularity), BottomSheetSortProviders.this));
        placeholder_sorting.addView(new SortListItemPlaceHolder(getActivity(), getResources().getString(R.string.prices_high_to_low), BottomSheetSortProviders.this));
        placeholder_sorting.addView(new SortListItemPlaceHolder(getActivity(), getResources().getString(R.string.prices_low_to_high), BottomSheetSortProviders.this));
        cross_sheet.setOnClickListener(v -> onRadioClickListner.onCrossSheetClicked());
        // pos is read at click time, not when the listener is set, so the latest row choice is the
        // one sent.
        btn_apply_Sort.setOnClickListener(v -> {
            onRadioClickListner.onApplySortingClicked(pos);
        });
        return rootVIew;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRadioClick(int pos) {
        this.pos = pos;
        btn_apply_Sort.setVisibility(View.VISIBLE);
        placeholder_sorting.refresh();

        onRadioClickListner.onRadioButtonClicked(pos);
    }
}
