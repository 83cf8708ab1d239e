/*
 * Holds two unrelated jobs: as a CaptureStep it remembers a TextView's text colors at construction
 * and puts them back on release, and its static helpers read details of the running app from the
 * PackageManager. Most helpers catch failures and return null, 0 or an empty list instead of
 * throwing. getAppIcon catches only NameNotFoundException, and hasActivity catches nothing.
 */
package com.lanviza.capture;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppInfo implements CaptureStep {
    private TextView restoreTextColor;
    private ColorStateList textColors;

    /**
     * Snapshots the current ColorStateList so release can undo any color change made to the view
     * in between.
     */
    public AppInfo(TextView textView) {
        this.restoreTextColor = textView;
        this.textColors = textView.getTextColors();
    }

    /**
     * Only meaningful after the one-argument constructor; the no-argument one leaves both fields
     * null.
     */
    @Override // com.lanviza.capture.CaptureStep
    public final void release() {
        this.restoreTextColor.setTextColor(this.textColors);
    }

    public AppInfo() {
    }

    public static String getInstallerPackageName(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * A failed lookup leaves i at 0, so 0 covers both a real version code of 0 and the error case.
     */
    public static int getVersionCode(Context context) {
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionCode;
        } catch (Throwable unused) {
        }
        return i;
    }

    public static String getVersionName(Context context) {
        String str = null;
        try {
            str = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (Throwable unused) {
        }
        return str;
    }

    public static List getRequestedPermissions(Context context) {
        String[] strArr;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            // Flag 4096 asks the package manager to fill requestedPermissions; a failure falls
            // back to an empty array, so the returned list is never null.
            strArr = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
        } catch (Throwable unused) {
            strArr = new String[0];
        }
        // an app without any requested permission reports null here
        return Arrays.asList(strArr != null ? strArr : new String[0]);
    }

    public static String getPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    /**
     * Reads the first entry of getRunningTasks(1) and loads that package's label; an empty task
     * list or any lookup failure ends in the catch and yields null.
     */
    public static String getTopAppLabel(ActivityManager activityManager, PackageManager packageManager) {
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            return packageManager.getPackageInfo(runningTasks.get(0).topActivity.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
            Resources resourcesForApplication = packageManager.getResourcesForApplication(applicationInfo);
            Configuration configuration = resourcesForApplication.getConfiguration();
            // Copy of the configuration taken before the density change, applied again at the end.
            Configuration configuration2 = new Configuration(configuration);
            DisplayMetrics displayMetrics = resourcesForApplication.getDisplayMetrics();
            // keep a copy so the original density can be restored afterwards
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            displayMetrics2.setTo(displayMetrics);
            // The live DisplayMetrics is switched to 320 dpi so getDrawable loads the icon at that
            // density; the saved copies are then applied so the app's resources keep their normal
            // density afterwards.
            displayMetrics.densityDpi = 320;
            resourcesForApplication.updateConfiguration(configuration, displayMetrics);
            drawable = resourcesForApplication.getDrawable(applicationInfo.icon);
            resourcesForApplication.updateConfiguration(configuration2, displayMetrics2);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return drawable;
    }

    public static List getActivityNames(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            String packageName = context.getApplicationContext().getPackageName();
            // Flag 1 fills activities; if it is null the loop throws, the catch swallows it and an
            // empty list is returned, as on any other failure.
            for (ActivityInfo activityInfo : context.getPackageManager().getPackageInfo(packageName, 1).activities) {
                arrayList.add(activityInfo.name);
            }
        } catch (Exception unused) {
        }
        return arrayList;
    }

    public static boolean hasActivity(Context context, Class cls) {
        Intent intent = new Intent(context, (Class<?>) cls);
        PackageManager packageManager = context.getPackageManager();
        // True when the package manager resolves at least one activity for an explicit intent
        // naming cls, queried with flag 65536.
        if (packageManager.queryIntentActivities(intent, 65536).size() > 0) {
            return true;
        }
        return false;
    }
}
