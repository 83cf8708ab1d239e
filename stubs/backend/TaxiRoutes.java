package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Stand-in for the backend's taxi booking endpoints (see {@link BackendServer}): answers them from the
 * store, seeded by stubs/backend/seed/taxi.json, and keeps what the app posts. Fares come from the
 * seeded rules of a vehicle type and the route through the posted points; a confirmed checkout
 * becomes a booking of the user in store "bookings" (shared with the delivery bookings) and the
 * driver side is played here: asked for its status, a new booking is given the nearest free seeded
 * driver. Google's directions answer the straight legs between the points asked for.
 */
public class TaxiRoutes {

    /** Booking statuses, as the app reads them. */
    public static final String NEW = "1001", ACCEPTED = "1002", ARRIVED = "1003", STARTED = "1004",
            COMPLETED = "1005", USER_CANCELLED = "1006", DRIVER_CANCELLED = "1007", AUTO_CANCELLED = "1016";

    private final BackendServer backend;

    TaxiRoutes(BackendServer backend) throws JSONException {
        this.backend = backend;
        // the places a drop is set at on the map, geocoded as the seeded ones
        JSONArray places = backend.store().getJSONArray("taxi_places");
        for (int i = 0; i < places.length(); i++) {
            backend.store().getJSONArray("places").put(places.getJSONObject(i));
        }
        backend.route("user/cars", this::cars);
        backend.route("user/homescree/driver", this::drivers);
        backend.route("user/driver", this::drivers);
        backend.route("user/check-droplocation/area", this::checkDropArea);
        backend.route("user/checkout", this::checkout);
        backend.route("user/confirm", this::confirm);
        backend.route("check-booking-status", this::bookingStatus);
        backend.route("user/booking/autocancel", this::autoCancel);
        backend.route("user/booking/active", this::active);
        backend.route("user/payment-option", this::paymentOptions);
        backend.route("user/checkout-payment", this::checkoutPayment);
        backend.route("user/checkout/apply-promo", this::applyPromo);
        backend.route("user/checkout/remove-promo", this::removePromo);
        backend.route("user/favouritedrivers", this::favouriteDrivers);
        backend.route("user/get-favourite-location", this::favouriteLocations);
        backend.route("user/add-favourite-location", this::addFavouriteLocation);
        backend.route("user/delete-favourite-location", this::deleteFavouriteLocation);
        backend.route("map-load", this::mapLoad);
        backend.route("user/direction-data", this::directionData);
        backend.route("maps/api/directions/json", this::directions);
        // rental, outstation, family members, rate card
        backend.route("user/rental-cars", this::rentalCars);
        backend.route("user/outstation-details", this::outstationDetails);
        backend.route("user/ListFamilyMember", this::familyMembers);
        backend.route("user/AddFamilyMember", this::addFamilyMember);
        backend.route("user/DeleteFamilyMember", this::deleteFamilyMember);
        backend.route("user/areas", this::areas);
        backend.route("user/pricecard", this::priceCard);
        backend.route("user/pricecard-delivery", this::priceCardDelivery);
    }

    // ---- the driver side, for a test's own call

    /**
     * Gives a new booking its favourite driver when online and free, else the nearest free driver
     * of its vehicle type, as a driver accepting it;
     * returns the driver, or null when none is online and free within the search distance.
     */
    public JSONObject assign(int bookingId) throws JSONException {
        synchronized (backend.store()) {
            JSONObject booking = booking(bookingId);
            if (booking == null || !NEW.equals(booking.getString("booking_status"))) {
                return null;
            }
            String favourite = booking.optString("fav_driver_id");
            JSONObject driver = favourite.isEmpty() ? null : seededDriver((int) number(favourite));
            if (driver == null || !driver.getBoolean("online") || !driver.getBoolean("free")) {
                driver = nearestDriver(booking.getDouble("pickup_latitude"), booking.getDouble("pickup_longitude"),
                        booking.optInt("vehicle_type_id", 0), booking.getInt("segment_id"));
            }
            if (driver != null) {
                driver.put("free", false);
                booking.put("driver", driverOf(driver));
                booking.put("booking_status", ACCEPTED);
            }
            return driver;
        }
    }

    /** Moves a booking to a status, as its driver does (arrived, started, completed, cancelled). */
    public void status(int bookingId, String status) throws JSONException {
        synchronized (backend.store()) {
            JSONObject booking = booking(bookingId);
            booking.put("booking_status", status);
            if (booking.has("driver") && (COMPLETED.equals(status) || USER_CANCELLED.equals(status)
                    || DRIVER_CANCELLED.equals(status) || AUTO_CANCELLED.equals(status))) {
                JSONObject driver = seededDriver(booking.getJSONObject("driver").getInt("id"));
                if (driver != null) {
                    driver.put("free", true);
                }
            }
        }
    }

    /** Takes a seeded driver on or off line. */
    public void online(int driverId, boolean online) throws JSONException {
        synchronized (backend.store()) {
            seededDriver(driverId).put("online", online);
        }
    }

    /** The stored booking of an id, or null. */
    public JSONObject booking(int id) throws JSONException {
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).getInt("id") == id) {
                return bookings.getJSONObject(i);
            }
        }
        return null;
    }

    // ---- home: services, vehicles, drivers around

    private JSONObject cars(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double lat = number(call.params.get("latitude"));
        double lng = number(call.params.get("longitude"));
        JSONObject area = areaAt(lat, lng);
        if (area == null) {
            return BackendServer.zero("No service available in this area");
        }
        JSONArray drops = drops(call.params.get("drop_location"));
        JSONArray services = new JSONArray();
        JSONArray seeded = backend.store().getJSONArray("taxi_services");
        for (int s = 0; s < seeded.length(); s++) {
            JSONObject service = seeded.getJSONObject(s);
            JSONArray categories = new JSONArray();
            JSONArray seededCategories = backend.store().getJSONArray("taxi_categories");
            for (int c = 0; c < seededCategories.length(); c++) {
                JSONObject category = seededCategories.getJSONObject(c);
                JSONArray vehicles = new JSONArray();
                String categoryEta = "";
                JSONArray seededVehicles = backend.store().getJSONArray("taxi_vehicles");
                for (int v = 0; v < seededVehicles.length(); v++) {
                    JSONObject vehicle = seededVehicles.getJSONObject(v);
                    if (vehicle.getInt("category_id") != category.getInt("category_id")) {
                        continue;
                    }
                    String eta = eta(lat, lng, vehicle.getInt("id"));
                    if (categoryEta.isEmpty()) {
                        categoryEta = eta;
                    }
                    String fare = "";
                    String dropOff = "";
                    if (drops.length() > 0) {
                        double km = routeKm(lat, lng, drops);
                        fare = money(area, fare(vehicle, km, minutes(km)));
                        dropOff = Math.round(minutes(km)) + " min";
                    }
                    vehicles.put(new JSONObject()
                            .put("id", vehicle.getInt("id"))
                            .put("service_type_id", service.getInt("id"))
                            .put("vehicleTypeName", vehicle.getString("vehicleTypeName"))
                            .put("vehicleTypeImage", vehicle.getString("vehicleTypeImage"))
                            .put("map_icon", vehicle.getString("map_icon"))
                            .put("eta", eta)
                            .put("estimate_fare", fare)
                            .put("drop_off", dropOff)
                            .put("surcharge", "")
                            .put("ride_now", 1)
                            .put("ride_later", 1));
                }
                categories.put(new JSONObject()
                        .put("category_id", category.getInt("category_id"))
                        .put("name", category.getString("name"))
                        .put("category_image", category.getString("category_image"))
                        .put("category_eta", categoryEta)
                        .put("vehicle", vehicles)
                        .put("packages", new JSONArray()));
            }
            services.put(new JSONObject()
                    .put("id", service.getInt("id"))
                    .put("serviceName", service.getString("serviceName"))
                    .put("arr_category", categories)
                    .put("vehicles", flatten(categories))
                    .put("package", packagesOf(service.getInt("id"), categories, area, drops.length() == 0 ? 0 : routeKm(lat, lng, drops))));
        }
        return BackendServer.ok(new JSONObject().put("response_data", new JSONObject()
                .put("id", area.getInt("id"))
                .put("service_types", services)));
    }

    /** Drivers online within "distance" km of the point, of "vehicle_type" when one is asked. */
    private JSONObject drivers(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double lat = number(call.params.get("latitude"));
        double lng = number(call.params.get("longitude"));
        double distance = number(call.params.getOrDefault("distance", "5"));
        String vehicleType = call.params.getOrDefault("vehicle_type", "");
        JSONArray found = new JSONArray();
        JSONArray drivers = backend.store().getJSONArray("drivers");
        for (int i = 0; i < drivers.length(); i++) {
            JSONObject driver = drivers.getJSONObject(i);
            if (driver.getBoolean("online") && km(lat, lng, driver.getDouble("latitude"), driver.getDouble("longitude")) <= distance
                    && (vehicleType.isEmpty() || vehicleType.equals(String.valueOf(driver.getInt("vehicle_type_id"))))) {
                found.put(new JSONObject()
                        .put("driver_id", driver.getInt("id"))
                        .put("current_latitude", String.valueOf(driver.getDouble("latitude")))
                        .put("current_longitude", String.valueOf(driver.getDouble("longitude")))
                        .put("bearing", driver.getString("bearing")));
            }
        }
        // new terms to accept while the version the user accepted is not the terms page's
        String accepted = backend.store().getJSONObject("account_terms").optString("" + user.getInt("id"));
        int termStatus = accepted.equals(backend.store().getJSONObject("account_terms_page").getString("version")) ? 0 : 1;
        JSONObject data = new JSONObject().put("term_status", termStatus).put("response_data", found);
        if (!vehicleType.isEmpty()) {
            JSONObject vehicle = vehicle(Integer.parseInt(vehicleType));
            data.put("vehicle", new JSONObject().put("vehicleTypeMapImage", vehicle == null ? "" : vehicle.getString("map_icon")));
        }
        return BackendServer.ok(data);
    }

    private JSONObject checkDropArea(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject area = areaAt(number(call.params.get("latitude")), number(call.params.get("longitude")));
        if (area == null || !String.valueOf(area.getInt("id")).equals(call.params.get("area_id"))) {
            return BackendServer.zero("Drop location is outside the service area");
        }
        return BackendServer.ok(new JSONObject().put("area_id", area.getInt("id")).put("area_name", area.getString("name")));
    }

    // ---- checkout, confirm and the booking's status

    /**
     * Step 1 makes a checkout from the posted route and vehicle, with the estimate; step 2 (with
     * "checkout_id") takes the pickup the user confirmed and the booking type into it.
     */
    private JSONObject checkout(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = null;
        String checkoutId = call.params.getOrDefault("checkout_id", "");
        if (!checkoutId.isEmpty()) {
            checkout = checkout(checkoutId);
            if (checkout == null) {
                return BackendServer.zero("Invalid checkout");
            }
        }
        double pickLat = number(call.params.get("pickup_latitude"));
        double pickLng = number(call.params.get("pickup_longitude"));
        JSONObject area = areaAt(pickLat, pickLng);
        if (area == null) {
            return BackendServer.zero("No service available in this area");
        }
        JSONObject vehicle = vehicle((int) number(call.params.get("vehicle_type")));
        if (checkout == null && vehicle == null) {
            return BackendServer.zero("Please select a vehicle");
        }
        JSONArray drops = drops(call.params.get("drop_location"));
        if (checkout == null) {
            JSONArray checkouts = backend.store().getJSONArray("taxi_checkouts");
            checkout = new JSONObject()
                    .put("id", checkouts.length() + 1)
                    .put("user_id", user.getInt("id"))
                    .put("segment_id", (int) number(call.params.getOrDefault("segment_id", "1")))
                    .put("area_id", area.getInt("id"))
                    .put("service_type_id", call.params.getOrDefault("service_type", "1"))
                    .put("vehicle_type_id", vehicle.getInt("id"))
                    .put("service_package_id", call.params.getOrDefault("service_package_id", ""))
                    .put("number_of_rider", call.params.getOrDefault("number_of_rider", "1"))
                    .put("payment_method_id", backend.store().getJSONArray("payment_options").getJSONObject(0).getInt("id"))
                    .put("card_id", "")
                    .put("promo_code", "");
            checkouts.put(checkout);
        }
        checkout.put("pickup_latitude", pickLat).put("pickup_longitude", pickLng)
                .put("pickup_location", call.params.getOrDefault("pick_up_location", ""))
                .put("later_date", call.params.getOrDefault("later_date", ""))
                .put("later_time", call.params.getOrDefault("later_time", ""))
                .put("booking_type", call.params.getOrDefault("booking_type", "1"))
                .put("return_date", call.params.getOrDefault("return_date", ""));
        if (drops.length() > 0 || !checkout.has("drops")) {
            checkout.put("drops", drops);
        }
        return BackendServer.ok(checkoutData(checkout));
    }

    /** Makes the booking of a checkout: a new ride of the user, waiting for a driver. */
    private JSONObject confirm(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkout(call.params.getOrDefault("checkout", ""));
        if (checkout == null) {
            return null;
        }
        JSONObject data = checkoutData(checkout);
        JSONArray bookings = backend.store().getJSONArray("bookings");
        int id = 1;
        for (int i = 0; i < bookings.length(); i++) {
            id = Math.max(id, bookings.getJSONObject(i).getInt("id") + 1);
        }
        JSONObject booking = new JSONObject()
                .put("id", id)
                .put("user_id", user.getInt("id"))
                .put("segment_id", checkout.getInt("segment_id"))
                .put("checkout_id", checkout.getInt("id"))
                .put("booking_type", checkout.getString("booking_type"))
                .put("booking_status", NEW)
                .put("payment_status", 0)
                .put("area_id", checkout.getInt("area_id"))
                .put("service_type_id", checkout.getString("service_type_id"))
                .put("service_type", data.getString("service_type_name"))
                .put("vehicle_type_id", checkout.getInt("vehicle_type_id"))
                .put("vehicle_type", data.getString("vehicleTypeName"))
                .put("pickup_location", data.getString("pickup_location"))
                .put("pickup_latitude", checkout.getDouble("pickup_latitude"))
                .put("pickup_longitude", checkout.getDouble("pickup_longitude"))
                .put("drop_location", data.getString("drop_location"))
                .put("drop_latitude", data.getString("drop_latitude"))
                .put("drop_longitude", data.getString("drop_longitude"))
                .put("waypoints", checkout.getJSONArray("drops"))
                .put("later_date", checkout.getString("later_date"))
                .put("later_time", checkout.getString("later_time"))
                .put("estimate_bill", data.getString("estimate_bill"))
                .put("estimate_distance", data.getString("estimate_distance"))
                .put("estimate_time", data.getString("estimate_time"))
                .put("promo_code", checkout.getString("promo_code"))
                .put("payment_method_id", checkout.getInt("payment_method_id"))
                .put("payment_method", data.getJSONObject("selectedPaymentMethod").getString("name"))
                .put("card_id", checkout.getString("card_id"))
                .put("fav_driver_id", call.params.getOrDefault("fav_driver_id", ""))
                .put("additional_notes", call.params.getOrDefault("additional_notes", ""))
                .put("family_member_id", checkout.optString("family_member_id", ""))
                .put("otp", String.valueOf(1000 + (id * 7919) % 9000));
        bookings.put(booking);
        return BackendServer.ok(new JSONObject().put("id", id).put("booking_type", booking.getString("booking_type")));
    }

    /** The booking's status; a new one is given the nearest free driver, if any, as it is asked. */
    private JSONObject bookingStatus(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = ownBooking(call, user);
        if (booking == null) {
            return BackendServer.zero("Invalid booking");
        }
        assign(booking.getInt("id"));
        return BackendServer.ok(new JSONObject().put("booking_id", String.valueOf(booking.getInt("id")))
                .put("booking_status", booking.getString("booking_status")));
    }

    /** No driver in time (or the user gave up): a booking still waiting is cancelled. */
    private JSONObject autoCancel(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject booking = ownBooking(call, user);
        if (booking == null) {
            return BackendServer.zero("Invalid booking");
        }
        if (NEW.equals(booking.getString("booking_status"))) {
            booking.put("booking_status", AUTO_CANCELLED);
        }
        return BackendServer.ok(new JSONObject().put("booking_id", String.valueOf(booking.getInt("id")))
                .put("booking_status", booking.getString("booking_status")));
    }

    /** The user's rides under way, and the finished ones not yet paid (of "segment_id" if sent). */
    private JSONObject active(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String segment = call.params.getOrDefault("segment_id", "");
        JSONArray found = new JSONArray();
        JSONArray bookings = backend.store().getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            String status = booking.getString("booking_status");
            boolean open = ACCEPTED.equals(status) || ARRIVED.equals(status) || STARTED.equals(status)
                    || (COMPLETED.equals(status) && booking.getInt("payment_status") != 1);
            if (booking.getInt("user_id") == user.getInt("id") && open
                    && (segment.isEmpty() || segment.equals(String.valueOf(booking.getInt("segment_id"))))) {
                found.put(booking);
            }
        }
        if (found.length() == 0) {
            return BackendServer.zero("No active ride");
        }
        return BackendServer.ok(found);
    }

    // ---- payment method and promo of a checkout

    private JSONObject paymentOptions(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray options = new JSONArray();
        JSONArray seeded = backend.store().getJSONArray("payment_options");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject option = seeded.getJSONObject(i);
            options.put(new JSONObject().put("id", option.getInt("id")).put("name", option.getString("name"))
                    .put("icon", option.getString("icon")).put("card_id", "0").put("action", true).put("message", ""));
        }
        return BackendServer.ok(options).put("credit_button", false).put("wallet_button", false);
    }

    private JSONObject checkoutPayment(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkout(call.params.getOrDefault("checkout", ""));
        if (checkout == null) {
            return null;
        }
        JSONObject option = paymentOption((int) number(call.params.get("payment_method_id")));
        if (option == null) {
            return BackendServer.zero("Invalid payment method");
        }
        checkout.put("payment_method_id", option.getInt("id"));
        checkout.put("card_id", call.params.getOrDefault("card_id", ""));
        return BackendServer.ok(checkoutData(checkout)).put("message", "Payment method updated");
    }

    private JSONObject applyPromo(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkout(call.params.getOrDefault("checkout_id", ""));
        if (checkout == null) {
            return null;
        }
        String code = call.params.getOrDefault("promo_code", "").trim();
        if (promo(code) == null) {
            return BackendServer.zero("Invalid promo code");
        }
        checkout.put("promo_code", promo(code).getString("code"));
        return BackendServer.ok(checkoutData(checkout));
    }

    private JSONObject removePromo(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkout(call.params.getOrDefault("checkout_id", ""));
        if (checkout == null) {
            return null;
        }
        checkout.put("promo_code", "");
        return BackendServer.ok(checkoutData(checkout));
    }

    // ---- favourite driver of a checkout

    /** The user's favourite drivers (kept by the ride routes) driving the checkout's vehicle type. */
    private JSONObject favouriteDrivers(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject checkout = checkout(call.params.getOrDefault("checkout", ""));
        if (checkout == null) {
            return BackendServer.zero("Invalid checkout");
        }
        JSONArray found = new JSONArray();
        JSONArray favourites = backend.store().getJSONArray("ride_favourite_drivers");
        for (int i = 0; i < favourites.length(); i++) {
            JSONObject driver = seededDriver((int) number(favourites.getJSONObject(i).optString("driver_id")));
            if (favourites.getJSONObject(i).optInt("user_id") == user.getInt("id") && driver != null
                    && driver.getInt("vehicle_type_id") == checkout.getInt("vehicle_type_id")) {
                found.put(new JSONObject()
                        .put("driver_id", driver.getInt("id"))
                        .put("fullName", driver.getString("first_name") + " " + driver.getString("last_name"))
                        .put("phoneNumber", driver.getString("phone_number"))
                        .put("profile_image", driver.getString("image"))
                        .put("rating", driver.getString("rating")));
            }
        }
        return found.length() == 0 ? BackendServer.zero("No favourite drivers") : BackendServer.ok(found);
    }

    // ---- saved places (home, work or other) of the user

    private JSONObject favouriteLocations(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray found = new JSONArray();
        JSONArray places = backend.store().getJSONArray("taxi_favourite_locations");
        for (int i = 0; i < places.length(); i++) {
            if (places.getJSONObject(i).getInt("user_id") == user.getInt("id")) {
                found.put(places.getJSONObject(i));
            }
        }
        return BackendServer.ok(found);
    }

    /** Saves the posted place ("location", "latitude", "longitude") under its "category" (3 with "other_name"). */
    private JSONObject addFavouriteLocation(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        String location = call.params.getOrDefault("location", "").trim();
        if (location.isEmpty() || number(call.params.get("latitude")) == 0 || number(call.params.get("longitude")) == 0) {
            return BackendServer.zero("Please select an address");
        }
        JSONArray places = backend.store().getJSONArray("taxi_favourite_locations");
        int id = 1;
        for (int i = 0; i < places.length(); i++) {
            id = Math.max(id, places.getJSONObject(i).getInt("id") + 1);
        }
        places.put(new JSONObject()
                .put("id", id)
                .put("user_id", user.getInt("id"))
                .put("category", (int) number(call.params.getOrDefault("category", "3")))
                .put("address_title", call.params.getOrDefault("other_name", ""))
                .put("address", location)
                .put("latitude", call.params.get("latitude"))
                .put("longitude", call.params.get("longitude")));
        return BackendServer.done("Location saved");
    }

    private JSONObject deleteFavouriteLocation(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray places = backend.store().getJSONArray("taxi_favourite_locations");
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.getInt("user_id") == user.getInt("id") && String.valueOf(place.getInt("id")).equals(call.params.get("id"))) {
                places.remove(i);
                return BackendServer.done("Location deleted");
            }
        }
        return BackendServer.zero("Invalid location");
    }

    // ---- routes between points

    /** The backend's route of a checkout map: the directions through "start_point", "way_point" and "final_point". */
    private JSONObject mapLoad(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONArray points = new JSONArray().put(call.params.getOrDefault("start_point", ""));
        for (String way : call.params.getOrDefault("way_point", "").split("\\|")) {
            if (!way.isEmpty()) {
                points.put(way);
            }
        }
        points.put(call.params.getOrDefault("final_point", ""));
        return route(points).put("result", "1").put("message", "Success");
    }

    /** The route from one point to another as an encoded polyline. */
    private JSONObject directionData(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double[][] points = {{number(call.params.get("from_latitude")), number(call.params.get("from_longitude"))},
                {number(call.params.get("to_latitude")), number(call.params.get("to_longitude"))}};
        return BackendServer.ok(new JSONObject().put("poly_point", polyline(points)));
    }

    /** Google's directions: "origin", "destination" and "waypoints" as "lat,lng" ("|" between waypoints). */
    private JSONObject directions(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONArray points = new JSONArray().put(call.params.getOrDefault("origin", ""));
        for (String way : call.params.getOrDefault("waypoints", "").split("\\|")) {
            if (way.contains(",")) {
                points.put(way.replace("via:", ""));
            }
        }
        points.put(call.params.getOrDefault("destination", ""));
        return route(points);
    }

    /** One route of straight legs through the "lat,lng" points, in the directions answer's form. */
    private JSONObject route(JSONArray points) throws JSONException {
        JSONArray legs = new JSONArray();
        for (int i = 0; i + 1 < points.length(); i++) {
            double[] from = latLng(points.getString(i));
            double[] to = latLng(points.getString(i + 1));
            if (from == null || to == null) {
                return new JSONObject().put("status", "NOT_FOUND").put("routes", new JSONArray());
            }
            double km = km(from[0], from[1], to[0], to[1]);
            long seconds = Math.round(minutes(km) * 60);
            String line = polyline(new double[][]{from, to});
            legs.put(new JSONObject()
                    .put("distance", new JSONObject().put("text", String.format(Locale.US, "%.1f km", km)).put("value", Math.round(km * 1000)))
                    .put("duration", new JSONObject().put("text", Math.round(seconds / 60.0) + " mins").put("value", seconds))
                    .put("start_location", new JSONObject().put("lat", from[0]).put("lng", from[1]))
                    .put("end_location", new JSONObject().put("lat", to[0]).put("lng", to[1]))
                    .put("steps", new JSONArray().put(new JSONObject().put("polyline", new JSONObject().put("points", line)))));
        }
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(new JSONObject()
                .put("legs", legs)
                .put("overview_polyline", new JSONObject().put("points", polylineOf(points)))));
    }

    // ---- computing from the seed

    /** The checkout as the app reads it: route, vehicle, estimate with its receipt, payment and promo. */
    private JSONObject checkoutData(JSONObject checkout) throws JSONException {
        JSONObject area = area(checkout.getInt("area_id"));
        JSONObject vehicle = vehicle(checkout.getInt("vehicle_type_id"));
        JSONArray drops = checkout.getJSONArray("drops");
        double lat = checkout.getDouble("pickup_latitude");
        double lng = checkout.getDouble("pickup_longitude");
        double km = drops.length() == 0 ? 0 : routeKm(lat, lng, drops);
        double minutes = minutes(km);
        double fare = fare(vehicle, km, minutes);
        JSONObject plan = plan(checkout, vehicle, km);
        if (plan != null) {
            fare = plan.getDouble("fare");
        }
        double discount = discount(checkout.getString("promo_code"), fare);
        JSONObject last = drops.length() == 0 ? new JSONObject() : drops.getJSONObject(drops.length() - 1);
        JSONArray waypoints = new JSONArray();
        for (int i = 0; i + 1 < drops.length(); i++) {
            waypoints.put(drops.getJSONObject(i));
        }
        JSONObject payment = paymentOption(checkout.getInt("payment_method_id"));
        JSONObject promo = promo(checkout.getString("promo_code"));
        JSONArray receipt = plan != null ? new JSONArray().put(receiptLine(plan.getString("name"), money(area, fare))) : new JSONArray()
                .put(receiptLine("Base fare", money(area, vehicle.getDouble("base_fare"))))
                .put(receiptLine(String.format(Locale.US, "Distance (%.1f km)", km), money(area, Math.max(0, km - vehicle.getDouble("free_km")) * vehicle.getDouble("per_km"))))
                .put(receiptLine(Math.round(minutes) + " min", money(area, minutes * vehicle.getDouble("per_minute"))));
        if (discount > 0) {
            receipt.put(receiptLine("Promo " + checkout.getString("promo_code"), "- " + money(area, discount)));
        }
        receipt.put(receiptLine("Total", money(area, fare - discount)));
        return new JSONObject()
                .put("id", checkout.getInt("id"))
                .put("service_type_id", checkout.getString("service_type_id"))
                .put("service_type_name", serviceName(checkout.getString("service_type_id")))
                .put("service_package", plan == null ? checkout.getString("service_package_id") : plan.getString("name"))
                .put("vehicleTypeName", vehicle.getString("vehicleTypeName"))
                .put("vehicleTypeImage", vehicle.getString("vehicleTypeImage"))
                .put("pickup_location", checkout.getString("pickup_location"))
                .put("pickup_latitude", String.valueOf(lat))
                .put("pickup_longitude", String.valueOf(lng))
                .put("drop_location", last.optString("drop_location", ""))
                .put("drop_latitude", last.optString("drop_latitude", ""))
                .put("drop_longitude", last.optString("drop_longitude", ""))
                .put("waypoints", waypoints)
                .put("map_image", "")
                .put("estimate_bill", money(area, fare - discount))
                .put("estimate_distance", String.format(Locale.US, "%.1f km", km))
                .put("estimate_time", Math.round(minutes) + " min")
                .put("estimates_header_text", "Estimated fare")
                .put("estimates_arrive_header_text", "Estimated arrival")
                .put("estimate_receipt", receipt)
                .put("discounted_amout", discount > 0 ? money(area, fare) : "")
                .put("insurance_price", "")
                .put("number_of_rider", checkout.getString("number_of_rider"))
                .put("later_date", checkout.getString("later_date"))
                .put("later_time", checkout.getString("later_time"))
                .put("payment_method_id", String.valueOf(payment.getInt("id")))
                .put("card_id", checkout.getString("card_id"))
                .put("selectedPaymentMethod", new JSONObject().put("id", payment.getInt("id")).put("name", payment.getString("name")))
                .put("promo_code", checkout.getString("promo_code"))
                .put("promo_heading", promo == null ? "" : promo.getString("heading"))
                .put("outstandShow", false)
                .put("outstandAmount", "");
    }

    private static JSONObject receiptLine(String text, String value) throws JSONException {
        return new JSONObject()
                .put("highlighted_text", text).put("highlighted_text_color", "333333").put("highlighted_style", "NORMAL")
                .put("highlighted_visibility", true)
                .put("small_text", "").put("small_text_color", "333333").put("small_text_style", "NORMAL")
                .put("small_text_visibility", false)
                .put("value_text", value).put("value_text_color", "333333").put("value_text_style", "NORMAL")
                .put("value_textvisibility", true);
    }

    /** Base fare, the distance past the free km and the minutes, at the vehicle type's rates. */
    private static double fare(JSONObject vehicle, double km, double minutes) throws JSONException {
        return vehicle.getDouble("base_fare") + Math.max(0, km - vehicle.getDouble("free_km")) * vehicle.getDouble("per_km")
                + minutes * vehicle.getDouble("per_minute");
    }

    /**
     * Ends a ride at its drop: its distance is its route's, from the pickup through its stops to
     * the drop (where it ended), and its fare the estimate's rule for that route: its checkout's
     * plan or its vehicle type's rates (a booking of any type: its driver's), less its promo.
     */
    void end(JSONObject booking) throws JSONException {
        JSONArray route = new JSONArray();
        JSONArray stops = booking.optJSONArray("waypoints");
        for (int i = 0; stops != null && i + 1 < stops.length(); i++) {
            route.put(stops.getJSONObject(i));
        }
        route.put(new JSONObject().put("drop_latitude", booking.getString("drop_latitude")).put("drop_longitude", booking.getString("drop_longitude")));
        double km = routeKm(booking.getDouble("pickup_latitude"), booking.getDouble("pickup_longitude"), route);
        int type = booking.optInt("vehicle_type_id");
        JSONObject vehicle = vehicle(type != 0 ? type : seededDriver(booking.getJSONObject("driver").getInt("id")).getInt("vehicle_type_id"));
        JSONObject checkout = checkout(booking.optString("checkout_id"));
        JSONObject plan = checkout == null ? null : plan(checkout, vehicle, km);
        double fare = plan != null ? plan.getDouble("fare") : fare(vehicle, km, minutes(km));
        booking.put("distance", km).put("fare", Math.round(fare - discount(booking.optString("promo_code"), fare)));
    }

    private double discount(String code, double fare) throws JSONException {
        JSONObject promo = promo(code);
        return promo == null ? 0 : Math.min(promo.getDouble("max_discount"), fare * promo.getDouble("percent") / 100);
    }

    private double minutes(double km) throws JSONException {
        return km / backend.store().getDouble("taxi_speed_kmh") * 60;
    }

    /** Minutes for the nearest free driver of the vehicle type to reach the point, or "" when none is near. */
    private String eta(double lat, double lng, int vehicleType) throws JSONException {
        JSONObject driver = nearestDriver(lat, lng, vehicleType, 1);
        if (driver == null) {
            return "";
        }
        return Math.max(1, Math.round(minutes(km(lat, lng, driver.getDouble("latitude"), driver.getDouble("longitude"))))) + " min";
    }

    /** The nearest online, free driver of the segment (and vehicle type, unless 0) within the search distance. */
    private JSONObject nearestDriver(double lat, double lng, int vehicleType, int segment) throws JSONException {
        JSONArray drivers = backend.store().getJSONArray("drivers");
        JSONObject nearest = null;
        double best = backend.store().getDouble("taxi_search_km");
        for (int i = 0; i < drivers.length(); i++) {
            JSONObject driver = drivers.getJSONObject(i);
            double km = km(lat, lng, driver.getDouble("latitude"), driver.getDouble("longitude"));
            if (driver.getBoolean("online") && driver.getBoolean("free") && km <= best
                    && (vehicleType == 0 || driver.getInt("vehicle_type_id") == vehicleType)
                    && driver.getJSONArray("segment_ids").toString().matches(".*\\b" + segment + "\\b.*")) {
                best = km;
                nearest = driver;
            }
        }
        return nearest;
    }

    /** The driver as a booking holds it (and the tracking screen reads it). */
    private JSONObject driverOf(JSONObject driver) throws JSONException {
        JSONObject vehicle = vehicle(driver.getInt("vehicle_type_id"));
        return new JSONObject()
                .put("id", driver.getInt("id"))
                .put("name", driver.getString("first_name") + " " + driver.getString("last_name"))
                .put("image", driver.getString("image"))
                .put("phone_number", driver.getString("phone_number"))
                .put("rating", driver.getString("rating"))
                .put("vehicle_number", driver.getString("vehicle_number"))
                .put("vehicle_model", driver.getString("vehicle_model"))
                .put("vehicle_type", vehicle == null ? "" : vehicle.getString("vehicleTypeName"))
                .put("latitude", String.valueOf(driver.getDouble("latitude")))
                .put("longitude", String.valueOf(driver.getDouble("longitude")));
    }

    private JSONObject seededDriver(int id) throws JSONException {
        return backend.find("drivers", "id", id);
    }

    private JSONObject ownBooking(BackendServer.Received call, JSONObject user) throws JSONException {
        JSONObject booking = booking((int) number(call.params.get("booking_id")));
        return booking == null || booking.getInt("user_id") != user.getInt("id") ? null : booking;
    }

    private JSONObject checkout(String id) throws JSONException {
        return id.isEmpty() ? null : backend.find("taxi_checkouts", "id", (int) number(id));
    }

    private JSONObject area(int id) throws JSONException {
        return backend.find("taxi_areas", "id", id);
    }

    private JSONObject vehicle(int id) throws JSONException {
        return backend.find("taxi_vehicles", "id", id);
    }

    private JSONObject paymentOption(int id) throws JSONException {
        return backend.find("payment_options", "id", id);
    }

    private JSONObject promo(String code) throws JSONException {
        JSONArray promos = backend.store().getJSONArray("taxi_promos");
        for (int i = 0; i < promos.length(); i++) {
            if (promos.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                return promos.getJSONObject(i);
            }
        }
        return null;
    }

    private String serviceName(String id) throws JSONException {
        JSONObject service = backend.find("taxi_services", "id", (int) number(id));
        return service == null ? "" : service.getString("serviceName");
    }

    /** The seeded area whose bounds hold the point, or null. */
    private JSONObject areaAt(double lat, double lng) throws JSONException {
        JSONArray areas = backend.store().getJSONArray("taxi_areas");
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (lat >= area.getDouble("min_lat") && lat <= area.getDouble("max_lat")
                    && lng >= area.getDouble("min_lng") && lng <= area.getDouble("max_lng")) {
                return area;
            }
        }
        return null;
    }

    /** The posted drop points ("drop_location": a JSON array of drop_location, drop_latitude, drop_longitude). */
    private static JSONArray drops(String posted) {
        try {
            JSONArray drops = new JSONArray(posted);
            JSONArray valid = new JSONArray();
            for (int i = 0; i < drops.length(); i++) {
                JSONObject drop = drops.getJSONObject(i);
                if (number(drop.optString("drop_latitude")) != 0) {
                    valid.put(drop);
                }
            }
            return valid;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Km from the pickup through each drop in turn. */
    private static double routeKm(double lat, double lng, JSONArray drops) throws JSONException {
        double total = 0;
        for (int i = 0; i < drops.length(); i++) {
            double dropLat = number(drops.getJSONObject(i).getString("drop_latitude"));
            double dropLng = number(drops.getJSONObject(i).getString("drop_longitude"));
            total += km(lat, lng, dropLat, dropLng);
            lat = dropLat;
            lng = dropLng;
        }
        return total;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String money(JSONObject area, double amount) throws JSONException {
        return area.getString("currency") + " " + String.format(Locale.US, "%.2f", amount);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        return new double[]{number(parts[0]), number(parts[1])};
    }

    private static String polylineOf(JSONArray points) throws JSONException {
        double[][] all = new double[points.length()][];
        for (int i = 0; i < points.length(); i++) {
            all[i] = latLng(points.getString(i));
        }
        return polyline(all);
    }

    /** The encoded polyline of the points (Google's encoding: deltas of 1e-5 degrees, 5-bit chunks). */
    static String polyline(double[][] points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, encoded);
            encode(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encode(long value, StringBuilder encoded) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        encoded.append((char) (value + 63));
    }

    // ---- rental and outstation packages

    /** The vehicles of all the categories of a service, as the home without categories lists them. */
    private static JSONArray flatten(JSONArray categories) throws JSONException {
        JSONArray all = new JSONArray();
        for (int c = 0; c < categories.length(); c++) {
            JSONArray vehicles = categories.getJSONObject(c).getJSONArray("vehicle");
            for (int v = 0; v < vehicles.length(); v++) {
                all.put(vehicles.getJSONObject(v));
            }
        }
        return all;
    }

    /** The rental service's packages, each with the vehicles that have its price and their fare for the km. */
    private JSONArray packagesOf(int service, JSONArray categories, JSONObject area, double km) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray packages = backend.store().getJSONArray("taxi_rental_packages");
        for (int p = 0; service == 2 && p < packages.length(); p++) {
            JSONObject pack = packages.getJSONObject(p);
            JSONArray vehicles = new JSONArray();
            JSONArray all = flatten(categories);
            for (int v = 0; v < all.length(); v++) {
                String id = String.valueOf(all.getJSONObject(v).getInt("id"));
                if (pack.getJSONObject("prices").has(id)) {
                    double price = pack.getJSONObject("prices").getDouble(id);
                    vehicles.put(new JSONObject(all.getJSONObject(v).toString())
                            .put("estimate_fase", money(area, price + Math.max(0, km - pack.getDouble("km")) * vehicle(Integer.parseInt(id)).getDouble("per_km")))
                            .put("price_card", new JSONArray().put(new JSONObject().put("base_fare", money(area, price)))));
                }
            }
            found.put(new JSONObject().put("id", pack.getInt("id")).put("name", pack.getString("package_name")).put("vehicles", vehicles));
        }
        return found;
    }

    /** Vehicle types of the area at the point that have rental packages, each with its packages. */
    private JSONObject rentalCars(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        if (areaAt(number(call.params.get("latitude")), number(call.params.get("longitude"))) == null) {
            return BackendServer.zero("No service available in this area");
        }
        JSONArray found = new JSONArray();
        JSONArray vehicles = backend.store().getJSONArray("taxi_vehicles");
        JSONArray packages = backend.store().getJSONArray("taxi_rental_packages");
        for (int v = 0; v < vehicles.length(); v++) {
            JSONObject vehicle = vehicles.getJSONObject(v);
            JSONArray offered = new JSONArray();
            for (int p = 0; p < packages.length(); p++) {
                JSONObject pack = packages.getJSONObject(p);
                if (pack.getJSONObject("prices").has(String.valueOf(vehicle.getInt("id")))) {
                    offered.put(new JSONObject().put("id", pack.getInt("id")).put("package_name", pack.getString("package_name")));
                }
            }
            if (offered.length() > 0) {
                found.put(new JSONObject().put("vehicle_type_id", vehicle.getInt("id"))
                        .put("vehicle_type_name", vehicle.getString("vehicleTypeName"))
                        .put("vehicle_type_image", vehicle.getString("vehicleTypeImage"))
                        .put("arr_package", offered));
            }
        }
        if (found.length() == 0) {
            return BackendServer.zero("No rental package in this area");
        }
        return BackendServer.ok(found);
    }

    /** The outstation vehicles from the pickup to the drop, priced one way and round trip for the dates asked. */
    private JSONObject outstationDetails(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        double pickLat = number(call.params.get("pickup_lat"));
        double pickLng = number(call.params.get("pickup_long"));
        double dropLat = number(call.params.get("drop_lat"));
        double dropLng = number(call.params.get("drop_long"));
        JSONObject area = areaAt(pickLat, pickLng);
        if (area == null) {
            return BackendServer.zero("No service available in this area");
        }
        double km = km(pickLat, pickLng, dropLat, dropLng);
        String leave = call.params.getOrDefault("later_date", "");
        String back = call.params.getOrDefault("return_date", "");
        JSONArray single = new JSONArray();
        JSONArray round = new JSONArray();
        JSONArray rates = backend.store().getJSONArray("taxi_outstation");
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            JSONObject vehicle = vehicle(rate.getInt("vehicle_type_id"));
            JSONObject option = new JSONObject().put("service_type_id", 4).put("vehicle_type_id", vehicle.getInt("id"))
                    .put("country_area_id", area.getInt("id")).put("vechile_name", vehicle.getString("vehicleTypeName"))
                    .put("vechile_description", rate.getString("description")).put("vechile_image", vehicle.getString("vehicleTypeImage"));
            single.put(new JSONObject(option.toString()).put("package_id", rate.getInt("package_id"))
                    .put("base_fare", money(area, outstationFare(rate, km, false, leave, back))));
            round.put(option.put("base_fare", money(area, outstationFare(rate, km, true, leave, back))));
        }
        return BackendServer.ok(new JSONObject().put("pickup_city", city(pickLat, pickLng)).put("destination_city", city(dropLat, dropLng))
                .put("single", single).put("round", round));
    }

    /**
     * The priced plan of a rental or outstation checkout (its name and fare), or null for a ride
     * by the meter.
     */
    private JSONObject plan(JSONObject checkout, JSONObject vehicle, double km) throws JSONException {
        String service = checkout.getString("service_type_id");
        String packageId = checkout.getString("service_package_id");
        if ("2".equals(service)) {
            JSONObject pack = packageId.isEmpty() ? null : backend.find("taxi_rental_packages", "id", packageId);
            String vehicleId = String.valueOf(vehicle.getInt("id"));
            if (pack == null || !pack.getJSONObject("prices").has(vehicleId)) {
                return null;
            }
            // the package's price, and the km past the package's at the vehicle's rate
            return new JSONObject().put("name", pack.getString("package_name")).put("fare", pack.getJSONObject("prices").getDouble(vehicleId)
                    + Math.max(0, km - pack.getDouble("km")) * vehicle.getDouble("per_km"));
        }
        JSONObject rate = backend.find("taxi_outstation", "vehicle_type_id", vehicle.getInt("id"));
        if (!"4".equals(service) || rate == null) {
            return null;
        }
        // a one-way trip names its package; a round trip has none
        boolean round = packageId.isEmpty();
        return new JSONObject().put("name", round ? "Round trip" : "One way")
                .put("fare", outstationFare(rate, km, round, checkout.getString("later_date"), checkout.getString("return_date")));
    }

    /** One way: the km at the one-way rate; round trip: both ways at the round rate and the driver's allowance for each day. */
    private static double outstationFare(JSONObject rate, double km, boolean round, String leave, String back) throws JSONException {
        if (!round) {
            return km * rate.getDouble("one_way_per_km");
        }
        long days = 1;
        try {
            days = Math.max(1, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(leave), java.time.LocalDate.parse(back)));
        } catch (Exception e) {
            // no return date (yet): one day
        }
        return 2 * km * rate.getDouble("round_per_km") + days * rate.getDouble("driver_allowance");
    }

    /** The seeded city nearest the point. */
    private String city(double lat, double lng) throws JSONException {
        JSONArray cities = backend.store().getJSONArray("taxi_cities");
        String nearest = "";
        double best = Double.MAX_VALUE;
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            double km = km(lat, lng, city.getDouble("latitude"), city.getDouble("longitude"));
            if (km < best) {
                best = km;
                nearest = city.getString("name");
            }
        }
        return nearest;
    }

    // ---- family members who ride on the user's bookings

    private JSONObject familyMembers(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray mine = new JSONArray();
        JSONArray members = backend.store().getJSONArray("taxi_family_members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.getInt("user_id") == user.getInt("id")) {
                mine.put(new JSONObject().put("id", member.getInt("id")).put("name", member.getString("name"))
                        .put("phoneNumber", member.getString("phoneNumber")).put("age", member.getString("age")));
            }
        }
        if (mine.length() == 0) {
            return BackendServer.zero("No family member added yet");
        }
        return BackendServer.ok(mine);
    }

    private JSONObject addFamilyMember(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray members = backend.store().getJSONArray("taxi_family_members");
        int id = 1;
        for (int i = 0; i < members.length(); i++) {
            id = Math.max(id, members.getJSONObject(i).getInt("id") + 1);
        }
        members.put(new JSONObject().put("id", id).put("user_id", user.getInt("id"))
                .put("name", call.params.getOrDefault("name", "")).put("phoneNumber", call.params.getOrDefault("phoneNumber", ""))
                .put("age", call.params.getOrDefault("age", "")).put("gender", call.params.getOrDefault("gender", ""))
                .put("notes", call.params.getOrDefault("notes", "")).put("dob", call.params.getOrDefault("dob", ""))
                .put("child_terms", call.params.getOrDefault("child_terms", "0")));
        return BackendServer.done("Family member added");
    }

    private JSONObject deleteFamilyMember(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray members = backend.store().getJSONArray("taxi_family_members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (String.valueOf(member.getInt("id")).equals(call.params.get("id")) && member.getInt("user_id") == user.getInt("id")) {
                members.remove(i);
                return BackendServer.done("Family member deleted");
            }
        }
        return BackendServer.zero("Invalid family member");
    }

    // ---- rate card

    private JSONObject areas(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONArray found = new JSONArray();
        JSONArray areas = backend.store().getJSONArray("taxi_areas");
        for (int i = 0; i < areas.length(); i++) {
            found.put(new JSONObject().put("id", areas.getJSONObject(i).getInt("id")).put("AreaName", areas.getJSONObject(i).getString("name")));
        }
        return BackendServer.ok(found);
    }

    /** For each service of the area, its vehicle types with the seeded rates: by the meter, rental packages, outstation. */
    private JSONObject priceCard(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject area = area((int) number(call.params.get("area")));
        if (area == null) {
            return BackendServer.zero("Invalid area");
        }
        JSONArray services = new JSONArray();
        JSONArray seeded = backend.store().getJSONArray("taxi_services");
        JSONArray vehicles = backend.store().getJSONArray("taxi_vehicles");
        JSONArray packages = backend.store().getJSONArray("taxi_rental_packages");
        for (int s = 0; s < seeded.length(); s++) {
            int service = seeded.getJSONObject(s).getInt("id");
            JSONArray types = new JSONArray();
            for (int v = 0; v < vehicles.length(); v++) {
                JSONObject vehicle = vehicles.getJSONObject(v);
                String vehicleId = String.valueOf(vehicle.getInt("id"));
                JSONArray values = new JSONArray();
                if (service == 1) {
                    values.put(priceValue("Base fare", "Includes the first " + vehicle.getString("free_km") + " km", money(area, vehicle.getDouble("base_fare"))))
                            .put(priceValue("Per km", "After the first " + vehicle.getString("free_km") + " km", money(area, vehicle.getDouble("per_km"))))
                            .put(priceValue("Per minute", "Ride time", money(area, vehicle.getDouble("per_minute"))));
                } else if (service == 2) {
                    for (int p = 0; p < packages.length(); p++) {
                        JSONObject pack = packages.getJSONObject(p);
                        if (pack.getJSONObject("prices").has(vehicleId)) {
                            values.put(priceValue(pack.getString("package_name"), "Extra km at " + money(area, vehicle.getDouble("per_km")),
                                    money(area, pack.getJSONObject("prices").getDouble(vehicleId))));
                        }
                    }
                } else if (service == 4) {
                    JSONObject rate = backend.find("taxi_outstation", "vehicle_type_id", vehicleId);
                    if (rate != null) {
                        values.put(priceValue("One way", "Per km", money(area, rate.getDouble("one_way_per_km"))))
                                .put(priceValue("Round trip", "Per km, both ways", money(area, rate.getDouble("round_per_km"))))
                                .put(priceValue("Driver allowance", "Per day of a round trip", money(area, rate.getDouble("driver_allowance"))));
                    }
                }
                if (values.length() > 0) {
                    types.put(new JSONObject().put("vehicleTypeName", vehicle.getString("vehicleTypeName"))
                            .put("vehicleTypeImage", vehicle.getString("vehicleTypeImage"))
                            .put("vehicleTypeDescription", vehicle.getInt("seats") + " seats").put("price_card_values", values));
                }
            }
            if (types.length() > 0) {
                services.put(new JSONObject().put("serviceName", seeded.getJSONObject(s).getString("serviceName")).put("vehicle_type", types));
            }
        }
        return BackendServer.ok(services);
    }

    /** The delivery vehicles' rates (store "delivery_vehicles") as one service of the rate card. */
    private JSONObject priceCardDelivery(BackendServer.Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return BackendServer.unauthenticated();
        }
        JSONObject area = area((int) number(call.params.get("area")));
        if (area == null) {
            return BackendServer.zero("Invalid area");
        }
        JSONArray types = new JSONArray();
        JSONArray vehicles = backend.store().optJSONArray("delivery_vehicles");
        for (int v = 0; vehicles != null && v < vehicles.length(); v++) {
            JSONObject vehicle = vehicles.getJSONObject(v);
            types.put(new JSONObject().put("vehicleTypeName", vehicle.getString("name")).put("vehicleTypeImage", vehicle.getString("icon"))
                    .put("vehicleTypeDescription", vehicle.getString("weight")).put("price_card_values", new JSONArray()
                            .put(priceValue("Base fare", "", money(area, number(vehicle.getString("base_fare")))))
                            .put(priceValue("Per km", "", money(area, number(vehicle.getString("per_km")))))
                            .put(priceValue("Per stop", "", money(area, number(vehicle.getString("per_stop")))))));
        }
        return BackendServer.ok(new JSONArray().put(new JSONObject().put("serviceName", "Delivery").put("vehicle_type", types)));
    }

    private static JSONObject priceValue(String parameter, String description, String price) throws JSONException {
        return new JSONObject().put("pricing_parameter", parameter).put("description", description).put("parameter_price", price);
    }
}
