/*
 * Computes salted SHA-1 hex digests of strings, one at a time or across a list.
 */
package com.lanviza.utils;

import com.lanviza.crash.CrashStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class HashUtils
{
    public static String sha1(final String input, final String mySalt)
    {
        try
        {
            final MessageDigest digest = MessageDigest.getInstance("SHA1");
            // The salt is prepended, and getBytes uses the platform default charset. A null salt
            // becomes the text "null" through string concatenation.
            final byte[] code = digest.digest((mySalt + input).getBytes());
            return CrashStore.toHex(code);
        }
        catch (NoSuchAlgorithmException e)
        {
            return null;
        }
    }

    private static List hashAll(final List inputs, final String salt)
    {
        final List hashes = new ArrayList(inputs.size());
        for (String it : (List<String>) inputs)
        {
            final String hash = sha1(it, salt);
            // Inputs whose hash fails are dropped, so the result can be shorter than the input and
            // indices need not line up.
            if (hash != null)
            {
                hashes.add(hash);
            }
        }
        return hashes;
    }
}
