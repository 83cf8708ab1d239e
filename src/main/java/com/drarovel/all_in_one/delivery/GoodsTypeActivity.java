/*
 * Shows the package categories passed in by the caller as HolderGoodsWeight rows and keeps a
 * running list of the user's picks. Rows report back through the default EventBus. A
 * ModelSelectedPackage adds an entry or replaces the one with the same id, an Integer removes the
 * entry with that id, and an EventPackageQuantity sets an entry's quantity and unit. The list
 * starts from the SELECTED_PACKAGES extra, and the OK button returns it as PACKAGE_LIST.
 */
package com.drarovel.all_in_one.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderGoodsWeight;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.events.EventPackageQuantity;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.google.gson.Gson;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsTypeActivity extends BaseActivity  {
    /**
     * Categories and unit from the PACKAGE_LIST extra; read only by setDataToViews.
     */
    private ModelResponsePackageList modelResponsePackageList;
    ArrayList<String> al_weght = new ArrayList<>();
    private SessionManager mSessionManager;
    private ApiManagerNew mApiManager;
    /**
     * Current picks, unique by package id. It stays null until the first pick unless
     * SELECTED_PACKAGES supplied a list, and the list held at build time is handed to every row.
     */
    private ArrayList<ModelSelectedPackage> modelSelectedPackageList;
    PlaceHolderView ph_weighttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        ButterKnife.bind(this);
        // Runs after bind because setDataToViews adds rows to ph_weighttype.
        initObjects();
        subscribeEvents();

        findViewById(R.id.back_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ll_ok_package).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty but non-null list still passes, e.g. after each pick has been removed
                // again.
                if (modelSelectedPackageList == null) {
                    Toast.makeText(GoodsTypeActivity.this, "Select packages", Toast.LENGTH_SHORT).show();
                } else {
                    // The ArrayList is put into the result as a Serializable extra.
                    setResult(RESULT_OK,new Intent().putExtra("PACKAGE_LIST",modelSelectedPackageList));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with subscribeEvents; without it the bus keeps a reference to this finished
        // activity and still delivers events to it.
        if (EventBus.getDefault().isRegistered(GoodsTypeActivity.this)) {
            EventBus.getDefault().unregister(GoodsTypeActivity.this);
        }
    }

    private void subscribeEvents() {
        // The check stops a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads the two extras and builds the rows. The selection list is read first because each row
     * receives it.
     */
    private void initObjects() {
        mSessionManager = new SessionManager(this);
        if (getIntent() != null) {
            modelSelectedPackageList = (ArrayList<ModelSelectedPackage>) getIntent().getExtras().getSerializable("SELECTED_PACKAGES");
            modelResponsePackageList = (ModelResponsePackageList) getIntent().getExtras().get("PACKAGE_LIST");
            setDataToViews(modelResponsePackageList);
            if (modelSelectedPackageList == null) {
                DrarovelLog.logD("*****Intent", "null");
            } else {
                DrarovelLog.logD("*****Intent", SingletonGson.getInstance().toJson(modelSelectedPackageList));
            }

            if (modelResponsePackageList == null) {
                DrarovelLog.logD("*****Intent Response Model", "null");
            } else {
                DrarovelLog.logD("*****Intent", SingletonGson.getInstance().toJson(modelResponsePackageList));
            }
        }
    }



    /**
     * Adds one HolderGoodsWeight per category in list order, each given the shared unit and the
     * current selection list.
     */
    private void setDataToViews(ModelResponsePackageList modelResponsePackageList) {
        for (int i=0; i <modelResponsePackageList.getData().getCategories().size(); i++){
            ph_weighttype.addView(new HolderGoodsWeight(this,
                    modelResponsePackageList.getData().getCategories().get(i),
                    modelResponsePackageList.getData().getUnit(), modelSelectedPackageList));

        }

    }


    /**
     * A pick from a row creates the list on first use, then replaces the entry with the same id or
     * appends one. Ids therefore stay unique: picking id 4 twice leaves one entry holding the
     * second object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelSelectedPackage modelSelectedPackage) {
        if (modelSelectedPackageList == null) {
            modelSelectedPackageList = new ArrayList<ModelSelectedPackage>();
        }
        int indexToBeAdd = getIndexToBeUpdated(modelSelectedPackage);
        if (indexToBeAdd == -1) {
            modelSelectedPackageList.add(modelSelectedPackage);
        } else {
            modelSelectedPackageList.set(indexToBeAdd, modelSelectedPackage);
        }
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }

    /**
     * Linear scan for the first entry whose id equals the event's; -1 means it is absent.
     */
    private int getIndexToBeUpdated(ModelSelectedPackage modelSelectedPackage) {
        int index = -1;
        for (int i=0; i < modelSelectedPackageList.size(); i++) {
            if (modelSelectedPackageList.get(i).getId() == modelSelectedPackage.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The removal event carries a package id. Only the first match is removed, and an unknown id
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer packageId) {
        int indexToBeDeleted = -1;
        for (int i=0; i < modelSelectedPackageList.size(); i++) {
            if (modelSelectedPackageList.get(i).getId() == packageId.intValue()) {
                indexToBeDeleted = i;
                break;
            }
        }
        if (indexToBeDeleted > -1) {
            modelSelectedPackageList.remove(indexToBeDeleted);
        }
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }

    /**
     * Edits the matching entry in place and stores it back at the same index. An id that is not in
     * the list is ignored, so a quantity can only be set on a package that was already picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPackageQuantity eventPackageQuantity) {
        int indexToBeUpdated = -1;
        ModelSelectedPackage modelSelectedPackage = null;
        for (int i=0; i < modelSelectedPackageList.size(); i++) {
            if (modelSelectedPackageList.get(i).getId() == eventPackageQuantity.getPackageId()) {
                indexToBeUpdated = i;
                modelSelectedPackage = modelSelectedPackageList.get(indexToBeUpdated);
                modelSelectedPackage.setQuantity(eventPackageQuantity.getQuantity());
                modelSelectedPackage.setQuantityUnit(eventPackageQuantity.getQuantityUnit());
                break;
            }
        }
        if (indexToBeUpdated > -1) {
            modelSelectedPackageList.set(indexToBeUpdated, modelSelectedPackage);
        }
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }

}
