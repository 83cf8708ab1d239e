package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.FoodRoutes;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A placed food order afterwards: the home's order tab lists it and its detail cancels it with a
 * reason (E7); the tracking screen shows it as the restaurant's driver takes it, and a tip (E8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodOrdersTest extends BackendTest {

    /** The signed-in user's order of a full Chicken Biryani in cash, placed as the checkout posts it; its id. */
    static int placeOrder() throws Exception {
        JSONObject cart = post("user/food/save-product-cart", new FormBody.Builder().add("segment_id", "2")
                .add("product_details", "[{\"product_variant_id\":1012,\"quantity\":1}]"));
        return post("user/food/place-order", new FormBody.Builder().add("cart_id", "" + cart.getJSONObject("data").getInt("id"))
                .add("payment_method_id", "1").add("address", "Connaught Place").add("latitude", "28.6315").add("longitude", "77.2167"))
                .getJSONObject("data").getInt("id");
    }

    private static JSONObject post(String path, FormBody.Builder form) throws Exception {
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/" + path)
                .header("Authorization", new SessionManager(RuntimeEnvironment.getApplication()).getAccessToken())
                .post(form.build()).build()).execute().body().string());
    }

    /** The screen the activity started last, built with its intent. */
    static Activity next(Activity from) throws Exception {
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** The screen the intent names, built with it. */
    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w1200dp-h1600dp")
    public void historyListsTheOrderAndItsDetailCancelsIt() throws Exception {
        StartRun.signIn(backend);
        int id = placeOrder();
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_order);
        shadowOf(Looper.getMainLooper()).idle();
        FoodMenuTest.besideText(home.getWindow().getDecorView(), "Food", R.id.main_layout).performClick();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(home).contains("[Order placed]")));
        assertTrue(FoodJobsTest.shows(home), FoodJobsTest.shows(home).contains("[INR 366.00]"));

        FoodMenuTest.besideText(home.getWindow().getDecorView(), "Spice Garden", R.id.cardView).performClick();
        Activity detail = next(home);
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(detail).contains("Chicken Biryani")));
        assertTrue(FoodJobsTest.shows(detail), FoodJobsTest.shows(detail).contains("366.00"));
        detail.findViewById(R.id.cancel_trip_btn).performClick();
        assertTrue(FoodJobsTest.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(FoodJobsTest.until(() -> detail.findViewById(R.id.cancel_trip_btn).getVisibility() == View.GONE));
        JSONObject order = backend.food.order(id);
        assertEquals(FoodRoutes.CANCELLED, order.getInt("order_status"));
        assertTrue(order.toString(), order.getString("cancel_reason_id").matches("\\d+"));
    }

    @Test
    @Config(qualifiers = "w1200dp-h1600dp")
    public void trackingShowsTheDriverAndTakesATip() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        int id = placeOrder();
        backend.food.advance(id, FoodRoutes.DRIVER_ASSIGNED);
        Activity tracking = Robolectric.buildActivity(TrackingOrder.class, new Intent(RuntimeEnvironment.getApplication(), TrackingOrder.class)
                .putExtra("slug", "FOOD").putExtra("order_id", id)).setup().get();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(tracking).contains("[Ravi Kumar]")));
        String shown = FoodJobsTest.shows(tracking);
        assertTrue(shown, shown.contains("[Accepted by the store]") && shown.contains("[Driver on the way to the store]"));

        ((EditText) tracking.findViewById(R.id.edt_tip)).setText("20");
        tracking.findViewById(R.id.add_tip).performClick();
        JSONObject order = backend.food.order(id);
        assertTrue(FoodJobsTest.until(() -> order.optDouble("tip_amount") == 20));
    }
}
