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
 * The taxi booking that no driver takes (C3), in a JVM of its own (the taxi home keeps static state between
 * screens), with the helpers of {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiAutocancelJobTest extends BackendTest {

    /** C3: no driver of the type free in the minute: the booking is cancelled and the screen closes. */
    @Test
    public void noDriverInTimeCancelsTheBooking() throws Exception {
        NewTaxiHomeActivity home = TaxiBookingJobsTest.openTaxiHome();
        TaxiBookingJobsTest.chooseDrop(home, 28.5562, 77.1000, "Airport");
        TaxiBookingJobsTest.click(home, "Premium", R.id.root_cat);
        TaxiBookingJobsTest.click(home, "Luxury", R.id.root);
        home.findViewById(R.id.selected).performClick();
        NewCheckoutActivity checkout = TaxiBookingJobsTest.next(home, NewCheckoutActivity.class);
        TaxiBookingJobsTest.await(() -> ((TextView) checkout.findViewById(R.id.est_amount_txt)).getText().length() > 0);
        checkout.findViewById(R.id.tvConfirm).performClick();
        PickUpLocationActivity pickUp = TaxiBookingJobsTest.next(checkout, PickUpLocationActivity.class);
        backend.taxi.online(103, false);
        try {
            pickUp.findViewById(R.id.select_loaction).performClick();
            TaxiBookingJobsTest.await(() -> pickUp.findViewById(R.id.rlLoadingRequest).getVisibility() == View.VISIBLE);
            for (int second = 0; second < 61; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TaxiBookingJobsTest.await(() -> false, 2);
            }
            TaxiBookingJobsTest.await(pickUp::isFinishing);
        } finally {
            backend.taxi.online(103, true);
        }
        assertTrue(pickUp.isFinishing());
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        assertEquals("1016", booking.getString("booking_status"));
        assertTrue(!booking.has("driver"));
    }
}
