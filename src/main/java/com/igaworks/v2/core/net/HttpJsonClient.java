/*
 * Sends one JSON request per execute call over HttpURLConnection and wraps the status and body in
 * an HttpResults.Response. Each call opens a new connection and sets timeouts, TLS settings and
 * headers. It adds two auth headers built from the body and the SDK singleton's secret key, writes
 * the body (AES-encrypted when encrypt is set) for POST, and reads the body only on HTTP 200.
 * buildAuthTime must run before buildAuthSign, because it stores the rotated signing key in a
 * shared static that the sign step reads. Exceptions are logged and turned into a response rather
 * than thrown.
 */
package com.igaworks.v2.core.net;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.igaworks.v2.core.AdBrixSdk;
import com.igaworks.v2.core.common.utils.CommonUtils;
import com.igaworks.v2.core.common.utils.QaLogger;
import com.igaworks.v2.core.common.util.StringCodec;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {

	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;

	/**
	 * execute sends any value other than METHOD_GET as a POST request, but adds the POST headers
	 * and writes the body only for exactly METHOD_POST.
	 */
	private int method = METHOD_GET;

	private String tag = "AbxUrlConnection";
	private String url="";
	private JSONObject requestBody;
	/**
	 * When true, POST bodies are AES-encrypted with the combined secret key and labelled
	 * multipart/encrypted instead of application/json.
	 */
	private boolean encrypt;

	private Context context;
	/**
	 * Used in milliseconds for both the connect and the read timeout; zero means HttpURLConnection
	 * waits without limit.
	 */
	private int timeout;
	
	/**
	 * Set at the start of execute; the finally block disconnects it and resets it to null.
	 */
	private HttpURLConnection connection=null;
	private SSLSocketFactory sslSocketFactory = null;
	private HostnameVerifier hostnameVerifier = null;
	
	
	public HttpJsonClient() {
		super();

	}

	/**
	 * Encryption is on exactly when CommonUtils.isEmpty reports the SDK secret key as non-empty.
	 */
	public HttpJsonClient(Context context, int method, String url, JSONObject requestBody, int timeout) {
		super();
		this.url = url;
		this.method = method;
		this.requestBody = requestBody;
		this.context = context;
		this.timeout = timeout;

		if (CommonUtils.isEmpty(AdBrixSdk.secretKey)) {
			encrypt = false;
		} else {
			encrypt = true;
		}
	}

	public HttpJsonClient(Context context, int method, String url, JSONObject requestBody, int timeout, boolean encrypt) {
		super();
		this.url = url;
		this.method = method;
		this.requestBody = requestBody;
		this.context = context;
		this.timeout = timeout;

		this.encrypt = encrypt;
	}



	public JSONObject getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(JSONObject requestBody) {
		this.requestBody = requestBody;
	}

	/**
	 * Does blocking network I/O. It returns the status with the joined response lines on 200, or
	 * the status with an empty body otherwise. If anything throws before a status is read, it
	 * returns -1 with an empty body. requestBody must be non-null, since the auth headers read it
	 * even for GET.
	 */
	public HttpResults.Response execute(){

		int responseCode = -1;
		String response = "";
		InputStream inputStream = null;
		BufferedWriter bufferedWriter = null;
		OutputStream outputStream = null;
		BufferedReader  bufferedReader = null;

		try{
			connection = (HttpURLConnection) new URL(this.url).openConnection();

			if( method == METHOD_GET){
				connection.setRequestMethod("GET");
			}else{
				connection.setRequestMethod("POST");
			}
			
			
			if(AdBrixSdk.getInstance().useQaServer){
				QaLogger.log(context, "Adbrix_QA",
						"QA서버로 전송합니다. url : " + url, Log.VERBOSE, true);
			}

			if(AdBrixSdk.getInstance().prettyJsonLog){
				QaLogger.logJson("Adbrix_QA",this.requestBody,"HTTP POST > Param");
			}else{
				QaLogger.log(context,"Adbrix_QA",tag+": HTTP POST > Param: : "+ requestBody, Log.VERBOSE, true);
			}
			
			connection.setReadTimeout(timeout);
			connection.setConnectTimeout(timeout);

			// Only URLs starting with https get the HTTPS cast; below Android 5.0 the security
			// provider is refreshed first.
			if(url.startsWith("https")) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					initSecurityProvider(context);
				}
				((HttpsURLConnection) connection).setHostnameVerifier(getHostnameVerifier());
				((HttpsURLConnection) connection).setSSLSocketFactory(getSslSocketFactory());
			}

			if( METHOD_POST == method){
				String userAgent = String.format("IGAWorks/%s (Android %s; U; %s Build/%s)",
						"1.1.0.1", AdBrixSdk.getInstance().deviceInfo.getOsVersion(),
						AdBrixSdk.getInstance().deviceInfo.getModel(), Build.ID);
				connection.setRequestProperty("User-Agent", userAgent);

				if (encrypt == true) {
					connection.setRequestProperty("Content-Type", "multipart/encrypted; charset=utf-8");
				} else {
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				}
			}


			// Redirects are not followed, so a 3xx status comes back as the response code with an
			// empty body.
			connection.setInstanceFollowRedirects(false);
			configureKeepAlive();

			QaLogger.log(context, "Adbrix_QA", "DSK will be applied", Log.VERBOSE, true);

			//set authentication headers
			connection.setRequestProperty("abx-auth-time", buildAuthTime(requestBody));
			// Must follow the auth-time header, which stores the rotated key in the SDK
			// singleton's authSignKey that buildAuthSign encrypts with.
			connection.setRequestProperty("abx-auth-cs", buildAuthSign(requestBody));

			// For GET, requestBody still feeds the auth headers but is never sent.
			if(METHOD_POST == method){
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestProperty("Accept-Charset", "UTF-8");

				outputStream = connection.getOutputStream();

				bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
				if(encrypt == true) {
					bufferedWriter.write(CommonUtils.encryptAes(requestBody.toString(), appendKey(AdBrixSdk.secretKey)));
				} else {
					bufferedWriter.write(requestBody.toString());
				}

				bufferedWriter.flush();
				// Closing the writer also closes the output stream, so the whole body is sent
				// before getResponseCode.
				bufferedWriter.close();

			}

			responseCode = connection.getResponseCode();

			// Any other code, including other 2xx values, yields an empty body.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				QaLogger.log(context,"Adbrix_QA",tag+": HTTP POST >> responseCode: "+responseCode, Log.VERBOSE, true);
				QaLogger.log(context,"Adbrix_QA",tag+": HTTP RESULT : SUCCESS",Log.VERBOSE, false);


				inputStream = connection.getInputStream();
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				String line = null;
				// readLine drops line terminators, so a multi-line body is joined without
				// newlines.
				while ((line = bufferedReader.readLine()) != null) {
					response += line;
				}
			} else {
				QaLogger.log(context,"Adbrix_QA",tag+": HTTP POST >> responseCode: "+responseCode, Log.WARN, false);
				response = "";
			}
			
			return new HttpResults.Response(responseCode, response);
			
		} catch (Exception e) {
			// Timeouts, TLS and auth failures all land here. responseCode stays -1 unless the
			// failure happened while reading a 200 body, in which case the partial body is
			// returned with code 200.
			QaLogger.log(context,"Adbrix_QA","Exception : "+e.getMessage(), Log.WARN, false);
		} finally {


			if(bufferedReader !=null) {
				try{
					bufferedReader.close();
				}catch (IOException e) {
				}
			}

			if(connection != null) {
				if(outputStream != null){
					try{
						outputStream.close();
					}catch (Exception e) {
					}
				}
				if(inputStream != null){
					try{
						inputStream.close();
					}catch (Exception e) {
					}
				}

				// A non-200 response leaves its body in the error stream, which is closed before
				// disconnect.
				try{
					InputStream is = connection.getErrorStream();
					if (is !=null) is.close();
				}catch (Exception e) {}

				connection.disconnect();
				connection = null;
			}
		}

		// Reached only after the catch above.
		return new HttpResults.Response(responseCode, response);
	}
	private void configureKeepAlive() {
		// Build.VERSION.SDK is the API level as a string. Below API 8 the system property turns
		// keep-alive off for every HttpURLConnection in the process.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
	/**
	 * Built once per instance; each check simply delegates to the default HTTPS hostname verifier.
	 */
	private HostnameVerifier getHostnameVerifier() {
		if (hostnameVerifier == null) {
			hostnameVerifier = new HostnameVerifier() {

				@Override
				public boolean verify(String hostname, SSLSession session) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
				}
			};
		}

		return hostnameVerifier;
	}

	private SSLSocketFactory getSslSocketFactory() {
		if (sslSocketFactory == null) {
			// default trust managers validate the server certificate chain
			SSLContext sc;
			try {
				sc = SSLContext.getInstance("TLS");
				// Null key and trust managers make init use the platform defaults. On failure the
				// field stays null, setSSLSocketFactory then throws IllegalArgumentException, and
				// execute's catch handles it.
				sc.init(null, null, new SecureRandom());
				sslSocketFactory = sc.getSocketFactory();
			} catch (GeneralSecurityException e) {
				Log.e("Adbrix_QA", "JsonHttpsUrlConnection > SSL Error: " + e.getMessage());
			} 
		}

		return sslSocketFactory;
	}


	/**
	 * Returns key followed by the StringCodec-decoded fixed char array. The result is the key for
	 * body encryption, for the auth-sign input and for the rotation in buildAuthTime.
	 */
	private String appendKey(String key) {

		char[] persistKey = {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};

		String property = String.valueOf(persistKey);
		property = StringCodec.decode(property);

		key += property;

		return key;
	}

	/**
	 * Returns common.request_datetime from params, reformatted, as the auth-time header. It falls
	 * back to the current time when that field is missing, not a string or unparseable. Its side
	 * effect sets authSignKey.
	 */
	private String buildAuthTime(JSONObject params) {
		SimpleDateFormat sdf = CommonUtils.createUtcDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		SimpleDateFormat hourFormat = CommonUtils.createUtcDateFormat("HH");
		Date reqDate = null;

		try {
			if (params.has("common")) {
				// A non-object common value throws ClassCastException, which neither catch here
				// handles, so execute's catch does.
				JSONObject commonJson = (JSONObject) params.get("common");
				if (commonJson != null && commonJson.has("request_datetime")) {
					Object datetime = commonJson.get("request_datetime");
					if (datetime instanceof String) {
						String reqDateStr = (String) datetime;
						reqDate = sdf.parse(reqDateStr);
					} else {
						reqDate = null;
					}
				}
			}

			if (reqDate == null) {
				reqDate = new Date();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			reqDate = new Date();
		} catch (ParseException e) {
			e.printStackTrace();
			reqDate = new Date();
		} finally {
			if (reqDate == null) {
				reqDate = new Date();
			}
		}

		String reqDateStr = sdf.format(reqDate);
		// Hour of the same instant, read through the hour-only pattern, from 0 to 23.
		int reqDateHour = Integer.parseInt(hourFormat.format(reqDate));

		/**
		 * y = (a * x + b) % c
		 * x = reqDateHour
		 */
		int n = ((reqDateHour * 179) + 117536) % 32;

		String key = appendKey(AdBrixSdk.secretKey);

		// n is (hour*179 + 117536) % 32, so it is 0 to 31. Hour 0 gives 0, hour 1 gives 19, and
		// hour 10 gives 30 (119326 minus 32*3728 = 119296). The combined key needs at least n
		// characters or substring throws.
		String firstPart = key.substring(0, n);
		String lastPart = key.substring(n, key.length());

		// Rotates the key left by n: with n = 19, a 32-character key becomes characters 19-31
		// followed by 0-18.
		AdBrixSdk.authSignKey = lastPart + firstPart;

		return reqDateStr;
	}

	/**
	 * Encrypts params with the combined key, takes the MD5 hex of that ciphertext, then encrypts
	 * the hash with authSignKey. Any exception yields an empty header value.
	 */
	private String buildAuthSign(JSONObject params) {
		String authSign = "";
		try {
			String encryptedParams = CommonUtils.encryptAes(params.toString(), appendKey(AdBrixSdk.secretKey));
			String newHash = CommonUtils.md5Hex(encryptedParams);
			authSign = CommonUtils.encryptAes(newHash, AdBrixSdk.authSignKey);
		} catch(Exception e) { 
			e.printStackTrace();
		}

		return authSign;
	}

	/**
	 * A missing TLSv1.2 algorithm or failed Play services provider install is only printed; the
	 * request goes ahead either way.
	 */
	public static void initSecurityProvider(Context context) {
		try {
			SSLContext.getInstance("TLSv1.2");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		try {
			ProviderInstaller.installIfNeeded(context.getApplicationContext());
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		}
	}
}
