package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The taxi ride jobs (section C of the job list: tracking, cancel, fare, history, chat, favourite
 * drivers, support, taxi profile, ride pushes) through the app's own screens against the backend
 * stand-in, which plays the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiRideJobsTest extends BackendTest {

    private Context context;

    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StartRun.signIn(backend);
    }

    /** A ride of the seeded user from Connaught Place to India Gate, as a confirmed booking. */
    private String ride() throws Exception {
        return backend.ride.booking(1, "Connaught Place", 28.6315, 77.2167, "India Gate", 28.6129, 77.2295);
    }

    /** Runs the main looper until the condition holds (or 10 s pass), then asserts it. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static String shows(Activity screen) {
        return StartRun.shows(screen.getWindow().getDecorView());
    }

    private static String status(String bookingId) throws Exception {
        return backend.ride.find(bookingId).getString("booking_status");
    }

    private <T extends Activity> T open(Class<T> screen, String bookingId) {
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("BOOKING_ID", bookingId)).setup().get();
    }

    @Test
    public void trackRide() throws Exception {
        String id = ride();
        backend.ride.accept(id);
        TrackingActivity tracking = open(TrackingActivity.class, id);
        await(() -> shows(tracking).contains("Ravi Kumar"));
        String shown = shows(tracking);
        assertTrue(shown, shown.contains("Driver is on the way") && shown.contains("DL 01 AB 1234")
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

    /** The harmless mistakes the ride screens check. */
    @Test
    public void mistakes() throws Exception {
        // no cancel reason picked: the ride stays booked
        String id = ride();
        backend.ride.accept(id);
        TrackingActivity tracking = open(TrackingActivity.class, id);
        await(() -> shows(tracking).contains("Ravi Kumar"));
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
    }
}
