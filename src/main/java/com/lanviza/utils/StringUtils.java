package com.lanviza.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class StringUtils {

    /**
     * Every element must be a String or the cast throws; an empty list gives "".
     */
    public static String join(List list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String object = (String) iterator.next();
            if (first)
                first = false;
            else
                sb.append(',');
            sb.append(object);
        }

        return sb.toString();
    }

    private static String join(String[] objects) {
        return join(Arrays.asList(objects));
    }

    private static String urlEncode(String s) {
        try {
            String encoded = URLEncoder.encode(s, "UTF-8");
            return encoded;
        } catch (Throwable discard) {
        }
        return null;
    }

    /**
     * Returns the input unchanged if decoding fails, e.g. on a stray "%" not followed by two hex
     * digits.
     */
    public static String urlDecode(String encoded) {

        // turn \xHH escapes into %HH before decoding
        String pattern = "\\\\x([0-9a-fA-F][0-9a-fA-F])";
        // Example: "a\x41" becomes "a%41", which decodes to "aA".
        String replacement = "%$1";

        try {
            String decoded = URLDecoder.decode(encoded.replaceAll(pattern, replacement), "UTF-8");
            return decoded;
        } catch (Exception discard) {
        }
        return encoded;
    }

    /**
     * Converts a byte array to a hex string
     */
    public static String toHex(byte[] buf) {
        final StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < buf.length; ++i) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: byte
            // 0x0A gives "10a", then "0a".
            strBuf.append(Integer.toString((buf[i] & 0xFF) + 0x100, 16).substring(1));
        }

        return strBuf.toString();
    }

    private static String joinObjects(List list) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }

            sb.append(object);
        }
        return sb.toString();
    }

    /**
     * Null or empty input is rejected before the pattern match.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
