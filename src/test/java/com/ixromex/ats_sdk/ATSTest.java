package com.ixromex.ats_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ats.server.LocationServer;

@RunWith(RobolectricTestRunner.class)
public class ATSTest {

    private static LocationServer server;
    private static String defaultAddress;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocationServer();
        defaultAddress = System.getProperty("stub.address");
        System.setProperty("stub.address", server.address());
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty("stub.address", defaultAddress);
        server.stop();
    }

    @Test
    public void aListenerGetsTheLocationsTheWatchedDeviceSends() throws Exception {
        // the application registered this device at start
        long until = System.currentTimeMillis() + 10000;
        while (ATS.getAtsid().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(ATS.getAtsid().startsWith("ats-"));

        // another device, the driver, registers and is watched
        IO.Options another = new IO.Options();
        another.forceNew = true;
        Socket driver = IO.socket("http://" + server.address(), another);
        BlockingQueue<String> driverId = new ArrayBlockingQueue<>(1);
        driver.on(Socket.EVENT_CONNECT, args -> driver.emit("register", new JSONObject()));
        driver.on("registered", args -> driverId.add(((JSONObject) args[0]).optString("ats_id")));
        driver.connect();
        String watched = driverId.poll(10, TimeUnit.SECONDS);

        BlockingQueue<String> events = new ArrayBlockingQueue<>(4);
        AtsOnAddMessageListener listener = new AtsOnAddMessageListener() {
            @Override
            public void onRegistrationSuccess(String atsId) {
                events.add("listening " + atsId);
            }

            @Override
            public void onRegistrationFailed(String Error) {
                events.add("failed " + Error);
            }

            @Override
            public void onMessage(String Data) {
                events.add(Data);
            }
        };
        ATS.startListeningAtsID("ats-unknown", listener);
        assertEquals("failed unknown ats id ats-unknown", events.poll(10, TimeUnit.SECONDS));
        ATS.startListeningAtsID(watched, listener);
        assertEquals("listening " + watched, events.poll(10, TimeUnit.SECONDS));

        driver.emit("location", new JSONObject().put("latitude", "28.61").put("longitude", "77.2"));
        JSONObject location = new JSONObject(events.poll(10, TimeUnit.SECONDS));
        assertEquals("28.61", location.getString("latitude"));
        driver.close();
    }
}
