package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ats.server.LocationServer;
import loopback.Exchanges;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (".../multi-service-v2/public/api/...") and for the Google web
 * APIs it calls, which can't be had here: an HTTP server on loopback answering from an in-memory
 * store seeded from stubs/backend/seed.json and the module sections in stubs/backend/seed/. What
 * the app posts (a login, a device) is kept and shows in later answers. Each module's endpoints
 * stand in a routes class of their own. Point the app at it with the "stub.address" setting.
 */
public class BackendServer {

    public static final String SEED = "stubs/backend/seed.json";

    /**
     * One call as it arrived: its path, headers (lower-case names), parameters (of the query, a
     * form, the text parts of a multipart body, or the top-level fields of a JSON body), the
     * files of a multipart body by part name, and the body as text.
     */
    public static class Received {
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final String body;

        Received(String path, Map<String, String> headers, Map<String, String> params, Map<String, byte[]> files, String body) {
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.files = files;
            this.body = body;
        }
    }

    /**
     * Answers one endpoint; the user is the one the call's token belongs to, or null. A route
     * answers null for a call that isn't its module's: the next route of the same path is asked.
     */
    interface Route {
        JSONObject answer(Received call, JSONObject user) throws JSONException;
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final JSONObject store;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, List<Route>> routes = new HashMap<>();
    /** The live-location server, on the same address (the app's socket takes "stub.address" too). */
    public final LocationServer locations;
    public final AccountRoutes account;
    public final HomeRoutes home;
    public final TaxiRoutes taxi;
    public final RideRoutes ride;
    public final DeliveryRoutes delivery;
    public final FoodRoutes food;
    public final GroceryRoutes grocery;
    public final HandymanRoutes handyman;
    public final WalletRoutes wallet;

    public BackendServer() throws IOException, JSONException {
        this(new File(SEED));
    }

    public BackendServer(File seed) throws IOException, JSONException {
        store = read(seed);
        // each module's section of the seed stands in a file of its own beside it
        File[] sections = new File(seed.getParentFile(), "seed").listFiles((dir, name) -> name.endsWith(".json"));
        for (File section : sections == null ? new File[0] : sections) {
            JSONObject part = read(section);
            for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                String key = keys.next();
                store.put(key, part.get(key));
            }
        }
        route("user/configuration", this::configuration);
        route("user/getString", this::strings);
        route("user/on-board", this::login);
        route("user/UserDetail", (call, user) -> user == null ? unauthenticated() : ok(user));
        route("user/check-user", this::checkUser);
        route("user/segments", this::segments);
        route("maps/api/geocode/json", this::geocode);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        locations = new LocationServer(server);
        account = new AccountRoutes(this);
        home = new HomeRoutes(this);
        taxi = new TaxiRoutes(this);
        ride = new RideRoutes(this);
        delivery = new DeliveryRoutes(this);
        // the store's routes step aside for calls that aren't a store's: asked before food's
        grocery = new GroceryRoutes(this);
        food = new FoodRoutes(this);
        handyman = new HandymanRoutes(this);
        wallet = new WalletRoutes(this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static JSONObject read(File file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Adds a route of a path (its part after "/api/", or "maps/..."), asked after the earlier ones. */
    void route(String path, Route route) {
        routes.computeIfAbsent(path, key -> new ArrayList<>()).add(route);
    }

    /** The in-memory store: the seed with what the app posted since. */
    public JSONObject store() {
        return store;
    }

    /** The user a token (the "Authorization" header) was given to, or null. */
    JSONObject userOf(String token) {
        return tokens.get(token);
    }

    /** Gives a new token to the user, as a login does. */
    String signIn(JSONObject user) {
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, user);
        return token;
    }

    /** Takes back a token, as a logout does. */
    void signOut(String token) {
        tokens.remove(token);
    }

    /** host:port, the value of the "stub.address" setting. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        Map<String, byte[]> files = new HashMap<>();
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) {
            multipart(bytes, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (body.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                    String name = names.next();
                    params.put(name, String.valueOf(json.get(name)));
                }
            } catch (JSONException e) {
                // not JSON after all: the body is still there as text
            }
        } else {
            params.putAll(form(body));
        }
        Received call = new Received(path, headers, params, files, body);
        received.add(call);

        int api = path.indexOf("/api/");
        String key = path.startsWith("/maps/") ? path.substring(1) : api < 0 ? path : path.substring(api + 5);
        try {
            JSONObject answer = null;
            synchronized (store) {
                for (Route route : routes.getOrDefault(key, new ArrayList<>())) {
                    answer = route.answer(call, tokens.get(headers.get("authorization")));
                    if (answer != null) {
                        break;
                    }
                }
            }
            if (answer == null) {
                reply(exchange, 404, "{\"message\":\"No such endpoint: " + key + "\"}");
            } else {
                reply(exchange, 200, answer.toString());
            }
        } catch (JSONException e) {
            reply(exchange, 500, "{\"message\":\"" + e.getMessage() + "\"}");
        }
    }

    /** The parts of a multipart body: files (parts with a file name) and text parameters. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            // the part's own name, not the "filename" that follows it
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private JSONObject configuration(Received call, JSONObject user) throws JSONException {
        // the device the app reports (its push id, position, version) is kept under its number
        store.getJSONObject("devices").put(call.params.getOrDefault("unique_no", ""), new JSONObject(call.params));
        return ok(store.getJSONObject("configuration"));
    }

    private JSONObject strings(Received call, JSONObject user) throws JSONException {
        JSONObject all = store.getJSONObject("strings");
        String locale = all.has(call.params.get("loc")) ? call.params.get("loc") : "en";
        JSONObject strings = all.getJSONObject(locale);
        return ok(new JSONObject()
                .put("latest_version", strings.getString("version"))
                .put("locale", locale)
                .put("string", strings.getJSONObject("strings").toString()));
    }

    private JSONObject login(Received call, JSONObject user) throws JSONException {
        JSONObject found = findUser(call.params.get("phone"));
        if (found == null || !found.getString("password").equals(call.params.get("password"))) {
            return zero("Invalid credentials");
        }
        String token = signIn(found);
        found.put("player_id", call.params.getOrDefault("player_id", ""));
        return ok(new JSONObject()
                .put("access_token", token)
                .put("is_guest", false)
                .put("push_notification", new JSONObject().put("fire_base", false)));
    }

    private JSONObject checkUser(Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return unauthenticated();
        }
        JSONObject found = findUser(call.params.get("search_by"));
        return found == null ? zero("No user found") : ok(found);
    }

    JSONObject findUser(String phoneOrEmail) throws JSONException {
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            // a phone as the app sends it: the code, then the number kept apart from it
            if ((user.getString("phone_code") + user.getString("UserPhone")).equals(phoneOrEmail) || user.getString("email").equals(phoneOrEmail)) {
                return user;
            }
        }
        return null;
    }

    /** The home's cells for a place within the seeded service area; outside it, no service. */
    private JSONObject segments(Received call, JSONObject user) throws JSONException {
        if (user == null) {
            return unauthenticated();
        }
        JSONObject area = store.getJSONObject("service_area");
        double lat = Math.toRadians(Double.parseDouble(call.params.getOrDefault("latitude", "0")));
        double lng = Math.toRadians(Double.parseDouble(call.params.getOrDefault("longitude", "0")));
        double centreLat = Math.toRadians(area.getDouble("latitude"));
        double centreLng = Math.toRadians(area.getDouble("longitude"));
        // the great-circle distance from the area's centre, in km
        double km = 6371 * Math.acos(Math.min(1, Math.sin(lat) * Math.sin(centreLat)
                + Math.cos(lat) * Math.cos(centreLat) * Math.cos(lng - centreLng)));
        return km <= area.getDouble("radius_km") ? ok(store.getJSONArray("home")) : zero("No service available at this location");
    }

    /** Reverse geocoding: the seeded place nearest to "latlng". */
    private JSONObject geocode(Received call, JSONObject user) throws JSONException {
        String[] latLng = call.params.getOrDefault("latlng", "0,0").split(",");
        double lat = Double.parseDouble(latLng[0]);
        double lng = Double.parseDouble(latLng[1]);
        JSONArray places = store.getJSONArray("places");
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < places.length(); i++) {
            JSONObject location = places.getJSONObject(i).getJSONObject("geometry").getJSONObject("location");
            double distance = Math.hypot(location.getDouble("lat") - lat, location.getDouble("lng") - lng);
            if (distance < best) {
                best = distance;
                nearest = places.getJSONObject(i);
            }
        }
        JSONArray results = new JSONArray();
        if (nearest != null) {
            results.put(nearest);
        }
        return new JSONObject().put("status", nearest == null ? "ZERO_RESULTS" : "OK").put("results", results);
    }

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("result", "1").put("message", "Success").put("data", data);
    }

    static JSONObject zero(String message) throws JSONException {
        return new JSONObject().put("result", "0").put("message", message);
    }

    static JSONObject unauthenticated() throws JSONException {
        return zero("Unauthenticated.");
    }

    static JSONObject done(String message) throws JSONException {
        return new JSONObject().put("result", "1").put("message", message);
    }

    /** The first item whose key holds the value (compared as text), or null. */
    static JSONObject find(JSONArray items, String key, Object value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.has(key) && item.get(key).toString().equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** The first item of the store's list whose key holds the value, or null. */
    JSONObject find(String list, String key, Object value) throws JSONException {
        return find(store.getJSONArray(list), key, value);
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        Exchanges.reply(exchange, status, "application/json; charset=UTF-8", body);
    }
}
