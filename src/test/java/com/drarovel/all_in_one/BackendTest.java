package com.drarovel.all_in_one;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.BackendServer;

/**
 * Base of the tests that run against the backend stand-in: it starts once for the test class, and
 * the "stub.address" setting points the app's hosts at it until the class is done.
 */
public abstract class BackendTest {

    protected static BackendServer backend;
    private static String address;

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
}
