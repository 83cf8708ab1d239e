package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The taxi book-now job (C3), in a JVM of its own (the taxi home keeps static state between
 * screens), with the helpers of {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiBookNowJobTest extends BackendTest {

    /**
     * C3: a drop chosen, a vehicle picked and confirmed; the checkout shows the estimate of the
     * seeded rules for the route, the pickup is confirmed, and the status poll finds the nearest
     * free driver of the type: tracking opens for the booking the stand-in keeps.
     */
    @Test
    public void bookNowFindsTheNearestDriverAndOpensTracking() throws Exception {
        NewTaxiHomeActivity home = TaxiBookingJobsTest.openTaxiHome();
        TaxiBookingJobsTest.chooseDrop(home, 28.5562, 77.1000, "Airport");
        TaxiBookingJobsTest.click(home, "Economy", R.id.root_cat);
        TaxiBookingJobsTest.click(home, "Mini", R.id.root);
        home.findViewById(R.id.selected).performClick();
        NewCheckoutActivity checkout = TaxiBookingJobsTest.next(home, NewCheckoutActivity.class);
        TextView estimate = checkout.findViewById(R.id.est_amount_txt);
        TaxiBookingJobsTest.await(() -> estimate.getText().length() > 0);
        // 14.1 km at Mini's rules: 40 + 13.1 km x 10 + 28 min x 1
        assertEquals("₹ 199.67", estimate.getText().toString());
        assertEquals("Cash", ((TextView) checkout.findViewById(R.id.tvPaymentName)).getText().toString());

        checkout.findViewById(R.id.tvConfirm).performClick();
        PickUpLocationActivity pickUp = TaxiBookingJobsTest.next(checkout, PickUpLocationActivity.class);
        pickUp.findViewById(R.id.select_loaction).performClick();
        TaxiBookingJobsTest.await(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent tracking = TaxiBookingJobsTest.awaitStarted(pickUp);
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals(String.valueOf(booking.getInt("id")), tracking.getStringExtra("BOOKING_ID"));
        assertEquals("1002", booking.getString("booking_status"));
        assertEquals(101, booking.getJSONObject("driver").getInt("id"));
        assertEquals("₹ 199.67", booking.getString("estimate_bill"));
        backend.taxi.status(booking.getInt("id"), "1005");
        backend.taxi.booking(booking.getInt("id")).put("payment_status", 1);
    }
}
