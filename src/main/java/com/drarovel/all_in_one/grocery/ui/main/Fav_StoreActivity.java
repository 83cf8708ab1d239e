/*
 * Shows the user's favourite stores for one service segment and opens a chosen store. onCreate
 * reads coordinates, segment id, delivery address and slug from the launching intent, then posts
 * them to the favourites endpoint through ApiManagerNew, which reports back through the APIFETCHER
 * callbacks. onFetchComplete parses the JSON reply into ModelGetFav and adds one
 * FavPlaceHolderGrocery card per entry. A card tap calls onClickroot, which reverse-geocodes the
 * stored coordinates and opens HomeCategoryActivity with that address and the store's ids.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ModelGetFav;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Fav_StoreActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER{

    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    SessionManager sessionManager;

    PlaceHolderView fav_placeholder;

    /**
     * Each field holds the text of an intent extra; an absent extra becomes the four-letter text
     * "null" because of the +"" concatenation.
     */
    String lat="",longg="",segment_id="",delivery_address="",SLUG="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_store);
        // Must follow setContentView so the generated binder can find fav_placeholder in the
        // inflated layout.
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        lat=getIntent().getStringExtra("lat")+"";
        longg=getIntent().getStringExtra("longg")+"";
        segment_id=getIntent().getStringExtra("segment_id")+"";
        delivery_address=getIntent().getStringExtra("delivery_address")+"";
        SLUG=getIntent().getStringExtra("SLUG")+"";
        // Runs last because callapi reads segment_id, lat and longg set above.
        callapi();
    }

    /**
     * minute_min and img are received but not passed on; only the business id and title reach the
     * next screen.
     */
    public void onClickroot(int Business_id,String img,String minute_min,String title)
    {
        // Stays null when the geocoder returns no match or throws IOException, so the next screen
        // can receive a null address line.
        String vendor_address=null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one result and keeps only its first address line.
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(lat),Double.parseDouble(longg), 1);
            if(null != addresses && addresses.size() > 0){
                vendor_address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException except) {
            except.printStackTrace();
        }
        // Uses this screen's own lat and longg, not the store's location, so every store opens
        // with the same selected address.
        SelectedAddress selectedAddress = new SelectedAddress("1", Double.parseDouble(lat), Double.parseDouble(longg), vendor_address);
        // segment_id is parsed back to an int here, so it must hold digits; the text "null" from a
        // missing extra fails parsing.
        startActivity(new Intent(this,HomeCategoryActivity.class)
                .putExtra("segment_id", Integer.parseInt(segment_id))
                .putExtra("slug", ""+SLUG)
                .putExtra("selected_addrees", selectedAddress)
                .putExtra("business_segment_id", Business_id)
                .putExtra("title",""+title));
    }

    public void callapi()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // All parameters are sent as strings, including the coordinates.
        params.put("segment_id", ""+segment_id);
        params.put("latitude", ""+lat);
        params.put("longitude", ""+longg);
        try {
            // "GET_STORE_VIEW" is the tag returned to the callbacks below; any exception from the
            // call is only printed, leaving the list empty.
            apiManagerNew._post("GET_STORE_VIEW", "https://app-backend.example/multi-service-v2/public/api/user/get-favourite-business-segment",params,sessionManager);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onAPIRunningState(int state, String apiTag) {

    }

    @Override
    public void onFetchComplete(Object response, String apiTag) {
        progressDialog.dismiss();
        // The response object is turned into text before Gson parses it into ModelGetFav.
        ModelGetFav modelGetFav = SingletonGson.getInstance().fromJson(""+response, ModelGetFav.class);
        // Cards are added in the order the server returns them, one per data entry.
        for (int i = 0; i<modelGetFav.getData().size();i++)
        {
            fav_placeholder.addView(new FavPlaceHolderGrocery(this,(ModelGetFav.DataDTO) modelGetFav.getData().get(i)));
        }
    }

    @Override
    public void onFetchResultZero(String apiTag, String msg) {

    }
}
