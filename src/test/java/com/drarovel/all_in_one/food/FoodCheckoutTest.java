package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout (E5): the cart a restaurant's menu hands on (opened with the intent its cart bar
 * builds) is saved at the stand-in and priced there; with a tip and cash the order is placed and
 * kept under the user. Placing it before a payment method is chosen is refused by the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodCheckoutTest extends BackendTest {

    @Test
    public void cashOrderWithTipIsPlaced() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        int orders = backend.store().getJSONArray("orders").length();
        Activity cart = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)
                        .putExtra("segment_id", 2).putExtra("service_id", "5")
                        .putExtra("products", "[{\"product_variant_id\":1012,\"quantity\":1,\"options\":[5002]}]")
                        .putExtra("delivery_time", "30 min").putExtra("bussiness_segment", "11")
                        .putExtra("delivery_address", new SelectedAddress("", 28.6315, 77.2167, "Connaught Place")))
                .setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("Chicken Biryani")));

        // no payment method yet
        cart.findViewById(R.id.place_order).performClick();
        assertEquals(cart.getString(R.string.Please_select_payment_option), ShadowToast.getTextOfLatestToast());

        ((EditText) FoodMenuTest.scrollTo(rows, view -> view.findViewById(R.id.edt_tip))).setText("20");
        FoodMenuTest.rowView(rows, "Cash", R.id.llout_select_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps apart: one tap's debounce is over before the next
        cart.findViewById(R.id.place_order).performClick();
        assertTrue(FoodJobsTest.until(() -> backend.store().optJSONArray("orders").length() == orders + 1));

        JSONObject order = backend.store().getJSONArray("orders").getJSONObject(orders);
        assertEquals(1, order.getInt("user_id"));
        assertEquals(1, order.getInt("order_status"));
        assertEquals("Cash", order.getString("payment_method"));
        assertEquals("Connaught Place", order.getJSONObject("drop").getString("address"));
        JSONArray items = order.getJSONArray("items");
        assertEquals("Chicken Biryani", items.getJSONObject(0).getString("title"));
        assertEquals("360.00", items.getJSONObject(0).getString("total_price"));
        // 360 of food, 5% tax, 30 for delivery and the tip of 20
        assertEquals(428.0, order.getDouble("total_amount"), 0.001);
    }
}
