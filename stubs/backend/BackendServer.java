package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import loopback.Exchanges;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (".../multi-service-v2/public/api/...") and for the Google web
 * APIs it calls, which can't be had here: an HTTP server on loopback answering from an in-memory
 * store seeded from stubs/backend/seed.json. What the app posts (a login, a device) is kept and
 * shows in later answers. Point the app at it with the "stub.address" setting.
 */
public class BackendServer {

    public static final String SEED = "stubs/backend/seed.json";

    /** One call as it arrived: its path, headers (lower-case names) and form parameters. */
    public static class Received {
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;

        Received(String path, Map<String, String> headers, Map<String, String> params) {
            this.path = path;
            this.headers = headers;
            this.params = params;
        }
    }

    /** Answers one endpoint; the user is the one the call's token belongs to, or null. */
    interface Route {
        JSONObject answer(Received call, JSONObject user) throws JSONException;
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final JSONObject store;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    public BackendServer() throws IOException, JSONException {
        this(new File(SEED));
    }

    public BackendServer(File seed) throws IOException, JSONException {
        store = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        routes.put("user/configuration", this::configuration);
        routes.put("user/getString", this::strings);
        routes.put("user/on-board", this::login);
        routes.put("user/UserDetail", (call, user) -> user == null ? unauthenticated() : ok(user));
        routes.put("user/check-user", this::checkUser);
        routes.put("user/segments", (call, user) -> user == null ? unauthenticated() : ok(store.getJSONArray("home")));
        routes.put("maps/api/geocode/json", this::geocode);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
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
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Received call = new Received(path, headers, params);
        received.add(call);

        int api = path.indexOf("/api/");
        String key = path.startsWith("/maps/") ? path.substring(1) : api < 0 ? path : path.substring(api + 5);
        Route route = routes.get(key);
        if (route == null) {
            reply(exchange, 404, "{\"message\":\"No such endpoint: " + key + "\"}");
            return;
        }
        try {
            JSONObject answer;
            synchronized (store) {
                answer = route.answer(call, tokens.get(headers.get("authorization")));
            }
            reply(exchange, 200, answer.toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{\"message\":\"" + e.getMessage() + "\"}");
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
        String token = "Bearer " + UUID.randomUUID();
        tokens.put(token, found);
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

    private JSONObject findUser(String phoneOrEmail) throws JSONException {
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("UserPhone").equals(phoneOrEmail) || user.getString("email").equals(phoneOrEmail)) {
                return user;
            }
        }
        return null;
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

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("result", "1").put("message", "Success").put("data", data);
    }

    private static JSONObject zero(String message) throws JSONException {
        return new JSONObject().put("result", "0").put("message", message);
    }

    private static JSONObject unauthenticated() throws JSONException {
        return zero("Unauthenticated.");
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
