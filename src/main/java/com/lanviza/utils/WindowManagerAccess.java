package com.lanviza.utils;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Reads the private window manager view list by reflection; class and field names depend on the
 * API level.
 */
public final class WindowManagerAccess {

    private static Class windowManagerClass;
    private static String windowManagerFieldName;
	
    static {
        try {
            // WindowManagerGlobal holds the views from API 17; earlier levels use
            // WindowManagerImpl.
            if (Build.VERSION.SDK_INT >= 17) {
            	windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
            } else {
            	windowManagerClass = Class.forName("android.view.WindowManagerImpl");
            }
            
            if (Build.VERSION.SDK_INT >= 17) {
            	windowManagerFieldName = "sDefaultWindowManager";
            } else if (Build.VERSION.SDK_INT >= 13) {    
            	windowManagerFieldName = "sWindowManager";
            } else {
            	windowManagerFieldName = "mWindowManager";
            }
        } catch (ClassNotFoundException notFoundClassEx) {
        	// A missing class makes the class initializer fail, so every later use of this class
        	// throws.
        	throw new RuntimeException(notFoundClassEx);
        } catch (SecurityException classSecurityEx) {
            // Do not promulgate.
            classSecurityEx.printStackTrace();
		}
	}
    
    /**
     * Returns the root views of all windows, or null if reflection fails for any reason.
     */
    public static View[] getViews() {

        try {
            Field mViews     = windowManagerClass.getDeclaredField("mViews");
            Field manager = windowManagerClass.getDeclaredField(windowManagerFieldName);

            mViews.setAccessible(true);
            manager.setAccessible(true);

            Object myManager = manager.get(null);
            Object viewsObj = mViews.get(myManager);

            // Newer releases keep the views in an ArrayList, older ones in a View array, which the
            // cast below expects.
            if (viewsObj instanceof ArrayList)
            {
                ArrayList views = (ArrayList) viewsObj;
                View[] result = new View[views.size()];
                int i = 0;
                while(i < result.length) {
                    result[i] = (View)views.get(i);
                    i++;
                }
                return result;
            }

            return (View[]) mViews.get(myManager);

        } catch (Throwable e) {
            /* couldn't access views */
        }
        return null;
    }
}
