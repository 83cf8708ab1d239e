/*
 * Provides a PlaceHolderView row for one family member from Model_Child_List.DataBean, showing
 * name, phone and age. Tapping the delete area calls ChildListActivity.deleteDriver with the row's
 * id, which deletes the member and reloads the list. Tapping the other bound view calls getData,
 * which returns the id to the caller. As its own ApiManagerNew callback target, the row removes
 * itself on a completed request and shows a snackbar on a zero result.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.child_list_item)
public class Holder_Child_List implements ApiManagerNew.APIFETCHER {
    private final String TAG = "HolderFavouriteDriver";
    private Model_Child_List.DataBean mData;
    private Context context;


    @View(R.id.name)
    TextView name;
    @View(R.id.age)
    TextView age;
    @View(R.id.radio_button)
    RadioButton radio_button;
    @View(R.id.phone)
    TextView phone;
    @View(R.id.ll_delete)
    LinearLayout ll_delete;
    @View(R.id.ll_item)
    LinearLayout ll_item;
    ProgressBar progressBar;
    private SessionManager sessionManager;
    android.view.View root_view;
    @Position
    int pos;
    private PlaceHolderView placeHolderView;
    private ApiManagerNew apiManagerNew;
    /**
     * child_id is refreshed from mData on every click before it is passed to the activity.
     */
    String checkout_id,child_id;
    Activity activity;

    public Holder_Child_List(Context objContext, Model_Child_List.DataBean objData, SessionManager session, android.view.View rootView, PlaceHolderView mPlaceHolderView,String checkout_id,Activity activity) {
        this.context = objContext;
        this.mData = objData;
        this.sessionManager = session;
        this.root_view = rootView;
        this.placeHolderView = mPlaceHolderView;
        apiManagerNew = new ApiManagerNew(this, objContext);
        this.checkout_id = checkout_id;
        this.activity = activity;
    }

    /*
    Resolver method is called when view inflated for display
    */
    @Resolve
    private void setData() {
        try {
            // A null name, phone or age is shown as the text "null" because of the concatenation.
            name.setText(mData.getName() + "");
            phone.setText(mData.getPhoneNumber() + "");
            age.setText(mData.getAge() + "");
        } catch (Exception e) {
            DrarovelLog.logE(TAG, e.getMessage() + "");

        }
    }

    @Override
    public void onAPIRunningState(int val, String tag) {
        // A value of 0 shows the progress bar; any other value hides it.
        if (val == 0) {
            progressBar.setVisibility(ViewGroup.VISIBLE);
        } else {
            progressBar.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        // The row removes itself from the list for any completed request, whatever its tag.
        placeHolderView.removeView(Holder_Child_List.this);
    }

    @Override
    public void onFetchResultZero(String val, String tag) {
        Snackbar.make(root_view, val + "", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Deletion itself happens in ChildListActivity: it posts the id and, on success, rebuilds
     * every row.
     */
    @Click(R.id.ll_delete)
    public void onClick() {
        /*
        handle item click here
         */
         child_id = mData.getId()+"";
         if (activity instanceof ChildListActivity){
             ((ChildListActivity) activity).deleteDriver(child_id);
         }
    }
    /**
     * This handler returns the row's id through ChildListActivity.getData, which finishes the
     * activity with result code 113. Other hosts ignore the tap.
     */
    @Click(2131363760)
    public void onItemClick() {
        /*
        handle item click here
         */
        child_id = mData.getId()+"";
        if (activity instanceof ChildListActivity){
            ((ChildListActivity) activity).getData(child_id);
        }
    }
}
