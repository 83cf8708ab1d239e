/*
 * Takes a wallet top-up through one of four options chosen in a dialog shown at creation: a card
 * form, or a phone number for MTN, Zamtel or Airtel Money. Both routes post a make-payment request
 * tagged ONLINE_PAYMENT_WALLET through ApiManagerNew, which calls back onFetchComplete with that
 * tag. A successful reply stores the transaction id, shows a confirmation dialog and starts
 * polling payment status every three seconds on a Handler; each PAYMENTSTATUS reply either
 * finishes with a SUCCESS or FAILED result or schedules the next poll. The activity is also the
 * expiry field's TextWatcher, inserting separators as digits are typed.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.data.Paygostatus;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.ModelMakePayment;

import java.util.ArrayList;
import java.util.HashMap;

public class PaygoActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, TextWatcher {
    EditText cvv_edit;
    ProgressDialog progressDialog;
    /**
     * Chosen option, one of "mtn", "zamtel", "airtel_money" or "card", set by the option dialog;
     * null until a choice is made, and sent as payment_type by callPaygo.
     */
    String slug;
    ApiManagerNew apiManagerNew;

    EditText customer_id;
    EditText fname_edit;
    EditText lname_edit;
    EditText edt_ph_number;
    EditText edt_email_number;
    /**
     * Last card-number text that passed the four-character group check; restored when an edit
     * breaks it.
     */
    String previousCardNumber;
    /**
     * Option labels in dialog order; the choice listener reads the label back by the clicked
     * index.
     */
    ArrayList arrayList = new ArrayList();
    /**
     * Created with no looper argument, so status polls run on the thread that builds the activity.
     */
    final Handler handler = new Handler();
    Runnable mRunnable;
    EditText edt_street;
    EditText edt_ecity;
    EditText edt_pcode;
    Button submit_customer_id;
    EditText edt_card_number;

    Button btnNext;

    LinearLayout phone_numll;
    EditText date_edit;

    /**
     * Transaction id from the make-payment reply; empty until then and read by every status
     * request.
     */
    String id = "";
    /**
     * Set to 1 by the card field's key listener on key code 67 (KeyEvent.KEYCODE_DEL), reset after
     * the next card text change.
     */
    int keyDel;
    /**
     * Expiry length just before a change, used to tell a deletion from typing.
     */
    public int pos = 0;
    SessionManager sessionManager;
    /**
     * Top-up amount sent with every payment request; concatenation with "" turns a missing extra
     * into the text "null".
     */
    String AMOUNT;
    RelativeLayout llcard;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paygo);
        // Must run before date_edit is used below, since the binder is what assigns date_edit and
        // the other form fields.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);

        arrayList.add("Card");
        arrayList.add("MTN");
        arrayList.add("Zamtel");
        arrayList.add("Airtel Money");

        customer_id = (EditText) findViewById(R.id.customer_id);
        phone_numll = (LinearLayout) findViewById(R.id.phone_numll);
        submit_customer_id = (Button) findViewById(R.id.submit_customer_id);

        date_edit.addTextChangedListener(this);

        // The starting intent must carry an extras bundle, which is read here.
        AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");


        AlertDialog.Builder builder = new AlertDialog.Builder(PaygoActivity.this);
        builder.setTitle("Select payment options");

        // Labels are copied in list order, so dialog position i matches arrayList index i.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(PaygoActivity.this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i) + "");
        }

        // Validates the typed number for the chosen mobile-money slug and only then starts the
        // payment through callPaygo; the card slug matches no branch, so this button does nothing
        // for it.
        submit_customer_id.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String s = customer_id.getText().toString();
                if (s.equals("")) {
                    Toast.makeText(PaygoActivity.this, "Enter number", Toast.LENGTH_SHORT).show();
                } else if (slug.equals("airtel_money")) {
                    // Airtel Money needs exactly nine characters beginning with 77 or 97; for
                    // example 977654321 gives prefix 97 and is accepted.
                    if (s.length() == 9) {
                        int parseInt = Integer.parseInt(s.substring(0, 2));
                        Log.e("eee", "" + parseInt);
                        if (parseInt == 77 || parseInt == 97) {
                            callPaygo(s);
                        } else {
                            Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                    }

                } else if (slug.equals("mtn")) {
                    if (s.length() == 12) {
                        // MTN needs twelve characters; the first two are dropped and the rest
                        // parsed as an int, which removes leading zeros before the two-digit
                        // prefix is taken. Example: 260967654321 gives 0967654321, then 967654321,
                        // then prefix 96, accepted.
                        int parseInt = Integer.parseInt(("" + Integer.parseInt(s.substring(2))).substring(0, 2));
                        Log.e("eee", "" + parseInt);
                        if (parseInt == 76 || parseInt == 96) {
                            callPaygo(s);

                        } else {
                            Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                    }
                } else if (slug.equals("zamtel")) {
                    if (s.length() == 12) {
                        // As for MTN, the first two characters are stripped before the two-digit
                        // prefix is read.
                        int prefix = Integer.parseInt(("" + Integer.parseInt(s.substring(2))).substring(0, 2));
                        // Zamtel accepts prefixes 75 or 95; for example 260957654321 reduces to
                        // 957654321 and prefix 95.
                        if (prefix == 75 || prefix == 95) {
                            callPaygo(s);

                        } else {
                            Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PaygoActivity.this, "Enter correct number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Runs when an option is picked: each branch compares the label at the clicked index,
        // records the slug and reveals the matching input area.
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();


                if (arrayList.get(i).toString().equals("MTN")) {
                    slug = "mtn";
                    // Caps typed input at the exact length the submit check requires for this
                    // option.
                    InputFilter[] rr = new InputFilter[]{new InputFilter.LengthFilter(12)};
                    customer_id.setFilters(rr);
                    phone_numll.setVisibility(View.VISIBLE);
                    customer_id.setHint("2609676543216");


                }

                if (arrayList.get(i).toString().equals("Zamtel")) {
                    slug = "zamtel";
                    InputFilter[] rr = new InputFilter[]{new InputFilter.LengthFilter(12)};
                    customer_id.setFilters(rr);
                    phone_numll.setVisibility(View.VISIBLE);
                    customer_id.setHint("260977654321");
                }

                if (arrayList.get(i).toString().equals("Airtel Money")) {
                    slug = "airtel_money";
                    InputFilter[] rr = new InputFilter[]{new InputFilter.LengthFilter(9)};
                    customer_id.setFilters(rr);
                    phone_numll.setVisibility(View.VISIBLE);
                    customer_id.setHint("977654321");

                }

                if (arrayList.get(i).toString().equals("Card")) {
                    slug = "card";
                    // Card shows the card form rather than the phone row; payment then goes
                    // through btnNext.
                    llcard.setVisibility(View.VISIBLE);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The progress dialog is shown before validation and is dismissed when the details
                // are incomplete or a response arrives.
                progressDialog.show();
                String cnum = edt_card_number.getText().toString();
                String date = date_edit.getText().toString();
                String cvv = cvv_edit.getText().toString();
                String fnam = fname_edit.getText().toString();
                String lnam = lname_edit.getText().toString();
                String ph = edt_ph_number.getText().toString();
                String maill = edt_email_number.getText().toString();
                String streeet = edt_street.getText().toString();
                String ecity = edt_ecity.getText().toString();
                String pcod = edt_pcode.getText().toString();

                // Only first name, card number, expiry and CVV are required; the other fields may
                // be sent empty.
                if (fnam.equals("") || cnum.equals("") || date.equals("") || cvv.equals("")) {
                    progressDialog.dismiss();
                    Toast.makeText(PaygoActivity.this, "Please Enter Details first", Toast.LENGTH_SHORT).show();
                } else {
                    // Expects month and year around a slash, the form the expiry watcher produces;
                    // part 0 is sent as exp_month and part 1 as exp_year.
                    String[] projection = date.split("/");
                    String MnthEx = projection[0];
                    String YEarEx = projection[1];

                    HashMap<String, String> map = new HashMap<>();

                    map.put("amount", AMOUNT);
                    // The card form's phone is entered without country code, so 260 is prepended:
                    // 977654321 becomes 260977654321, the twelve-character form the MTN and Zamtel
                    // options use.
                    map.put("payment_phone_number", "260" + ph);
                    map.put("payment_method_id", "4");
                    map.put("payment_option_id", "62");
                    map.put("calling_from", "USER");
                    map.put("payment_type", "card");

                    map.put("card_number", cnum);
                    map.put("exp_year", YEarEx);
                    map.put("exp_month", MnthEx);
                    map.put("cvv", cvv);
                    map.put("fname", fnam);
                    // The last-name field is sent under the key mname.
                    map.put("mname", lnam);
                    map.put("email", maill);
                    map.put("street", streeet);
                    map.put("city", ecity);
                    map.put("postal_code", pcod);
                    map.put("card_type", "001");


                    try {
                        // The tag routes the reply into the make-payment branch of
                        // onFetchComplete; an exception here is only printed.
                        apiManagerNew._post("ONLINE_PAYMENT_WALLET",
                                "https://api.example/multi-service-v2/public/api/user/online/make-payment",
                                map, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        builder.show();
    }

    public void onAPIRunningState(int i, String str) {
    }

    /**
     * Every reply for this screen lands here, dispatched by tag: the make-payment reply starts
     * confirmation and polling, and each status reply either finishes the activity or schedules
     * another poll.
     */
    public void onFetchComplete(Object obj, String str) {
        progressDialog.dismiss();
        str.hashCode();
        if (!str.equals("ONLINE_PAYMENT_WALLET")) {
            if (str.equals("PAYMENTSTATUS")) {
                // The reply object's string form is parsed as JSON.
                Paygostatus paygostatus = (Paygostatus) SingletonGson.getInstance().fromJson("" + obj, Paygostatus.class);
                if (paygostatus.data.request_status.equals("success")) {
                    Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS", "SUCCESS");
                    // Both outcomes return RESULT_OK; the caller tells them apart by the STATUS
                    // extra.
                    setResult(RESULT_OK, intent);
                    finish();
                    // finish() does not stop the handler, so any poll still queued is removed
                    // here.
                    handler.removeCallbacks(mRunnable);

                } else if (paygostatus.data.request_status.equals("failed")) {
                    Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS", "FAILED");
                    setResult(RESULT_OK, intent);
                    finish();
                    handler.removeCallbacks(mRunnable);
                } else {
                    // Any other status schedules a fresh poll three seconds later, so polling
                    // repeats until success, failure or destroy.
                    callStatusapi();
                }
            }
        } else {
            try {
                ModelMakePayment modelMakePayment = (ModelMakePayment) SingletonGson.getInstance().fromJson("" + obj, ModelMakePayment.class);
                // Stored before the result check so the dialog and every poll send it.
                id = modelMakePayment.getData().getTransaction_id();
                // Only result "1" opens the confirmation dialog and starts polling; any other
                // result leaves the screen as it is.
                if (modelMakePayment.getResult().equals("1")) {
                    Toast.makeText(this, "" + modelMakePayment.getMessage(), Toast.LENGTH_SHORT).show();
                    showDialog();
                    callStatusapi();
                    if (slug.toString().equals("mtn") || slug.toString().equals("zamtel") || slug.toString().equals("airtel_money")) {
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Shows the first string as a toast and keeps the activity open; the second argument is
     * unused.
     */
    public void onFetchResultZero(String str, String str2) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancel closes the activity without setting a result, so the caller receives RESULT_CANCELED;
     * Completed sends one status request at once, whose reply goes through the same PAYMENTSTATUS
     * branch as the polls.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Feature 1 is Window.FEATURE_NO_TITLE; gravity 17 below is Gravity.CENTER, and
        // ColorDrawable(0) gives a transparent background.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(17);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_billbox);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.cancel_)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                finish();
            }
        });
        ((TextView) dialog.findViewById(R.id.completed)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("calling_from", "USER");
                    hashMap.put("payment_option_id", "62");
                    hashMap.put("transaction_id", id);
                    try {
                        // If this reply is neither success nor failed, callStatusapi replaces the
                        // queued poll rather than adding a second one.
                        apiManagerNew._post("PAYMENTSTATUS",
                                "https://api.example/multi-service-v2/public/api/user/online/payment-status",
                                hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Backspace on "12/" sets pos to 3, which stops the slash being re-added when the length drops
     * to 2.
     */
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = (EditText) findViewById(R.id.date_edit);
        pos = ((EditText) editText).getText().length();
    }

    /**
     * The watcher is registered on date_edit, so this runs for each expiry edit and passes both
     * fields to the formatter.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = (EditText) findViewById(R.id.edt_card_number);
        EditText editText2 = (EditText) findViewById(R.id.date_edit);
        onTextChangedEditText(editText, editText2);
    }

    public void afterTextChanged(Editable editable) {
    }

    // Inserts a dash after every four card digits, and a slash after the expiry month.
    private void onTextChangedEditText(final EditText editText, final EditText editText2) {
        if (editText.hasFocus()) {
            boolean groupsValid = true;
            // Any dash-separated group longer than four characters rejects the edit, restoring the
            // previous text below.
            for (String group : editText.getText().toString().split("-")) {
                if (group.length() > 4) {
                    groupsValid = false;
                }
            }
            if (groupsValid) {
                // Re-registered on each change; it only flags the delete key and returns false so
                // the key is still processed normally.
                editText.setOnKeyListener(new View.OnKeyListener() {
                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                        if (i == 67) {
                            keyDel = 1;
                        }
                        return false;
                    }
                });
                if (keyDel == 0) {
                    // While typing, a dash is appended at length 4, 9 or 14 when at most three
                    // groups exist: "1234" becomes "1234-", while a 19-character number of four
                    // groups gets none.
                    if (((editText.getText().length() + 1) % 5 == 0) && editText.getText().toString().split("-").length <= 3) {
                        editText.setText(((Object) editText.getText()) + "-");
                        editText.setSelection(editText.getText().length());
                    }
                    previousCardNumber = editText.getText().toString();
                    return;
                }
                previousCardNumber = editText.getText().toString();
                keyDel = 0;
                return;
            }
            editText.setText(previousCardNumber);
        } else if (editText2.hasFocus() && editText2.getText().length() == 2) {
            if (pos != 3) {
                editText2.setText(((Object) editText2.getText()) + "/");
                editText2.setSelection(3);
            }
        }
    }

    /**
     * Each call cancels the pending poll before replacing mRunnable, so only one is pending.
     * The status response schedules the next poll.
     */
    void callStatusapi() {
        handler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            public void run() {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("calling_from", "USER");
                    hashMap.put("payment_option_id", "62");
                    hashMap.put("transaction_id", id);
                    try {
                        apiManagerNew._post("PAYMENTSTATUS",
                                "https://api.example/multi-service-v2/public/api/user/online/payment-status",
                                hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
        // The first poll runs three seconds after scheduling; id is read when the runnable runs,
        // not when it is created.
        handler.postDelayed(mRunnable, 3000);
    }

    protected void onDestroy() {
        handler.removeCallbacks(mRunnable);
        super.onDestroy();
    }


    /**
     * Starts a mobile-money payment with the number exactly as typed and the slug as payment_type;
     * the reply comes back under the same tag as a card payment.
     */
    void callPaygo(String string) {
        HashMap<String, String> map = new HashMap<>();

        map.put("amount", AMOUNT);
        map.put("payment_phone_number", string);
        map.put("payment_method_id", "4");
        map.put("payment_option_id", "62");
        map.put("calling_from", "USER");
        map.put("payment_type", slug);


        try {
            apiManagerNew._post("ONLINE_PAYMENT_WALLET",
                    "https://api.example/multi-service-v2/public/api/user/online/make-payment",
                    map, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
