package ats.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import loopback.Exchanges;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the live-location (ATS) server, which can't be had here: a socket server on
 * loopback speaking the socket's long-polling transport. A device that registers gets an ATS id;
 * a device that listens to an ATS id gets each "location" the device with that id sends.
 */
public class LocationServer {

    private final HttpServer server;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private static class Session {
        final LinkedBlockingQueue<String> out = new LinkedBlockingQueue<>();
        final Set<String> listening = new HashSet<>();
        String atsId;
    }

    public LocationServer() throws IOException {
        this(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Serves the socket on another stand-in's server, which the caller starts. */
    public LocationServer(HttpServer server) {
        this.server = server;
        server.createContext("/socket.io/", this::handle);
    }

    /** Registers a device that the stand-in plays (a driver) and returns its ATS id. */
    public String register() {
        Session device = new Session();
        device.atsId = "ats-" + ids.incrementAndGet();
        sessions.put(UUID.randomUUID().toString(), device);
        return device.atsId;
    }

    /** Sends a location as the device with this ATS id: each device listening to it gets it. */
    public void send(String atsId, JSONObject location) throws JSONException {
        for (Session device : sessions.values()) {
            if (atsId.equals(device.atsId)) {
                onEvent(device, "location", location);
            }
        }
    }

    /** host:port, the value of the "stub.address" setting. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sid = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("sid=")) {
                sid = pair.substring(4);
            }
        }
        Session session = sid == null ? null : sessions.get(sid);
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            session = new Session();
            sessions.put(sid, session);
            session.out.add("0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            session.out.add("40");
            reply(exchange, 200, drain(session, 0));
        } else if (session == null) {
            reply(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            for (String packet : decode(exchange.getRequestBody().readAllBytes())) {
                onPacket(sid, session, packet);
            }
            reply(exchange, 200, "ok");
        } else {
            reply(exchange, 200, drain(session, 10));
        }
    }

    private static String drain(Session session, int waitSeconds) {
        List<String> packets = new ArrayList<>();
        try {
            String first = session.out.poll(waitSeconds, TimeUnit.SECONDS);
            if (first != null) {
                packets.add(first);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        session.out.drainTo(packets);
        if (packets.isEmpty()) {
            packets.add("6");
        }
        StringBuilder payload = new StringBuilder();
        for (String packet : packets) {
            payload.append(packet.length()).append(':').append(packet);
        }
        return payload.toString();
    }

    /** A payload is either binary framed (a type byte, length digits, 0xff) or "length:packet". */
    private static List<String> decode(byte[] body) {
        List<String> packets = new ArrayList<>();
        int i = 0;
        if (body.length > 0 && (body[0] == 0 || body[0] == 1)) {
            while (i < body.length) {
                i++;
                int length = 0;
                while (body[i] != (byte) 0xff) {
                    length = length * 10 + body[i++];
                }
                i++;
                packets.add(new String(body, i, length, StandardCharsets.UTF_8));
                i += length;
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            while (i < text.length()) {
                int colon = text.indexOf(':', i);
                int length = Integer.parseInt(text.substring(i, colon));
                packets.add(text.substring(colon + 1, colon + 1 + length));
                i = colon + 1 + length;
            }
        }
        return packets;
    }

    private void onPacket(String sid, Session session, String packet) {
        if (packet.startsWith("2")) {
            session.out.add("3" + packet.substring(1));
        } else if (packet.startsWith("1") || packet.startsWith("41")) {
            sessions.remove(sid);
        } else if (packet.startsWith("42")) {
            try {
                JSONArray event = new JSONArray(packet.substring(packet.indexOf('[')));
                onEvent(session, event.getString(0), event.optJSONObject(1));
            } catch (JSONException e) {
                // not an event this server knows: dropped
            }
        }
    }

    private void onEvent(Session session, String name, JSONObject data) throws JSONException {
        switch (name) {
            case "register":
                session.atsId = "ats-" + ids.incrementAndGet();
                emit(session, "registered", new JSONObject().put("ats_id", session.atsId));
                break;
            case "listen": {
                String atsId = data.optString("ats_id");
                boolean known = false;
                for (Session other : sessions.values()) {
                    known |= atsId.equals(other.atsId);
                }
                JSONObject answer = new JSONObject().put("ats_id", atsId).put("success", known);
                if (known) {
                    session.listening.add(atsId);
                } else {
                    answer.put("error", "unknown ats id " + atsId);
                }
                emit(session, "listening", answer);
                break;
            }
            case "location":
                for (Session other : sessions.values()) {
                    if (session.atsId != null && other.listening.contains(session.atsId)) {
                        emit(other, "message", new JSONObject().put("ats_id", session.atsId)
                                .put("data", data.toString()));
                    }
                }
                break;
            case "remove_all":
                session.listening.clear();
                emit(session, "removed", new JSONObject().put("ats_id", session.atsId));
                break;
            default:
                break;
        }
    }

    private static void emit(Session session, String name, JSONObject data) {
        session.out.add("42" + new JSONArray().put(name).put(data));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        Exchanges.reply(exchange, status, "text/plain; charset=UTF-8", body);
    }
}
