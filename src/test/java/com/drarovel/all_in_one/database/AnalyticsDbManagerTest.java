package com.drarovel.all_in_one.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        List<ApiLogTable> all = manager.getApiLogs();
        assertEquals("log-second", all.get(0).getApiname());
        assertEquals("log-first", all.get(1).getApiname());
        assertEquals("phone=1", all.get(1).getPostingparams());

        List<ApiLogTable> byName = manager.getApiLogs("log-");
        assertEquals(2, byName.size());
        assertEquals("log-second", byName.get(0).getApiname());
        assertEquals("log-first", manager.getApiLogs("first-call").get(0).getApiname());
        assertEquals(0, manager.getApiLogs("no-such-call").size());
    }
}
