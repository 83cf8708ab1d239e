package com.drarovel.all_in_one.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.food.FavPlaceHolderView;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

/**
 * Lists the user's favourite restaurants for one food segment near a given location and opens the
 * chosen restaurant's menu. The food home screen starts it with "lat", "longg" and "segment_id" as
 * strings and the SelectedAddress under "delivery_address".
 */
public class Favorite_restro_Activity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    PlaceHolderView fav_placeholder;

    String lat = "", longg = "", segment_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_store);
        fav_placeholder = findViewById(R.id.fav_placeholder);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);

        lat = getIntent().getStringExtra("lat") + "";
        longg = getIntent().getStringExtra("longg") + "";
        segment_id = getIntent().getStringExtra("segment_id") + "";
        callapi();
    }

    /**
     * Called from a favourite row: opens the restaurant's menu by its id, image and time (FLAG
     * "3" of FoodMainDescriptionActivity, which reads the restaurant's id under "id" and, for its
     * cart, under "segment_id").
     */
    public void onClickroot(int business_segment_id, String image, String time) {
        startActivity(new Intent(this, FoodMainDescriptionActivity.class)
                .putExtra("FLAG", "3")
                .putExtra("id", "" + business_segment_id)
                .putExtra("image", image)
                .putExtra("time", time)
                .putExtra("segment_id", "" + business_segment_id)
                .putExtra("delivery_address", getIntent().getSerializableExtra("delivery_address")));
    }

    public void callapi() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("segment_id", "" + segment_id);
        params.put("latitude", "" + lat);
        params.put("longitude", "" + longg);
        apiManagerNew._post("GET_STORE_VIEW", "https://app-backend.example/multi-service-v2/public/api/user/get-favourite-business-segment", params, sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String apiTag) {

    }

    @Override
    public void onFetchComplete(Object response, String apiTag) {
        ModelGetFav modelGetFav = SingletonGson.getInstance().fromJson("" + response, ModelGetFav.class);
        for (int i = 0; i < modelGetFav.getData().size(); i++) {
            fav_placeholder.addView(new FavPlaceHolderView(this, modelGetFav.getData().get(i)));
        }
    }

    @Override
    public void onFetchResultZero(String apiTag, String msg) {

    }
}
