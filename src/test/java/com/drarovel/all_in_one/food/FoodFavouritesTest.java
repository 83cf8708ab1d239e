package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.Favorite_restro_Activity;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Favourite restaurants (E3): the heart on a restaurant's menu, opened as the food home opens it,
 * keeps it at the stand-in (a second tap keeps it too), and the favourites screen (opened as the
 * food home's wishlist opens it) lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodFavouritesTest extends BackendTest {

    @Test
    public void heartKeepsTheRestaurantAndTheFavouritesListIt() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        HomePageModel.Data.CellContents restaurant = new HomePageModel.Data.CellContents();
        restaurant.setBusiness_segment_id(11);
        restaurant.setTitle("Spice Garden");
        restaurant.setImage("");
        restaurant.setTime("30 min");
        restaurant.set_business_segment_open(true);
        SelectedAddress address = new SelectedAddress("", 28.6315, 77.2167, "Connaught Place");
        Activity menu = Robolectric.buildActivity(FoodMainDescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodMainDescriptionActivity.class)
                        .putExtra("resto_data", restaurant).putExtra("segment_id", 2).putExtra("service_id", "5")
                        .putExtra("delivery_address", address)).setup().get();
        menu.findViewById(R.id.fav_location).performClick();
        assertTrue(FoodJobsTest.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(1, backend.store().getJSONArray("favourites").length());
        assertEquals("11", backend.store().getJSONArray("favourites").getJSONObject(0).getString("business_segment_id"));
        // a second tap on the favourite closes its loading dialog as well and keeps it
        menu.findViewById(R.id.fav_location).performClick();
        assertTrue(FoodJobsTest.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(1, backend.store().getJSONArray("favourites").length());

        Activity favourites = Robolectric.buildActivity(Favorite_restro_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Favorite_restro_Activity.class)
                        .putExtra("lat", "28.6315").putExtra("segment_id", "2").putExtra("delivery_address", address)
                        .putExtra("longg", "77.2167")).setup().get();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(favourites).contains("Spice Garden")));
    }
}
