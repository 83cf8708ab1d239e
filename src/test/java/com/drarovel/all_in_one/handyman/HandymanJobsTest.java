package com.drarovel.all_in_one.handyman;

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

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text under the root, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of this id in the list row that shows the text. */
    static View inRow(View root, String text, int id) {
        return ((View) text(root, text).getParent()).findViewById(id);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Signs the seeded user in, follows the splash home and opens the handyman segment there. */
    static Activity openHandyman() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        Activity home = screens.get(screens.size() - 1);
        inRow(root(home), "Handyman", R.id.lyt_sericeList).performClick();
        until(() -> text(root(home), "Fan repair") != null);
        return home;
    }

    /** G1: the segment's services with their prices; quantities are kept in the slug's cart. */
    @Test
    public void servicesAreListedAndQuantitiesKept() throws Exception {
        Activity home = openHandyman();

        View proceed = root(home).findViewById(R.id.btn_proceed);
        assertTrue(text(root(home), "Tap fitting") != null && text(root(home), "INR 200.0") != null);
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
}
