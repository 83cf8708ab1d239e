package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the backend's delivery endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/delivery.json, and keeps what the app posts. A checkout is
 * priced from the seeded carrier rates and the posted drops and kept under "delivery_checkouts";
 * a confirmed delivery is a booking of segment 3 in "bookings", where the taxi module's booking
 * endpoints (status, autocancel, active) and drivers take it up.
 */
public class DeliveryRoutes {

    /** Segment id of a delivery booking. */
    static final int SEGMENT = 3;

    private final BackendServer backend;
    /** The photos posted with the drops' details, by the name the detail keeps. */
    public final Map<String, byte[]> photos = new HashMap<>();

    DeliveryRoutes(BackendServer backend) {
        this.backend = backend;
        backend.route("user/delivery/homescreen", this::homescreen);
        backend.route("user/delivery/vehicleType", this::vehicleTypes);
        backend.route("user/delivery/checkout", this::checkout);
        backend.route("user/delivery/product-list", this::productList);
        backend.route("user/delivery/checkout-details", this::checkoutDetails);
        backend.route("user/delivery/checkout/store-drop-details", this::storeDropDetails);
        backend.route("user/confirm/delivery", this::confirm);
        // the promo and payment method endpoints are the taxi module's; these answer for a delivery checkout only
        backend.route("user/checkout/apply-promo", this::applyPromo);
        backend.route("user/checkout/remove-promo", this::removePromo);
        backend.route("user/checkout-payment", this::checkoutPayment);
        // the history of rides is the ride module's; the delivery history asks it with segment_id 2
        backend.route("user/booking/history", this::history);
    }

    private JSONObject homescreen(BackendServer.Received call, JSONObject user) throws JSONException {
        return user == null ? BackendServer.unauthenticated() : BackendServer.ok(backend.store().getJSONObject("delivery_goods"));
    }

    private JSONObject vehicleTypes(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray carriers = new JSONArray();
        JSONArray vehicles = backend.store().getJSONArray("delivery_vehicles");
        for (int i = 0; i < vehicles.length(); i++) {
            JSONObject vehicle = vehicles.getJSONObject(i);
            carriers.put(new JSONObject().put("id", vehicle.getInt("id")).put("name", vehicle.getString("name"))
                    .put("icon", vehicle.getString("icon")).put("weight", vehicle.getString("weight")));
        }
        // the area the carriers serve: the taxi module's area that the delivery area is
        return BackendServer.ok(carriers).put("area_id", backend.store().getJSONObject("delivery_area").getInt("id"));
    }

    private JSONObject productList(BackendServer.Received call, JSONObject user) throws JSONException {
        return user == null ? BackendServer.unauthenticated() : BackendServer.ok(backend.store().getJSONArray("delivery_products"));
    }

    /**
     * Prices the route pickup → drop 1 → drop 2 ... with the carrier's rates: the base fare, the
     * rate per km and the rate per drop after the first. A drop outside the seeded area is refused.
     */
    private JSONObject checkout(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject vehicle = backend.find("delivery_vehicles", "id", call.params.get("vehicle_type"));
        if (vehicle == null) {
            return BackendServer.zero("Select a carrier");
        }
        JSONArray drops = new JSONArray(call.params.getOrDefault("drop_location", "[]"));
        JSONArray packages = new JSONArray(call.params.getOrDefault("packages", "[]"));
        if (drops.length() == 0 || packages.length() == 0) {
            return BackendServer.zero("Pickup, drop and packages are required");
        }
        JSONObject area = backend.store().getJSONObject("delivery_area");
        double lat = Double.parseDouble(call.params.get("pickup_latitude"));
        double lng = Double.parseDouble(call.params.get("pickup_longitude"));
        double km = 0;
        JSONArray details = new JSONArray();
        for (int i = 0; i < drops.length(); i++) {
            JSONObject drop = drops.getJSONObject(i);
            double dropLat = drop.getDouble("drop_latitude");
            double dropLng = drop.getDouble("drop_longitude");
            if (dropLat < area.getDouble("min_latitude") || dropLat > area.getDouble("max_latitude")
                    || dropLng < area.getDouble("min_longitude") || dropLng > area.getDouble("max_longitude")) {
                return BackendServer.zero("We don't deliver to " + drop.getString("drop_location") + " yet");
            }
            km += kilometres(lat, lng, dropLat, dropLng);
            lat = dropLat;
            lng = dropLng;
            details.put(new JSONObject().put("id", i + 1).put("stop", drop.optInt("stop", i))
                    .put("drop_location", drop.getString("drop_location"))
                    .put("drop_latitude", dropLat).put("drop_longitude", dropLng)
                    .put("details_fill_status", false).put("product_image_one", "").put("product_image_two", "")
                    .put("receiver_name", "").put("receiver_phone", "").put("additional_notes", ""));
        }
        double base = vehicle.getDouble("base_fare");
        double distance = km * vehicle.getDouble("per_km");
        double stops = (drops.length() - 1) * vehicle.getDouble("per_stop");
        String currency = user.optString("isoCode", "INR");

        JSONArray goods = backend.store().getJSONObject("delivery_goods").getJSONArray("categories");
        JSONArray lines = new JSONArray();
        for (int i = 0; i < packages.length(); i++) {
            JSONObject item = packages.getJSONObject(i);
            JSONObject kind = BackendServer.find(goods, "id", item.getString("id"));
            lines.put(new JSONObject().put("id", item.getInt("id")).put("name", kind == null ? "" : kind.getString("name"))
                    .put("quantity", item.optString("quantity") + " " + item.optString("unit")));
        }
        boolean later = "2".equals(call.params.get("booking_type"));
        JSONArray receipt = new JSONArray()
                .put(line("Base fare", currency, base))
                .put(line(String.format(Locale.US, "Distance (%.2f km)", km), currency, distance));
        if (drops.length() > 1) {
            receipt.put(line("Extra drops (" + (drops.length() - 1) + ")", currency, stops));
        }
        JSONObject payment = backend.store().getJSONObject("configuration").getJSONArray("paymentOption").getJSONObject(0);

        JSONArray checkouts = backend.store().getJSONArray("delivery_checkouts");
        JSONObject checkout = new JSONObject()
                .put("id", checkouts.length() + 1)
                .put("user_id", user.getInt("id"))
                .put("location", new JSONObject()
                        .put("pickup", point(call.params.get("pick_up_location")))
                        .put("drop", point(drops.getJSONObject(drops.length() - 1).getString("drop_location"))))
                .put("vehicle_details", new JSONObject().put("id", vehicle.getInt("id")).put("name", vehicle.getString("name"))
                        .put("icon", vehicle.getString("icon")).put("weight", vehicle.getString("weight")))
                .put("packages", lines)
                .put("request_type", new JSONObject().put("type", later ? "Later" : "Now")
                        .put("date", later ? call.params.getOrDefault("later_date", "") : "")
                        .put("time", later ? call.params.getOrDefault("later_time", "") : ""))
                .put("booking_type", later ? "2" : "1")
                .put("currency", currency)
                .put("fare", base + distance + stops)
                .put("fare_receipt", receipt)
                .put("promo_code", "")
                .put("additional_mover_enable", vehicle.getBoolean("additional_mover_enable"))
                .put("additional_mover_charge", vehicle.getString("additional_mover_charge"))
                .put("selectedPaymentMethod", new JSONObject().put("id", payment.getInt("id")).put("name", payment.getString("name")))
                .put("pickup_latitude", call.params.get("pickup_latitude"))
                .put("pickup_longitude", call.params.get("pickup_longitude"))
                .put("drops", details);
        checkouts.put(checkout);
        return BackendServer.ok(priced(checkout, 0));
    }

    /** The checkout's bill: the fare's lines, the promo's discount if one is applied, the movers if any, and the total. */
    private JSONObject priced(JSONObject checkout, int movers) throws JSONException {
        String currency = checkout.getString("currency");
        double fare = checkout.getDouble("fare");
        JSONObject promo = backend.find("delivery_promos", "code", checkout.getString("promo_code"));
        double discount = promo == null ? 0 : Math.min(promo.getDouble("max_discount"), fare * promo.getDouble("percent") / 100);
        JSONArray receipt = new JSONArray(checkout.getJSONArray("fare_receipt").toString());
        if (promo != null) {
            receipt.put(new JSONObject().put("highlighted_text", "Promo " + promo.getString("code"))
                    .put("value_text", "- " + money(currency, discount)));
        }
        double moversCharge = movers * checkout.getDouble("additional_mover_charge");
        if (movers > 0) {
            receipt.put(line("Movers (" + movers + ")", currency, moversCharge));
        }
        receipt.put(line("Total", currency, fare - discount + moversCharge));
        return checkout.put("estimate_bill", money(currency, fare - discount + moversCharge)).put("estimate_receipt", receipt);
    }

    /** Applies a seeded promo code to a delivery checkout of the user; a call about another checkout is not this module's. */
    private JSONObject applyPromo(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject checkout = user == null ? null : checkoutOf(user, call.params.get("checkout_id"));
        if (checkout == null) {
            return null;
        }
        JSONObject promo = backend.find("delivery_promos", "code", call.params.getOrDefault("promo_code", "").trim().toUpperCase(Locale.US));
        if (promo == null) {
            return BackendServer.zero("Invalid promo code");
        }
        checkout.put("promo_code", promo.getString("code"));
        return BackendServer.ok(priced(checkout, 0));
    }

    private JSONObject removePromo(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject checkout = user == null ? null : checkoutOf(user, call.params.get("checkout_id"));
        if (checkout == null) {
            return null;
        }
        checkout.put("promo_code", "");
        return BackendServer.ok(priced(checkout, 0));
    }

    /** Sets the payment method of a delivery checkout of the user; a call about another checkout is not this module's. */
    private JSONObject checkoutPayment(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject checkout = user == null ? null : checkoutOf(user, call.params.get("checkout"));
        if (checkout == null) {
            return null;
        }
        JSONObject option = backend.find("payment_options", "id", call.params.getOrDefault("payment_method_id", ""));
        if (option == null) {
            return BackendServer.zero("Invalid payment method");
        }
        checkout.put("selectedPaymentMethod", new JSONObject().put("id", option.getInt("id")).put("name", option.getString("name")));
        return BackendServer.ok(priced(checkout, 0)).put("message", "Payment method updated");
    }

    /** The drops of a checkout of the user, with what has been filled in for each, and the products. */
    private JSONObject checkoutDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkoutOf(user, call.params.get("checkout_id"));
        if (checkout == null) {
            return BackendServer.zero("No such checkout");
        }
        return BackendServer.ok(new JSONObject().put("delivery_drop_details", checkout.getJSONArray("drops"))
                .put("product_list", backend.store().getJSONArray("delivery_products")));
    }

    /** Keeps one drop's details: the products, the receiver, the notes and the photos. */
    private JSONObject storeDropDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkoutOf(user, call.params.get("checkout_id"));
        JSONObject drop = checkout == null ? null : BackendServer.find(checkout.getJSONArray("drops"), "id", call.params.get("delivery_checkout_detail_id"));
        if (drop == null) {
            return BackendServer.zero("No such drop");
        }
        if (call.params.getOrDefault("receiver_name", "").isEmpty() || call.params.getOrDefault("receiver_phone", "").isEmpty()) {
            return BackendServer.zero("Receiver details are required");
        }
        drop.put("product_data", new JSONArray(call.params.getOrDefault("product_data", "[]")))
                .put("receiver_name", call.params.get("receiver_name"))
                .put("receiver_phone", call.params.get("receiver_phone"))
                .put("additional_notes", call.params.getOrDefault("additional_notes", ""));
        for (String part : new String[]{"product_image_one", "product_image_two"}) {
            if (call.files.containsKey(part)) {
                String name = "delivery/" + checkout.getInt("id") + "/" + drop.getInt("id") + "/" + part + ".jpg";
                photos.put(name, call.files.get(part));
                drop.put(part, name);
            }
        }
        drop.put("details_fill_status", true);
        return BackendServer.ok(drop);
    }

    /** Confirms a checkout of the user: a delivery booking waiting for a driver (1001). */
    private JSONObject confirm(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkoutOf(user, call.params.get("checkout"));
        if (checkout == null) {
            return BackendServer.zero("No such checkout");
        }
        if (call.params.getOrDefault("payment_method_id", "").isEmpty()) {
            return BackendServer.zero("Select a payment method");
        }
        // the bill as the checkout showed it: with the movers asked for
        priced(checkout, Integer.parseInt(call.params.getOrDefault("additional_movers", "0")));
        JSONArray drops = checkout.getJSONArray("drops");
        JSONObject lastDrop = drops.getJSONObject(drops.length() - 1);
        JSONArray bookings = bookings();
        int id = 1;
        for (int i = 0; i < bookings.length(); i++) {
            id = Math.max(id, bookings.getJSONObject(i).getInt("id") + 1);
        }
        JSONObject booking = new JSONObject()
                .put("id", id)
                .put("user_id", user.getInt("id"))
                .put("segment_id", SEGMENT)
                .put("booking_status", "1001")
                .put("booking_type", checkout.getString("booking_type"))
                .put("payment_status", 0)
                .put("promo_code", checkout.getString("promo_code"))
                .put("payment_method_id", call.params.get("payment_method_id"))
                .put("card_id", call.params.getOrDefault("card_id", ""))
                .put("additional_movers", call.params.getOrDefault("additional_movers", "0"))
                .put("checkout_id", checkout.getInt("id"))
                .put("pickup_location", checkout.getJSONObject("location").getJSONObject("pickup").getJSONObject("address").getString("name"))
                .put("pickup_latitude", checkout.getDouble("pickup_latitude"))
                .put("pickup_longitude", checkout.getDouble("pickup_longitude"))
                .put("drop_location", checkout.getJSONObject("location").getJSONObject("drop").getJSONObject("address").getString("name"))
                .put("drop_latitude", "" + lastDrop.getDouble("drop_latitude"))
                .put("drop_longitude", "" + lastDrop.getDouble("drop_longitude"))
                .put("vehicle_type", checkout.getJSONObject("vehicle_details").getString("name"))
                .put("estimate_bill", checkout.getString("estimate_bill"))
                .put("bill", checkout.getJSONArray("estimate_receipt"))
                .put("packages", checkout.getJSONArray("packages"))
                .put("drops", drops);
        bookings.put(booking);
        return new JSONObject().put("result", "1")
                .put("message", "2".equals(checkout.getString("booking_type"))
                        ? "Your delivery is booked for " + checkout.getJSONObject("request_type").getString("date") : "Looking for a driver")
                .put("data", new JSONObject().put("id", id).put("booking_type", booking.getString("booking_type")));
    }

    /**
     * The user's deliveries, newest first: under way (request_type ACTIVE: before 1005) or past,
     * each as a row of the history lists.
     */
    private JSONObject history(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!"2".equals(call.params.get("segment_id"))) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        boolean active = "ACTIVE".equals(call.params.get("request_type"));
        JSONObject statuses = backend.store().getJSONObject("delivery_statuses");
        JSONArray rows = new JSONArray();
        JSONArray bookings = bookings();
        for (int i = bookings.length() - 1; i >= 0; i--) {
            JSONObject booking = bookings.getJSONObject(i);
            String status = booking.getString("booking_status");
            if (booking.getInt("user_id") != user.getInt("id") || booking.getInt("segment_id") != SEGMENT
                    || active != status.compareTo("1005") < 0) {
                continue;
            }
            JSONObject driver = booking.optJSONObject("driver");
            JSONObject row = new JSONObject()
                    .put("booking_id", "" + booking.getInt("id"))
                    .put("highlighted_text", "#" + booking.getInt("id"))
                    .put("pick_text", booking.getString("pickup_location")).put("pick_visibility", true)
                    .put("drop_location", booking.getString("drop_location")).put("drop_visibility", true)
                    .put("status_text", statuses.optString(status, status))
                    .put("value_text", booking.getString("estimate_bill"));
            if (active) {
                row.put("highlighted_left_text_color", "").put("small_text", booking.getString("vehicle_type"))
                        .put("value_color", "333333").put("estimate_bill", booking.getString("estimate_bill"))
                        .put("status_color", "43a047").put("driver_block_visibility", driver != null)
                        .put("driver_image", driver == null ? "" : driver.optString("image"))
                        .put("driver_name", driver == null ? "" : driver.optString("name"))
                        .put("driver_rating", driver == null ? "0" : driver.optString("rating"));
            } else {
                row.put("circular_image", driver == null ? "" : driver.optString("image"))
                        .put("highlighted_small_text", booking.getString("vehicle_type"))
                        .put("vehicle_type", booking.getString("vehicle_type"));
            }
            rows.put(row);
        }
        if (rows.length() == 0) {
            return BackendServer.zero("No deliveries yet");
        }
        JSONObject data = new JSONObject().put("booking_data", rows);
        if (!active) {
            data.put("extra_data", new JSONObject().put("next_url", ""));
        }
        return BackendServer.ok(data);
    }

    private JSONArray bookings() throws JSONException {
        if (!backend.store().has("bookings")) {
            backend.store().put("bookings", new JSONArray());
        }
        return backend.store().getJSONArray("bookings");
    }

    private JSONObject checkoutOf(JSONObject user, String checkoutId) throws JSONException {
        JSONObject checkout = checkoutId == null ? null : backend.find("delivery_checkouts", "id", checkoutId);
        return checkout != null && checkout.getInt("user_id") == user.getInt("id") ? checkout : null;
    }

    private static JSONObject point(String name) throws JSONException {
        return new JSONObject().put("address", new JSONObject().put("name", name));
    }

    private static JSONObject line(String text, String currency, double amount) throws JSONException {
        return new JSONObject().put("highlighted_text", text).put("value_text", money(currency, amount));
    }

    /** "<currency> <amount>", as the checkout screen splits it. */
    private static String money(String currency, double amount) {
        return String.format(Locale.US, "%s %.2f", currency, amount);
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
