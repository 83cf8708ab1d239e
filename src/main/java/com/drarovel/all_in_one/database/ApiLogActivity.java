/*
 * Debug screen that lists stored API log entries. On creation it loads every entry newest first
 * and adds one HolderApiLogTable per entry to the placeholder view. Each edit of the search box
 * reloads the list, filtered by the typed text. Tapping an entry opens ApiLogViewerDialog for it,
 * and the share row sends the session's access token as plain text through the system chooser. Two
 * subscriptions are kept so that a newer query or list replaces the delivery of an older one.
 */
package com.drarovel.all_in_one.database;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiLogActivity extends BaseActivity {

    PlaceHolderView placeholder;
    LinearLayout rootView;
    EditText searchEdt;
    ImageView filterBtn;
    SessionManager sessionManager;
    private Subscription logsSubscription;
    private Subscription rowsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_log);
        // Must follow setContentView, because the binder looks up views inside the layout just
        // set.
        ButterKnife.bind(this);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sessionManager=new SessionManager(this);

        findViewById(R.id.rlShareToken).setOnClickListener(v->{
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // A null token is shared as the text "null".
            sendIntent.putExtra(Intent.EXTRA_TEXT, ""+sessionManager.getAccessToken());
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            startActivity(shareIntent);
        });


        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cancelling the previous search stops its result, still queued for the main
                // thread, from being shown over the newer one.
                if (logsSubscription != null) logsSubscription.unsubscribe();
                // The database query runs right here on the main thread, because just() receives
                // an already computed list. subscribeOn only moves the emission.
                logsSubscription = Observable.just(new AnalyticsDbManager().getApiLogs(""+s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ApiLogTable>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<ApiLogTable> apiLogTables) {

                                try {
                                    // Clears rows of the previous list before the new ones are
                                    // added. The first load skips this because the placeholder
                                    // starts empty.
                                    placeholder.removeAllViews();
                                } catch (Exception e) {
                                }
                                setDataOnView(apiLogTables);
                            }
                        });



            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        logsSubscription = Observable.just(new AnalyticsDbManager().getApiLogs()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ApiLogTable>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ApiLogTable> apiLogTables) {
                        setDataOnView(apiLogTables);
                    }
                });
    }

    private void setDataOnView(List<ApiLogTable> apiLogTables) {

        // Stops an earlier list that is still being added row by row, so rows of two lists don't
        // interleave.
        if (rowsSubscription != null) rowsSubscription.unsubscribe();
        // Each entry is emitted separately and added on the main thread, where view changes must
        // happen.
        rowsSubscription = Observable.from(apiLogTables).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiLogTable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiLogTable apiLogTable) {
                        placeholder.addView(new HolderApiLogTable(apiLogTable, item -> showApiDialog(item)));

                    }
                });



    }

    private void showApiDialog(ApiLogTable item) {

        ApiLogViewerDialog.getInstance(item).show(getSupportFragmentManager(),"api");
    }

    public void onBackButtonClick(View view) {
        finish();
    }
}
