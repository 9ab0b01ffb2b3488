package com.calrorio.shenlxy.utils.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signatures (RetrofitUtil's "sign" fields): lower-case hex of MD5 / SHA-1 over
 * the UTF-8 bytes of the text.
 */
public class EncryptUtils {

    public static String encryptWithMD5(String text) {
        return digest("MD5", text);
    }

    public static String encryptWithSHA1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
