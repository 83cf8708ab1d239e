package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.TipActivity;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.ChatActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.firebase.MyFirebaseMessagingService;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.sam.placer.PlaceHolderView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;


/**
 * The taxi ride jobs (section C of the job list: tracking, cancel, fare, history, chat, favourite
 * drivers, support, taxi profile, ride pushes) through the app's own screens against the backend
 * stand-in, which plays the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiRideJobsTest extends BackendTest {

    private Context context;
    private Activity home;

    /** The seeded user signs in and reaches the home screen (which keeps the app's configuration). */
    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        home = screens.get(screens.size() - 1);
        // no tracking screen of an earlier test is in front any more
        Constants.IS_TRACING_ACTIVITY_OPEN = false;
    }

    /** A ride of the seeded user from Connaught Place to India Gate, as a confirmed booking. */
    private String ride() throws Exception {
        return backend.ride.booking(1, "Connaught Place", 28.6315, 77.2167, "India Gate", 28.6129, 77.2295);
    }

    /** Runs the main looper until the condition holds (or 10 s pass), then asserts it. */
    private static void await(Callable<Boolean> condition) throws Exception {
        boolean holds = condition.call();
        for (int i = 0; i < 500 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            holds = condition.call();
        }
        assertTrue(holds);
    }

    private static String shows(Activity screen) {
        return StartRun.shows(screen.getWindow().getDecorView());
    }

    private static String status(String bookingId) throws Exception {
        return backend.ride.find(bookingId).getString("booking_status");
    }

    /** The row at a position of a list, scrolled to as the user does. */
    private static View row(PlaceHolderView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The driver of a booking, as the stand-in gave it. */
    private static JSONObject driver(String bookingId) throws Exception {
        return backend.ride.find(bookingId).getJSONObject("driver");
    }

    /** The drivers finish the rides a test left open, so each test finds the seeded drivers free. */
    @After
    public void finishRides() throws Exception {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            String status = bookings.getJSONObject(i).getString("booking_status");
            if (status.compareTo("1002") >= 0 && status.compareTo("1004") <= 0) {
                backend.ride.end(bookings.getJSONObject(i).getString("id"));
            }
        }
    }

    private <T extends Activity> T open(Class<T> screen, String bookingId) {
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("BOOKING_ID", bookingId)).setup().get();
    }

    /** The ride's tracking screen, once it shows the driver. */
    private TrackingActivity tracking(String id) throws Exception {
        TrackingActivity tracking = open(TrackingActivity.class, id);
        await(() -> shows(tracking).contains(driver(id).getString("name")));
        return tracking;
    }

    @Test
    public void trackRide() throws Exception {
        String id = ride();
        backend.ride.accept(id);
        TrackingActivity tracking = tracking(id);
        String shown = shows(tracking);
        assertTrue(shown, shown.contains("Driver is on the way") && shown.contains(driver(id).getString("vehicle_number"))
                && shown.contains(backend.ride.find(id).getString("otp")) && shown.contains("Connaught Place"));

        // the driver's device sends its position over the live-location channel
        await(() -> {
            backend.ride.drive(id, 28.6301, 77.2201);
            shadowOf(Looper.getMainLooper()).idle();
            tracking.findViewById(R.id.share_button_track).performClick();
            Intent share = shadowOf(tracking).getNextStartedActivity();
            return share.getParcelableExtra(Intent.EXTRA_INTENT) != null && ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT))
                    .getStringExtra(Intent.EXTRA_TEXT).contains("q=28.6301,77.2201");
        });

        tracking.findViewById(R.id.sos_btn).performClick();
        await(() -> backend.store().getJSONArray("ride_sos_requests").toString().contains("\"booking_id\":\"" + id + "\""));

        // a new drop, picked on the place picker the screen opens
        tracking.findViewById(R.id.destination_btn).performClick();
        Intent picker = shadowOf(tracking).getNextStartedActivityForResult().intent;
        shadowOf(tracking).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", "Khan Market").putExtra("LATITUDE", "28.6002").putExtra("LONGITUDE", "77.2270"));
        await(() -> "Khan Market".equals(backend.ride.find(id).getString("drop_location")));
        assertEquals(28.6002, backend.ride.find(id).getDouble("drop_latitude"), 1e-6);

        // closed, the screen no longer follows the driver
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(tracking);
        instrumentation.callActivityOnStop(tracking);
        instrumentation.callActivityOnDestroy(tracking);
        Thread.sleep(3000);
        backend.ride.drive(id, 28.6402, 77.2302);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        tracking.findViewById(R.id.share_button_track).performClick();
        assertTrue(((Intent) shadowOf(tracking).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT).contains("q=28.6301,77.2201"));
    }

    @Test
    public void cancelRide() throws Exception {
        String id = ride();
        SpecificTripDetailsActivity detail = open(SpecificTripDetailsActivity.class, id);
        await(() -> detail.findViewById(R.id.cance_trip_btn).getVisibility() == View.VISIBLE && shows(detail).contains("Connaught Place"));
        detail.findViewById(R.id.cance_trip_btn).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Changed my plans", reasons.getListView().getAdapter().getItem(1));
        shadowOf(reasons).clickOnItem(1);
        await(() -> "1006".equals(status(id)));
        assertEquals("2", backend.ride.find(id).getString("cancel_reason_id"));
        // the detail reloads: a cancelled ride has no cancel or track button
        await(() -> detail.findViewById(R.id.cance_trip_btn).getVisibility() == View.GONE && shows(detail).contains("Cancelled by you"));
        assertEquals(View.GONE, detail.findViewById(R.id.tracking_btn).getVisibility());
    }

    /** An ended ride: tracking leads on to its fare. */
    private FareActivity fareOfEndedRide(String id) throws Exception {
        backend.ride.accept(id);
        backend.ride.start(id);
        backend.ride.end(id);
        TrackingActivity tracking = open(TrackingActivity.class, id);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(tracking).getNextStartedActivity()) != null);
        assertEquals(FareActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(tracking.isFinishing());
        return Robolectric.buildActivity(FareActivity.class, next[0]).setup().get();
    }

    @Test
    public void fareRateTipAndFavourite() throws Exception {
        String id = ride();
        FareActivity fare = fareOfEndedRide(id);
        long computed = backend.ride.find(id).getLong("fare");
        await(() -> shows(fare).contains("INR " + computed));
        assertTrue(shows(fare).contains("India Gate"));

        // a tip, on the tip screen the receipt opens
        fare.findViewById(R.id.btnAddTip).performClick();
        Intent tipIntent = shadowOf(fare).getNextStartedActivityForResult().intent;
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, tipIntent).setup().get();
        tip.findViewById(R.id.ll_amnt_two).performClick();
        tip.findViewById(R.id.rl_submit).performClick();
        await(tip::isFinishing);
        assertEquals("20", backend.ride.find(id).getString("tip"));
        shadowOf(fare).receiveResult(tipIntent, Activity.RESULT_OK, shadowOf(tip).getResultIntent());
        await(() -> shows(fare).contains("INR " + (computed + 20)));

        // the driver as a favourite
        PlaceHolderView rows = fare.findViewById(R.id.placeholder);
        row(rows, 2).findViewById(R.id.fav_image_container).performClick();
        await(() -> backend.store().getJSONArray("ride_favourite_drivers").toString().contains("\"driver_id\":\"" + driver(id).getInt("id") + "\""));

        // rating the driver closes the screen
        View rate = row(rows, 1);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.edittext)).setText("Smooth ride");
        rate.findViewById(R.id.submit).performClick();
        await(fare::isFinishing);
        assertEquals(4.0, backend.ride.find(id).getDouble("rating"), 0);
        assertEquals("Smooth ride", backend.ride.find(id).getString("comment"));
    }

    /** The payment methods' sheet, open when the phone turns, is shown again and still pays the ride. */
    @Test
    public void thePaymentSheetOpenWhenThePhoneTurnsStillPays() throws Exception {
        String id = ride();
        backend.ride.accept(id);
        backend.ride.end(id);
        ActivityController<FareActivity> fare = Robolectric.buildActivity(FareActivity.class,
                new Intent(context, FareActivity.class).putExtra("BOOKING_ID", id)).setup();
        await(() -> fare.get().findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        fare.get().findViewById(R.id.pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fare.recreate();
        await(() -> fare.get().findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.root).performClick();
        await(fare.get()::isFinishing);
        assertEquals(1, backend.ride.find(id).getInt("payment_status"));
    }

    /** Pays the ended ride by the method the fare screen's pay button offers (the booking's). */
    private static void pay(FareActivity fare) throws Exception {
        await(() -> fare.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
        fare.findViewById(R.id.pay_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.root) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.root).performClick();
    }

    /** C13/C14: two rides of one route, taken by a Mini and a Sedan, end at each vehicle's rates for the route. */
    @Test
    public void ridesEndAtTheirVehiclesFares() throws Exception {
        String mini = ride();
        backend.ride.accept(mini);
        String sedan = ride();
        backend.ride.accept(sedan);
        backend.ride.end(mini);
        backend.ride.end(sedan);
        assertEquals("Mini Sedan", driver(mini).getString("vehicle_type") + " " + driver(sedan).getString("vehicle_type"));
        // 2.4 km and 5 min: Mini 40 + 1.4 km x 10 + 5 min x 1, Sedan 50 + 1.4 km x 12 + 5 min x 1.5
        FareActivity miniFare = open(FareActivity.class, mini);
        await(() -> shows(miniFare).contains("INR 59"));
        FareActivity sedanFare = open(FareActivity.class, sedan);
        await(() -> shows(sedanFare).contains("INR 74"));
    }

    /**
     * A Mini ride to the airport booked on the checkout with the payment method tapped on its
     * options (the saved card picked, for the card), then driven to its end: its fare screen.
     */
    private FareActivity fareOfRidePaidBy(String method) throws Exception {
        NewCheckoutActivity checkout = TaxiCheckoutJobsTest.openCheckout();
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(checkout);
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, started).setup().get();
        TaxiBookingJobsTest.click(options, method, R.id.llOption);
        if (method.equals("Card")) {
            CardListActivity cards = TaxiBookingJobsTest.next(options, CardListActivity.class);
            TaxiBookingJobsTest.click(cards, "12/2030", R.id.root);
            shadowOf(options).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        }
        await(options::isFinishing);
        shadowOf(checkout).receiveResult(started, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        checkout.findViewById(R.id.tvConfirm).performClick();
        PickUpLocationActivity pickUp = TaxiBookingJobsTest.next(checkout, PickUpLocationActivity.class);
        int bookings = backend.store().getJSONArray("bookings").length();
        pickUp.findViewById(R.id.select_loaction).performClick();
        await(() -> backend.store().getJSONArray("bookings").length() > bookings);
        String id = TaxiBookingJobsTest.lastBooking().getString("id");
        backend.ride.accept(id);
        backend.ride.end(id);
        return open(FareActivity.class, id);
    }

    /** C8/C13: a ride booked to be paid from the wallet ends at its estimate and is paid from the wallet's balance. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void rideIsPaidFromTheWallet() throws Exception {
        double before = backend.wallet.balance(1);
        FareActivity fare = fareOfRidePaidBy("Wallet");
        JSONObject booking = backend.ride.find(fare.getIntent().getStringExtra("BOOKING_ID"));
        // the checkout's estimate of 199.67, rounded
        assertEquals(200, booking.getLong("fare"));
        pay(fare);
        await(fare::isFinishing);
        assertEquals(1, booking.getInt("payment_status"));
        assertEquals(before - 200, backend.wallet.balance(1), 1e-6);
    }

    /** C8: a ride booked on the saved card is declined at its payment until the test lets the card pay. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void cardPaymentIsDeclinedUntilTheCardPays() throws Exception {
        FareActivity fare = fareOfRidePaidBy("Card");
        JSONObject booking = backend.ride.find(fare.getIntent().getStringExtra("BOOKING_ID"));
        assertEquals("1", booking.getString("card_id"));
        pay(fare);
        await(() -> "Payment declined".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fare.isFinishing());
        assertEquals(0, booking.getInt("payment_status"));

        backend.wallet.pay("1");
        pay(fare);
        await(fare::isFinishing);
        assertEquals(1, booking.getInt("payment_status"));
        JSONArray payments = backend.store().getJSONArray("wallet_payments");
        assertEquals("200.0 success", payments.getJSONObject(payments.length() - 1).getDouble("amount") + " "
                + payments.getJSONObject(payments.length() - 1).getString("status"));
    }

    private static View viewOf(FragmentManager fragments, Class<? extends Fragment> tab) {
        for (Fragment fragment : fragments.getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void tripHistoryAndDetail() throws Exception {
        String active = ride();
        backend.ride.accept(active);
        String first = null;
        for (int i = 0; i < 6; i++) {
            String id = ride();
            backend.ride.accept(id);
            backend.ride.end(id);
            first = first == null ? id : first;
        }
        String oldest = first;
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class, new Intent(context, TripHistoryActivity.class)).setup().get();
        await(() -> viewOf(history.getSupportFragmentManager(), ActiveFragment.class) != null && StartRun.shows(viewOf(history.getSupportFragmentManager(), ActiveFragment.class)).contains("#" + active));
        assertTrue(StartRun.shows(viewOf(history.getSupportFragmentManager(), ActiveFragment.class)).contains(driver(active).getString("name")));

        // the past rides come in pages: scrolling to the bottom loads the next one
        PlaceHolderView past = viewOf(history.getSupportFragmentManager(), PastFragment.class).findViewById(R.id.place_holder);
        await(() -> past.getViewResolverCount() == 5);
        await(() -> {
            past.scrollToPosition(past.getViewResolverCount() - 1);
            return past.getViewResolverCount() > 5;
        });
        assertTrue(backend.received.stream().anyMatch(call -> call.path.endsWith("user/booking/history") && "2".equals(call.params.get("page"))));
        int total = 0;
        for (int i = 0; i < backend.store().getJSONArray("bookings").length(); i++) {
            JSONObject booking = backend.store().getJSONArray("bookings").getJSONObject(i);
            total += booking.getInt("user_id") == 1 && booking.getString("booking_status").compareTo("1005") >= 0 ? 1 : 0;
        }
        int all = total;
        await(() -> {
            past.scrollToPosition(past.getViewResolverCount() - 1);
            return past.getViewResolverCount() == all;
        });

        // a past ride in detail, from its row
        View row = null;
        for (int i = 0; row == null && i < all; i++) {
            View candidate = row(past, i);
            row = candidate != null && StartRun.shows(candidate).contains("[#" + oldest + "]") ? candidate : null;
        }
        row.findViewById(R.id.root).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(oldest, next.getStringExtra("BOOKING_ID"));
        SpecificTripDetailsActivity detail = Robolectric.buildActivity(SpecificTripDetailsActivity.class, next).setup().get();
        String fare = "INR " + backend.ride.find(oldest).getLong("fare");
        await(() -> shows(detail).contains(fare) && shows(detail).contains(driver(oldest).getString("name")));

        // the invoice, mailed to the address the dialog offers
        detail.findViewById(R.id.mail_invoice_btn).performClick();
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "test@gmail.com".equals(backend.ride.find(oldest).optString("invoice_mailed_to")));

        // rating the driver from the detail
        detail.findViewById(R.id.rating_driver_btn).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.findViewById(R.id.submit).performClick();
        await(() -> backend.ride.find(oldest).optDouble("rating") == 5.0);
        // the detail reloads after the rating: the button is looked up again each time
        await(() -> {
            android.widget.TextView rated = detail.findViewById(R.id.rating_driver_btn);
            return rated != null && "Rated".equals(rated.getText().toString());
        });
    }

    @Test
    public void theHomeOrderTabListsTheRides() throws Exception {
        String active = ride();
        backend.ride.accept(active);
        String ended = ride();
        backend.ride.accept(ended);
        backend.ride.end(ended);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_order);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment taxi = orders.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(taxi instanceof TripHistoryTaxiFragment);
        await(() -> viewOf(taxi.getChildFragmentManager(), ActiveFragment.class) != null
                && StartRun.shows(viewOf(taxi.getChildFragmentManager(), ActiveFragment.class)).contains("#" + active));
        await(() -> viewOf(taxi.getChildFragmentManager(), PastFragment.class) != null
                && StartRun.shows(viewOf(taxi.getChildFragmentManager(), PastFragment.class)).contains("#" + ended));
    }

    @Test
    public void chatWithDriver() throws Exception {
        String id = ride();
        backend.ride.accept(id);
        backend.ride.driverSays(id, "I am at the gate");
        TrackingActivity tracking = tracking(id);
        tracking.findViewById(R.id.chat_btn).performClick();
        Intent chatIntent = shadowOf(tracking).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        await(() -> shows(chat).contains("I am at the gate"));
        ((EditText) chat.findViewById(R.id.message_edt)).setText("Coming in 2 minutes");
        chat.findViewById(R.id.send_btn).performClick();
        await(() -> ((EditText) chat.findViewById(R.id.message_edt)).getText().length() == 0);
        assertTrue(shows(chat).contains("Coming in 2 minutes"));
        assertEquals("USER", backend.ride.find(id).getJSONArray("chat").getJSONObject(1).getString("sender"));

        // the conversation stays: opened again, it shows both
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        await(() -> shows(again).contains("I am at the gate") && shows(again).contains("Coming in 2 minutes"));
    }

    @Test
    public void favouriteDrivers() throws Exception {
        String id = ride();
        backend.ride.accept(id);
        backend.ride.end(id);
        FareActivity fare = open(FareActivity.class, id);
        PlaceHolderView rows = fare.findViewById(R.id.placeholder);
        await(() -> rows.getViewResolverCount() == 3);
        row(rows, 2).findViewById(R.id.fav_image_container).performClick();
        await(() -> backend.store().getJSONArray("ride_favourite_drivers").toString().contains("\"driver_id\":\"" + driver(id).getInt("id") + "\""));

        // the ride paid in cash, from the methods the pay button offers
        pay(fare);
        await(fare::isFinishing);
        assertEquals(1, backend.ride.find(id).getInt("payment_status"));

        FavouriteDriverActivity favourites = Robolectric.buildActivity(FavouriteDriverActivity.class,
                new Intent(context, FavouriteDriverActivity.class)).setup().get();
        String name = driver(id).getString("name");
        await(() -> shows(favourites).contains(name));
        assertTrue(shows(favourites).contains(driver(id).getString("phone_number")));

        // removed with the row's menu
        favourites.findViewById(R.id.pop_up_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(context.getString(R.string.delete), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        await(() -> !backend.store().getJSONArray("ride_favourite_drivers").toString().contains("\"driver_id\":\"" + driver(id).getInt("id") + "\""));
        await(() -> !shows(favourites).contains(name));
    }

    @Test
    public void customerSupport() throws Exception {
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class,
                new Intent(context, CustomerSupportActivity.class)).setup().get();
        ((EditText) support.findViewById(R.id.edt_query)).setText("I left my umbrella in the cab");
        support.findViewById(R.id.submit).performClick();
        await(support::isFinishing);
        JSONArray queries = backend.store().getJSONArray("ride_support_queries");
        JSONObject query = queries.getJSONObject(queries.length() - 1);
        assertEquals("I left my umbrella in the cab", query.getString("query"));
        assertEquals("Test User", query.getString("name"));
        assertEquals("test@gmail.com", query.getString("email"));
    }

    /** The taxi drawer lists the seeded rows, one of them without a text colour; each opens the screen it names. */
    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        JSONArray rows = backend.store().getJSONObject("configuration").getJSONArray("navigation_drawer");
        rows.getJSONObject(rows.length() - 1).remove("text_colour");
        NewTaxiHomeActivity taxi = TaxiBookingJobsTest.openTaxiHome();
        PlaceHolderView drawer = taxi.findViewById(R.id.nav_placeholder);
        assertEquals("[Your trips] [Family members] [Favourite drivers] [Rate card] [Support] [Emergency contacts] [About us] ",
                StartRun.shows(drawer));
        Class<?>[] screens = {TripHistoryActivity.class, ChildListActivity.class, FavouriteDriverActivity.class, PriceCardActivity.class,
                CustomerSupportActivity.class, EmergencyContactsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(drawer, i).findViewById(R.id.ll_item).performClick();
            assertEquals(screens[i].getName(), shadowOf(taxi).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The push service delivers the stand-in's newest push about a ride to the app's handler. */
    private static void deliverPush(MyFirebaseMessagingService service) {
        List<String> pushes = backend.ride.pushes;
        service.onMessageReceived(new RemoteMessage.Builder("user@push").addData("body", pushes.get(pushes.size() - 1)).build());
    }

    @Test
    public void ridePushes() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = ride();

        // with no tracking screen open, the driver's acceptance shows a notification that opens it
        backend.ride.accept(id);
        deliverPush(service);
        Notification accepted = shadowOf(notifications).getAllNotifications().get(0);
        Intent opens = shadowOf(accepted.contentIntent).getSavedIntent();
        assertEquals(TrackingActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(id, opens.getStringExtra("BOOKING_ID"));
        notifications.cancelAll();

        // the open tracking screen follows the ride: no notification, the screen reloads
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, opens).setup().get();
        await(() -> shows(tracking).contains("Driver is on the way"));
        backend.ride.arrive(id);
        deliverPush(service);
        await(() -> shows(tracking).contains("Driver has arrived"));
        backend.ride.start(id);
        deliverPush(service);
        await(() -> shows(tracking).contains("Ride started") && shows(tracking).contains("India Gate"));
        assertEquals(View.GONE, tracking.findViewById(R.id.otp_view).getVisibility());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // a chat message marks the chat button and shows a notification that opens the chat
        backend.ride.driverSays(id, "Which gate?");
        deliverPush(service);
        await(() -> tracking.findViewById(R.id.badge_chat_tv).getVisibility() == View.VISIBLE);
        Intent chat = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(driver(id).getString("name"), chat.getStringExtra("DRIVER_NAME"));

        // the ride's end leads to the fare
        backend.ride.end(id);
        deliverPush(service);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(tracking).getNextStartedActivity()) != null
                && next[0].getComponent() != null && FareActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(id, next[0].getStringExtra("BOOKING_ID"));
        assertTrue(tracking.isFinishing());

        // another ride, cancelled by its driver, closes its tracking screen
        String other = ride();
        backend.ride.accept(other);
        TrackingActivity otherTracking = open(TrackingActivity.class, other);
        await(() -> shows(otherTracking).contains("Driver is on the way"));
        backend.ride.driverCancels(other);
        deliverPush(service);
        await(otherTracking::isFinishing);
    }

    @Test
    public void taxiProfileAndRewardPoints() throws Exception {
        com.drarovel.all_in_one.taxi.activities.EditProfileActivity profile = Robolectric.buildActivity(
                com.drarovel.all_in_one.taxi.activities.EditProfileActivity.class,
                new Intent(context, com.drarovel.all_in_one.taxi.activities.EditProfileActivity.class)).setup().get();
        await(() -> backend.received.stream().anyMatch(call -> call.path.endsWith("user/UserDetail")));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // a new name and a photo (the phone number stays the same) picked on the image picker the screen opens
        File picture = File.createTempFile("picture", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ((EditText) profile.findViewById(R.id.first_name_txt)).setText("Asha");
        ((EditText) profile.findViewById(R.id.edt_enter_phone)).setText("987654321");
        profile.findViewById(R.id.iv_profile_pic_upload).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picture.getAbsolutePath()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        ImageView photo = profile.findViewById(R.id.iv_profile_pic_upload);
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        profile.findViewById(R.id.save).performClick();
        JSONObject user = backend.store().getJSONArray("users").getJSONObject(0);
        await(() -> "Asha".equals(user.getString("first_name")) && user.getString("UserProfileImage").contains("profile-1"));
        assertEquals("987654321", user.getString("UserPhone"));
        assertTrue(backend.home.photos.get(user.getString("UserProfileImage")).length > 0);
        int details = (int) backend.received.stream().filter(call -> call.path.endsWith("user/UserDetail")).count();

        // more points than the user has are refused
        redeem(profile, "500");
        await(() -> "You have 200 reward points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, backend.store().getJSONObject("ride_reward_points").getInt("1"));

        redeem(profile, "50");
        await(() -> backend.store().getJSONObject("ride_reward_points").getInt("1") == 150);
        // the profile is loaded again after the points are redeemed
        await(() -> backend.received.stream().filter(call -> call.path.endsWith("user/UserDetail")).count() > details);
    }

    private static void redeem(Activity profile, String points) {
        profile.findViewById(R.id.redeem_reward).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enter_name)).setText(points);
        dialog.findViewById(R.id.btnContinue).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The harmless mistakes the ride screens check. */
    @Test
    public void mistakes() throws Exception {
        // no cancel reason picked: the ride stays booked
        String id = ride();
        backend.ride.accept(id);
        TrackingActivity tracking = tracking(id);
        tracking.findViewById(R.id.cancel_ride).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog reasons = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reasons.isShowing());
        assertEquals("1002", status(id));
        assertFalse(tracking.isFinishing());

        // an empty chat message is not sent
        ChatActivity chat = open(ChatActivity.class, id);
        await(() -> backend.received.stream().anyMatch(call -> call.path.endsWith("user/chat") && id.equals(call.params.get("booking_id"))));
        ((EditText) chat.findViewById(R.id.message_edt)).setText("   ");
        chat.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(backend.received.stream().anyMatch(call -> call.path.endsWith("user/chat/send_message") && id.equals(call.params.get("booking_id"))));

        // an empty query is not sent to support
        int queries = backend.store().getJSONArray("ride_support_queries").length();
        CustomerSupportActivity support = Robolectric.buildActivity(CustomerSupportActivity.class,
                new Intent(context, CustomerSupportActivity.class)).setup().get();
        support.findViewById(R.id.submit).performClick();
        assertEquals(context.getString(R.string.enter_your_query), ((EditText) support.findViewById(R.id.edt_query)).getError().toString());
        assertFalse(support.isFinishing());
        Thread.sleep(300);
        assertEquals(queries, backend.store().getJSONArray("ride_support_queries").length());
    }
}
