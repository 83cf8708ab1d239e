/*
 * Shows the food home screen: a paged restaurant list fed by FoodMainViewModel, a strip of food
 * service types, the delivery address, and buttons for search and favourites. setupView reads the
 * segment and coordinates from the arguments and picks service ids out of the shared
 * MultiHomeScreenActivity.modelMultService. bindObserver ties the view model's LiveData to the
 * widgets. Every new selected address, whether the first geocoded one or one picked in the
 * location search, reloads page 1 for its coordinates. onNextPage, registered with ViewUtils on
 * the list, asks for the following page while none is loading.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Favorite_restro_Activity;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.utils.ViewUtils;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.food.di.components.FoodFragmentComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.io.Serializable;

import javax.inject.Inject;

public class FoodMainFragment extends FoodBaseFragment<FoodMainViewModel> implements RecyclerViewAdapter.OnItemClickListener,
        ViewUtils.OnNextPageListener {


    @Inject
    LinearLayoutManager layoutManager;

    @Inject
    NetworkConnection networkConnection;

    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    public static int SelectedItem = -1;
    @Bind(R.id.llout_search)
    RelativeLayout llout_search;

    @Bind(R.id.txt_address)
    TextView txt_address;
    @Bind(R.id.service_type)
    LinearLayout service_type;

    @Bind(R.id.container_service_type)
    PlaceHolderView container_service_type;

    @Inject
    Geocoder geocoder;

    @Inject
    FoodDataBaseManager foodDataBaseManager;

    @Bind(R.id.wishlist)
    ImageView wishlist;

    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Coordinates used for every request; they start from the arguments and are replaced by each
     * newly selected address.
     */
    Double lat, longg;

    /**
     * Static, so the value lives on the class and the last fragment to run setupView sets it for
     * all instances.
     */
    public static int segment_id;

    boolean check = false;

    /**
     * Index of the checked service-type chip; it starts at 0, so the first chip shows as checked
     * until another is tapped.
     */
    int position;

    /**
     * Service id sent to the restaurant detail screen. It is set first from the ALL SERVICES food
     * entry and replaced whenever a chip is tapped.
     */
    String serviceid;
    @Override
    protected void setupView(View view, final Bundle savedInstanceState) {

        rv_list.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(recyclerViewAdapter);

        // getArguments must be non-null; a missing key yields 0 for the int and 0.0 for the
        // doubles.
        segment_id = getArguments().getInt("segment_id");
        lat = getArguments().getDouble("lat");
        longg = getArguments().getDouble("lng");

        // When the view model already holds an address it is reused and not looked up again.
        if(viewModel.address.getValue()==null){
            viewModel.getAddress(lat,longg,geocoder);
        }
        //food
        for(int i=0;i<MultiHomeScreenActivity.modelMultService.getData().size();i++){
            // Scans the ALL SERVICES cell for its FOOD entry and takes that entry's first service
            // id. If several entries match, the last one scanned wins; if none match, serviceid
            // stays null.
            if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")){
                for(int j=0 ;j<MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size();j++){
                    if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")){
                        serviceid=String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                        Log.e("serviceid",serviceid);
                    }
                }
            }

        }

        container_service_type.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        for(int i=0;i<MultiHomeScreenActivity.modelMultService.getData().size();i++){
            // Adds one chip per service of the FOOD entry in the RECENTS cell, in list order. Chip
            // positions therefore match indexes into that services list, which the chip click
            // handler relies on.
            if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("RECENTS")){
                for(int j=0;j<MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size();j++){
                    if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")){

                        for(int k=0;k<MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size();k++){
                            container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(i).
                                    getCell_contents().get(j).getArr_services().get(k).getServiceName()));
                        }



                    }
                }
            }
        }


        // The lambda reads lat, longg and the selected address when tapped, so the search screen
        // gets the values current at that moment, not those from setup.
        llout_search.setOnClickListener(v ->
                startActivity(new Intent(getContext(), SearchRestoActivity.class).
                        putExtra("lat", lat).
                        putExtra("longg", longg).
                        putExtra("delivery_address", viewModel.selected_addrees.getValue()).
                        putExtra("segment_id",segment_id)
                ));
        ViewUtils.setOnNextPageListener(rv_list, 1, this);

        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the search screen, favourites receive lat, longg and segment_id as
                // strings.
                startActivity(new Intent(getContext(), Favorite_restro_Activity.class).putExtra("lat", "" + lat).
                        putExtra("segment_id", segment_id + "").
                        putExtra("delivery_address", viewModel.selected_addrees.getValue()).
                        putExtra("longg", "" + longg));
            }
        });

    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        viewModel.items.observe(this, items -> {
            recyclerViewAdapter.swapItemsAndNotify(items);


        });

        viewModel.address.observe(this, s -> {

            // Only the first geocoded address becomes the selected address, built with the launch
            // coordinates; once one is selected, later geocode results leave it unchanged.
            if(viewModel.selected_addrees.getValue()==null){
                viewModel.selected_addrees.setValue(new SelectedAddress("", lat, longg, s));
            }
        });

        viewModel.selected_addrees.observe(this, address -> {

            // Single reload point: a new selected address updates the label, calls onReset, takes
            // over the address's coordinates and requests page 1 for them.
            txt_address.setText(address.address);
            viewModel.onReset();
            lat = address.latitude;
            longg = address.longitude;
            viewModel.fetchDataIfNecessary(new HomeRequest(segment_id, lat, longg,1));


        });



        viewModel.status.observe(this, status -> {
            // Only COMPLETED hides the bar and only FETCHING shows it; other statuses such as
            // ERROR or FETCH_COMPLETED leave it as it is.
            if (status.equals(Status.COMPLETED)) {
                progress_bar.setVisibility(View.GONE);
            } else if (status.equals(Status.FETCHING)) {
                progress_bar.setVisibility(View.VISIBLE);

            }
        });
    }


    @OnClick(R.id.txt_address)
    void onClick() {

        // Request code 2 ties the result back to onActivityResult below.
        startActivityForResult(new Intent(getContext(), SearchLocationActivity.class), 2);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address is read from the "address" extra as a SelectedAddress; setting it
        // fires the selected-address observer, which reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            SelectedAddress address = (SelectedAddress) data.getExtras().get("address");
            viewModel.selected_addrees.setValue(address);

        }
    }

    @Override
    public void onItemClick(ListItemViewModel payload) {


        // The tapped item's payload must be Serializable. The current serviceid goes along with
        // it, so the id follows the last tapped chip.
        startActivity(new Intent(getContext(), FoodMainDescriptionActivity.class).
                putExtra("resto_data", (Serializable) payload.payload()).
                putExtra("segment_id", segment_id).
                putExtra("service_id", serviceid).
                putExtra("delivery_address", viewModel.selected_addrees.getValue()));


    }

    @Override
    protected int provideId() {
        return R.layout.activity_food_home;
    }

    @Override
    public void onNextPage() {

        // The FETCHING check stops repeated callbacks from requesting the same page twice, and the
        // page check stops at the last page. With current_page 2 and totalPages 3, page 3 is
        // requested; after that current_page becomes 3 and no further calls go out.
        if ((viewModel.status==null || !viewModel.status.getValue().equals(Status.FETCHING)) && viewModel.current_page < viewModel.totalPages) {
            // Marked before the request so the guard holds while the request is in flight.
            viewModel.status.setValue(Status.FETCHING);
            viewModel.fetchNextPagedata(new HomeRequest(segment_id, lat, longg,viewModel.current_page +1));

        }

    }

    /**
     * One radio-button chip in the service strip, built from layout_food_container; the
     * placeholder view fills pos with the holder's index.
     */
    @Layout(R.layout.layout_food_container)
    class HolderServiceType {
        @com.sam.placer.annotations.View(R.id.service_type_name)
        RadioButton service_type_name;
        @Position
        int pos;
        String servicename;

        public HolderServiceType(String servicename) {
            this.servicename = servicename;
        }

        @Resolve
        void setData() {
            service_type_name.setText(servicename);
            // Checks the chip only when its index equals the fragment's position, so after a
            // refresh exactly one chip is checked.
            if (position == pos) {
                service_type_name.setChecked(true);
            } else {
                service_type_name.setChecked(false);
            }
        }

        @Click(R.id.service_type_name)
        public void onItemClick() {
            // Records the tapped index and refreshes every chip so setData runs again and moves
            // the check; for example, tapping the third chip sets position to 2.
            position = pos;
            container_service_type.refresh();



            for(int i=0;i<MultiHomeScreenActivity.modelMultService.getData().size();i++){
                if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("RECENTS")){
                    for(int j=0 ;j<MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size();j++){
                        if(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")){
                            // Takes the id of the service at that index from the RECENTS FOOD
                            // entry, the same list the chips were built from.
                            serviceid=String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(position).getId());
                            Log.e("serviceid",serviceid);
                        }
                    }
                }

            }




        }
    }

    @Override
    protected void getDependancies(FoodFragmentComponent component) {
        // Hands this fragment to the component for field injection.
        component.inject(this);
    }


}
