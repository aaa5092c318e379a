/*
 * Hashes UTF-8 text with MD5 or SHA-1 through one shared helper and returns the digest as
 * lowercase hex, two characters per byte.
 */
package com.lordemex.data.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of strings (UTF-8), in lower case.
 */
public final class Cripto {

    private Cripto() {
    }

    public static String MD5(String text) throws NoSuchAlgorithmException {
        return digest("MD5", text);
    }

    public static String SHA1(String text) throws NoSuchAlgorithmException {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking gives the byte's unsigned value 0..255, so 0xF3 prints as "f3". %02x pads
            // one-digit values, so 0x0a gives "0a" and a 16-byte MD5 gives 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
