package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.food.DeviceGeocoder;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.NewStylePicPlaceActivtity.NewStylePlacePickerActivity;
import com.drarovel.all_in_one.taxi.activities.PlacePickerOldTaxiDesign;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The taxi's pickup and drop screens: the address screen the taxi home's destination bar opens,
 * its stops, and the older place pickers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = DeviceGeocoder.class)
public class TaxiAddressJobsTest extends BackendTest {

    /**
     * C2: the places searched earlier are listed on the address screen (a stop is refused before
     * a drop); one tapped is the drop, another added on the stops screen, and both are given back.
     */
    @Test
    public void recentSearchIsTheDropAndAnotherAStop() throws Exception {
        SetAddressActivity address = openAddress();
        address.findViewById(R.id.plus).performClick();
        assertEquals(address.getString(R.string.please_enter_drop_location), ShadowToast.getTextOfLatestToast());
        TaxiBookingJobsTest.click(address, "India Gate", R.id.layout_main_address);
        assertEquals("India Gate", ((TextView) address.findViewById(R.id.tvDestination)).getText().toString());

        address.findViewById(R.id.plus).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(address);
        AddStopsActivity stops = Robolectric.buildActivity(AddStopsActivity.class, started).setup().get();
        TaxiBookingJobsTest.click(stops, "Lotus Temple", R.id.drop_location_text);
        assertEquals("Kalkaji, New Delhi", ((TextView) stops.findViewById(R.id.tv_drop_one)).getText().toString());
        // a second stop fills the second slot; with both filled, a third adds nothing
        TaxiBookingJobsTest.click(stops, "Lotus Temple", R.id.drop_location_text);
        TaxiBookingJobsTest.click(stops, "Lotus Temple", R.id.drop_location_text);
        stops.findViewById(R.id.btnDone).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TaxiBookingJobsTest.idle();
        shadowOf(address).receiveResult(started, shadowOf(stops).getResultCode(), shadowOf(stops).getResultIntent());
        assertEquals("[{\"stop\":\"1\",\"drop_latitude\":\"28.6129\",\"drop_longitude\":\"77.2295\",\"drop_location\":\"India Gate\",\"status\":\"1\"},"
                + "{\"stop\":\"2\",\"drop_latitude\":\"28.5535\",\"drop_longitude\":\"77.2588\",\"drop_location\":\"Kalkaji, New Delhi\",\"status\":\"1\"},"
                + "{\"stop\":\"3\",\"drop_latitude\":\"28.5535\",\"drop_longitude\":\"77.2588\",\"drop_location\":\"Kalkaji, New Delhi\",\"status\":\"1\"}]",
                shadowOf(address).getResultIntent().getStringExtra("jsonArray"));
    }

    /** C2: the drop set on the map is named by the geocoding of the point the map is moved to, and given back. */
    @Test
    public void mapPointIsGeocodedAsTheDrop() throws Exception {
        SetAddressActivity address = openAddress();
        address.findViewById(R.id.setlocationmap).performClick();
        TaxiBookingJobsTest.map(address, R.id.map_frag_main).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(28.6129, 77.2295)));
        TaxiBookingJobsTest.await(() -> StartRun.text(address.findViewById(R.id.destinationTextView), "India Gate, New Delhi, Delhi 110001, India") != null);
        address.findViewById(R.id.confirm_destination).performClick();
        address.findViewById(R.id.btnDone).performClick();
        assertEquals("[{\"stop\":0,\"drop_latitude\":\"28.6129\",\"drop_longitude\":\"77.2295\",\"drop_location\":\"India Gate, New Delhi, Delhi 110001, India\",\"status\":\"1\"}]",
                shadowOf(address).getResultIntent().getStringExtra("jsonArray"));
    }

    /** C2: a drop set on the map a second time replaces the first one; only the second is given back. */
    @Test
    public void mapPointSetAgainReplacesTheDrop() throws Exception {
        SetAddressActivity address = openAddress();
        String[] names = {"Connaught Place, New Delhi, Delhi 110001, India", "India Gate, New Delhi, Delhi 110001, India"};
        LatLng[] points = {new LatLng(28.6315, 77.2167), new LatLng(28.6129, 77.2295)};
        for (int i = 0; i < 2; i++) {
            String name = names[i];
            address.findViewById(R.id.setlocationmap).performClick();
            TaxiBookingJobsTest.map(address, R.id.map_frag_main).moveCamera(CameraUpdateFactory.newLatLng(points[i]));
            TaxiBookingJobsTest.await(() -> StartRun.text(address.findViewById(R.id.destinationTextView), name) != null);
            address.findViewById(R.id.confirm_destination).performClick();
        }
        address.findViewById(R.id.btnDone).performClick();
        assertEquals("[{\"stop\":0,\"drop_latitude\":\"28.6129\",\"drop_longitude\":\"77.2295\",\"drop_location\":\"India Gate, New Delhi, Delhi 110001, India\",\"status\":\"1\"}]",
                shadowOf(address).getResultIntent().getStringExtra("jsonArray"));
    }

    /** C19: the newer old-style picker lists the user's saved places; the one tapped is given back as the drop with the pickup. */
    @Test
    public void newStylePickerGivesBackASavedPlace() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        post("user/add-favourite-location", new FormBody.Builder().add("location", "Cyber City")
                .add("latitude", "28.495").add("longitude", "77.0895").add("category", "2"));
        NewStylePlacePickerActivity picker = Robolectric.buildActivity(NewStylePlacePickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewStylePlacePickerActivity.class).putExtra("LATITUDE", "28.6315")
                        .putExtra("LONGITUDE", "77.2167").putExtra("CURRENT_ADDRESS", "Connaught Place")).setup().get();
        TaxiBookingJobsTest.click(picker, "Work", R.id.address_details);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("Cyber City 28.495 77.0895 Connaught Place", picked.getStringExtra("ADDRESS_NAME") + " "
                + picked.getStringExtra("LATITUDE") + " " + picked.getStringExtra("LONGITUDE") + " " + picked.getStringExtra("PICKUP_LOCATION"));
    }

    /** C19: the older place picker, as the old tracking screen opens it, lists the user's saved addresses; the one tapped is given back. */
    @Test
    public void olderPickerGivesBackASavedAddress() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        post("user/add-address", new FormBody.Builder().add("address", "14 Lodhi Road, New Delhi")
                .add("latitude", "28.5933").add("longitude", "77.2270"));
        PlacePickerOldTaxiDesign picker = Robolectric.buildActivity(PlacePickerOldTaxiDesign.class,
                new Intent(RuntimeEnvironment.getApplication(), PlacePickerOldTaxiDesign.class)
                        .putExtra("LATITUDE", "").putExtra("LONGITUDE", "")).setup().get();
        TaxiBookingJobsTest.click(picker, "14 Lodhi Road, New Delhi", R.id.root);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("14 Lodhi Road, New Delhi 28.5933 77.227", picked.getStringExtra("ADDRESS_NAME") + " "
                + picked.getStringExtra("LATITUDE") + " " + picked.getStringExtra("LONGITUDE"));
    }

    // ---- helpers

    /**
     * Opens the address screen as the taxi home's destination bar does, with two places searched
     * earlier kept on the device.
     */
    private static SetAddressActivity openAddress() throws Exception {
        NewTaxiHomeActivity home = TaxiBookingJobsTest.openTaxiHome();
        MyApplication.addToDataBase("India Gate", "Rajpath, New Delhi", "28.6129", "77.2295", "28.6129", "5");
        MyApplication.addToDataBase("Lotus Temple", "Kalkaji, New Delhi", "28.5535", "77.2588", "28.5535", "5");
        home.findViewById(R.id.llSelectDestination).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SetAddressActivity.class, started).setup().get();
    }

    /** Posts the form as the signed-in user, as the app's other screens save a place. */
    private static void post(String path, FormBody.Builder form) throws Exception {
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + backend.address() + "/multi-service-v2/public/api/" + path)
                .header("Authorization", new SessionManager(RuntimeEnvironment.getApplication()).getAccessToken())
                .post(form.build()).build()).execute().close();
    }
}
