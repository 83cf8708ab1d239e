package com.drarovel.all_in_one.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.local.ProductsTable;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Function;

/**
 * A restaurant's menu (E4), opened from the food home's list: a dish with sizes and add-ons is
 * added to the local cart through its choice sheet, the cart bar counts it and hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class FoodMenuTest extends BackendTest {

    /** The view of this id beside the shown text view under this one showing the text, or null. */
    static View besideText(View view, String text, int id) {
        TextView found = StartRun.text(view, text);
        return found == null ? null : ((View) found.getParent()).findViewById(id);
    }

    /** Scrolls the list down until the finder finds a view in it; that view, or null. */
    static View scrollTo(RecyclerView list, Function<View, View> finder) throws InterruptedException {
        View[] found = new View[1];
        FoodJobsTest.until(() -> {
            found[0] = finder.apply(list);
            if (found[0] == null && list.getChildCount() > 0) {
                int last = list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1));
                list.scrollToPosition(Math.min(last + 1, list.getAdapter().getItemCount() - 1));
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Scrolls the list until a row shows the text; the view of the given id in that row, or null. */
    static View rowView(RecyclerView list, String text, int id) throws InterruptedException {
        return scrollTo(list, view -> besideText(view, text, id));
    }

    /** Opens a restaurant of the food home's list, as a tap on its row does. */
    static Activity openRestaurant(String name) throws Exception {
        FragmentActivity home = FoodJobsTest.openFood();
        rowView(home.findViewById(R.id.rv_list), name, R.id.root).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FoodMainDescriptionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FoodMainDescriptionActivity.class, next).setup().get();
    }

    @Test
    public void dishWithSizeAndAddOnGoesToTheCart() throws Exception {
        Activity menu = openRestaurant("Spice Garden");
        View add = rowView(menu.findViewById(R.id.rv_list), "Chicken Biryani", R.id.add_product);
        assertNotNull(FoodJobsTest.shows(menu), add);
        add.performClick();
        // the choice sheet: an add-on, then the size, then add
        RecyclerView choices = menu.findViewById(R.id.rv_customization);
        rowView(choices, "Boondi raita", R.id.checkBox).performClick();
        choices.scrollToPosition(0);
        rowView(choices, "Full", R.id.checkBox).performClick();
        menu.findViewById(R.id.add_variant).performClick();
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(menu).contains("Total : INR 360.00")));
        assertTrue(FoodJobsTest.shows(menu), FoodJobsTest.shows(menu).contains("Items 1"));
        List<ProductsTable> cart = new FoodDataBaseManager(RuntimeEnvironment.getApplication())
                .getFullCartFood("FOOD_TABLE_PRODUCTS", 11).blockingGet();
        assertEquals(1, cart.size());
        assertEquals(1012, cart.get(0).getVarient_id());
        assertEquals("5002,", cart.get(0).getOption());

        // the cart bar hands the lines on to the cart
        menu.findViewById(R.id.llout_viewCart).performClick();
        assertTrue(FoodJobsTest.until(() -> shadowOf(menu).peekNextStartedActivity() != null));
        Intent cartIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cartIntent.getComponent().getClassName());
        JSONArray lines = new JSONArray(cartIntent.getStringExtra("products"));
        assertEquals("[{\"product_variant_id\":1012,\"quantity\":1,\"options\":[5002]}]", lines.toString());
    }

    /** A size picked before a required choice is made adds nothing, and the add-on picked before it stays in the dish. */
    @Test
    public void anAddOnPickedBeforeARequiredChoiceStaysInTheDish() throws Exception {
        JSONObject extras = backend.store().getJSONObject("food_menus").getJSONArray("11").getJSONObject(0)
                .getJSONArray("dishes").getJSONObject(0).getJSONArray("option_groups").getJSONObject(1).put("mandatory", true);
        try {
            Activity menu = openRestaurant("Spice Garden");
            rowView(menu.findViewById(R.id.rv_list), "Chicken Biryani", R.id.add_product).performClick();
            RecyclerView choices = menu.findViewById(R.id.rv_customization);
            rowView(choices, "Boondi raita", R.id.checkBox).performClick();
            choices.scrollToPosition(0);
            rowView(choices, "Full", R.id.checkBox).performClick();
            assertEquals("Please select mandatory option", ShadowToast.getTextOfLatestToast());
            rowView(choices, "Extra egg", R.id.checkBox).performClick();
            menu.findViewById(R.id.add_variant).performClick();
            assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(menu).contains("Items 1")));
            List<ProductsTable> cart = new FoodDataBaseManager(RuntimeEnvironment.getApplication())
                    .getFullCartFood("FOOD_TABLE_PRODUCTS", 11).blockingGet();
            assertEquals(1, cart.size());
            assertEquals("5002,5003,", cart.get(0).getOption());
        } finally {
            extras.put("mandatory", false);
        }
    }

    /** A restaurant without banners opens its menu on its dishes, below its picture. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void restaurantWithoutBannersListsItsDishes() throws Exception {
        Activity menu = openRestaurant("Pizza Corner");
        assertTrue(FoodJobsTest.until(() -> FoodJobsTest.shows(menu).contains("Margherita")));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.bg_img).getVisibility());
    }
}
