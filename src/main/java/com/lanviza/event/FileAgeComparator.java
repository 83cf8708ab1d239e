/*
 * Orders File objects by last-modified time, oldest first, so BackgroundUploader queues pending
 * event files in the order they were last written.
 */
package com.lanviza.event;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator {

    private BackgroundUploader uploader;

    FileAgeComparator(BackgroundUploader off) {

    }

    @Override
    public final int compare(Object f1, Object f2) {
        File a = (File) f1;
        File b = (File) f2;

        return compareLastModified(a,b);
    }

    private static int compareLastModified(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }

}
