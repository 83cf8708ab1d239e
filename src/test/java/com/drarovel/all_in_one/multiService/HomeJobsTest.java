package com.drarovel.all_in_one.multiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.app.Notification;
import android.webkit.WebView;

import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.common.food_grocery.ui.GroceryHistoryFragemnt;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManHistoryFragment;
import com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment;
import com.drarovel.all_in_one.common.food_grocery.data.local.OrderNotification;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.multiService.events.EventNotification;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.firebase.MyFirebaseMessagingService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The home jobs from the screen the start run reaches: the segment grid and the cards open their
 * modules, the address, the service search, the banners and the notifications inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    /** Each test starts the app anew (the grid fragment kept in a static too) on the seeded store. */
    @Before
    public void freshBackend() throws Exception {
        MultiHomeFragment.frag = null;
        backend.stop();
        backend = new BackendServer();
        System.setProperty("stub.address", backend.address());
    }

    /** Runs the screens' posted work, answers included, until the condition holds (or 5 s pass). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("not reached in time");
    }

    /** Signs the seeded user in and follows the splash to the home screen. */
    static MultiHomeScreenActivity home(BackendServer backend) throws Exception {
        StartRun.signIn(backend);
        List<Activity> screens = StartRun.follow();
        return (MultiHomeScreenActivity) screens.get(screens.size() - 1);
    }

    /** The text view under the view with the text, shown or not (as a drawer is before it is laid open). */
    static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the given id in the row (or tile, card) that shows the text. */
    static void tap(Activity screen, String text, int id) {
        View row = text(screen.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started of the class, or null; the screens started before it are passed. */
    static Intent started(Class<?> screen) {
        for (Intent next = started(); next != null; next = started()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    static Fragment shown(MultiHomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void serve(JSONObject... segments) throws Exception {
        JSONArray contents = new JSONArray();
        for (JSONObject segment : segments) {
            contents.put(segment);
        }
        backend.store().put("home", new JSONArray().put(new JSONObject().put("cell_title", "ALL SERVICES")
                .put("cell_title_text", "All services").put("cell_contents", contents)));
    }

    /** A seeded segment, by its id. */
    private JSONObject segment(int id) throws Exception {
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed/home.json")), StandardCharsets.UTF_8))
                .getJSONArray("home").getJSONObject(1).getJSONArray("cell_contents");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void eachSegmentAndCardOfTheGridOpensItsModule() throws Exception {
        // a handyman-group service named "Housing" is served beside the seeded ones
        backend.store().getJSONArray("home").getJSONObject(1).getJSONArray("cell_contents").put(segment(1)
                .put("id", 7).put("title", "HOUSING").put("name", "Housing").put("segment_group_id", 2));
        MultiHomeScreenActivity home = home(backend);
        while (started() != null) {
            // the screens the start run went through
        }

        tap(home, "Taxi", R.id.lyt_sericeList);
        assertEquals(NewTaxiHomeActivity.class.getName(), started().getComponent().getClassName());
        tap(home, "Delivery", R.id.lyt_sericeList);
        assertEquals(MainScreenActivity.class.getName(), started().getComponent().getClassName());
        tap(home, "Housing", R.id.lyt_sericeList);
        Intent web = started();
        assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://housing.example/", web.getStringExtra("web_url"));

        tap(home, "Food", R.id.lyt_sericeList);
        assertTrue(shown(home) instanceof FoodMainFragment);
        assertEquals(2, shown(home).getArguments().getInt("segment_id"));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, "Grocery", R.id.lyt_sericeList);
        assertTrue(shown(home) instanceof HomeFragmentGrocery);
        assertEquals("GROCERY", shown(home).getArguments().getString("slug"));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, "Handyman", R.id.lyt_sericeList);
        assertTrue(shown(home) instanceof ServiceListFragment);
        assertEquals("PRICING_AdMIN_TAG", shown(home).getArguments().getString("KEY_PRICING_TAG"));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        tap(home, "Spice Garden", R.id.layout_view);
        Intent restaurant = started();
        assertEquals(FoodMainDescriptionActivity.class.getName(), restaurant.getComponent().getClassName());
        assertEquals("5", restaurant.getStringExtra("service_id"));
        tap(home, "Fresh Mart", R.id.layout_view);
        Intent store = started();
        assertEquals(HomeCategoryActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("GROCERY", store.getStringExtra("slug"));
        assertEquals(21, store.getIntExtra("business_segment_id", 0));
    }

    @Test
    public void aSegmentServedAloneOpensDirectly() throws Exception {
        // a configuration without the category module: taxi alone opens the plain taxi home
        backend.store().getJSONObject("configuration").getJSONObject("ride_config").put("category_vehicle_type_module", false);
        home(backend);
        serve(segment(1));
        Robolectric.buildActivity(MultiHomeScreenActivity.class).setup();
        await(() -> started(com.drarovel.all_in_one.taxi.activities.MainActivity.class) != null);

        serve(segment(6));
        Robolectric.buildActivity(MultiHomeScreenActivity.class).setup();
        Intent[] carpooling = {null};
        await(() -> (carpooling[0] = started(com.drarovel.all_in_one.carpooling.activities.MainActivity.class)) != null);
        assertEquals("6", carpooling[0].getStringExtra("segment_id"));

        // food alone stays on the home screen, its module in place of the grid
        serve(segment(2));
        MultiHomeScreenActivity home = Robolectric.buildActivity(MultiHomeScreenActivity.class).setup().get();
        await(() -> shown(home) instanceof FoodMainFragment);
    }

    @Test
    public void thePlaceMovedToBecomesTheHomeAddressAndTheSegmentsAreAskedForIt() throws Exception {
        backend.store().getJSONArray("places").put(new JSONObject().put("formatted_address", "Hauz Khas, New Delhi, Delhi 110016, India")
                .put("address_components", backend.store().getJSONArray("places").getJSONObject(0).get("address_components"))
                .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", 28.5494).put("lng", 77.2001))));
        MultiHomeScreenActivity home = home(backend);
        home.findViewById(R.id.llLocation).performClick();
        Intent pick = started(NewPlacePickerActivity.class);
        NewPlacePickerActivity picker = Robolectric.buildActivity(NewPlacePickerActivity.class, pick).setup().get();
        TextView place = picker.findViewById(R.id.place_address);
        await(() -> place.getText().toString().equals("Connaught Place, New Delhi, Delhi 110001, India"));

        // the user drags the map to another point
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map_frag_main))
                .getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.5494, 77.2001))));
        await(() -> place.getText().toString().equals("Hauz Khas, New Delhi, Delhi 110016, India"));
        backend.received.clear();
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> backend.received.stream().anyMatch(call -> call.path.endsWith("user/segments")
                && "28.5494".equals(call.params.get("latitude")) && "77.2001".equals(call.params.get("longitude"))));
        assertEquals("Hauz Khas, New Delhi, Delhi 11...", ((TextView) home.findViewById(R.id.tvLocation)).getText().toString());

        // a search afterwards asks for the segments of the new place
        backend.received.clear();
        home.findViewById(R.id.llSearch).performClick();
        Robolectric.buildActivity(SearchScreenActivity.class, started(SearchScreenActivity.class)).setup();
        await(() -> backend.received.stream().anyMatch(call -> call.path.endsWith("user/segments")));
        assertEquals("[28.5494 77.2001]", backend.received.stream().filter(call -> call.path.endsWith("user/segments"))
                .map(call -> call.params.get("latitude") + " " + call.params.get("longitude")).distinct().toList().toString());
    }

    @Test
    public void aPlaceOutsideTheServiceAreaGetsNoService() throws Exception {
        MultiHomeScreenActivity home = home(backend);
        // the address picked is in a city outside the seeded service area
        home.findViewById(R.id.llLocation).performClick();
        shadowOf(home).receiveResult(started(NewPlacePickerActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("ADDRESS_NAME", "Colaba, Mumbai").putExtra("LATITUDE", "18.9067").putExtra("LONGITUDE", "72.8147"));
        await(() -> StartRun.text(home.getWindow().getDecorView(), "No service available at this location") != null);
    }

    @Test
    public void typingFiltersTheServedSegmentsAndAPickOpensIt() throws Exception {
        MultiHomeScreenActivity home = home(backend);
        home.findViewById(R.id.llSearch).performClick();
        Intent search = started(SearchScreenActivity.class);
        SearchScreenActivity screen = Robolectric.buildActivity(SearchScreenActivity.class, search).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // each segment and each of its services (the handyman segment has none)
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);

        ((SearchView) screen.findViewById(R.id.search_segment)).setQuery("GROC", false);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Grocery", ((TextView) row.findViewById(R.id.tvServiceName)).getText().toString());
        row.findViewById(R.id.llService).performClick();
        assertTrue(screen.isFinishing());

        shadowOf(home).receiveResult(search, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof HomeFragmentGrocery);
        assertEquals(4, shown(home).getArguments().getInt("segment_id"));
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        MultiHomeScreenActivity home = home(backend);
        home.findViewById(R.id.slider).findViewById(R.id.img).performClick();
        Intent web = started(BannerWebActivity.class);
        assertEquals("https://offers.example/weekend", web.getStringExtra("web_url"));
        BannerWebActivity page = Robolectric.buildActivity(BannerWebActivity.class, web).setup().get();
        assertEquals("https://offers.example/weekend", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theInboxListsThePromotionsSentToTheUser() throws Exception {
        backend.home.promote(1, "Rain offer", "20 off rides today");
        backend.home.promote(2, "Not yours", "for another user");
        MultiHomeScreenActivity home = home(backend);
        home.findViewById(R.id.llNotifications).performClick();
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, started(NotificationActivity.class)).setup().get();
        ListView list = inbox.findViewById(R.id.notification_list);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Rain offer\n20 off rides today", list.getAdapter().getItem(0));
        assertEquals("Welcome\nYour first ride is on us", list.getAdapter().getItem(1));
    }

    @Test
    @Config(qualifiers = "w1200dp")
    public void theOrderTabHasOnePagePerSegment() throws Exception {
        MultiHomeScreenActivity home = home(backend);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_order);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment history = shown(home);
        assertTrue(history instanceof TripHistoryFragment);
        String tabs = StartRun.shows(history.getView().findViewById(R.id.placeHolderModule));
        assertEquals("[Taxi] [Food] [Delivery] [Grocery] [Carpooling] [Handyman] ", tabs);
        assertTrue(page(history) instanceof TripHistoryTaxiFragment);

        tap(home, "Food", R.id.main_layout);
        assertTrue(page(history) instanceof GroceryHistoryFragemnt);
        assertEquals(2, page(history).getArguments().getInt("segment_id"));
        tap(home, "Grocery", R.id.main_layout);
        assertEquals("GROCERY", page(history).getTag());
        assertEquals(4, page(history).getArguments().getInt("segment_id"));
        tap(home, "Handyman", R.id.main_layout);
        assertTrue(page(history) instanceof HandyManHistoryFragment);
        tap(home, "Delivery", R.id.main_layout);
        assertTrue(page(history) instanceof TripHistoryDeliveryFragment);
        // nothing ordered yet: each page says so
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Active] [Past] [No records found] [No records found] ", StartRun.shows(page(history).getView()));
    }

    private static Fragment page(Fragment history) {
        return history.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** What the app posts on the event bus while a test listens. */
    public static class Events {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EventNotification event) {
            got.add(event);
        }

        @Subscribe
        public void on(OrderNotification event) {
            got.add(event);
        }

        @Subscribe
        public void on(NotificationClass event) {
            got.add(event);
        }
    }

    /** Hands a push to the messaging service; gives the intent of the notification it shows, or null. */
    private static Intent push(String body, Events events, Class<?> event) {
        events.got.clear();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@push").addData("body", body).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body, event == null || events.got.stream().anyMatch(event::isInstance));
        Notification shown = shadowOf(notifications).getNotification(0);
        return shown == null ? null : shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushOfEachKindPostsItsEventAndItsNotificationOpensItsScreen() throws Exception {
        MultiHomeScreenActivity home = home(backend);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Intent tap = push("{\"segment_type\":\"TAXI\",\"notification_type\":\"ACCEPT_BOOKING\",\"title\":\"Ride\",\"message\":\"Driver on the way\",\"segment_data\":{\"booking_id\":\"7\"}}", events, EventNotification.class);
            assertEquals(TrackingActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("7", tap.getStringExtra("BOOKING_ID"));

            tap = push("{\"segment_type\":\"WALLET_UPDATE\",\"title\":\"Wallet\",\"message\":\"50 added\"}", events, null);
            assertEquals(WalletActivity.class.getName(), tap.getComponent().getClassName());

            tap = push("{\"segment_type\":\"HANDYMAN\",\"segment_group_id\":2,\"notification_type\":\"ORDER_OTP\",\"title\":\"Order\",\"message\":\"OTP 1234\",\"segment_data\":{\"order_id\":15,\"type\":1}}", events, NotificationClass.class);
            assertEquals(HandyManSpecificTripDetails.class.getName(), tap.getComponent().getClassName());
            assertEquals(15, tap.getIntExtra("order_id", 0));

            // a promotion: the open home screen counts it, its tap opens the inbox through the home screen
            tap = push("{\"segment_type\":\"NOTIFICATION\",\"notification_type\":\"PROMOTION_NOTIFICATION\",\"title\":\"Offer\",\"message\":\"20 off\"}", events, EventNotification.class);
            assertEquals("1", ((TextView) home.findViewById(R.id.notification)).getText().toString());
            Robolectric.buildActivity(MultiHomeScreenActivity.class, tap).setup();
            await(() -> started(NotificationActivity.class) != null);

            // a food order's status: its tap opens the order tab on the food page
            tap = push("{\"segment_type\":\"FOOD\",\"title\":\"Order\",\"message\":\"Accepted\",\"segment_data\":{\"order_id\":12,\"order_status\":\"1\",\"type\":2}}", events, OrderNotification.class);
            assertEquals(12, tap.getIntExtra("order_id", 0));
            MultiHomeScreenActivity opened = Robolectric.buildActivity(MultiHomeScreenActivity.class, tap).setup().get();
            await(() -> shown(opened) instanceof TripHistoryFragment && page(shown(opened)) instanceof GroceryHistoryFragemnt);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aStoreOrdersPushOpensTheOrderTabOnTheStorePage() throws Exception {
        home(backend);
        Intent tap = push("{\"segment_type\":\"GROCERY\",\"segment_sub_group\":2,\"title\":\"Order\",\"message\":\"Accepted\",\"segment_data\":{\"order_id\":14,\"order_status\":\"1\",\"type\":2}}", new Events(), null);
        MultiHomeScreenActivity opened = Robolectric.buildActivity(MultiHomeScreenActivity.class, tap).setup().get();
        await(() -> shown(opened) instanceof TripHistoryFragment && page(shown(opened)) != null && "GROCERY".equals(page(shown(opened)).getTag()));
        assertEquals(null, started(TrackingOrder.class));
    }
}
