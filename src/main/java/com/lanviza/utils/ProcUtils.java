package com.lanviza.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Reads process details from the Linux /proc/<pid>/status files; every lookup returns -1, false or
 * "" instead of throwing.
 */
public final class ProcUtils {

    /**
     * Keyed by pid; failed lookups are cached as -1 too, so a pid is read from /proc at most once,
     * even if it is later reused.
     */
    private static Map uidCache = new HashMap(64);

    /**
     * Returns the first number on the "Uid:" line (the real uid), or -1 if the file is missing,
     * unreadable or has no such line.
     */
    public static int getUid(int pid) {
        try {

            if (uidCache.containsKey(pid))
                return (Integer) uidCache.get(pid);

            final String statusfile = "/proc/" + pid + "/status";
            final BufferedReader reader = new BufferedReader(new FileReader(statusfile));

            while (true) {

                String line = reader.readLine();
                if (line == null)
                    break;

                if (!line.startsWith("Uid:"))
                    continue;

                // Splits on single whitespace characters, so this relies on exactly one separator
                // after "Uid:"; a different layout throws and falls through to -1.
                final int uid = Integer.valueOf(line.split("\\s")[1]);
                uidCache.put(pid, uid);

                reader.close();
                return uid;
            }

            reader.close();
        } catch (Exception discard) {
        }

        uidCache.put(pid, -1);

        return -1;
    }

    /**
     * A pid string that is not a decimal integer gives -1 without touching the cache.
     */
    public static int getUid(final String pid) {
        int mypid;
        try {
            mypid = Integer.valueOf(pid);
        } catch (NumberFormatException discard) {
            return -1;
        }

        return getUid(mypid);
    }

    /**
     * True only for a process whose uid matches, whose parent pid is 1 and whose name is "logcat";
     * any mismatching field ends the scan with false.
     */
    public static boolean isLogcatProcess(int pid, int uid) {
        try {

            final String statusfile = "/proc/" + pid + "/status";
            final BufferedReader reader = new BufferedReader(new FileReader(statusfile));

            boolean isMine = false;
            boolean isChild = false;
            boolean isLogcat = false;

            while (true) {

                String line = reader.readLine();
                if (line == null)
                    break;

                if (line.startsWith("Uid:")) {
                    final int myuid = Integer.valueOf(line.split("\\s")[1]);
                    if (myuid == uid) {
                        isMine = true;
                    } else {
                        reader.close();
                        return false;
                    }
                }

                if (line.startsWith("PPid:")) {
                    final int parent = Integer.valueOf(line.split("\\s")[1]);
                    if (parent == 1) {
                        isChild = true;
                    } else {
                        reader.close();
                        return false;
                    }
                }

                if (line.startsWith("Name:")) {
                    final String myname = line.split("\\s")[1];
                    if (myname.equals("logcat")) {
                        isLogcat = true;
                    } else {
                        reader.close();
                        return false;
                    }
                }

                // Checked after every line, so the answer is given as soon as all three fields
                // have been seen, whatever their order in the file.
                if (isLogcat && isMine && isChild) {
                    reader.close();
                    return true;
                }
            }

            reader.close();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Each match is prefixed with a comma, so the result starts with "," when non-empty and is ""
     * when nothing matches, e.g. ",123,456".
     */
    public static String getLogcatPids(int uid) {
        String pids = "";
        List processIds = listProcessIds();
        Iterator iterator = processIds.iterator();

        while (iterator.hasNext()) {
            String pid = (String) iterator.next();
            if (getUid(pid) == uid) {
                if (getProcessName(pid).equals("logcat")) {
                    pids = pids + "," + pid;
                }
            }
        }

        return pids;
    }

    private static String getProcessName(String pid) {
        try {
            final String statusfile = "/proc/" + pid + "/status";
            final BufferedReader reader = new BufferedReader(new FileReader(statusfile));

            while (true) {

                String line = reader.readLine();
                if (line == null)
                    break;

                if (line.startsWith("Name:")) {
                    final String myname = line.split("\\s")[1];
                    reader.close();
                    return myname;
                }
            }

            reader.close();
            return "";
        } catch (Exception discard) {
        }

        return "";
    }

    /**
     * Numeric entries of /proc are process ids; a null listing (no /proc) throws here.
     */
    public static List listProcessIds() {
        final File procfs = new File("/proc/");
        final String[] files = procfs.list();

        List list = new LinkedList();

        for (int i = 0; i < files.length; i++)
            if (isNumeric(files[i]))
                list.add(files[i]);

        return list;
    }

    private static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException discard) {
            return false;
        }
        return true;
    }
}
