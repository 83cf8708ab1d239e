package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The taxi booking jobs, from the taxi home the home screen's TAXI segment opens, against the
 * backend stand-in (its taxi routes play the drivers). The screen is tall enough to hold every
 * list of the plain layouts at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiBookingJobsTest extends BackendTest {

    /** C1: the taxi home shows the services and vehicle categories of the area, and the drivers around on the map. */
    @Test
    public void taxiHomeShowsServicesCategoriesAndDrivers() throws Exception {
        NewTaxiHomeActivity home = openTaxiHome();
        await(() -> StartRun.text(home.getWindow().getDecorView(), "Premium") != null);
        String shows = StartRun.shows(home.findViewById(R.id.placeHolderServices)) + StartRun.shows(home.findViewById(R.id.categoryPlaceholder));
        // each category with the minutes its nearest free driver is away
        assertTrue(shows, shows.startsWith("[Normal]") && shows.contains("[Economy] [1 min] [Premium] [3 min]"));
        // the drivers' markers, as the map keeps them for the next poll
        await(() -> MapUtils.Markerbank.driver_id_data.size() == 3);
        assertEquals(Arrays.asList(101, 102, 103), MapUtils.Markerbank.driver_id_data);
    }

    /** C2: the drop is checked before the checkout: none chosen, or one outside the area, is refused with its message. */
    @Test
    public void dropMissingOrOutsideTheAreaIsRefused() throws Exception {
        NewTaxiHomeActivity home = openTaxiHome();
        home.findViewById(R.id.selected).performClick();
        assertEquals(home.getString(R.string.please_enter_drop_location), ShadowToast.getTextOfLatestToast());
        chooseDrop(home, 28.9500, 77.1000, "Beyond the area");
        click(home, "Economy", R.id.root_cat);
        click(home, "Mini", R.id.root);
        home.findViewById(R.id.selected).performClick();
        await(() -> "Drop location is outside the service area".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Drop location is outside the service area", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * C3: a drop chosen, a vehicle picked and confirmed; the checkout shows the estimate of the
     * seeded rules for the route, the pickup is confirmed, and the status poll finds the nearest
     * free driver of the type: tracking opens for the booking the stand-in keeps. A second ride
     * booked after the first in the same app process opens its own tracking too.
     */
    @Test
    public void bookNowFindsTheNearestDriverAndOpensTracking() throws Exception {
        for (int ride = 0; ride < 2; ride++) {
            // 14.1 km at Mini's rules: 40 + 13.1 km x 10 + 28 min x 1
            PickUpLocationActivity pickUp = pickUp("Economy", "Mini", "₹ 199.67");
            pickUp.findViewById(R.id.select_loaction).performClick();
            await(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent tracking = awaitStarted(pickUp);
            // read once tracking is open: this ride's booking is stored by then, and no later one
            JSONObject booking = lastBooking();
            assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
            assertEquals(String.valueOf(booking.getInt("id")), tracking.getStringExtra("BOOKING_ID"));
            assertEquals("1002", booking.getString("booking_status"));
            assertEquals(101, booking.getJSONObject("driver").getInt("id"));
            assertEquals("₹ 199.67", booking.getString("estimate_bill"));
            // the ride ends paid, so that no later screen resumes it
            backend.taxi.status(booking.getInt("id"), "1005");
            backend.taxi.booking(booking.getInt("id")).put("payment_status", 1);
        }
    }

    /** C3: no driver of the type free in the minute: the booking is cancelled and the screen closes. */
    @Test
    public void noDriverInTimeCancelsTheBooking() throws Exception {
        // the same route at Luxury's rules: 100 + 13.1 km x 20 + 28 min x 2
        PickUpLocationActivity pickUp = pickUp("Premium", "Luxury", "₹ 419.35");
        backend.taxi.online(103, false);
        try {
            pickUp.findViewById(R.id.select_loaction).performClick();
            await(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
            for (int second = 0; second < 61; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                await(() -> false, 2);
            }
            await(pickUp::isFinishing);
        } finally {
            backend.taxi.online(103, true);
        }
        assertTrue(pickUp.isFinishing());
        JSONObject booking = lastBooking();
        assertEquals("1016", booking.getString("booking_status"));
        assertTrue(!booking.has("driver"));
    }

    /** A10: while the terms page's version is not the one the user accepted, the taxi home opens it to accept, and no more once accepted. */
    @Test
    public void taxiHomeAsksToAcceptNewTermsUntilAccepted() throws Exception {
        long asked = driversCalls();
        backend.store().getJSONObject("account_terms_page").put("version", "4");
        NewTaxiHomeActivity.openScreenTerms = 0;
        TermsAndConditionActivity terms = next(openTaxiHome(), TermsAndConditionActivity.class);
        await(() -> ((TextView) terms.findViewById(R.id.terms_text)).length() > 0);
        terms.findViewById(R.id.accept_terms).performClick();
        await(() -> terms.isFinishing() && driversAnswers() >= driversCalls() - asked);
        assertEquals("4", backend.store().getJSONObject("account_terms").getString("1"));

        // at the next start of the app the taxi home asks no more
        NewTaxiHomeActivity.openScreenTerms = 0;
        long answered = driversAnswers();
        NewTaxiHomeActivity home = openTaxiHome();
        await(() -> driversAnswers() > answered && driversAnswers() >= driversCalls() - asked);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- helpers

    /**
     * Signs in, follows the start to home and opens the taxi home as its TAXI segment does (with
     * the category design configured); returns it once its services are shown.
     */
    static NewTaxiHomeActivity openTaxiHome() throws Exception {
        long asked = carsCalls();
        long answers = carsAnswers();
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        Activity multiHome = screens.get(screens.size() - 1);
        NewTaxiHomeActivity home = Robolectric.buildActivity(NewTaxiHomeActivity.class,
                new Intent(multiHome, NewTaxiHomeActivity.class)).setup().get();
        await(() -> home.findViewById(R.id.llServices).getVisibility() == View.VISIBLE);
        // the services are asked again once the pickup's address is found: wait for that answer too
        await(() -> carsCalls() - asked >= 2 && carsAnswers() - answers >= carsCalls() - asked);
        return home;
    }

    /**
     * From the taxi home, a drop at the airport and the vehicle of the category picked: the
     * checkout shows the estimate; confirmed there, the pickup screen it opens.
     */
    static PickUpLocationActivity pickUp(String category, String vehicle, String estimate) throws Exception {
        NewTaxiHomeActivity home = openTaxiHome();
        chooseDrop(home, 28.5562, 77.1000, "Airport");
        click(home, category, R.id.root_cat);
        click(home, vehicle, R.id.root);
        home.findViewById(R.id.selected).performClick();
        NewCheckoutActivity checkout = next(home, NewCheckoutActivity.class);
        TextView shown = checkout.findViewById(R.id.est_amount_txt);
        await(() -> shown.length() > 0);
        assertEquals(estimate, shown.getText().toString());
        checkout.findViewById(R.id.tvConfirm).performClick();
        return next(checkout, PickUpLocationActivity.class);
    }

    /** Taps the destination bar and returns what the address screen gives back for a drop at the point. */
    static void chooseDrop(NewTaxiHomeActivity home, double lat, double lng, String name) throws Exception {
        long answers = carsAnswers();
        long asked = carsCalls();
        home.findViewById(R.id.llSelectDestination).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SetAddressActivity.class.getName(), started.getComponent().getClassName());
        JSONArray drops = new JSONArray().put(new JSONObject().put("stop", "0").put("drop_latitude", lat)
                .put("drop_longitude", lng).put("drop_location", name).put("status", "1"));
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("PICK_LAT", started.getStringExtra("LAT")).putExtra("PICK_LNG", started.getStringExtra("LNG"))
                .putExtra("PICK_UP_ADDRESS", started.getStringExtra("PICKUP")).putExtra("jsonArray", drops.toString()));
        // the services are shown again once every answer asked for since is read
        await(() -> carsAnswers() - answers >= carsCalls() - asked && carsCalls() > asked
                && StartRun.text(home.getWindow().getDecorView(), "Economy") != null);
    }

    private static long carsCalls() {
        return backend.received.stream().filter(call -> call.path.endsWith("user/cars")).count();
    }

    private static long driversCalls() {
        return backend.received.stream().filter(call -> call.path.endsWith("user/homescree/driver")).count();
    }

    /** The drivers answers the taxi home has read (each answer is logged under its tag). */
    private static long driversAnswers() {
        return ShadowLog.getLogsForTag("HOME_SCREEN_DRIVERS **Response Response==> ").size();
    }

    /** The services answers the taxi home has read (it logs each answer it gets). */
    private static long carsAnswers() {
        return ShadowLog.getLogsForTag("Obejetc").stream().filter(log -> log.msg.contains("service_types")).count();
    }

    static JSONObject lastBooking() throws Exception {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        return bookings.getJSONObject(bookings.length() - 1);
    }

    /** The screen the activity starts next (awaited), created with its intent. */
    static <T extends Activity> T next(Activity activity, Class<T> type) throws Exception {
        Intent intent = awaitStarted(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static GoogleMap map(FragmentActivity activity, int id) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(id)).getMapAsync(ready -> map[0] = ready);
        await(() -> map[0] != null);
        return map[0];
    }

    /** Taps the view of the id in the row (the nearest parent having one) of the view showing the text. */
    static void click(Activity activity, String text, int id) throws InterruptedException {
        await(() -> StartRun.text(activity.getWindow().getDecorView(), text) != null);
        View view = StartRun.text(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (view.findViewById(id) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (answers arriving) until the condition holds or 10 s pass. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 500);
    }

    static void await(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
