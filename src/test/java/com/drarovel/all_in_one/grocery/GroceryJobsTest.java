package com.drarovel.all_in_one.grocery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The grocery store jobs, from the home screen's grocery segment on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GroceryJobsTest.DeviceGeocoder.class)
public class GroceryJobsTest extends BackendTest {

    /** The device's geocoder: it knows the address of the home position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Connaught Place, New Delhi");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * F1: the grocery segment of home lists the banners, the popular stores and a page of the
     * stores near, each with its distance; scrolling to the end brings the next page.
     */
    @Test
    public void browseStores() throws Exception {
        Activity home = openGrocery();
        String shows = StartRun.shows(home.getWindow().getDecorView());
        assertTrue(shows, shows.contains("[Green Basket] [Fruits,Vegetables,Dairy] [4.5] [0.3 km]"));
        assertTrue(shows, shows.contains("[Care Pharmacy] [Medicines] [0.7 km]"));
        assertFalse(shows, shows.contains("[Corner Bakery]"));

        Fragment grocery = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = grocery.getView().findViewById(R.id.rv_list);
        list.smoothScrollBy(0, 500);
        await(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(3);
        idle();
        assertTrue(StartRun.shows(home.getWindow().getDecorView()).contains("[Corner Bakery] [-] [3.9] [2.4 km]"));
        assertEquals("2", backend.received.get(backend.received.size() - 1).params.get("page"));
    }

    private Activity openGrocery() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        // the segment's tile: its click area stands beside its name
        ((View) find(home.getWindow().getDecorView(), "Grocery").getParent()).findViewById(R.id.lyt_sericeList).performClick();
        await(() -> StartRun.shows(home.getWindow().getDecorView()).contains("[Green Basket]"));
        return home;
    }

    /** Clicks the nearest clickable view around the shown text. */
    static void click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (or 10 s pass). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
