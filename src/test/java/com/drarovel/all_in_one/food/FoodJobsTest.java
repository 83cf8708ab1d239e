package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The food jobs, each from where its user starts: the seeded user signs in, follows the
 * splash to home and taps the food segment; the stand-in answers from its food seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodJobsTest extends BackendTest {

    /** Runs the main looper until the condition holds (or 10 s pass); then says whether it does. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static String shows(Activity screen) {
        return StartRun.shows(screen.getWindow().getDecorView());
    }

    /** Signs in, follows the splash to home and taps the food segment: the home screen, showing the food fragment. */
    static FragmentActivity openFood() throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        FragmentActivity home = (FragmentActivity) screens.get(screens.size() - 1);
        assertTrue(until(() -> StartRun.text(home.getWindow().getDecorView(), "Food") != null));
        ((View) StartRun.text(home.getWindow().getDecorView(), "Food").getParent()).findViewById(R.id.lyt_sericeList).performClick();
        assertTrue(until(() -> shows(home).contains("Spice Garden")));
        return home;
    }

    /** Scrolls the list to its end and says whether it shows the text there. */
    static boolean showsAtEnd(Activity screen, RecyclerView list, String text) throws InterruptedException {
        return until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(screen).contains(text);
        });
    }

    /** Drags the list upwards with a finger, as a user scrolls it. */
    static void drag(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, list.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void browseRestaurants() throws Exception {
        FragmentActivity home = openFood();
        // the first page: the banner, the popular restaurant, the title and the first restaurants
        assertTrue(shows(home), shows(home).contains("All restaurants"));
        RecyclerView list = home.findViewById(R.id.rv_list);
        assertTrue(showsAtEnd(home, list, "Pizza Corner"));
        assertTrue(!shows(home).contains("Green Bowl"));
        // scrolling to the end asks for the next page, which the list appends
        drag(list);
        assertTrue(showsAtEnd(home, list, "Green Bowl"));
        assertTrue(backend.received.stream().anyMatch(call -> call.path.endsWith("food/home-screen") && call.body.contains("\"page\":2")));
    }

    @Test
    public void searchNarrowsTheRestaurants() throws Exception {
        FragmentActivity home = openFood();
        home.findViewById(R.id.llout_search).performClick();
        Activity search = Robolectric.buildActivity(SearchRestoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("pizza", false);
        assertTrue(until(() -> shows(search).contains("Pizza Corner")));
        assertTrue(shows(search), !shows(search).contains("Spice Garden"));
    }
}
