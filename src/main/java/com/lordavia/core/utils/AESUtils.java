/*
 * Decrypts hex-encoded AES ciphertext in ECB mode with PKCS5 padding, using the raw UTF-8 bytes of
 * the key string as the key.
 */
package com.lordavia.core.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密
 */
public class AESUtils {

    /**
     * 解密：不经 KeyGenerator，直接以密钥字符串的字节作为 AES 密钥（16/24/32 字节）
     *
     * @param key     密钥
     * @param content 十六进制表示的密文
     * @return 明文
     */
    public static String decryptNotUsetKeyGenerator(String key, String content) throws Exception {
        Charset utf8 = Charset.forName("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key string must encode to 16, 24 or 32 bytes in UTF-8; any other length makes init
        // throw InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(utf8), "AES"));
        return new String(cipher.doFinal(parseHexStr2Byte(content)), utf8);
    }

    private static byte[] parseHexStr2Byte(String hexStr) {
        // Each byte comes from two hex digits, so "0aff" becomes {10, -1}. An odd trailing digit
        // is dropped, and a non-hex pair throws NumberFormatException.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
