package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Stand-in for the backend's food (and the shared food and grocery order) endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/food.json, and keeps what the app posts.
 *
 * Orders of food and grocery stand in "orders" of the store, one object an order: id, user_id,
 * segment_id, segment_slug, business_segment_id, order_status (the codes below), order_date,
 * currency, payment_method, pickup and drop ({address, latitude, longitude}), items ({title,
 * variant_title, quantity, product_price, total_price, options: [{id, option_name, amount}]}),
 * the amounts cart_amount, delivery_amount, discount_amount, tax, tip_amount, total_amount
 * (numbers), and, once a driver takes it, driver ({driver_name, phone_number, profile_image,
 * ats_id, latitude, longitude}); a cancellation keeps cancel_reason_id, a rating rating and
 * comment. Saved addresses stand in "addresses" (with user_id), favourites in "favourites"
 * (user_id, segment_id, business_segment_id) of the businesses seeded under "food_restaurants"
 * and "grocery_stores" (each with id and segment_id).
 */
public class FoodRoutes {

    public static final int PLACED = 1, CANCELLED = 2, REJECTED = 3, ACCEPTED = 4, NO_DRIVER = 5,
            DRIVER_ASSIGNED = 6, AT_STORE = 7, DRIVER_CANCELLED = 8, PICKED_UP = 9, AT_DROP = 10, DELIVERED = 11;

    /** The steps an order goes through, in order, as the tracking screen lists them. */
    private static final int[] STEPS = {PLACED, ACCEPTED, DRIVER_ASSIGNED, AT_STORE, PICKED_UP, AT_DROP, DELIVERED};

    private final BackendServer backend;

    FoodRoutes(BackendServer backend) {
        this.backend = backend;
        // shared by food and grocery
        backend.route("user/get-address", this::addresses);
        backend.route("user/add-address", this::addAddress);
        backend.route("user/favourite-business-segment", this::favourite);
        backend.route("user/get-favourite-business-segment", this::favourites);
        backend.route("user/order-cancel", this::cancel);
        backend.route("user/track-order-details", this::trackDetails);
        backend.route("user/track-order", this::trackDriver);
        backend.route("user/manage-tip", this::tip);
        backend.route("user/order-receipt", this::receipt);
        backend.route("user/rate-to-driver", this::rate);
    }

    /** The text of an order status, as history, details and tracking show it. */
    static String statusText(int status) {
        switch (status) {
            case PLACED: return "Order placed";
            case CANCELLED: return "Cancelled by you";
            case REJECTED: return "Rejected by the store";
            case ACCEPTED: return "Accepted by the store";
            case NO_DRIVER: return "Cancelled: no driver found";
            case DRIVER_ASSIGNED: return "Driver on the way to the store";
            case AT_STORE: return "Driver at the store";
            case DRIVER_CANCELLED: return "Cancelled by the driver";
            case PICKED_UP: return "Order picked up";
            case AT_DROP: return "Driver at your address";
            case DELIVERED: return "Delivered";
            default: return "";
        }
    }

    /** A success with a message and no data. */
    static JSONObject done(String message) throws JSONException {
        return new JSONObject().put("result", "1").put("message", message);
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    static int nextId(JSONArray array) throws JSONException {
        int max = 0;
        for (int i = 0; i < array.length(); i++) {
            max = Math.max(max, array.getJSONObject(i).getInt("id"));
        }
        return max + 1;
    }

    private JSONArray array(String key) throws JSONException {
        if (!backend.store().has(key)) {
            backend.store().put(key, new JSONArray());
        }
        return backend.store().getJSONArray(key);
    }

    /** The user's order of this id, or null. */
    JSONObject order(JSONObject user, String id) throws JSONException {
        JSONArray orders = array("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (String.valueOf(order.getInt("id")).equals(id) && order.getInt("user_id") == user.getInt("id")) {
                return order;
            }
        }
        return null;
    }

    /** An order of any user, for a test's own call playing the store or the driver. */
    public JSONObject order(int id) throws JSONException {
        JSONArray orders = array("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("id") == id) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Moves an order to a status, as the store and its driver would: the first status from
     * DRIVER_ASSIGNED on gives it the seeded driver, registered on the live-location server, at
     * the driver's seeded position.
     */
    public void advance(int id, int status) throws JSONException {
        synchronized (backend.store()) {
            JSONObject order = order(id);
            order.put("order_status", status);
            if (status >= DRIVER_ASSIGNED && !order.has("driver") && status != DRIVER_CANCELLED) {
                JSONObject driver = new JSONObject(backend.store().getJSONObject("food_driver").toString());
                order.put("driver", driver.put("ats_id", backend.locations.register()));
            }
        }
    }

    /** Moves the order's driver and sends the position on the live-location channel. */
    public void moveDriver(int id, double latitude, double longitude) throws JSONException {
        JSONObject driver;
        synchronized (backend.store()) {
            driver = order(id).getJSONObject("driver").put("latitude", latitude).put("longitude", longitude);
        }
        backend.locations.send(driver.getString("ats_id"), new JSONObject()
                .put("response", new JSONObject().put("latitude", latitude).put("longitude", longitude).put("bearing", 0)));
    }

    private JSONObject addresses(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray all = array("addresses");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("user_id") == user.getInt("id")) {
                mine.put(all.getJSONObject(i));
            }
        }
        return BackendServer.ok(mine);
    }

    private JSONObject addAddress(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String text = call.params.getOrDefault("address", "");
        if (text.isEmpty()) {
            return BackendServer.zero("The address field is required.");
        }
        JSONArray all = array("addresses");
        JSONObject address = null;
        String id = call.params.getOrDefault("id", "");
        for (int i = 0; i < all.length() && !id.isEmpty(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("id")).equals(id) && all.getJSONObject(i).getInt("user_id") == user.getInt("id")) {
                address = all.getJSONObject(i);
            }
        }
        if (address == null) {
            address = new JSONObject().put("id", nextId(all)).put("user_id", user.getInt("id"));
            all.put(address);
        }
        for (String name : new String[]{"house_name", "floor", "building", "landmark"}) {
            address.put(name, call.params.getOrDefault(name, ""));
        }
        address.put("address", text)
                .put("latitude", Double.parseDouble(call.params.getOrDefault("latitude", "0")))
                .put("longitude", Double.parseDouble(call.params.getOrDefault("longitude", "0")));
        JSONObject saved = new JSONObject(address.toString());
        saved.put("latitude", String.valueOf(address.getDouble("latitude"))).put("longitude", String.valueOf(address.getDouble("longitude")));
        return BackendServer.ok(saved).put("message", "Address saved");
    }

    /** A seeded restaurant or store of this segment, or null. */
    JSONObject business(String segmentId, String id) throws JSONException {
        for (String key : new String[]{"food_restaurants", "grocery_stores"}) {
            JSONArray businesses = array(key);
            for (int i = 0; i < businesses.length(); i++) {
                JSONObject business = businesses.getJSONObject(i);
                if (String.valueOf(business.getInt("id")).equals(id) && String.valueOf(business.getInt("segment_id")).equals(segmentId)) {
                    return business;
                }
            }
        }
        return null;
    }

    private JSONObject favourite(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String segmentId = call.params.getOrDefault("segment_id", "");
        String businessId = call.params.getOrDefault("business_segment_id", "");
        if (business(segmentId, businessId) == null) {
            return BackendServer.zero("No such store");
        }
        JSONArray all = array("favourites");
        for (int i = 0; i < all.length(); i++) {
            JSONObject favourite = all.getJSONObject(i);
            if (favourite.getInt("user_id") == user.getInt("id") && favourite.getString("segment_id").equals(segmentId)
                    && favourite.getString("business_segment_id").equals(businessId)) {
                if ("1".equals(call.params.get("action"))) {
                    return BackendServer.zero("Already in your favourites");
                }
                all.remove(i);
                return done("Removed from your favourites");
            }
        }
        if (!"1".equals(call.params.get("action"))) {
            return BackendServer.zero("Not in your favourites");
        }
        all.put(new JSONObject().put("user_id", user.getInt("id")).put("segment_id", segmentId).put("business_segment_id", businessId));
        return done("Added to your favourites");
    }

    private JSONObject favourites(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String segmentId = call.params.getOrDefault("segment_id", "");
        JSONArray all = array("favourites");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject favourite = all.getJSONObject(i);
            if (favourite.getInt("user_id") == user.getInt("id") && favourite.getString("segment_id").equals(segmentId)) {
                JSONObject business = business(segmentId, favourite.getString("business_segment_id"));
                list.put(new JSONObject(business.toString()).put("business_segment_id", business.getInt("id")));
            }
        }
        return BackendServer.ok(list);
    }

    private JSONObject cancel(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("order_id", ""));
        if (order == null) {
            return BackendServer.zero("No such order");
        }
        int status = order.getInt("order_status");
        if (status != PLACED && status != ACCEPTED) {
            return BackendServer.zero("The order can no longer be cancelled");
        }
        order.put("order_status", CANCELLED).put("cancel_reason_id", call.params.getOrDefault("cancel_reason_id", ""));
        return done("Order cancelled");
    }

    private static JSONObject place(JSONObject place) throws JSONException {
        return new JSONObject().put("lat", String.valueOf(place.getDouble("latitude"))).put("lng", String.valueOf(place.getDouble("longitude")));
    }

    private JSONObject trackDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("order_id", ""));
        if (order == null) {
            return BackendServer.zero("No such order");
        }
        int status = order.getInt("order_status");
        JSONObject driver = order.optJSONObject("driver");
        JSONArray steps = new JSONArray();
        for (int step : STEPS) {
            if (step > status) {
                break;
            }
            steps.put(new JSONObject().put("status_text", statusText(step)).put("tick_icon", ""));
        }
        // the driver heads for the store until the order is picked up, then for the drop
        JSONObject destination = status < PICKED_UP ? order.getJSONObject("pickup") : order.getJSONObject("drop");
        return BackendServer.ok(new JSONObject()
                .put("order_current_status", status)
                .put("message", statusText(status))
                .put("tip_status", order.getDouble("tip_amount") == 0)
                .put("driver_details", new JSONObject()
                        .put("ats_id", driver == null ? "" : driver.getString("ats_id"))
                        .put("driver_name", driver == null ? "" : driver.getString("driver_name"))
                        .put("profile_image", driver == null ? "" : driver.getString("profile_image"))
                        .put("phone_number", driver == null ? "" : driver.getString("phone_number")))
                .put("driver_location", driver == null ? new JSONObject().put("lat", "").put("lng", "") : place(driver))
                .put("destination_location", place(destination))
                .put("order_details", new JSONObject()
                        .put("order_number", String.valueOf(order.getInt("id")))
                        .put("distance", order.optString("distance", ""))
                        .put("time", order.optString("time", ""))
                        .put("order_price", order.getString("currency") + " " + money(order.getDouble("total_amount")))
                        .put("payment_mode", order.getString("payment_method")))
                .put("order_status_holders", steps));
    }

    private JSONObject trackDriver(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("order_id", ""));
        if (order == null || !order.has("driver")) {
            return BackendServer.zero("No driver yet");
        }
        return BackendServer.ok(place(order.getJSONObject("driver")));
    }

    /** Adds a tip to an order: the amount goes to its tip and its total. */
    private JSONObject addTip(JSONObject order, String amount) throws JSONException {
        double tip;
        try {
            tip = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            tip = 0;
        }
        if (tip <= 0) {
            return BackendServer.zero("Enter a tip amount");
        }
        order.put("tip_amount", order.getDouble("tip_amount") + tip).put("total_amount", order.getDouble("total_amount") + tip);
        return null;
    }

    private JSONObject tip(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("id", ""));
        if (order == null) {
            return BackendServer.zero("No such order");
        }
        JSONObject refused = addTip(order, call.params.getOrDefault("tip_amount", ""));
        return refused != null ? refused : done("Tip added");
    }

    private JSONObject receipt(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("order_id", ""));
        if (order == null) {
            return BackendServer.zero("No such order");
        }
        JSONArray details = new JSONArray();
        JSONArray items = order.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray options = new JSONArray();
            JSONArray chosen = item.optJSONArray("options");
            for (int j = 0; chosen != null && j < chosen.length(); j++) {
                options.put(new JSONObject().put("option_name", chosen.getJSONObject(j).getString("option_name")));
            }
            details.put(new JSONObject()
                    .put("product_name", item.getString("title"))
                    .put("variant_name", item.optString("variant_title", ""))
                    .put("price", item.getString("product_price"))
                    .put("quantity", String.valueOf(item.getInt("quantity")))
                    .put("total_amount", item.getString("total_price"))
                    .put("arr_option", options));
        }
        return BackendServer.ok(new JSONObject()
                .put("details", details)
                .put("summary", new JSONObject()
                        .put("cart_amount", money(order.getDouble("cart_amount")))
                        .put("delivery_charge", money(order.getDouble("delivery_amount")))
                        .put("discount_amount", money(order.getDouble("discount_amount")))
                        .put("tax_amount", money(order.getDouble("tax")))
                        .put("tip_amount", money(order.getDouble("tip_amount")))
                        .put("final_amount_paid", money(order.getDouble("total_amount")))
                        .put("time_charges", 0))
                .put("highlights", new JSONObject()
                        .put("currency", order.getString("currency"))
                        .put("tip_status", order.getDouble("tip_amount") == 0)
                        .put("time_charges_enable", false)
                        .put("time_charges_placeholder", "")));
    }

    /** Rating of a food or grocery order (by its id); the taxi and delivery ratings are Ride's. */
    private JSONObject rate(BackendServer.Received call, JSONObject user) throws JSONException {
        String slug = call.params.getOrDefault("segment_slug", "");
        if (slug.equals("TAXI") || slug.equals("DELIVERY") || !call.params.containsKey("booking_order_id")) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.get("booking_order_id"));
        if (order == null) {
            return BackendServer.zero("No such order");
        }
        double rating;
        try {
            rating = Double.parseDouble(call.params.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            return BackendServer.zero("Give a rating of one to five stars");
        }
        String tip = call.params.getOrDefault("tip_amount", "");
        if (!tip.isEmpty() && !tip.equals("0")) {
            JSONObject refused = addTip(order, tip);
            if (refused != null) {
                return refused;
            }
        }
        order.put("rating", rating).put("comment", call.params.getOrDefault("comment", ""));
        return BackendServer.ok(new JSONObject()).put("message", "Thanks for your rating");
    }
}
