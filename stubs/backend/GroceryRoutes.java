package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the backend's grocery and store endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/grocery.json, and keeps what the app posts: carts priced from the
 * seeded products, orders placed under the user in "orders" (with their delivery slot and prescription)
 * and the messages of the chat with a store. Favourite stores are food's shared route's.
 */
public class GroceryRoutes {

    /** Order statuses of a grocery order: the codes of the shared order endpoints ({@link FoodRoutes}). */
    static final int PLACED = FoodRoutes.PLACED;
    static final int CANCELLED = FoodRoutes.CANCELLED;
    static final int DELIVERED = FoodRoutes.DELIVERED;

    private final BackendServer backend;

    GroceryRoutes(BackendServer backend) throws JSONException {
        this.backend = backend;
        if (!backend.store().has("orders")) {
            backend.store().put("orders", new JSONArray());
        }
        backend.route("user/grocery/home-screen", this::homeScreen);
        backend.route("user/grocery/get-store-categories", this::storeCategories);
        backend.route("user/grocery/get-sub-category", this::subCategories);
        backend.route("user/grocery/category-products", this::categoryProducts);
        backend.route("user/grocery/save-product-cart", this::saveCart);
        backend.route("user/grocery/delete-product-cart", this::deleteFromCart);
        backend.route("user/grocery/apply-remove-promo-code", this::promoCode);
        backend.route("user/grocery/place-order", this::placeOrder);
        backend.route("user/grocery/get-orders", this::orders);
        backend.route("user/grocery/get-order-details", this::orderDetails);
        backend.route("user/chat/store_and_user", this::chat);
        backend.route("user/chat/send_message_to_store", this::sendMessage);
        // a store's cancel reasons (ride's shared route holds no store segment's); the cancel is food's shared route's
        backend.route("user/cancel-reasons", this::cancelReasons);
    }

    private static int number(BackendServer.Received call, String name) {
        try {
            return (int) Double.parseDouble(call.params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double decimal(BackendServer.Received call, String name) {
        try {
            return Double.parseDouble(call.params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private JSONObject storeOf(int id) throws JSONException {
        return backend.find("grocery_stores", "id", id);
    }

    private String distance(JSONObject shop, double latitude, double longitude) throws JSONException {
        double lat = Math.toRadians(shop.getDouble("latitude") - latitude);
        double lng = Math.toRadians(shop.getDouble("longitude") - longitude);
        double a = Math.sin(lat / 2) * Math.sin(lat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(shop.getDouble("latitude"))) * Math.sin(lng / 2) * Math.sin(lng / 2);
        return String.format(Locale.ENGLISH, "%.1f km", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A store as a home cell reads it: opening it opens the store's categories. */
    private JSONObject storeCell(JSONObject shop, double latitude, double longitude) throws JSONException {
        return new JSONObject()
                .put("id", shop.getInt("id"))
                .put("business_segment_id", shop.getInt("id"))
                .put("title", shop.getString("title"))
                .put("image", shop.getString("image"))
                .put("rating", shop.getString("rating"))
                .put("style", shop.getJSONArray("style"))
                .put("distance", distance(shop, latitude, longitude));
    }

    private boolean available(JSONObject product) throws JSONException {
        return product.getInt("manage_inventory") == 0 || product.getInt("stock_quantity") > 0;
    }

    private JSONObject productCell(JSONObject product) throws JSONException {
        return new JSONObject()
                .put("id", product.getInt("id"))
                .put("product_id", product.getInt("product_id"))
                .put("business_segment_id", product.getInt("business_segment_id"))
                .put("store_id", product.getInt("business_segment_id"))
                .put("title", product.getString("title"))
                .put("image", product.getString("image"))
                .put("price", product.getString("price"))
                .put("discounted_price", "")
                .put("currency", backend.store().getString("grocery_currency"))
                .put("weight_unit", product.getString("weight_unit"))
                .put("weight_unit_id", product.getInt("weight_unit_id"))
                .put("manage_inventory", product.getInt("manage_inventory"))
                .put("stock_quantity", product.getInt("stock_quantity"))
                .put("product_availability", available(product))
                .put("product_description", product.getString("product_description"))
                .put("ingredients", product.getString("ingredients"));
    }

    private static JSONObject cell(String title, JSONArray contents) throws JSONException {
        return new JSONObject().put("cell_title", title).put("cell_contents", contents);
    }

    private JSONArray storesOf(int segment) throws JSONException {
        JSONArray stores = new JSONArray();
        JSONArray all = backend.store().getJSONArray("grocery_stores");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("segment_id") == segment) {
                stores.put(all.getJSONObject(i));
            }
        }
        return stores;
    }

    /**
     * The segment's home, a page of its stores a call ("page" in the query); the first page leads
     * with the banners and the popular stores. A search ("is_search") answers the stores whose
     * name, or the name of one of whose products, holds the text.
     */
    private JSONObject homeScreen(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        int segment = number(call, "segment_id");
        double latitude = decimal(call, "latitude");
        double longitude = decimal(call, "longitude");
        JSONArray stores = storesOf(segment);
        JSONArray cells = new JSONArray();
        if (number(call, "is_search") == 1) {
            String text = call.params.getOrDefault("search_text", "").toLowerCase(Locale.ENGLISH);
            JSONArray found = new JSONArray();
            for (int i = 0; i < stores.length(); i++) {
                JSONObject shop = stores.getJSONObject(i);
                boolean matches = shop.getString("title").toLowerCase(Locale.ENGLISH).contains(text);
                JSONArray products = backend.store().getJSONArray("grocery_products");
                for (int j = 0; j < products.length() && !matches; j++) {
                    JSONObject product = products.getJSONObject(j);
                    matches = product.getInt("business_segment_id") == shop.getInt("id")
                            && product.getString("title").toLowerCase(Locale.ENGLISH).contains(text);
                }
                if (matches) {
                    found.put(storeCell(shop, latitude, longitude));
                }
            }
            cells.put(cell("STORE_CELL", found));
            return BackendServer.ok(new JSONObject().put("multi_store", true).put("business_segment_id", 0)
                    .put("current_page", "1").put("total_pages", "1").put("next_page_url", "").put("response_data", cells));
        }
        int size = backend.store().getInt("grocery_page_size");
        int pages = Math.max(1, (stores.length() + size - 1) / size);
        int page = Math.min(Math.max(1, number(call, "page")), pages);
        if (page == 1) {
            JSONArray banners = new JSONArray();
            JSONArray all = backend.store().getJSONArray("grocery_banners");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("segment_id") == segment) {
                    banners.put(all.getJSONObject(i));
                }
            }
            cells.put(cell("BANNER_CELL", banners));
            JSONArray popular = new JSONArray();
            for (int i = 0; i < stores.length(); i++) {
                if (stores.getJSONObject(i).getBoolean("popular")) {
                    popular.put(storeCell(stores.getJSONObject(i), latitude, longitude));
                }
            }
            cells.put(cell("POPULAR_CELL", popular));
        }
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(stores.length(), page * size); i++) {
            shown.put(storeCell(stores.getJSONObject(i), latitude, longitude));
        }
        cells.put(cell("STORE_CELL", shown));
        String next = page < pages ? "http://" + backend.address() + "/multi-service-v2/public/api/user/grocery/home-screen?page=" + (page + 1) : "";
        return BackendServer.ok(new JSONObject().put("multi_store", true).put("business_segment_id", 0)
                .put("current_page", "" + page).put("total_pages", "" + pages).put("next_page_url", next)
                .put("response_data", cells));
    }

    private boolean hasSubCategories(int category) throws JSONException {
        return backend.find("grocery_sub_categories", "category_id", category) != null;
    }

    /** A store's categories and its products, and whether the user has it among the favourites. */
    private JSONObject storeCategories(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        int id = number(call, "business_segment_id");
        if (storeOf(id) == null) {
            return BackendServer.zero("No such store");
        }
        JSONArray categories = new JSONArray();
        JSONArray all = backend.store().getJSONArray("grocery_categories");
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            if (category.getInt("business_segment_id") == id) {
                categories.put(new JSONObject(category.toString()).put("sub_category", hasSubCategories(category.getInt("id"))));
            }
        }
        JSONArray products = new JSONArray();
        JSONArray seeded = backend.store().getJSONArray("grocery_products");
        for (int i = 0; i < seeded.length(); i++) {
            if (seeded.getJSONObject(i).getInt("business_segment_id") == id) {
                products.put(productCell(seeded.getJSONObject(i)));
            }
        }
        JSONArray cells = new JSONArray().put(cell("CATEGORY_CELL", categories)).put(cell("PRODUCT_CELL", products));
        return BackendServer.ok(new JSONObject().put("multi_store", false).put("business_segment_id", id)
                .put("if_fav", favouriteOf(user, id) != null)
                .put("current_page", "1").put("total_pages", "1").put("next_page_url", "").put("response_data", cells));
    }

    private JSONObject subCategories(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        int category = number(call, "category_id");
        JSONArray tabs = new JSONArray();
        JSONArray all = backend.store().getJSONArray("grocery_sub_categories");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("category_id") == category) {
                tabs.put(new JSONObject().put("id", all.getJSONObject(i).getInt("id"))
                        .put("category_name", all.getJSONObject(i).getString("category_name")));
            }
        }
        return BackendServer.ok(tabs);
    }

    /** The store's products of a sub-category (or of a category that has none). */
    private JSONObject categoryProducts(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        int id = number(call, "category_id");
        int shop = number(call, "business_segment_id");
        JSONArray products = new JSONArray();
        JSONArray all = backend.store().getJSONArray("grocery_products");
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (product.getInt("business_segment_id") == shop
                    && (product.getInt("sub_category_id") == id || product.getInt("category_id") == id)) {
                products.put(productCell(product));
            }
        }
        return BackendServer.ok(products);
    }

    private JSONObject cartOf(JSONObject user, int id) throws JSONException {
        JSONObject cart = backend.find("grocery_carts", "id", id);
        return cart != null && cart.getInt("user_id") == user.getInt("id") ? cart : null;
    }

    private int nextId(String list, int first) throws JSONException {
        JSONArray all = backend.store().getJSONArray(list);
        int next = first;
        for (int i = 0; i < all.length(); i++) {
            next = Math.max(next, all.getJSONObject(i).getInt("id") + 1);
        }
        return next;
    }

    /**
     * Saves the cart: a new one from the app's local cart ("product_details", a JSON array of
     * product_variant_id and quantity), or one product's new quantity ("product_update" YES).
     */
    private JSONObject saveCart(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject cart;
        if ("YES".equals(call.params.get("product_update"))) {
            cart = cartOf(user, number(call, "cart_id"));
            if (cart == null) {
                return BackendServer.zero("No such cart");
            }
            JSONObject item = find(cart.getJSONArray("items"), number(call, "product_variant_id"));
            if (item == null) {
                return BackendServer.zero("No such product in the cart");
            }
            item.put("quantity", number(call, "quantity"));
        } else {
            JSONArray posted = new JSONArray(call.params.getOrDefault("product_details", "[]"));
            JSONArray items = new JSONArray();
            int shop = 0;
            for (int i = 0; i < posted.length(); i++) {
                JSONObject product = backend.find("grocery_products", "id", posted.getJSONObject(i).getInt("product_variant_id"));
                if (product == null) {
                    return BackendServer.zero("No such product");
                }
                shop = product.getInt("business_segment_id");
                items.put(new JSONObject().put("product_variant_id", product.getInt("id"))
                        .put("quantity", posted.getJSONObject(i).getInt("quantity")));
            }
            if (items.length() == 0) {
                return BackendServer.zero("Your cart is empty");
            }
            cart = new JSONObject().put("id", nextId("grocery_carts", 1)).put("user_id", user.getInt("id"))
                    .put("segment_id", number(call, "segment_id")).put("business_segment_id", shop)
                    .put("items", items).put("promo_code", "");
            backend.store().getJSONArray("grocery_carts").put(cart);
        }
        return BackendServer.ok(cartData(cart));
    }

    private static JSONObject find(JSONArray items, int variant) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("product_variant_id") == variant) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject deleteFromCart(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject cart = cartOf(user, number(call, "cart_id"));
        if (cart == null) {
            return BackendServer.zero("No such cart");
        }
        JSONArray items = cart.getJSONArray("items");
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.getJSONObject(i).getInt("product_variant_id") == number(call, "product_variant_id")) {
                items.remove(i);
            }
        }
        return BackendServer.ok(cartData(cart));
    }

    /** Applies a promo code to the cart, or removes the applied one when the code is empty. */
    private JSONObject promoCode(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject cart = cartOf(user, number(call, "cart_id"));
        if (cart == null) {
            return BackendServer.zero("No such cart");
        }
        String code = call.params.getOrDefault("promo_code", "");
        if (code.isEmpty()) {
            cart.put("promo_code", "");
            return BackendServer.ok(cartData(cart));
        }
        JSONObject promo = promo(code, cart.getInt("segment_id"));
        if (promo == null) {
            return BackendServer.zero("Invalid promo code");
        }
        if (subtotal(cart) < promo.getDouble("min_order")) {
            return BackendServer.zero("The order is below the promo code's minimum of " + money(promo.getDouble("min_order")));
        }
        cart.put("promo_code", promo.getString("code"));
        JSONObject answer = BackendServer.ok(cartData(cart));
        return answer.put("message", "Promo code applied");
    }

    private JSONObject promo(String code, int segment) throws JSONException {
        JSONArray all = backend.store().getJSONArray("grocery_promo_codes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("code").equalsIgnoreCase(code) && all.getJSONObject(i).getInt("segment_id") == segment) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private double subtotal(JSONObject cart) throws JSONException {
        double total = 0;
        JSONArray items = cart.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject product = backend.find("grocery_products", "id", items.getJSONObject(i).getInt("product_variant_id"));
            total += Double.parseDouble(product.getString("price")) * items.getJSONObject(i).getInt("quantity");
        }
        return total;
    }

    /** The cart's totals: subtotal, promo discount, the store's tax and delivery charge, final amount. */
    private JSONObject totals(JSONObject cart, String tip) throws JSONException {
        JSONObject shop = storeOf(cart.getInt("business_segment_id"));
        double subtotal = subtotal(cart);
        double discount = 0;
        JSONObject promo = cart.getString("promo_code").isEmpty() ? null : promo(cart.getString("promo_code"), cart.getInt("segment_id"));
        if (promo != null) {
            discount = Math.min(promo.getDouble("max_discount"), subtotal * promo.getDouble("percent") / 100);
        }
        double tax = (subtotal - discount) * shop.getDouble("tax_percent") / 100;
        double delivery = shop.getDouble("delivery_charge");
        double tipAmount = tip == null || tip.isEmpty() || tip.equals("null") ? 0 : Double.parseDouble(tip);
        return new JSONObject().put("cart_amount", money(subtotal)).put("discount_amount", money(discount))
                .put("tax", money(tax)).put("delivery_amount", money(delivery)).put("tip_amount", money(tipAmount))
                .put("total_amount", money(subtotal - discount + tax + delivery + tipAmount));
    }

    private JSONObject cartData(JSONObject cart) throws JSONException {
        JSONObject shop = storeOf(cart.getInt("business_segment_id"));
        String currency = backend.store().getString("grocery_currency");
        JSONArray details = new JSONArray();
        JSONArray items = cart.getJSONArray("items");
        int quantity = 0;
        boolean outOfStock = false;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject product = backend.find("grocery_products", "id", item.getInt("product_variant_id"));
            boolean out = product.getInt("manage_inventory") == 1 && item.getInt("quantity") > product.getInt("stock_quantity");
            outOfStock |= out;
            quantity += item.getInt("quantity");
            details.put(new JSONObject()
                    .put("product_id", product.getInt("product_id"))
                    .put("product_variant_id", product.getInt("id"))
                    .put("current_stock", product.getInt("stock_quantity"))
                    .put("item_out_of_stock", out)
                    .put("manage_inventory", product.getInt("manage_inventory"))
                    .put("quantity", item.getInt("quantity"))
                    .put("product_price", product.getString("price"))
                    .put("total_price", Double.parseDouble(money(Double.parseDouble(product.getString("price")) * item.getInt("quantity"))))
                    .put("product_name", product.getString("title"))
                    .put("weight_unit", product.getString("weight_unit"))
                    .put("currency", currency)
                    .put("product_cover_image", product.getString("image"))
                    .put("variant_title", "")
                    .put("arr_option", new JSONArray())
                    .put("discounted_price", ""));
        }
        JSONObject totals = totals(cart, null);
        JSONObject receipt = new JSONObject()
                .put("quantity", quantity)
                .put("total_amount", totals.getString("cart_amount"))
                .put("discount_amount", totals.getString("discount_amount"))
                .put("tax_amount", totals.getString("tax"))
                .put("delivery_charge", totals.getString("delivery_amount"))
                .put("final_amount", totals.getString("total_amount"))
                .put("currency", currency)
                .put("time_charges", "0.00")
                .put("coupan_applied", !cart.getString("promo_code").isEmpty());
        return new JSONObject()
                .put("id", cart.getInt("id"))
                .put("segment_id", cart.getInt("segment_id"))
                .put("user_id", cart.getInt("user_id"))
                .put("business_segment_id", shop.getInt("id"))
                .put("store_name", shop.getString("title"))
                .put("store_address", shop.getString("address"))
                .put("product_details", details)
                .put("payment_method", new JSONArray(backend.store().getJSONArray("grocery_payment_methods").toString()))
                .put("cart_out_of_stock", outOfStock)
                .put("tip_status", false)
                .put("time_charges_enable", false)
                .put("time_charges_placeholder", "")
                .put("upload_prescription", shop.getBoolean("upload_prescription"))
                .put("time_slot_details", slots(cart.getInt("segment_id")))
                .put("receipt", receipt);
    }

    /** The week's delivery slots, one day a weekday (0 Sunday), each with the seeded times. */
    private JSONArray slots(int segment) throws JSONException {
        JSONArray days = backend.store().getJSONArray("grocery_slot_days");
        JSONArray times = backend.store().getJSONArray("grocery_slot_times");
        JSONArray slots = new JSONArray();
        for (int day = 0; day < days.length(); day++) {
            JSONArray daySlots = new JSONArray();
            for (int k = 0; k < times.length(); k++) {
                daySlots.put(new JSONObject(times.getJSONObject(k).toString())
                        .put("id", 100 * (day + 1) + k + 1)
                        .put("service_time_slot_id", day + 1));
            }
            slots.put(new JSONObject().put("id", day + 1).put("segment_id", segment).put("day", day)
                    .put("status", 1).put("day_title", days.getString(day)).put("service_time_slot", daySlots));
        }
        return slots;
    }

    private String slotText(int detail) throws JSONException {
        JSONArray slots = slots(4);
        for (int i = 0; i < slots.length(); i++) {
            JSONArray times = slots.getJSONObject(i).getJSONArray("service_time_slot");
            for (int k = 0; k < times.length(); k++) {
                if (times.getJSONObject(k).getInt("id") == detail) {
                    return times.getJSONObject(k).getString("slot_time_text");
                }
            }
        }
        return null;
    }

    /**
     * Places the cart as an order under the user: a delivery slot must be chosen, a store that asks
     * for a prescription needs its document (the "prescription_image" part), and an online order
     * uses up a payment the gateway took from the user covering its total. The order keeps its
     * items and totals, and the cart is gone.
     */
    private JSONObject placeOrder(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject cart = cartOf(user, number(call, "cart_id"));
        if (cart == null) {
            return BackendServer.zero("No such cart");
        }
        JSONObject shop = storeOf(cart.getInt("business_segment_id"));
        String slot = slotText(number(call, "service_time_slot_detail_id"));
        if (slot == null || call.params.getOrDefault("order_date", "").isEmpty()) {
            return BackendServer.zero("Please select a delivery slot");
        }
        byte[] prescription = call.files.get("prescription_image");
        if (shop.getBoolean("upload_prescription") && (prescription == null || prescription.length == 0)) {
            return BackendServer.zero("Please upload the prescription");
        }
        int method = number(call, "payment_method_id");
        JSONArray items = new JSONArray();
        JSONArray cartItems = cart.getJSONArray("items");
        for (int i = 0; i < cartItems.length(); i++) {
            JSONObject product = backend.find("grocery_products", "id", cartItems.getJSONObject(i).getInt("product_variant_id"));
            int quantity = cartItems.getJSONObject(i).getInt("quantity");
            if (product.getInt("manage_inventory") == 1 && quantity > product.getInt("stock_quantity")) {
                return BackendServer.zero(product.getString("title") + " is out of stock");
            }
            items.put(new JSONObject().put("product_variant_id", product.getInt("id")).put("product_id", product.getInt("product_id"))
                    .put("title", product.getString("title")).put("weight_unit", product.getString("weight_unit"))
                    .put("image", product.getString("image")).put("quantity", quantity).put("price", product.getString("price"))
                    .put("total", money(Double.parseDouble(product.getString("price")) * quantity)));
        }
        if (method != 1 && !backend.wallet.spend(user.getInt("id"),
                Double.parseDouble(totals(cart, call.params.get("tip_amount")).getString("total_amount")))) {
            return BackendServer.zero("Payment not done");
        }
        for (int i = 0; i < cartItems.length(); i++) {
            JSONObject product = backend.find("grocery_products", "id", cartItems.getJSONObject(i).getInt("product_variant_id"));
            if (product.getInt("manage_inventory") == 1) {
                product.put("stock_quantity", product.getInt("stock_quantity") - cartItems.getJSONObject(i).getInt("quantity"));
            }
        }
        JSONArray orders = backend.store().getJSONArray("orders");
        int id = nextId("orders", 1);
        JSONObject order = new JSONObject()
                .put("id", id)
                .put("order_no", 1000 + id)
                .put("user_id", user.getInt("id"))
                .put("segment_id", cart.getInt("segment_id"))
                .put("segment_slug", "GROCERY")
                .put("business_segment_id", shop.getInt("id"))
                .put("store_name", shop.getString("title"))
                .put("store_address", shop.getString("address"))
                .put("store_logo", shop.getString("image"))
                .put("order_status", PLACED)
                .put("items", items)
                .put("currency", backend.store().getString("grocery_currency"))
                .put("payment_method_id", method)
                .put("payment_method", backend.find("grocery_payment_methods", "id", method).getString("name"))
                .put("promo_code", cart.getString("promo_code"))
                .put("pickup", new JSONObject().put("address", shop.getString("address"))
                        .put("latitude", shop.getDouble("latitude")).put("longitude", shop.getDouble("longitude")))
                .put("drop", new JSONObject().put("address", call.params.getOrDefault("address", ""))
                        .put("latitude", decimal(call, "latitude")).put("longitude", decimal(call, "longitude")))
                .put("order_date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date()))
                .put("deliver_on", call.params.get("order_date") + " " + slot)
                .put("service_time_slot_detail_id", number(call, "service_time_slot_detail_id"))
                .put("prescription", prescription == null ? 0 : prescription.length);
        // the amounts as numbers, as the shared order endpoints read them
        JSONObject totals = totals(cart, call.params.get("tip_amount"));
        for (String key : new String[]{"cart_amount", "delivery_amount", "discount_amount", "tax", "tip_amount", "total_amount"}) {
            order.put(key, Double.parseDouble(totals.getString(key)));
        }
        orders.put(order);
        JSONArray carts = backend.store().getJSONArray("grocery_carts");
        for (int i = carts.length() - 1; i >= 0; i--) {
            if (carts.getJSONObject(i).getInt("id") == cart.getInt("id")) {
                carts.remove(i);
            }
        }
        return BackendServer.ok(new JSONObject().put("id", id).put("cart_out_of_stock", false))
                .put("message", "Your order is placed");
    }

    private JSONObject orderOf(JSONObject user, int id) throws JSONException {
        JSONObject order = backend.find("orders", "id", id);
        return order != null && order.getInt("user_id") == user.getInt("id") && "GROCERY".equals(order.optString("segment_slug")) ? order : null;
    }

    private static String statusText(int status) {
        return status == PLACED ? "Order placed" : status == CANCELLED ? "Cancelled" : status == DELIVERED ? "Delivered" : "Processing";
    }

    private static int totalItems(JSONObject order) throws JSONException {
        int total = 0;
        for (int i = 0; i < order.getJSONArray("items").length(); i++) {
            total += order.getJSONArray("items").getJSONObject(i).getInt("quantity");
        }
        return total;
    }

    /** The user's orders of the segment: ongoing ("type" 2) or past (3). */
    private JSONObject orders(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        boolean past = number(call, "type") == 3;
        JSONArray list = new JSONArray();
        JSONArray all = backend.store().getJSONArray("orders");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (order.getInt("user_id") != user.getInt("id") || order.optInt("segment_id") != number(call, "segment_id")
                    || !"GROCERY".equals(order.optString("segment_slug"))
                    || past != (order.getInt("order_status") == CANCELLED || order.getInt("order_status") == DELIVERED)) {
                continue;
            }
            list.put(new JSONObject()
                    .put("order_id", order.getInt("id"))
                    .put("order_date", order.getString("order_date"))
                    .put("deliver_on", order.getString("deliver_on"))
                    .put("order_status", statusText(order.getInt("order_status")))
                    .put("currency", order.getString("currency"))
                    .put("total_amount", money(order.getDouble("total_amount")))
                    .put("total_items", "" + totalItems(order))
                    .put("store_name", order.getString("store_name"))
                    .put("store_address", order.getString("store_address"))
                    .put("store_logo", order.getString("store_logo")));
        }
        return BackendServer.ok(list);
    }

    private JSONObject orderDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject order = orderOf(user, number(call, "order_id"));
        if (order == null) {
            // not a grocery order of the user's: another module may know it
            return null;
        }
        JSONArray products = new JSONArray();
        for (int i = 0; i < order.getJSONArray("items").length(); i++) {
            JSONObject item = order.getJSONArray("items").getJSONObject(i);
            products.put(new JSONObject().put("title", item.getString("title")).put("variant_title", "")
                    .put("image", item.getString("image")).put("quantity", item.getInt("quantity"))
                    .put("product_price", item.getString("price")).put("total_product_price", item.getString("total"))
                    .put("total_price", item.getString("total")).put("weight_unit", item.getString("weight_unit"))
                    .put("arr_option", new JSONArray()));
        }
        int status = order.getInt("order_status");
        return BackendServer.ok(new JSONObject()
                .put("order_id", order.getInt("id"))
                .put("order_no", order.getInt("order_no"))
                .put("pickup", order.getString("store_address"))
                .put("drop_off", order.getJSONObject("drop").getString("address"))
                .put("order_date", order.getString("order_date"))
                .put("total_items", totalItems(order))
                .put("currency", order.getString("currency"))
                .put("option_amount", "0.00")
                .put("order_status", statusText(status))
                .put("receipt", new JSONObject().put("cart_amount", money(order.getDouble("cart_amount")))
                        .put("delivery_amount", money(order.getDouble("delivery_amount"))).put("tax", money(order.getDouble("tax")))
                        .put("discount_amount", money(order.getDouble("discount_amount"))).put("tip_amount", money(order.getDouble("tip_amount")))
                        .put("time_charges", "0.00").put("total_amount", money(order.getDouble("total_amount"))))
                .put("arr_action", new JSONObject().put("cancel_order", status == PLACED)
                        .put("cancel_text", status == PLACED ? "You can cancel the order until the store accepts it" : "")
                        .put("tracking", status == PLACED))
                .put("product_data", products)
                .put("time_charges_enable", false)
                .put("time_charges_placeholder", "")
                .put("otp_for_pickup", "")
                .put("cancel_receipt", new JSONObject().put("cancel_receipt_visibility", status == CANCELLED)
                        .put("cancelled_tital", "Order cancelled").put("cancelled_charges", "0.00")
                        .put("cancelled_bottom_text", cancelReason(order))));
    }

    /** The reason the order was cancelled with (food's shared cancel keeps its id), or "". */
    private String cancelReason(JSONObject order) throws JSONException {
        JSONObject reason = backend.find("grocery_cancel_reasons", "id", order.optString("cancel_reason_id"));
        return reason == null ? "" : reason.getString("reason");
    }

    /** The user's favourite of the store, as food's shared favourite route keeps it. */
    private JSONObject favouriteOf(JSONObject user, int shop) throws JSONException {
        JSONArray all = backend.store().optJSONArray("favourites");
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("user_id") == user.getInt("id") && all.getJSONObject(i).getInt("business_segment_id") == shop) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private boolean storesOfSegment(int segment) throws JSONException {
        return storesOf(segment).length() > 0;
    }

    private JSONObject cancelReasons(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!storesOfSegment(number(call, "segment_id")) || !backend.store().has("grocery_cancel_reasons")) {
            return null;
        }
        return BackendServer.ok(new JSONObject().put("cancel_charges", "0.00").put("response_data", backend.store().getJSONArray("grocery_cancel_reasons")));
    }

    private JSONArray chatOf(JSONObject user, int shop) throws JSONException {
        JSONArray all = backend.store().getJSONArray("grocery_chats");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("user_id") == user.getInt("id") && all.getJSONObject(i).getInt("business_segment_id") == shop) {
                return all.getJSONObject(i).getJSONArray("chat");
            }
        }
        JSONArray chat = new JSONArray();
        all.put(new JSONObject().put("user_id", user.getInt("id")).put("business_segment_id", shop).put("chat", chat));
        return chat;
    }

    /** The user's chat with a store: the store's name and every message so far. */
    private JSONObject chat(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject shop = storeOf(number(call, "business_segment_id"));
        if (shop == null) {
            return BackendServer.zero("No such store");
        }
        return BackendServer.ok(new JSONObject().put("user_name", shop.getString("title")).put("user_image", shop.getString("image"))
                .put("chat", chatOf(user, shop.getInt("id"))));
    }

    private JSONObject sendMessage(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject shop = storeOf(number(call, "business_segment_id"));
        String text = call.params.getOrDefault("message", "").trim();
        if (shop == null || text.isEmpty()) {
            return BackendServer.zero(shop == null ? "No such store" : "Message is empty");
        }
        JSONObject message = new JSONObject().put("message", text).put("sender", "USER").put("timestamp", System.currentTimeMillis() / 1000);
        chatOf(user, shop.getInt("id")).put(message);
        return BackendServer.ok(new JSONObject().put("chat", message));
    }

    /** The store's side: a store answers in its chat with the user (a test's own call). */
    public void storeReplies(int userId, int shop, String text) throws JSONException {
        synchronized (backend.store()) {
            chatOf(new JSONObject().put("id", userId), shop)
                    .put(new JSONObject().put("message", text).put("sender", "BUSINESS_SEGMENT").put("timestamp", System.currentTimeMillis() / 1000));
        }
    }
}
