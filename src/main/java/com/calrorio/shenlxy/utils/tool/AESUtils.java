package com.calrorio.shenlxy.utils.tool;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the encrypt_data fields. The key and the IV are the texts the key
 * exchange hands out (aes_key, iv), used as their UTF-8 bytes: a 16, 24 or 32 character key and a
 * 16 character IV. Cipher text travels as standard Base64 without line breaks.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AESUtils() {
    }

    /**
     * Encrypts content, taken as bytes in the given charset, and returns the Base64 cipher text.
     */
    public static String encrypt(String content, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(content.getBytes(Charset.forName(charset)));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts Base64 cipher text and returns the plain text read in the given charset.
     */
    public static String decrypt(String content, String charset, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, Charset.forName(charset));
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        if (key == null || iv == null) {
            // No key exchange has happened yet (LoginUtil holds neither value).
            throw new IllegalStateException("AES key or IV missing");
        }
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }
}
