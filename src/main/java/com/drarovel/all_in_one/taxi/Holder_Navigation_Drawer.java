/*
 * Forwards a navigation-menu id to its host: checkClickData logs the id and calls
 * onNavigationMenuClick only when the activity is a MainActivity; for any other host it does
 * nothing.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.drarovel.all_in_one.taxi.activities.MainActivity;

public class Holder_Navigation_Drawer {

    Activity activity;
    Context context;

    public Holder_Navigation_Drawer(Context context,Activity activity) {
        this.activity = activity;
        this.context = context;
    }

    public void checkClickData(String id) {
        Log.d("**ID--HOLDER",""+id);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onNavigationMenuClick(id);
        }

    }
}
