package com.drarovel.all_in_one.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ApiLogActivityTest extends BackendTest {

    private static final String API = "https://api.example/multi-service-v2/public/api/";

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void theLoggedCallsAreListedTheSearchNarrowsThemAndARowShowsItsCall() throws Exception {
        // the log is kept in a static session across tests: start from an empty one
        MyApplication.mDaoSession.getApiLogTableDao().deleteAll();
        SessionManager sessionManager = new SessionManager(RuntimeEnvironment.getApplication());
        int[] answered = {0};
        ApiManagerNew apiManager = new ApiManagerNew(new ApiManagerNew.APIFETCHER() {
            @Override
            public void onFetchComplete(Object data, String tag) {
                answered[0]++;
            }

            @Override
            public void onFetchResultZero(String data, String tag) {
            }

            @Override
            public void onAPIRunningState(int stage, String tag) {
            }
        }, RuntimeEnvironment.getApplication());
        HashMap<String, String> device = new HashMap<>();
        device.put("unique_no", "device-1");
        apiManager._post_with_secreteonly("APP_CONFIGURATIONS", API + "user/configuration", device, sessionManager);
        HashMap<String, String> login = new HashMap<>();
        login.put("phone", "+91987654321");
        login.put("password", "12345678");
        apiManager._post_with_secreteonly("LOGIN", API + "user/on-board", login, sessionManager);
        await(() -> answered[0] == 2);

        ActivityController<ApiLogActivity> controller = Robolectric.buildActivity(ApiLogActivity.class).setup();
        ApiLogActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.placeholder);
        await(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.search_edt)).setText("on-board");
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(API + "user/on-board", ((TextView) row.findViewById(R.id.url)).getText().toString());

        row.findViewById(R.id.rlRoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("api");
        View shown = dialog.getView();
        assertEquals("LOGIN", ((TextView) shown.findViewById(R.id.header)).getText().toString());
        assertEquals("Endpoint: " + API + "user/on-board", ((TextView) shown.findViewById(R.id.url)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.posting_param)).getText().toString().contains("phone=+91987654321"));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rv_json).getVisibility());

        // turning the phone recreates the screen, and the sheet comes back with the same call
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View again = controller.get().getSupportFragmentManager().findFragmentByTag("api").getView();
        assertEquals("LOGIN", ((TextView) again.findViewById(R.id.header)).getText().toString());
    }
}
