package com.calrorio.shenlxy.utils.tool;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption of the AES key the server hands out in the key exchange. The private key is a
 * PKCS#8 key as Base64 text (PEM header and footer lines and line breaks are allowed and ignored);
 * the cipher text is Base64 of RSA/ECB/PKCS1Padding blocks, one block per key length, made with the
 * matching public key.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /**
     * Decrypts str (Base64 cipher text) with privateKey and returns the plain text as UTF-8.
     */
    public static String decrypt(String str, String privateKey) throws Exception {
        RSAPrivateKey key = loadPrivateKey(privateKey);
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        if (data.length == 0 || data.length % blockSize != 0) {
            throw new IllegalArgumentException("RSA cipher text is not a whole number of "
                    + blockSize + "-byte blocks");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A plain text longer than one block's capacity arrives as consecutive blocks.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, blockSize));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static RSAPrivateKey loadPrivateKey(String privateKey) throws Exception {
        if (privateKey == null) {
            throw new IllegalArgumentException("RSA private key missing");
        }
        StringBuilder body = new StringBuilder();
        for (String line : privateKey.split("\\r?\\n")) {
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        if (body.length() == 0) {
            throw new IllegalArgumentException("RSA private key empty");
        }
        byte[] der = Base64.decode(body.toString(), Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(der));
    }
}
