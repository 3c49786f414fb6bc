/*
 * Converts between JSON objects and text by passing a key and text to the AESUtils Base64
 * routines, with an optional URL-encoding step. encryptJson serializes, URL-encodes if asked, then
 * calls ecbEncryptBase64; decryptJson calls ecbDecryptBase64, URL-decodes if asked, trims and
 * parses, so a pair of calls must use the same key and flag.
 */
package com.gardetor.pgmp2sdk.lib;

import com.syvonia.core.lib.SimpleJSONUtils;
import com.syvonia.core.lib.Utils;
import com.syvonia.core.lib.cryptology.AESUtils;

import org.json.simple.JSONObject;

/**************************************************************

    Net Data Utils Class

 **************************************************************/
 public class NetDataUtils {

    /******************** Open Local Method Start ****************************************************/
    public static JSONObject decryptJson (String encodingKey, String cookedText) {

        // Defaults isUrlEncode to true, matching the default of encryptJson.
        return decryptJson(encodingKey, cookedText, true);
    }

    public static JSONObject decryptJson (String encodingKey, String cookedText, boolean isUrlEncode) {
        JSONObject objJson = null;

        try {
            String plainText = AESUtils.ecbDecryptBase64(encodingKey, cookedText);

            // Undone here after decryption, reversing the encode step that encryptJson applies
            // before encryption.
            if (isUrlEncode) {
                plainText = Utils.urlDecode(plainText);
            }

            // Delete All Spaces at Start & End of "plainText"
            if (plainText != null && !plainText.isEmpty()) {
                // Surrounding whitespace is removed before parsing; empty text skips parsing and
                // leaves the result null.
                plainText = plainText.trim();

                try {
                    // parsing "plainText"
                    objJson = SimpleJSONUtils.parsingJSON(plainText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null for any failure in decryption, decoding or parsing, and for an empty plaintext.
        return objJson;
    }

    public static String encryptJson (String encodingKey, JSONObject objJson) {
        return encryptJson(encodingKey, objJson, true);
    }

    public static String encryptJson (String encodingKey, JSONObject objJson, boolean isUrlEncode) {
        String cookedText = "";

        // A null or empty object returns "" without calling the encryption, so {} and null encrypt
        // the same.
        if (objJson != null && objJson.size() > 0) {
            try {
                String plainText = objJson.toJSONString();

                // Encoding comes before encryption; the empty-check skips encoding but still
                // encrypts the text.
                if (isUrlEncode && plainText != null && !plainText.isEmpty()) {
                    plainText = Utils.urlEncode(plainText);
                }
                cookedText = AESUtils.ecbEncryptBase64(encodingKey, plainText);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cookedText;
    }
    /******************** Close Local Method End   ****************************************************/

}
