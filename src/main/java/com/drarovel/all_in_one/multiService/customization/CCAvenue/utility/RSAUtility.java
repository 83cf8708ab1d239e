/*
 * Encrypts text with an RSA public key given as Base64 text, using PKCS#1 v1.5 padding. Returns
 * the ciphertext as Base64, or null if any step fails.
 */
package com.drarovel.all_in_one.multiService.customization.CCAvenue.utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

    public static String encrypt(String rawText,String publicKeyPEM) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");

            // The key string must hold only Base64 of X.509 SubjectPublicKeyInfo bytes, with no
            // header or footer lines.
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKeyPEM, Base64.DEFAULT));
            PublicKey publicKey = factory.generatePublic(x509EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS#1 padding the UTF-8 input can be at most the key size in bytes minus 11,
            // for example 245 bytes for a 2048-bit key. DEFAULT encoding also inserts line breaks
            // into the output.
            return Base64.encodeToString(cipher.doFinal(rawText.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
