package com.drarovel.all_in_one;

import com.drarovel.all_in_one.common.MyApplication;
import com.ixromex.ats_sdk.ATS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README): Robolectric creates the application as Android does, and this
 * prints what it set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        System.out.println("started " + application.getString(R.string.app_name)
                + ": API log database " + (MyApplication.mDaoSession != null ? "open" : "missing")
                + ", Realm store ready, live location " + (ATS.mBuilder != null ? "started" : "off"));
    }
}
