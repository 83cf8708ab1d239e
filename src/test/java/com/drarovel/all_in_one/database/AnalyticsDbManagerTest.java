package com.drarovel.all_in_one.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsDbManagerTest {

    @Test
    public void callsComeBackNewestFirstAndAKeyFiltersByNameOrUrl() throws InterruptedException {
        AnalyticsDbManager manager = new AnalyticsDbManager();
        manager.saveApiLog("log-first", "Authorization: x", "https://api.example/api/first-call", "phone=1", "{\"result\":\"1\"}");
        // the timestamp is in seconds
        Thread.sleep(1100);
        manager.saveApiLog("log-second", "", "https://api.example/api/second-call", "", "{\"result\":\"0\"}");

        // other tests of this JVM may have logged calls too
        List<String> all = new ArrayList<>();
        for (ApiLogTable log : manager.getApiLogs()) {
            all.add(log.getApiname());
        }
        assertTrue(all.indexOf("log-second") >= 0 && all.indexOf("log-second") < all.indexOf("log-first"));

        List<ApiLogTable> byName = manager.getApiLogs("log-");
        assertEquals(2, byName.size());
        assertEquals("log-second", byName.get(0).getApiname());
        assertEquals("phone=1", byName.get(1).getPostingparams());
        assertEquals("log-first", manager.getApiLogs("first-call").get(0).getApiname());
        assertEquals(0, manager.getApiLogs("no-such-call").size());
    }
}
