/*
 * Lets the user pick a payment mode and hands the choice back to the caller as an activity result.
 * onCreate builds a request body from the intent extras, shows a header and a loading row, and
 * fetches the modes with RxJava off the main thread. onSuccess replaces the loading row with one
 * clickable row per mode. onPaymentOptionClick either returns the choice at once or first opens a
 * card list or gateway screen, whose answer arrives in onActivityResult and is then returned.
 * Every fetch goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.PaygoActivity;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.handyman.Models.ModelPaymentModes;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.PaymentModeRequestBody;
import com.drarovel.all_in_one.handyman.viewholders.CommonTextHolder;
import com.drarovel.all_in_one.handyman.viewholders.PaymentModeItemHolder;
import com.drarovel.all_in_one.handyman.viewholders.ProgressBarHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

public class PaymentModeActivity extends BaseActivity implements
        PaymentModeItemHolder.OnPaymentOptionClickListner, ApiManagerNew.APIFETCHER {


    PlaceHolderView placeholder_paymode;
    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;
    /**
     * Collects every fetch, including retries, so onDestroy can cancel all of them at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    SessionManager sessionManager;
    AppCompatImageButton back_arrow;
    String latitude;
    String longitude;
    String SLUG_NEW = "";
    /**
     * Outstanding id from the caller. After onCreate it is never null, so onPaymentOptionClick can
     * call equals on it.
     */
    String outstation_id = "";
    String payment_type = "";
    ApiManagerNew apiManagerNew;
    PaymentModeRequestBody paymentModeRequestBody;
    /**
     * The title and id of an option that needs a second screen are saved here, so onActivityResult
     * can return them once that screen finishes.
     */
    String payment_option;
    int payment_id;

    /**
     * The Retrofit service is created in the constructor, before onCreate, from the client
     * returned by ApiClientHandyMan.getInstance().
     */
    public PaymentModeActivity() {
        this.apiClientHandyMan = ApiClientHandyMan.getInstance();
        this.handyManApiService = apiClientHandyMan.retrofit.create(HandyManApiService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mode);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        outstation_id = getIntent().getStringExtra("outstation_id");
        payment_type = getIntent().getStringExtra("payment_type");

        // A caller that sends no outstation_id gets an empty one, so the outstanding check in
        // onPaymentOptionClick needs no null test.
        if (outstation_id == null) {
            outstation_id = "";
        }

        //Checking if the payment mode is coming for advance payment here...
        if (getIntent().getBooleanExtra("advance_payment", false)) {
            // An advance payment replaces whatever payment_type the caller passed.
            paymentModeRequestBody = new PaymentModeRequestBody("user", latitude, longitude, "ADVANCE_PAYMENT", outstation_id);

        } else {
            paymentModeRequestBody = new PaymentModeRequestBody("user", latitude, longitude, payment_type, outstation_id);
        }

        // The list starts with a header row and a loading row, and onSuccess relies on the loading
        // row being the last item.
        placeholder_paymode.addView(new CommonTextHolder(this, "AVAILABLE"));
        placeholder_paymode.addView(new ProgressBarHolder(this));

        disposables.add(callApiAndSetData());

        back_arrow.setOnClickListener(view -> finish());
    }

    /**
     * Returns the subscription so callers can add it to disposables. The request sends the
     * session's access token, the body built in onCreate and the session language.
     */
    Disposable callApiAndSetData() {
        return handyManApiService.getPaymentModes(sessionManager.getAccessToken(), paymentModeRequestBody,sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelPaymentModes>() {
                    @Override
                    public void onSuccess(ModelPaymentModes modelPaymentModes) {
                        // Removes the loading row by its last index. With two rows, itemCount is 2
                        // and index 1 is removed, leaving only the header before the modes are
                        // appended.
                        placeholder_paymode.removeView(placeholder_paymode.getAdapter().getItemCount() - 1);
                        for (int i = 0; i < modelPaymentModes.getData().size(); i++) {
                            placeholder_paymode.addView(new PaymentModeItemHolder(PaymentModeActivity.this,
                                    modelPaymentModes.getData().get(i).getName(),
                                    modelPaymentModes.getData().get(i).getIcon(),
                                    modelPaymentModes.getData().get(i).getId(),
                                    PaymentModeActivity.this));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only unknown-host failures offer a retry; any other error shows a
                        // message and closes the screen.
                        if (e.getClass().equals(UnknownHostException.class)) {
                            showInternetDialog("callApiAndSetData");
                        } else {
                            Toast.makeText(PaymentModeActivity.this, "Something went wrong please try again later ", Toast.LENGTH_SHORT).show();
                            // Finishing without setResult gives the caller RESULT_CANCELED.
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any fetch still running, so its callbacks do not reach the views of a
        // destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPaymentOptionClick(String title, int payment_method_id) {

        //Checking the selected payment method and setting data
        if (payment_method_id == 2) {
            if (getIntent().getBooleanExtra("advance_payment", false) || getIntent().getBooleanExtra("payment", false)) {
                payment_id = payment_method_id;
                payment_option = title;
                // Request code 122 routes the card list's answer to the branch in onActivityResult
                // that adds the chosen card_id.
                startActivityForResult(new Intent(this, NewCardListActivity.class).
                                putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                .putExtra("TOP_UP_AMOUNT", "" + getIntent().getStringExtra("TOP_UP_AMOUNT"))
                                .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                .addCategory("FROM_CHECKOUT"),
                        122);
            } else {

                Intent intent = new Intent();
                intent.putExtra("", title);
                intent.putExtra("payment_method_id", payment_method_id);
                intent.putExtra("outstanding_id", outstation_id);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else if (payment_method_id == 4) {
            payment_id = payment_method_id;
            payment_option = title;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.payment);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                arrayAdapter.add(sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName() + "");
            }
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            builder.setAdapter(arrayAdapter, (dialogInterface, pos) -> {
                try {
                    // Only the PAYGO and SAMPAY slugs, compared ignoring case, open a gateway, and
                    // both use request code 203. Any other slug only closes the dialog.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(pos).getSlug().equalsIgnoreCase("PAYGO")) {
                        // The chosen option's id is sent as text, and TOP_UP_AMOUNT is passed
                        // through from this screen's own intent.
                        startActivityForResult(new Intent(this, PaygoActivity.class)
                                .putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(pos).getId() + "")
                                .putExtra("TOP_UP_AMOUNT", getIntent().getStringExtra("TOP_UP_AMOUNT")), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(pos).getSlug().equalsIgnoreCase("SAMPAY")) {
                        startActivityForResult(new Intent(this, SampayActivity.class)
                                .putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(pos).getId() + "")
                                .putExtra("TOP_UP_AMOUNT", getIntent().getStringExtra("TOP_UP_AMOUNT") + ""), 203);
                    }
                } catch (Exception e) {
                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                }
                dialogInterface.dismiss();
            });
            builder.show();
        } else if (payment_method_id == 6) {
            Intent intent = new Intent();
            intent.putExtra("", title);
            intent.putExtra("payment_method_id", payment_method_id);
            intent.putExtra("outstanding_id", outstation_id);
            intent.putExtra("payment_status", "");
            intent.putExtra("calling_purpose", "CREATE_OUTSTANDING");
            setResult(RESULT_OK, intent);
            finish();

        } else if (!outstation_id.equals("")) {
            Intent intent = new Intent();
            intent.putExtra("", title);
            intent.putExtra("payment_method_id", payment_method_id);
            intent.putExtra("outstanding_id", outstation_id);
            intent.putExtra("payment_status", "");
            intent.putExtra("calling_purpose", "CLEAR_OUTSTANDING");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("", title);
            intent.putExtra("payment_method_id", payment_method_id);
            intent.putExtra("outstanding_id", "");
            intent.putExtra("payment_status", "");
            intent.putExtra("calling_purpose", "PAYMENT");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed, so the user must choose. Retry starts a new fetch and adds
     * it to disposables; Cancel closes the screen.
     */
    private void showInternetDialog(String function) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        disposables.add(callApiAndSetData());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves this screen open so another mode can be
        // picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 122) {
                Intent intent = new Intent();
                intent.putExtra("", payment_option);
                intent.putExtra("payment_method_id", payment_id);
                // The card id from the extras is turned into text, so a missing key yields the
                // string "null" rather than an exception.
                intent.putExtra("card_id", data.getExtras().get("card_id") + "");
                setResult(RESULT_OK, intent);
                finish();

            } else if (requestCode == 203) {
                // A gateway result always returns id 4, since only the id 4 dialog launches code
                // 203. A STATUS other than SUCCESS or FAILED leaves the screen open.
                if (data.getStringExtra("STATUS").equals("SUCCESS")) {
                    Intent intent = new Intent();
                    intent.putExtra("", payment_option);
                    intent.putExtra("payment_method_id", 4);
                    intent.putExtra("card_id", "");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (data.getStringExtra("STATUS").equals("FAILED")) {
                    Toast.makeText(PaymentModeActivity.this, "Something went wrong please try again later ", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    @Override
    public void onAPIRunningState(int flag, String message) {

    }

    @Override
    public void onFetchComplete(Object result, String message) {

    }

    @Override
    public void onFetchResultZero(String result, String message) {

    }
}
