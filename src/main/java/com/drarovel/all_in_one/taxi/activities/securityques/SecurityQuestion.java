/*
 * Last step of a sign-up: one question card is built per configured security question, the typed
 * answers are packed into a JSON array, and that array is added to the sign-up fields passed in by
 * the previous screen and posted as a registration. The API callbacks then chain: a REGISTER
 * result stores the access token and sends a USER_DETAILS request with device details, and a
 * USER_DETAILS result creates the login session, opens the document screen or the main screen
 * depending on config, and finishes. Answers are matched to question ids by index, so the cards
 * must stay in config order.
 */
package com.drarovel.all_in_one.taxi.activities.securityques;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.google.gson.JsonArray;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements APIFETCHER so ApiManagerNew can hand each response back here, keyed by the tag string
 * given with the request.
 */
public class SecurityQuestion extends BaseActivity implements ApiManagerNew.APIFETCHER {
    PlaceHolderView security_placeholder;
    Button submit_ques;
    SessionManager sessionManager;
    ApiManagerNew apimanager;
    String answer;
    JsonArray jsonArray;
    /**
     * Sent as player_id in the device-details request; nothing in this class changes it from the
     * empty string.
     */
    private String PLAYER_ID = "";
    JSONArray jsonArray1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        security_placeholder = (PlaceHolderView) findViewById(R.id.security_placeholder);
        submit_ques = (Button) findViewById(R.id.submit_ques);
        // The activity is passed both as context and as the callback that receives results.
        apimanager = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        // Cards are added in config order, which is what lets onClick pair the resolver at index i
        // with question i.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().size(); i++) {
            security_placeholder.addView(new Question_layout(SecurityQuestion.this, sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().get(i), sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions()));
        }
        submit_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays are rebuilt on each tap, so tapping submit again does not append a
                // second copy of the answers.
                jsonArray = new JsonArray();
                jsonArray1 = new JSONArray();

                for (int i = 0; i < sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().size(); i++) {

                    // The cast holds because onCreate adds only Question_layout cards, in the same
                    // order as the config list.
                    Question_layout quesobj = (Question_layout) security_placeholder.getAllViewResolvers().get(i);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // For a question with id 3 and typed answer "blue" the object becomes
                        // {"question_id":"3","answer":"blue"}.
                        jsonObject.put("question_id", sessionManager.getAppConfig().getData().getGeneral_config().getSecurity_questions().get(i).getId() + "");
                        // A card with no typed answer is sent as an empty answer, not the string
                        // "null".
                        jsonObject.put("answer", quesobj.ANSWER_VALUE == null ? "" : quesobj.ANSWER_VALUE);
                        jsonArray1.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Only the count is logged; the answers themselves are secrets
                Log.e("Final Answers",jsonArray1.length()+"");



                HashMap<String, String> data=new HashMap<>();
                // The previous screen must pass its sign-up fields as a HashMap under the "data"
                // extra; the map created just above is replaced by it.
                data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
                // The array travels as its JSON text in a single field, e.g.
                // [{"question_id":"3","answer":"blue"}].
                data.put("questions",String.valueOf(jsonArray1));
                // Only the keys are logged; the values may hold credentials
                Log.e("Data",""+data.keySet());
                try {
                    // The REGISTER tag routes the reply to the REGISTER branch of onFetchComplete,
                    // or to onFetchResultZero on a zero result.
                    apimanager._post_with_secreteonly("REGISTER", "https://backend.example/multi-service-v2/public/api/user/normal-reg", data, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // APi Implementation
    @Override
    public void onAPIRunningState(int i, String tag_string_req) {

    }

    @Override
    public void onFetchComplete(Object result, String type) {
        // Any exception from parsing or from a null in the response is swallowed here, so the
        // screen simply stays as it is.
        try {
            if (type.equals("USER_DETAILS")) {

                    ModelUserDetails signupextras = SingletonGson.getInstance().fromJson(result + "", ModelUserDetails.class);
                    sessionManager.createLoginSession("" + signupextras.getData().getId(), signupextras.getData().getFirst_name(),
                            signupextras.getData().getLast_name(), signupextras.getData().getEmail(),
                            signupextras.getData().getPassword(), signupextras.getData().getUserPhone(),
                            "" + signupextras.getData().getPhone_code(), "" + signupextras.getData().getUserProfileImage(), ""
                                    + signupextras.getData().getUser_gender(), String.valueOf(signupextras.getData().getSmoker_type()),
                            String.valueOf(signupextras.getData().getAllow_other_smoker()), "" + signupextras.getData().getUserSignupType(),
                            "", signupextras.getData().getIsoCode());
                    // Config decides the next screen; only the main-screen path marks the user
                    // logged in here.
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                        Intent intent = new Intent(SecurityQuestion.this, DocumentActivity.class);
                        startActivity(intent);
                    } else {
                        sessionManager.makUserLoggedIn();
                        startActivity(new Intent(SecurityQuestion.this, MainActivity.class));
                    }
                    // The country id arrives as a string; if it is not a number the parse throws,
                    // the outer catch takes it, and finilalizeActivity is skipped.
                    sessionManager.setcountryid(Integer.parseInt(signupextras.getData().getCountry_id()));
                    finilalizeActivity();
            } else if (type.equals("REGISTER")) {
                ModelSignupLogin signupextras = SingletonGson.getInstance().fromJson(result + "", ModelSignupLogin.class);
                // The token is saved on the session before the follow-up request, which is given
                // that same session manager.
                sessionManager.setAccessToken("" + signupextras.getData().getAccess_token());
                HashMap<String, String> params = new HashMap<>();
                params.put("player_id", "" + PLAYER_ID);
                params.put("apk_version", "1.7");
                params.put("device", "1");
                params.put("operating_system", "" + Build.VERSION.SDK_INT);
                params.put("manufacture", "" + Build.MANUFACTURER);
                params.put("model", "" + Build.MODEL);
                // ANDROID_ID identifies the device as unique_no.
                params.put("unique_no", "" + Settings.Secure.getString(SecurityQuestion.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("package_name", "com.example.user");
                // The USER_DETAILS tag brings this reply back to the first branch above.
                apimanager._post("USER_DETAILS", "https://backend.example/multi-service-v2/public/api/user/UserDetail", params, sessionManager);
            }
        } catch (Exception e) {

        }

    }
    /**
     * Hides the soft keyboard, closes the login screen when the session is logged in, then
     * finishes this screen.
     */
    private void finilalizeActivity() {

        // getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
        View view = SecurityQuestion.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) SecurityQuestion.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            // The login screen is closed only when the session reports a logged-in user, which the
            // main-screen path sets just before.
            if (sessionManager.isLoggedIn()) {
                // NewLoginActivity.activity may be null or already finished; the catch keeps that
                // from stopping this screen's finish.
                NewLoginActivity.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SecurityQuestion.this.finish();
    }

    @Override
    public void onFetchResultZero(String result, String type) {
        try {
            if (type.equals("REGISTER")) {
                Toast.makeText(SecurityQuestion.this, "" + result, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }
}
