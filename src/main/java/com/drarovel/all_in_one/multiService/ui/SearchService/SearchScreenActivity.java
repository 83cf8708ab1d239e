/*
 * Lets the user pick a service by search. The screen posts the latitude and longitude from its
 * launching intent to the segments endpoint, then flattens the "ALL SERVICES" cell of the reply
 * into one list. ApiManagerNew reports back through three callbacks: onAPIRunningState toggles a
 * progress dialog, onFetchComplete parses the reply and attaches the adapter, and
 * onFetchResultZero hides the list. Each text change in the SearchView is forwarded to the
 * adapter's filter, and tapping a row makes the adapter return that entry as this activity's
 * result.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchScreenActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER, SearchView.OnQueryTextListener {

    // Bound by SearchScreenActivity$$ViewBinder
    LinearLayout ivBack;
    ListView list;

    ListViewAdapter adapter;
    SearchView editsearch;
    ProgressDialog progressDialog;

    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    ModelMultService multService;
    /**
     * Holds each parent entry followed by one extra entry per sub-service; the adapter keeps this
     * same list and filters it in place.
     */
    List<ModelMultService.DataBean.CellContentsBean> sortData = new ArrayList<ModelMultService.DataBean.CellContentsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        // Must follow setContentView, since the binder looks up ivBack and listview in the
        // inflated layout.
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(SearchScreenActivity.this);
        ivBack.setOnClickListener(this);
        editsearch = (SearchView) findViewById(R.id.search_segment);
        editsearch.setOnQueryTextListener(this);
        try {
            // Any failure building the request is printed and swallowed, leaving the list empty
            // with no adapter.
            callActiveAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callActiveAPI() throws Exception {
        Log.e("***Multi4", "Multi4");
        HashMap<String, String> map = new HashMap<>();
        // getDouble yields 0.0 when the key is absent, and concatenation turns a value like 12.5
        // into "12.5"; getExtras() itself must not be null.
        map.put("latitude", "" + getIntent().getExtras().getDouble("lat"));
        map.put("longitude", "" + getIntent().getExtras().getDouble("lng"));
        apiManagerNew._postMatrix("MULTI_SERVICE_API", "https://multiservice.example/multi-service-v2/public/api/user/segments", map, sessionManager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onAPIRunningState(int status, String requestTag) {
        try {
            // Status 0 means the request is running; any other status hides the dialog.
            if (status == 0) {
                progressDialog.show();
            } else {
                progressDialog.hide();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchComplete(Object response, String requestTag) {
        try {
            // The response object is turned into a string by concatenation before Gson parses it
            // into the model.
            multService = SingletonGson.getInstance().fromJson(response + "", ModelMultService.class);
            for (int i = 0; i < multService.getData().size(); i++) {
                // Only cells whose title equals exactly "ALL SERVICES" contribute rows; other
                // cells are ignored.
                if (multService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                    for (int j = 0; j < multService.getData().get(i).getCell_contents().size(); j++) {
                        sortData.add(multService.getData().get(i).getCell_contents().get(j));
                        // One extra entry per sub-service, carrying the service name
                        for (int k = 0; k < multService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {
                            // Each copy repeats the parent's fields but passes the sub-service's
                            // name as the fourth argument. A parent with services "Sofa" and
                            // "Kitchen" therefore yields three rows: the parent, then two copies
                            // sharing its title and image.
                            sortData.add(new ModelMultService.DataBean.CellContentsBean(multService.getData().get(i).getCell_contents().get(j).getId(), multService.getData().get(i).getCell_contents().get(j).getBusiness_segment_id(), multService.getData().get(i).getCell_contents().get(j).getTitle(), multService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName(), multService.getData().get(i).getCell_contents().get(j).getImage(), multService.getData().get(i).getCell_contents().get(j).getRedirect_url(),
                                    multService.getData().get(i).getCell_contents().get(j).getPrice_card_owner(), multService.getData().get(i).getCell_contents().get(j).getSegment_group_id(),
                                    multService.getData().get(i).getCell_contents().get(j).getSegment_sub_group(), multService.getData().get(i).getCell_contents().get(j).getIs_coming_soon(),
                                    multService.getData().get(i).getCell_contents().get(j).getAmount_for(), multService.getData().get(i).getCell_contents().get(j).getOpen_time(), multService.getData().get(i).getCell_contents().get(j).getClose_time(),
                                    multService.getData().get(i).getCell_contents().get(j).getRating(), multService.getData().get(i).getCell_contents().get(j).isIs_business_segment_open(), "", multService.getData().get(i).getCell_contents().get(j).getTime(), multService.getData().get(i).getCell_contents().get(j).getAmount(), multService.getData().get(i).getCell_contents().get(j).getCurrency(), multService.getData().get(i).getCell_contents().get(j).getArr_services()));
                        }
                    }
                }
            }
            // Re-shows the list in case an earlier zero-result callback hid it.
            list.setVisibility(View.VISIBLE);
            // The adapter is created only after the whole list is built. If parsing throws,
            // adapter stays null and later query changes fall into onQueryTextChange's catch.
            adapter = new ListViewAdapter(this, sortData, getIntent().getExtras().getDouble("lat"), getIntent().getExtras().getDouble("lng"));
            list.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String result, String requestTag) {
        // Only this screen's request tag hides the list.
        if (requestTag.equals("MULTI_SERVICE_API")) {
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour; filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // Both branches make the same call, so every text, including an empty one that
            // restores the full list, reaches filter. Any exception, including one from a null
            // adapter, is caught.
            if (newText != null && !newText.equals("null") && !newText.equals("")) {
                adapter.filter(newText);
            } else {
                adapter.filter(newText);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
