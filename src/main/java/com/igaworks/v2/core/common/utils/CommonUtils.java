/*
 * Static helpers shared across the SDK. They check whether a network connection and an initialized
 * app key allow backend calls, and they convert maps and commerce product lists into JSONObject
 * and JSONArray payloads. They also tag attribute values with type letters, hash and encrypt
 * strings, and format times in UTC. The deep-link helper strips tracking parameters from an
 * Activity's Intent before handing the link to the application tracker. Most helpers stand alone,
 * but the backend check, deep-link handling, setEnabled and encodeTypedKeys read or write shared
 * state on the SDK singleton. Failures are mostly logged and turned into null, empty or unchanged
 * results rather than thrown.
 */
package com.igaworks.v2.core.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.AdBrixSdk;
import com.igaworks.v2.core.application.ApplicationTracker;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	/**
	 * Returns true only when the system reports an active network that is currently connected. The
	 * method is synchronized on the CommonUtils class, so concurrent callers run one at a time.
	 */
	public static synchronized boolean isNetworkConnected(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.isConnected())
				result = true;
		}

		return result;
	}

	/**
	 * Null and zero-length strings count as empty; a string of spaces does not.
	 */
	public static boolean isEmpty(String input) {
		if (input == null) {
			return true;
		} else {
			return input.length() == 0;
		}
	}

	/**
	 * Accepts only these six boxed types. Null and other Number types such as Short or BigDecimal
	 * return false, so mapToJson drops them.
	 */
	public static boolean isPrimitive(Object value) {
		return value instanceof String
				|| value instanceof Boolean
				|| value instanceof Integer
				|| value instanceof Long
				|| value instanceof Double
				|| value instanceof Float
				;
	}

	/**
	 * Copies only entries whose values pass isPrimitive; other entries, including null values, are
	 * skipped with a warning naming tagName. A null map yields an empty object, never null. If put
	 * throws, for example on a NaN or infinite Double, iteration stops and the entries copied so
	 * far are kept.
	 */
	public static JSONObject mapToJson(Context context, Map<String, Object> map, String tagName) {
		JSONObject jsonObject = new JSONObject();

		if (map != null) {
			try {
				Iterator<Map.Entry<String, Object>> entryIterator = map.entrySet().iterator();

				while(entryIterator.hasNext()) {
					Map.Entry<String, Object> item = entryIterator.next();
					String key = item.getKey();
					Object value = item.getValue();

					if(isPrimitive(value))
						jsonObject.put(key, value);
					else {
						Log.w("Adbrix_QA",
								tagName + ": convertMapToJSONObject >> Not supported type. Key: "
										+ key + " must be primitive type: Boolean, String, Number");
					}
				}

			} catch (JSONException jsonException) {
				QaLogger.log(context,
						"Adbrix_QA",
						tagName + ": Fail to convert CommerceProperties Event Model to JSONObject :" + jsonException.getMessage(),
						Log.WARN,
						true);
			}
		}

		return jsonObject;
	}

	public static JSONObject cloneJson(Context context, JSONObject json) {
		// A null source gives null; a JSONException from the copy constructor also gives null
		// after logging.
		if (json == null) {
			return null;
		}

		JSONArray keys = null;

		// If names() throws ArrayIndexOutOfBoundsException, keys stays null and the copy is built
		// with no names.
		try {
			keys = json.names();
		} catch (ArrayIndexOutOfBoundsException e) {
			QaLogger.log(context,
					"Adbrix_QA",
					"cloneJSONObject ArrayIndexOutOfBoundsException: " + e.getMessage(),
					Log.WARN,
					true);
		}

		// An empty source makes names() return null, so numKeys is 0 and the result is an empty
		// object rather than null.
		int numKeys = keys != null ? keys.length() : 0;
		String[] keyList = new String[numKeys];

		for (int i = 0; i < numKeys; i++) {
			keyList[i] = keys.optString(i);
		}

		try {
			return new JSONObject(json, keyList);
		} catch (JSONException e) {
			QaLogger.log(context,
					"Adbrix_QA",
					"cloneJSONObject JSONException: " + e.getMessage(),
					Log.WARN,
					true);
			return null;
		}
	}

	// Nested JSONObjects are compared recursively, all other values with equals()
	public static boolean isJsonEqual(JSONObject j1, JSONObject j2) {
		// The same reference, including both being null, is equal.
		if (j1 == j2) return true;

		// Exactly one null is unequal; past this point both are non-null.
		if ((j1 == null && j2 != null) || (j1 != null && j2 == null)) return false;

		try {
			// Equal lengths plus every j1 key being present in j2 means the key sets match, so
			// j2's keys need no separate pass.
			if (j1.length() != j2.length()) return false;

			Iterator<String> j1Keys = j1.keys();

			while (j1Keys.hasNext()) {
				String key = j1Keys.next();

				if (!j2.has(key)) return false;

				Object eachValue = j1.get(key);
				Object otherValue = j2.get(key);

				// Values must share a runtime class, so Integer 1 and Long 1L compare unequal even
				// though they print the same.
				if (!eachValue.getClass().equals(otherValue.getClass())) return false;

				if (eachValue.getClass() == JSONObject.class) {
					if (!isJsonEqual((JSONObject) eachValue, (JSONObject) otherValue))
						return false;
				} else if (eachValue.getClass() == JSONArray.class) {
					// Arrays are compared by their JSON text, so element order matters.
					if (!eachValue.toString().equals(otherValue.toString())) return false;
				} else {
					if (!eachValue.equals(otherValue)) return false;
				}
			}

			return true;
		} catch (JSONException e) {
			// Any JSONException from get makes the objects count as unequal.
			return false;
		}
	}

	/**
	 * Null or empty names map to a fixed default name. Every result is lowercased, so "Main" and
	 * "main" give the same instance name.
	 */
	public static String normalizeInstanceName(String instanceName) {
		String s = instanceName;
		if (isEmpty(instanceName)) {
			s = "default_instance";
		}
		return s.toLowerCase();
	}

	/**
	 * Renders epoch milliseconds as a UTC string with milliseconds and a literal Z; for example, 0
	 * gives 1970-01-01T00:00:00.000Z. A new formatter is built on each call, so no
	 * SimpleDateFormat is shared between threads.
	 */
	public static String formatUtcTimestamp(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return sdf.format(new Date(timestamp));
	}

	/**
	 * Returns a formatter fixed to UTC for the caller's pattern. SimpleDateFormat is not
	 * thread-safe, so the returned instance should not be shared across threads without locking.
	 */
	public static SimpleDateFormat createUtcDateFormat(String pattern) {
		SimpleDateFormat ret = new SimpleDateFormat(pattern, Locale.KOREA);
		ret.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return ret;
	}

	/**
	 * Strict form of checkConnectBackend, which also requires the SDK's initialized flag.
	 */
	public static boolean canConnectBackend(Context context) {
		return checkConnectBackend(context, true);
	}

	/**
	 * Returns true only when a network is connected and the SDK singleton has a non-empty app key;
	 * with permission true, the initialized flag must also be set. Each failing condition is
	 * logged and gives false. A null context throws IllegalStateException before any check runs.
	 */
	public static boolean checkConnectBackend(Context context, boolean permission) {
		if (context == null) {
			throw new IllegalStateException("ConnectBackend: Can not use null context!");
		}

		boolean isOK = false;

		if (CommonUtils.isNetworkConnected(context)) {
			if (permission) {
				if (AdBrixSdk.getInstance().initialized) {
					if (!CommonUtils.isEmpty(AdBrixSdk.getInstance().appKey)) {
						isOK = true;
					} else {
						Log.e("Adbrix_QA", "canConnectBackend :: cannot use :: SDK is not initialized");
					}
				} else {
					Log.e("Adbrix_QA", "canConnectBackend :: cannot use :: SDK is not initialized yet");
				}
			} else {
				if (!CommonUtils.isEmpty(AdBrixSdk.getInstance().appKey)) {
					isOK = true;
				} else {
					Log.e("Adbrix_QA", "canConnectBackend :: cannot use :: SDK is not initialized");
				}
			}
		} else {
			Log.e("Adbrix_QA", "canConnectBackend :: Network Connection is not online");
		}

		return isOK;
	}

	/**
	 * Maps Java null to JSONObject.NULL so that a put stores an explicit JSON null instead of
	 * removing the key; other values pass through unchanged.
	 */
	public static Object nullToJsonNull(Object obj) {
		if (obj == null) {
			obj = JSONObject.NULL;
		}
		return obj;
	}

	/**
	 * Hashes the string's default-charset bytes with MD5 and writes each byte with
	 * Integer.toHexString, which adds no zero padding. Byte 0x0A becomes "a" rather than "0a", so
	 * the result can be shorter than 32 characters and can differ from md5Hex. If MD5 is
	 * unavailable, the input is returned unchanged.
	 */
	public static String md5Unpadded(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();


			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i=0; i<messageDigest.length; i++)
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			Log.w("Adbrix_QA", "md5 error: " + e.getMessage());
		}
		return s;
	}

	/**
	 * Uses the same digest as md5Unpadded, but each byte is formatted as two hex digits and the
	 * whole string is lowercased. A successful result is therefore always 32 characters; for
	 * example, byte 0x0A gives "0a".
	 */
	public static String md5Hex(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i=0; i<messageDigest.length; i++) {
				hexString.append(String.format("%02X", 0xFF & messageDigest[i]));
			}

			return hexString.toString().toLowerCase();

		} catch (NoSuchAlgorithmException e) {
			Log.w("Adbrix_QA", "md5 error: " + e.getMessage());
		}
		return s;
	}

	/**
	 * Reads the launching Intent's data and removes the abx_tid and abx_tracker_id pairs from its
	 * data string. The shortened URI is written back into the Intent, and the application tracker
	 * is notified when either parameter is present or the link's host is built from the app key.
	 * Returns null when there is no activity, Intent or data.
	 */
	public static Uri extractDeeplinkUri(Activity activity){
		if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
			// The data is percent-decoded before parsing, so parameter values are compared as
			// plain text.
			Uri uri = Uri.parse(Uri.decode(activity.getIntent().getData().toString()));

			Log.d("Adbrix_QA", "URI : " + uri.toString());

			// Escaping '#' as %23 keeps any text after it inside the query, so parameters that
			// follow a '#' are still found by getQueryParameter instead of being read as a
			// fragment.
			if(uri.toString().indexOf('#') != -1){
				uri = Uri.parse(uri.toString().replaceAll("\\#", "%23"));
			}

			// This decoded string, without the '#' escape, is what the pairs are removed from and
			// what becomes the new Intent data.
			String originalDataString = Uri.decode(activity.getIntent().getDataString());

			Uri newUri = null;

			if (uri != null && uri.isHierarchical()){
				String removeStr = null;
				String qStr = null;

				if(uri.getQueryParameter("abx_tid") != null) {

					removeStr = "abx_tid" + "=" + uri.getQueryParameter("abx_tid");

					// Chooses which text to remove. If the pair is the whole query, "?abx_tid=x"
					// is removed. If it ends the string, for example "?a=1&abx_tid=x", then
					// "&abx_tid=x" is removed. Otherwise another pair follows it and "abx_tid=x&"
					// is removed.
					if(uri.getQuery().length() == removeStr.length())
						qStr = "?" + removeStr;
					else{
						if(originalDataString != null && originalDataString.length() - removeStr.length() == originalDataString.indexOf(removeStr)){
							qStr = "&" + removeStr;
						} else{
							qStr = removeStr + "&";
						}
					}

					removeStr = qStr;

					// Pattern.quote makes replaceFirst match the text literally, so regex
					// characters in the value need no escaping; only the first occurrence is
					// removed.
					if(! CommonUtils.isEmpty(originalDataString))
						originalDataString = originalDataString.replaceFirst(Pattern.quote(removeStr), "");

				} else {
					Log.d("Adbrix_QA", "abx_tid" + " doesn't exist");
				}

				if(uri.getQueryParameter("abx_tracker_id") != null) {
					removeStr = "abx_tracker_id" + "=" + uri.getQueryParameter("abx_tracker_id");
					// Query length here comes from the already-stripped string. With
					// "?abx_tid=a&abx_tracker_id=b", the first pass leaves "?abx_tracker_id=b",
					// the lengths match, and "?abx_tracker_id=b" is removed whole.
					if(Uri.parse(originalDataString.replaceAll("\\#", "%23")).getQuery().length() == removeStr.length())
						qStr = "?" + removeStr;
					else{
						if(originalDataString != null && originalDataString.length() - removeStr.length() == originalDataString.indexOf(removeStr)){
							qStr = "&" + removeStr;
						} else{
							qStr = removeStr + "&";
						}
					}

					removeStr = qStr;

					if(! CommonUtils.isEmpty(originalDataString)){
						originalDataString = originalDataString.replaceFirst(Pattern.quote(removeStr), "");
					}

				} else {
					Log.d("Adbrix_QA", "abx_tracker_id" + " doesn't exist");
				}

				newUri = Uri.parse(originalDataString);

				// The host test lowercases both sides and uses the SDK's static app key.
				// handleDeeplink runs before setData, so while it runs the Intent still holds the
				// unstripped data.
				if(uri.getQueryParameter("abx_tid") != null ||
						uri.getQueryParameter("abx_tracker_id") != null||
						uri.toString().toLowerCase().startsWith(
								"https://" + AdBrixSdk.appKey.toLowerCase() + ".adtouch.adbrix.io")) {
					ApplicationTracker.getInstance().handleDeeplink();
				} else {
					Log.e("Adbrix_QA","Check Adbrix Parameters :: " +
							"Cannot send Event. There is no Deeplink information!");
				}

				activity.getIntent().setData(newUri);
			}

			// The returned URI is the decoded, '#'-escaped form and still contains the tracking
			// parameters.
			return uri;
		}

		return null;
	}

	public static void setEnabled(boolean enabled){
		AdBrixSdk.getInstance().enabled = enabled;
	}

	/**
	 * attribute 를 받아서 JSONObject를 만듬.
	 */
	public static JSONObject attachCommerceItems(JSONArray orgAttrs, JSONObject attributes) {

		// Each item is passed through encodeTypedKeys with SUFFIX, and the list is stored under
		// abx:items in attributes, which is changed in place when supplied. A null or empty
		// orgAttrs returns null even when attributes was supplied. A non-object element makes
		// getJSONObject throw, which is caught, so attributes comes back without abx:items.
		if (attributes == null)
			attributes = new JSONObject();

		try {
			JSONArray jArrAttributes = new JSONArray();
			if (orgAttrs != null && orgAttrs.length() > 0) {
				int productLen = orgAttrs.length();
				for (int i = 0; i < productLen; i++) {
					if(orgAttrs.getJSONObject(i) != null) jArrAttributes.put(CommonUtils.encodeTypedKeys(orgAttrs.getJSONObject(i), KeyPosition.SUFFIX));
				}
			}

			if (jArrAttributes.length() == 0) {
				return null;
			} else {
				attributes.put("abx:items", jArrAttributes);
			}
		} catch (JSONException e) {

			e.printStackTrace();

		}

		return attributes;
	}

	/**
	 * Builds one JSONObject per non-null product, each with a fresh random abx:item_id. abx:sales
	 * is (price - discount) * quantity; for example, price 1000, discount 200 and quantity 3 give
	 * 2400.
	 */
	public static JSONArray productsToJson(List<AdBrixRm.CommerceProductModel> products) throws JSONException {

		// The limit counts list positions, so null entries among the first 10 still use up slots,
		// and the loop breaks when index 10 is reached.
		final int MaxItemNumberToSendData = 10;

		Log.d("Adbrix_QA", "products size ::" + (products == null ? 0 : products.size()));
		JSONArray productsArray = new JSONArray();
		if (products != null) {
			int productLen = products.size();
			for (int i = 0; i < productLen; i++) {
				if(i == MaxItemNumberToSendData){
					Log.d("Adbrix_QA", "The number of products"
							+ " can not exceed the limited number. number : " + products.size());
					break;
				}else{
					AdBrixRm.CommerceProductModel productModel = products.get(i);
					if (productModel != null) {
						JSONObject product = null;

						if (productModel.getAttrs() == null) {
							product = new JSONObject();
						} else {
							product = productModel.getAttrs();
						}

						product.put("abx:item_id", UUID.randomUUID().toString());
						product.put("abx:product_id", productModel.getProductID());
						product.put("abx:product_name", productModel.getProductName());
						product.put("abx:price", productModel.getPrice());
						product.put("abx:quantity", productModel.getQuantity());
						product.put("abx:discount", productModel.getDiscount());
						product.put("abx:sales", (productModel.getPrice() - productModel.getDiscount()) * productModel.getQuantity());
						if (productModel.getCurrency() != null)
							product.put("abx:currency", productModel.getCurrency().toString());

						if (productModel.getCategory() != null) {
							List<String> productCategories = productModel.getCategory().categoriesLinkedList;
							// Categories become abx:category1, abx:category2 and so on in list
							// order. A null category is stored as JSON null, and a failing put is
							// ignored while the index still advances.
							int categoriesIdx = 1;
							for (String item : productCategories) {
								try {
									product.put("abx:category" + categoriesIdx, CommonUtils.nullToJsonNull(item));
								} catch (Exception e) {

								}
								categoriesIdx++;
							}
						}

						productsArray.put(product);
					}

				}
			}

		}

		return productsArray;
	}

	/**
	 * Formats the current time in UTC with the default locale, unlike formatUtcTimestamp, which
	 * fixes the locale.
	 */
	public static String formatUtcNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		return sdf.format(new Date());
	}

	/**
	 * Same as formatUtcNow but uses the device's default time zone.
	 */
	public static String formatLocalNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(new Date());
	}

	/**
	 * Applies every ReplacementTable entry in turn, each pass working on the previous output, so
	 * the order follows the map's key iteration. Null or empty input, or an empty table, gives an
	 * empty string rather than the input.
	 */
	public static String applyReplacements(String identifier) {
		String result = "";
		if (!isEmpty(identifier)) {
			Set<String> keys = ReplacementTable.replacements.keySet();
			if (keys != null) {
				Iterator<String> it= keys.iterator();

				while (it.hasNext()) {
					String key = it.next();
					result = identifier = identifier.replace(key, String.valueOf(ReplacementTable.replacements.get(key)));
				}
			}
		}

		return result;
	}

	/**
	 * Accepts only non-empty keys made of lowercase ASCII letters, digits and underscores:
	 * "user_id2" passes, while "UserId" and "user-id" fail. Every check is logged, at info level
	 * on success and warning level on failure.
	 */
	public static boolean isValidKey(String key) {
		boolean isOK = false;
		String ALPHA_NUMERIC_PATTERN = "^[a-z0-9_]*$";

		if (!CommonUtils.isEmpty(key)) {
			isOK = Pattern.matches(ALPHA_NUMERIC_PATTERN, key);
		}

		if (isOK) Log.i("Adbrix_QA", String.format("Validation REGEX CHECK :: '%s' SUCC", key));
		else
			Log.w("Adbrix_QA", String.format("Validation REGEX CHECK :: '%s' Invalid key >> Key can use %s, so remove this key", key, "[a-z0-9_]"));

		return isOK;
	}

	/**
	 * Returns the value under parseKey as text through String.valueOf, so numbers and nested
	 * objects come back in JSON text form. An empty key, a missing key, a JSON null or unparsable
	 * input gives null.
	 */
	public static String getJsonValue(String jsonString, String parseKey) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			if (CommonUtils.isEmpty(parseKey) || jsonObject.isNull(parseKey)) {
				return null;
			}

			return String.valueOf(jsonObject.get(parseKey));

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Logs the message in 4000-character pieces, in order; for example, 9000 characters give
	 * pieces of 4000, 4000 and 1000. Recursion depth grows with message length.
	 */
	public static void logLongMessage(String tag, String message)
	{
		if(message.length() > 4000)
		{
			Log.d(tag, message.substring(0, 4000));
			logLongMessage(tag, message.substring(4000));
		}
		else
			Log.d(tag, message);
	}

	/**
	 * Same as md5Hex without the final lowercasing: 32 uppercase hex characters, or the input
	 * unchanged if MD5 is unavailable.
	 */
	public static String md5HexUpper(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i=0; i<messageDigest.length; i++)
				hexString.append(String.format("%02X", 0xFF & messageDigest[i]));
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			Log.w("Adbrix_QA", "md5 error: " + e.getMessage());
		}
		return s;
	}

	/**
	 * Uses AES/CBC/PKCS5 with the key's bytes as the AES key and its first 16 characters as the
	 * IV. The key needs at least 16 characters, a 16-byte IV, and a byte length of 16, 24 or 32,
	 * or substring or init throws. Output is lowercase hex in multiples of 32 characters; a 5-byte
	 * text gives one block of 32 characters.
	 */
	public static String encryptAes(String txt, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		IvParameterSpec iv = new IvParameterSpec(key.substring(0, 16).getBytes());

		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		byte[] encrypted = cipher.doFinal(txt.getBytes());

		if (encrypted != null && encrypted.length != 0) {
			StringBuffer encSb = new StringBuffer(encrypted.length * 2);
			for (int i = 0; i < encrypted.length; i++) {
				// Prefixing "0" and keeping the last two characters pads single-digit bytes, so
				// 0x0A gives "0a".
				String hex = "0" + Integer.toHexString(encrypted[i] & 0xFF);
				encSb.append(hex.substring(hex.length() - 2));
			}

			return encSb.toString();
		} else {
			return null;
		}
	}

	/**
	 * Decides whether the type letter goes before the value ("l_3") or after it ("3_l").
	 */
	public enum KeyPosition{PREFIX, SUFFIX}
	/**
	 * When typed value encoding is off, the same object is returned unchanged. Otherwise a new
	 * object maps each key to the value's text joined with a type letter: s for strings and other
	 * types, b for Boolean, l for Integer and Long, d for Double and Float. With SUFFIX, {"qty":
	 * 3} becomes "3_l". Null values stay JSON null, a null obj gives an empty object, and a
	 * JSONException keeps the keys done so far.
	 */
	public static JSONObject encodeTypedKeys(JSONObject obj, KeyPosition position) {
		if(!AdBrixSdk.typedValueEncoding)
			return obj;

		JSONObject returnObj = new JSONObject();

		if (obj != null) {
			try {

				Iterator<String> it = obj.keys();

				while (it.hasNext()) {
					String key = it.next();
					Object value = obj.get(key);
					if (value == null || value == JSONObject.NULL) {
						returnObj.put(key, JSONObject.NULL);
						continue;
					}

					StringBuilder typePrefix = new StringBuilder();

					if (value instanceof String) {
						typePrefix.append("s");
					} else if (value instanceof Boolean) {
						typePrefix.append("b");
					} else if (value instanceof Integer) {
						typePrefix.append("l");
					} else if (value instanceof Long) {
						typePrefix.append("l");
					} else if (value instanceof Double) {
						typePrefix.append("d");
					} else if (value instanceof Float) {
						typePrefix.append("d");
					} else {
						typePrefix.append("s");
					}

					if (KeyPosition.PREFIX == position) {
						typePrefix.append("_");
						typePrefix.append(String.valueOf(obj.get(key)));
					} else {
						typePrefix.insert(0, "_");
						typePrefix.insert(0, String.valueOf(obj.get(key)));
					}

					returnObj.put(key, typePrefix.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return returnObj;
	}

}
