/*
 * Shows one CMS text page, chosen by the "from" extra: "1" is about us, "2" is privacy policy, "9"
 * is help center, and any other value is refund policy. onCreate binds the views, shows the
 * installed version name, sets the title for every code except "1", and posts the page slug to the
 * CMS pages endpoint. ApiManagerNew later calls onFetchComplete, which renders the returned HTML
 * description, or onFetchResultZero, which shows the server's message. onAPIRunningState is empty,
 * so no loading indicator appears.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAboutUs;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class AboutActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {






    /**
     * Anchor view for every snackbar on this screen.
     */
    LinearLayout root;


    private final String TAG = "AboutActivity";
    private ApiManagerNew apiManagerNew;


    private SessionManager sessionManager;



     LinearLayout bck;
    TextView abouustextv;
     TextView versionnametextV;
     TextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);




        try {
            // Looks up this app's own package. On failure it only prints the stack trace, and the
            // label keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionnametextV.setText("Version Name :"+pInfo.versionName);




        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The extra must be present. If it is missing, this is null and the first equals call
        // below throws.
        String code = getIntent().getStringExtra("from");


        // Leaves the title as set in the layout. This is the only branch whose call failure shows
        // a snackbar and writes a log entry; the others only print the stack trace.
        if(code.equals("1")) {
            try {


                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("slug", "about_us");




                apiManagerNew._post("CMS_PAGES",
                        "https://server.example/multi-service-v2/public/api/user/cms/pages", hashMap, sessionManager);

            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }


        else if(code.equals("2")) {
            titleText.setText(getResources().getString(R.string.Privacy_policy));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("slug", "privacy_policy");
            try {

                apiManagerNew._post("CMS_PAGES",
                        "https://server.example/multi-service-v2/public/api/user/cms/pages", hashMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if(code.equals("9")) {
            // A literal title, while the other branches take theirs from string resources.
            titleText.setText("Help Center");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("slug", "help_center");
            try {

                apiManagerNew._post("CMS_PAGES",
                        "https://server.example/multi-service-v2/public/api/user/cms/pages", hashMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        else {
            // The fallback for every code other than "1", "2" and "9", including unexpected
            // values.
            titleText.setText(getResources().getString(R.string.Refund_policy));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("slug", "refund_policy");
            try {

                apiManagerNew._post("CMS_PAGES",
                        "https://server.example/multi-service-v2/public/api/user/cms/pages", hashMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }





        // Closes only this activity and returns to the previous screen.
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });





    }

    /**
     * Left empty, so request start and end are ignored.
     */
    @Override
    public void onAPIRunningState(int request_code, String message) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {

        try {
            ModelAboutUs modelAboutUs = SingletonGson.getInstance().fromJson(object + "", ModelAboutUs.class);
            // A result of "1" means the page exists. Html.fromHtml turns the description's markup
            // into styled text. Any exception, such as a null data object, is swallowed and the
            // body text stays unchanged.
            if (modelAboutUs.getResult().equals("1")) {
                abouustextv.setText(Html.fromHtml(modelAboutUs.getData().getDescription() + ""));


            } else {

                // Reached when the server answers with any result other than "1".
                Snackbar.make(root, "No Pages are added from admin panel", Snackbar.LENGTH_SHORT).show();


            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {

        // Shows the message the server sent when the fetch returned no result.
        Snackbar.make(root, "" + message, Snackbar.LENGTH_SHORT).show();
    }
}
