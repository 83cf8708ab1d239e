/*
 * Reads facts about the host application and device through PackageManager and ActivityManager:
 * installer, version, requested permissions, activities, icon, the label of the top running task's
 * app, and whether an activity class resolves. Most lookups catch their errors and return a
 * fallback of null, 0 or an empty list, so callers must handle those values instead of exceptions.
 * getPackageName, getAppIcon and hasActivityFor let some failures through.
 */
package com.lanviza.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PackageInfoUtils
{
    public static String getInstallerPackageName(final Context context)
    {
        try
        {
            final PackageManager pm = context.getPackageManager();
            // Null when the lookup fails or the platform records no installer for this package.
            return pm.getInstallerPackageName(context.getPackageName());
        }
        catch (Throwable e)
        {
        }

        return null;
    }

    /**
     * Returns the versionCode for this application or 0 if it could not be retrieved.
     */
    public static int getVersionCode(final Context context)
    {
        try
        {
            // Uses the application context's package name, so any context of the app gives the
            // same answer. Flags 0 load no extra package data.
            return context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionCode;
        }
        catch (Throwable e)
        {

        }

        return 0;
    }

    /**
     * Returns the versionName for this application or null if it could not be retrieved.
     */
    public static String getVersionName(final Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        }
        catch (Throwable e)
        {

        }

        return null;
    }

    /**
     * Returns a list of requested permissions by the application.
     */
    public static List getRequestedPermissions(final Context context)
    {
        // Starts as an empty array so a failed lookup also yields an empty list.
        String[] permissions = new String[0];
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app requests none. The empty array is kept then.
            if (packageInfo.requestedPermissions != null)
            {
                permissions = packageInfo.requestedPermissions;
            }
        }
        catch (Throwable e)
        {
        }

        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
        // result throws UnsupportedOperationException.
        return Arrays.asList(permissions);
    }

    public static String getPackageName(final Context context)
    {
        return context.getApplicationContext().getPackageName();
    }

    public static String getTopAppLabel(final ActivityManager activityManager, final PackageManager packageManager)
    {
        String label = null;
        try
        {
            List<ActivityManager.RunningTaskInfo> tasks;
            // Asks for at most one task, the most recent. An empty list makes get(0) throw, and
            // the catch leaves the label null.
            tasks = activityManager.getRunningTasks(1 /* MAX NUM */);
            ComponentName cn = tasks.get(0).topActivity;
            String packageName = cn.getPackageName();

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // toString turns the loaded CharSequence label into a String.
            label = applicationInfo.loadLabel(packageManager).toString();
        }
        catch (Exception e)
        {
        }
        return label;
    }

    public static Drawable getAppIcon(final Context context)
    {
        final PackageManager packageManager = context.getPackageManager();
        Drawable appIcon = null;

        try
        {
            final ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
            final Resources res = packageManager.getResourcesForApplication(appInfo);
            final Configuration config = res.getConfiguration();
            // Copies are taken before the change because config and dm are the live objects of the
            // shared Resources. Without them, the restore below would reapply the altered values.
            final Configuration originalConfig = new Configuration(config);
            final DisplayMetrics dm = res.getDisplayMetrics();
            // A separate copy of dm, so the restore below brings back the original density.
            final DisplayMetrics originalMetrics = new DisplayMetrics();
            originalMetrics.setTo(dm);

            // Forcing extra-high density makes getDrawable pick the extra-high-density icon
            // resource, and the next call restores the original settings. Only
            // NameNotFoundException is caught; other exceptions propagate to the caller.
            dm.densityDpi = DisplayMetrics.DENSITY_XHIGH;
            res.updateConfiguration(config, dm);
            appIcon = res.getDrawable(appInfo.icon);
            res.updateConfiguration(originalConfig, originalMetrics);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        return appIcon;
    }

    public static List getActivityNames(final Context context)
    {
        List activities = new ArrayList();
        try
        {
            final String packageName = context.getApplicationContext().getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // info.activities is null when the package declares no activities. The resulting
            // NullPointerException is caught and the empty list returned.
            for (final ActivityInfo activity : info.activities)
            {
                activities.add(activity.name);
            }
        }
        catch (Exception e)
        {
        }
        return activities;
    }

    public static boolean hasActivityFor(final Context context, final Class activityClass)
    {
        // checks whether the given activity class can be resolved in this package
        final Intent testActivity = new Intent(context, activityClass);
        // MATCH_DEFAULT_ONLY keeps only activities that would answer a plain startActivity call.
        // The intent is explicit, so a non-empty list means the class resolves as an activity.
        final int flags = PackageManager.MATCH_DEFAULT_ONLY;
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(testActivity, flags);
        return list.size() > 0;
    }
}
