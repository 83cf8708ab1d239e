package com.drarovel.all_in_one.multiService.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerNewTest {

    private static final String API = "https://api.example/multi-service-v2/public/api/";
    private static BackendServer backend;
    private static String address;

    /** What the manager told the screen, in order. */
    static class Screen implements ApiManagerNew.APIFETCHER {
        final List<String> told = new ArrayList<>();

        @Override
        public void onFetchComplete(Object data, String tag) {
            told.add("complete " + tag + " " + data);
        }

        @Override
        public void onFetchResultZero(String data, String tag) {
            told.add("zero " + tag + " " + data);
        }

        @Override
        public void onAPIRunningState(int stage, String tag) {
            told.add("state " + stage);
        }

        String await(int count) throws InterruptedException {
            for (int i = 0; i < 500 && told.size() < count; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return told.get(count - 1);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        address = System.getProperty("stub.address");
        System.setProperty("stub.address", backend.address());
    }

    @AfterClass
    public static void stopBackend() {
        System.setProperty("stub.address", address);
        backend.stop();
    }

    private static HashMap<String, String> login(String password) {
        HashMap<String, String> data = new HashMap<>();
        data.put("phone", "+91987654321");
        data.put("password", password);
        return data;
    }

    @Test
    public void theSessionsHeadersAndTheParametersArriveAndASuccessReachesOnFetchComplete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.setLanguage("en");
        Screen screen = new Screen();
        ApiManagerNew apiManager = new ApiManagerNew(screen, context);

        apiManager._post_with_secreteonly("LOGIN", API + "user/on-board", login("12345678"), sessionManager);
        String answer = screen.await(3);
        assertEquals("state 0", screen.told.get(0));
        assertEquals("state 2", screen.told.get(1));
        assertTrue(answer, answer.startsWith("complete LOGIN "));
        String token = SingletonGson.getInstance().fromJson(answer.substring(15), ModelSignupLogin.class).getData().getAccess_token();

        sessionManager.setAccessToken(token);
        HashMap<String, String> data = new HashMap<>();
        data.put("player_id", "player-7");
        apiManager._post("USER_DETAILS", API + "user/UserDetail", data, sessionManager);
        assertTrue(screen.await(6).contains("\"email\":\"test@gmail.com\""));
        BackendServer.Received call = backend.received.get(backend.received.size() - 1);
        assertEquals("/multi-service-v2/public/api/user/UserDetail", call.path);
        assertEquals(token, call.headers.get("authorization"));
        assertEquals("en", call.headers.get("locale"));
        assertEquals("player-7", call.params.get("player_id"));

        // a Google answer has a status, no result: it goes on whole
        apiManager._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=28.63,77.21&key=k");
        assertTrue(screen.await(9).contains("Connaught Place"));
    }

    @Test
    public void aResultZeroGivesItsMessageAndAFailedConnectionTheNoInternetOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new SessionManager(context);
        Screen screen = new Screen();
        ApiManagerNew apiManager = new ApiManagerNew(screen, context);

        apiManager._post_with_secreteonly("LOGIN", API + "user/on-board", login("wrong"), sessionManager);
        assertEquals("zero LOGIN Invalid credentials", screen.await(3));

        System.setProperty("stub.address", "127.0.0.1:9");
        try {
            apiManager._post_with_secreteonly("LOGIN", API + "user/on-board", login("12345678"), sessionManager);
            assertEquals("zero LOGIN " + context.getString(R.string.no_internet_connection), screen.await(6));
            assertEquals("state 2", screen.told.get(4));
        } finally {
            System.setProperty("stub.address", backend.address());
        }
    }

    @Test
    public void anAnswerCutOffInItsBodyEndsLikeAFailedConnection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new SessionManager(context);
        Screen screen = new Screen();
        ApiManagerNew apiManager = new ApiManagerNew(screen, context);

        // a server that reads the request, promises 100 bytes of answer, sends 14 and hangs up
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) {
                        head.append((char) c);
                    }
                    int length = Integer.parseInt(head.toString().replaceAll("(?is).*content-length: *(\\d+).*", "$1"));
                    for (int i = 0; i < length; i++) {
                        in.read();
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 100\r\n\r\n"
                            + "{\"result\":\"1\"").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            answer.start();
            System.setProperty("stub.address", "127.0.0.1:" + server.getLocalPort());
            try {
                apiManager._post_with_secreteonly("LOGIN", API + "user/on-board", login("12345678"), sessionManager);
                assertEquals("zero LOGIN " + context.getString(R.string.no_internet_connection), screen.await(3));
                assertEquals("state 2", screen.told.get(1));
            } finally {
                System.setProperty("stub.address", backend.address());
            }
        }
    }
}
