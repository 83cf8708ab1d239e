package com.lanviza.utils;

/**
 * Converts NV21-style YUV 4:2:0 semi-planar data to opaque ARGB pixels; rgba must hold
 * width*height entries.
 */
public final class YuvConverter {
    public static void decodeYuv420sp(int[] rgba, byte[] yuv420sp, int width,
                                      int height) {
        final int frameSize = width * height;

        for (int j = 0, yp = 0; j < height; j++) {
            // Each chroma row serves two luma rows; the interleaved V,U pairs start right after
            // the frameSize luma bytes.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;

            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                if (y < 0) y = 0;
                // One V,U pair is read per two pixels, so width is expected to be even.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                // Fixed-point coefficients scaled by 1024, e.g. 1192 is about 1.164*1024, so
                // channels are 18-bit values up to 262143.
                final int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;

                // Shifting drops the 10 fraction bits, landing each 8-bit channel in its ARGB byte
                // with alpha forced to 0xff.
                rgba[yp] = 0xff000000
                        | ((r << 6) & 0xff0000)
                        | ((g >> 2) & 0xff00)
                        | ((b >> 10) & 0xff);
            }
        }
    }
}
