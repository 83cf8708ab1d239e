package com.drarovel.all_in_one.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.BackendTest;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.StartRun;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationDetailsNewActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationReviewActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalMainActivity;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The taxi jobs reached from the taxi home's services and drawer: rental (C5, from the taxi home
 * itself), outstation (C6), family members (C10) and the rate card (C17), these three opened with
 * the intent the taxi home builds; with the helpers of {@link TaxiBookingJobsTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TaxiRentalJobsTest extends BackendTest {

    /**
     * C5: the Rental service lists the area's rental vehicles and packages; with a vehicle and a
     * package chosen, a drop picked and a date and time set, the checkout shows the package's price
     * and confirming keeps a rental booked for later.
     */
    @Test
    public void rentalPackageIsBookedForLater() throws Exception {
        NewTaxiHomeActivity home = TaxiBookingJobsTest.openTaxiHome();
        // the services strip is swiped to the second one
        RecyclerView services = home.findViewById(R.id.placeHolderServices);
        TaxiBookingJobsTest.await(() -> {
            services.scrollToPosition(1);
            return StartRun.shows(services).contains("[Rental]");
        });
        TaxiBookingJobsTest.click(home, "Rental", R.id.cardViewService);
        RentalMainActivity rental = TaxiBookingJobsTest.next(home, RentalMainActivity.class);
        TaxiBookingJobsTest.await(() -> StartRun.shows(rental.findViewById(R.id.placeHolderPackage)).length() > 0);
        RecyclerView vehicles = rental.findViewById(R.id.placeHolderView);
        assertEquals(2, vehicles.getAdapter().getItemCount());
        assertEquals("[Mini] ", StartRun.shows(vehicles));
        assertEquals("[2 hr 20 km] [4 hr 40 km] ", StartRun.shows(rental.findViewById(R.id.placeHolderPackage)));
        vehicles.scrollToPosition(1);
        TaxiBookingJobsTest.click(rental, "Sedan", R.id.root);
        TaxiBookingJobsTest.click(rental, "4 hr 40 km", R.id.root);

        // no drop yet: the screen asks for one
        rental.findViewById(R.id.llbtnViewCabs).performClick();
        assertEquals(rental.getString(R.string.please_enter_drop_location), ShadowToast.getTextOfLatestToast());

        rental.findViewById(R.id.llDropLocation).performClick();
        Intent search = shadowOf(rental).getNextStartedActivity();
        shadowOf(rental).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("place", new Place("Airport", "New Delhi", 28.5562, 77.1000)));
        assertEquals("Airport New Delhi", ((TextView) rental.findViewById(R.id.destination_txt)).getText().toString());
        rental.findViewById(R.id.llbtnViewCabs).performClick();
        pressOk(rental, "Date Picker Dialog");
        pressOk(rental, "Time Picker Dialog");

        RentalCheckoutActivity checkout = TaxiBookingJobsTest.next(rental, RentalCheckoutActivity.class);
        assertEquals("Sedan", ((TextView) checkout.findViewById(R.id.tvVehicleType)).getText().toString());
        assertEquals("4 hr 40 km", ((TextView) checkout.findViewById(R.id.tv_package_name)).getText().toString());
        // 14.1 km stays within the package's 40 km: its price for a Sedan
        assertEquals("₹ 749.00", ((TextView) checkout.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("Cash", ((TextView) checkout.findViewById(R.id.tvPaymentMethod)).getText().toString());

        int bookings = backend.store().getJSONArray("bookings").length();
        checkout.findViewById(R.id.llBtnConfirm).performClick();
        TaxiBookingJobsTest.await(checkout::isFinishing);
        assertTrue(rental.isFinishing());
        assertEquals(bookings + 1, backend.store().getJSONArray("bookings").length());
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        assertEquals("Rental", booking.getString("service_type"));
        assertEquals("2", booking.getString("booking_type"));
        assertEquals(2, booking.getInt("vehicle_type_id"));
        assertEquals("₹ 749.00", booking.getString("estimate_bill"));
        assertEquals(((TextView) checkout.findViewById(R.id.tv_date)).getText().toString(),
                booking.getString("later_date") + "," + booking.getString("later_time"));
    }

    /**
     * C6: from the pickup the taxi home hands on, a drop in another city and a leave date and
     * time: the round-trip and one-way vehicles are priced for the distance; a one-way vehicle
     * chosen is reviewed and confirmed as an outstation booking.
     */
    @Test
    public void outstationOneWayIsReviewedAndBooked() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        OutStationMainActivity main = Robolectric.buildActivity(OutStationMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutStationMainActivity.class)
                        .putExtra("PICK_LAT", "28.6139").putExtra("PICK_LNG", "77.209")
                        .putExtra("AREA_ID", "1").putExtra("PICKUP_ADDRESS", "Connaught Place")).setup().get();
        main.findViewById(R.id.llbtnViewCabs).performClick();
        assertEquals("please select drop location", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llDropLocation).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("place", new Place("Agra", "Uttar Pradesh", 27.1767, 78.0081)));
        main.findViewById(R.id.llbtnViewCabs).performClick();
        assertEquals("please select pickup date and time", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.llPickUpDate).performClick();
        pressOk(main, "Date Picker Dialog");
        pressOk(main, "Time Picker Dialog");

        // round trip (the screen's first choice): both ways at the round rate and a day's driver allowance
        main.findViewById(R.id.llbtnViewCabs).performClick();
        OutStationDetailsNewActivity round = TaxiBookingJobsTest.next(main, OutStationDetailsNewActivity.class);
        assertEquals("Delhi Agra", ((TextView) round.findViewById(R.id.tv_PickUpCity)).getText() + " "
                + ((TextView) round.findViewById(R.id.tv_destCity)).getText());
        String shows = StartRun.shows(round.findViewById(R.id.placeHolderRound));
        assertEquals(shows, "[Sedan] [Sedan, 4 seats, AC] [₹ 3861.21] [Luxury] [Luxury, 4 seats, AC] [₹ 6910.18] ", shows);
        round.finish();

        // the return date picker opened and closed unset: one way still needs only the leave time
        main.findViewById(R.id.llDropDate).performClick();
        TaxiBookingJobsTest.await(() -> main.getFragmentManager().findFragmentByTag("Date Picker Dialog") != null);
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("Date Picker Dialog")).dismiss();
        TaxiBookingJobsTest.idle();

        // one way: 178.1 km at the one-way rate
        ((RadioGroup) main.findViewById(R.id.daily_weekly_button_view)).check(R.id.radio1);
        main.findViewById(R.id.llbtnViewCabs).performClick();
        OutStationDetailsNewActivity oneWay = TaxiBookingJobsTest.next(main, OutStationDetailsNewActivity.class);
        shows = StartRun.shows(oneWay.findViewById(R.id.placeHolderSingle));
        assertEquals(shows, "[Sedan] [Sedan, 4 seats, AC] [₹ 2136.73] [Luxury] [Luxury, 4 seats, AC] [₹ 3917.33] ", shows);
        TaxiBookingJobsTest.click(oneWay, "Luxury", R.id.llRoot);
        oneWay.findViewById(R.id.llContinue).performClick();

        OutStationReviewActivity review = TaxiBookingJobsTest.next(oneWay, OutStationReviewActivity.class);
        assertEquals("[Connaught Place] [Agra Uttar Pradesh] [Luxury] [Luxury, 4 seats, AC] [₹ 3917.33] ",
                StartRun.shows(review.findViewById(android.R.id.content)).split("\\[One way")[0]);
        review.findViewById(R.id.llbtnViewCabs).performClick();
        TaxiBookingJobsTest.await(review::isFinishing);
        assertTrue(main.isFinishing());
        JSONObject booking = TaxiBookingJobsTest.lastBooking();
        assertEquals("Outstation", booking.getString("service_type"));
        assertEquals(3, booking.getInt("vehicle_type_id"));
        assertEquals("Connaught Place", booking.getString("pickup_location"));
        assertEquals("₹ 3917.33", booking.getString("estimate_bill"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), booking.getString("later_date"));
    }

    /**
     * C10: the family members of the drawer's list: one added (after the screen's checks of an
     * empty field and no gender), one deleted, and the one picked handed back for the booking.
     */
    @Test
    public void familyMembersAreAddedDeletedAndPicked() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        JSONArray members = backend.store().getJSONArray("taxi_family_members");
        members.put(new JSONObject().put("id", 1).put("user_id", 1).put("name", "Meera").put("phoneNumber", "+919800000001").put("age", "12"));
        ChildListActivity list = Robolectric.buildActivity(ChildListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChildListActivity.class)).setup().get();
        TaxiBookingJobsTest.await(() -> StartRun.shows(list.findViewById(R.id.placeholder)).contains("Meera"));

        list.findViewById(R.id.add_child).performClick();
        Intent started = TaxiBookingJobsTest.awaitStarted(list);
        AddChildDetail add = Robolectric.buildActivity(AddChildDetail.class, started).setup().get();
        add.findViewById(R.id.submit).performClick();
        assertEquals("Please fill out the details first !", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_child_name)).setText("Aarav");
        ((EditText) add.findViewById(R.id.et_child_phone)).setText("9812345678");
        ((EditText) add.findViewById(R.id.et_child_age)).setText("9");
        add.findViewById(R.id.submit).performClick();
        assertEquals(add.getString(R.string.select_gender), ShadowToast.getTextOfLatestToast());
        RadioGroup gender = add.findViewById(R.id.radio_group);
        gender.check(gender.getChildAt(0).getId());
        add.findViewById(R.id.submit).performClick();
        TaxiBookingJobsTest.await(add::isFinishing);
        assertEquals("Family member added", ShadowToast.getTextOfLatestToast());
        JSONObject added = members.getJSONObject(1);
        assertEquals("Aarav +919812345678 9 1", added.getString("name") + " " + added.getString("phoneNumber") + " "
                + added.getString("age") + " " + added.getString("gender"));

        shadowOf(list).receiveResult(started, Activity.RESULT_CANCELED, null);
        TaxiBookingJobsTest.await(() -> StartRun.shows(list.findViewById(R.id.placeholder)).contains("Aarav"));
        TaxiBookingJobsTest.click(list, "Meera", R.id.ll_delete);
        TaxiBookingJobsTest.await(() -> !StartRun.shows(list.findViewById(R.id.placeholder)).contains("Meera"));
        assertEquals("[Aarav] [9] [+919812345678] ", StartRun.shows(list.findViewById(R.id.placeholder))
                .replace("[" + list.getString(R.string.label_radio_button) + "] ", ""));
        assertEquals(1, members.length());

        TaxiBookingJobsTest.click(list, "Aarav", R.id.ll_item);
        assertTrue(list.isFinishing());
        assertEquals(113, shadowOf(list).getResultCode());
        assertEquals(String.valueOf(added.getInt("id")), shadowOf(list).getResultIntent().getStringExtra("child_id"));
    }

    /**
     * C17: the drawer's rate card for the area: the services, and for each the vehicle types with
     * the seeded rates (by the meter first, a rental's packages once Rental is tapped).
     */
    @Test
    public void rateCardShowsEachServicesRates() throws Exception {
        StartRun.signIn(backend);
        StartRun.follow();
        PriceCardActivity card = Robolectric.buildActivity(PriceCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PriceCardActivity.class)
                        .putExtra("SELECTED_AREA_ID", "1").putExtra("segment", "1")).setup().get();
        ViewPager pager = card.findViewById(R.id.pager);
        TaxiBookingJobsTest.await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(" : Delhi", ((TextView) card.findViewById(R.id.area_text)).getText().toString());
        RecyclerView services = card.findViewById(R.id.placeholder);
        assertEquals(3, services.getAdapter().getItemCount());
        assertTrue(StartRun.shows(services).startsWith("[ Normal ]"));
        assertEquals(3, pager.getAdapter().getCount());
        String page = StartRun.shows(pager.getChildAt(0));
        assertTrue(page, page.contains("[Mini]") && page.contains("[Base fare] [Includes the first 1 km] [₹ 40.00] [Per km] [After the first 1 km] [₹ 10.00]"));

        services.scrollToPosition(1);
        TaxiBookingJobsTest.click(card, " Rental ", R.id.service_btn);
        TaxiBookingJobsTest.await(() -> pager.getChildCount() > 0 && pager.getAdapter().getCount() == 2);
        page = StartRun.shows(pager.getChildAt(0));
        assertTrue(page, page.contains("[Mini]") && page.contains("[2 hr 20 km] [Extra km at ₹ 10.00] [₹ 299.00] [4 hr 40 km]"));
    }

    /** Presses OK on the date or time picker the screen shows under the tag. */
    static void pressOk(Activity activity, String tag) throws InterruptedException {
        TaxiBookingJobsTest.await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        picker.getDialog().findViewById(R.id.ok).performClick();
        TaxiBookingJobsTest.idle();
    }
}
