package com.lorvalix.push.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The push protocol's cipher: AES (ECB, PKCS5 padding) over UTF-8 text, carried as Base64. The
 * key is the session key the node list gives ("k"), or, before there is one, and for the connect
 * and node-list messages, the protocol's default key. A key is used as its first 16 UTF-8 bytes,
 * padded with '0'.
 */
public class AESCryptor {

    private static final String DEFAULT_KEY = "ucarpush00000000";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKeySpec keySpec;

    public AESCryptor() {
        this(DEFAULT_KEY);
    }

    public AESCryptor(String key) {
        byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes(UTF_8), 16);
        for (int i = 0; i < keyBytes.length; i++) {
            if (keyBytes[i] == 0) {
                keyBytes[i] = '0';
            }
        }
        keySpec = new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * The Base64 form of the encrypted text; null for null text or when the cipher fails.
     */
    public String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text of a Base64 cipher text; null for null, or for text this key did not encrypt.
     */
    public String decrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
