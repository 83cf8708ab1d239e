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
 * The taxi drop check (C2), in a JVM of its own (the taxi home keeps static state between
 * screens), with the helpers of {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiDropAreaJobTest extends BackendTest {

    /** C2: the drop is checked before the checkout: none chosen, or one outside the area, is refused with its message. */
    @Test
    public void dropMissingOrOutsideTheAreaIsRefused() throws Exception {
        NewTaxiHomeActivity home = TaxiBookingJobsTest.openTaxiHome();
        home.findViewById(R.id.selected).performClick();
        assertEquals(home.getString(R.string.please_enter_drop_location), ShadowToast.getTextOfLatestToast());
        TaxiBookingJobsTest.chooseDrop(home, 28.9500, 77.1000, "Beyond the area");
        TaxiBookingJobsTest.click(home, "Economy", R.id.root_cat);
        TaxiBookingJobsTest.click(home, "Mini", R.id.root);
        home.findViewById(R.id.selected).performClick();
        TaxiBookingJobsTest.await(() -> "Drop location is outside the service area".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Drop location is outside the service area", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
