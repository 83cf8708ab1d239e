/*
 * Lets the user pick a mobile-money network and a phone number, checks the holder's name with the
 * server, then hands off to UniwalletTransactionActivity. onCreate prefills the phone box from the
 * session, posts a GET_NETWORKS request and wires two listeners. Replies come back through
 * onFetchComplete and are told apart by the tag given to _post. The network list must arrive
 * first: it fills the spinner, the spinner's selection sets NETWORK, and the validate click
 * requires NETWORK before posting ENQUIRE_API. The enquiry reply starts the next screen with the
 * name, phone and network it returned, plus the top-up amount this activity received.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ModelEnquireEmail;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;
import java.util.List;

public class UniwalletActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{

    Spinner spinner;

    EditText edt_enter_phone;

    CardView validate_phone_number;
    private ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    String NETWORK="";
    String TOP_UP_AMOUNT="";
    List<String> categories;
    ModelNetworkList modelNetworkList;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uniwallet);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Country code and number are joined with no separator between them, and a missing session
        // value turns into the text null.
        edt_enter_phone.setText((String) sessionManager.getUserDetails().get("user_phone_code")+
                (String) sessionManager.getUserDetails().get("user_phone_number"));
        // A missing extra gives the text null here, not an empty string. An empty extra, as sent
        // back from the transaction screen, stays empty.
        TOP_UP_AMOUNT=""+getIntent().getStringExtra("TOP_UP_AMOUNT");
        try {
            // The dialog is dismissed only in onFetchComplete or onFetchResultZero, so it stays up
            // until the server answers.
            progressDialog.show();
            HashMap<String, String> params = new HashMap<>();
            apiManagerNew._post("GET_NETWORKS", "https://api.example/multi-service-v2/public/api/user/uniwallet/get-networks", params, sessionManager);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        validate_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edt_enter_phone.getText().toString().equals("")) {
                    Toast.makeText(UniwalletActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                } else if (NETWORK.equalsIgnoreCase("")) {

                    Toast.makeText(UniwalletActivity.this, "Please Select valid network", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("phone_number", "" + edt_enter_phone.getText().toString());
                        params.put("network", "" + NETWORK);
                        apiManagerNew._post("ENQUIRE_API", "https://api.example/multi-service-v2/public/api/user/uniwallet/name-enquiry", params, sessionManager);

                    } catch (Exception e) {
                        Toast.makeText(UniwalletActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                NETWORK = "" + modelNetworkList.data.get(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first network. An empty list makes get(0) throw.
                NETWORK = ""+modelNetworkList.data.get(0).toString();

            }
        });

    }

    @Override
    public void onAPIRunningState(int i, String s) {

    }

    @Override
    public void onFetchComplete(Object o, String s) {
        // Tags are the first argument of _post and are compared without regard to case.
        if (s.equalsIgnoreCase("GET_NETWORKS")) {
            progressDialog.dismiss();
            modelNetworkList = SingletonGson.getInstance().fromJson(o + "", ModelNetworkList.class);

            // Creating adapter for spinner
            ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, modelNetworkList.data);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spinner.setAdapter(dataAdapter);


        } else if (s.equalsIgnoreCase("ENQUIRE_API")) {
            progressDialog.dismiss();
            ModelEnquireEmail modelEnquireEmail = SingletonGson.getInstance().fromJson(o + "", ModelEnquireEmail.class);
            // Every value is prefixed with an empty string, so a null from the reply arrives as
            // the text null.
            Intent  i=new Intent(UniwalletActivity.this,UniwalletTransactionActivity.class);
            i.putExtra("name",""+modelEnquireEmail.data.getName());
            i.putExtra("phone",""+modelEnquireEmail.data.getPhone_number());
            i.putExtra("network",""+modelEnquireEmail.data.getNetwork());
            i.putExtra("TOP_UP_AMOUNT",""+TOP_UP_AMOUNT);
            startActivity(i);

        }


    }    @Override
    public void onFetchResultZero(String msg, String s) {
        // Shared by both requests: it closes the loading dialog and shows the server's message,
        // leaving the screen as it was.
        progressDialog.dismiss();

        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

    }






}
