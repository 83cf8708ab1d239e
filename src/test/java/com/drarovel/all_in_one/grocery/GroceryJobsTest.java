package com.drarovel.all_in_one.grocery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.DeviceGeocoder;
import com.drarovel.all_in_one.grocery.ui.cart.UploadPrescription;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The grocery store jobs, from the home screen's grocery segment on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class GroceryJobsTest extends BackendTest {

    /**
     * F1: the grocery segment of home lists the banners, the popular stores and a page of the
     * stores near, each with its distance; scrolling to the end brings the next page.
     */
    @Test
    public void browseStores() throws Exception {
        Activity home = openGrocery();
        String shows = StartRun.shows(home.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Green Basket] [Fruits,Vegetables,Dairy] [4.5] [0.3 km]"));
        assertTrue(shows, shows.contains("[Care Pharmacy] [Medicines] [0.7 km]"));
        assertFalse(shows, shows.contains("[Corner Bakery]"));

        Fragment grocery = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = grocery.getView().findViewById(R.id.rv_list);
        list.smoothScrollBy(0, 500);
        await(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        idle();
        assertTrue(StartRun.shows(home.getWindow().getDecorView()).contains("[Corner Bakery] [-] [3.9] [2.4 km]"));
        assertEquals("2", backend.received.get(backend.received.size() - 1).params.get("page"));
    }

    /** F2: a store opens on its categories and products; the user favourites it. */
    @Test
    public void openStoreAndFavouriteIt() throws Exception {
        Activity shop = openStore(openGrocery(), "Green Basket");
        String shows = StartRun.shows(shop.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Green Basket]"));
        assertTrue(shows, shows.contains("[Fruits and vegetables]"));
        assertTrue(shows, shows.contains("[Apple] [1 kg] [INR 120.00]"));

        shop.findViewById(R.id.fav_icon).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Added to your favourites", ShadowToast.getTextOfLatestToast());
        JSONObject favourite = backend.store().getJSONArray("favourites").getJSONObject(0);
        assertEquals(41, favourite.getInt("business_segment_id"));
        assertEquals(1, favourite.getInt("user_id"));
    }

    /**
     * F3: a category opens its sub-categories' products; adding and removing a product keeps it in
     * the segment's local table and the cart bar counts it.
     */
    @Test
    public void addProductsToTheCart() throws Exception {
        Activity products = openProducts();
        assertTrue(StartRun.shows(products.getWindow().getDecorView()).contains("[Banana] [12 pcs] [INR 60.00]"));

        View apple = rowOf(products, "Apple");
        apple.findViewById(R.id.add_product).performClick();
        idle();
        apple.findViewById(R.id.img_add).performClick();
        idle();
        apple.findViewById(R.id.img_add).performClick();
        idle();
        apple.findViewById(R.id.img_remove).performClick();
        idle();
        assertEquals("2", ((TextView) apple.findViewById(R.id.txt_count)).getText().toString());
        assertEquals(2, cart().getProductCountById(71, "TABLE_FOR_GROCERY"));
        assertTrue(StartRun.shows(products.getWindow().getDecorView()).contains("[2 " + products.getString(R.string.items_cart) + "]"));
    }

    /** F4: the search of the grocery segment lists the stores whose name or products hold the typed text. */
    @Test
    public void searchStoresAndProducts() throws Exception {
        Activity home = openGrocery();
        home.findViewById(R.id.llout_search).performClick();
        Activity search = next(home);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("banana", false);
        await(() -> StartRun.shows(search.getWindow().getDecorView()).contains("[Green Basket]"));
        String shows = StartRun.shows(search.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Green Basket] [Fruits,Vegetables,Dairy] [4.5] [0.3 km]"));
        assertFalse(shows, shows.contains("[Daily Needs]"));

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("pharm", false);
        await(() -> StartRun.shows(search.getWindow().getDecorView()).contains("[Care Pharmacy]"));
        assertFalse(StartRun.shows(search.getWindow().getDecorView()).contains("[Green Basket]"));
        assertEquals("pharm", backend.received.get(backend.received.size() - 1).params.get("search_text"));
    }

    /** F4: the same text typed again after the box was cleared lists its stores again. */
    @Test
    public void searchTypedAgainAfterClearing() throws Exception {
        Activity home = openGrocery();
        home.findViewById(R.id.llout_search).performClick();
        Activity search = next(home);
        SearchView box = search.findViewById(R.id.search_view);
        box.setQuery("pharm", false);
        await(() -> StartRun.shows(search.getWindow().getDecorView()).contains("[Care Pharmacy]"));
        box.setQuery("", false);
        await(() -> !StartRun.shows(search.getWindow().getDecorView()).contains("[Care Pharmacy]"));

        box.setQuery("pharm", false);
        await(() -> StartRun.shows(search.getWindow().getDecorView()).contains("[Care Pharmacy]"));
        assertTrue(StartRun.shows(search.getWindow().getDecorView()).contains("[Care Pharmacy]"));
    }

    /** F5: the store favourited on its screen is listed among the favourite stores, and opens from there. */
    @Test
    public void listFavouriteStores() throws Exception {
        Activity home = openGrocery();
        Activity shop = openStore(home, "Green Basket");
        shop.findViewById(R.id.fav_icon).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        home.findViewById(R.id.whishlist).performClick();
        Activity favourites = next(home);
        await(() -> StartRun.shows(favourites.getWindow().getDecorView()).contains("[Green Basket]"));
        String shows = StartRun.shows(favourites.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Green Basket]"));
        assertFalse(shows, shows.contains("[Care Pharmacy]"));

        click(favourites, "Green Basket");
        Activity reopened = next(favourites);
        await(() -> StartRun.shows(reopened.getWindow().getDecorView()).contains("[Fruits and vegetables]"));
        assertTrue(StartRun.shows(reopened.getWindow().getDecorView()).contains("[Fruits and vegetables]"));
    }

    /**
     * F6: the cart made on the products screen is saved at the store and priced there; placing
     * it asks for a delivery day first, then with a day, a slot and cash the order is placed under
     * the user and the local cart is emptied.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void checkoutWithSlotAndCash() throws Exception {
        Activity products = openProducts();
        Activity checkout = checkout(products, "Apple");
        String shows = StartRun.shows(checkout.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Apple]"));
        assertTrue(shows, shows.contains("[INR 120.00]") && shows.contains("[INR 6.00]") && shows.contains("[INR 146.00]"));

        checkout.findViewById(R.id.place_order).performClick();
        idle();
        assertEquals(checkout.getString(R.string.select_delivey_date), ShadowToast.getTextOfLatestToast());

        chooseTomorrowMorningAnd(checkout, "Cash");
        int before = backend.store().getJSONArray("orders").length();
        checkout.findViewById(R.id.place_order).performClick();
        await(() -> backend.store().optJSONArray("orders").length() > before && ShadowDialog.getLatestDialog() != null);
        assertTrue(StartRun.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[Your order is placed]"));
        JSONObject order = backend.store().getJSONArray("orders").getJSONObject(before);
        assertEquals(1, order.getInt("order_status"));
        assertEquals(146.0, order.getDouble("total_amount"), 0.001);
        assertTrue(order.getString("deliver_on"), order.getString("deliver_on").endsWith("09:00 - 12:00"));
        assertEquals(0, cart().getProductCountById(71, "TABLE_FOR_GROCERY"));
    }

    /**
     * F6, online: the online method places through the gateway chosen; its page returning unpaid
     * places nothing, and once the gateway has taken the payment (the test's call) the order is placed.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void onlinePaymentPlacesOncePaid() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(new JSONObject().put("id", 7).put("name", "Sampay").put("slug", "SAMPAY")
                .put("params_arr", new JSONObject().put("api_public_key", "").put("payment_redirect_url", "")));
        Activity products;
        try {
            products = openProducts();
        } finally {
            options.remove(options.length() - 1);
        }
        Activity checkout = checkout(products, "Apple");
        chooseTomorrowMorningAnd(checkout, "Online");
        int before = backend.store().getJSONArray("orders").length();
        payOnline(checkout, false);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().getJSONArray("orders").length());

        payOnline(checkout, true);
        await(() -> backend.store().optJSONArray("orders").length() > before);
        assertEquals("Online", backend.store().getJSONArray("orders").getJSONObject(before).getString("payment_method"));
    }

    /** Places the order through the last gateway listed, whose page returns paid or not. */
    private static void payOnline(Activity checkout, boolean paid) throws Exception {
        checkout.findViewById(R.id.place_order).performClick();
        AlertDialog gateways = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(gateways).clickOnItem(gateways.getListView().getAdapter().getCount() - 1);
        Activity gateway = next(checkout);
        WebView page = gateway.findViewById(R.id.webviewx);
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        if (paid) {
            backend.wallet.settle(Uri.parse(url).getQueryParameter("token"), true);
        }
        shadowOf(page).getWebViewClient().onPageStarted(page, url + "&response=true", null);
        answer(checkout, gateway);
    }

    /** F6's coupon: an empty or unknown code is refused on the coupon screen; a known one lowers the total until removed. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void couponLowersTheTotal() throws Exception {
        Activity checkout = checkout(openProducts(), "Apple");
        checkout.findViewById(R.id.txt_apply_coupan).performClick();
        Activity coupon = next(checkout);
        coupon.findViewById(R.id.txt_applycode).performClick();
        assertEquals("Please enter promo code", ShadowToast.getTextOfLatestToast());
        TextView code = coupon.findViewById(R.id.promo_code);
        code.setText("NOPE");
        coupon.findViewById(R.id.txt_applycode).performClick();
        await(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        code.setText("FRESH10");
        coupon.findViewById(R.id.txt_applycode).performClick();
        answer(checkout, coupon);
        String shows = StartRun.shows(checkout.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[INR 12.00]") && shows.contains("[INR 5.40]") && shows.contains("[INR 133.40]"));
        JSONArray carts = backend.store().getJSONArray("grocery_carts");
        assertEquals("FRESH10", carts.getJSONObject(carts.length() - 1).getString("promo_code"));

        checkout.findViewById(R.id.txt_remove).performClick();
        await(() -> StartRun.shows(checkout.getWindow().getDecorView()).contains("[INR 146.00]"));
        assertTrue(StartRun.shows(checkout.getWindow().getDecorView()).contains("[INR 0.00]"));
    }

    /**
     * F6's prescription: a pharmacy's order without the prescription it asks for is not placed;
     * with the photo taken from the checkout's prescription row it is, the photo sent with it.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void aPharmacyOrderNeedsThePrescription() throws Exception {
        Activity shop = openStore(openGrocery(), "Care Pharmacy", "[Medicines]");
        click(shop, "Medicines");
        Activity products = next(shop);
        await(() -> StartRun.shows(products.getWindow().getDecorView()).contains("[Paracetamol 500]"));
        Activity checkout = checkout(products, "Paracetamol 500");
        chooseTomorrowMorningAnd(checkout, "Cash");
        int before = backend.store().getJSONArray("orders").length();
        checkout.findViewById(R.id.place_order).performClick();
        await(() -> "Please upload the prescription".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please upload the prescription", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().getJSONArray("orders").length());

        // the cart again: the prescription's row takes a photo, which goes with the order
        products.findViewById(R.id.btn_cart).performClick();
        Activity again = next(products);
        await(() -> StartRun.shows(again.getWindow().getDecorView()).contains("[Cash]"));
        File photo = new File(again.getFilesDir(), "prescription.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(again.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView cart = again.findViewById(R.id.rv_cart);
        int row = 0;
        while (!(((RecyclerViewAdapter) cart.getAdapter()).itemAt(row) instanceof UploadPrescription)) {
            row++;
        }
        cart.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        chooseTomorrowMorningAnd(again, "Cash");
        again.findViewById(R.id.place_order).performClick();
        await(() -> backend.store().optJSONArray("orders").length() > before);
        assertTrue(backend.store().getJSONArray("orders").getJSONObject(before).getInt("prescription") > 0);
    }

    /**
     * F7: the chat with the store opens from its products with what the store wrote; a message
     * the user sends shows and stays with the store for the next opening.
     */
    @Test
    public void chatWithTheStore() throws Exception {
        backend.grocery.storeReplies(1, 41, "Fresh apples today");
        Activity products = openProducts();
        products.findViewById(R.id.floating_chat).performClick();
        Activity chat = next(products);
        await(() -> StartRun.shows(chat.getWindow().getDecorView()).contains("[Fresh apples today]"));
        assertTrue(StartRun.shows(chat.getWindow().getDecorView()).contains("[Green Basket]"));

        ((TextView) chat.findViewById(R.id.message_edt)).setText("Two kilos please");
        chat.findViewById(R.id.send_btn).performClick();
        // the box empties when the store has the message
        await(() -> ((TextView) chat.findViewById(R.id.message_edt)).getText().length() == 0);
        assertTrue(StartRun.shows(chat.getWindow().getDecorView()).contains("[Two kilos please]"));

        Activity again = Robolectric.buildActivity(chat.getClass(), chat.getIntent()).setup().get();
        await(() -> StartRun.shows(again.getWindow().getDecorView()).contains("[Two kilos please]"));
        String shows = StartRun.shows(again.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Fresh apples today]") && shows.contains("[Two kilos please]"));
        // each message once
        assertEquals(shows, shows.indexOf("[Two kilos please]"), shows.lastIndexOf("[Two kilos please]"));
        assertEquals(shows, shows.indexOf("[Fresh apples today]"), shows.lastIndexOf("[Fresh apples today]"));
    }

    /**
     * F8: an order placed at a store is listed on the home's order tab under the store segment;
     * its detail cancels it with a reason chosen, and the store holds it cancelled.
     */
    @Test
    @Config(qualifiers = "w1200dp-h1600dp")
    public void historyAndCancel() throws Exception {
        MultiHomeFragment.frag = null;
        StartRun.signIn(backend);
        int id = placeOrder();
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_order);
        idle();
        click(home, "Grocery");
        await(() -> StartRun.shows(home.getWindow().getDecorView()).contains("[Green Basket]"));
        assertTrue(StartRun.shows(home.getWindow().getDecorView()).contains("[Order placed]"));
        click(home, "Green Basket");
        Activity detail = next(home);
        await(() -> StartRun.shows(detail.getWindow().getDecorView()).contains("[Apple]"));

        detail.findViewById(R.id.tracking_btn).performClick();
        Activity tracking = next(detail);
        await(() -> StartRun.shows(tracking.getWindow().getDecorView()).contains("[Order placed]"));
        String shows = StartRun.shows(tracking.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Cash]") && shows.contains("[INR 146.00]"));

        detail.findViewById(R.id.cancel_trip_btn).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> detail.findViewById(R.id.cancel_trip_btn).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_trip_btn).getVisibility());
        JSONObject order = orderOf(id);
        assertEquals(2, order.getInt("order_status"));
        assertEquals("41", order.getString("cancel_reason_id"));
    }

    /** The seeded user's order of one apple at Green Basket, placed as the checkout posts it; its id. */
    private int placeOrder() throws Exception {
        String token = new SessionManager(RuntimeEnvironment.getApplication()).getAccessToken();
        JSONObject cart = post(token, "user/grocery/save-product-cart", new FormBody.Builder().add("segment_id", "4")
                .add("product_details", "[{\"product_variant_id\":71,\"quantity\":1}]"));
        JSONObject order = post(token, "user/grocery/place-order", new FormBody.Builder().add("segment_id", "4")
                .add("cart_id", "" + cart.getJSONObject("data").getInt("id")).add("payment_method_id", "1")
                .add("service_time_slot_detail_id", "201").add("order_date", "2026-12-15"));
        return order.getJSONObject("data").getInt("id");
    }

    private static JSONObject orderOf(int id) throws Exception {
        JSONArray orders = backend.store().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject post(String token, String path, FormBody.Builder form) throws Exception {
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/" + path)
                .header("Authorization", token).post(form.build()).build()).execute().body().string());
    }

    /** Adds one of the product to the cart and opens the checkout from the cart bar. */
    private static Activity checkout(Activity products, String product) throws Exception {
        rowOf(products, product).findViewById(R.id.add_product).performClick();
        idle();
        products.findViewById(R.id.btn_cart).performClick();
        Activity checkout = next(products);
        await(() -> StartRun.shows(checkout.getWindow().getDecorView()).contains("[Cash]"));
        return checkout;
    }

    /** Chooses tomorrow's morning slot and the payment method on the checkout. */
    private static void chooseTomorrowMorningAnd(Activity checkout, String method) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(checkout, tomorrow.get(Calendar.DAY_OF_MONTH) + " " + new DateFormatSymbols().getMonths()[tomorrow.get(Calendar.MONTH)]);
        click(checkout, "09:00 - 12:00");
        click(checkout, method);
    }

    /** Hands the result the screen finished with back to the one that started it for it. */
    private static void answer(Activity from, Activity screen) throws InterruptedException {
        await(screen::isFinishing);
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static FoodDataBaseManager cart() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).applicationComponent.getFoodDatabaseManager();
    }

    private Activity openStore(Activity home, String name) throws Exception {
        return openStore(home, name, "[Fruits and vegetables]");
    }

    private Activity openStore(Activity home, String name, String category) throws Exception {
        click(home, name);
        Activity shop = next(home);
        await(() -> StartRun.shows(shop.getWindow().getDecorView()).contains(category));
        return shop;
    }

    private Activity openProducts() throws Exception {
        Activity shop = openStore(openGrocery(), "Green Basket");
        click(shop, "Fruits and vegetables");
        Activity products = next(shop);
        await(() -> StartRun.shows(products.getWindow().getDecorView()).contains("[Apple]"));
        return products;
    }

    /** The screen the given one starts next, opened with the intent it built. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next[0]);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
    }

    /** The list row that shows the text. */
    static View rowOf(Activity screen, String text) {
        View view = StartRun.text(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private Activity openGrocery() throws Exception {
        // the home grid is kept in a static across the home screens; each test starts a new app
        MultiHomeFragment.frag = null;
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        click(home, "Grocery");
        await(() -> StartRun.shows(home.getWindow().getDecorView()).contains("[Green Basket]"));
        return home;
    }

    /**
     * Clicks the nearest clickable view around the shown text (a row's click area may stand
     * beside its texts).
     */
    static void click(Activity screen, String text) {
        View view = StartRun.text(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + StartRun.shows(screen.getWindow().getDecorView()), view);
        while (clickable(view) == null) {
            view = (View) view.getParent();
        }
        clickable(view).performClick();
        idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (or 10 s pass). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
