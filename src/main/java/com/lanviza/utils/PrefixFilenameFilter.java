/*
 * Accepts files whose names begin with a given prefix, for use with File.list or File.listFiles.
 */
package com.lanviza.utils;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter
{
    private String prefix;

    public PrefixFilenameFilter(final String prefix)
    {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(final File directory, final String filename)
    {
        // The match is case-sensitive and ignores the directory; a null prefix throws.
        return filename.startsWith(prefix);
    }
}
