/*
 * Bitmap helpers for detecting all-black frames, reordering and flipping raw 32-bit pixel buffers,
 * encoding to PNG or JPEG bytes or files, and converting or rotating images. The encoding helpers
 * swallow errors: the byte methods return null and the file writers leave no result. JPEG_QUALITY
 * is set to 80 by the static initializer and used by every file writer.
 */
package com.lanviza.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteOrder;

public final class BitmapUtils
{
    /**
     * Not final; it is assigned in the static block at the end of the class before any method can
     * read it.
     */
    private static int JPEG_QUALITY;

    public static boolean isBlack(final Bitmap bitmap)
    {
        // The center pixel is checked first, so most non-black frames return after one read
        // instead of a full scan.
        int centerPixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);

        // The mask drops alpha, so opaque 0xFF000000 and transparent 0x00000000 both count as
        // black.
        if ((centerPixel & 0x00FFFFFF) != 0)
        {
            return false;
        }

        // One reusable row buffer: each getPixels call fills it with row y, so memory stays at one
        // row rather than the whole image.
        int[] row = new int[bitmap.getWidth()];
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            bitmap.getPixels(row, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                int pixel = row[x];
                if ((pixel & 0x00FFFFFF) != 0)
                {
                    return false;
                }
            }
        }
        Log.d("TESTFAIRYSDK", "All pixels are black");
        return true;
    }

    public static int[] toAbgrOrder(final int[] array)
    {
        // On little-endian hosts each int is rewritten in place, swapping its lowest and third
        // bytes while keeping alpha and green: 0xFF112233 becomes 0xFF332211. Big-endian hosts get
        // the array back unchanged.
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN))
        {
            final int len = array.length;
            for (int i = 0; i < len; ++i)
            {
                final int val = array[i];
                // The arithmetic shift may bring in sign bits, but the 0xff mask drops them.
                array[i] = (val & 0xff00ff00) | ((val & 0xff) << 16) |
                        ((val >> 16) & 0xff);
            }
        }
        return array;
    }

    /**
     * Flips a line-by-line bitmap buffer vertically.
     *
     * @param image  an image buffer with 32bpp and line-by-line field
     * @param width  Width of the image
     * @param height Height of the image
     * @return the flipped buffer
     */
    public static int[] flipVertically(final int[] image, final int width, final int height)
    {
        // make sure this matches the little endian byte order
        int[] flipped = BitmapUtils.toAbgrOrder(image);

        // tmpRow saves one top row while the bottom row overwrites it, letting the swap run in
        // place with one row of extra memory.
        int[] tmpRow = new int[width];
        for (int i = 0; i < width; i++)
        {
            tmpRow[i] = 0xFFFF00FF;
        }
        // Only half the rows are visited because each pass swaps a pair. With height 5, rows 0 and
        // 4 and rows 1 and 3 swap, and middle row 2 stays. The array must hold at least
        // width*height ints.
        int halfHeight = height >> 1;
        for (int y = 0; y < halfHeight; y++)
        {
            int topOffset = y * width;
            // save row from top
            System.arraycopy(flipped, topOffset, tmpRow, 0, width);
            int bottomOffset = (height - 1 - y) * width;
            // overwrite top row from bottom
            System.arraycopy(flipped, bottomOffset, flipped, topOffset, width);
            // overwrite bottom with saved top, making flipped in-place
            System.arraycopy(tmpRow, 0, flipped, bottomOffset, width);
        }
        // Returns the same array that was passed in, now reordered and flipped, so callers holding
        // image see the change.
        return flipped;
    }

    /**
     * Writes over any file at output. Failures are ignored, so callers cannot tell whether the
     * file exists.
     */
    private static void saveJpeg(final Bitmap bitmap, final String output)
    {
        try
        {
            FileOutputStream out = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
        }
        catch (Exception e)
        {
            //ignore
        }
    }

    /**
     * Writes to name as given, the same way as saveJpeg.
     */
    @SuppressWarnings("unused")
    private static void saveJpegWithIndex(final Bitmap bitmap, final String name, final int idx)
    {
        try
        {
            FileOutputStream out = new FileOutputStream(name);

            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
        }
        catch (Exception e)
        {
            //ignore
        }
    }

    public static byte[] toPngBytes(final Bitmap bitmap)
    {
        try
        {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            return bos.toByteArray();
        }
        catch (Exception e)
        {
            //ignore
        }
        catch (OutOfMemoryError oom)
        {
            //ignore
        }
        // Reached after an Exception or an OutOfMemoryError; the latter needs its own catch since
        // it is not an Exception.
        return null;
    }

    /**
     * quality goes to Bitmap.compress, which takes 0 to 100. Returns null on failure, like
     * toPngBytes.
     */
    public static byte[] toJpegBytes(final Bitmap bitmap, final int quality)
    {
        try
        {
            // send as jpeg
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Encoded at the requested quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            return bos.toByteArray();
        }
        catch (Exception e)
        {
            //ignore
        }
        catch (OutOfMemoryError oom)
        {
            //ignore
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Sized to the drawable's intrinsic size. A drawable with none reports -1, and
        // createBitmap throws for a size that is not positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable draws into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap rotate(final Bitmap source, final float angle)
    {
        Matrix matrix = new Matrix();
        // createBitmap with this matrix returns a new bitmap sized to the rotated bounds; filter
        // true smooths the resampling.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Null and all-black frames are skipped so they are never written.
     */
    @SuppressWarnings("unused")
    private static void saveDebugImage(final Bitmap bitmap)
    {
        if (bitmap == null || isBlack(bitmap))
        {
            Log.d("TESTFAIRYSDK", "The bitmap is null or black");
            return;
        }

        File sdcard = Environment.getExternalStorageDirectory();
        // Math.random gives each file a new name, so repeated calls do not overwrite earlier
        // images.
        File file = new File(sdcard, "/images/image-" + Math.random() + ".png");

        String output = file.getAbsolutePath();
        try
        {
            FileOutputStream out = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
        }
        catch (Exception e)
        {
            //ignore
        }

        // File.length is 0 when the write failed and no file exists.
        Log.d("TESTFAIRYSDK", file.getAbsolutePath() + " size: " + file.length());
    }

    static
    {
        JPEG_QUALITY = 80;
    }
}
