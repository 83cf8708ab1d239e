package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receipt (E9) of the seeded user's delivered food order, opened as a delivered order's
 * notification opens it: its items and the amount paid, from the stand-in's order.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodReceiptTest extends BackendTest {

    @Test
    public void receiptShowsTheDeliveredOrder() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        Activity receipt = Robolectric.buildActivity(ReciptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReciptActivity.class).putExtra("slug", "FOOD").putExtra("order_id", 1))
                .setup().get();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(receipt).contains("Margherita")));
        assertTrue(FoodJobsTest.shows(receipt), FoodJobsTest.shows(receipt).contains("565.00"));
    }
}
