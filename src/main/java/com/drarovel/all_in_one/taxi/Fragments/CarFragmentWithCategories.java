/*
 * Shows a horizontal row holding a category's services followed by its vehicles, one
 * HolderCarItems per entry, in a PlaceHolderView. onCreateView adds as many holders as the service
 * count plus the vehicle count and passes each holder its index. Each holder's @Resolve method
 * uses that index to read either a service or a vehicle. SELECTED_CAR_POSITION is shared by all
 * holders: a click stores the tapped position and refreshes the list, so every holder re-resolves
 * and only the matching one shows its selection box. A null category hides the list.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.util.Log;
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
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

public class CarFragmentWithCategories extends BaseFragment {
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG = "CarsFragment";
    /**
     * Adapter position of the highlighted holder. Every holder reads it on resolve, and
     * HolderCarItems.onClick writes it.
     */
    private int SELECTED_CAR_POSITION = 0;
    /**
     * Passed to each holder as its starting count. It stays 0 here, because an int is copied into
     * the holder and the holder increments only its copy.
     */
    int vehicleCounter=0;

    ModelViewWithCategories.DataBean.CategoryBean categoryBean;

    PlaceHolderView placeholder;
    private CarSelectionInterface carSelectionInterface;


    public CarFragmentWithCategories() {
    }

    /**
     * The only way to supply the category. A fragment created through the empty constructor, as
     * the system does on recreation, has a null category and hides its list.
     */
    public CarFragmentWithCategories(ModelViewWithCategories.DataBean.CategoryBean category, CarSelectionInterface carSelectionInterface) {
        this.categoryBean = category;
        this.carSelectionInterface = carSelectionInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, view);
        try {
              if(categoryBean!=null)
              {
                  placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                  int aPosition = categoryBean.getService().size();
                  int bPosition = categoryBean.getVehicle().size();

                  // Example: 2 services and 3 vehicles give 5 holders; indices 0 and 1 show
                  // services, and indices 2 to 4 show vehicles 0 to 2.
                  int cPosition= aPosition+bPosition;
                  // services are listed first, then vehicles
                  for (int i = 0; i < cPosition; i++) {
                      placeholder.addView(new HolderCarItems(categoryBean,placeholder,aPosition,bPosition,cPosition,i,vehicleCounter));
                  }
                  // Sets a minimum width of 100 pixels per holder, so 5 holders give 500.
                  placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);

              }
              else
                {
                    placeholder.setVisibility(View.GONE);
                }
         } catch (Exception e) {
            // Any exception while filling the list is shown as a toast and logged. The view is
            // still returned and IS_VIEW_CREATED is still set.
            Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        IS_VIEW_CREATED = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs, and only when onCreateView has already run for this instance.
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (IS_VIEW_VISIBLE) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }


            if (categoryBean != null) {
            categoryBean.getService().size();
            if (categoryBean.getService().size() <= 0 && categoryBean.getService().size() == 0)
            {
                categoryBean.getVehicle().size();
            }
            }

        }
    }

   @Layout(R.layout.holder_car_item)
    private class HolderCarItems {

        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;


        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;

        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;


        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;

        private ModelViewWithCategories.DataBean.CategoryBean categoryBean;

        private PlaceHolderView mPlaceHolderView;

        int totalCount;
        int serviceCount;
        int vehicleCount;
         /**
          * The loop index from onCreateView. Holders are added in order, so it matches the
          * holder's position in the list.
          */
         int itemIndex;
        int vehicleCounter;
        public HolderCarItems(ModelViewWithCategories.DataBean.CategoryBean categoryBean, PlaceHolderView placeholder, int aPosition, int bPosition, int cPosition, int i, int vehicleCounter) {

            this.categoryBean=categoryBean;
            this.mPlaceHolderView = placeholder;
            this.serviceCount = aPosition;
            this.vehicleCount = bPosition;
             this.totalCount = cPosition;
             this.itemIndex = i;
            this.vehicleCounter = vehicleCounter;

        }

        @Resolve
        private void setdata() {
        // first car is selected by default
        if (SELECTED_CAR_POSITION == mPosition) {
            // Each holder compares its own position on every resolve, so after a refresh exactly
            // one box is visible.
            selectedBox.setVisibility(View.VISIBLE);
        } else {
            selectedBox.setVisibility(View.GONE);
        }
            Log.e("aPosition",""+serviceCount);
            Log.e("bPosition",""+vehicleCount);
            Log.e("cPosition",""+totalCount);

            // An index below serviceCount sets a service's name only. Otherwise the index minus
            // serviceCount selects a vehicle, and Glide loads its image; for example, serviceCount
            // 2 and itemIndex 3 give vehicle 1.
            if(itemIndex<serviceCount)
            {
                carName.setText(""+ categoryBean.getService().get(itemIndex).getServiceName());
            }
            else
            {
                Log.e("*****kPosition",""+vehicleCounter);
                Glide.with(getActivity()).load(categoryBean.getVehicle().get(itemIndex-serviceCount).getVehicleTypeImage()).into(carImage);
                carName.setText(""+ categoryBean.getVehicle().get(itemIndex-serviceCount).getVehicleTypeName());
                // Changes only this holder's field, so each resolve adds one to the holder's count
                // while the fragment's vehicleCounter stays unchanged.
                vehicleCounter++;
            }
    }

   @Click(R.id.select_car)
    private void onClick() {
        // Written to the fragment-wide field before the refresh, so every re-resolved holder sees
        // the new selection.
        SELECTED_CAR_POSITION = mPosition;


        // Uses the fragment's bound placeholder rather than mPlaceHolderView, and redraws the
        // entries so the selection box moves.
        placeholder.refresh();

            // Splits the position the same way setdata splits the index: below serviceCount it is
            // a service, otherwise a vehicle. The chosen id is only logged.
            if(SELECTED_CAR_POSITION<serviceCount)
            {
                Log.e("IDDDSERVICE", ""+ categoryBean.getService().get(SELECTED_CAR_POSITION).getId());
            }
            else
            {
                Log.e("IDDDVEHICLE", ""+ categoryBean.getVehicle().get(SELECTED_CAR_POSITION-serviceCount).getId());
            }

    }

    }
}
