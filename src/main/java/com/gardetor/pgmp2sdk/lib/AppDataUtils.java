/*
 * Encrypts and decrypts app data with a fixed AES key: the JSON pair delegates to NetDataUtils
 * with its flag off, and the string pair calls AESUtils ECB Base64 directly.
 */
package com.gardetor.pgmp2sdk.lib;

import com.syvonia.core.lib.cryptology.AESUtils;

import org.json.simple.JSONObject;

public class AppDataUtils {
    public static JSONObject decryptJson(String enc) {
        return NetDataUtils.decryptJson("AES_KEY_PLACEHLD", enc, false);
    }
    public static String encryptJson(JSONObject json) {
        return NetDataUtils.encryptJson("AES_KEY_PLACEHLD", json, false);
    }

    public static String encrypt(JSONObject json) {
        String encoded = null;

        // A null or empty JSON object yields null.
        if(json != null && json.size() > 0)
        {
            encoded = AESUtils.ecbEncryptBase64("AES_KEY_PLACEHLD", json.toJSONString());
        }

        return encoded;
    }

    public static String decrypt(String enc) {
        String decoded = "";

        // Null or empty input yields "" instead of null.
        if(enc != null && !enc.isEmpty()) {
            decoded = AESUtils.ecbDecryptBase64("AES_KEY_PLACEHLD", enc);
        }

        return decoded;
    }
}
