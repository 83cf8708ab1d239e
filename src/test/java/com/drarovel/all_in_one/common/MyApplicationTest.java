package com.drarovel.all_in_one.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static long stored(String placeId) {
        return Realm.getDefaultInstance().where(SearchData.class).equalTo("place_id", placeId).count();
    }

    @Test
    public void startSetsUpTheDaoSessionRealmAndComponent() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MyApplication.mDaoSession.getApiLogTableDao());
        assertNotNull(application.applicationComponent.getSessionManager());
        assertNotNull(application.context);
        assertEquals(0, stored("no such place"));
    }

    @Test
    public void aPlaceSearchIsStoredOncePerPlaceId() {
        MyApplication.addToDataBase("Home", "1 Main St", "28.61", "77.20", "place-a", "1");
        MyApplication.addToDataBase("Home again", "1 Main St", "28.61", "77.20", "place-a", "1");
        MyApplication.addToDataBase("Work", "2 Side St", "28.50", "77.10", "place-b", "2");

        assertEquals(1, stored("place-a"));
        assertEquals(1, stored("place-b"));
        SearchData first = Realm.getDefaultInstance().where(SearchData.class).equalTo("place_id", "place-a").findAll().get(0);
        assertEquals("Home", first.getAddress_name());
        assertTrue(Realm.getDefaultInstance().where(SearchData.class).findAll().size() >= 2);
    }
}
