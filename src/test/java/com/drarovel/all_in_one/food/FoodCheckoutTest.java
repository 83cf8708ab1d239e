package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout (E5): the cart a restaurant's menu hands on (opened with the intent its cart bar
 * builds) is saved at the stand-in and priced there; with a tip and cash the order is placed and
 * kept under the user. Placing it before a payment method is chosen is refused by the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodCheckoutTest extends BackendTest {

    /**
     * Signs in, follows the splash home and opens the cart of a full Chicken Biryani with boondi
     * raita as the menu's cart bar hands it on; once the stand-in has priced it.
     */
    static Activity openCart() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        Activity cart = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)
                        .putExtra("segment_id", 2).putExtra("service_id", "5")
                        .putExtra("products", "[{\"product_variant_id\":1012,\"quantity\":1,\"options\":[5002]}]")
                        .putExtra("delivery_time", "30 min").putExtra("bussiness_segment", "11")
                        .putExtra("delivery_address", new SelectedAddress("", 28.6315, 77.2167, "Connaught Place")))
                .setup().get();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("Chicken Biryani")));
        return cart;
    }

    /** The screen the activity started last, built with its intent, and that intent. */
    static Activity started(Activity from, Intent[] intent) throws Exception {
        intent[0] = shadowOf(from).getNextStartedActivity();
        return FoodOrdersTest.build(intent[0]);
    }

    @Test
    public void cashOrderWithTipIsPlaced() throws Exception {
        Activity cart = openCart();
        int orders = backend.store().getJSONArray("orders").length();
        RecyclerView rows = cart.findViewById(R.id.rv_cart);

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

    /** E5, coupon: the receipt's coupon screen refuses an unknown code; a seeded one lowers the cart's total. */
    @Test
    public void couponLowersTheTotal() throws Exception {
        Activity cart = openCart();
        FoodMenuTest.scrollTo(cart.findViewById(R.id.rv_cart), view -> view.findViewById(R.id.txt_apply_coupan)).performClick();
        Intent[] asked = new Intent[1];
        Activity coupon = started(cart, asked);
        EditText code = coupon.findViewById(R.id.promo_code);
        code.setText("NOPE");
        coupon.findViewById(R.id.txt_applycode).performClick();
        assertTrue(FoodJobsTest.until(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast())));
        code.setText("SAVE50");
        coupon.findViewById(R.id.txt_applycode).performClick();
        assertTrue(FoodJobsTest.until(coupon::isFinishing));
        shadowOf(cart).receiveResult(asked[0], shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        // 360 of food less 50, 5% tax on 310 and 30 for delivery
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("[INR 355.50]")));
        assertTrue(FoodJobsTest.shows(cart), FoodJobsTest.shows(cart).contains("[INR 50.00]"));
    }

    /** E5, coupon: removing the applied coupon from the receipt brings the cart's total back. */
    @Test
    public void removedCouponRestoresTheTotal() throws Exception {
        Activity cart = openCart();
        FoodMenuTest.scrollTo(cart.findViewById(R.id.rv_cart), view -> view.findViewById(R.id.txt_apply_coupan)).performClick();
        Intent[] asked = new Intent[1];
        Activity coupon = started(cart, asked);
        ((EditText) coupon.findViewById(R.id.promo_code)).setText("SAVE50");
        coupon.findViewById(R.id.txt_applycode).performClick();
        assertTrue(FoodJobsTest.until(coupon::isFinishing));
        shadowOf(cart).receiveResult(asked[0], shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("[INR 355.50]")));

        FoodMenuTest.scrollTo(cart.findViewById(R.id.rv_cart), view -> view.findViewById(R.id.txt_remove)).performClick();
        // 360 of food, 5% tax and 30 for delivery
        assertTrue(FoodJobsTest.shows(cart), FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("[INR 408.00]")));
    }

    /**
     * E5, online: the online method opens the configured gateway's screen; its payment stays
     * unpaid and no order is placed (not even one said paid) until the gateway (a test's own
     * call) settles it paid.
     */
    @Test
    public void onlinePaymentPlacesTheOrderOnlyOncePaid() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(new JSONObject().put("id", 7).put("name", "Sampay").put("slug", "SAMPAY")
                .put("params_arr", new JSONObject().put("api_public_key", "").put("payment_redirect_url", "")));
        Activity cart;
        try {
            cart = openCart();
        } finally {
            options.remove(options.length() - 1);
        }
        int orders = backend.store().getJSONArray("orders").length();
        FoodMenuTest.rowView(cart.findViewById(R.id.rv_cart), "Online", R.id.llout_select_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.place_order).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent[] asked = new Intent[1];
        Activity gateway = started(cart, asked);
        assertTrue(gateway instanceof SampayActivity);
        WebView page = gateway.findViewById(R.id.webviewx);
        assertTrue(FoodJobsTest.until(() -> shadowOf(page).getLastLoadedUrl() != null));
        String url = shadowOf(page).getLastLoadedUrl();

        // the provider's page returns to the app before anything is paid
        shadowOf(page).getWebViewClient().onPageStarted(page, url + "&response=true", null);
        assertTrue(FoodJobsTest.until(gateway::isFinishing));
        shadowOf(cart).receiveResult(asked[0], shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, backend.store().getJSONArray("orders").length());
        // a success handed back with no payment taken at the gateway: the stand-in refuses the order
        shadowOf(cart).receiveResult(asked[0], Activity.RESULT_OK, new Intent().putExtra("STATUS", "SUCCESS"));
        assertTrue(FoodJobsTest.until(() -> "The payment was not made".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(orders, backend.store().getJSONArray("orders").length());

        // paid at the gateway: the order is placed as paid online
        cart.findViewById(R.id.place_order).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Activity again = started(cart, asked);
        WebView second = again.findViewById(R.id.webviewx);
        assertTrue(FoodJobsTest.until(() -> shadowOf(second).getLastLoadedUrl() != null));
        backend.wallet.settle(shadowOf(second).getLastLoadedUrl().replaceAll(".*token=", ""), true);
        shadowOf(second).getWebViewClient().onPageStarted(second, shadowOf(second).getLastLoadedUrl() + "&response=true", null);
        assertTrue(FoodJobsTest.until(again::isFinishing));
        shadowOf(cart).receiveResult(asked[0], shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertTrue(FoodJobsTest.until(() -> backend.store().optJSONArray("orders").length() == orders + 1));
        assertEquals("Online", backend.store().getJSONArray("orders").getJSONObject(orders).getString("payment_method"));
    }

    /** E6: a saved address that holds only its street is handed from the address book to the cart whole. */
    @Test
    public void aSavedStreetOnlyAddressIsChosenWhole() throws Exception {
        JSONObject saved = new JSONObject().put("id", 90).put("user_id", 1).put("house_name", "").put("floor", "")
                .put("building", "").put("landmark", "").put("address", "12 Janpath, New Delhi")
                .put("latitude", 28.6210).put("longitude", 77.2190);
        if (!backend.store().has("addresses")) {
            backend.store().put("addresses", new JSONArray());
        }
        JSONArray addresses = backend.store().getJSONArray("addresses");
        addresses.put(saved);
        try {
            Activity cart = openCart();
            cart.findViewById(R.id.txt_change).performClick();
            Intent[] asked = new Intent[1];
            Activity book = started(cart, asked);
            FoodMenuTest.rowView(book.findViewById(R.id.rv_addresslist), "12 Janpath, New Delhi", R.id.root).performClick();
            assertTrue(book.isFinishing());
            shadowOf(cart).receiveResult(asked[0], shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
            assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("[12 Janpath, New Delhi]")));
        } finally {
            addresses.remove(addresses.length() - 1);
        }
    }

    /**
     * E6: from the cart's address, a new address is added on the map and saved at the stand-in;
     * the cart takes it, and the address book lists it the next time.
     */
    @Test
    public void newAddressIsSavedChosenAndListed() throws Exception {
        Activity cart = openCart();
        cart.findViewById(R.id.txt_change).performClick();
        Intent[] asked = new Intent[1];
        Activity book = started(cart, asked);
        book.findViewById(R.id.llout_addAddress).performClick();
        Activity add = FoodOrdersTest.next(book);
        assertTrue(FoodJobsTest.until(() -> ((TextView) add.findViewById(R.id.txt_address)).length() > 0));
        ((EditText) add.findViewById(R.id.edt_officename)).setText("Flat 4");
        ((EditText) add.findViewById(R.id.edt_tower)).setText("Rose Tower");
        add.findViewById(R.id.btn_confirm).performClick(); // opens the sheet
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(add.findViewById(R.id.bottom_sheet));
        assertTrue(FoodJobsTest.until(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        add.findViewById(R.id.btn_confirm).performClick(); // saves
        assertTrue(FoodJobsTest.until(add::isFinishing));
        // the address screen handed its caller's result on to the new one
        shadowOf(cart).receiveResult(asked[0], shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(cart).contains("[Flat 4 Rose Tower, ")));
        assertEquals("Flat 4", backend.store().getJSONArray("addresses").getJSONObject(0).getString("house_name"));

        Activity listed = FoodOrdersTest.build(asked[0]);
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(listed).contains("[Flat 4 Rose Tower, ")));
    }
}
