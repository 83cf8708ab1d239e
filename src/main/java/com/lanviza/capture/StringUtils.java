/*
 * Serves two roles: static helpers that SHA-1 hash the salt followed by the value into hex text
 * via CrashStore.toHex, and an immutable record of a tag, a view and its on-screen bounds, which
 * ViewTreeRenderer builds for each measured view it reports.
 */
package com.lanviza.capture;

import android.graphics.Rect;
import android.view.View;

import com.lanviza.crash.CrashStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    public StringUtils() {
    }

    private static List hashAll(List hashes, String salt) {
        List hashed = new ArrayList(hashes.size());

        for (Object value : hashes) {
            // Elements are cast to String; a null hash is dropped, so the result can be shorter
            // than the input.
            String hash = hashSha1((String) value, salt);
            if (hash != null) {
                hashed.add(hash);
            }
        }

        return hashed;
    }

    public static String hashSha1(String value, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset.
            byte[] sha1Hash = digest.digest((salt + value).getBytes());
            return CrashStore.toHex(sha1Hash);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private Rect bounds;
    private String tag;
    private View view;

    public StringUtils(String tag, View view, Rect bounds) {
        this.bounds = bounds;
        this.tag = tag;
        this.view = view;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public final View getView() {
        return this.view;
    }
}
