package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the backend's handyman endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/handyman.json, and keeps what the app posts. The segment
 * (handyman_segment) is shown on home among "ALL SERVICES"; its price_card_owner 1 prices the
 * services by the segment's card (handyman_price_card), any other value by each provider's own
 * prices. Bookings are kept under "handyman_orders"; a test's own call on {@link #advance} moves
 * one along as its provider would, and the moves the user is told of are pushed: the push bodies
 * sent are kept in {@link #pushes}, newest last.
 */
public class HandymanRoutes {

    /** The booking statuses the detail screen reads, by code. */
    static final String[] STATUS_TEXT = {"", "Booking placed", "Cancelled", "Accepted", "On the way", "Rejected",
            "Started", "Completed"};
    private static final int PAGE = 10;

    private final BackendServer backend;
    /** The "body" of each push sent to the user about a booking, as the push service delivers it. */
    public final List<String> pushes = new CopyOnWriteArrayList<>();

    HandymanRoutes(BackendServer backend) throws JSONException {
        this.backend = backend;
        JSONArray cells = backend.store().getJSONArray("home");
        for (int i = 0; i < cells.length(); i++) {
            if (cells.getJSONObject(i).getString("cell_title").equals("ALL SERVICES")) {
                cells.getJSONObject(i).getJSONArray("cell_contents").put(segment());
            }
        }
        backend.route("user/handyman/get-services", this::services);
        backend.route("user/handyman/get-providers", this::providers);
        backend.route("user/handyman/get-provider", this::provider);
        backend.route("user/service-slots", this::slots);
        backend.route("user/favourite-driver", this::favourite);
        backend.route("user/get-promo-code", this::promoCodes);
        backend.route("user/handyman/apply-remove-promo-code", this::applyPromo);
        backend.route("user/payment-methods", this::paymentMethods);
        backend.route("user/handyman/check-cart", this::checkCart);
        backend.route("user/handyman/confirm-order", this::confirm);
        backend.route("user/handyman/get-orders", this::orders);
        backend.route("user/handyman/get-order-detail", booking(this::orderDetail));
        backend.route("user/cancel-reasons", this::cancelReasons);
        backend.route("user/handyman/cancel-order", booking(this::cancel));
        backend.route("user/handyman/booking-payment", booking(this::pay));
        backend.route("user/handyman/rate/provider", booking(this::rate));
    }

    /** What a call on one of the user's bookings does with it. */
    private interface OnBooking {
        JSONObject answer(BackendServer.Received call, JSONObject order) throws JSONException;
    }

    /** The route of a call on one of the user's bookings, the one its order_id names. */
    private BackendServer.Route booking(OnBooking action) {
        return (call, user) -> {
            if (user == null) {
                return BackendServer.unauthenticated();
            }
            JSONObject order = backend.find("handyman_orders", "id", call.params.getOrDefault("order_id", "0"));
            if (order == null || order.getInt("user_id") != user.getInt("id")) {
                return BackendServer.zero("No such booking");
            }
            return action.answer(call, order);
        };
    }

    private JSONObject store() {
        return backend.store();
    }

    JSONObject segment() throws JSONException {
        return store().getJSONObject("handyman_segment");
    }

    private boolean isSegment(String id) throws JSONException {
        return String.valueOf(segment().getInt("id")).equals(id);
    }

    private boolean adminPricing() throws JSONException {
        return segment().getInt("price_card_owner") == 1;
    }

    private JSONObject card() throws JSONException {
        return store().getJSONObject("handyman_price_card");
    }

    private JSONObject cardService(int id) throws JSONException {
        return BackendServer.find(card().getJSONArray("services"), "id", id);
    }

    JSONObject providerById(int id) throws JSONException {
        return backend.find("handyman_providers", "id", id);
    }

    private static JSONObject offered(JSONObject provider, int serviceId) throws JSONException {
        return BackendServer.find(provider.getJSONArray("services"), "id", serviceId);
    }

    /** The service of the segment's card as the app's service rows read it, priced by the provider if given. */
    private JSONObject serviceRow(JSONObject service, JSONObject provider) throws JSONException {
        JSONObject card = card();
        JSONObject own = provider == null ? null : offered(provider, service.getInt("id"));
        return new JSONObject()
                .put("id", service.getInt("id"))
                .put("name", service.getString("name"))
                .put("amount", own != null ? own.getDouble("amount") : adminPricing() ? service.getDouble("amount") : 0)
                .put("currency", card.getString("currency"))
                .put("price_type", card.getString("price_type_text"))
                .put("hourly_charges", card.getDouble("hourly_amount"))
                .put("segment_price_card_detail_id", own != null ? own.getInt("segment_price_card_detail_id")
                        : service.getInt("segment_price_card_detail_id"))
                .put("provider_id", provider == null ? 0 : provider.getInt("id"));
    }

    private JSONObject services(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if (!isSegment(call.params.get("segment_id"))) {
            return BackendServer.zero("No services in this area");
        }
        JSONObject card = card();
        JSONArray rows = new JSONArray();
        for (int i = 0; i < card.getJSONArray("services").length(); i++) {
            rows.put(serviceRow(card.getJSONArray("services").getJSONObject(i), null));
        }
        return BackendServer.ok(new JSONObject()
                .put("segment_price_id", card.getInt("segment_price_id"))
                .put("price_type_slug", card.getString("price_type_slug"))
                .put("price_type_text", card.getString("price_type_text"))
                .put("currency", card.getString("currency"))
                .put("hourly_amount", card.getDouble("hourly_amount"))
                .put("minimum_booking_amount", card.getDouble("minimum_booking_amount"))
                .put("min_bill_description", card.getString("min_bill_description"))
                .put("arr_services", rows));
    }

    private static double km(double lat, double lng, JSONObject provider) throws JSONException {
        double dLat = Math.toRadians(provider.getDouble("latitude") - lat);
        double dLng = Math.toRadians(provider.getDouble("longitude") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(provider.getDouble("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** What the provider asks for the services picked, each as often as it was picked. */
    private static double price(JSONObject provider, List<Integer> wanted) throws JSONException {
        double price = 0;
        for (int id : wanted) {
            price += offered(provider, id).getDouble("amount");
        }
        return price;
    }

    private boolean isFavourite(JSONObject user, int providerId) throws JSONException {
        JSONArray favourites = store().getJSONArray("handyman_favourites");
        for (int i = 0; i < favourites.length(); i++) {
            JSONObject favourite = favourites.getJSONObject(i);
            if (favourite.getInt("user_id") == user.getInt("id") && favourite.getInt("driver_id") == providerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The providers of the segment offering every selected service, sorted as asked. Without a
     * "page" the call asks for the user's favourites; with one, for that page of all providers;
     * the map's call ("pagination" 2, no page) for the first page of all providers, as the list shows them.
     */
    private JSONObject providers(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double lat = Double.parseDouble(call.params.getOrDefault("latitude", "0"));
        double lng = Double.parseDouble(call.params.getOrDefault("longitude", "0"));
        List<Integer> wanted = new ArrayList<>();
        String selected = call.params.getOrDefault("selected_services", "");
        JSONArray selectedServices = selected.startsWith("[") ? new JSONArray(selected) : new JSONArray();
        for (int i = 0; i < selectedServices.length(); i++) {
            wanted.add(selectedServices.getJSONObject(i).getInt("service_type_id"));
        }
        boolean favourites = !"2".equals(call.params.get("pagination")) && !call.params.containsKey("page");
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = store().getJSONArray("handyman_providers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject provider = all.getJSONObject(i);
            boolean offersAll = String.valueOf(provider.getInt("segment_id")).equals(call.params.get("segment_id"));
            for (int id : wanted) {
                offersAll &= offered(provider, id) != null;
            }
            if (offersAll && (!favourites || isFavourite(user, provider.getInt("id")))) {
                found.add(provider);
            }
        }
        // the sort the user chose; "price_low" is sent for "Price: High to Low", "price_high" for the reverse
        if ("1".equals(call.params.get("popularity"))) {
            found.sort((a, b) -> Double.compare(Double.parseDouble(b.optString("rating", "0")), Double.parseDouble(a.optString("rating", "0"))));
        } else if ("1".equals(call.params.get("price_low"))) {
            found.sort((a, b) -> Double.compare(priceOf(b, wanted), priceOf(a, wanted)));
        } else if ("1".equals(call.params.get("price_high"))) {
            found.sort((a, b) -> Double.compare(priceOf(a, wanted), priceOf(b, wanted)));
        } else {
            found.sort((a, b) -> Double.compare(kmOf(lat, lng, a), kmOf(lat, lng, b)));
        }
        int page = Integer.parseInt(call.params.getOrDefault("page", "1"));
        int pages = Math.max(1, (found.size() + PAGE - 1) / PAGE);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            JSONObject provider = found.get(i);
            JSONArray types = new JSONArray();
            for (int j = 0; j < provider.getJSONArray("services").length(); j++) {
                JSONObject own = provider.getJSONArray("services").getJSONObject(j);
                types.put(new JSONObject().put("id", own.getInt("id"))
                        .put("name", cardService(own.getInt("id")).getString("name"))
                        .put("amount", own.getInt("amount"))
                        .put("segment_price_card_detail_id", own.getInt("segment_price_card_detail_id")));
            }
            data.put(new JSONObject()
                    .put("id", provider.getInt("id"))
                    .put("first_name", provider.getString("first_name"))
                    .put("last_name", provider.getString("last_name"))
                    .put("distance", String.format(Locale.US, "%.1f km", km(lat, lng, provider)))
                    .put("is_favourite", isFavourite(user, provider.getInt("id")) ? "1" : "")
                    .put("rating", provider.getString("rating"))
                    .put("time_range", provider.getString("time_range"))
                    .put("current_latitude", String.valueOf(provider.getDouble("latitude")))
                    .put("current_longitude", String.valueOf(provider.getDouble("longitude")))
                    .put("image", provider.getString("image"))
                    .put("segment_price_card_id", provider.getInt("segment_price_card_id"))
                    .put("hourly_amount", provider.getDouble("hourly_amount"))
                    .put("minimum_booking_amount", provider.getDouble("minimum_booking_amount"))
                    .put("min_bill_description", provider.getString("min_bill_description"))
                    .put("price_type_text", provider.getString("price_type_text"))
                    .put("price_type_slug", provider.getString("price_type_slug"))
                    .put("currency", provider.getString("currency"))
                    .put("service_type", types));
        }
        return new JSONObject().put("result", "1").put("message", "Success").put("limit", PAGE)
                .put("current_page", page).put("total_pages", pages)
                .put("next_page_url", page < pages ? "user/handyman/get-providers?page=" + (page + 1) : "")
                .put("data", data);
    }

    private static double priceOf(JSONObject provider, List<Integer> wanted) {
        try {
            return price(provider, wanted);
        } catch (JSONException e) {
            return 0;
        }
    }

    private static double kmOf(double lat, double lng, JSONObject provider) {
        try {
            return km(lat, lng, provider);
        } catch (JSONException e) {
            return 0;
        }
    }

    private JSONObject provider(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject provider = providerById(Integer.parseInt(call.params.getOrDefault("id", "0")));
        if (provider == null || !String.valueOf(provider.getInt("segment_id")).equals(call.params.get("segment_id"))) {
            return BackendServer.zero("No such provider");
        }
        JSONArray services = new JSONArray();
        for (int i = 0; i < provider.getJSONArray("services").length(); i++) {
            services.put(serviceRow(cardService(provider.getJSONArray("services").getJSONObject(i).getInt("id")), provider));
        }
        JSONArray reviews = provider.getJSONArray("reviews");
        double points = 0;
        for (int i = 0; i < reviews.length(); i++) {
            points += Double.parseDouble(reviews.getJSONObject(i).getString("user_rating_points"));
        }
        return BackendServer.ok(new JSONObject()
                .put("id", provider.getInt("id"))
                .put("first_name", provider.getString("first_name"))
                .put("last_name", provider.getString("last_name"))
                .put("profile_image", provider.getString("image"))
                .put("phone", provider.getString("phone"))
                .put("email", provider.getString("email"))
                .put("address", provider.getString("address"))
                .put("website_link", provider.getString("website_link"))
                .put("ratings", reviews.length() == 0 ? "0" : String.format(Locale.US, "%.1f", points / reviews.length()))
                .put("rating", reviews.length() == 0 ? JSONObject.NULL : String.format(Locale.US, "%.1f", points / reviews.length()))
                .put("total_reviews", reviews.length())
                .put("completed_jobs", provider.getInt("completed_jobs"))
                .put("created_at", provider.getString("created_at"))
                .put("is_favourite", isFavourite(user, provider.getInt("id")) ? "1" : "")
                .put("currency", provider.getString("currency"))
                .put("gallery_url", "")
                .put("arr_services", services)
                .put("driver_gallery", provider.getJSONArray("gallery"))
                .put("driver_reviews", reviews));
    }

    /**
     * The week's slots and the details of the provider they are for: the one asked for, or, when
     * one is to be assigned, the segment's provider nearest the user.
     */
    private JSONObject slots(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject provider = null;
        if ("1".equals(call.params.get("auto_assign"))) {
            double lat = Double.parseDouble(call.params.getOrDefault("latitude", "0"));
            double lng = Double.parseDouble(call.params.getOrDefault("longitude", "0"));
            JSONArray all = store().getJSONArray("handyman_providers");
            for (int i = 0; i < all.length(); i++) {
                JSONObject candidate = all.getJSONObject(i);
                if (String.valueOf(candidate.getInt("segment_id")).equals(call.params.get("segment_id"))
                        && (provider == null || km(lat, lng, candidate) < km(lat, lng, provider))) {
                    provider = candidate;
                }
            }
        } else {
            provider = providerById(Integer.parseInt(call.params.getOrDefault("driver_id", "0")));
        }
        if (provider == null) {
            return BackendServer.zero("No such provider");
        }
        JSONObject details = new JSONObject().put("driver_id", provider.getInt("id"))
                .put("first_name", provider.getString("first_name"))
                .put("last_name", provider.getString("last_name")).put("profile_image", provider.getString("image"))
                .put("latitude", String.valueOf(provider.getDouble("latitude")))
                .put("longitude", String.valueOf(provider.getDouble("longitude")));
        return BackendServer.ok(new JSONObject().put("driver_details", details)
                .put("time_slots", store().getJSONArray("handyman_slots")));
    }

    /** A provider made a favourite (action 1) or no longer (2); other segments' drivers are not this route's. */
    private JSONObject favourite(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!isSegment(call.params.get("segment_id"))) {
            return null;
        }
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        int providerId = Integer.parseInt(call.params.getOrDefault("driver_id", "0"));
        if (providerById(providerId) == null) {
            return BackendServer.zero("No such provider");
        }
        JSONArray favourites = store().getJSONArray("handyman_favourites");
        for (int i = favourites.length() - 1; i >= 0; i--) {
            if (favourites.getJSONObject(i).getInt("user_id") == user.getInt("id")
                    && favourites.getJSONObject(i).getInt("driver_id") == providerId) {
                favourites.remove(i);
            }
        }
        if ("1".equals(call.params.get("action"))) {
            favourites.put(new JSONObject().put("user_id", user.getInt("id")).put("driver_id", providerId));
        }
        return BackendServer.ok(new JSONObject()).put("message", "1".equals(call.params.get("action"))
                ? "Added to favourites" : "Removed from favourites");
    }

    private JSONObject promoCodes(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray codes = new JSONArray();
        JSONArray all = store().getJSONArray("handyman_promo_codes");
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("segment_id")).equals(call.params.get("segment_id"))) {
                codes.put(all.getJSONObject(i));
            }
        }
        return BackendServer.ok(codes);
    }

    /**
     * Prices the posted lines from the seed: by the card the call names (the segment's, or a
     * provider's), whatever price the app sent. Null when a service isn't on that card.
     */
    private JSONArray priced(String serviceDetails, String priceCardId) throws JSONException {
        JSONObject provider = backend.find("handyman_providers", "segment_price_card_id", priceCardId);
        if (provider == null && !String.valueOf(card().getInt("segment_price_id")).equals(priceCardId)) {
            return null;
        }
        JSONArray posted = new JSONArray(serviceDetails == null || serviceDetails.isEmpty() ? "[]" : serviceDetails);
        JSONArray lines = new JSONArray();
        for (int i = 0; i < posted.length(); i++) {
            int id = posted.getJSONObject(i).getInt("service_type_id");
            JSONObject service = cardService(id);
            JSONObject own = provider == null ? service : offered(provider, id);
            if (service == null || own == null) {
                return null;
            }
            int quantity = posted.getJSONObject(i).getInt("quantity");
            lines.put(new JSONObject().put("service_type_id", id).put("name", service.getString("name"))
                    .put("quantity", quantity).put("price", own.getDouble("amount"))
                    .put("amount", own.getDouble("amount") * quantity));
        }
        return lines;
    }

    private static double total(JSONArray lines) throws JSONException {
        double total = 0;
        for (int i = 0; i < lines.length(); i++) {
            total += lines.getJSONObject(i).getDouble("amount");
        }
        return total;
    }

    /** The discount a promo code of the segment gives on a total, or a message why it gives none. */
    private Object discount(String code, String segmentId, double total) throws JSONException {
        JSONArray all = store().getJSONArray("handyman_promo_codes");
        for (int i = 0; i < all.length(); i++) {
            JSONObject promo = all.getJSONObject(i);
            if (promo.getString("promoCode").equalsIgnoreCase(code) && String.valueOf(promo.getInt("segment_id")).equals(segmentId)) {
                if (total < Double.parseDouble(promo.getString("order_minimum_amount"))) {
                    return "This code needs an order of at least " + promo.getString("order_minimum_amount");
                }
                double off = promo.getInt("promo_code_value_type") == 2
                        ? total * promo.getInt("promo_code_value") / 100 : promo.getInt("promo_code_value");
                if (!promo.isNull("promo_percentage_maximum_discount")) {
                    off = Math.min(off, promo.getDouble("promo_percentage_maximum_discount"));
                }
                return Math.min(off, total);
            }
        }
        return "Invalid promo code";
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private JSONObject applyPromo(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray lines = priced(call.params.get("service_details"), call.params.get("segment_price_card_id"));
        if (lines == null || lines.length() == 0) {
            return BackendServer.zero("Add some services to proceed");
        }
        double total = total(lines);
        Object off = discount(call.params.getOrDefault("promo_code", ""), call.params.get("segment_id"), total);
        if (off instanceof String) {
            return BackendServer.zero((String) off);
        }
        return BackendServer.ok(new JSONObject().put("total_amount", money(total))
                .put("discount_amount", money((Double) off)).put("final_amount", money(total - (Double) off)));
    }

    private JSONObject paymentMethods(BackendServer.Received call, JSONObject user) throws JSONException {
        return user == null ? BackendServer.unauthenticated() : BackendServer.ok(store().getJSONArray("handyman_payment_methods"));
    }

    private JSONObject slot(String id) throws JSONException {
        JSONArray days = store().getJSONArray("handyman_slots");
        for (int i = 0; i < days.length(); i++) {
            JSONArray slots = days.getJSONObject(i).getJSONArray("service_time_slot");
            for (int j = 0; j < slots.length(); j++) {
                if (String.valueOf(slots.getJSONObject(j).getInt("id")).equals(id)) {
                    return slots.getJSONObject(j);
                }
            }
        }
        return null;
    }

    /** The booking the cart makes, priced from the seed, or the message why it can't be booked. */
    private Object booking(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!isSegment(call.params.get("segment_id"))) {
            return "This service is not available";
        }
        JSONArray lines = priced(call.params.get("service_details"), call.params.get("segment_price_card_id"));
        if (lines == null || lines.length() == 0) {
            return "Add some services to proceed";
        }
        JSONObject slot = slot(call.params.get("service_time_slot_detail_id"));
        if (slot == null) {
            return "Please select a time slot";
        }
        JSONObject provider;
        if ("1".equals(call.params.get("auto_assign"))) {
            // assigned: the nearest provider offering every service
            provider = null;
            double best = Double.MAX_VALUE;
            JSONArray all = store().getJSONArray("handyman_providers");
            for (int i = 0; i < all.length(); i++) {
                boolean offersAll = true;
                for (int j = 0; j < lines.length(); j++) {
                    offersAll &= offered(all.getJSONObject(i), lines.getJSONObject(j).getInt("service_type_id")) != null;
                }
                double km = km(Double.parseDouble(call.params.get("latitude")), Double.parseDouble(call.params.get("longitude")), all.getJSONObject(i));
                if (offersAll && km < best) {
                    best = km;
                    provider = all.getJSONObject(i);
                }
            }
        } else {
            provider = providerById(Integer.parseInt(call.params.getOrDefault("driver_id", "0").isEmpty() ? "0" : call.params.get("driver_id")));
        }
        if (provider == null) {
            return "No provider is available for these services";
        }
        JSONObject method = backend.find("handyman_payment_methods", "id", call.params.get("payment_method_id"));
        if (method == null) {
            return "Please select a payment option";
        }
        double total = total(lines);
        double off = 0;
        String code = call.params.getOrDefault("promo_code", "");
        if (!code.isEmpty()) {
            Object discount = discount(code, call.params.get("segment_id"), total);
            if (discount instanceof String) {
                return discount;
            }
            off = (Double) discount;
        }
        return new JSONObject()
                .put("user_id", user.getInt("id"))
                .put("segment_id", segment().getInt("id"))
                .put("segment_name", segment().getString("name"))
                .put("status", 1)
                .put("order_otp", "")
                .put("is_rated", false)
                .put("booking_date", call.params.get("booking_date"))
                .put("slot_time_text", slot.getString("slot_time_text"))
                .put("drop_location", call.params.getOrDefault("drop_location", ""))
                .put("driver_id", provider.getInt("id"))
                .put("services", lines)
                .put("currency", card().getString("currency"))
                .put("cart_amount", total)
                .put("discount_amount", off)
                .put("final_amount", total - off)
                .put("promo_code", code)
                .put("payment_method_id", method.getInt("id"))
                .put("payment_method", method.getString("name"))
                .put("paid", false)
                .put("additional_notes", call.params.getOrDefault("additional_notes", ""));
    }

    private JSONObject checkCart(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        Object booking = booking(call, user);
        return booking instanceof String ? BackendServer.zero((String) booking)
                : BackendServer.ok(new JSONObject().put("final_amount", money(((JSONObject) booking).getDouble("final_amount"))));
    }

    private JSONObject confirm(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        Object booking = booking(call, user);
        if (booking instanceof String) {
            return BackendServer.zero((String) booking);
        }
        JSONArray orders = store().getJSONArray("handyman_orders");
        JSONObject order = ((JSONObject) booking).put("id", 1001 + orders.length());
        orders.put(order);
        return BackendServer.ok(new JSONObject().put("order_id", order.getInt("id"))).put("message", "Your booking is confirmed");
    }

    private static boolean active(JSONObject order) throws JSONException {
        int status = order.getInt("status");
        return status == 1 || status == 3 || status == 4 || status == 6;
    }

    /** ONGOING: bookings still to be done; SCHEDULED: those of them booked for a later day; PAST: the rest. */
    private JSONObject orders(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String type = call.params.getOrDefault("type", "");
        JSONArray data = new JSONArray();
        JSONArray orders = store().getJSONArray("handyman_orders");
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getInt("user_id") != user.getInt("id") || !String.valueOf(order.getInt("segment_id")).equals(call.params.get("segment_id"))) {
                continue;
            }
            boolean later = LocalDate.parse(order.getString("booking_date")).isAfter(LocalDate.now());
            if (type.equals("ONGOING") ? active(order) : type.equals("SCHEDULED") ? active(order) && later : !active(order)) {
                data.put(new JSONObject().put("id", order.getInt("id"))
                        .put("booking_date", order.getString("booking_date"))
                        .put("slot_time_text", order.getString("slot_time_text"))
                        .put("segment_name", order.getString("segment_name"))
                        .put("status", order.getInt("status"))
                        .put("order_status", STATUS_TEXT[order.getInt("status")])
                        .put("currency", order.getString("currency"))
                        .put("final_amount_paid", money(order.getDouble("final_amount"))));
            }
        }
        return BackendServer.ok(data);
    }

    private JSONObject orderDetail(BackendServer.Received call, JSONObject order) throws JSONException {
        int status = order.getInt("status");
        boolean paid = order.getBoolean("paid");
        JSONObject provider = providerById(order.getInt("driver_id"));
        JSONArray services = new JSONArray();
        for (int i = 0; i < order.getJSONArray("services").length(); i++) {
            JSONObject line = order.getJSONArray("services").getJSONObject(i);
            services.put(new JSONObject().put("name", line.getString("name") + " x " + line.getInt("quantity"))
                    .put("amount", money(line.getDouble("amount"))));
        }
        return BackendServer.ok(new JSONObject()
                .put("order_id", order.getInt("id"))
                .put("status", status)
                .put("order_status", STATUS_TEXT[status])
                .put("order_otp", order.getString("order_otp"))
                .put("is_rated", order.getBoolean("is_rated"))
                .put("segment_name", order.getString("segment_name"))
                .put("booking_date", order.getString("booking_date"))
                .put("slot_time_text", order.getString("slot_time_text"))
                .put("drop_location", order.getString("drop_location"))
                .put("currency", order.getString("currency"))
                .put("first_name", provider.getString("first_name"))
                .put("last_name", provider.getString("last_name"))
                .put("profile_image", provider.getString("image"))
                .put("arrActionBean", new JSONObject().put("cancel", status == 1 || status == 3 || status == 4)
                        .put("pay", status == 7 && !paid))
                .put("payment_detail", new JSONObject()
                        .put("cart_amount", money(order.getDouble("cart_amount")))
                        .put("discount_amount", money(order.getDouble("discount_amount")))
                        .put("tax", money(0))
                        .put("minimum_booking_amount", money(0))
                        .put("minimum_booking_amount_payment_status", false)
                        .put("final_amount_paid", money(order.getDouble("final_amount")))
                        .put("total_pending_amount", money(paid ? 0 : order.getDouble("final_amount")))
                        .put("pending_message", paid ? "Paid by " + order.getString("payment_method")
                                : "To be paid by " + order.getString("payment_method"))
                        .put("paid_status", paid)
                        .put("addtional_amount", new JSONArray()))
                .put("service_type", services));
    }

    /** The handyman segment's reasons; other segments' calls are not this route's. */
    private JSONObject cancelReasons(BackendServer.Received call, JSONObject user) throws JSONException {
        if (!isSegment(call.params.get("segment_id"))) {
            return null;
        }
        return user == null ? BackendServer.unauthenticated() : BackendServer.ok(store().getJSONObject("handyman_cancel_reasons"));
    }

    private JSONObject cancel(BackendServer.Received call, JSONObject order) throws JSONException {
        int status = order.getInt("status");
        if (status != 1 && status != 3 && status != 4) {
            return BackendServer.zero("This booking can no longer be cancelled");
        }
        JSONObject reason = BackendServer.find(store().getJSONObject("handyman_cancel_reasons").getJSONArray("response_data"),
                "id", call.params.get("cancel_reason_id"));
        if (reason == null) {
            return BackendServer.zero("Please select a reason");
        }
        order.put("status", 2).put("cancel_reason_id", reason.getInt("id"));
        return BackendServer.done("Booking cancelled");
    }

    /** Pays what a done booking owes: cash is taken by the provider; card and online answer unpaid. */
    private JSONObject pay(BackendServer.Received call, JSONObject order) throws JSONException {
        if (order.getInt("status") != 7 || order.getBoolean("paid")) {
            return BackendServer.zero("Nothing to pay");
        }
        if (!"1".equals(call.params.get("payment_method_id"))) {
            return BackendServer.zero("Payment not received");
        }
        order.put("paid", true).put("payment_method_id", 1).put("payment_method", "Cash");
        return BackendServer.done("Payment done");
    }

    private JSONObject rate(BackendServer.Received call, JSONObject order) throws JSONException {
        if (order.getInt("status") != 7 || order.getBoolean("is_rated")) {
            return BackendServer.zero("This booking can't be rated");
        }
        order.put("is_rated", true).put("rating", call.params.get("rating")).put("comment", call.params.getOrDefault("comment", ""));
        providerById(order.getInt("driver_id")).getJSONArray("reviews").put(new JSONObject()
                .put("user_rating_points", call.params.get("rating"))
                .put("user_comment", call.params.getOrDefault("comment", ""))
                .put("created_at", LocalDate.now().toString()));
        return BackendServer.done("Thanks for rating");
    }

    /**
     * The provider's side: moves a booking to a status (see {@link #STATUS_TEXT}); "On the way"
     * gives it the OTP the user tells the provider to start the job and pushes it (ORDER_OTP),
     * "Completed" pushes what is left to pay (PENDING_PAYMENT).
     */
    public void advance(int orderId, int status) throws JSONException {
        synchronized (store()) {
            JSONObject order = backend.find("handyman_orders", "id", orderId);
            order.put("status", status);
            if (status == 4) {
                order.put("order_otp", String.valueOf(1000 + orderId % 9000));
            }
            if (status == 4 || status == 7 && !order.getBoolean("paid")) {
                pushes.add(new JSONObject().put("title", order.getString("segment_name"))
                        .put("message", status == 4 ? "Your OTP is " + order.getString("order_otp") : "Your booking is done, please pay")
                        .put("segment_type", "HANDYMAN").put("segment_group_id", segment().getInt("segment_group_id"))
                        .put("notification_type", status == 4 ? "ORDER_OTP" : "PENDING_PAYMENT")
                        .put("segment_data", new JSONObject().put("order_id", orderId).put("segment_id", order.getInt("segment_id"))
                                .put("slug", segment().getString("title"))).toString());
            }
        }
    }
}
