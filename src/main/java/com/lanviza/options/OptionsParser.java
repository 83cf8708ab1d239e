/*
 * Turns an array of option tokens into an Options object. A plain feature name such as "gps" turns
 * one flag on. Tokens of the form "video-quality=", "screenshot-interval=" and "session-length="
 * are parsed by helpers. Tokens are read left to right, so a later value token overrides an
 * earlier one. Unknown tokens are ignored, and no token turns a flag off. The Context matters only
 * for video scale: without one the scale stays at 1.
 */
package com.lanviza.options;

import android.content.Context;
import android.util.Log;

/**
 * Parse string tokens as features.
 */
public final class OptionsParser {
    /**
     * 15 × 60 × 1000 = 900,000 ms, the same default as in Options.
     */
    private static final long DEFAULT_SESSION_LENGTH_MS = 15L * 60L * 1000L;
    private static final long DEFAULT_SCREENSHOT_INTERVAL_MS = 1000L;
    private static final int DEFAULT_JPEG_QUALITY = 80;
    private static final int MEDIUM_JPEG_QUALITY = 64;
    private static final int LOW_JPEG_QUALITY = 32;
    private static final float LOW_VIDEO_SCALE = 0.5F;
    /**
     * Upper clamp for the screenshot interval, in seconds; the lower clamp of 0.5 is written
     * inline in parseScreenshotInterval.
     */
    private static final float MAX_SCREENSHOT_SECONDS = 5F;
    private Context context;

    public OptionsParser(Context context) {
        this.context = context;
    }

    public OptionsParser() {
        this(null);
    }

    /**
     * For example "30m" becomes "30", and 30 × 60 × 1000 = 1,800,000 ms. "unlimited" gives -1, and
     * a token such as "1h" falls back to the default. A non-numeric prefix such as "xm", or a bare
     * "m", makes Long.valueOf throw NumberFormatException, which is not caught here and leaves
     * parseArgs.
     */
    private static long parseSessionLength(String token) {
        if (token.endsWith("m")) {
            String minutes = token.substring(0, token.length() - 1);
            Log.v("TESTFAIRYSDK", "Maximum session length is " + minutes + " minutes");
            return Long.valueOf(minutes) * 60L * 1000L;
        }
        else if (token.equals("unlimited")) {
            return -1L;
        }
        else {
            Log.v("TESTFAIRYSDK", "Unparsable session-length value '" + token + "'");
            return DEFAULT_SESSION_LENGTH_MS;
        }
    }

    /**
     * Only exact matches count, so an unknown token gets the same quality, 80, as "high".
     */
    private static int parseJpegQuality(String token) {
        if (token.equals("high")) {
            return DEFAULT_JPEG_QUALITY;
        }
        else if (token.equals("medium")) {
            return MEDIUM_JPEG_QUALITY;
        }
        else if (token.equals("low")) {
            return LOW_JPEG_QUALITY;
        }
        return DEFAULT_JPEG_QUALITY;
    }

    /**
     * Without a Context the scale is always 1. With one, only "high" keeps 1 and every other token
     * gives 0.5, so with a Context "video-quality=foo" yields quality 80 but scale 0.5.
     */
    private float videoScaleFor(String token) {
        if (context == null) return 1F;
        return token.equals("high") ? 1F : LOW_VIDEO_SCALE;
    }

    /**
     * The value is in seconds, clamped to 0.5 to 5, then converted to milliseconds and truncated.
     * For example "2" gives 2000, "0.1" gives 500, "10" gives 5000 and "1.2345" gives 1234. A
     * token that is not a number gives the 1000 default. "NaN" passes through both clamps
     * unchanged and casts to 0.
     */
    private static long parseScreenshotInterval(String token) {
        try {
            float seconds = Float.valueOf(token);
            seconds = Math.min(MAX_SCREENSHOT_SECONDS, Math.max(0.5F, seconds));
            return (long) (1000L * seconds);
        }
        catch (NumberFormatException e) {
            return DEFAULT_SCREENSHOT_INTERVAL_MS;
        }
    }

    /**
     * args must not be null, because the for-each loop dereferences it. Exact-match tokens are
     * tested before the prefix tokens.
     */
    public FeatureOptions parseArgs(String[] args) {
        Options options = new Options();

        for (String arg : args) {
            if (arg.equals("logcat")) {
                options.setLogcatEnabled(true);
            }
            else if (arg.equals("cpu")) {
                options.setCpuEnabled(true);
            }
            else if (arg.equals("gps")) {
                options.setGpsEnabled(true);
            }
            else if (arg.equals("wifi")) {
                options.setWifiEnabled(true);
            }
            else if (arg.equals("battery")) {
                options.setBatteryEnabled(true);
            }
            else if (arg.equals("network")) {
                options.setNetworkEnabled(true);
            }
            else if (arg.equals("memory")) {
                options.setMemoryEnabled(true);
            }
            else if (arg.equals("mic")) {
                options.setMicrophoneEnabled(true);
            }
            else if (arg.equals("record-audio")) {
                options.setRecordAudioEnabled(true);
            }
            else if (arg.equals("phone-signal")) {
                options.setPhoneSignalEnabled(true);
            }
            else if (arg.equals("hide-user-input")) {
                options.setHideUserInput(true);
            }
            else if (arg.equals("video")) {
                options.setVideoEnabled(true);
            }
            else if (arg.equals("video=wifi")) {
                options.setVideoEnabled(true);
            }
            else if (arg.equals("video-only-wifi")) {
                options.setVideoOnlyWifiEnabled(true);
            }
            else if (arg.equals("data-only-wifi")) {
                // This one token turns on both the video-only-wifi and data-only-wifi flags.
                options.setVideoOnlyWifiEnabled(true);
                options.setDataOnlyWifiEnabled(true);
            }
            else if (arg.equals("shake")) {
                options.setShakeForFeedback(true);
            }
            else if (arg.equals("video-front-camera")) {
                options.setVideoFrontCamera(true);
            }
            else if (arg.equals("record-on-background")) {
                options.setRecordOnBackground(true);
            }
            else if (arg.equals("anonymous")) {
                options.setAnonymousEnabled(true);
            }
            else if (arg.equals("verify-email")) {
                options.setTesterEmailVerifyNeeded(true);
            }
            else if (arg.equals("anr")) {
                options.setAnrEnabled(true);
            }
            else if (arg.startsWith("video-quality=")) {
                String token = arg.substring("video-quality=".length());
                options.setJpegQuality(parseJpegQuality(token));
                // Quality and scale come from the same token, so "video-quality=low" with a
                // Context gives quality 32 and scale 0.5.
                options.setVideoScale(videoScaleFor(token));
            }
            else if (arg.startsWith("screenshot-interval=")) {
                String token = arg.substring("screenshot-interval=".length());
                options.setScreenshotInterval(parseScreenshotInterval(token));
            }
            else if (arg.startsWith("session-length=")) {
                String token = arg.substring("session-length=".length());
                options.setSessionLengthCap(parseSessionLength(token));
            }
        }

        return options;
    }

}
