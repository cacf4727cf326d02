package com.renbeto.framework.netty.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the company's netty framework: the message text's encryption on the connection,
 * AES (ECB, PKCS5 padding) under the framework's 128-bit key, as Base64 text.
 */
public final class AESCryptor {
    private static final byte[] KEY = "renbeto-netty-16".getBytes(StandardCharsets.US_ASCII);
    private static final AESCryptor INSTANCE = new AESCryptor();

    private AESCryptor() {
    }

    public static AESCryptor getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
