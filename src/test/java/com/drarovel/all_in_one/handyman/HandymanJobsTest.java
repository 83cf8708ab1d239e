package com.drarovel.all_in_one.handyman;

import static com.drarovel.all_in_one.StartRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.CheckoutHandyManActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManHistoryFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.handyman.handyman_ui.ManProfileActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ProvidersMapActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.taxi.firebase.MyFirebaseMessagingService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.sam.placer.PlaceHolderView;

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


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The handyman jobs (notes/jobs.md section G), from the home screen's handyman segment through
 * the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HandymanJobsTest extends BackendTest {

    /** Runs the main looper, answers included, until the condition holds (or 10 s pass). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The view of this id in the list row that shows the text. */
    static View inRow(View root, String text, int id) {
        return ((View) text(root, text).getParent()).findViewById(id);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The intent each screen built by {@link #next} was started with. */
    static final Map<Activity, Intent> STARTED = new HashMap<>();

    /** The screen the activity started last, built with the intent it started it with. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        STARTED.put(screen, intent);
        return screen;
    }

    /** Hands the result the screen finished with back to the one that started it for it. */
    static void answer(Activity from, Activity screen) throws InterruptedException {
        until(screen::isFinishing);
        shadowOf(from).receiveResult(STARTED.get(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the slot sheet of the screen: tomorrow, its first slot. */
    static void pickSlot(Activity screen) throws InterruptedException {
        GridView slots = screen.findViewById(R.id.gridview_timeslot);
        until(() -> slots.getVisibility() == View.VISIBLE);
        PlaceHolderView days = screen.findViewById(R.id.placeholder_dayslots);
        days.getChildAt(1).findViewById(R.id.parent_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        slots.getOnItemClickListener().onItemClick(slots, null, 0, 0);
    }

    /** In the slot sheet of the screen: booking with no slot chosen keeps the user; tomorrow's first slot, the current place; the checkout. */
    static Activity slotThenCheckout(Activity screen) throws Exception {
        until(() -> ((GridView) screen.findViewById(R.id.gridview_timeslot)).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_book_slot).performClick();
        assertEquals(screen.getString(R.string.please_select_time), toast());
        pickSlot(screen);
        screen.findViewById(R.id.btn_book_slot).performClick();
        return addressThenCheckout(screen);
    }

    /** Chooses the device's current place in the address screen the activity started; returns the checkout. */
    static Activity addressThenCheckout(Activity from) throws Exception {
        Activity search = next(from);
        assertTrue(search instanceof SearchLocationActivity);
        Address place = new Address(Locale.US);
        place.setAddressLine(0, "Connaught Place, New Delhi");
        Field geocoder = SearchLocationActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(search)).setFromLocation(List.of(place));
        search.findViewById(R.id.llout_current_location).performClick();
        answer(from, search);
        return next(from);
    }

    /**
     * Each test starts as a new run of the app: an empty handyman cart, no home fragment, chosen
     * provider or handyman client kept from an earlier test (the app keeps them for the process);
     * the segment priced by its card and no favourite provider.
     */
    @Before
    public void newRun() throws Exception {
        backend.store().getJSONObject("handyman_segment").put("price_card_owner", 1);
        backend.store().put("handyman_favourites", new JSONArray());
        new DataBaseStore(RuntimeEnvironment.getApplication(), "HANDYMAN").deleteAllDataOfService();
        MultiHomeFragment.frag = null;
        ProfileListAdminPricingActivity.selected_provider_id = 0;
        ApiClientHandyMan.instance = null;
    }

    /** Signs the seeded user in, follows the splash home and opens the handyman segment there. */
    static Activity openHandyman() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        assertNotNull(StartRun.shows(root(home)), text(root(home), "Handyman"));
        inRow(root(home), "Handyman", R.id.lyt_sericeList).performClick();
        until(() -> text(root(home), "Fan repair") != null);
        return home;
    }

    /** G1: the segment's services with their prices; quantities are kept in the slug's cart. */
    @Test
    public void servicesAreListedAndQuantitiesKept() throws Exception {
        Activity home = openHandyman();

        View proceed = root(home).findViewById(R.id.btn_proceed);
        String shown = StartRun.shows(root(home));
        assertTrue(shown, shown.contains("[Tap fitting]") && shown.contains("[INR 200.0]"));
        assertEquals("INR 100.00", ((TextView) root(home).findViewById(R.id.minimum_amount)).getText().toString());
        // no service selected: nothing to proceed with
        assertEquals(View.GONE, proceed.getVisibility());

        inRow(root(home), "Fan repair", R.id.add_bluebtn).performClick();
        inRow(root(home), "Fan repair", R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) inRow(root(home), "Fan repair", R.id.item_count_text)).getText().toString());
        assertEquals("2", ((TextView) root(home).findViewById(R.id.total_count_text)).getText().toString());
        assertEquals(2, new DataBaseStore(home, "HANDYMAN").getServiceTableCountById(1));

        proceed.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileListAdminPricingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, new JSONArray(next.getStringExtra("selected_services")).length());
    }

    /** With the segment priced by each provider: Fan repair checked at home, its providers' list. */
    static Activity providerPricing() throws Exception {
        backend.store().getJSONObject("handyman_segment").put("price_card_owner", 2);
        Activity home = openHandyman();
        inRow(root(home), "Fan repair", R.id.checkbox_service).performClick();
        root(home).findViewById(R.id.btn_proceed).performClick();
        Activity providers = next(home);
        until(() -> text(root(providers), "Asha Verma") != null && text(root(providers), "Ravi Kumar") != null);
        return providers;
    }

    /** In the sort sheet of the providers' list: the sort of this name applied; the list once it shows first before second. */
    static String sort(FragmentActivity providers, int sort, String first, String second) throws InterruptedException {
        providers.findViewById(R.id.nearby_lout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) providers.getSupportFragmentManager().findFragmentByTag("sometag")).getDialog()
                .getWindow().getDecorView();
        inRow(sheet, providers.getString(sort), R.id.parent_item).performClick();
        sheet.findViewById(R.id.btn_apply_Sort).performClick();
        until(() -> StartRun.shows(root(providers)).indexOf("[" + first + "]") < StartRun.shows(root(providers)).indexOf("[" + second + "]")
                && text(root(providers), first) != null);
        return StartRun.shows(root(providers));
    }

    /** G2, provider pricing: the providers of the checked service, nearest first, then as sorted; their markers on the map. */
    @Test
    public void providerPricingListsSortsAndMapsProviders() throws Exception {
        FragmentActivity providers = (FragmentActivity) providerPricing();
        String shown = StartRun.shows(root(providers));
        assertTrue(shown, shown.indexOf("[Ravi Kumar]") < shown.indexOf("[Asha Verma]"));
        assertTrue(shown, shown.contains("[3.4 km]"));

        shown = sort(providers, R.string.popularity, "Asha Verma", "Ravi Kumar");
        assertTrue(shown, shown.indexOf("[Asha Verma]") < shown.indexOf("[Ravi Kumar]"));
        // by the price of the service checked: Ravi asks 140 for it, Asha 170 (though she asks 70 for another)
        shown = sort(providers, R.string.prices_low_to_high, "Ravi Kumar", "Asha Verma");
        assertTrue(shown, shown.indexOf("[Ravi Kumar]") < shown.indexOf("[Asha Verma]"));

        providers.findViewById(R.id.open_map_btn).performClick();
        FragmentActivity map = (FragmentActivity) next(providers);
        assertTrue(map instanceof ProvidersMapActivity);
        GoogleMap[] shownMap = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> shownMap[0] = ready);
        until(() -> shownMap[0] != null && shownMap[0].getMarkers().size() == 2);
        assertEquals(2, shownMap[0].getMarkers().size());
    }

    /** G3: a provider's profile, made a favourite, a service of theirs and a slot chosen. */
    @Test
    public void providerProfileFavouriteAndSlot() throws Exception {
        Activity providers = providerPricing();
        inRow(root(providers), "Ravi Kumar", R.id.parent_item).performClick();
        Activity profile = next(providers);
        assertTrue(profile instanceof ManProfileActivity);
        until(() -> text(root(profile), "Fan repair") != null);
        String shown = StartRun.shows(root(profile));
        assertTrue(shown, shown.contains("[INR 140.0]") && shown.contains("[Quick and tidy]") && shown.contains("[42]"));

        profile.findViewById(R.id.favorite_btn).performClick();
        until(() -> backend.store().optJSONArray("handyman_favourites").length() > 0);
        assertEquals(31, backend.store().getJSONArray("handyman_favourites").getJSONObject(0).getInt("driver_id"));

        inRow(root(profile), "Fan repair", R.id.add_bluebtn).performClick();
        profile.findViewById(R.id.btn_proceed).performClick();
        Activity checkout = slotThenCheckout(profile);
        assertTrue(checkout instanceof CheckoutHandyManActivity);
        assertEquals("Ravi Kumar", ((TextView) checkout.findViewById(R.id.provider_name_text)).getText().toString());
    }

    /** Adds one of the first service at home and opens the segment's admin pricing providers. */
    static Activity adminProviders(Activity home) throws Exception {
        inRow(root(home), "Fan repair", R.id.add_bluebtn).performClick();
        root(home).findViewById(R.id.btn_proceed).performClick();
        Activity providers = next(home);
        assertTrue(providers instanceof ProfileListAdminPricingActivity);
        until(() -> text(root(providers), "Ravi Kumar") != null);
        return providers;
    }

    /** From the providers: Ravi Kumar selected, tomorrow's first slot, the current place; the checkout. */
    static Activity checkoutWithRavi(Activity providers) throws Exception {
        ((View) text(root(providers), "Ravi Kumar").getParent().getParent()).findViewById(R.id.btn_select).performClick();
        pickSlot(providers);
        providers.findViewById(R.id.btn_book_slot).performClick();
        return addressThenCheckout(providers);
    }

    /** In the payment modes the screen started: cash chosen, handed back. */
    static void cash(Activity from) throws Exception {
        Activity modes = next(from);
        until(() -> text(root(modes), "Cash") != null);
        inRow(root(modes), "Cash", R.id.parent_item).performClick();
        answer(from, modes);
    }

    /** At the checkout: cash chosen and the booking confirmed. */
    static void payCashAndConfirm(Activity checkout) throws Exception {
        checkout.findViewById(R.id.payment_lout).performClick();
        cash(checkout);
        checkout.findViewById(R.id.btn_confirm).performClick();
        until(checkout::isFinishing);
    }

    /** The booking the stand-in made last. */
    static JSONObject lastOrder() throws Exception {
        JSONArray orders = backend.store().getJSONArray("handyman_orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    /** A booking of Ravi Kumar's, paid in cash, made from home; its id. */
    static int book(Activity home) throws Exception {
        payCashAndConfirm(checkoutWithRavi(adminProviders(home)));
        return lastOrder().getInt("id");
    }

    /** The booking's detail, opened with the intent its history row builds. */
    static Activity detail(Activity home, int id) {
        return Robolectric.buildActivity(HandyManSpecificTripDetails.class, new Intent(home, HandyManSpecificTripDetails.class)
                .putExtra("order_id", id).putExtra("segment_id", 5).putExtra("slug", "HANDYMAN")
                .putExtra("lat", 28.6315).putExtra("lng", 77.2167)).setup().get();
    }

    /** G2, admin pricing: automatic assignment, a day and slot chosen in the sheet, to the checkout. */
    @Test
    public void adminPricingAssignsAutomaticallyWithSlot() throws Exception {
        Activity providers = adminProviders(openHandyman());
        providers.findViewById(R.id.btn_auto_assign).performClick();
        Activity checkout = slotThenCheckout(providers);
        assertTrue(checkout instanceof CheckoutHandyManActivity);
        String shown = StartRun.shows(root(checkout));
        assertTrue(shown, shown.contains("09:00 - 11:00]") && shown.contains("[Connaught Place, New Delhi]")
                && shown.contains("[Fan repair]") && !shown.contains("Ravi Kumar"));
    }

    /** G4: a provider's slot, the address, a promo and cash at the checkout; the booking confirmed and kept. */
    @Test
    public void bookingIsConfirmedWithPromoAndCash() throws Exception {
        Activity checkout = checkoutWithRavi(adminProviders(openHandyman()));
        assertEquals("Ravi Kumar", ((TextView) checkout.findViewById(R.id.provider_name_text)).getText().toString());

        checkout.findViewById(R.id.promo_lout).performClick();
        Activity promo = next(checkout);
        EditText code = promo.findViewById(R.id.edt_enter_promo);
        code.setText("NOPE");
        promo.findViewById(R.id.btn_apply_promo).performClick();
        until(() -> "Invalid promo code".equals(toast()));
        assertEquals("Invalid promo code", toast());
        code.setText("FIX10");
        promo.findViewById(R.id.btn_apply_promo).performClick();
        answer(checkout, promo);
        String shown = StartRun.shows(root(checkout));
        assertTrue(shown, shown.contains("[150.00]") && shown.contains("[15.00]") && shown.contains("[135.00]"));

        // no payment method yet
        checkout.findViewById(R.id.btn_confirm).performClick();
        assertEquals(checkout.getString(R.string.Please_select_payment_option), toast());
        payCashAndConfirm(checkout);

        assertEquals("Your booking is confirmed", toast());
        JSONObject order = lastOrder();
        assertEquals(31, order.getInt("driver_id"));
        assertEquals(135, order.getDouble("final_amount"), 0.001);
        assertEquals("FIX10", order.getString("promo_code"));
        assertEquals("Cash", order.getString("payment_method"));
        assertEquals("09:00 - 11:00", order.getString("slot_time_text"));
        assertEquals(0, new DataBaseStore(checkout, "HANDYMAN").getNumberOfServices());
    }

    /** G4, online: the online method opens the configured gateway's screen, which answers unpaid; no method is kept. */
    @Test
    public void onlinePaymentGatewayAnswersUnpaid() throws Exception {
        JSONArray options = backend.store().getJSONObject("configuration").getJSONArray("paymentOption");
        options.put(new JSONObject().put("id", 7).put("name", "Sampay").put("slug", "SAMPAY")
                .put("params_arr", new JSONObject().put("api_public_key", "").put("payment_redirect_url", "")));
        Activity home;
        try {
            home = openHandyman();
        } finally {
            options.remove(options.length() - 1);
        }
        Activity checkout = checkoutWithRavi(adminProviders(home));
        checkout.findViewById(R.id.payment_lout).performClick();
        Activity modes = next(checkout);
        until(() -> text(root(modes), "Online") != null);
        inRow(root(modes), "Online", R.id.parent_item).performClick();
        AlertDialog gateways = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter names = gateways.getListView().getAdapter();
        int sampay = 0;
        while (!"Sampay".equals(names.getItem(sampay))) {
            sampay++;
        }
        shadowOf(gateways).clickOnItem(sampay);
        Activity gateway = next(modes);
        assertTrue(gateway instanceof SampayActivity);
        WebView page = gateway.findViewById(R.id.webviewx);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        // the provider's page returns to the app, nothing paid
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl() + "&response=true", null);
        answer(modes, gateway);
        assertTrue(modes.isFinishing());
        assertEquals("Something went wrong please try again later ", toast());
        answer(checkout, modes);
        checkout.findViewById(R.id.btn_confirm).performClick();
        assertEquals(checkout.getString(R.string.Please_select_payment_option), toast());
    }

    /** G5: a booking's detail, opened from the OTP's push, shows the OTP once the provider is on the way; cancelled with a reason. */
    @Test
    public void bookingDetailShowsOtpAndCancels() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        backend.handyman.advance(id, 4);
        Activity detail = Robolectric.buildActivity(HandyManSpecificTripDetails.class, pushed(service)).setup().get();
        String otp = lastOrder().getString("order_otp");
        until(() -> text(root(detail), otp) != null);
        String shown = StartRun.shows(root(detail));
        assertTrue(shown, shown.contains("[On the way]") && shown.contains("[INR 150.00]"));

        detail.findViewById(R.id.cancel_lout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter() != null);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Provider is late", reasons.getListView().getAdapter().getItem(1));
        shadowOf(reasons).clickOnItem(1);
        until(detail::isFinishing);
        assertEquals(2, lastOrder().getInt("status"));
        assertEquals(52, lastOrder().getInt("cancel_reason_id"));
    }

    /** Scrolls the detail's payment summary to its last row. */
    static void summaryEnd(Activity detail) {
        PlaceHolderView summary = detail.findViewById(R.id.placeholder_payment_summary);
        summary.scrollToPosition(summary.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** G5, pay: once the job is done its detail offers to pay what is pending; paid in cash, the rating follows. */
    @Test
    public void pendingAmountIsPaidFromTheDetail() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        backend.handyman.advance(id, 7);
        Activity detail = detail(home, id);
        View pay = detail.findViewById(R.id.llout_pay);
        until(() -> pay.getVisibility() == View.VISIBLE);
        // the card to rate the provider comes once nothing is left to pay
        assertNull(text(root(detail), "Ravi Kumar"));

        pay.performClick();
        cash(detail);
        until(() -> pay.getVisibility() == View.GONE);
        assertEquals("Payment done", toast());
        assertTrue(lastOrder().getBoolean("paid"));
        summaryEnd(detail);
        assertNotNull(text(root(detail), "Ravi Kumar"));
    }

    /** G5, rating: a done and paid booking's provider rated from its detail; the rating is kept and the card goes. */
    @Test
    public void providerIsRatedAfterTheJob() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        backend.handyman.advance(id, 7);
        // the provider took the cash
        lastOrder().put("paid", true);
        Activity detail = detail(home, id);
        until(() -> text(root(detail), detail.getString(R.string.job_completed)) != null);
        summaryEnd(detail);
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) detail.findViewById(R.id.edittext)).setText("On time");
        detail.findViewById(R.id.submit).performClick();
        until(() -> detail.findViewById(R.id.ratingBar) == null);
        assertEquals("4.0", lastOrder().getString("rating"));
        assertEquals("On time", lastOrder().getString("comment"));
        assertTrue(lastOrder().getBoolean("is_rated"));
    }

    /** The push service delivers the stand-in's newest push about a booking; the intent its notification opens. */
    static Intent pushed(MyFirebaseMessagingService service) {
        List<String> pushes = backend.handyman.pushes;
        service.onMessageReceived(new RemoteMessage.Builder("user@push").addData("body", pushes.get(pushes.size() - 1)).build());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
    }

    /** G5, pushes: the OTP's notification opens the booking's detail; the open detail reloads on the pending payment's. */
    @Test
    public void otpAndPendingPaymentPushesOpenAndReloadTheDetail() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        backend.handyman.advance(id, 4);
        Intent opens = pushed(service);
        Activity detail = Robolectric.buildActivity(HandyManSpecificTripDetails.class, opens).setup().get();
        String otp = lastOrder().getString("order_otp");
        until(() -> text(root(detail), otp) != null);

        backend.handyman.advance(id, 7);
        assertEquals(id, pushed(service).getIntExtra("order_id", 0));
        until(() -> detail.findViewById(R.id.llout_pay).getVisibility() == View.VISIBLE);
        assertNotNull(text(root(detail), detail.getString(R.string.job_completed)));
        assertNull(text(root(detail), otp));
    }

    /** G5, pushes: a push about another booking of the user's leaves the open detail on its own booking. */
    @Test
    public void anotherBookingsPushKeepsTheDetailOnItsBooking() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        backend.handyman.advance(id, 4);
        Activity detail = Robolectric.buildActivity(HandyManSpecificTripDetails.class, pushed(service)).setup().get();
        String otp = lastOrder().getString("order_otp");
        until(() -> text(root(detail), otp) != null);

        // a second booking of the user's gets its OTP
        backend.store().getJSONArray("handyman_orders").put(new JSONObject(lastOrder().toString()).put("id", id + 1));
        backend.handyman.advance(id + 1, 4);
        String other = lastOrder().getString("order_otp");
        pushed(service);
        until(() -> text(root(detail), other) != null);
        assertNotNull(text(root(detail), otp));
        assertNull(text(root(detail), other));
    }

    /** G6: the booking in the handyman history's ongoing tab with its status; its row opens its detail. */
    @Test
    public void historyListsTheBookingAndOpensItsDetail() throws Exception {
        Activity home = openHandyman();
        int id = book(home);
        Bundle arguments = new Bundle();
        arguments.putInt("segment_id", 5);
        arguments.putDouble("lat", 28.6315);
        arguments.putDouble("lng", 77.2167);
        arguments.putString("segment_type", "HANDYMAN");
        HandyManHistoryFragment history = new HandyManHistoryFragment();
        history.setArguments(arguments);
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(android.R.id.content, history).commitNow();
        until(() -> text(history.getView(), "#" + id) != null);
        assertEquals("Booking placed", ((TextView) inRow(history.getView(), "#" + id, R.id.order_status_text)).getText().toString());

        inRow(history.getView(), "#" + id, R.id.parent_item).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HandyManSpecificTripDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("order_id", 0));
    }
}
