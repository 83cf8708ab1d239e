package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAboutUs;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Shows the terms and conditions CMS page: "from" 1 the user's terms, 2 the terms for a child
 * rider. With "termscondition" = "acceptmain" (the server asked the user to accept new terms) an
 * accept button sends the acceptance.
 */
public class TermsAndConditionActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private TextView termsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        termsText = findViewById(R.id.terms_text);
        Button accept = findViewById(R.id.accept_terms);
        findViewById(R.id.bck).setOnClickListener(v -> finish());

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("slug", "2".equals(getIntent().getStringExtra("from")) ? "child_terms_and_conditions" : "terms_and_conditions");
        if (getIntent().getStringExtra("coutry_id") != null) {
            hashMap.put("country_id", getIntent().getStringExtra("coutry_id"));
        }
        apiManagerNew._post("CMS_PAGES", "https://server.example/multi-service-v2/public/api/user/cms/pages", hashMap, sessionManager);

        if ("acceptmain".equals(getIntent().getStringExtra("termscondition"))) {
            accept.setVisibility(View.VISIBLE);
            accept.setOnClickListener(v -> apiManagerNew._post("TERMS_AND_CONDITIONS",
                    "https://server.example/multi-service-v2/public/api/user/updateTerms", new HashMap<>(), sessionManager));
        } else {
            accept.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (tag.equals("CMS_PAGES")) {
            ModelAboutUs page = SingletonGson.getInstance().fromJson("" + object, ModelAboutUs.class);
            termsText.setText(Html.fromHtml("" + page.getData().getDescription()));
        } else {
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
