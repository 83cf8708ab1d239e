/*
 * Shows a history screen where the user switches between service segments, with the chosen
 * segment's history list embedded as a child fragment. newInstance packs the service model,
 * segment title, type and coordinates into arguments, and onCreate reads them back. onCreateView
 * binds the views and then calls setNavView, so the arguments must already be in place when the
 * view is built. setNavView turns the "ALL SERVICES" cell into horizontal TripSegment tabs and
 * picks the first segment to show, and tab clicks come back through onClick. replaceFragment maps
 * a segment title to one of four history fragments, and for any other title it removes the current
 * one.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.food_grocery.ui.GroceryHistoryFragemnt;
import com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.trip.TripSegment;
import com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment;
import com.sam.placer.PlaceHolderView;

public class TripHistoryFragment extends Fragment implements TripSegment.onClickInter{

    private static String MODEL_MULT_SERVICE = "modelMultService";
    private static final String TYPE = "type";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private ModelMultService modelMultService;
    int type;
    /**
     * Id of the segment whose history is shown; set in setNavView and passed to replaceFragment
     * and to every TripSegment.
     */
    int selctedModule;
    Double lat;
    Double lng;
    private FragmentManager manager;
    /**
     * Child fragment most recently created by replaceFragment, kept so that a later call with an
     * unrecognised title can remove it.
     */
    Fragment fragment;


    @Bind(R.id.placeHolderModule)
    PlaceHolderView placeHolderModule;

    private static final String SegmentType = "segment_type";
    private String segment_type ="";

    public TripHistoryFragment() {
        // Required empty public constructor
    }

    FragmentTransaction transaction;

    /**
     * lat and lng are unboxed by putDouble, so passing null for either throws a
     * NullPointerException.
     */
    public static TripHistoryFragment newInstance(ModelMultService modelMultService, String segment_type,int type,Double lat, Double lng) {
        TripHistoryFragment fragment = new TripHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(MODEL_MULT_SERVICE, modelMultService);
        args.putString(SegmentType, segment_type);
        args.putInt(TYPE, type);
        args.putDouble(LAT, lat);
        args.putDouble(LNG, lng);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields keep their defaults when no arguments were set; newInstance always sets all five.
        if (getArguments() != null) {
            modelMultService = (ModelMultService)getArguments().getSerializable(MODEL_MULT_SERVICE);
            segment_type = getArguments().getString(SegmentType);
            type =  getArguments().getInt(TYPE);
            lat =  getArguments().getDouble(LAT);
            lng =  getArguments().getDouble(LNG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_history2, container, false);
        ButterKnife.bind(this, view);
        // The child manager places each history fragment inside this fragment's R.id.container, so
        // it is tied to this fragment's lifecycle.
        manager = getChildFragmentManager();
        // INVISIBLE rather than GONE, so the back control still keeps its space in the toolbar.
        view.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        TextView txtTooblar = (TextView)view.findViewById(R.id.txt_toolbar);
        txtTooblar.setText(getResources().getString(R.string.history));
        // Must run after ButterKnife.bind and after manager is set, because setNavView uses
        // placeHolderModule and, through replaceFragment, the child manager.
        setNavView();
        return view;
    }

    /**
     * Every history fragment gets the same bundle: segment_id, the current type, the coordinates
     * and the title under "segment_type". For example, ("TAXI", 5) puts a TripHistoryTaxiFragment
     * tagged "TAXI", with segment_id 5, into R.id.container. Titles are matched exactly and
     * case-sensitively.
     */
    public void replaceFragment(String module_title,int module_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("segment_id", module_id);
        bundle.putInt(TYPE, type);
        bundle.putDouble(LAT, lat);
        bundle.putDouble(LNG, lng);
        bundle.putString(SegmentType, module_title);

        // GROCERY and FOOD share GroceryHistoryFragemnt; only the title and segment_id in the
        // bundle differ between them.
        if(module_title.equals("GROCERY")||module_title.equals("FOOD")){
            Log.e("##type",""+type);
            fragment = new GroceryHistoryFragemnt();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container,fragment,module_title);
            transaction.commit();
        }else if (module_title.equals("TAXI")){
            fragment = new TripHistoryTaxiFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container,fragment,module_title);
            transaction.commit();
        }else if (module_title.equals("HANDYMAN")){
            fragment = new HandyManHistoryFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container,fragment,module_title);
            transaction.commit();
        }else if (module_title.equals("DELIVERY")){
            fragment = new TripHistoryDeliveryFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container,fragment,module_title);
            transaction.commit();
        }else {
            // For any other title nothing replaces the list. The last fragment created here is
            // removed, and nothing happens if none exists yet.
            if(fragment!=null){
                transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }



    // Builds the segment tabs from the "ALL SERVICES" cell and shows the history of the selected segment
    private void setNavView() {
        placeHolderModule.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));

        // Only cells titled "ALL SERVICES" are used. If several cells match, each adds its own
        // tabs and makes its own replaceFragment call.
        for (int i=0;i<modelMultService.getData().size();i++){
            if(modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")){
                for (int j=0;j<modelMultService.getData().get(i).getCell_contents().size();j++){
                    // With a requested title, the entry with that title becomes selctedModule. A
                    // sub group of 2 rewrites the title to "GROCERY" and a group id of 2 rewrites
                    // it to "HANDYMAN", so replaceFragment picks those histories. After a rewrite,
                    // later entries no longer match.
                    if(!(segment_type.equals(""))){
                        if (modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals(segment_type)){
                            selctedModule = modelMultService.getData().get(i).getCell_contents().get(j).getId();
                            if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()!=null&&modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()==2){
                                segment_type = "GROCERY";
                            }else if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_group_id()==2){
                                segment_type = "HANDYMAN";
                            }
                        }
                    }else {
                        // Reached only while segment_type is still empty, which in practice means
                        // j == 0, because this branch always sets segment_type. For example,
                        // entries [TAXI id 3, DELIVERY id 7] give selctedModule 3 and "TAXI" at
                        // j=0; at j=1 "DELIVERY" does not equal "TAXI", so replaceFragment("TAXI",
                        // 3) follows.
                        selctedModule=modelMultService.getData().get(i).getCell_contents().get(0).getId();

                        if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()!=null&&modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()==2){
                            segment_type = "GROCERY";
                        }else if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_group_id()==2){
                            segment_type = "HANDYMAN";
                        }else {
                            segment_type = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                        }
                    }

                    // Tabs appear only when the cell has more than one entry. A single entry is
                    // shown without a tab row.
                    if(modelMultService.getData().get(i).getCell_contents().size()>1){
                        placeHolderModule.addView(new TripSegment(getContext(), modelMultService.getData().get(i).getCell_contents().get(j),this,selctedModule));
                    }
                }
                // Runs once per matching cell, after its tabs are added. If the cell has no
                // entries, segment_type keeps its incoming value.
                replaceFragment(segment_type,selctedModule);
            }
        }
    }

    @Override
    public void onClick(String module_title,int module_id) {
        placeHolderModule.refresh();
        type = 0;
        replaceFragment(module_title,module_id);
    }
}
