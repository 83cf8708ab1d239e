package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderFavouriteDriver;
import com.drarovel.all_in_one.taxi.models.ModelFavouriteDrivers;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.sam.placer.PlaceHolderView;

/**
 * The user's favourite drivers; each row can remove its driver.
 */
public class FavouriteDriverActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private SessionManager sessionManager;
    private PlaceHolderView placeholder;
    private TextView noData;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_driver);
        sessionManager = new SessionManager(this);
        placeholder = findViewById(R.id.placeholder);
        noData = findViewById(R.id.no_data);
        root = findViewById(R.id.root);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        new ApiManagerNew(this, this)._post(API_S.Tags.VIEW_FAVOURITE_DRIVER, API_S.Endpoints.VIEW_FAVOURITE_DRIVER, null, sessionManager);
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelFavouriteDrivers drivers = SingletonGson.getInstance().fromJson("" + response, ModelFavouriteDrivers.class);
        placeholder.removeAllViews();
        for (ModelFavouriteDrivers.DataBean driver : drivers.getData()) {
            placeholder.addView(new HolderFavouriteDriver(this, driver, sessionManager, root, placeholder));
        }
        noData.setVisibility(drivers.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        noData.setText("" + message);
        noData.setVisibility(View.VISIBLE);
    }
}
