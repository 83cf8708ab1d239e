/*
 * Lists the family members returned by the ListFamilyMember endpoint as Holder_Child_List rows,
 * and lets the user delete one, add one, or pick one. Every request goes through one ApiManagerNew
 * that reports back to this activity, and onFetchComplete routes each response by its tag string.
 * A delete is sent with the tag "DELETE CHILD"; when it succeeds, the whole list is fetched again
 * under "CHILD_DETAILS". When AddChildDetail returns with request code 100, the list is reloaded.
 * Picking a row ends the activity with result code 113 and the chosen id in the "child_id" extra.
 */
package com.drarovel.all_in_one.taxi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

/**
 * All requests share one set of callbacks, so the tag passed to _post is the only way to tell
 * their responses apart.
 */
public class ChildListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    // Views are bound by ChildListActivity$$ViewBinder
    PlaceHolderView placeholder;
    SwipeRefreshLayout swiperefreshLayout;
    TextView no_member;
    ImageView iv_back;
    LinearLayout add_child;
    RelativeLayout root;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    Model_Child_List model_child_list;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_list);
        // This must come after setContentView: the binder looks views up in the inflated layout,
        // and the listeners below would hit null fields without it.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user, so only onAPIRunningState hides it once a
        // request finishes.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this,this);
        sessionManager = new SessionManager(this);

        try {
            HashMap<String,String> map = new HashMap<>();
            // The list request sends an empty parameter map; the session manager is passed along
            // with it.
            apiManagerNew._post("CHILD_DETAILS", "https://api.backend.example/multi-service-v2/public/api/user/ListFamilyMember", map, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("**CHILDLIST","Exception caught while calling API "+e.getMessage());
        }


        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is the value onActivityResult checks to reload the list. The
                // result code is not checked, so the list reloads even if the add screen was
                // simply closed.
                startActivityForResult(new Intent(ChildListActivity.this,AddChildDetail.class),100);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 shows the dialog and any other state dismisses it. The isShowing check skips
        // dismissing a dialog that is not on screen.
        if (state == 0) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        Log.d("**CHILD LIST==",""+response);
        // These tag strings must exactly match the ones passed to _post. A response with any other
        // tag is ignored.
        if (tag.equals("CHILD_DETAILS")) {

            model_child_list = SingletonGson.getInstance().fromJson(response + "", Model_Child_List.class);
            // Only a result of "1" rebuilds the list; any other value leaves the current rows
            // untouched.
            if (model_child_list.getResult().equals("1")) {
                no_member.setVisibility(View.GONE);
                // The old rows are cleared first so that a reload after an add or a delete does
                // not append duplicates.
                placeholder.removeAllViews();
                placeholder.getViewAdapter().notifyDataSetChanged();

                for (int i = 0; i < model_child_list.getData().size(); i++) {
                    // Each row receives this activity, so its clicks can call deleteDriver or
                    // getData. A missing "checkout" extra is turned into the text "null" by the
                    // concatenation.
                    placeholder.addView(new Holder_Child_List(this,model_child_list.getData().get(i),sessionManager,root,placeholder,getIntent().getStringExtra("checkout")+"",ChildListActivity.this));
                }
            }
        }
        if (tag.equals("DELETE CHILD")) {

            Model_ChildList_Delete model_childList_delete = SingletonGson.getInstance().fromJson(response + "", Model_ChildList_Delete.class);

            // After a successful delete the full list is requested again, rather than removing the
            // row locally.
            if (model_childList_delete.getResult().equals("1")) {

                Toast.makeText(this, "" + model_childList_delete.getMessage(), Toast.LENGTH_SHORT).show();


                try {
                    HashMap<String,String> map = new HashMap<>();
                    apiManagerNew._post("CHILD_DETAILS", "https://api.backend.example/multi-service-v2/public/api/user/ListFamilyMember", map, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE("**CHILDLIST","Exception caught while calling API "+e.getMessage());
                }

            }
        }
    }

    @Override
    public void onFetchResultZero(String tag, String message) {
        // This runs for a zero result under either tag and only reveals the no-member text; no
        // rows are removed here.
        no_member.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the row's id under the key "id". The answer comes back through onFetchComplete with
     * the tag "DELETE CHILD".
     */
    public void deleteDriver(String driver_id) {

        Log.d("**driver_id",driver_id);
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("id",driver_id);
            apiManagerNew._post("DELETE CHILD", "https://api.backend.example/multi-service-v2/public/api/user/DeleteFamilyMember", map, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("**CHILDLIST","Exception caught while calling API "+e.getMessage());
        }
    }

    /**
     * Returns the selection to the caller as result code 113 with the "child_id" extra, then
     * closes.
     */
    public void getData(String driver_id) {
        Log.d("**driver_id",driver_id);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("child_id", driver_id);
        setResult(113, resultIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-child screen, started with request code 100, triggers a reload.
        if (requestCode == 100) {
            try {
                HashMap<String,String> map = new HashMap<>();
                apiManagerNew._post("CHILD_DETAILS", "https://api.backend.example/multi-service-v2/public/api/user/ListFamilyMember", map, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE("**CHILDLIST","Exception caught while calling API "+e.getMessage());
            }
        }
    }
}
