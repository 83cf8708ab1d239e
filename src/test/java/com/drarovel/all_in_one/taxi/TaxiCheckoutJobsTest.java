package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.SaveFavoriteAddress;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/**
 * The jobs of the taxi checkout (promo, payment method, favourite driver), from the checkout the
 * taxi home opens (with the "hashMap" extra it builds), with the helpers of {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiCheckoutJobsTest extends BackendTest {

    /**
     * C7: an unknown code is refused on the coupon screen with the stand-in's message (an empty
     * one is not sent); the seeded code lowers the estimate and the old one shows beside it.
     */
    @Test
    public void promoLowersTheEstimateAndAnUnknownCodeIsRefused() throws Exception {
        NewCheckoutActivity checkout = openCheckout();
        CouponActivity coupon = applyPromo(checkout, R.id.rl_apply_coupon, "NOSUCH");
        assertEquals("Invalid promo code", ((TextView) coupon.findViewById(R.id.tv_coupon_invalid)).getText().toString());
        assertFalse(coupon.isFinishing());
        int calls = backend.received.size();
        ((EditText) coupon.findViewById(R.id.editTextcc)).setText("");
        coupon.findViewById(R.id.apply_btn).performClick();
        TaxiBookingJobsTest.idle();
        assertEquals(calls, backend.received.size());

        Intent started = applyPromo(checkout, R.id.rl_apply_coupon, "SAVE20").getIntent();
        // 20% off the fare of 199.67
        assertEquals("₹ 159.74", ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().toString());
        TextView before = checkout.findViewById(R.id.est_cut_amount_txt);
        assertEquals(View.VISIBLE, before.getVisibility());
        assertEquals("₹ 199.67", before.getText().toString());
        assertEquals("SAVE20", held(started.getStringExtra("CHECKOUT_ID")).getString("promo_code"));
    }

    /** C8: the methods of the checkout are listed; the one tapped is kept by the stand-in and shows on the checkout. */
    @Test
    public void chosenPaymentMethodShowsOnTheCheckout() throws Exception {
        NewCheckoutActivity checkout = openCheckout();
        TextView method = checkout.findViewById(R.id.tvPaymentName);
        assertEquals("Cash", method.getText().toString());
        checkout.findViewById(R.id.rl_paymentOptions).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(checkout);
        assertEquals(PaymentOptions.class.getName(), started.getComponent().getClassName());
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, started).setup().get();
        TaxiBookingJobsTest.click(options, "Wallet", R.id.llOption);
        TaxiBookingJobsTest.await(options::isFinishing);
        shadowOf(checkout).receiveResult(started, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals("Wallet", method.getText().toString());
        assertEquals(3, held(started.getStringExtra("CHECKOUT_ID")).getInt("payment_method_id"));
    }

    /**
     * C9: the checkout lists the user's favourite drivers of its vehicle type; the one picked is
     * sent with the booking and is given it, though another driver is nearer.
     */
    @Test
    public void bookingGoesToThePickedFavouriteDriver() throws Exception {
        // a second Mini driver, farther than Ravi Kumar; the user made him and the Sedan's driver favourites after rides
        JSONArray drivers = backend.store().getJSONArray("drivers");
        drivers.put(new JSONObject(drivers.getJSONObject(0).toString()).put("id", 104)
                .put("first_name", "Vijay").put("last_name", "Sharma").put("phone_number", "+919800000104").put("latitude", 28.6800));
        for (int id : new int[]{102, 104}) {
            backend.store().getJSONArray("ride_favourite_drivers").put(new JSONObject().put("user_id", 1).put("driver_id", String.valueOf(id)));
        }
        NewCheckoutActivity checkout = openCheckout();
        checkout.findViewById(R.id.fav_driver).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(checkout);
        assertEquals(CheckOutFavDriver.class.getName(), started.getComponent().getClassName());
        CheckOutFavDriver favourites = Robolectric.buildActivity(CheckOutFavDriver.class, started).setup().get();
        TaxiBookingJobsTest.click(favourites, "Vijay Sharma", R.id.ll_book);
        assertEquals("[Vijay Sharma] [+919800000104] ", StartRun.shows(favourites.findViewById(R.id.placeholder)));
        shadowOf(checkout).receiveResult(started, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());

        PickUpLocationActivity pickUp = TaxiBookingJobsTest.next(checkout, PickUpLocationActivity.class);
        pickUp.findViewById(R.id.select_loaction).performClick();
        TaxiBookingJobsTest.await(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        assertEquals("104", booking.getString("fav_driver_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(TrackingActivity.class.getName(), TaxiBookingJobsTest.awaitStarted(pickUp).getComponent().getClassName());
        assertEquals(104, booking.getJSONObject("driver").getInt("id"));
    }

    /**
     * C4 (and C7's removal): the old checkout, opened with the checkout answer the category home
     * passes it; the seeded promo lowers its estimate, a tap on the promo removes it and restores
     * the price, and confirming books the ride at that price.
     */
    @Test
    public void oldCheckoutRemovesThePromoAndConfirms() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        HashMap<String, String> data = new HashMap<>();
        data.put("service_type", "1");
        data.put("vehicle_type", "1");
        data.put("area", "1");
        data.put("pick_up_location", "Connaught Place");
        data.put("pickup_latitude", "28.6315");
        data.put("pickup_longitude", "77.2167");
        data.put("number_of_rider", "1");
        data.put("service_package_id", "");
        data.put("drop_location", DROPS);
        data.put("total_drop_location", "1");
        data.put("booking_type", "1");
        data.put("segment_id", "1");
        String[] answer = new String[1];
        new ApiManagerNew(new ApiManagerNew.APIFETCHER() {
            public void onFetchComplete(Object response, String tag) {
                answer[0] = "" + response;
            }

            public void onFetchResultZero(String message, String tag) {
            }

            public void onAPIRunningState(int stage, String tag) {
            }
        }, RuntimeEnvironment.getApplication())._post(API_S.Tags.CHECK_OUT_RIDE_NOW, API_S.Endpoints.CHECK_OUT, data,
                new SessionManager(RuntimeEnvironment.getApplication()));
        TaxiBookingJobsTest.await(() -> answer[0] != null);
        CheckOutActivity old = Robolectric.buildActivity(CheckOutActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckOutActivity.class).putExtra("SCRIPT", answer[0]).putExtra("NAVIGATION", "1")).setup().get();
        TextView estimate = old.findViewById(R.id.est_amount_txt);
        TextView promo = old.findViewById(R.id.promo_code);
        assertEquals("₹ 199.67", estimate.getText().toString());

        Intent started = applyPromo(old, R.id.ll_coupon, "SAVE20").getIntent();
        assertEquals("₹ 159.74", estimate.getText().toString());
        assertEquals("SAVE20", promo.getText().toString());

        old.findViewById(R.id.ll_coupon).performClick();
        TaxiBookingJobsTest.await(() -> promo.getVisibility() == View.GONE);
        assertEquals("₹ 199.67", estimate.getText().toString());
        assertEquals("", held(started.getStringExtra("CHECKOUT_ID")).getString("promo_code"));

        int bookings = backend.store().getJSONArray("bookings").length();
        old.findViewById(R.id.confirm_txt).performClick();
        // the configuration asks for a note to the driver first
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.note_edittext)).setText("Gate 2 ");
        note.findViewById(R.id.notedone_tv).performClick();
        TaxiBookingJobsTest.await(() -> backend.store().optJSONArray("bookings").length() > bookings);
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        assertEquals("1001", booking.getString("booking_status"));
        assertEquals("₹ 199.67", booking.getString("estimate_bill"));
        assertEquals("Gate 2", booking.getString("additional_notes"));
    }

    /**
     * C18 and C2: from the saved places the address screen opens, the add row's screen saves the
     * pickup as work (none refused there), and it is listed; picked from the saved places it is
     * given back as the drop; deleted from the address screen's saved places, it is gone.
     */
    @Test
    public void savedPlaceIsListedPickedAsDropAndDeleted() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        Application app = RuntimeEnvironment.getApplication();
        SaveFavoriteAddress none = Robolectric.buildActivity(SaveFavoriteAddress.class, new Intent(app, SaveFavoriteAddress.class)
                .putExtra("ADDRESS", "").putExtra("LAT", "").putExtra("LNG", "")).setup().get();
        none.findViewById(R.id.btnSave).performClick();
        assertEquals(app.getString(R.string.please_select_add), ShadowToast.getTextOfLatestToast());

        // the address screen as the taxi home opens it, at the pickup on the map
        Intent opened = new Intent(app, SetAddressActivity.class).putExtra("LAT", "28.495").putExtra("LNG", "77.0895")
                .putExtra("PICKUP", "Cyber City");
        SetAddressActivity address = Robolectric.buildActivity(SetAddressActivity.class, opened).setup().get();
        address.findViewById(R.id.llSavedAddress).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(address);
        ViewListSavedAddress adding = Robolectric.buildActivity(ViewListSavedAddress.class, started).setup().get();
        adding.findViewById(R.id.llAddSavedPlace).performClick();
        SaveFavoriteAddress save = TaxiBookingJobsTest.next(adding, SaveFavoriteAddress.class);
        save.findViewById(R.id.work).performClick();
        save.findViewById(R.id.btnSave).performClick();
        ViewListSavedAddress saved = TaxiBookingJobsTest.next(save, ViewListSavedAddress.class);
        TaxiBookingJobsTest.await(() -> StartRun.shows(saved.findViewById(R.id.placeHolderView)).length() > 0);
        assertEquals("[Work] [Cyber City] [Drop location] ", StartRun.shows(saved.findViewById(R.id.placeHolderView)));
        JSONObject place = backend.store().getJSONArray("taxi_favourite_locations").getJSONObject(0);
        assertEquals(2, place.getInt("category"));

        address.findViewById(R.id.llSavedAddress).performClick();
        started = TaxiBookingJobsTest.awaitStarted(address);
        ViewListSavedAddress list = Robolectric.buildActivity(ViewListSavedAddress.class, started).setup().get();
        TaxiBookingJobsTest.click(list, "Cyber City", R.id.main_address_layout);
        shadowOf(address).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        address.findViewById(R.id.btnDone).performClick();
        JSONObject drop = new JSONArray(shadowOf(address).getResultIntent().getStringExtra("jsonArray")).getJSONObject(0);
        assertEquals("Cyber City 28.495 77.0895", drop.getString("drop_location") + " " + drop.getString("drop_latitude")
                + " " + drop.getString("drop_longitude"));

        SetAddressActivity again = Robolectric.buildActivity(SetAddressActivity.class, opened).setup().get();
        TaxiBookingJobsTest.click(again, "Cyber City", R.id.delete_favorite_location);
        TaxiBookingJobsTest.await(() -> StartRun.shows(again.findViewById(R.id.placeholder)).isEmpty());
        assertEquals("", StartRun.shows(again.findViewById(R.id.placeholder)));
        assertEquals(0, backend.store().getJSONArray("taxi_favourite_locations").length());
    }

    /**
     * C19: the older place picker, as the old tracking screen opens it for a new destination,
     * lists the recent searches the device keeps; the one tapped is given back with its point.
     */
    @Test
    public void olderPickerGivesBackARecentSearch() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        // a place picked from a search earlier, kept as the searches keep it
        MyApplication.addToDataBase("India Gate", "Rajpath, New Delhi", "28.6129", "77.2295", "28.6129", "5");
        PlacePickerOldTaxiDesign picker = Robolectric.buildActivity(PlacePickerOldTaxiDesign.class,
                new Intent(RuntimeEnvironment.getApplication(), PlacePickerOldTaxiDesign.class)
                        .putExtra("LATITUDE", "").putExtra("LONGITUDE", "")).setup().get();
        TaxiBookingJobsTest.click(picker, "India Gate", R.id.root);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("Rajpath, New Delhi 28.6129 77.2295", picked.getStringExtra("ADDRESS_NAME") + " "
                + picked.getStringExtra("LATITUDE") + " " + picked.getStringExtra("LONGITUDE"));
    }

    // ---- helpers

    /** The drop the address screen gives back for the airport. */
    static final String DROPS = "[{\"stop\":\"0\",\"drop_latitude\":28.5562,\"drop_longitude\":77.1,"
            + "\"drop_location\":\"Airport\",\"status\":\"1\"}]";

    /** The checkout of the id as the stand-in holds it. */
    static JSONObject held(String id) throws Exception {
        JSONArray checkouts = backend.store().getJSONArray("taxi_checkouts");
        for (int i = 0; i < checkouts.length(); i++) {
            if (id.equals(String.valueOf(checkouts.getJSONObject(i).getInt("id")))) {
                return checkouts.getJSONObject(i);
            }
        }
        throw new AssertionError("no checkout " + id);
    }

    /**
     * Opens the coupon screen from the checkout's view and applies the code there; once it closes,
     * the checkout gets what it gives back. Returns the coupon screen, answered.
     */
    static CouponActivity applyPromo(Activity checkout, int view, String code) throws Exception {
        checkout.findViewById(view).performClick();
        CouponActivity coupon = TaxiBookingJobsTest.next(checkout, CouponActivity.class);
        TextView invalid = coupon.findViewById(R.id.tv_coupon_invalid);
        ((EditText) coupon.findViewById(R.id.editTextcc)).setText(code);
        coupon.findViewById(R.id.apply_btn).performClick();
        TaxiBookingJobsTest.await(() -> coupon.isFinishing() || invalid.length() > 0);
        if (coupon.isFinishing()) {
            shadowOf(checkout).receiveResult(coupon.getIntent(), shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        }
        return coupon;
    }

    /**
     * Signs in, follows the start to home (the app's configuration) and opens the checkout as the
     * taxi home does for a Mini from the device's place to the airport; returns it with its estimate.
     */
    static NewCheckoutActivity openCheckout() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        HashMap<String, String> map = new HashMap<>();
        map.put("SERVICE_VEHICLE_ID", "1");
        map.put("SELECTED_SERVICE_ID", "1");
        map.put("VEHICLE_NAME", "Mini");
        map.put("VEHICLE_ETA", "1 min");
        map.put("VEHICLE_ESTIMATE_FARE", "₹ 199.67");
        map.put("VEHICLE_IMAGE", "");
        map.put("estimateTimeOfVehicle", "1 min");
        map.put("SELECTED_AREA_ID", "1");
        map.put("PICK_LAT", "28.6315");
        map.put("PICK_LNG", "77.2167");
        map.put("PICKUP_ADDRESS", "Connaught Place");
        map.put("DROP_OFF", "28 min");
        map.put("JSON_ARRAY", DROPS);
        NewCheckoutActivity checkout = Robolectric.buildActivity(NewCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCheckoutActivity.class).putExtra("hashMap", map)).setup().get();
        TextView estimate = checkout.findViewById(R.id.est_amount_txt);
        TaxiBookingJobsTest.await(() -> estimate.length() > 0);
        assertEquals("₹ 199.67", estimate.getText().toString());
        return checkout;
    }
}
