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
        // food's own
        backend.route("user/food/home-screen", this::homeScreen);
        backend.route("user/food/product-list", this::products);
        backend.route("user/food/save-product-cart", this::saveCart);
        backend.route("user/food/delete-product-cart", onCart(this::deleteFromCart));
        backend.route("user/food/apply-remove-promo-code", onCart(this::promoCode));
        backend.route("user/food/place-order", onCart(this::placeOrder));
        backend.route("user/food/get-orders", this::orders);
        backend.route("user/food/get-order-details", this::orderDetails);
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
                    return BackendServer.done("Added to your favourites");
                }
                all.remove(i);
                return BackendServer.done("Removed from your favourites");
            }
        }
        if (!"1".equals(call.params.get("action"))) {
            return BackendServer.zero("Not in your favourites");
        }
        all.put(new JSONObject().put("user_id", user.getInt("id")).put("segment_id", segmentId).put("business_segment_id", businessId));
        return BackendServer.done("Added to your favourites");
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
        return BackendServer.done("Order cancelled");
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
        return refused != null ? refused : BackendServer.done("Tip added");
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

    /** Restaurants a page of the home screen lists. */
    private static final int PAGE = 2;

    private JSONObject restaurantCell(JSONObject restaurant) throws JSONException {
        JSONObject cell = new JSONObject();
        for (String name : new String[]{"id", "title", "image", "time", "amount", "amount_for", "currency", "rating",
                "distance", "open_time", "close_time", "style", "is_business_segment_open"}) {
            cell.put(name, restaurant.get(name));
        }
        return cell.put("business_segment_id", restaurant.getInt("id")).put("redirect_url", "");
    }

    private static JSONObject cell(String title, JSONArray contents) throws JSONException {
        return new JSONObject().put("cell_title", title).put("cell_name", title).put("cell_contents", contents);
    }

    /**
     * The food home: on its first page the banners, the popular restaurants (rated 4.5 and up), a
     * title and the first restaurants, on the next pages the next restaurants; a search ("search_text")
     * lists the restaurants whose name, cuisine or dishes hold the text.
     */
    private JSONObject homeScreen(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray restaurants = array("food_restaurants");
        JSONArray cells = new JSONArray();
        if (call.params.containsKey("search_text")) {
            String text = call.params.get("search_text").toLowerCase(Locale.ROOT);
            JSONArray found = new JSONArray();
            for (int i = 0; i < restaurants.length(); i++) {
                JSONObject restaurant = restaurants.getJSONObject(i);
                if ((restaurant.getString("title") + " " + restaurant.getJSONArray("style").join(" ") + " "
                        + backend.store().getJSONObject("food_menus").optJSONArray(String.valueOf(restaurant.getInt("id"))))
                        .toLowerCase(Locale.ROOT).contains(text)) {
                    found.put(restaurantCell(restaurant));
                }
            }
            return new JSONObject().put("result", "1").put("message", found.length() == 0 ? "No restaurant found" : "Success")
                    .put("current_page", 1).put("total_pages", 1).put("data", new JSONArray().put(cell("RESTRAURANT_CELL", found)));
        }
        int page = (int) Double.parseDouble(call.params.getOrDefault("page", "1"));
        int pages = (restaurants.length() + PAGE - 1) / PAGE;
        if (page == 1) {
            JSONArray popular = new JSONArray();
            for (int i = 0; i < restaurants.length(); i++) {
                if (restaurants.getJSONObject(i).getDouble("rating") >= 4.5) {
                    popular.put(restaurantCell(restaurants.getJSONObject(i)));
                }
            }
            cells.put(cell("BANNER_CELL", array("food_banners")))
                    .put(cell("POPULAR_BRAND_CELL", popular))
                    .put(cell("TITLE", new JSONArray().put(new JSONObject().put("title", "All restaurants"))));
        }
        JSONArray listed = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, restaurants.length()); i++) {
            listed.put(restaurantCell(restaurants.getJSONObject(i)));
        }
        cells.put(cell("RESTRAURANT_CELL", listed));
        return new JSONObject().put("result", "1").put("message", "Success").put("current_page", page).put("total_pages", pages)
                .put("next_page_url", page < pages ? "page=" + (page + 1) : "").put("data", cells);
    }

    private JSONObject restaurant(int id) throws JSONException {
        return business("2", String.valueOf(id));
    }

    /** A seeded dish by the id of one of its variants, or null. */
    private JSONObject dishOfVariant(int restaurantId, int variantId) throws JSONException {
        JSONArray categories = backend.store().getJSONObject("food_menus").getJSONArray(String.valueOf(restaurantId));
        for (int i = 0; i < categories.length(); i++) {
            JSONArray dishes = categories.getJSONObject(i).getJSONArray("dishes");
            for (int j = 0; j < dishes.length(); j++) {
                JSONArray variants = dishes.getJSONObject(j).getJSONArray("variants");
                for (int k = 0; k < variants.length(); k++) {
                    if (variants.getJSONObject(k).getInt("id") == variantId) {
                        return dishes.getJSONObject(j);
                    }
                }
            }
        }
        return null;
    }

    /** A restaurant's menu: each category's dishes, with their variants (one to choose when more than one) and options. */
    private JSONObject products(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject restaurant = restaurant((int) Double.parseDouble(call.params.getOrDefault("id", "0")));
        if (restaurant == null) {
            return BackendServer.zero("No such restaurant");
        }
        boolean favourite = false;
        JSONArray favourites = array("favourites");
        for (int i = 0; i < favourites.length(); i++) {
            favourite |= favourites.getJSONObject(i).getInt("user_id") == user.getInt("id")
                    && favourites.getJSONObject(i).getString("business_segment_id").equals(String.valueOf(restaurant.getInt("id")));
        }
        String currency = restaurant.getString("currency");
        JSONArray categories = backend.store().getJSONObject("food_menus").getJSONArray(String.valueOf(restaurant.getInt("id")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONArray products = new JSONArray();
            JSONArray dishes = categories.getJSONObject(i).getJSONArray("dishes");
            for (int j = 0; j < dishes.length(); j++) {
                JSONObject dish = dishes.getJSONObject(j);
                JSONArray variants = dish.getJSONArray("variants");
                JSONArray variantGroups = new JSONArray();
                if (variants.length() > 1) {
                    JSONArray contents = new JSONArray();
                    for (int k = 0; k < variants.length(); k++) {
                        contents.put(new JSONObject(variants.getJSONObject(k).toString()).put("product_id", dish.getInt("id"))
                                .put("weight_unit", "").put("stock_quantity", 0).put("product_availability", true));
                    }
                    variantGroups.put(new JSONObject().put("cell_title", "Size").put("message", "Choose one").put("mandatory", true)
                            .put("minSelection", 1).put("max_selection", 1).put("cell_contents", contents));
                }
                JSONArray optionGroups = new JSONArray();
                JSONArray groups = dish.optJSONArray("option_groups");
                for (int k = 0; groups != null && k < groups.length(); k++) {
                    JSONObject group = groups.getJSONObject(k);
                    optionGroups.put(new JSONObject().put("cell_title", group.getString("title"))
                            .put("message", group.getInt("max_selection") == 1 ? "Choose one" : "Choose up to " + group.getInt("max_selection"))
                            .put("mandatory", group.getBoolean("mandatory")).put("max_selection", group.getInt("max_selection"))
                            .put("cell_contents", group.getJSONArray("options")));
                }
                products.put(new JSONObject()
                        .put("id", variants.getJSONObject(0).getInt("id"))
                        .put("product_id", dish.getInt("id"))
                        .put("category_id", categories.getJSONObject(i).getInt("id"))
                        .put("product_name", dish.getString("name"))
                        .put("product_description", dish.getString("description"))
                        .put("ingredients", dish.getString("ingredients"))
                        .put("product_price", variants.getJSONObject(0).getString("price"))
                        .put("currency", currency)
                        .put("food_type", dish.getInt("food_type"))
                        .put("product_preparation_time", "20 min")
                        .put("product_cover_image", "")
                        .put("product_availability", true)
                        .put("manage_inventory", 0)
                        .put("stock_quantity", 0)
                        .put("discounted_price", "")
                        .put("discount", "")
                        .put("arr_variant", variantGroups)
                        .put("arr_option", optionGroups));
            }
            list.put(new JSONObject().put("id", categories.getJSONObject(i).getInt("id"))
                    .put("category_name", categories.getJSONObject(i).getString("name")).put("product", products));
        }
        return BackendServer.ok(new JSONObject()
                .put("restaurant", new JSONObject()
                        .put("business_segment_id", restaurant.getInt("id"))
                        .put("name", restaurant.getString("title"))
                        .put("time", restaurant.getString("time"))
                        .put("amount", restaurant.getString("amount"))
                        .put("amount_for", restaurant.getString("amount_for"))
                        .put("currency", currency)
                        .put("rating", String.valueOf(restaurant.get("rating")))
                        .put("is_favourite", favourite)
                        .put("style", restaurant.getJSONArray("style"))
                        .put("banners", restaurant.getJSONArray("banners")))
                .put("arr_product", list));
    }

    /** The user's cart, or null. */
    private JSONObject cart(JSONObject user, String id) throws JSONException {
        JSONArray carts = array("food_carts");
        for (int i = 0; i < carts.length(); i++) {
            JSONObject cart = carts.getJSONObject(i);
            if (cart.getInt("user_id") == user.getInt("id") && (id == null || String.valueOf(cart.getInt("id")).equals(id))) {
                return cart;
            }
        }
        return null;
    }

    /** A cart line as the order keeps it: the dish, its variant and options, priced from the seed. */
    private JSONObject line(JSONObject restaurant, JSONObject item) throws JSONException {
        int variantId = item.getInt("product_variant_id");
        JSONObject dish = dishOfVariant(restaurant.getInt("id"), variantId);
        JSONObject variant = null;
        JSONArray variants = dish.getJSONArray("variants");
        for (int k = 0; k < variants.length(); k++) {
            if (variants.getJSONObject(k).getInt("id") == variantId) {
                variant = variants.getJSONObject(k);
            }
        }
        double unit = Double.parseDouble(variant.getString("price"));
        JSONArray options = new JSONArray();
        JSONArray chosen = item.optJSONArray("options");
        JSONArray groups = dish.optJSONArray("option_groups");
        for (int c = 0; chosen != null && c < chosen.length(); c++) {
            for (int g = 0; groups != null && g < groups.length(); g++) {
                JSONArray all = groups.getJSONObject(g).getJSONArray("options");
                for (int o = 0; o < all.length(); o++) {
                    if (all.getJSONObject(o).getInt("id") == chosen.getInt(c)) {
                        unit += Double.parseDouble(all.getJSONObject(o).getString("price"));
                        options.put(new JSONObject().put("id", all.getJSONObject(o).getInt("id"))
                                .put("option_name", all.getJSONObject(o).getString("title")).put("amount", all.getJSONObject(o).getString("price")));
                    }
                }
            }
        }
        int quantity = item.getInt("quantity");
        return new JSONObject()
                .put("product_id", dish.getInt("id"))
                .put("product_variant_id", variantId)
                .put("title", dish.getString("name"))
                .put("variant_title", variants.length() > 1 ? variant.getString("title") : "")
                .put("food_type", dish.getInt("food_type"))
                .put("quantity", quantity)
                .put("product_price", money(unit))
                .put("total_price", money(unit * quantity))
                .put("options", options);
    }

    /** The amounts of a cart's lines with its promo code: cart, discount, tax, delivery and total. */
    private JSONObject amounts(JSONObject restaurant, JSONArray lines, String promoCode) throws JSONException {
        double cart = 0;
        for (int i = 0; i < lines.length(); i++) {
            cart += Double.parseDouble(lines.getJSONObject(i).getString("total_price"));
        }
        JSONObject promo = promo(promoCode);
        double discount = 0;
        if (promo != null && cart >= promo.getDouble("order_minimum_amount")) {
            discount = promo.getInt("value_type") == 1 ? promo.getDouble("value") : cart * promo.getDouble("value") / 100;
            discount = Math.min(discount, cart);
        }
        double tax = (cart - discount) * restaurant.getDouble("tax_percent") / 100;
        double delivery = restaurant.getDouble("delivery_charge");
        return new JSONObject().put("cart_amount", cart).put("discount_amount", discount).put("tax", tax)
                .put("delivery_amount", delivery).put("total_amount", cart - discount + tax + delivery);
    }

    private JSONObject promo(String code) throws JSONException {
        JSONArray promos = array("food_promo_codes");
        for (int i = 0; i < promos.length() && code != null; i++) {
            if (promos.getJSONObject(i).getString("promo_code").equalsIgnoreCase(code)) {
                return promos.getJSONObject(i);
            }
        }
        return null;
    }

    /** The cart as the checkout reads it: its lines, receipt, payment methods. */
    private JSONObject cartAnswer(JSONObject cart) throws JSONException {
        JSONObject restaurant = restaurant(cart.getInt("business_segment_id"));
        String currency = restaurant.getString("currency");
        JSONArray lines = new JSONArray();
        JSONArray details = new JSONArray();
        int quantity = 0;
        JSONArray items = cart.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject line = line(restaurant, items.getJSONObject(i));
            lines.put(line);
            quantity += line.getInt("quantity");
            JSONArray options = line.getJSONArray("options");
            details.put(new JSONObject()
                    .put("product_id", line.getInt("product_id"))
                    .put("product_variant_id", line.getInt("product_variant_id"))
                    .put("current_stock", 0).put("item_out_of_stock", false).put("manage_inventory", 0)
                    .put("quantity", line.getInt("quantity"))
                    .put("product_price", line.getString("product_price"))
                    .put("total_price", Double.parseDouble(line.getString("total_price")))
                    .put("product_name", line.getString("title"))
                    .put("weight_unit", "")
                    .put("currency", currency)
                    .put("food_type", line.getInt("food_type"))
                    .put("product_cover_image", "")
                    .put("variant_title_heading", line.getString("variant_title").isEmpty() ? "" : "Size")
                    .put("variant_title", line.getString("variant_title"))
                    .put("arr_option", options)
                    .put("discounted_price", "")
                    .put("discount", ""));
        }
        JSONObject amounts = amounts(restaurant, lines, cart.optString("promo_code", null));
        return BackendServer.ok(new JSONObject()
                .put("id", cart.getInt("id"))
                .put("segment_id", cart.getInt("segment_id"))
                .put("user_id", cart.getInt("user_id"))
                .put("business_segment_id", restaurant.getInt("id"))
                .put("store_name", restaurant.getString("title"))
                .put("store_address", restaurant.getString("address"))
                .put("product_details", details)
                .put("receipt", new JSONObject()
                        .put("quantity", quantity)
                        .put("total_amount", money(amounts.getDouble("cart_amount")))
                        .put("discount_amount", money(amounts.getDouble("discount_amount")))
                        .put("tax_amount", money(amounts.getDouble("tax")))
                        .put("delivery_charge", money(amounts.getDouble("delivery_amount")))
                        .put("final_amount", money(amounts.getDouble("total_amount")))
                        .put("currency", currency)
                        .put("time_charges", "0")
                        .put("coupan_applied", cart.has("promo_code")))
                .put("cancel_text", new JSONObject().put("cancel_order", false).put("header", "").put("body", ""))
                .put("payment_method", array("food_payment_methods"))
                .put("cart_out_of_stock", false)
                .put("tip_status", true)
                .put("time_charges_enable", false)
                .put("time_charges_placeholder", "")
                .put("time_slot_details", new JSONArray()));
    }

    /**
     * Saves the cart: a new cart takes the posted lines ("product_details", product_update NO), an
     * update sets one line's quantity (product_update YES).
     */
    private JSONObject saveCart(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if ("YES".equals(call.params.get("product_update"))) {
            JSONObject cart = cart(user, call.params.getOrDefault("cart_id", ""));
            if (cart == null) {
                return BackendServer.zero("No such cart");
            }
            JSONArray items = cart.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                if (String.valueOf(items.getJSONObject(i).getInt("product_variant_id")).equals(call.params.get("product_variant_id"))) {
                    items.getJSONObject(i).put("quantity", Integer.parseInt(call.params.get("quantity")));
                }
            }
            return cartAnswer(cart);
        }
        JSONArray posted = new JSONArray(call.params.getOrDefault("product_details", "[]"));
        if (posted.length() == 0) {
            return BackendServer.zero("Your cart is empty");
        }
        JSONObject restaurant = null;
        JSONArray restaurants = array("food_restaurants");
        for (int i = 0; i < restaurants.length() && restaurant == null; i++) {
            if (dishOfVariant(restaurants.getJSONObject(i).getInt("id"), posted.getJSONObject(0).getInt("product_variant_id")) != null) {
                restaurant = restaurants.getJSONObject(i);
            }
        }
        if (restaurant == null) {
            return BackendServer.zero("No such dish");
        }
        JSONArray carts = array("food_carts");
        JSONObject old = cart(user, null);
        for (int i = 0; i < carts.length() && old != null; i++) {
            if (carts.getJSONObject(i) == old) {
                carts.remove(i);
            }
        }
        JSONObject cart = new JSONObject().put("id", Math.max(nextId(carts), old == null ? 1 : old.getInt("id") + 1))
                .put("user_id", user.getInt("id"))
                .put("segment_id", Integer.parseInt(call.params.getOrDefault("segment_id", "2")))
                .put("business_segment_id", restaurant.getInt("id"))
                .put("items", posted);
        carts.put(cart);
        return cartAnswer(cart);
    }

    /** What a call on the user's cart does with it. */
    private interface OnCart {
        JSONObject answer(BackendServer.Received call, JSONObject user, JSONObject cart) throws JSONException;
    }

    /** The route of a call on the user's cart, the one its cart_id names. */
    private BackendServer.Route onCart(OnCart action) {
        return (call, user) -> {
            if (user == null) {
                return BackendServer.unauthenticated();
            }
            JSONObject cart = cart(user, call.params.getOrDefault("cart_id", ""));
            return cart == null ? BackendServer.zero("No such cart") : action.answer(call, user, cart);
        };
    }

    private JSONObject deleteFromCart(BackendServer.Received call, JSONObject user, JSONObject cart) throws JSONException {
        JSONArray items = cart.getJSONArray("items");
        for (int i = items.length() - 1; i >= 0; i--) {
            if (String.valueOf(items.getJSONObject(i).getInt("product_variant_id")).equals(call.params.get("product_variant_id"))) {
                items.remove(i);
            }
        }
        return cartAnswer(cart);
    }

    /** Applies a seeded promo code to the cart, or removes it (an empty code). */
    private JSONObject promoCode(BackendServer.Received call, JSONObject user, JSONObject cart) throws JSONException {
        String code = call.params.getOrDefault("promo_code", "");
        if (code.isEmpty()) {
            cart.remove("promo_code");
            return cartAnswer(cart).put("message", "Promo code removed");
        }
        JSONObject promo = promo(code);
        if (promo == null) {
            return BackendServer.zero("Invalid promo code");
        }
        JSONObject restaurant = restaurant(cart.getInt("business_segment_id"));
        JSONArray lines = new JSONArray();
        for (int i = 0; i < cart.getJSONArray("items").length(); i++) {
            lines.put(line(restaurant, cart.getJSONArray("items").getJSONObject(i)));
        }
        if (amounts(restaurant, lines, null).getDouble("cart_amount") < promo.getDouble("order_minimum_amount")) {
            return BackendServer.zero("Order at least " + promo.get("order_minimum_amount") + " to use this code");
        }
        cart.put("promo_code", promo.getString("promo_code"));
        return cartAnswer(cart).put("message", "Promo code applied");
    }

    /**
     * Places the cart as an order of the user: cash places it at once; any other method uses up a
     * payment the gateway took from the user covering the total, which only a gateway's paying makes.
     */
    private JSONObject placeOrder(BackendServer.Received call, JSONObject user, JSONObject cart) throws JSONException {
        if (cart.getJSONArray("items").length() == 0) {
            return BackendServer.zero("Your cart is empty");
        }
        JSONObject method = null;
        JSONArray methods = array("food_payment_methods");
        for (int i = 0; i < methods.length(); i++) {
            if (String.valueOf(methods.getJSONObject(i).getInt("id")).equals(call.params.get("payment_method_id"))) {
                method = methods.getJSONObject(i);
            }
        }
        if (method == null) {
            return BackendServer.zero("Choose a payment method");
        }
        String address = call.params.getOrDefault("address", "");
        if (address.isEmpty()) {
            return BackendServer.zero("Choose a delivery address");
        }
        JSONObject restaurant = restaurant(cart.getInt("business_segment_id"));
        JSONArray lines = new JSONArray();
        for (int i = 0; i < cart.getJSONArray("items").length(); i++) {
            lines.put(line(restaurant, cart.getJSONArray("items").getJSONObject(i)));
        }
        JSONObject amounts = amounts(restaurant, lines, cart.optString("promo_code", null));
        double tip = 0;
        try {
            tip = Math.max(0, Double.parseDouble(call.params.getOrDefault("tip_amount", "0")));
        } catch (NumberFormatException e) {
            // no tip given
        }
        if (!method.getString("slug").equals("CASH") && !backend.wallet.spend(user.getInt("id"), amounts.getDouble("total_amount") + tip)) {
            return BackendServer.zero("The payment was not made");
        }
        JSONArray orders = array("orders");
        int id = nextId(orders);
        JSONObject order = new JSONObject()
                .put("id", id)
                .put("user_id", user.getInt("id"))
                .put("segment_id", cart.getInt("segment_id"))
                .put("segment_slug", "FOOD")
                .put("business_segment_id", restaurant.getInt("id"))
                .put("order_status", PLACED)
                .put("order_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date()))
                .put("currency", restaurant.getString("currency"))
                .put("payment_method", method.getString("name"))
                .put("pickup", new JSONObject().put("address", restaurant.getString("address"))
                        .put("latitude", restaurant.getDouble("latitude")).put("longitude", restaurant.getDouble("longitude")))
                .put("drop", new JSONObject().put("address", address)
                        .put("latitude", Double.parseDouble(call.params.getOrDefault("latitude", "0")))
                        .put("longitude", Double.parseDouble(call.params.getOrDefault("longitude", "0"))))
                .put("items", lines)
                .put("promo_code", cart.optString("promo_code", ""))
                .put("tip_amount", tip);
        for (String name : new String[]{"cart_amount", "discount_amount", "tax", "delivery_amount"}) {
            order.put(name, amounts.getDouble(name));
        }
        order.put("total_amount", amounts.getDouble("total_amount") + tip);
        orders.put(order);
        array("food_carts").remove(indexOf(array("food_carts"), cart));
        return BackendServer.ok(new JSONObject().put("id", id).put("business_segment_id", restaurant.getInt("id"))
                .put("cart_out_of_stock", false)).put("message", "Your order is placed");
    }

    private static int indexOf(JSONArray array, JSONObject item) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static boolean ended(int status) {
        return status == CANCELLED || status == REJECTED || status == NO_DRIVER || status == DRIVER_CANCELLED || status == DELIVERED;
    }

    /** An order as a history row lists it. */
    public JSONObject historyRow(JSONObject order) throws JSONException {
        JSONObject business = business(String.valueOf(order.getInt("segment_id")), String.valueOf(order.getInt("business_segment_id")));
        int count = 0;
        for (int i = 0; i < order.getJSONArray("items").length(); i++) {
            count += order.getJSONArray("items").getJSONObject(i).getInt("quantity");
        }
        return new JSONObject()
                .put("order_id", order.getInt("id"))
                .put("order_date", order.getString("order_date"))
                .put("order_status", statusText(order.getInt("order_status")))
                .put("currency", order.getString("currency"))
                .put("total_amount", money(order.getDouble("total_amount")))
                .put("total_items", String.valueOf(count))
                .put("restaurant_name", business == null ? "" : business.getString("title"))
                .put("restaurant_address", order.getJSONObject("pickup").getString("address"))
                .put("restaurant_logo", business == null ? "" : business.optString("image", ""));
    }

    /** The user's orders of a segment: type 2 those under way, 3 those ended. */
    private JSONObject orders(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        boolean past = "3".equals(call.params.get("type"));
        JSONArray orders = array("orders");
        JSONArray list = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getInt("user_id") == user.getInt("id") && String.valueOf(order.getInt("segment_id")).equals(call.params.get("segment_id"))
                    && ended(order.getInt("order_status")) == past) {
                list.put(historyRow(order));
            }
        }
        return list.length() == 0 ? BackendServer.zero("No orders") : BackendServer.ok(list);
    }

    /** An order as its details screen shows it. */
    public JSONObject details(JSONObject order) throws JSONException {
        int status = order.getInt("order_status");
        JSONArray products = new JSONArray();
        JSONArray items = order.getJSONArray("items");
        int count = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            count += item.getInt("quantity");
            products.put(new JSONObject()
                    .put("title", item.getString("title"))
                    .put("variant_title", item.optString("variant_title", ""))
                    .put("product_price", item.getString("product_price"))
                    .put("total_product_price", item.getString("total_price"))
                    .put("total_price", item.getString("total_price"))
                    .put("quantity", item.getInt("quantity"))
                    .put("image", "")
                    .put("weight_unit", item.optString("weight_unit", ""))
                    .put("food_type", item.optInt("food_type", 1))
                    .put("arr_option", item.optJSONArray("options") == null ? new JSONArray() : item.getJSONArray("options")));
        }
        return new JSONObject()
                .put("order_id", order.getInt("id"))
                .put("order_no", order.getInt("id"))
                .put("pickup", order.getJSONObject("pickup").getString("address"))
                .put("drop_off", order.getJSONObject("drop").getString("address"))
                .put("order_date", order.getString("order_date"))
                .put("total_items", count)
                .put("currency", order.getString("currency"))
                .put("option_amount", "")
                .put("order_status", statusText(status))
                .put("receipt", new JSONObject()
                        .put("cart_amount", money(order.getDouble("cart_amount")))
                        .put("delivery_amount", money(order.getDouble("delivery_amount")))
                        .put("discount_amount", money(order.getDouble("discount_amount")))
                        .put("tax", money(order.getDouble("tax")))
                        .put("tip_amount", money(order.getDouble("tip_amount")))
                        .put("time_charges", "0")
                        .put("total_amount", money(order.getDouble("total_amount"))))
                .put("arr_action", new JSONObject()
                        .put("cancel_order", status == PLACED || status == ACCEPTED)
                        .put("cancel_text", "Cancel order")
                        .put("tracking", !ended(status) && status >= ACCEPTED))
                .put("product_data", products)
                .put("time_charges_enable", false)
                .put("time_charges_placeholder", "")
                .put("cancel_receipt", new JSONObject().put("cancel_receipt_visibility", false)
                        .put("cancelled_tital", "").put("cancelled_charges", "").put("cancelled_bottom_text", ""))
                .put("otp_for_pickup", "");
    }

    private JSONObject orderDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = order(user, call.params.getOrDefault("order_id", ""));
        return order == null ? BackendServer.zero("No such order") : BackendServer.ok(details(order));
    }
}
