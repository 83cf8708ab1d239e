/*
 * Gathers device facts: an identifier, total memory from /proc/meminfo, a CPU count from entries
 * under /sys/devices/system/cpu/, the OS version property, a root check and display metrics.
 * Memory, CPU count and display values are computed on first request and kept in fields, where -1
 * or null means not yet loaded. Failures while reading memory, CPU or identifier data are caught
 * and turned into default values.
 */
package com.lanviza;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo {

    private static final String TEST_KEYS = "test-keys";

    private static final String OS_VERSION_PROPERTY = "os.version";

    private static final String MEMINFO_PATH = "/proc/meminfo";

    private static final String CPU_DIR_PATH = "/sys/devices/system/cpu/";

    private static final String SUPERUSER_PATH = "/system/app/Superuser.apk";

    private int cachedCpuCount = -1;

    private int cachedMemoryKb = -1;

    private int displayWidth = 0;

    private int displayHeight = 0;

    private int displayDensityDpi = 0;

    private DisplayMetrics displayMetrics = null;

    /**
     * Renders each byte as two lowercase hex digits, with negative bytes printed unsigned, e.g.
     * {0x0a, -1} gives "0aff".
     */
    private static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * Prefers Settings.Secure.ANDROID_ID, treating a null value or one shorter than 8 characters
     * as missing by throwing into the catch. The catch then returns the TelephonyManager device id
     * as is, and falls back to the empty string only if that call throws.
     */
    private static String resolveDeviceId(Context context) {
        String deviceIdentifier;
        try {
            deviceIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceIdentifier == null || deviceIdentifier.length() < 8) {
                throw new RuntimeException("Android identifier is unavailable");
            }
        } catch (Exception ignored) {
            try {
                deviceIdentifier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception ignored2) {
                deviceIdentifier = "";
            }
        }
        return deviceIdentifier;
    }

    public final int getTotalMemoryKb() {
        try {
            // cachedMemoryKb is set to 0 before reading, so if the file has no MemTotal line or
            // reading throws, later calls return 0 without reading again.
            if (cachedMemoryKb < 0) {
                cachedMemoryKb = 0;
                // matches() needs the whole line to fit the pattern, e.g. "MemTotal:     3823368
                // kB" yields 3823368.
                Pattern pattern = Pattern.compile("^MemTotal:\\s*(\\d+)\\s*kB");
                BufferedReader reader = new BufferedReader(new FileReader(MEMINFO_PATH));
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = pattern.matcher(line);
                    if (m.matches()) {
                        cachedMemoryKb = Integer.valueOf(m.group(1));
                        break;
                    }
                }
                reader.close();
            }
            return cachedMemoryKb;
        } catch (Exception ex) {
            Log.e("TESTFAIRYSDK", "failed to get memory size");
            return 0;
        }
    }

    public final int getCpuCount() {
        try {
            // A count of 0 is cached too, since only a negative value means unknown.
            if (cachedCpuCount >= 0) {
                return cachedCpuCount;
            }
            File dir = new File(CPU_DIR_PATH);
            File[] files = dir.listFiles(new CpuDirFilter(this));
            // If the directory cannot be listed, files is null and the exception path caches 1
            // instead.
            cachedCpuCount = files.length;
            return cachedCpuCount;
        } catch (Exception ex) {
            cachedCpuCount = 1;
            return cachedCpuCount;
        }
    }

    /**
     * Reads the os.version system property, which on Android holds the kernel version.
     */
    public static String getOsVersion() {
        return System.getProperty(OS_VERSION_PROPERTY);
    }

    /**
     * Reports rooted when the build tags contain test-keys, or else when the Superuser.apk file
     * exists; any error while checking the file leaves the result false.
     */
    public static boolean isRooted() {
        boolean isRooted = false;
        String tags = Build.TAGS;

        if (tags != null && tags.contains(TEST_KEYS)) {
            isRooted = true;
        } else {
            try {
                File file = new File(SUPERUSER_PATH);
                if (file.exists()) {
                    isRooted = true;
                }
            } catch (Throwable e) {
            }
        }

        return isRooted;
    }

    private void loadDisplayMetrics(Context context) {

        // Metrics are fetched once per instance, so the copied width, height and density keep
        // their first values even if the display changes, e.g. after rotation.
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
            displayWidth = displayMetrics.widthPixels;
            displayHeight = displayMetrics.heightPixels;
            displayDensityDpi = displayMetrics.densityDpi;
        }
    }

    private int getDisplayWidth(Context context) {
        loadDisplayMetrics(context);
        return displayWidth;
    }

    private int getDisplayHeight(Context context) {
        loadDisplayMetrics(context);
        return displayHeight;
    }

    private int getDisplayDensityDpi(Context context) {
        loadDisplayMetrics(context);
        return displayDensityDpi;
    }
}
