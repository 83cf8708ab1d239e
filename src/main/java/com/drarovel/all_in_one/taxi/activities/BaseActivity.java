/*
 * Base for activities that, during creation, report connectivity to the subclass and then reapply
 * the stored language through a session manager.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

 public abstract class BaseActivity extends FragmentActivity {
    protected abstract void getConnectivityStatus(boolean value);
 SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before sessionManager is assigned, so getConnectivityStatus implementations cannot
        // use it yet; the value passed is always true.
        getConnectivityStatus(hasConnectivity());
        sessionManager = new SessionManager(this);
        sessionManager.setLanguage(sessionManager.getLanguage());
    }

    public boolean hasConnectivity() {
        return true;
    }
}
