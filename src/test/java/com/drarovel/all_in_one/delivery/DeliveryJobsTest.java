package com.drarovel.all_in_one.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The delivery jobs from the delivery home, as the home screen opens it, against the backend
 * stand-in: goods and carriers, pickup and drops, checkout, package details, confirm and wait.
 * The map screen that picks a point needs Google Play services, which this device lacks: the tests
 * give its answer (the address and coordinates it returns) to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest extends BackendTest {

    static final String PICKUP = "Connaught Place, New Delhi, Delhi 110001, India";
    static final String DROP = "India Gate, New Delhi, Delhi 110001, India";
    static final String STOP = "Karol Bagh, New Delhi, Delhi 110005, India";

    Activity home;

    @Before
    public void signIn() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        home = screens.get(screens.size() - 1);
        // each test starts with no delivery under way
        backend.store().put("delivery_checkouts", new JSONArray());
        backend.delivery.photos.clear();
        JSONArray bookings = backend.store().optJSONArray("bookings");
        for (int i = bookings == null ? -1 : bookings.length() - 1; i >= 0; i--) {
            if (bookings.getJSONObject(i).getInt("segment_id") == 3) {
                bookings.remove(i);
            }
        }
        Robolectric.buildContentProvider(Camera.class).create(MediaStore.AUTHORITY);
        drivers(true);
    }

    /** D1: the home lists the served goods and carriers; a checkout is priced from the carrier's rates. */
    @Test
    public void homeChecksOutWithTheChosenCarrier() throws Exception {
        MainScreenActivity main = routed(DROP, 28.6129, 77.2295);
        String shows = StartRun.shows(main.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Bike] [Up to 20 kg] [Mini truck] [Up to 750 kg]"));
        checkOut(main, "Documents", "2", "Bike");
        Intent next = awaitStart(main);

        assertEquals(RideInfoActivity.class.getName(), next.getComponent().getClassName());
        ModelResponseCheckOut checkout = (ModelResponseCheckOut) next.getSerializableExtra("CHECK_OUT_RESPONSE");
        // 40.00 base + 2.42 km at 8.00
        assertEquals("INR 59.33", checkout.getData().getEstimate_bill());
        assertEquals("Bike", checkout.getData().getVehicle_details().getName());
        JSONObject kept = backend.store().getJSONArray("delivery_checkouts").getJSONObject(0);
        assertEquals(DROP, kept.getJSONArray("drops").getJSONObject(0).getString("drop_location"));
    }

    /** D1: a checkout asks for the drop, the goods and a carrier before it is sent. */
    @Test
    public void homeAsksForWhatIsMissing() throws Exception {
        MainScreenActivity main = openHome();
        click(main.findViewById(R.id.tv_checkout_delivery));
        assertEquals(main.getString(R.string.please_enter_drop_location), ShadowToast.getTextOfLatestToast());
        pick(main, R.id.pick_address_txt, "pick_point", PICKUP, 28.6315, 77.2167);
        pick(main, R.id.tv_drop_point, "drop_point", DROP, 28.6129, 77.2295);
        click(main.findViewById(R.id.tv_checkout_delivery));
        assertEquals("Select packages", ShadowToast.getTextOfLatestToast());
        chooseGoods(main, "Documents", "2");
        click(main.findViewById(R.id.tv_checkout_delivery));
        assertEquals(main.getString(R.string.delivery_select_carrier), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store().getJSONArray("delivery_checkouts").length());
    }

    /** D2: the goods and quantities chosen come back to the home, into the checkout, and show again. */
    @Test
    public void goodsTypeCarriesTheChosenGoods() throws Exception {
        MainScreenActivity main = routed(DROP, 28.6129, 77.2295);
        checkOut(main, "Electronics", "3", "Mini truck");
        Intent next = awaitStart(main);

        ModelResponseCheckOut checkout = (ModelResponseCheckOut) next.getSerializableExtra("CHECK_OUT_RESPONSE");
        assertEquals("Electronics", checkout.getData().getPackages().get(0).getName());
        assertEquals("3 kg", checkout.getData().getPackages().get(0).getQuantity());
        // the goods screen opens again with the choice made
        click(main.findViewById(R.id.package_layout));
        Activity goods = open(shadowOf(main).getNextStartedActivity());
        CheckBox electronics = (CheckBox) text(goods, "Electronics");
        assertTrue(electronics.isChecked());
        assertEquals("3", ((EditText) ((View) electronics.getParent()).findViewById(R.id.goods_quantity)).getText().toString());
    }

    /** D2: with no goods type ticked the goods screen stays and says so. */
    @Test
    public void goodsTypeWantsAChoice() throws Exception {
        MainScreenActivity main = openHome();
        click(main.findViewById(R.id.package_layout));
        Activity goods = open(shadowOf(main).getNextStartedActivity());
        click(goods.findViewById(R.id.ll_ok_package));
        assertEquals("Select packages", ShadowToast.getTextOfLatestToast());
        assertTrue(!goods.isFinishing());
    }

    /** D4: one drop: product quantities, two photos and the receiver go on to the checkout, which shows it. */
    @Test
    public void oneDropDetailsGoOnToTheCheckout() throws Exception {
        Activity info = details("Bike");
        fillDetails(info, "Asha", "9876500011");
        click(info.findViewById(R.id.btn_next));
        Intent next = shadowOf(info).getNextStartedActivity();

        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha", next.getStringExtra("name"));
        assertEquals("+919876500011", next.getStringExtra("contact"));
        assertEquals("[{\"id\":\"1\",\"quantity\":\"4\"}]", next.getStringExtra("product"));
        assertTrue(next.getStringExtra("image1").endsWith(".jpg") && next.getStringExtra("image2").endsWith(".jpg"));
        Activity checkout = open(next);
        String shows = StartRun.shows(checkout.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Bike]") && shows.contains("[INR 59.33]") && shows.contains("[" + PICKUP + "]")
                && shows.contains("[" + DROP + "]") && shows.contains("[Documents] [2 kg]"));
    }

    /** D4: the details screen wants the receiver's name before it goes on. */
    @Test
    public void oneDropWantsTheReceiver() throws Exception {
        Activity info = details("Bike");
        fillDetails(info, "", "9876500011");
        click(info.findViewById(R.id.btn_next));
        assertEquals("Receiver details are must.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** D4: the checkout hands the one drop's receiver, products, notes and photos on: the booking holds them. */
    @Test
    public void oneDropBookingHoldsTheReceiverAndPhotos() throws Exception {
        confirmed();
        JSONObject drop = lastBooking().getJSONArray("drops").getJSONObject(0);
        assertEquals("Asha", drop.getString("receiver_name"));
        assertEquals("+919876500011", drop.getString("receiver_phone"));
        assertEquals("4", drop.getJSONArray("product_data").getJSONObject(0).getString("quantity"));
        assertTrue(backend.delivery.photos.get(drop.getString("product_image_one")).length > 0);
        assertTrue(backend.delivery.photos.get(drop.getString("product_image_two")).length > 0);
    }

    /** D6: confirmed with a payment method, the delivery waits for a driver; once one is free, tracking opens. */
    @Test
    public void confirmedDeliveryWaitsForADriver() throws Exception {
        drivers(false);
        Activity checkout = confirmed();
        JSONObject booking = lastBooking();
        assertEquals(3, booking.getInt("segment_id"));
        assertEquals("1001", booking.getString("booking_status"));
        // cash, as chosen on the payment screen and kept on the checkout
        assertEquals("1", booking.getString("payment_method_id"));
        assertEquals("Cash", ((TextView) checkout.findViewById(R.id.tvPaymentName)).getText().toString());
        assertEquals("Cash", backend.store().getJSONArray("delivery_checkouts").getJSONObject(0)
                .getJSONObject("selectedPaymentMethod").getString("name"));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.loading_layout).getVisibility());

        drivers(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = awaitStart(checkout, TrackingActivity.class);

        assertEquals("" + booking.getInt("id"), next.getStringExtra("BOOKING_ID"));
        assertEquals("1002", booking.getString("booking_status"));
        assertEquals("Ravi Kumar", booking.getJSONObject("driver").getString("name"));
    }

    /** D6: giving up the wait cancels a delivery no driver took, and leads back to the delivery home. */
    @Test
    public void waitGivenUpCancelsTheDelivery() throws Exception {
        drivers(false);
        Activity checkout = confirmed();
        click(checkout.findViewById(R.id.cancel));
        Intent next = awaitStart(checkout);

        assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1016", lastBooking().getString("booking_status"));
    }

    /** D6: a delivery the driver has ended leads from the checkout to its fare: its own bill, the movers' charges in it. */
    @Test
    public void endedDeliveryLeadsToTheFare() throws Exception {
        Activity info = details("Mini truck");
        fillDetails(info, "Asha", "9876500011");
        click(info.findViewById(R.id.iv_increase_mover));
        click(info.findViewById(R.id.btn_next));
        Activity checkout = confirm(open(shadowOf(info).getNextStartedActivity()));
        String total = ((TextView) checkout.findViewById(R.id.tv_est)).getText().toString();
        awaitStart(checkout, TrackingActivity.class);
        JSONObject booking = lastBooking();
        backend.taxi.status(booking.getInt("id"), "1005");
        Activity again = open(detailsGiven());
        Intent next = awaitStart(again, FareActivity.class);

        assertEquals("" + booking.getInt("id"), next.getStringExtra("BOOKING_ID"));
        Activity fare = open(next);
        await(() -> text(fare, total) != null);
        String shows = StartRun.shows(fare.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Movers (1)] [INR 100.00]"));
    }

    /** D6: a seeded promo code lowers the checkout's amount; an unknown one is refused on the coupon screen. */
    @Test
    public void promoLowersTheAmount() throws Exception {
        Activity checkout = open(detailsGiven());
        click(checkout.findViewById(R.id.ll_coupon));
        Intent intent = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        Activity coupon = open(intent);
        ((EditText) coupon.findViewById(R.id.editTextcc)).setText("NOSUCH");
        click(coupon.findViewById(R.id.apply_btn));
        TextView invalid = coupon.findViewById(R.id.tv_coupon_invalid);
        await(() -> invalid.getVisibility() == View.VISIBLE);
        assertEquals("Invalid promo code", invalid.getText().toString());
        assertTrue(!coupon.isFinishing());

        ((EditText) coupon.findViewById(R.id.editTextcc)).setText("SEND10");
        click(coupon.findViewById(R.id.apply_btn));
        await(coupon::isFinishing);
        shadowOf(checkout).receiveResult(intent, shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        idle();

        // 59.33 less 10%
        assertEquals("INR 53.40", ((TextView) checkout.findViewById(R.id.tv_est)).getText().toString());
        assertEquals("SEND10", backend.store().getJSONArray("delivery_checkouts").getJSONObject(0).getString("promo_code"));
    }

    /** D6: no delivery is confirmed before a payment method is chosen. */
    @Test
    public void confirmWantsAPaymentMethod() throws Exception {
        Activity checkout = open(detailsGiven());
        int before = backend.store().optJSONArray("bookings") == null ? 0 : backend.store().getJSONArray("bookings").length();
        click(checkout.findViewById(R.id.btnConfirm));
        assertEquals(checkout.getString(R.string.please_select_method), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().optJSONArray("bookings") == null ? 0 : backend.store().getJSONArray("bookings").length());
    }

    /** D3: a stop picked on the stops screen is a second drop: the checkout prices it and asks details per drop. */
    @Test
    public void stopAddsASecondDrop() throws Exception {
        Intent next = checkedOutWithStop(STOP, 28.6519, 77.1909);

        assertEquals(DeliveryProductsSteps.class.getName(), next.getComponent().getClassName());
        JSONObject kept = backend.store().getJSONArray("delivery_checkouts").getJSONObject(0);
        assertEquals(STOP, kept.getJSONArray("drops").getJSONObject(1).getString("drop_location"));
        assertEquals("Extra drops (1)", kept.getJSONArray("estimate_receipt").getJSONObject(2).getString("highlighted_text"));
    }

    /** D3: a drop outside the served area is refused and the home stays. */
    @Test
    public void dropOutsideTheAreaIsRefused() throws Exception {
        MainScreenActivity main = routed("Gateway of India, Mumbai", 18.9220, 72.8347);
        checkOut(main, "Documents", "2", "Bike");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("We don't deliver to Gateway of India, Mumbai yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, backend.store().getJSONArray("delivery_checkouts").length());
    }

    /** D3: each stop picked is checked against the area: one outside is refused with the server's message, one inside is taken. */
    @Test
    public void stopOutsideTheAreaIsRefused() throws Exception {
        MainScreenActivity main = routed(DROP, 28.6129, 77.2295);
        click(main.findViewById(R.id.llStops));
        Activity stops = open(shadowOf(main).getNextStartedActivity());
        pick(stops, R.id.drop_fav_image, "pick_point", "Gateway of India, Mumbai", 18.9220, 72.8347);
        await(() -> "Drop location is outside the service area".equals(ShadowToast.getTextOfLatestToast()));
        pick(stops, R.id.drop_fav_image, "pick_point", STOP, 28.6519, 77.1909);
        await(() -> text(stops, STOP) != null);
        click(stops.findViewById(R.id.btnDone));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        JSONArray drops = new JSONArray(shadowOf(stops).getResultIntent().getStringExtra("jsonArray"));
        assertEquals(2, drops.length());
        assertEquals(STOP, drops.getJSONObject(1).getString("drop_location"));
    }

    /** D5: each drop's products, photos and receiver are kept by the stand-in; then on to the checkout. */
    @Test
    public void detailsPerDropAreKept() throws Exception {
        Activity steps = steps();
        click(steps.findViewById(R.id.btnNextScreen));
        assertEquals("please upload delivery details for all locations", ShadowToast.getTextOfLatestToast());
        fillDrop(steps, DROP, "Asha");
        fillDrop(steps, STOP, "Ravi");
        click(steps.findViewById(R.id.btnNextScreen));
        Intent next = shadowOf(steps).getNextStartedActivity();

        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        JSONArray drops = backend.store().getJSONArray("delivery_checkouts").getJSONObject(0).getJSONArray("drops");
        assertEquals("Asha", drops.getJSONObject(0).getString("receiver_name"));
        assertEquals("+919876500011", drops.getJSONObject(1).getString("receiver_phone"));
        assertEquals("4", drops.getJSONObject(1).getJSONArray("product_data").getJSONObject(0).getString("quantity"));
        assertTrue(drops.getJSONObject(1).getBoolean("details_fill_status"));
        // both photos of each drop, as the rows posted them
        assertEquals(4, backend.delivery.photos.size());
        assertTrue(backend.delivery.photos.get(drops.getJSONObject(1).getString("product_image_two")).length > 0);
    }

    /** D5: with only the last drop's details saved, the checkout still waits for the first drop. */
    @Test
    public void lastDropAloneDoesNotGoOn() throws Exception {
        Activity steps = steps();
        fillDrop(steps, STOP, "Ravi");
        click(steps.findViewById(R.id.btnNextScreen));

        assertEquals("please upload delivery details for all locations", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(steps).getNextStartedActivity());
    }

    /** D5: a drop's details are not saved without the receiver's name. */
    @Test
    public void dropDetailsWantTheReceiver() throws Exception {
        Activity steps = steps();
        View row = row(steps, DROP);
        click(row.findViewById(R.id.ll_search_location));
        View boxes = (View) StartRun.text(row, "Boxes").getParent();
        click(boxes.findViewById(R.id.cb_select));
        ((EditText) boxes.findViewById(R.id.et_product)).setText("4");
        ((EditText) row.findViewById(R.id.et_receiver_phone)).setText("9876500011");
        click(row.findViewById(R.id.btnSaveLoc));

        assertEquals("Receiver details are must.", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.store().getJSONArray("delivery_checkouts").getJSONObject(0)
                .getJSONArray("drops").getJSONObject(0).getString("receiver_name"));
    }

    /** D7: the delivery history lists a delivery under way among the active ones, and once delivered among the past. */
    @Test
    public void historyShowsTheDeliveries() throws Exception {
        confirmed();
        JSONObject booking = lastBooking();
        String id = "#" + booking.getInt("id");
        View active = openHistory();
        await(() -> StartRun.text(active, id) != null);
        assertTrue(StartRun.shows(active), StartRun.text(active, "Driver on the way") != null);

        backend.taxi.status(booking.getInt("id"), "1005");
        View past = openHistory();
        await(() -> StartRun.text(past, "Delivered") != null);
        assertTrue(StartRun.text(past, id) != null);
    }

    // --- the user's steps

    /** The delivery history, as the home's order tab shows it for the DELIVERY segment. */
    View openHistory() throws InterruptedException {
        TripHistoryDeliveryFragment history = new TripHistoryDeliveryFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, history).commitNow();
        idle();
        return history.getView();
    }

    /** From the home: pickup, a drop and a stop after it, documents by bike, checked out. The next screen's intent. */
    Intent checkedOutWithStop(String stop, double lat, double lng) throws InterruptedException {
        MainScreenActivity main = routed(DROP, 28.6129, 77.2295);
        click(main.findViewById(R.id.llStops));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity stops = open(intent);
        pick(stops, R.id.drop_fav_image, "pick_point", stop, lat, lng);
        // the stop is added once the server finds it inside the area
        await(() -> text(stops, stop) != null);
        click(stops.findViewById(R.id.btnDone));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(stops.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(stops).getResultCode(), shadowOf(stops).getResultIntent());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvStops)).getText().toString());
        checkOut(main, "Documents", "2", "Bike");
        return awaitStart(main);
    }

    /** Opens a drop's row, ticks four kg of boxes, picks two photos, names the receiver and saves. */
    static void fillDrop(Activity steps, String drop, String receiver) throws Exception {
        View row = row(steps, drop);
        click(row.findViewById(R.id.ll_search_location));
        View boxes = (View) StartRun.text(row, "Boxes").getParent();
        click(boxes.findViewById(R.id.cb_select));
        ((EditText) boxes.findViewById(R.id.et_product)).setText("4");
        pickPhoto(steps, row.findViewById(R.id.llImageFirst), () -> row.findViewById(R.id.ll_show_image_first).getVisibility() == View.VISIBLE);
        pickPhoto(steps, row.findViewById(R.id.llImageSecond), () -> row.findViewById(R.id.ll_show_image_second).getVisibility() == View.VISIBLE);
        ((EditText) row.findViewById(R.id.et_receiver_name)).setText(receiver);
        ((EditText) row.findViewById(R.id.et_receiver_phone)).setText("9876500011");
        click(row.findViewById(R.id.btnSaveLoc));
        // saved, the rows are drawn again from the stand-in's answer: a filled drop shows no arrow
        await(() -> row(steps, drop) != null && row(steps, drop).findViewById(R.id.arrow).getVisibility() == View.GONE
                && row(steps, drop).findViewById(R.id.downarrow).getVisibility() == View.GONE);
        idle();
    }

    /** Taps a photo slot; the picker lists the device's pictures and the first is taken. */
    static void pickPhoto(Activity steps, View slot, BooleanSupplier shown) throws Exception {
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", Camera.file(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        click(slot);
        Intent intent = shadowOf(steps).getNextStartedActivity();
        Activity picker = open(intent);
        ListView pictures = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        shadowOf(steps).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(shown);
    }

    /** The row of the list holding the text, scrolled to as a user does. */
    static View row(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.place_holder_view);
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (StartRun.text(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The one-drop details given: the checkout screen's intent. */
    Intent detailsGiven() throws Exception {
        Activity info = details("Bike");
        fillDetails(info, "Asha", "9876500011");
        click(info.findViewById(R.id.btn_next));
        return shadowOf(info).getNextStartedActivity();
    }

    /** The one-drop checkout, confirmed in cash: the screen, waiting. */
    Activity confirmed() throws Exception {
        return confirm(open(detailsGiven()));
    }

    /** On the checkout: cash chosen on the payment screen, and confirmed; the screen, waiting. */
    static Activity confirm(Activity checkout) throws Exception {
        click(checkout.findViewById(R.id.cvPaymentMethod));
        Intent payment = shadowOf(checkout).getNextStartedActivity();
        Activity options = open(payment);
        await(() -> text(options, "Cash") != null);
        View cash = text(options, "Cash");
        while (cash.findViewById(R.id.llOption) == null) {
            cash = (View) cash.getParent();
        }
        click(cash.findViewById(R.id.llOption));
        await(options::isFinishing);
        shadowOf(checkout).receiveResult(payment, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        int before = backend.received.size();
        click(checkout.findViewById(R.id.btnConfirm));
        // confirmed, and the first status check answered
        await(() -> backend.received.size() >= before + 2);
        idle();
        return checkout;
    }

    /** Takes the seeded drivers on or off line (free when on). */
    void drivers(boolean online) throws Exception {
        JSONArray drivers = backend.store().getJSONArray("drivers");
        for (int i = 0; i < drivers.length(); i++) {
            drivers.getJSONObject(i).put("free", true);
            backend.taxi.online(drivers.getJSONObject(i).getInt("id"), online);
        }
    }

    JSONObject lastBooking() throws Exception {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        return bookings.getJSONObject(bookings.length() - 1);
    }

    /** From the home: pickup, one drop, two kg of documents by the carrier, checked out. The details screen, shown. */
    Activity details(String carrier) throws InterruptedException {
        MainScreenActivity main = routed(DROP, 28.6129, 77.2295);
        checkOut(main, "Documents", "2", carrier);
        Activity info = open(awaitStart(main));
        await(() -> text(info, "Boxes") != null);
        return info;
    }

    /** The same with a stop after the drop: the details screen of the drops, shown. */
    Activity steps() throws InterruptedException {
        Activity steps = open(checkedOutWithStop(STOP, 28.6519, 77.1909));
        await(() -> row(steps, STOP) != null);
        return steps;
    }

    /** The one-drop details: four kg of boxes, both photos taken, the receiver. */
    static void fillDetails(Activity info, String name, String phone) throws Exception {
        View boxes = (View) text(info, "Boxes").getParent();
        click(boxes.findViewById(R.id.cb_select));
        ((EditText) boxes.findViewById(R.id.et_product)).setText("4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhoto(info, R.id.iv_product1);
        takePhoto(info, R.id.iv_product2);
        ((EditText) info.findViewById(R.id.et_receiver_name)).setText(name);
        ((EditText) info.findViewById(R.id.et_receiver_contact)).setText(phone);
    }

    /** Taps a photo slot; the camera writes its picture where the screen asked and returns. */
    static void takePhoto(Activity screen, int slot) throws Exception {
        click(screen.findViewById(slot));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(picture, "jpg", Camera.file(output));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    /** The device's media store, where the camera keeps its pictures: one file a picture. */
    public static class Camera extends ContentProvider {

        public static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera-" + uri.getLastPathSegment() + ".jpg");
        }

        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The delivery home, once its goods and carriers have come. */
    MainScreenActivity openHome() throws InterruptedException {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainScreenActivity.class)).setup().get();
        await(() -> text(main, "Bike") != null && main.modelResponsePackageList != null);
        return main;
    }

    /** The delivery home with the pickup and the drop picked. */
    MainScreenActivity routed(String drop, double lat, double lng) throws InterruptedException {
        MainScreenActivity main = openHome();
        pick(main, R.id.pick_address_txt, "pick_point", PICKUP, 28.6315, 77.2167);
        pick(main, R.id.tv_drop_point, "drop_point", drop, lat, lng);
        return main;
    }

    /** Chooses the goods on their screen and the carrier on the home, and checks out. */
    static void checkOut(MainScreenActivity main, String kind, String quantity, String carrier) throws InterruptedException {
        chooseGoods(main, kind, quantity);
        click((View) text(main, carrier).getParent());
        click(main.findViewById(R.id.tv_checkout_delivery));
    }

    /** Taps a point field of the home: the map screen opens for it and returns the point picked. */
    static void pick(Activity screen, int field, String key, String address, double lat, double lng) throws InterruptedException {
        click(screen.findViewById(field));
        Intent map = awaitStart(screen);
        assertEquals(DropLoacationActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra(key, address)
                .putExtra("lat", "" + lat).putExtra("lng", "" + lng));
    }

    /** Opens the goods screen from the home, ticks one kind with its quantity and confirms. */
    static void chooseGoods(MainScreenActivity main, String kind, String quantity) throws InterruptedException {
        click(main.findViewById(R.id.package_layout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity goods = open(intent);
        CheckBox box = (CheckBox) text(goods, kind);
        click(box);
        ((EditText) ((View) box.getParent()).findViewById(R.id.goods_quantity)).setText(quantity);
        click(goods.findViewById(R.id.ll_ok_package));
        assertTrue(goods.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
    }

    // --- running the screens

    static Activity open(Intent intent) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, answers included, until the condition holds (or 10 s pass). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The next screen the given one starts, once its answers have come. */
    static Intent awaitStart(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen of the class the given one starts (among others it may start), once its answers have come. */
    static Intent awaitStart(Activity screen, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(screen).getNextStartedActivity()) {
                found[0] = next.getComponent().getClassName().equals(type.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown text view of the screen with the text, or null. */
    static TextView text(Activity screen, String text) {
        return StartRun.text(screen.getWindow().getDecorView(), text);
    }
}
