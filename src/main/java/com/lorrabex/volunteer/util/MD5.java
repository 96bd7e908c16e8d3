/*
 * Hashes a string with the platform's MD5 MessageDigest and writes the 16-byte digest as 32
 * lowercase hex characters.
 */
package com.lorrabex.volunteer.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text.
     */
    public static String encryptMD5(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0-255, so a byte of -1 gives "ff" rather than a
            // sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
