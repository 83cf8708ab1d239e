/*
 * Accepts directory entries named cpu followed by exactly one digit, so cpu0 to cpu9 pass and
 * cpu10 does not.
 */
package com.lanviza;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

final class CpuDirFilter implements FilenameFilter {

    private DeviceInfo info;

    CpuDirFilter(DeviceInfo info) {
    }

    @Override
    public final boolean accept(File pathName, String s) {
        return Pattern.matches("cpu[0-9]", s);
    }
}
