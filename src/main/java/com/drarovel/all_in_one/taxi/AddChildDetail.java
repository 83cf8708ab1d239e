/*
 * Screen where the user enters a child's name, phone number or email, age, gender, date of birth
 * and notes, and posts them to add a family member. onCreate binds the views, wires the listeners
 * and selects the first configured country. The submit listener checks the inputs and calls
 * ApiManagerNew, which reports back through the APIFETCHER callbacks; these show or hide the
 * progress dialog and close the screen on success. Country choice, date choice and the login mode
 * from the stored app configuration set the values that submit reads: the country code text,
 * MAX_PHONE_LENGTH and DOB_DATE.
 */
package com.drarovel.all_in_one.taxi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddChildDetail extends BaseActivity implements ApiManagerNew.APIFETCHER ,DatePickerDialog.OnDateSetListener{


    /**
     * These fields are assigned directly by AddChildDetail$$ViewBinder during ButterKnife.bind, so
     * they must stay visible to it and are null until binding.
     */
    ImageView iv_back ;
    EditText et_child_name ;
    EditText et_child_phone ;
    EditText et_child_age ;
    LinearLayout ll_submit ;
    TextView countryCode;
    EditText llDOB ;
    EditText edNotes ;
    private SessionManager sessionManager ;
    private ApiManagerNew api_manager;
    ProgressDialog progressDialog ;
    /**
     * These hold the typed inputs and are refreshed from the fields on every submit tap, before
     * validation.
     */
    String child_age = "" ;
    String child_name = "";
    String child_phone ="";
    RadioGroup radioGroup ;
    /**
     * Gender code sent to the server. 0 means nothing is chosen yet and blocks submit; the first
     * radio button gives 1 and the second gives 2.
     */
    int radioSelectedValue = 0 ;
    CheckBox child_terms ;

    /**
     * Limit for the number field's length filter. It is replaced by the selected country's maximum
     * before the filter is applied.
     */
    private int MAX_PHONE_LENGTH = 10;
    Model_Add_Family model_add_family ;
    /**
     * Date of birth as yyyy/MM/dd, set only by onDateSet. If no date is picked, it is sent as an
     * empty value.
     */
    String DOB_DATE = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_detail);
        // Binding must come before any listener is set, since every view field is null until then.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(AddChildDetail.this);
        // This activity is passed as the callback, so the request's progress and results arrive in
        // the overrides below.
        api_manager = new ApiManagerNew(AddChildDetail.this,this);

        iv_back.setOnClickListener(v -> finish());

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The button's position in the group, not its id, picks the value. For example,
            // checking the second child gives index 1 and radioSelectedValue 2; any other index
            // keeps the previous value.
            View radioButton = radioGroup.findViewById(checkedId);
            int index = radioGroup.indexOfChild(radioButton);
            switch (index) {
                case 0: radioSelectedValue = 1;
                    break;
                case 1:radioSelectedValue = 2 ;
                    break;
            }
        });
        // Any change of the checkbox, whether checking or unchecking, opens the terms screen.
        child_terms.setOnCheckedChangeListener((compoundButton, b) -> startActivity(new Intent(AddChildDetail.this,TermsAndConditionActivity.class).putExtra("from","2")));
        llDOB.setOnClickListener(view1 -> {
            Calendar c = Calendar.getInstance();
            // Opens on today's date with Calendar's zero-based month, the same form that onDateSet
            // receives back.
            DatePickerDialog datepicker = DatePickerDialog.newInstance(AddChildDetail.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // The maximum date is today, so only today or earlier dates can be chosen.
            datepicker.setMaxDate(c);
            datepicker.setCancelText(""+getResources().getString(R.string.cancel));
            datepicker.setOkText(""+getResources().getString(R.string.ok));
            datepicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
            datepicker.setOnCancelListener(dialogInterface -> {
            });
            datepicker.show(getFragmentManager(), "Date Picker Dialog");
        });
        countryCode.setOnClickListener(view1 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddChildDetail.this);
            builder.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddChildDetail.this, android.R.layout.select_dialog_singlechoice);
            // Lists each configured country as its phone code followed by its name, in
            // configuration order. The tapped position, which, therefore indexes the same country
            // list in setCountryCodeWithValidation.
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                String value = sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName();
                arrayAdapter.add(value);
            }
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                setCountryCodeWithValidation(which);
                dialog.dismiss();
            });
            builder.show();
        });


        ll_submit.setOnClickListener(view -> {
            child_age = et_child_age.getText().toString() ;
            // In phone mode the country code is prefixed, so this string is never empty, even when
            // the number field is blank; in email mode only the field text is used.
            child_phone = sessionManager.getAppConfig().getData().getLogin().isEmail() ? et_child_phone.getText().toString() : countryCode.getText().toString()+et_child_phone.getText().toString() ;
            child_name = et_child_name.getText().toString() ;
            // Only the name, contact and age are required; notes and date of birth may be sent
            // empty.
            if (child_name.equals("") || child_phone.equals("") || child_age.equals("") ){
                Toast.makeText(AddChildDetail.this, "Please fill out the details first !", Toast.LENGTH_SHORT).show();
            }else if (radioSelectedValue == 0){
                Toast.makeText(AddChildDetail.this, R.string.select_gender, Toast.LENGTH_SHORT).show();
            }else {
                HashMap<String ,String > AddChild = new HashMap<>();
                AddChild.put("phoneNumber",child_phone);
                AddChild.put("name",child_name);
                AddChild.put("age",child_age);
                AddChild.put("gender",String.valueOf(radioSelectedValue));
                AddChild.put("notes",edNotes.getText().toString());
                AddChild.put("dob",DOB_DATE);
                // child_terms is sent only when the box is checked; otherwise the key is left out
                // of the request.
                if (child_terms.isChecked()){
                    AddChild.put("child_terms","1");
                }
                try {
                    api_manager._post("ADD_CHILD", "https://backend.example/multi-service-v2/public/api/user/AddFamilyMember",AddChild,sessionManager);
                    // The dialog is shown only after _post returns; if _post throws, the exception
                    // is dropped and no dialog appears.
                    progressDialog.show();
                }catch (Exception e){
                }
            }
        });
        // Selects the first country at start, so the code text, length limit and input mode are
        // set before the user types.
        setCountryCodeWithValidation(0);
    }
    /**
     * Applies the country at positon. It shows the country's phone code, takes its maximum number
     * length and clears the number field so an old number is not kept under the new limit. It then
     * reapplies the login mode so the new length filter takes effect. With no countries
     * configured, nothing changes.
     */
    final void setCountryCodeWithValidation(int positon) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            countryCode.setText("" + sessionManager.getAppConfig().getData().getCountries().get(positon).getPhonecode());
            MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(positon).getMaxNumPhone());
            et_child_phone.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * In email mode the number field is reused for an email address and the country code is
     * hidden, and child_phone takes the field text without the code.
     */
    protected void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            countryCode.setVisibility(View.GONE);
            et_child_phone.setHint(getResources().getString(R.string.enter_email));
            et_child_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) et_child_phone.getLayoutParams();
            // Sets a 50-pixel left margin on the field in the space left by the hidden country
            // code.
            params.setMargins(50, 0, 0, 0); //left, top, right, bottom
            et_child_phone.setLayoutParams(params);
        }
        else {
            countryCode.setVisibility(View.VISIBLE);
            et_child_phone.setHint(getResources().getString(R.string.enter_phone));
            et_child_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces any earlier filters, so only the current country's limit
            // applies; a country whose maximum is 9 caps input at 9 characters.
            et_child_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        }
    }
    @Override
    public void onAPIRunningState(int code, String msg) {
        // Code 0 means a request started. Any other code hides the dialog if it is showing.
        if (code==0){
            progressDialog.show();
        }else {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFetchComplete(Object response, String info) {
        Log.d("**script",""+response);
        // The response is turned into a string and parsed with Gson. Only a result of "1" shows
        // the server message and closes the screen; any other result leaves the form open.
        model_add_family = SingletonGson.getInstance().fromJson(""+response,Model_Add_Family.class );
        if (model_add_family.getResult().equals("1")){
            Toast.makeText(this, ""+model_add_family.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String code, String msg) {
        try {
            // The toast shows the code argument, not msg, and any failure while showing it is
            // ignored.
            Toast.makeText(this, ""+code, Toast.LENGTH_SHORT).show();
        }catch (Exception e){}
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Formats the picked date from the picker's zero-based month; month 0, day 5 gives
        // yyyy/01/05. The result is stored for submit and shown in the field.
        DateFormat dt = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        final Date date = calendar.getTime();
        DOB_DATE =  dt.format(date);
        llDOB.setText( "" +DOB_DATE );
    }
}
