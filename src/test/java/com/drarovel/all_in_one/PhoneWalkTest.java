package com.drarovel.all_in_one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.profile.ProfileScreenFragment;
import com.drarovel.all_in_one.multiService.ui.WalletFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

/**
 * The way in from the start by touch on a phone of 360 by 740 dp: the intro, the login it leads to,
 * and for the signed-in user the home screen, each of its tabs and the food and taxi segments. On each, every control and text
 * shown has a size, lies on the screen, and a tap at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends BackendTest {

    @Test
    public void eachScreenFromTheStartFitsAndAnswersATap() throws Exception {
        List<Activity> screens = StartRun.follow();
        Activity intro = screens.get(screens.size() - 1);
        fits(intro);
        tap(intro.findViewById(R.id.llLogin));
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        fits(Robolectric.buildActivity(NewLoginActivity.class, login).setup().get());

        StartRun.signIn(backend);
        screens = StartRun.follow();
        FragmentActivity home = (FragmentActivity) screens.get(screens.size() - 1);
        fits(home);
        int[] tabs = {R.id.menu_order, R.id.menu_profile, R.id.menu_wallet, R.id.menu_home};
        Class<?>[] shown = {TripHistoryFragment.class, ProfileScreenFragment.class, WalletFragment.class, MultiHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(home.findViewById(tabs[i]));
            assertEquals(tabs[i], ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            fits(home);
        }
        tap(StartRun.text(home.getWindow().getDecorView(), "Food"));
        assertEquals(FoodMainFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        fits(home);
        tap(home.findViewById(R.id.menu_home));
        tap(StartRun.text(home.getWindow().getDecorView(), "Taxi"));
        Intent taxi = shadowOf(home).getNextStartedActivity();
        assertEquals(NewTaxiHomeActivity.class.getName(), taxi.getComponent().getClassName());
        fits(Robolectric.buildActivity(NewTaxiHomeActivity.class, taxi).setup().get());
    }

    /** Taps the view's middle through the window, as a finger does, and runs what it posts. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails on a shown control or text that is 0 px, off the screen or under another view. */
    private static void fits(Activity screen) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(screen.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void check(View view, View root, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() + (text ? " \"" + ((TextView) view).getText() + "\"" : "")
                    : view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect();
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " is off the screen");
            } else if (view.isClickable() && view.getGlobalVisibleRect(shown) && shown.contains(x, y) && takes(root, x, y) != view) {
                faults.add(name + " is under another view");
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, scrolls, faults);
            }
        }
    }

    /** The view that takes a touch at x, y: children on top first, then the view itself if it is clicked. */
    private static View takes(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                View taker = takes(child, x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
