/*
 * Stand-in for the feedback SDK's server (LanviZaSession.apiBaseUrl, https://api.lanviza.com/services/),
 * which can't be had here. A plain HTTP server on loopback (the JDK's com.sun.net.httpserver) that
 * takes what the SDK sends, keeps it in memory, and answers with the fields the SDK reads. It knows
 * the builds and testers it is given: a session starts only for a known build that has not expired
 * and has no newer version, with a known tester (or any tester on an anonymous build). The SDK is
 * pointed at it with -Dlanviza.server=<its base URL>.
 */
package com.lanviza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import loopback.Exchanges;

public final class SdkServer {

    /** A build the server knows: its secret, session options, expiry and any newer version. */
    public static final class Build {
        public final int projectId;
        public final int buildId;
        public final String secret;
        public String options = "";
        public boolean anonymous = false;
        /** Until a test's own call gives it a later date, a build has expired. */
        public long expiresAt;
        public String appName = "";
        public String newVersion = null;

        Build(int projectId, int buildId, String secret) {
            this.projectId = projectId;
            this.buildId = buildId;
            this.secret = secret;
        }
    }

    /** One request as the SDK sent it: its method, form or query fields, and files or raw body. */
    public static final class Call {
        public final String method;
        public final Map<String, String> fields;
        public final Map<String, byte[]> files;

        Call(String method, Map<String, String> fields, Map<String, byte[]> files) {
            this.method = method;
            this.fields = fields;
            this.files = files;
        }
    }

    private final HttpServer server;
    private final List<Build> builds = new ArrayList<Build>();
    private final List<String[]> testers = new ArrayList<String[]>(); // id, project, email, secret
    private final Map<String, Build> sessions = new HashMap<String, Build>();
    private final List<Call> calls = new ArrayList<Call>();
    private final List<JSONObject> events = new ArrayList<JSONObject>();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/services/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Build addBuild(int projectId, int buildId, String secret) {
        Build build = new Build(projectId, buildId, secret);
        builds.add(build);
        return build;
    }

    public synchronized int addTester(int projectId, String email) {
        int id = testers.size() + 1;
        testers.add(new String[]{String.valueOf(id), String.valueOf(projectId), email, UUID.randomUUID().toString()});
        return id;
    }

    public synchronized List<Call> calls(String method) {
        List<Call> result = new ArrayList<Call>();
        for (Call call : calls) {
            if (call.method.equals(method)) {
                result.add(call);
            }
        }
        return result;
    }

    /** The events of every session, as the SDK sent them. */
    public synchronized List<JSONObject> events(int type) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject event : events) {
            if (event.optInt("type", -1) == type) {
                result.add(event);
            }
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> fields = new LinkedHashMap<String, String>();
            Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
            } else if (body.length > 0) {
                files.put("body", body);
            }
            if (exchange.getRequestURI().getPath().endsWith("/download")) {
                reply(exchange, 200, "update package");
                return;
            }
            String method = fields.containsKey("method") ? fields.get("method") : "";
            JSONObject answer;
            synchronized (this) {
                calls.add(new Call(method, fields, files));
                answer = answer(method, fields, files);
            }
            if (answer == null) {
                reply(exchange, 403, "{\"status\":\"fail\",\"message\":\"unknown session or token\"}");
            } else {
                reply(exchange, 200, answer.toString());
            }
        } catch (Exception e) {
            reply(exchange, 500, "{\"status\":\"fail\",\"message\":\"" + e + "\"}");
        }
    }

    /** The answer to one call, or null to refuse it. */
    private JSONObject answer(String method, Map<String, String> fields, Map<String, byte[]> files) throws Exception {
        JSONObject ok = new JSONObject().put("status", "ok");
        switch (method) {
            case "startSession":
                return startSession(fields.containsKey("token") ? fields.get("token") : fields.get("appToken"));
            case "signUpTester": {
                String[] token = split(fields.get("token"));
                Build build = token == null ? null : build(token[1], token[2]);
                if (build == null || !build.secret.equals(token[3]) || fields.get("email") == null) {
                    return null;
                }
                String[] tester = testerByEmail(build.projectId, fields.get("email"));
                if (tester == null) {
                    tester = testers.get(addTester(build.projectId, fields.get("email")) - 1);
                }
                return new JSONObject().put("testerId", Integer.parseInt(tester[0])).put("secret", tester[3]);
            }
            case "verifyHashedEmails": {
                for (String hash : fields.get("hashedEmails").split(",")) {
                    for (String[] tester : testers) {
                        if (tester[1].equals(fields.get("projectId")) && md5(tester[2].toLowerCase()).equals(hash)) {
                            return new JSONObject().put("testerId", Integer.parseInt(tester[0])).put("secret", tester[3]);
                        }
                    }
                }
                return new JSONObject().put("message", "None of your accounts is a tester of this app.");
            }
            case "getKey":
                return sessions.containsKey(fields.get("sessionToken")) ? ok.put("endpointAddress", baseUrl()) : null;
            case "reportCrash":
                return build(fields.get("projectId"), fields.get("buildId")) != null ? ok : null;
            case "addEventsGzip": {
                if (!sessions.containsKey(fields.get("sessionToken"))) {
                    return null;
                }
                byte[] json = new GZIPInputStream(new ByteArrayInputStream(files.get("body"))).readAllBytes();
                JSONArray sent = new JSONObject(new String(json, StandardCharsets.UTF_8)).getJSONArray("events");
                for (int i = 0; i < sent.length(); i++) {
                    events.add(sent.getJSONObject(i));
                }
                return ok;
            }
            default:
                // the session's own uploads: events, crashes, screenshots, audio, texts, its end
                return sessions.containsKey(fields.get("sessionToken")) ? ok : null;
        }
    }

    private JSONObject startSession(String token) throws Exception {
        String[] parts = split(token);
        Build build = parts == null ? null : build(parts[1], parts[2]);
        if (build == null) {
            return new JSONObject().put("status", "fail").put("code", 100);
        }
        if (System.currentTimeMillis() > build.expiresAt) {
            JSONObject dialog = new JSONObject().put("title", "This build has expired").put("button", "Close").put("action", "");
            return new JSONObject().put("status", "fail").put("code", 101).put("dialog", dialog);
        }
        if (build.newVersion != null) {
            return new JSONObject().put("status", "fail").put("code", 101)
                    .put("upgradeUrl", baseUrl() + "download?projectId=" + build.projectId)
                    .put("appName", build.appName).put("newVersion", build.newVersion);
        }
        JSONObject answer = new JSONObject().put("status", "ok");
        int testerId = Integer.parseInt(parts[0]);
        if (testerId > 0) {
            String[] tester = testerId <= testers.size() ? testers.get(testerId - 1) : null;
            if (tester == null || !tester[1].equals(String.valueOf(build.projectId)) || !tester[3].equals(parts[3])) {
                return new JSONObject().put("status", "fail").put("code", 102);
            }
        } else if (!build.anonymous || !build.secret.equals(parts[3])) {
            return new JSONObject().put("status", "fail").put("code", 102);
        } else {
            String[] tester = testers.get(addTester(build.projectId, "") - 1);
            answer.put("credentials", new JSONObject().put("testerId", Integer.parseInt(tester[0])).put("secret", tester[3]));
        }
        String sessionToken = UUID.randomUUID().toString();
        sessions.put(sessionToken, build);
        return answer.put("sessionToken", sessionToken).put("options", build.options).put("endpointAddress", baseUrl());
    }

    private Build build(String projectId, String buildId) {
        for (Build build : builds) {
            if (String.valueOf(build.projectId).equals(projectId) && String.valueOf(build.buildId).equals(buildId)) {
                return build;
            }
        }
        return null;
    }

    private String[] testerByEmail(int projectId, String email) {
        for (String[] tester : testers) {
            if (tester[1].equals(String.valueOf(projectId)) && tester[2].equalsIgnoreCase(email)) {
                return tester;
            }
        }
        return null;
    }

    /** "testerId-projectId-buildId-secret" */
    private static String[] split(String token) {
        String[] parts = token == null ? new String[0] : token.split("-", 4);
        return parts.length == 4 ? parts : null;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void parseForm(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        Exchanges.reply(exchange, code, "application/json", text);
    }
}
