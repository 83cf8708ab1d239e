/*
 * Shows a booking's driver, lets the user pick or type a tip, and posts it to the server. onCreate
 * binds the views and fills the rating, name, photo and three preset amounts from the intent
 * extras and the stored app configuration. The pending tip lives in tip_amnt, which both the
 * preset buttons and typing in the amount box overwrite, so the last action wins. Submitting sends
 * the booking id and tip through ApiManagerNew, whose progress and reply arrive in this class's
 * APIFETCHER methods; on a result of "1" the activity returns RESULT_OK to its caller and closes.
 */
package com.drarovel.all_in_one.taxi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.TipModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class TipActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {
    ApiManagerNew apiManagerNew;
    LinearLayout ll_back;
    LinearLayout ll_skip;
    RatingBar rating_bar;
    LinearLayout ll_compliment;
    TextView tv_add_tip;
    TextView tv_driver_name;
    LinearLayout ll_choose_amnt;
    TextView tv_currency;
    EditText et_amount;
    TextView tv_amnt_one;
    TextView tv_amnt_two;
    TextView tv_amnt_three;
    /**
     * Declared as a TextView to match the binder's cast; a click on it reveals the custom amount
     * row ll_choose_amnt.
     */
    TextView ll_choose_amount;

    CircleImageView cv_driver_img;
    RelativeLayout rl_submit;
    LinearLayout ll_amnt_one;
    LinearLayout ll_amnt_two;
    LinearLayout ll_amnt_three;

    /**
     * Tip to submit, kept as the exact text shown or typed. It is null until a preset is tapped or
     * text is typed, and submit refuses null or empty.
     */
    String tip_amnt;
    ProgressDialog progressDialog;
    SessionManager sessionmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every field up in it.
        setContentView(R.layout.activity_tip);
        ButterKnife.bind(this);
        // The activity is passed both as context and as callback, which is how the reply reaches
        // onFetchComplete here.
        apiManagerNew = new ApiManagerNew(this,this);
        sessionmanager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole box on each change, so typing 12 after tapping a preset leaves
                // tip_amnt as "12", and clearing the box sets it to empty.
                tip_amnt = et_amount.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initializeClickListeners();
        // Cleared first, so any label the block below does not reach is empty rather than keeping
        // its layout text.
        tv_amnt_one.setText("");
        tv_amnt_two.setText("");
        tv_amnt_three.setText("");
        // Any failure here, such as a missing extra or fewer than three tip packages, aborts the
        // rest of the block silently, so later steps may be left unset.
        try
        {
            try
            {
                // A nested try, so a bad rating skips only the rating. "4.5" parses to 4.5f, while
                // a missing extra becomes the string "null", throws NumberFormatException, and the
                // name and photo are still set.
                rating_bar.setRating(Float.parseFloat(""+getIntent().getExtras().getString("driver_rating")));
            }
            catch (Exception e)
            {

            }
            // The "" prefix shows a missing DRIVER_NAME extra as the text null instead of
            // throwing.
            tv_driver_name.setText(""+getIntent().getExtras().getString("DRIVER_NAME"));
            Glide.with(this)
                    .load(""+getIntent().getExtras().getString("DRIVER_IMAGE"))
                    .into(cv_driver_img);
            Log.d("**TIP_DRIVER_IMAGE--",""+getIntent().getExtras().getString("DRIVER_IMAGE"));
            // Presets come from the first three configured tip packages; with fewer than three,
            // the remaining labels stay empty, which submit refuses.
            tv_amnt_one.setText(((ModelAppConfiguration.DataBean.GeneralConfigBean.UserTipPackageBean) sessionmanager.getAppConfig().getData().getUser_tip_package().get(0)).getAmount());
            tv_amnt_two.setText(((ModelAppConfiguration.DataBean.GeneralConfigBean.UserTipPackageBean) sessionmanager.getAppConfig().getData().getUser_tip_package().get(1)).getAmount());
            tv_amnt_three.setText(((ModelAppConfiguration.DataBean.GeneralConfigBean.UserTipPackageBean) sessionmanager.getAppConfig().getData().getUser_tip_package().get(2)).getAmount());
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Sends each reacting view's clicks to onClick. et_amount is not registered here, so typed
     * input reaches tip_amnt only through the TextWatcher.
     */
    private void initializeClickListeners() {
        ll_back.setOnClickListener(this);
        ll_skip.setOnClickListener(this);
        ll_compliment.setOnClickListener(this);
        ll_amnt_three.setOnClickListener(this);
        ll_amnt_two.setOnClickListener(this);
        ll_amnt_one.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        ll_choose_amount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A view whose id has no case falls through and nothing happens.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.et_amount:
                tip_amnt = et_amount.getText().toString();
                break;
            case R.id.rl_submit:
                // Only presence is checked, not the number, so a preset "5" or a typed "2.50" is
                // sent as written.
                if(tip_amnt != null && !tip_amnt.equals(""))
                {
                    try
                    {
                        HashMap<String,String> data = new HashMap<>();
                        data.put("booking_id",""+getIntent().getExtras().getString("BOOKING_ID"));
                        data.put("tip_amount",""+tip_amnt);
                        // A payment method id of "0" leaves the key out, so the server gets only
                        // the booking id and the tip; any other value, such as "3", is forwarded.
                        // An absent extra makes equals throw, which lands in the catch below.
                        if(!getIntent().getStringExtra("payment_method_id").equals("0"))
                        {
                            data.put("payment_method_id",getIntent().getStringExtra("payment_method_id"));
                        }
                        apiManagerNew._post("tip_amount","https://services.example/multi-service-v2/public/api/user/add-tip",data,sessionmanager);
                    }
                    catch (Exception e)
                    {
                        // Any exception while building or posting the request is shown as a short
                        // toast of its message, and the screen stays open.
                        Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this, R.string.select_tip_amount, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_choose_amount:
                // Swaps the prompt for the entry row. The keyboard is hidden and then requested
                // implicitly for et_amount; the system may not show it if the field lacks focus.
                ll_choose_amount.setVisibility(View.GONE);
                ll_choose_amnt.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
                imm.showSoftInput(et_amount, InputMethodManager.SHOW_IMPLICIT);
                break;
            // Each preset case fills its own circle with white text, resets the other two to
            // outlined with black text, and copies its label into tip_amnt. With labels 5, 10 and
            // 15, tapping this one sets tip_amnt to "5".
            case R.id.ll_amnt_one:
                tv_amnt_three.setTextColor(getResources().getColor(R.color.pure_black));
                tv_amnt_two.setTextColor(getResources().getColor(R.color.pure_black));
                tv_amnt_one.setTextColor(getResources().getColor(R.color.pure_white));
                ll_amnt_one.setBackground(getResources().getDrawable(R.drawable.black_circle_filled_border));
                ll_amnt_two.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                ll_amnt_three.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                tip_amnt = tv_amnt_one.getText().toString();
                Log.d("**TIP_ANT-1",""+tip_amnt);
                break;
            case R.id.ll_amnt_two:
                tv_amnt_three.setTextColor(getResources().getColor(R.color.pure_black));
                tv_amnt_two.setTextColor(getResources().getColor(R.color.pure_white));
                tv_amnt_one.setTextColor(getResources().getColor(R.color.pure_black));
                ll_amnt_two.setBackground(getResources().getDrawable(R.drawable.black_circle_filled_border));
                ll_amnt_one.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                ll_amnt_three.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                tip_amnt = tv_amnt_two.getText().toString();
                Log.d("**TIP_ANT-2",""+tip_amnt);
                break;
            // Same end styling as the other presets, applied in a different order.
            case R.id.ll_amnt_three:
                ll_amnt_three.setBackground(getResources().getDrawable(R.drawable.black_circle_filled_border));
                ll_amnt_one.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                ll_amnt_two.setBackground(getResources().getDrawable(R.drawable.black_circle_border));
                tv_amnt_three.setTextColor(getResources().getColor(R.color.pure_white));
                tv_amnt_two.setTextColor(getResources().getColor(R.color.pure_black));
                tv_amnt_one.setTextColor(getResources().getColor(R.color.pure_black));
                tip_amnt = tv_amnt_three.getText().toString();
                Log.d("**TIP_ANT-3",""+tip_amnt);
                break;
        }

    }

    @Override
    public void onAPIRunningState(int apistate, String apitype) {
        try
        {
            // State 0 shows the loading dialog and any other value hides it. hide keeps the dialog
            // for the next request instead of dismissing it.
            if(apistate==0)
            {
                progressDialog.show();
            }
            else
            {
                progressDialog.hide();
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onFetchComplete(Object response, String apitype) {

        Log.d("**TIP SCRIPT==",""+response);
        // The reply is turned into a string and read into a TipModel by the shared Gson instance.
        TipModel tipModel =SingletonGson.getInstance().fromJson(""+response,TipModel.class);
        // Only a result of "1" closes the screen. Any other result leaves it open with no message,
        // so the user can change the tip and submit again.
        if(tipModel.getResult().equals("1"))
        {
            Toast.makeText(this, ""+tipModel.getMessage(), Toast.LENGTH_SHORT).show();
            Intent returnIntent = new Intent();
            // The caller can check tip_done in the returned intent to learn that the tip was
            // accepted.
            returnIntent.putExtra("tip_done","tip_done");
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String first, String second) {

    }




}
