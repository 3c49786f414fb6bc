/*
 * Exercises CommonUtils, the static helpers for JSON conversion, commerce item lists, deep link
 * cleanup, backend reachability, hashing, AES encryption, time formatting and key validation.
 * Several helpers read global state: AdBrixSdk's typedValueEncoding, appKey and initialized, the
 * ApplicationTracker singleton and ReplacementTable. Tests set those directly and tearDown puts
 * them back, so each test starts from the same globals.
 */
package com.igaworks.v2.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.igaworks.v2.core.AdBrixRm.CommerceCategoriesModel;
import com.igaworks.v2.core.AdBrixRm.CommerceProductModel;
import com.igaworks.v2.core.AdBrixSdk;
import com.igaworks.v2.core.application.ApplicationTracker;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * Statics outlive a test, and a typedValueEncoding left on would change the JSON output of
     * later tests.
     */
    @After
    public void tearDown() {
        AdBrixSdk.typedValueEncoding = false;
        AdBrixSdk.appKey = null;
        AdBrixSdk.getInstance().initialized = false;
        ReplacementTable.replacements.clear();
    }

    @Test
    public void jsonHelpersKeepPrimitivesCompareNestedObjectsAndEncodeTypes() throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("a", 1);
        map.put("b", "x");
        map.put("c", new ArrayList<String>());
        // mapToJson keeps primitive and string values only, so the list under c is dropped.
        JSONObject json = CommonUtils.mapToJson(null, map, "t");
        assertEquals("{\"a\":1,\"b\":\"x\"}", json.toString());

        json.put("n", new JSONObject().put("k", "v"));
        // cloneJson returns a distinct object that isJsonEqual still matches, nested n included. A
        // changed nested value, or a null, makes isJsonEqual false.
        JSONObject clone = CommonUtils.cloneJson(null, json);
        assertTrue(clone != json && CommonUtils.isJsonEqual(json, clone));
        assertNull(CommonUtils.cloneJson(null, null));
        assertFalse(CommonUtils.isJsonEqual(json, new JSONObject(json.toString()).put("n", new JSONObject().put("k", "w"))));
        assertFalse(CommonUtils.isJsonEqual(json, null));

        // getJsonValue returns the value as a string, and null both for a missing key and for text
        // that does not parse.
        assertEquals("1", CommonUtils.getJsonValue("{\"a\":1}", "a"));
        assertNull(CommonUtils.getJsonValue("{\"a\":1}", "b"));
        assertNull(CommonUtils.getJsonValue("not json", "a"));

        JSONObject typed = new JSONObject().put("s", "red").put("l", 2).put("d", 1.5).put("b", true).put("z", JSONObject.NULL);
        // With typedValueEncoding off the same object comes back untouched.
        assertSame(typed, CommonUtils.encodeTypedKeys(typed, CommonUtils.KeyPosition.PREFIX));
        AdBrixSdk.typedValueEncoding = true;
        // Once on, each value becomes a string tagged with a type letter, s, l, d or b. The letter
        // goes before it with PREFIX and after it with SUFFIX, and JSON null stays null, so 2
        // becomes l_2.
        assertEquals("{\"s\":\"s_red\",\"l\":\"l_2\",\"d\":\"d_1.5\",\"b\":\"b_true\",\"z\":null}",
                CommonUtils.encodeTypedKeys(typed, CommonUtils.KeyPosition.PREFIX).toString());
        assertEquals("red_s", CommonUtils.encodeTypedKeys(typed, CommonUtils.KeyPosition.SUFFIX).getString("s"));
    }

    @Test
    public void commerceHelpersListAtMostTenProductsAsTypedItems() throws Exception {
        List<CommerceProductModel> products = new ArrayList<CommerceProductModel>();
        // Eleven products are built so the cut to ten is visible.
        for (int i = 0; i < 11; i++) {
            products.add(new CommerceProductModel("p" + i, "name", 1000, 2, 100, "KRW",
                    new CommerceCategoriesModel("a", "b"), new JSONObject().put("color", "red")));
        }
        JSONArray items = CommonUtils.productsToJson(products);
        assertEquals(10, items.length());
        JSONObject first = items.getJSONObject(0);
        assertEquals("p0", first.get("abx:product_id"));
        // 1800.0 is not any constructor argument, so abx:sales is computed from the numeric
        // arguments rather than copied.
        assertEquals(1800.0, first.getDouble("abx:sales"), 0);
        assertEquals("KRW", first.get("abx:currency"));
        assertEquals("b", first.get("abx:category2"));
        // Custom attributes such as color are merged into the item beside the abx: fields.
        assertEquals("red", first.get("color"));
        // abx:item_id is not a constructor argument, so only its length, 36, is checked.
        assertEquals(36, first.getString("abx:item_id").length());

        AdBrixSdk.typedValueEncoding = true;
        // attachCommerceItems puts the list under abx:items in the given attributes, keeping the
        // rest. With typed encoding on, items use the suffix form (p9 becomes p9_s, quantity 2
        // becomes 2_l). An empty list with null attributes gives null.
        JSONObject attributes = CommonUtils.attachCommerceItems(items, new JSONObject().put("order", "o1"));
        assertEquals("o1", attributes.get("order"));
        JSONObject item = attributes.getJSONArray("abx:items").getJSONObject(9);
        assertEquals("p9_s", item.get("abx:product_id"));
        assertEquals("2_l", item.get("abx:quantity"));
        assertNull(CommonUtils.attachCommerceItems(new JSONArray(), null));
    }

    @Test
    public void extractDeeplinkUriStripsTheTrackingParametersAndTellsTheTracker() {
        AdBrixSdk.appKey = "AppKey";
        ApplicationTracker tracker = ApplicationTracker.getInstance();
        // Read first because the ApplicationTracker singleton keeps counts from other tests.
        int told = tracker.deeplinkCount;
        Activity tid = deeplinkActivity("myapp://home?abx_tid=T1#promo");
        // The abx_tid value runs to the end of the link, fragment included. The intent data is
        // rewritten without the parameter and the fragment.
        assertEquals("T1#promo", CommonUtils.extractDeeplinkUri(tid).getQueryParameter("abx_tid"));
        assertEquals("myapp://home", tid.getIntent().getDataString());
        Activity tracked = deeplinkActivity("myapp://home?a=1&abx_tracker_id=K9&b=2");
        CommonUtils.extractDeeplinkUri(tracked);
        // Only abx_tracker_id is removed; the other parameters keep their order.
        assertEquals("myapp://home?a=1&b=2", tracked.getIntent().getDataString());
        Activity both = deeplinkActivity("myapp://home?abx_tid=T8&abx_tracker_id=TR5");
        CommonUtils.extractDeeplinkUri(both);
        assertEquals("myapp://home", both.getIntent().getDataString());
        // Each of the three links with a tracking parameter told the tracker once.
        assertEquals(told + 3, tracker.deeplinkCount);

        Activity plain = deeplinkActivity("myapp://home?a=1");
        CommonUtils.extractDeeplinkUri(plain);
        assertEquals("myapp://home?a=1", plain.getIntent().getDataString());
        // A link with neither parameter leaves both data and count unchanged, and an activity with
        // no data gives null.
        assertEquals(told + 3, tracker.deeplinkCount);
        assertNull(CommonUtils.extractDeeplinkUri(Robolectric.buildActivity(Activity.class).get()));
    }

    private static Activity deeplinkActivity(String uri) {
        return Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).get();
    }

    @Test
    public void backendIsReachableOnlyOnlineWithAnAppKeyAndWhenAskedInitialized() {
        Context context = RuntimeEnvironment.getApplication();
        // A null context fails with IllegalStateException before any other check.
        assertThrows(IllegalStateException.class, () -> CommonUtils.checkConnectBackend(null, false));
        AdBrixSdk.appKey = "AppKey";
        // With a key but before initialization canConnectBackend is false, while
        // checkConnectBackend with false as its second argument passes.
        assertFalse(CommonUtils.canConnectBackend(context));
        assertTrue(CommonUtils.checkConnectBackend(context, false));
        AdBrixSdk.getInstance().initialized = true;
        assertTrue(CommonUtils.canConnectBackend(context));
        // An empty appKey counts the same as none.
        AdBrixSdk.appKey = "";
        assertFalse(CommonUtils.canConnectBackend(context));
        AdBrixSdk.appKey = "AppKey";
        // Removing the active network makes the check fail even with a key and initialization.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(CommonUtils.canConnectBackend(context));
    }

    @Test
    public void hashesEncryptionTimesAndKeys() throws Exception {
        // For a the MD5 digest starts with a 0 digit, which md5Unpadded drops because it prints
        // the value without zero padding.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CommonUtils.md5Hex("a"));
        assertEquals("0CC175B9C0F1B6A831C399E269772661", CommonUtils.md5HexUpper("a"));
        assertEquals("cc175b9c0f1b6a831c399e269772661", CommonUtils.md5Unpadded("a"));

        String key = "0123456789abcdef0123456789abcdef";
        // encryptAes returns hex of AES/CBC/PKCS5 ciphertext, with the key's bytes as the AES key
        // and its first 16 characters as the IV, as the decryption here reproduces.
        String hex = CommonUtils.encryptAes("{\"a\":1}", key);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.substring(0, 16).getBytes()));
        assertEquals("{\"a\":1}", new String(cipher.doFinal(HexFormat.of().parseHex(hex))));
        // A 19-byte key is no valid AES key length, so the cipher's InvalidKeyException reaches
        // the caller.
        assertThrows(InvalidKeyException.class, () -> CommonUtils.encryptAes("x", "0123456789abcdefghi"));

        // Timestamps format in UTC with milliseconds and a Z suffix.
        assertEquals("1970-01-01T00:00:00.000Z", CommonUtils.formatUtcTimestamp(0L));
        assertEquals("00", CommonUtils.createUtcDateFormat("HH").format(new Date(0L)));
        TimeZone zone = TimeZone.getDefault();
        try {
            // With Seoul as default zone, formatUtcNow ignores it while formatLocalNow follows it
            // with +0900; finally restores the zone for other tests.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
            assertEquals("+0000", CommonUtils.formatUtcNow("Z"));
            assertEquals("+0900", CommonUtils.formatLocalNow("Z"));
        } finally {
            TimeZone.setDefault(zone);
        }

        // Lowercase letters, digits and underscores pass, while capitals, hyphens or an empty
        // string fail.
        assertTrue(CommonUtils.isValidKey("item_id1"));
        assertFalse(CommonUtils.isValidKey("Item-id"));
        assertFalse(CommonUtils.isValidKey(""));
        // Instance names are lowercased, and null becomes default_instance.
        assertEquals("default_instance", CommonUtils.normalizeInstanceName(null));
        assertEquals("main", CommonUtils.normalizeInstanceName("Main"));
        ReplacementTable.replacements.put(":", "_");
        ReplacementTable.replacements.put("-", "_");
        // applyReplacements applies each pair in ReplacementTable, here turning both the colon and
        // the hyphen into underscores.
        assertEquals("abx_item_id", CommonUtils.applyReplacements("abx:item-id"));
    }
}
