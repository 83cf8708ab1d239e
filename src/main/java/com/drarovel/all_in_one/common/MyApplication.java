/*
 * Sets up app-wide services when the process starts: push notifications, runtime string
 * replacement, Realm, a location-tracking SDK, the Dagger graph and a greenDAO session. It also
 * offers static helpers that store search places in Realm, skipping any place whose place_id is
 * already stored. Dagger injection must run before the greenDAO setup, because that setup uses the
 * injected context.
 */
package com.drarovel.all_in_one.common;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.database.DaoMaster;
import com.drarovel.all_in_one.database.DaoSession;
import com.ixromex.ats_sdk.ATS;
import com.onesignal.OneSignal;

import org.greenrobot.greendao.database.Database;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.reword.RewordInterceptor;
import dev.b3nedikt.viewpump.ViewPump;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

public class MyApplication extends Application {

    private static final String DB_SESSION_NAME = "taxi_analytics.db";
    /**
     * Shared by the whole process. The null check in onCreate builds it only once.
     */
    public static DaoSession mDaoSession;

    /**
     * Kept on the instance so the dependency graph can still be reached after onCreate.
     */
    public ApplicationComponent applicationComponent;


    @Inject
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();



        OneSignal.startInit(this)
            .autoPromptLocation(true)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init();

        Restring.init(this);
        // Sends view inflation through the Reword interceptor, so strings replaced through
        // Restring reach the inflated views.
        ViewPump.init(RewordInterceptor.INSTANCE);
        // Realm.init must run before the configuration is built.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
            .name("tasky.realm")
            .schemaVersion(0)
            .build();


        // getDefaultInstance in the helpers below now opens "tasky.realm" at schema version 0. If
        // SearchData's fields change, the schema version has to go up and a migration must be
        // added, or Realm throws a migration-needed exception.
        Realm.setDefaultConfiguration(config);
        // Autotrack
        ATS.startInit(this)
            .setAppId("")
            .fetchLocationWhenVehicleIsStop(false)
            .enableLogs(true)
            .setLocationInterval(6000) // USED FOR PICKING LOCATION INTERVAL
            .setDeveloperMode(false)
            .setSocketEndPoint("http://203.0.113.10:3040")
            .setNotificationTittle(getResources().getString(R.string.app_name))
            .setNotificationContent("You are online")
            .setNotificationIcon(R.drawable.app_logo)

            .init();

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
        .build();
        // Fills the injected context field, which the DevOpenHelper call below needs.
        applicationComponent.injection(this);
        if (mDaoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_SESSION_NAME);
            Database daoMaster = helper.getWritableDb();
            mDaoSession = new DaoMaster(daoMaster).newSession();

        }
    }

    /**
     * Runs a synchronous write transaction on the calling thread, and only if checkIfExists finds
     * no row with this place_id. A repeated id is skipped silently. Call it only after onCreate
     * has set the default Realm configuration.
     */
    public static void addToDataBase(String address_name,String address_description,String lat,String lon,String place_id,String TYPE) {
        if (!checkIfExists(place_id)) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            SearchData searchData = realm.createObject(SearchData.class);
            searchData.setAddress_name(address_name);
            searchData.setAddress_description(address_description);
            searchData.setLatitude(lat);
            searchData.setLongitude(lon);
            searchData.setPlace_id(place_id);
            searchData.setTYPE(TYPE);
            realm.commitTransaction();
        }
    }
    /**
     * Counts the SearchData rows whose place_id matches. Any count other than zero means the place
     * is already stored.
     */
    private static  boolean checkIfExists(String place_id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SearchData.class)
                .equalTo("place_id", place_id)
                .count() != 0;
    }
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs before super so that classes in secondary dex files can be loaded.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
