/*
 * Shows one category's vehicles as a horizontal row of selectable cards inside a fragment.
 * onCreateView turns the list handed to the constructor into one HolderCarItems per vehicle, and
 * the PlaceHolderView inflates and fills each card. All cards share the fragment's
 * SELECTED_CAR_POSITION: a tap stores that card's position and refreshes the list, so each card
 * resolves again and only the matching one shows its selection box. The binding made in
 * onCreateView is released in onDestroyView.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class CarsFragCategoryWise extends BaseFragment {
    PlaceHolderView placeholder;

    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG = "CarsFragment";
    /**
     * Starts at 0, so the first card shows as selected before any tap.
     */
    private int SELECTED_CAR_POSITION = 0;

    private CarSelectionInterface carSelectionInterface;

    private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> data;

    /**
     * Leaves data null, so onCreateView hides the list instead of building cards.
     */
    public CarsFragCategoryWise() {
    }

    public CarsFragCategoryWise(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> data,
                     CarSelectionInterface carSelectionInterface) {
        this.data = data;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        // Fills placeholder through the generated binder; this must run before placeholder is used
        // below.
        ButterKnife.bind(this, view);

        try {
            if (this.data != null && this.data.size() != 0) {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                for (int i = 0; i < this.data.size(); i++) {
                    placeholder.addView(new HolderCarItems(this.data, placeholder, i));
                }
                // Reserves 100 pixels per added card, so three vehicles give a minimum width of
                // 300.
                placeholder.setMinimumWidth(100 * placeholder.getViewResolverCount());
            }
            else {
                placeholder.setVisibility(android.view.View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        IS_VIEW_CREATED = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding sets placeholder back to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.IS_VIEW_VISIBLE = isVisibleToUser;

        // The created flag only gates the log line. It is set at the end of onCreateView, so a
        // visibility change before the view exists logs nothing.
        if (isVisibleToUser) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
            if (this.data != null && this.data.size() != 0) {
            }
        }
    }

    @Layout(R.layout.holder_car_item)
    private class HolderCarItems {
        @Position
        int mPosition;
        private PlaceHolderView mPlaceHolderView;
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> vehiclesBean;
        int index;


        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;

        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;

        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;

        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;

        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;

        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean.VehicleBean> vehiclesBean,
                              PlaceHolderView mPlaceHolderView,int index) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = mPlaceHolderView;
            this.index=index;
        }
        /**
         * Runs each time the card is bound, including after refresh. The box is set both ways
         * because a bound view can be recycled for another position.
         */
        @Resolve
        private void setdata()
        {
            if (SELECTED_CAR_POSITION ==mPosition){
                selectedBox.setVisibility(View.VISIBLE);

            } else {
                selectedBox.setVisibility(View.GONE);
            }

            Glide.with(getActivity()).load(vehiclesBean.get(index).getVehicleTypeImage()).into(carImage);
            // Prefixing an empty string turns a null name into the text "null".
            carName.setText(""+vehiclesBean.get(index).getVehicleTypeName());
        }
        /**
         * Writes the outer fragment's field, so the selection is shared by every card. refresh
         * runs each card's resolve method again, which moves the highlight.
         */
        @Click(R.id.car_layout)
        private void onClick(){
            SELECTED_CAR_POSITION = mPosition ;
            placeholder.refresh();
        }
    }


}
