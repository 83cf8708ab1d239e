package com.lanviza.utils;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * Simple and naive change detector for frames, comparing row hashes.
 */
public final class ScreenChangeDetector
{
    /**
     * One hash per row of the reference frame. Equal hashes are treated as equal rows, so a hash
     * collision can hide a real change.
     */
    private int[] rowHashes;

    private int width;

    private int height;

    public ScreenChangeDetector(final Bitmap frame)
    {
        width = frame.getWidth();
        height = frame.getHeight();
        rowHashes = new int[height];
        int row[] = new int[width];
        // save pixel row by row
        for (int y = 0; y < height; y++)
        {
            frame.getPixels(row, 0, width, 0, y, width, 1);
            rowHashes[y] = Arrays.hashCode(row);
        }
    }

    public final boolean hasChanged(final Bitmap frame)
    {
        if (frame == null)
        {
            // null, regard as changed
            return true;
        }

        // A change in size is reported as a change without comparing any pixels.
        if (width != frame.getWidth() || height != frame.getHeight())
        {
            // dimensions changed really
            return true;
        }

        final int row[] = new int[width];

        // compare pixel row by row
        for (int y = 0; y < height; y++)
        {
            // Rows are compared from the top, and the method returns at the first row that
            // differs.
            frame.getPixels(row, 0, width, 0, y, width, 1);

            if (Arrays.hashCode(row) != rowHashes[y])
            {
                // there is a different pixel, not the same picture
                return true;
            }
        }

        // all pixels are the same between the two frames
        return false;
    }
}
