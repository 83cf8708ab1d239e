/*
 * Bottom sheet that shows four filter rows and shows or hides the apply text depending on whether
 * any flag in checkboxList is true. onCreate resets the static checkboxList to four false flags.
 * onCreateView then binds the views and adds four FilterServiceItemPlaceHolder rows, each with
 * this fragment as its check listener. A check change calls back into onCheckBoxCheckChanged,
 * which reads that shared list to decide visibility.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.viewholders.FilterServiceItemPlaceHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;

public class BottomSheetFilterService extends BottomSheetDialogFragment implements FilterServiceItemPlaceHolder.OnCheckBoxCheckedChangeListner {

   public  interface CloseBottomSheetFilterListner{
        void OnCrossButtonClicked();
    }

    /**
     * Bundle key under which newInstance stores the item count.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    PlaceHolderView placeholder_filterservice;
    TextView apply_text;
    AppCompatImageView close_sheet_icon;

   /**
    * Static, so one list is shared by every instance of this sheet and by any other code that
    * reads it.
    */
   public static ArrayList<Boolean> checkboxList=new ArrayList<>();
    /**
     * Keeps itemCount in the arguments bundle so that it survives re-creation of the fragment.
     */
    public static BottomSheetFilterService newInstance(int itemCount) {
        final BottomSheetFilterService fragment = new BottomSheetFilterService();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
       super.onAttach(context);


   }

    @Override
    public void onDetach() {
       super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =inflater.inflate(R.layout.fragment_filter_service, container, false);
        // Binding must come before the loop, because placeholder_filterservice is null until it is
        // set here.
        ButterKnife.bind(this,rootView);
        // Exactly four rows, the same count that onCreate puts in checkboxList, so change both
        // together.
        for (int i=0;i<4;i++)
        {
            placeholder_filterservice.addView(new FilterServiceItemPlaceHolder(getActivity(),BottomSheetFilterService.this));
        }
        return rootView;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps the list at four entries; because the static list outlives earlier
        // instances, a second sheet would otherwise see eight.
        checkboxList.clear();
        for (int i=0;i<4;i++)
        {
            checkboxList.add(false);
        }
    }


    @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onCheckBoxCheckChanged(CheckBox checkBox, int pos) {
       for (int i=0;i<checkboxList.size();i++)
        {
         if (checkboxList.get(i).equals(true))
            {
                apply_text.setVisibility(View.VISIBLE);
                break;
            }
            else
            {
                if (i==checkboxList.size()-1)
                 apply_text.setVisibility(View.GONE);
            }
        }

    }
}
