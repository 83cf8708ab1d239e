package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the backend's taxi ride (tracking, cancel, fare, history, chat) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/ride.json, and keeps what the app posts.
 * A booking of store.bookings moves through the app's codes (see {@link TaxiRoutes}): 1001 booked,
 * 1002 accepted, 1003 the driver arrived, 1004 started, 1005 ended, 1006 cancelled by the user,
 * 1007 by the driver; the booking stand-in's seeded drivers drive. The driver's moves are a
 * test's own calls ({@link #accept}, {@link #arrive}, {@link #start}, {@link #end}, {@link #drive},
 * {@link #driverSays}); the driver's positions go out over the live-location stand-in, and each
 * move is pushed to the user: the push bodies sent are kept in {@link #pushes}, newest last.
 */
public class RideRoutes {

    private static final int PAGE = 5;
    private final BackendServer backend;
    private final Set<String> invoices = new HashSet<>();
    /** The "body" of each push sent to the user about a ride, as the push service delivers it. */
    public final List<String> pushes = new CopyOnWriteArrayList<>();

    RideRoutes(BackendServer backend) throws JSONException {
        this.backend = backend;
        JSONObject store = backend.store();
        for (String key : new String[]{"bookings", "ride_favourite_drivers", "ride_support_queries", "ride_sos_requests"}) {
            if (!store.has(key)) {
                store.put(key, new JSONArray());
            }
        }
        backend.route("user/booking/tracking", this::tracking);
        backend.route("user/booking/details", this::tracking);
        backend.route("user/sos/request", this::sosRequest);
        backend.route("user/booking/change_address", this::changeAddress);
        backend.route("user/cancel-reasons", this::cancelReasons);
        backend.route("user/booking/cancel", this::cancel);
        backend.route("user/receipt", this::receipt);
        backend.route("user/booking/make-payment", this::makePayment);
        backend.route("user/rate-to-driver", this::rateDriver);
        backend.route("user/add-tip", this::addTip);
        backend.route("user/favourite-driver", this::addFavourite);
        backend.route("user/favourite/drivers", this::favourites);
        backend.route("user/favourite/delete", this::deleteFavourite);
        backend.route("user/booking/history", this::history);
        backend.route("user/booking/history/detail", this::detail);
        backend.route("user/chat", this::chat);
        backend.route("user/chat/send_message", this::sendMessage);
        backend.route("user/customer_support", this::customerSupport);
        backend.route("user/redeem-reward-points", this::redeemRewards);
    }

    // ---- the other side: what the driver does, for a test's own call

    /**
     * Books a taxi ride for the user as the taxi checkout's confirm does (status 1001), from a
     * pickup to a drop. Returns the booking's id.
     */
    public String booking(int userId, String pickup, double pickLat, double pickLng, String drop, double dropLat, double dropLng) throws JSONException {
        synchronized (backend.store()) {
            return add(userId, pickup, pickLat, pickLng, drop, dropLat, dropLng);
        }
    }

    private String add(int userId, String pickup, double pickLat, double pickLng, String drop, double dropLat, double dropLng) throws JSONException {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        int id = 1;
        for (int i = 0; i < bookings.length(); i++) {
            id = Math.max(id, bookings.getJSONObject(i).optInt("id") + 1);
        }
        bookings.put(new JSONObject()
                .put("id", id)
                .put("user_id", userId)
                .put("segment_id", 1)
                .put("booking_status", TaxiRoutes.NEW)
                .put("booking_type", "1")
                .put("payment_status", 0)
                .put("vehicle_type_id", 0)
                .put("pickup_location", pickup)
                .put("pickup_latitude", pickLat)
                .put("pickup_longitude", pickLng)
                .put("drop_location", drop)
                .put("drop_latitude", dropLat)
                .put("drop_longitude", dropLng)
                .put("service_type", "Normal")
                .put("vehicle_type", "Sedan")
                .put("payment_method", "Cash")
                .put("payment_method_id", 1)
                .put("otp", String.format(Locale.US, "%04d", 1000 + id * 37 % 9000))
                .put("created_at", System.currentTimeMillis() / 1000));
        return "" + id;
    }

    /**
     * The nearest free seeded driver accepts the booking (the booking stand-in's choice), unless
     * one already has; the driver's device joins the live-location server.
     */
    public void accept(String bookingId) throws JSONException {
        synchronized (backend.store()) {
            backend.taxi.assign(Integer.parseInt(bookingId));
            JSONObject driver = find(bookingId).getJSONObject("driver");
            if (!driver.has("ats_id")) {
                driver.put("ats_id", backend.locations.register());
            }
        }
        push(bookingId, "ACCEPT_BOOKING", "Your driver is on the way", null);
    }

    public void arrive(String bookingId) throws JSONException {
        backend.taxi.status(Integer.parseInt(bookingId), TaxiRoutes.ARRIVED);
        push(bookingId, "ARRIVED_AT_PICKUP", "Your driver has arrived", null);
    }

    public void start(String bookingId) throws JSONException {
        backend.taxi.status(Integer.parseInt(bookingId), TaxiRoutes.STARTED);
        push(bookingId, "RIDE_START", "Your ride has started", null);
    }

    /** The driver cancels the ride. */
    public void driverCancels(String bookingId) throws JSONException {
        backend.taxi.status(Integer.parseInt(bookingId), TaxiRoutes.DRIVER_CANCELLED);
        push(bookingId, "CANCEL_RIDE", "Your ride was cancelled by the driver", null);
    }

    /** The ride ends at its drop: its distance and fare are those of its route at its vehicle's rules (see {@link TaxiRoutes#end}). */
    public void end(String bookingId) throws JSONException {
        synchronized (backend.store()) {
            JSONObject booking = find(bookingId);
            backend.taxi.end(booking);
            JSONObject driver = booking.getJSONObject("driver");
            driver.put("latitude", booking.getDouble("drop_latitude")).put("longitude", booking.getDouble("drop_longitude"));
            backend.taxi.status(booking.getInt("id"), TaxiRoutes.COMPLETED);
        }
        push(bookingId, "END_RIDE", "Your ride has ended", null);
    }

    /** The driver's device sends its position; whoever listens to its ATS id gets it. */
    public void drive(String bookingId, double latitude, double longitude) throws JSONException {
        JSONObject driver;
        synchronized (backend.store()) {
            driver = find(bookingId).getJSONObject("driver");
            driver.put("latitude", latitude).put("longitude", longitude);
        }
        backend.locations.send(driver.getString("ats_id"), new JSONObject().put("response", new JSONObject()
                .put("latitude", "" + latitude).put("longitude", "" + longitude).put("bearing", "0")));
    }

    /** A chat message from the driver. */
    public void driverSays(String bookingId, String message) throws JSONException {
        JSONObject said = message("DRIVER", message);
        String name;
        synchronized (backend.store()) {
            JSONObject booking = find(bookingId);
            messages(booking).put(said);
            name = booking.getJSONObject("driver").optString("name");
        }
        push(bookingId, "CHAT", "New message from your driver", said.put("username", name));
    }

    /** Pushes a ride event to the user: title, message, segment and the event with its booking. */
    private void push(String bookingId, String type, String message, JSONObject data) throws JSONException {
        JSONObject segmentData = data == null ? new JSONObject() : data;
        pushes.add(new JSONObject()
                .put("title", "Ride")
                .put("message", message)
                .put("segment_type", "TAXI")
                .put("notification_type", type)
                .put("segment_data", segmentData.put("booking_id", bookingId))
                .toString());
    }

    /** The booking as the stand-in holds it, or null. */
    public JSONObject find(String bookingId) throws JSONException {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).optString("id").equals(bookingId)) {
                return bookings.getJSONObject(i);
            }
        }
        return null;
    }

    // ---- the endpoints

    /** The user's own booking named by "booking_id" (or the given parameter), or null. */
    private JSONObject own(BackendServer.Received call, JSONObject user, String param) throws JSONException {
        JSONObject booking = find(call.params.getOrDefault(param, ""));
        return booking != null && user != null && booking.optInt("user_id") == user.optInt("id") ? booking : null;
    }

    private String statusText(JSONObject booking) throws JSONException {
        return backend.store().getJSONObject("ride_statuses").optString(booking.optString("booking_status"), "");
    }

    private JSONObject tracking(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return BackendServer.zero("No such booking");
        }
        String status = booking.optString("booking_status");
        boolean started = status.compareTo("1004") >= 0;
        JSONObject data = new JSONObject()
                .put("booking_status", status)
                .put("status_text", statusText(booking))
                .put("location_name", booking.optString(started ? "drop_location" : "pickup_location"))
                .put("location_color", started ? "#e53935" : "#43a047")
                .put("location_editable", status.compareTo("1005") < 0)
                .put("service_type", booking.optString("service_type"))
                .put("vehicle_type", booking.optString("vehicle_type"))
                .put("payment_method", booking.optString("payment_method"))
                .put("otp", booking.optString("otp"))
                .put("otp_enable", status.equals("1002") || status.equals("1003"));
        JSONObject driver = booking.optJSONObject("driver");
        if (driver != null) {
            double toLat = started ? booking.getDouble("drop_latitude") : booking.getDouble("pickup_latitude");
            double toLng = started ? booking.getDouble("drop_longitude") : booking.getDouble("pickup_longitude");
            double km = distance(driver.getDouble("latitude"), driver.getDouble("longitude"), toLat, toLng);
            data.put("eta", Math.max(1, Math.round(km * 3)) + " min")
                    .put("estimate_distance", String.format(Locale.US, "%.1f km", km))
                    .put("driver_latitude", "" + driver.getDouble("latitude"))
                    .put("driver_longitude", "" + driver.getDouble("longitude"))
                    .put("driver", driver);
        }
        return BackendServer.ok(data);
    }

    private JSONObject sosRequest(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!call.params.containsKey("booking_id")) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return BackendServer.zero("No such booking");
        }
        backend.store().getJSONArray("ride_sos_requests").put(new JSONObject(call.params));
        return BackendServer.ok(new JSONObject()).put("message", "Your emergency contacts and our team have been alerted");
    }

    private JSONObject changeAddress(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null || booking.optString("booking_status").compareTo("1005") >= 0) {
            return BackendServer.zero("The drop can't be changed now");
        }
        try {
            booking.put("drop_latitude", Double.parseDouble(call.params.get("latitude")))
                    .put("drop_longitude", Double.parseDouble(call.params.get("longitude")));
        } catch (RuntimeException e) {
            return BackendServer.zero("Invalid location");
        }
        booking.put("drop_location", call.params.get("location"));
        return BackendServer.ok(new JSONObject()).put("message", "Drop location changed");
    }

    /**
     * The reasons of a booking's segment (or of the segment asked for: taxi, food, delivery,
     * grocery) and what cancelling costs now.
     */
    private JSONObject cancelReasons(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        String segment = booking != null ? booking.optString("segment_id") : call.params.getOrDefault("segment_id", "1");
        JSONArray reasons = backend.store().getJSONObject("ride_cancel_reasons").optJSONArray(segment);
        if (reasons == null) {
            // a segment with reasons of its own (a store's, the handyman's) is another route's
            return null;
        }
        String charges = booking == null ? "0"
                : backend.store().getJSONObject("ride_cancel_charges").optString(booking.optString("booking_status"), "0");
        return BackendServer.ok(new JSONObject().put("cancel_charges", charges).put("response_data", reasons));
    }

    private JSONObject cancel(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return null;
        }
        if (booking.optString("booking_status").compareTo("1005") >= 0) {
            return BackendServer.zero("This booking can't be cancelled");
        }
        booking.put("cancel_charges", backend.store().getJSONObject("ride_cancel_charges").optString(booking.optString("booking_status"), "0"))
                .put("cancel_reason_id", call.params.get("cancel_reason_id"));
        backend.taxi.status(booking.getInt("id"), TaxiRoutes.USER_CANCELLED);
        return BackendServer.ok(new JSONObject().put("booking_id", booking.get("id")).put("booking_status", "1006"))
                .put("message", "Booking cancelled");
    }

    /** The fare screen of an ended ride: receipt, rating, favourite, tip and payment. */
    private JSONObject receipt(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        // a delivery's fare is its own bill, as its checkout priced it
        JSONArray bill = booking == null ? null : booking.optJSONArray("bill");
        if (booking == null || !booking.has("fare") && bill == null) {
            return BackendServer.zero("No fare for this booking");
        }
        String id = booking.optString("id");
        JSONObject driver = booking.getJSONObject("driver");
        String currency = backend.store().getJSONObject("ride_fare").getString("currency");
        JSONArray values = new JSONArray();
        for (int i = 0; bill != null && i < bill.length(); i++) {
            values.put(value(bill.getJSONObject(i).getString("highlighted_text"), bill.getJSONObject(i).getString("value_text")));
        }
        if (bill == null) {
            values.put(value("Ride fare", currency + booking.getLong("fare")))
                    .put(value("Distance", String.format(Locale.US, "%.1f km", booking.getDouble("distance"))));
        }
        if (booking.has("tip")) {
            values.put(value("Tip", currency + booking.getString("tip")));
        }
        JSONObject info = new JSONObject()
                .put("circular_image", driver.optString("image")).put("circular_image_visibility", true)
                .put("circular_text", driver.optString("name")).put("circular_text_one", driver.optString("vehicle_number"))
                .put("circular_text_visibility", true).put("circular_text_color", "333333").put("circular_text_style", "BOLD")
                .put("value_text_color", "333333").put("value_text_style", "BOLD")
                .put("left_text_color", "777777").put("left_text_style", "NORMAL")
                .put("right_text_color", "777777").put("right_text_style", "NORMAL")
                .put("value_text", bill == null ? currency + total(booking) : booking.getString("estimate_bill")).put("value_text_visibility", true)
                .put("left_text", booking.optString("payment_method")).put("left_text_visibility", true)
                .put("right_text", statusText(booking)).put("right_text_visibility", true)
                .put("pick_locaion", booking.optString("pickup_location")).put("pick_location_visibility", true)
                .put("drop_location", booking.optString("drop_location")).put("drop_location_visibility", true)
                .put("multiple_drop_location", new JSONArray())
                .put("static_values", values);
        boolean favourite = favourite(user, driver.optString("id")) != null;
        JSONArray payments = new JSONArray();
        if (booking.optInt("payment_status") != 1) {
            payments.put(new JSONObject().put("id", booking.optInt("payment_method_id", 1)).put("name", booking.optString("payment_method")).put("icon", ""));
        }
        return BackendServer.ok(new JSONObject()
                .put("holder_ride_info", info)
                .put("holder_driver_rating", new JSONObject().put("visibility", !booking.has("rating"))
                        .put("driver_data", new JSONObject().put("booking_id", id).put("image", driver.optString("image")).put("text", driver.optString("name"))))
                .put("holder_driver_vehicle_rating", new JSONObject().put("visibility", true)
                        .put("vehicle_data", new JSONObject().put("image", "").put("text", driver.optString("vehicle_model"))))
                .put("holder_driver_favourite", new JSONObject().put("visibility", true)
                        .put("driver_data", new JSONObject().put("booking_id", id).put("driver_id", driver.optString("id"))
                                .put("image", driver.optString("image")).put("text", driver.optString("name")).put("already_added", favourite)))
                .put("holder_bottom_button", new JSONObject().put("payment_data", payments))
                .put("ride_tip", new JSONObject().put("visibility", !booking.has("tip"))
                        .put("data", new JSONObject().put("payment_method_id", "" + booking.optInt("payment_method_id", 1)))));
    }

    /**
     * Pays an ended ride (its fare and tip) by the seeded method posted: in cash it is settled; the
     * wallet takes it from the user's balance; the booking's card pays through the card's gateway
     * (declined until a test lets the card pay); any other method declines.
     */
    private JSONObject makePayment(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null || !TaxiRoutes.COMPLETED.equals(booking.optString("booking_status"))) {
            return BackendServer.zero("Nothing to pay for this booking");
        }
        JSONObject method = backend.find("payment_options", "id", call.params.get("payment_method_id"));
        String name = method == null ? "" : method.getString("name");
        double amount = Double.parseDouble(total(booking));
        JSONObject refused = name.equals("Cash") ? null : name.equals("Wallet") ? backend.wallet.fromBalance(user, amount, "Ride paid")
                : name.equals("Card") ? backend.wallet.byCard(user, booking.optString("card_id"), amount) : BackendServer.zero("Payment declined");
        if (refused != null) {
            return refused;
        }
        booking.put("payment_status", 1);
        return BackendServer.ok(new JSONObject().put("transaction_id", name.toUpperCase(Locale.US) + "-" + booking.get("id")))
                .put("message", "Paid by " + name.toLowerCase(Locale.US));
    }

    /** A receipt row: its texts with their colours (hex without "#") and styles. */
    private static JSONObject value(String text, String value) throws JSONException {
        return new JSONObject().put("highlighted_text", text).put("highlighted_visibility", true)
                .put("highlighted_text_color", "333333").put("highlighted_style", "NORMAL")
                .put("small_text", "").put("small_text_color", "777777").put("small_text_style", "NORMAL")
                .put("value_text", value).put("value_textvisibility", true)
                .put("value_text_color", "333333").put("value_text_style", "BOLD");
    }

    private static String total(JSONObject booking) {
        return "" + (booking.optLong("fare") + (long) Double.parseDouble(booking.optString("tip", "0")));
    }

    /** Rates the driver of a taxi (or delivery) booking; food and grocery orders are another route's. */
    private JSONObject rateDriver(BackendServer.Received call, JSONObject user) throws JSONException {
        // the fare screen names the booking "booking_order_id", the trip detail "booking_id"
        String param = call.params.containsKey("booking_order_id") ? "booking_order_id" : "booking_id";
        String slug = call.params.getOrDefault("segment_slug", "");
        if (!(slug.equals("TAXI") || slug.equals("DELIVERY")) || !call.params.containsKey(param)) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, param);
        if (booking == null || !"1005".equals(booking.optString("booking_status"))) {
            return BackendServer.zero("This ride can't be rated");
        }
        double rating = Double.parseDouble(call.params.getOrDefault("rating", "0"));
        if (rating < 1) {
            return BackendServer.zero("Please rate the driver");
        }
        booking.put("rating", rating).put("comment", call.params.getOrDefault("comment", ""));
        if (call.params.containsKey("vehicle_rating")) {
            booking.put("vehicle_rating", call.params.get("vehicle_rating"));
        }
        return BackendServer.ok(new JSONObject()).put("message", "Thanks for rating");
    }

    private JSONObject addTip(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return BackendServer.zero("No such booking");
        }
        double tip;
        try {
            tip = Double.parseDouble(call.params.getOrDefault("tip_amount", ""));
        } catch (NumberFormatException e) {
            tip = 0;
        }
        if (tip <= 0) {
            return BackendServer.zero("Enter a tip amount");
        }
        booking.put("tip", String.format(Locale.US, "%.0f", tip));
        return BackendServer.ok(new JSONObject().put("tip_amount", booking.getString("tip"))).put("message", "Tip added");
    }

    private JSONObject favourite(JSONObject user, String driverId) throws JSONException {
        JSONArray favourites = backend.store().getJSONArray("ride_favourite_drivers");
        for (int i = 0; i < favourites.length(); i++) {
            JSONObject favourite = favourites.getJSONObject(i);
            if (favourite.optInt("user_id") == user.optInt("id") && favourite.optString("driver_id").equals(driverId)) {
                return favourite;
            }
        }
        return null;
    }

    /** Adds a taxi driver to the user's favourites (handyman providers are another route's). */
    private JSONObject addFavourite(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!"1".equals(call.params.getOrDefault("segment_id", "1")) || !call.params.containsKey("driver_id")) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String driverId = call.params.get("driver_id");
        JSONObject driver = null;
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject candidate = bookings.getJSONObject(i).optJSONObject("driver");
            if (bookings.getJSONObject(i).optInt("user_id") == user.optInt("id") && candidate != null && candidate.optString("id").equals(driverId)) {
                driver = candidate;
            }
        }
        if (driver == null) {
            return BackendServer.zero("You have not ridden with this driver");
        }
        if (favourite(user, driverId) == null) {
            backend.store().getJSONArray("ride_favourite_drivers").put(new JSONObject()
                    .put("user_id", user.optInt("id")).put("driver_id", driverId).put("driver", driver));
        }
        return BackendServer.ok(new JSONObject()).put("message", "Driver added to favourites");
    }

    private JSONObject favourites(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray list = new JSONArray();
        JSONArray favourites = backend.store().getJSONArray("ride_favourite_drivers");
        for (int i = 0; i < favourites.length(); i++) {
            JSONObject favourite = favourites.getJSONObject(i);
            if (favourite.optInt("user_id") == user.optInt("id")) {
                JSONObject driver = favourite.getJSONObject("driver");
                list.put(new JSONObject().put("id", driver.optInt("id")).put("driver_name", driver.optString("name"))
                        .put("driver_phone", driver.optString("phone_number")).put("driver_image", driver.optString("image"))
                        .put("driver_rating", driver.optString("rating")));
            }
        }
        return list.length() == 0 ? BackendServer.zero("No favourite drivers yet") : BackendServer.ok(list);
    }

    private JSONObject deleteFavourite(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject favourite = favourite(user, call.params.getOrDefault("driver_id", ""));
        if (favourite == null) {
            return BackendServer.zero("Not a favourite driver");
        }
        JSONArray favourites = backend.store().getJSONArray("ride_favourite_drivers");
        for (int i = 0; i < favourites.length(); i++) {
            if (favourites.get(i) == favourite) {
                favourites.remove(i);
                break;
            }
        }
        return BackendServer.ok(new JSONObject()).put("message", "Driver removed from favourites");
    }

    /** The user's taxi bookings, ACTIVE (not ended nor cancelled) or PAST, newest first; PAST in pages. */
    private JSONObject history(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!"1".equals(call.params.get("segment_id"))) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        boolean active = "ACTIVE".equals(call.params.get("request_type"));
        JSONArray rides = new JSONArray();
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = bookings.length() - 1; i >= 0; i--) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.optInt("user_id") == user.optInt("id") && booking.optInt("segment_id") == 1
                    && active == booking.optString("booking_status").compareTo("1005") < 0) {
                rides.put(booking);
            }
        }
        if (rides.length() == 0) {
            return BackendServer.zero("No rides yet");
        }
        String currency = backend.store().getJSONObject("ride_fare").getString("currency");
        int page = Integer.parseInt(call.params.getOrDefault("page", "1"));
        int from = active ? 0 : (page - 1) * PAGE;
        int to = active ? rides.length() : Math.min(rides.length(), from + PAGE);
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject booking = rides.getJSONObject(i);
            JSONObject driver = booking.optJSONObject("driver");
            JSONObject row = new JSONObject()
                    .put("booking_id", booking.optString("id"))
                    .put("highlighted_text", "#" + booking.optString("id"))
                    .put("pick_text", booking.optString("pickup_location")).put("pick_visibility", true)
                    .put("drop_location", booking.optString("drop_location")).put("drop_visibility", true)
                    .put("status_text", statusText(booking));
            if (active) {
                row.put("highlighted_left_text_color", "").put("small_text", booking.optString("service_type"))
                        .put("value_text", booking.optString("vehicle_type")).put("value_color", "333333")
                        .put("estimate_bill", "").put("status_color", "43a047")
                        .put("driver_block_visibility", driver != null)
                        .put("driver_image", driver == null ? "" : driver.optString("image"))
                        .put("driver_name", driver == null ? "" : driver.optString("name"))
                        .put("driver_rating", driver == null ? "0" : driver.optString("rating"));
            } else {
                row.put("circular_image", driver == null ? "" : driver.optString("image"))
                        .put("highlighted_small_text", booking.optString("service_type"))
                        .put("value_text", booking.has("fare") ? currency + total(booking) : "")
                        .put("vehicle_type", booking.optString("vehicle_type"));
            }
            list.put(row);
        }
        JSONObject data = new JSONObject().put("booking_data", list);
        if (!active) {
            data.put("extra_data", new JSONObject().put("next_url", to < rides.length()
                    ? "https://backend.example/multi-service-v2/public/api/user/booking/history?page=" + (page + 1) : ""));
        }
        return BackendServer.ok(data);
    }

    /** One ride in detail; the invoice of a ride shown here can be mailed. */
    private JSONObject detail(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return BackendServer.zero("No such booking");
        }
        String id = booking.optString("id");
        if (invoices.add(id)) {
            backend.route("user/booking/invoice/" + id, this::invoice);
        }
        String status = booking.optString("booking_status");
        boolean ended = status.equals("1005");
        JSONObject driver = booking.optJSONObject("driver");
        String currency = backend.store().getJSONObject("ride_fare").getString("currency");
        JSONArray receipt = new JSONArray();
        if (ended) {
            receipt.put(value("Ride fare", currency + booking.getLong("fare")));
            if (booking.has("tip")) {
                receipt.put(value("Tip", currency + booking.getString("tip")));
            }
            receipt.put(value("Total", currency + total(booking)));
        }
        JSONObject data = new JSONObject()
                .put("button_visibility", new JSONObject().put("track", status.compareTo("1005") < 0)
                        .put("cancel", status.compareTo("1005") < 0).put("mail_invoice", ended)
                        .put("support", true).put("coupon", false))
                .put("holder_map_image", new JSONObject().put("visibility", false))
                .put("holder_booking_description", new JSONObject().put("visibility", true)
                        .put("data", new JSONObject().put("highlighted_text", "#" + id).put("small_text", statusText(booking))
                                .put("value_text", ended ? currency + total(booking) : "")))
                .put("holder_pickdrop_location", new JSONObject().put("visibility", true)
                        .put("data", new JSONObject().put("pick_text", booking.optString("pickup_location")).put("pick_text_visibility", true)
                                .put("drop_text", booking.optString("drop_location")).put("drop_text_visibility", true)))
                .put("holder_family_member", new JSONObject().put("visibility", false))
                .put("holder_driver", new JSONObject().put("visibility", driver != null)
                        .put("data", driver == null ? new JSONObject() : new JSONObject()
                                .put("circular_image", driver.optString("image")).put("highlighted_text", driver.optString("name"))
                                .put("small_text", driver.optString("vehicle_number")).put("phone_number", driver.optString("phone_number"))
                                .put("rating", booking.has("rating") ? "" + booking.get("rating") : driver.optString("rating"))
                                .put("rating_visibility", true)
                                .put("rating_button_text", booking.has("rating") ? "Rated" : "Rate driver")
                                .put("rating_button_text_style", "BOLD")
                                .put("rating_button_enable", ended && !booking.has("rating"))
                                .put("rating_button_visibility", ended)))
                .put("holder_metering", new JSONObject().put("visibility", ended)
                        .put("data", new JSONObject().put("distance", ended ? String.format(Locale.US, "%.1f km", booking.getDouble("distance")) : "").put("time", "")))
                .put("holder_receipt", new JSONObject().put("visibility", ended).put("data", receipt));
        return BackendServer.ok(data);
    }

    /** Mails a ride's invoice (".../invoice/{id}"): kept under the booking. */
    private JSONObject invoice(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = find(call.path.substring(call.path.lastIndexOf('/') + 1));
        String email = call.params.getOrDefault("email", "");
        if (booking == null || booking.optInt("user_id") != user.optInt("id")) {
            return BackendServer.zero("No such booking");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return BackendServer.zero("Enter a valid email");
        }
        booking.put("invoice_mailed_to", email);
        return BackendServer.ok(new JSONObject()).put("message", "Invoice sent to " + email);
    }

    private static JSONArray messages(JSONObject booking) throws JSONException {
        if (!booking.has("chat")) {
            booking.put("chat", new JSONArray());
        }
        return booking.getJSONArray("chat");
    }

    private static JSONObject message(String sender, String text) throws JSONException {
        return new JSONObject().put("message", text).put("sender", sender).put("timestamp", System.currentTimeMillis() / 1000);
    }

    private JSONObject chat(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return null;
        }
        return BackendServer.ok(new JSONObject().put("chat", messages(booking)));
    }

    private JSONObject sendMessage(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = own(call, user, "booking_id");
        if (booking == null) {
            return null;
        }
        String text = call.params.getOrDefault("message", "");
        if (text.trim().isEmpty()) {
            return BackendServer.zero("Type a message");
        }
        JSONObject message = message("USER", text);
        messages(booking).put(message);
        return BackendServer.ok(new JSONObject().put("chat", message));
    }

    private JSONObject customerSupport(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if (call.params.getOrDefault("query", "").trim().isEmpty()) {
            return BackendServer.zero("Enter your query");
        }
        backend.store().getJSONArray("ride_support_queries").put(new JSONObject(call.params).put("user_id", user.optInt("id")));
        return BackendServer.ok(new JSONObject()).put("message", "Our support team will contact you soon");
    }

    private JSONObject redeemRewards(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject points = backend.store().getJSONObject("ride_reward_points");
        int have = points.optInt(user.optString("id"));
        int redeem;
        try {
            redeem = Integer.parseInt(call.params.getOrDefault("reward_points", "").trim());
        } catch (NumberFormatException e) {
            return BackendServer.zero("Enter the points to redeem");
        }
        if (redeem <= 0 || redeem > have) {
            return BackendServer.zero("You have " + have + " reward points");
        }
        points.put(user.optString("id"), have - redeem);
        return BackendServer.ok(new JSONObject().put("reward_points", have - redeem)).put("message", redeem + " points redeemed");
    }

    /** Kilometres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
