package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The taxi home of the design without vehicle categories (C1b), which the home screen's TAXI
 * segment opens when the category module is off, in a JVM of its own, with the helpers of
 * {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiHomeDesignsJobTest extends BackendTest {

    /**
     * C1b: the pickup is taken from the device, and the vehicles there are listed; with a drop
     * chosen, the services of the area are the pager's pages: the vehicles of the ride by the
     * meter with their minutes away and fares, and the rental packages with their vehicles'
     * package prices.
     */
    @Test
    public void homeWithoutCategoriesShowsServicesVehiclesAndPackages() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(screens.get(screens.size() - 1), MainActivity.class)).setup().get();
        View sheet = home.findViewById(R.id.placeHolderBottomSheet);
        TextView pickup = home.findViewById(R.id.pick_address_txt);
        TaxiBookingJobsTest.await(() -> StartRun.shows(sheet).contains("Mini") && pickup.length() > 0);
        // the pickup is the device's place, by its address; its vehicles are listed, with the minutes away
        assertEquals("Connaught Place, New Delhi, Delhi 110001, India", pickup.getText().toString());
        assertTrue(StartRun.shows(sheet), StartRun.shows(sheet).contains("[Mini] [1 min] "));
        assertTrue(backend.received.stream().anyMatch(call -> call.path.endsWith("user/cars")
                && "28.6315".equals(call.params.get("latitude")) && "77.2167".equals(call.params.get("longitude"))));
        home.findViewById(R.id.drop_layout).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SetAddressActivity.class.getName(), started.getComponent().getClassName());
        JSONArray drops = new JSONArray().put(new JSONObject().put("stop", "0").put("drop_latitude", 28.5562)
                .put("drop_longitude", 77.1000).put("drop_location", "Airport").put("status", "1"));
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("PICK_LAT", "28.6139").putExtra("PICK_LNG", "77.209")
                .putExtra("PICK_UP_ADDRESS", "Connaught Place").putExtra("jsonArray", drops.toString()));
        TaxiBookingJobsTest.await(() -> StartRun.shows(sheet).contains("₹"));
        String shows = StartRun.shows(sheet);
        // the tabs, and the first vehicle of the first page: its nearest driver's minutes and its fare to the drop
        assertTrue(shows, shows.startsWith("[  Normal  ] [  Rental  ] [  Outstation  ] [Mini] [5 min] [₹ 179.13] "));

        ViewPager pages = sheet.findViewById(R.id.container);
        pages.setCurrentItem(1);
        TaxiBookingJobsTest.idle();
        shows = StartRun.shows(sheet);
        // the rental page: the first package's vehicles at its price, and the packages to choose
        assertTrue(shows, shows.contains("[Mini] [5 min] [₹ 299.00] [₹ 299.00]") && shows.endsWith("[2 hr 20 km] "));
    }
}
