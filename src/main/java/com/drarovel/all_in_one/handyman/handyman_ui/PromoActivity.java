/*
 * Lists promo codes for a service segment and applies the chosen code to the services stored
 * locally, then returns the priced result to the calling screen. onCreate reads the segment, price
 * and slug extras, shows a loading row and starts the list request. Typing in the code field and
 * tapping a list row keep the text and the highlighted row in step through the static
 * PromoListtemHolder.selected_radio_position. Applying builds service details from DataBaseStore
 * and sends them with the typed code; on result "1" the activity finishes with result code 100.
 * Both requests run on the io scheduler, report on the main thread and are cancelled together in
 * onDestroy.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelApplyPromoCode;
import com.drarovel.all_in_one.handyman.Models.ModelPromoCodes;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ApplyPromoCodeRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.PromoCodeRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceDetailsConfirmBooking;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.viewholders.ProgressBarHolder;
import com.drarovel.all_in_one.handyman.viewholders.PromoListtemHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each PromoListtemHolder created here is given this activity, and reports row choices back
 * through onSelectedRadio.
 */
public class PromoActivity extends BaseActivity  implements PromoListtemHolder.OnSelectPromoRadioListner {


    // views are bound by PromoActivity$$ViewBinder
    PlaceHolderView placeholder_promolist;

    EditText edt_enter_promo;

    AppCompatButton btn_apply_promo;


    AppCompatImageButton back_arrow;

    TextView no_promo_text;
    ProgressDialog progressDialog;

    PromoCodeRequestBody promoCodeRequestBody;
    ApplyPromoCodeRequestBody applyPromoCodeRequestBody;

    /**
     * Copied from intent extras in onCreate; each is null when the starting intent omits it.
     * segment_id and segment_price_id go into the request bodies.
     */
    String segment_id;
    String segment_price_id;
    String slug;
    String service_details;

    //ResponseModels
    ModelPromoCodes modelPromoCodesData;
    SessionManager sessionManager;
    DataBaseStore dataBaseStore;

    /**
     * Rebuilt on every apply call: it is cleared, then gets one entry per stored service, each the
     * toString of a ServiceDetailsConfirmBooking.
     */
    List<String> serviceDetailsList = new ArrayList<>();

    //service declarations
    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;
    /**
     * Holds the list request, every apply request and every retry, so onDestroy can cancel them
     * all at once.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Builds the API service at construction time, before onCreate runs, from the shared
     * ApiClientHandyMan Retrofit instance.
     */
    public PromoActivity() {
        apiClientHandyMan = ApiClientHandyMan.getInstance();
        handyManApiService= apiClientHandyMan.getRetrofit().create(HandyManApiService.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_promo);
        // Binding must come before any use of the view fields below; it fills them through
        // PromoActivity$$ViewBinder.
        ButterKnife.bind(this);
        sessionManager= new SessionManager(this);
        segment_id= getIntent().getStringExtra("segment_id");
        service_details= getIntent().getStringExtra("service_details");
        segment_price_id= getIntent().getStringExtra("segment_price_id");
        slug= getIntent().getStringExtra("slug");
        // Opened with the slug extra; callApplyPromoCodeApi reads the stored services from it.
        dataBaseStore=new DataBaseStore(this,slug);
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Until the promo request succeeds, this loading row is the list's only item, and
        // onSuccess removes it as the last item.
        placeholder_promolist.addView(new ProgressBarHolder(this));
        compositeDisposable.add(callPromoCodesAndSetData());

        btn_apply_promo.setOnClickListener(view -> {
            if (!edt_enter_promo.getText().toString().equals("")){
                // Clears the static row selection, which outlives this activity, before applying.
                // A successful apply finishes the screen.
                PromoListtemHolder.selected_radio_position=-1;
                progressDialog.show();
                compositeDisposable.add(callApplyPromoCodeApi());
            }
            else
                Toast.makeText(this, getResources().getString(R.string.enter_some_code), Toast.LENGTH_SHORT).show();


        });
        back_arrow.setOnClickListener(view -> {
            PromoListtemHolder.selected_radio_position=-1;
            finish();

        });

        // Emits the field once and attaches the watcher on the main thread when that emission is
        // delivered. This happens in a later main-thread pass, after onCreate has returned.
        Observable.just(edt_enter_promo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EditText>() {
                    @Override
                    public void accept(EditText editText) throws Exception {

                        edt_enter_promo.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                // Example: with codes "SAVE10" and "NEW", typing "NEW" sets the
                                // selection to 1 and refreshes the rows. Any text that matches no
                                // code, including a partial code like "NE", sets it to -1.
                                boolean ispromocodematched=false;
                                if (modelPromoCodesData!=null){
                                    // The loop does not stop at a match, so if the same code
                                    // appears twice, the later index is the one kept.
                                    for (int j = 0; j < modelPromoCodesData.getData().size(); j++) {
                                        if (charSequence.toString().equals(modelPromoCodesData.getData().get(j).getPromoCode())) {
                                            PromoListtemHolder.selected_radio_position=j;
                                            // Moves the cursor to the end of the text, including
                                            // after onSelectedRadio replaces the text.
                                            edt_enter_promo.setSelection(edt_enter_promo.getText().length());
                                            placeholder_promolist.refresh();
                                            ispromocodematched=true;
                                        }
                                    }
                                }

                                if (!ispromocodematched){
                                    PromoListtemHolder.selected_radio_position=-1;
                                    edt_enter_promo.setSelection(edt_enter_promo.getText().length());
                                    placeholder_promolist.refresh();
                                }





                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });


    }


    Disposable callPromoCodesAndSetData() {
        promoCodeRequestBody= new PromoCodeRequestBody(segment_id);
        // Sends the session's access token and language along with the segment id. The Single
        // delivers exactly one success or one error.
        Single<ModelPromoCodes> modelPromoCodesObservable= handyManApiService.getPromoCodes(sessionManager.getAccessToken(),promoCodeRequestBody,sessionManager.getLanguage());
        return modelPromoCodesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ModelPromoCodes>() {
            @Override
            public void onSuccess(ModelPromoCodes modelPromoCodes) {
                modelPromoCodesData=modelPromoCodes;
                // An empty data list hides the whole list, loading row included, and shows the
                // no-promo text instead.
                if (modelPromoCodes.getData().size()>0){
                    placeholder_promolist.setVisibility(View.VISIBLE);
                    no_promo_text.setVisibility(View.GONE);
                    // Removes the loading row added in onCreate, then adds one holder per code in
                    // response order. Row index j therefore matches data index j, which the text
                    // watcher uses as the selection.
                    placeholder_promolist.removeView(placeholder_promolist.getAdapter().getItemCount()-1);
                    for (int i=0; i< modelPromoCodes.getData().size(); i++){
                        placeholder_promolist.addView(new PromoListtemHolder(PromoActivity.this,modelPromoCodes.getData().get(i).getPromoCode()
                                ,modelPromoCodes.getData().get(i).getPromo_code_description(),
                                PromoActivity.this));
                    }
                }

                else {
                    placeholder_promolist.setVisibility(View.GONE);
                    no_promo_text.setVisibility(View.VISIBLE);

                }

            }
            @Override
            public void onError(Throwable e) {
                // Only a DNS failure (UnknownHostException) offers a retry. Other errors hide the
                // list with its loading row and show the error message.
                if (e.getClass().equals(UnknownHostException.class)) {

                    // Matching is by exact class, so subclasses of UnknownHostException take the
                    // other branch. Here the loading row stays in the list, so a successful retry
                    // can still remove it as the last item.
                    showInternetDialog("callPromoCodesAndSetData");
                }
                else {
                    placeholder_promolist.setVisibility(View.GONE);
                    Toast.makeText(PromoActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    Disposable callApplyPromoCodeApi(){
        // Clearing first keeps entries from an earlier attempt, such as a retry, from being sent
        // twice.
        serviceDetailsList.clear();
        for (int i=0; i<dataBaseStore.getNumberOfServices();i++){
        ServiceDetailsConfirmBooking serviceDetailsConfirmBooking= new ServiceDetailsConfirmBooking(dataBaseStore.getDataValue().get(i).getId(),

                dataBaseStore.getDataValue().get(i).getCount(),
                dataBaseStore.getDataValue().get(i).getAmount(),
                dataBaseStore.getDataValue().get(i).getSegment_price_card_detail_id()+""
                );

        serviceDetailsList.add(serviceDetailsConfirmBooking.toString());


        }


        // With no stored services, nothing is sent. The progress dialog the caller showed is
        // dismissed, and a do-nothing Disposable is returned so compositeDisposable.add still
        // receives a non-null value.
        if (serviceDetailsList.size()==0){
            progressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.add_some_services_to_proceed), Toast.LENGTH_SHORT).show();
            return new Disposable() {
                @Override
                public void dispose() {

                }

                @Override
                public boolean isDisposed() {
                    return false;
                }
            };

        }

        else{
        // serviceDetailsList.toString() wraps the entries in brackets joined by ", ", so two
        // services give "[s1, s2]". The code sent is the field's current text.
        applyPromoCodeRequestBody= new ApplyPromoCodeRequestBody(segment_price_id ,segment_id ,serviceDetailsList.toString(),edt_enter_promo.getText().toString());
        Single<ModelApplyPromoCode> modelApplyPromoCodeObservable= handyManApiService.applyPromoCode(sessionManager.getAccessToken(),applyPromoCodeRequestBody,sessionManager.getLanguage());
            Log.e("####",serviceDetailsList.toString());
        return modelApplyPromoCodeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ModelApplyPromoCode>() {
            @Override
            public void onSuccess(ModelApplyPromoCode modelApplyPromoCode) {
                progressDialog.dismiss();
                // Only result "1" counts as success. Any other value shows the server's message
                // and leaves the screen open for another code.
                if (modelApplyPromoCode.getResult().equals("1")){
                    Intent intent= new Intent();
                    intent.putExtra("KEY_PROMO_CODE",edt_enter_promo.getText().toString());
                    intent.putExtra("total_price",modelApplyPromoCode.getData().getTotal_amount());
                    intent.putExtra("discounted_price",modelApplyPromoCode.getData().getDiscount_amount());
                    intent.putExtra("final_price",modelApplyPromoCode.getData().getFinal_amount());

                    // Result code 100 carries the applied code and the total, discount and final
                    // amounts back to the starting activity.
                    setResult(100,intent);
                    finish();


                }

                else {
                    Toast.makeText(PromoActivity.this, ""+modelApplyPromoCode.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable e) {

                // On an error other than UnknownHostException, the progress dialog is
                // dismissed and the error message is shown.
                if (e.getClass().equals(UnknownHostException.class)) {

                    // The progress dialog stays up behind the retry dialog. Retrying calls this
                    // method again, which rebuilds the service list from the store.
                    showInternetDialog("callApplyPromoCodeApi");
                }
                else {
                    progressDialog.dismiss();
                    Toast.makeText(PromoActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    }


    /**
     * A promo row calls this when its radio is chosen. setText then fires onTextChanged, which
     * looks up the code's index, sets the selection and refreshes the rows again.
     */
    @Override
    public void onSelectedRadio(String promocode) {
        placeholder_promolist.refresh();
        edt_enter_promo.setText(promocode);
    }
    @Override
    protected void onDestroy() {
        // Cancels any pending requests so their callbacks do not touch the views of a destroyed
        // activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Resets the static selection on the system back path as well, as the back arrow does.
        PromoListtemHolder.selected_radio_position=-1;
        super.onBackPressed();

    }

    /**
     * apiname picks the request to retry: "callApplyPromoCodeApi" reruns the apply call, and any
     * other value reloads the promo list. The dialog cannot be cancelled, so the user must choose
     * Retry or Cancel, and Cancel finishes the activity.
     */
    private void showInternetDialog(String apiname) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        if (apiname.equals("callApplyPromoCodeApi")) {
                            compositeDisposable.add( callApplyPromoCodeApi());

                        } else {
                            compositeDisposable.add(callPromoCodesAndSetData());

                        }
                    }
                })

                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
