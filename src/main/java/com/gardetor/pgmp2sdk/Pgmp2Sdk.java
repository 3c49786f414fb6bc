/*
 * Singleton bridge between a game's host activity and a remote API server, covering setup, social
 * logins, guest-to-social upgrades, purchases, logout, themed resources, Naver Cafe Glink
 * integration and saved preferences. initGame must run first: it stores the activity and
 * listeners, decodes the app info, loads saved push and agreement values, calls init_game.jsp
 * once, then applies the returned game options (timeout, company name, colors). The other API
 * methods check isClientApiExecute, encrypt an appdata and a netdata payload, run an async task
 * and block for its result, decode it through apiResponseToJSONObject, and pass any api_result
 * other than 1 to apiErrorResult, which can clear the user or reload the init data. The shared
 * state is appInfoVO (device and app identity), initGameVO (server options and netkey), loginVO
 * (current session) and responseMap (last decoded reply). SharedPreferences entries are keyed by
 * the app number, so they only resolve after initGame has built appInfoVO.
 */
package com.gardetor.pgmp2sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syvonia.core.lib.DataMap;
import com.syvonia.core.lib.DateUtils;
import com.syvonia.core.lib.HttpURLObj;
import com.syvonia.core.lib.SimpleJSONUtils;
import com.syvonia.core.lib.Utils;
import com.syvonia.core.lib.cryptology.Base64Utils;
import com.naver.glink.android.sdk.Glink;
import com.gardetor.ProjectConfig;
import com.gardetor.pgmp2sdk.Activity.WebSiteActivity;
import com.gardetor.pgmp2sdk.AsyncTask.ClientApiAsyncTask;
import com.gardetor.pgmp2sdk.AsyncTask.RootApiAsyncTask;
import com.gardetor.pgmp2sdk.AsyncTask.ServerApiAsyncTask;
import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Interface.Pgmp2NaverCafeSDKCallBackListener;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.gardetor.pgmp2sdk.lib.SharedPreferencesUtils;
import com.gardetor.pgmp2sdk.model.AppInfoVO;
import com.gardetor.pgmp2sdk.model.InitGameVO;
import com.gardetor.pgmp2sdk.model.LoginVO;
import com.gardetor.pgmp2sdk.model.SaveLoginVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Pgmp2Sdk {

	/**
	 * Host activity assigned by initGame; the overloads with no activity argument (logout, Naver
	 * Cafe, clipboard, web site screens) use it, and it stays null until initGame runs.
	 */
	private Activity curAct = null; //<--- 유니티에서 반드시 해당 activity받을것
	/**
	 * Set to the same object as curAct in initGame; used for resource lookups, SharedPreferences
	 * access, toasts and the web site intent.
	 */
	private Context curCtx = null; //<--- 유니티에서 반드시 해당 activity받을것

	/**
	 * Receives the login result from setLoginComplete and the logout result from logoutListener;
	 * those calls pass the result code as a string ("1" on success).
	 */
	private Pgmp2EventListener curListener = null; // 유니티에서 pgmp2sdk사용하는 메세지리스너 레퍼런스를 얻어 오기 위함.
	/**
	 * Forwards the Glink join, article, comment and vote events, each carrying the current user's
	 * guid, idsort, guest flag and email.
	 */
	private Pgmp2NaverCafeSDKCallBackListener curNaverCafeSDKCallBackListener = null;

	private PublicKey payserver_publickey = null; // Pay Server의 Public Key
	/**
	 * Measured only on the first initGame call (while still 0); resizeDisplay then swaps width and
	 * height so they match the game's orientation.
	 */
	private int displayWidth = 0; //Display Width
	private int displayHeight = 0; //Display Height
	/**
	 * Read from the app's own manifest through AppUtils during initGame.
	 */
	private int targetSdkVersion = 0;//sdk version갖고오기
	/**
	 * Both meta-data values come from the app manifest in initGame; a non-empty Facebook id is the
	 * condition for keeping fb_api_json from the init_game response.
	 */
	private String meta_data_google_games_app_id = null;
	private String meta_data_facebook_app_id = null;

	/**
	 * Milliseconds used both as the HTTP connect timeout and as the wait limit on every async task
	 * get(); initGame replaces it with the connect_timeout game option when that option is
	 * positive, and otherwise sets 30000.
	 */
	private int connectTimeout = 30000;

	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	/**
	 * Non-null means a session exists: the login methods run only while it is null, while logout,
	 * purchase and the upgrade methods run only while it is set.
	 */
	private LoginVO loginVO = null;
	/**
	 * Holds the most recent non-empty decoded API reply; apiResponseToJSONObject overwrites it, so
	 * it reflects whichever request finished last.
	 */
	private DataMap responseMap = null;
	/**
	 * Mirrors the saved first-agreement flag: 0 means not agreed and 1 means agreed; it is loaded
	 * in initGame and updated by the set and delete methods.
	 */
	public int saveFirstAgree = 0;
	private SaveLoginVO saveLoginVO = null;
	
	/**
	 * Defaults shown before any options load; initGame overwrites them from the game options, and
	 * for a pgmp_sdk_type other than 128 it resets the colors to these same literals.
	 */
	private String companyName = "샘플게임즈"; //서비스 회사명
	private String colorFirstAgreeOutLine = "#F0F0F0"; 
	private String colorFirstAgreeTitleText = "#FFFFFF";
	private String colorFirstAgreeTitleBg = "#a04bc4";
	private String colorFirstAgreeCheckBoxText = "#FFFFFF";
	private String colorFirstAgreeCheckBoxBg = "#a04bc4";

	private String colorWebViewBottomBg = "#d59ded";
	private String colorWebViewTitleText = "#0D1F04";
	
	private String colorPopupListBottomBg = "#d59ded";
	private String colorPopupListTitleText = "#ffffff";
	
	private String colorChoiceLoginAutoTitleText = "#ffffff";
	private String colorChoiceLoginAutoMessageText = "#000000";
	private String colorChoiceLoginOutLine = "#F0F0F0";
	private String colorChoiceLoginTitleBg = "#a04bc4";
	private String colorChoiceLoginTitleText = "#ffffff";
	
	private String colorCSCenterOutLine = "#F0F0F0";
	private String colorCSCenterTitleText = "#ffffff";
	private String colorCSCenterTitleBg = "#a04bc4";
	
	
	/**
	 * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
	 * class initialization makes that creation thread-safe without explicit locking.
	 */
	private static class Singleton {
        private static final Pgmp2Sdk instance = new Pgmp2Sdk();
	}
	
	/**
	 * Private so getInstance is the only way to reach the shared state.
	 */
	private Pgmp2Sdk() {
		
		
	}
	
    public static Pgmp2Sdk getInstance() {
        return Singleton.instance;
    }
    
    public Activity getCurAct() {
		return curAct;
	}

    public Context getCurCtx() {
		return this.curCtx;
	}
    
	public Pgmp2EventListener getCurListener() {
		return curListener;
	}

	public Pgmp2NaverCafeSDKCallBackListener getCurNaverCafeSDKCallBackListener() {
		return this.curNaverCafeSDKCallBackListener;
	}

    
	public PublicKey getPayserver_publickey() {
		return payserver_publickey;
	}

	/**
	 * Reading the size also runs resizeDisplay, which rewrites the stored fields, so the getters
	 * return values already matched to the current orientation.
	 */
	public int getDisplayWidth() {
		resizeDisplay();
		return displayWidth;
	}
	
	public int getDisplayHeight() {
		resizeDisplay();
		return displayHeight;
	}
	
	/**
	 * Keeps the larger side as width in landscape and as height in portrait. Example: stored
	 * 1080x1920 with a landscape game becomes width 1920, height 1080; a portrait game keeps
	 * 1080x1920. The orientation is landscape unless game_orientation is 1.
	 */
	private void resizeDisplay() {
		
		int newWidth;
		int newHeight;
		
		if (isGameOrientationLandScape()) {
			
			newWidth = displayWidth > displayHeight ? displayWidth : displayHeight;
			newHeight = displayWidth > displayHeight ? displayHeight : displayWidth;
			
		} else {

			newWidth = displayWidth > displayHeight ? displayHeight : displayWidth;
			newHeight = displayWidth > displayHeight ? displayWidth : displayHeight;
			
		}
		
		displayWidth = newWidth;
		displayHeight = newHeight;
		
	}
	
	public int getTargetSdkVersion() {
		return targetSdkVersion;
	}
	
	public String getMeta_data_google_games_app_id() {
		return meta_data_google_games_app_id;
	}
	public String getMeta_data_facebook_app_id() {
		return meta_data_facebook_app_id;
	}

	public int getConnectTimeout() {
		return this.connectTimeout;
	}
	
	/**
	 * App Resource Id 갖고오는 함수.
	 * @param resType 리소스종류
	 * @param resName 리소스이름
	 * @param themeFix Theme Check숫자
	 * @return int 리소스 ID
	 */
	private int getResourceId(String resType, String resName, int themeFix) {
		
		int resId = 0;
		
		try {
			if (appInfoVO == null 
				|| resType == null || resName == null || resName.isEmpty()) {
				return resId; 
			}
			
			//식별자 생성 하기 위해 필요한것들 갖고오고
			String curPackageName = appInfoVO.getCurPackageName();
			String curResName = resName;
			
			if (resType.equals("drawable")) {

				//checking 해당 Resource 갖고오기
				if (themeFix > -1) {
					// String.replace changes every occurrence of "pgmp_" in the name, not only the
					// prefix.
					curResName = curResName.replace("pgmp_", "pgmp" + themeFix + "_"); 
				}

				//Resource ID값 불러오기.
				resId = curCtx.getResources().getIdentifier(curResName, resType, curPackageName);
				
				// getIdentifier reports a missing resource as 0, which triggers the theme 0
				// fallback.
				if (resId == 0) {
					//0인경우 예외로 보고 0번테마 다시 갖고오기.
					curResName = resName.replace("pgmp_", "pgmp0_");
					resId = curCtx.getResources().getIdentifier(curResName, resType, curPackageName);
				}
					
			} else if (resType.equals("raw")) {

				resId = curCtx.getResources().getIdentifier(resName, resType, curPackageName);
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return resId;
	}

	/**
	 * DrawableResource ID값 불러오기.
	 * @param drawableName
	 * @return int 리소스 ID
	 */
	public int getDrawableResourceId(String drawableName) {
		
		// -1 disables theme substitution, so the name is looked up exactly as given.
		return getResourceId("drawable", drawableName, -1);
		
	}

	/**
	 * PGMP Base Resource ID값 불러오기.
	 * @param drawableName
	 * @return int 리소스 ID
	 */
	public int getDrawablePGMPResourceId(String drawableName) {
		
		// initGameVO and its game option map must already exist (initGame succeeded) because this
		// lookup is outside any try. Type 128 reads ccorp_android_theme and every other type reads
		// android_theme.
		int themeFix = initGameVO.getPgmp_sdk_type() == 128 
						? initGameVO.getGameOptionMap().getInt("ccorp_android_theme") 
						: initGameVO.getGameOptionMap().getInt("android_theme");
		
		return getResourceId("drawable", drawableName, themeFix);
		
	}

	
	
	/**
	 * RawResource ID값 불러오기.
	 * @param rawName
	 * @return int 리소스 ID
	 */
	public int getRawResourceId(String rawName) {
		
		return getResourceId("raw", rawName, -1);
		
	}

	/**
	 * App Resource Uri 갖고오는 함수.
	 * @param resType
	 * @param resName
	 * @param themeFix
	 * @return Uri 리소스 Uri
	 */
	private Uri getResourceUri(String resType, String resName, int themeFix) {

		Uri res = null;
		
		try {
			if (appInfoVO == null || resType == null 
				) {
				return res;
			}

			//식별자 생성 하기 위해 필요한것들 갖고오고
			String curPackageName = appInfoVO.getCurPackageName();
			String curResName = resName;
			String uriPath = null;
			
			if (resType.equals("drawable")) {

				//checking 해당 Resource 갖고오기 
				if (themeFix > -1) {
					curResName = curResName.replace("pgmp_", "pgmp" + themeFix + "_");
				}
				
				// When the themed name does not resolve, the URI falls back to the theme 0 name
				// without checking whether that one exists.
				if (!isDefFile(curResName, resType, appInfoVO.getCurPackageName())) {
					curResName = resName.replace("pgmp_", "pgmp0_");
				}

				if (curResName != null && !curResName.isEmpty()) {
					uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
						    + appInfoVO.getCurPackageName() + "/" + resType + "/" + curResName;
				}
				
			} else if (resType.equals("raw")) {

				if (curResName != null && !curResName.isEmpty()) {
					uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
						    + appInfoVO.getCurPackageName() + "/" + resType + "/" + curResName;
				}
				
			}
			
			if (uriPath != null && !uriPath.isEmpty()) {
				res = Uri.parse(uriPath);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return res;
	}

	/**
	 * True only when the resource resolves to a nonzero id; with no appInfoVO or context it
	 * reports false.
	 */
	private boolean isDefFile(String resName, String resType, String curPackageName) {
		if (appInfoVO == null || curCtx == null) {
			return false;
		} else {
			return (curCtx.getResources().getIdentifier(resName, resType, curPackageName)) != 0;
		}
	}

	
	/**
	 * PGMP Base Resource Uri 갖고오기.
	 * @param drawableName
	 * @return Drawable
	 */
	public Drawable getDrawableResourcePGMP(String drawableName) { 
		
		Drawable res = null;
		
		try {
			int themeFix = initGameVO.getPgmp_sdk_type() == 128 
					? initGameVO.getGameOptionMap().getInt("ccorp_android_theme") 
					: initGameVO.getGameOptionMap().getInt("android_theme");
		
			Uri checkUri = getResourceUri("drawable", drawableName, themeFix); 
			
			if (checkUri != null) {
				// The drawable is created from the resource URI by AppUtils; a null URI skips the
				// call and leaves the result null.
				res = AppUtils.getDrawableFromUri(curCtx, checkUri);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return res;
	}

	/**
	 * 회사명 가져오기.
	 */
	public String getCompanyName() {
		return companyName;
	}
	
	public String getColorFirstAgreeOutLine() {
		return colorFirstAgreeOutLine;
	}
	public String getColorFirstAgreeTitleText() {
		return colorFirstAgreeTitleText;
	}
	public String getColorFirstAgreeTitleBg() {
		return colorFirstAgreeTitleBg;
	}
	public String getColorFirstAgreeCheckBoxText() {
		return colorFirstAgreeCheckBoxText;
	}
	public String getColorFirstAgreeCheckBoxBg() {
		return colorFirstAgreeCheckBoxBg;
	}
	
	public String getColorWebViewBottomBg() {
		return colorWebViewBottomBg;
	}
	public String getColorWebViewTitleText() {
		return colorWebViewTitleText;
	}
	
	public String getColorPopupListBottomBg() {
		return colorPopupListBottomBg;
	}
	public String getColorPopupListTitleText() {
		return colorPopupListTitleText;
	}
	
	public String getColorChoiceLoginAutoTitleText() {
		return colorChoiceLoginAutoTitleText;
	}
	public String getColorChoiceLoginAutoMessageText() {
		return colorChoiceLoginAutoMessageText;
	}
	public String getColorChoiceLoginOutLine() {
		return colorChoiceLoginOutLine;
	}
	public String getColorChoiceLoginTitleBg() {
		return colorChoiceLoginTitleBg;
	}
	public String getColorChoiceLoginTitleText() {
		return colorChoiceLoginTitleText;
	}

	public String getColorCSCenterOutLine() {
		return colorCSCenterOutLine;
	}
	public String getColorCSCenterTitleText() {
		return colorCSCenterTitleText;
	}
	public String getColorCSCenterTitleBg() {
		return colorCSCenterTitleBg;
	}
	
	
	/**
	 * Builds the production URL order. Slot 0 is a fixed load-balancer address, and the configured
	 * list fills the remaining slots in order or in reverse, depending on the parity of
	 * DateUtils.getCurrentTime(). Example: configured [A,B,C] gives [LB,A,B,C] for an odd time and
	 * [LB,C,B,A] for an even one. Returns null when no list is configured.
	 */
	private String[] makeRealApiUrlList() {
		
		String[] realApiUrlListResult = null;
		
		try {
			
			if (ProjectConfig.SDK_PGMP_realApiRandomUrlList != null && ProjectConfig.SDK_PGMP_realApiRandomUrlList.length > 0 ) {

				// One extra slot is reserved at index 0, so the result is always one longer than
				// the configured list.
				realApiUrlListResult = new String[ProjectConfig.SDK_PGMP_realApiRandomUrlList.length + 1];

				int cnt = 1;
				int endIndex = ProjectConfig.SDK_PGMP_realApiRandomUrlList.length;

				realApiUrlListResult[0] = "http://api-lb.example:9090";
				
				// Time parity spreads requests across the configured servers in two orders while
				// the fixed first slot is always tried first.
				if ((DateUtils.getCurrentTime() % 2) > 0) {
					for (int i = 0; i < endIndex; i++) {
						realApiUrlListResult[cnt] = ProjectConfig.SDK_PGMP_realApiRandomUrlList[i].toString();
						cnt++;
					}
				} else {
					for (int i = endIndex-1; i >= 0; i--) {
						realApiUrlListResult[cnt] = ProjectConfig.SDK_PGMP_realApiRandomUrlList[i].toString();
						cnt++;
					}
				}
			
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return realApiUrlListResult;
	}
	
	/**
	 * ResponseData 값 갖고오기
	 * @param urlContext 주소 방식 이곳에 이렇게.. > "cash_product.jsp?"
	 * @param appData 암호화 시킨 app data json object text
	 * @param netData 암호화 시킨 net data json object text 
	 * @return 연결실패시에는 null 값이 return된다.(smmp api server connection fail)
	 */
	public String getResponseData(String urlContext, String appData, String netData) {
		
		/*
		 *  1,Dev Mode => 개발 서버..
		 *  2,Real Mode => ProjectConfig.SDK_PGMP_realApiRandomUrlList
		 *  3,Real Mode가 Local적으로 Time값 짝수일경우에는 reverse되게 바꾸고 저장
		 */
		String[] curApiUrlList = null;

		// The development list is used exactly as configured, with no load-balancer slot and no
		// reordering.
		if (AppConst.isDEV()) {
			curApiUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
		} else {
			curApiUrlList = makeRealApiUrlList();
		}
		
		String resultTxt = null;
		
		try {
			
			if (curApiUrlList == null || curApiUrlList.length <= 0) {
				return resultTxt;					
			}
			
			// url Connector 만듬
			HttpURLObj urlObj = new HttpURLObj();

			//Data 연결문자열만듬
			String urlData = "?";
			if (appData != null && !appData.isEmpty()) {
				urlData += "&appdata=" + Utils.urlEncode(appData);
			}
			if (netData != null && !netData.isEmpty()) {
				urlData += "&netdata=" + Utils.urlEncode(netData);
			}
		
			for (int i = 0; i < curApiUrlList.length; i++) {
		
				// 해당 String URL문자열들만듬 [API serve주소 + SMP naming + urlContext]
				String curUrl = curApiUrlList[i] + "/smp" + "/" + urlContext + urlData;
				
				if (curUrl == null || curUrl.isEmpty()) {
					continue;
				}
				
				// The read uses connectTimeout; a null or empty result moves on to the next
				// server, while an exception ends the whole loop through the catch.
				resultTxt = urlObj.read(curUrl, "SMMP", connectTimeout);
				
				
				if (resultTxt != null && !resultTxt.isEmpty()) {
					return resultTxt;
				}
			}
				
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return resultTxt;
	}
	
	
	/**
	 * ResponseData 값 갖고오기
	 * @param urlContext 주소 방식 이곳에 이렇게.. > "cash_product.jsp?"
	 * @param returnData urlContext 뒤에 그대로 붙는 문자열
	 * @return 연결실패시에는 null 값이 return된다.(smmp api server connection fail)
	 */
	public String getServerResponseData(String urlContext, String returnData) {
		
		/*
		 *  1,Dev Mode => 개발 서버..
		 *  2,Real Mode => ProjectConfig.SDK_PGMP_realApiRandomUrlList
		 *  3,Real Mode가 Local적으로 Time값 짝수일경우에는 reverse되게 바꾸고 저장
		 */
		String[] curApiUrlList = null;

		if (AppConst.isDEV()) {
			curApiUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
		} else {
			curApiUrlList = makeRealApiUrlList();
		}
		
		String resultTxt = null;
		
		try {
			
			if (curApiUrlList == null || curApiUrlList.length <= 0) {
				return resultTxt;					
			}
			
			// url Connector 만듬
			HttpURLObj urlObj = new HttpURLObj();
		
			for (int i = 0; i < curApiUrlList.length; i++) {
		
				// 해당 String URL문자열들만듬 [API serve주소 + SMP naming + urlContext]
				String curUrl = curApiUrlList[i] + "/smp" + "/" + urlContext + returnData;
				
				if (curUrl == null || curUrl.isEmpty()) {
					continue;
				}
				
				resultTxt = urlObj.read(curUrl, "SMMP", connectTimeout);
				
				
				if (resultTxt != null && !resultTxt.isEmpty()) {
					return resultTxt;
				}
			}
				
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return resultTxt;
	}

	/**
	 * Get Web View Url 값 갖고오기
	 * @param urlContext 주소 방식 이곳에 이렇게.. > "cash_product.jsp?"
	 * @param appData 암호화 시킨 app data json object text
	 * @param netData 암호화 시킨 net data json object text
	 * @return DataMap
	 * 		   code값 = 마지막으로 시도한 연결 체크 결과 (1: 연결성공)
	 * 		   url값 = 성공 주소
	 */
	public DataMap getWebViewUrl(String urlContext, String appData, String netData) {
		
		String[] curApiUrlList = null;
		DataMap result = new DataMap();
		
		try {
			
			result.put("url", "");
			// code starts as the integer 0 and becomes the string form of a probe result once any
			// server is tried, so callers should read it as text.
			result.put("code", 0);
			
			if (AppConst.isDEV()) {
				curApiUrlList = ProjectConfig.SDK_PGMP_devApiHttpUrlList;
			} else {
				curApiUrlList = makeRealApiUrlList();
			}
			
			if (curApiUrlList == null || curApiUrlList.length <= 0) {
				return result;					
			}
			
			// url Connector 만듬
			HttpURLObj urlObj = new HttpURLObj();

			//Data 연결문자열만듬
			String urlData = "?";
			if (appData != null && !appData.isEmpty()) {
				urlData += "&appdata=" + Utils.urlEncode(appData);
			}
			if (netData != null && !netData.isEmpty()) {
				urlData += "&netdata=" + Utils.urlEncode(netData);
			}
		
			for (int i = 0; i < curApiUrlList.length; i++) {
		
				// 해당 String URL문자열들만듬 [API serve주소 + SMP naming]
				String curUrl = curApiUrlList[i] + "/smp";
				
				if (curUrl == null || curUrl.isEmpty()) {
					continue;
				}
				
				int checkCode = urlObj.isConnected(curUrl, connectTimeout);
				
				// Overwritten on every probe, so after a full failure it holds the result of the
				// last server tried.
				result.put("code", String.valueOf(checkCode));
				
				if (checkCode == 1) {
					//Success
					result.put("url", curUrl + "/" + urlContext + urlData);
					break;
				}
				
			}
				
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * 리턴된 API값이 Json Object로 셋팅
	 * @param response
	 * @return JSONObject 결과값
	 * keytype이 1이면 netkey로 복호화하고, 그 외에는 AppData 방식으로 복호화한 뒤 url decode 한다.
	 */
	public JSONObject apiResponseToJSONObject(String response) { 

		JSONObject jsonObject = null;
		int keyType = 1;
		String returnData = null;
		
		try {
			if (response != null && !response.isEmpty()) {

				//response값 json text인지 검증하고  json object로 바꿈..
				JSONObject responseJson = SimpleJSONUtils.parsingJSON(response);
				
				if (responseJson != null && responseJson.size() > 0) {
				
					keyType = Integer.parseInt(responseJson.get("keytype").toString());
					
					returnData = responseJson.get("return").toString();
					
					if (keyType == 1) {
						jsonObject = NetDataUtils.decryptJson(initGameVO.getNetkey(), returnData);
					} else {
						returnData = AppDataUtils.decrypt(returnData);
						//error 적용 하기 위함 에러날수 있기 때문에
						if (returnData != null && !returnData.isEmpty()) {
							returnData = Utils.urlDecode(returnData);
						}
						
						jsonObject = SimpleJSONUtils.parsingJSON(returnData);
					}

					
					if (jsonObject != null && jsonObject.size() > 0) {
						
						// Every non-empty decoded reply ends up with a URL-decoded api_result_msg,
						// set to "" when the server sent none, so callers can read it without a
						// null check.
						jsonObject.put("api_result_msg", jsonObject.get("api_result_msg") == null ? "" : Utils.urlDecode(jsonObject.get("api_result_msg").toString()));
						
						// Only replies that decode to a non-empty object replace responseMap;
						// failed or empty replies leave the previous value.
						responseMap = SimpleJSONUtils.castJSONObjectToDataMap(jsonObject);
						
					}
				}
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
		
	}

	
	
	/**
	 * Client singed Api 결과.
	 * @return boolean true or false
	 */
	public boolean isClientApiExecute() {
		if (!isServerApiExecute()) {
			return false;
		} else {
			if (initGameVO.getCheck_result() == 1) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 가장 낮은 server signed Api 결과 ..
	 * @return boolean true or false
	 */
	public boolean isServerApiExecute() {
		if (initGameVO == null) {
			clearGameUser(false);
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * 콜백 리턴값 처리하기.
	 * @param api_result
	 * @param api_result_msg
	 * api_result:
	 * 1: 성공
	 * -2, -4, -10, -11: init game 정보를 다시 받아온다.
	 * -6: 로그인 데이터를 삭제한다.
	 */
	public void apiErrorResult(int api_result, String api_result_msg) {

		if (api_result == 1) {
			;// DO NOTHING!!
		} else if (api_result == -6) { //Sign-out 처리를 해야 상황(서버체크 sign out...)
			if (appInfoVO != null && curCtx != null) {
				clearGameUser();
			}
		} else if (api_result == -5) { //Log In 처리를 해야 상황..
			;// DO NOTHING
				
		} else if (api_result == -7) {
			
		} else if (api_result == -10) {
			if (appInfoVO != null && curCtx != null) {
				reloadInitGameVO();
			}
			
		} else if (api_result == -11) {
			if (appInfoVO != null && curCtx != null) {
				reloadInitGameVO();
			}
		} else if (api_result == -2) {
			if (appInfoVO != null && curCtx != null) {
				reloadInitGameVO();
			}
			
		} else if (api_result == -4) {
			if (appInfoVO != null && curCtx != null) {
				reloadInitGameVO();
			}
			
		}
		
	}
	
	/**
	 * sdk init game api 실행연동해서얻어오는 함수 
	 * @return api_result 값이 리턴됨.
	 */
	private int executeInitGameApi(final AppInfoVO appInfoVO) {
		//initGameVO갖고 오기.
		int initGameResult = 0;
		
		try {
		
			if (appInfoVO == null) {
				return initGameResult;
			}
			
			JSONObject appJsonObject = new JSONObject();
			
			appJsonObject.put("appno", appInfoVO.getAppno());
			appJsonObject.put("appkey", appInfoVO.getAppkey());
			appJsonObject.put("android_id", appInfoVO.getAndroid_id());
			appJsonObject.put("market_type", appInfoVO.getMarket_type());
			appJsonObject.put("game_ver", appInfoVO.getGame_ver());
			appJsonObject.put("device_model", appInfoVO.getDevice_model());
			appJsonObject.put("packagename", appInfoVO.getCurPackageName());
			
			String appData = AppDataUtils.encryptJson(appJsonObject);
			
			final String urlCont = "init_game.jsp";
			
			//appData값 넣고 설정하고..
			RootApiAsyncTask initGameAsyncTask = new RootApiAsyncTask(urlCont, appData, null);
			
			//실행하고
			String response = initGameAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);

			//Response Data값 json Object로 파싱하고
			JSONObject tmpInitGameJsonObject = apiResponseToJSONObject(response);
					
			//success값이면.. 적용시키면 된다.. 성공시에만..
			if (tmpInitGameJsonObject != null && tmpInitGameJsonObject.size() > 0) {
				
				// A missing or empty api_result counts as 0; a non-numeric value throws and is
				// caught, which also returns 0.
				initGameResult = tmpInitGameJsonObject.get("api_result") == null || tmpInitGameJsonObject.get("api_result").toString().isEmpty() 
								 ? 0 : Integer.parseInt(tmpInitGameJsonObject.get("api_result").toString());
						
				if (initGameResult == 1) {
					
					// An existing instance is reused and overwritten, so callers that already hold
					// its reference see the reloaded values after reloadInitGameVO.
					if (initGameVO == null) {
						initGameVO = new InitGameVO();
					}
					 
					//tmpInitGameJsonObject to Game vo
					initGameVO.setNetkey(tmpInitGameJsonObject.get("netkey") == null 
										 || tmpInitGameJsonObject.get("netkey").toString().isEmpty() 
										? "" : tmpInitGameJsonObject.get("netkey").toString());

					//sdk에서 쓰일수 있는 google api create
					initGameVO.setGoogleApiMap(
						tmpInitGameJsonObject.get("google_api_json") == null 
						|| tmpInitGameJsonObject.get("google_api_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("google_api_json").toString())
					);

					//sdk에서 쓰일수 있는 naver api create
					initGameVO.setNaverApiMap(
						tmpInitGameJsonObject.get("naver_api_json") == null 
						|| tmpInitGameJsonObject.get("naver_api_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("naver_api_json").toString())
					);

					//sdk에서 쓰일수 있는 facebook api create
					if (meta_data_facebook_app_id != null && !meta_data_facebook_app_id.isEmpty()) {
						// The Facebook map is kept only when the manifest declares a Facebook app
						// id; otherwise it is set to null even if the server sent one.
						initGameVO.setFacebookApiMap(
							tmpInitGameJsonObject.get("fb_api_json") == null 
							|| tmpInitGameJsonObject.get("fb_api_json").toString().isEmpty() 
							? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("fb_api_json").toString())
						);
					} else {
						initGameVO.setFacebookApiMap(null);
					}
					
					//sdk에서 쓰일수 있는 kakao api create
					initGameVO.setKakaoApiMap(
						tmpInitGameJsonObject.get("kakao_app_json") == null 
						|| tmpInitGameJsonObject.get("kakao_app_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("kakao_app_json").toString())
					);

					//sdk check values vo create
					initGameVO.setCheck_result(tmpInitGameJsonObject.get("check_result") == null 
											   || tmpInitGameJsonObject.get("check_result").toString().isEmpty() 
											   ? 0 : Integer.parseInt(tmpInitGameJsonObject.get("check_result").toString()));

					initGameVO.setCheck_message(tmpInitGameJsonObject.get("check_message") == null 
												|| tmpInitGameJsonObject.get("check_message").toString().isEmpty() 
												? "" : tmpInitGameJsonObject.get("check_message").toString());

					initGameVO.setCheck_period(tmpInitGameJsonObject.get("check_period") == null 
							   					|| tmpInitGameJsonObject.get("check_period").toString().isEmpty() 
							   					? "" : tmpInitGameJsonObject.get("check_period").toString());

					//cafe 값 url vo create
					initGameVO.setCafeUrlMap(
						tmpInitGameJsonObject.get("cafe_url_json") == null 
						|| tmpInitGameJsonObject.get("cafe_url_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("cafe_url_json").toString())
					);
					
					//blog 값 create url vo create
					initGameVO.setBlogUrlMap(
						tmpInitGameJsonObject.get("blog_url_json") == null 
						|| tmpInitGameJsonObject.get("blog_url_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("blog_url_json").toString())
					);
					
					
					//sdk 개인정보취급정책 url vo create
					initGameVO.setPrivacy_rule_url(tmpInitGameJsonObject.get("privacy_rule_url") == null 
												   || tmpInitGameJsonObject.get("privacy_rule_url").toString().isEmpty() 
												   ? "" : tmpInitGameJsonObject.get("privacy_rule_url").toString());

					//sdk 이용약관 url vo create
					initGameVO.setTerms_rule_url(tmpInitGameJsonObject.get("terms_rule_url") == null 
											     || tmpInitGameJsonObject.get("terms_rule_url").toString().isEmpty() 
											     ? "" : tmpInitGameJsonObject.get("terms_rule_url").toString());

					//sdk 운영정책 url vo create
					initGameVO.setOperation_rule_url(tmpInitGameJsonObject.get("operation_rule_url") == null 
							                         || tmpInitGameJsonObject.get("operation_rule_url").toString().isEmpty() 
							                         ? "" : tmpInitGameJsonObject.get("operation_rule_url").toString());

					//sdk 정책 변경사항 url vo create
					initGameVO.setChange_corp_rule_url(tmpInitGameJsonObject.get("change_corp_rule_url") == null 
	                         				   || tmpInitGameJsonObject.get("change_corp_rule_url").toString().isEmpty() 
	                         				   ? "" : tmpInitGameJsonObject.get("change_corp_rule_url").toString());
					
					
					//sdk type vo create
					initGameVO.setPgmp_sdk_type(tmpInitGameJsonObject.get("pgmp_sdk_type") == null 
			                      || tmpInitGameJsonObject.get("pgmp_sdk_type").toString().isEmpty() 
			                      ? 0 : Integer.parseInt(tmpInitGameJsonObject.get("pgmp_sdk_type").toString()));
					
					//game option json string to datamap vo create
					initGameVO.setGameOptionMap(
						tmpInitGameJsonObject.get("game_option_json") == null 
						|| tmpInitGameJsonObject.get("game_option_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("game_option_json").toString())
					);
					
					//pgmp option json string to datamap vo create
					initGameVO.setPgmpOptionMap(
						tmpInitGameJsonObject.get("pgmp_option_json") == null 
						|| tmpInitGameJsonObject.get("pgmp_option_json").toString().isEmpty() 
						? null : SimpleJSONUtils.parsingJSONTextToDataMap(tmpInitGameJsonObject.get("pgmp_option_json").toString())
					);
					
				}
				
			}

			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return initGameResult;
	}
	
	
		
	/**
	 * Game App 정보 Init 하는 Function 
	 * @param appInfoEncData appkey, appno Data를 가진 Encoding Data
	 * @param gameVer 게임 버젼정보
	 * @param listener Pgmp2EventListener
	 * @param naverSDKCallBack Pgmp2NaverCafeSDKCallBackListener
	 * @param isDev true 이면 개발서버, false면 Real
	 * @return api_result 값이 리턴됨, 이미 initGameVO가 있으면 1
	 */
	public int initGame(String appInfoEncData, String gameVer
				 		, Activity act_, Pgmp2EventListener listener_
				 		, Pgmp2NaverCafeSDKCallBackListener naverSDKCallBack_
				 		, boolean isDev) {

		int initGameResult = 0; 
		
		try {
			
			//Main Activity 
			curAct = act_;
			// The activity doubles as the context, so the two fields never refer to different
			// objects after this call.
			curCtx = act_;
			curListener = listener_;
			curNaverCafeSDKCallBackListener = naverSDKCallBack_;
			targetSdkVersion = AppUtils.getTargetSdkVersion(curAct);
			meta_data_google_games_app_id = AppUtils.getAndroidManifestMetaData(curAct, "com.google.android.gms.games.APP_ID");
			meta_data_facebook_app_id = AppUtils.getAndroidManifestMetaData(curAct, "com.facebook.sdk.ApplicationId");

			// Only the first call measures; later calls keep the stored values, which
			// resizeDisplay reorients as needed.
			if (displayWidth == 0) {
				displayWidth = AppUtils.getDisplayWidth(curCtx);
			}

			if (displayHeight == 0) {
				displayHeight = AppUtils.getDisplayHeight(curCtx); 
			}
			
			//appkey, appno 값 한방에 나오는 값 오기
			DataMap appInfoMap = SimpleJSONUtils.parsingJSONTextToDataMap(Base64Utils.decodeText(appInfoEncData));

			if (appInfoMap != null && appInfoMap.size() > 0) {
			
				final int appno = appInfoMap.getInt("no");
				final String appkey = appInfoMap.getString("key");
				final int marketType = appInfoMap.getInt("mk");
				   
				//AppConst에서도 서버연동이 되었는가의 여부를 알수 있기 위하여
				AppConst.setDEV(isDev);
				   
				if (AppConst.isDEV()) {
					Toast.makeText(curCtx, "Development Mode(smmp-simpleapi-sdk_v2.9.9.1)", Toast.LENGTH_SHORT).show();
				}
				
				//check Main_URL
				if (appno > 0 && appkey != null && !appkey.isEmpty()) {
					
					if (appInfoVO == null) {
						appInfoVO = new AppInfoVO();
					} 

					//Device Data Setting하기  
					appInfoVO.setAppno(appno);
					appInfoVO.setAppkey(appkey);
					appInfoVO.setMarket_type(marketType);
					appInfoVO.setGame_ver(gameVer);
					appInfoVO.setDevice_model(android.os.Build.MODEL);
					// ANDROID_ID is read from the secure settings and sent with init_game and
					// every login and upgrade call.
					appInfoVO.setAndroid_id(android.provider.Settings.Secure.getString(curAct.getContentResolver(),
							   												   		   android.provider.Settings.Secure.ANDROID_ID));

					//현재 App Package명
					appInfoVO.setCurPackageName(curCtx.getPackageName());

					//저장된 push 정보, 첫 동의 값 적용
					setSharedPreferencesPushInfo();
					saveFirstAgree = getSharedPreferencesFirstAgree();
					
					//initGameVO가 없을때만 init game api 호출
					if (initGameVO == null) {
						initGameResult = executeInitGameApi(appInfoVO);
					} else {
						initGameResult = 1;
					}
					
				}
				
				// Runs on every call that has init data, including repeat calls, so options and
				// colors are reapplied each time.
				if (initGameVO != null) {

					//displayWidth displayHeight consist값 처리, 
					//가로,세로방향 모드 적용 해주면서 대응되게 진행
					resizeDisplay();
					
					
					if (initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0) {
						// Example: connect_timeout 15000 gives 15000 ms; 0 or a missing value
						// gives 30000 ms.
						connectTimeout = initGameVO.getGameOptionMap().getInt("connect_timeout") > 0 ? initGameVO.getGameOptionMap().getInt("connect_timeout") : 30000;
						
						// For type 128 each ccorp_ option replaces its field only when non-empty,
						// so an empty option keeps whatever value the field already had, possibly
						// from an earlier call.
						if (initGameVO.getPgmp_sdk_type() == 128) {
							//ccorp sdk version 회사명, 색상 적용
							if (!initGameVO.getGameOptionMap().getString("ccorp_company_name").isEmpty()) {
								companyName = initGameVO.getGameOptionMap().getString("ccorp_company_name");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeOutLine").isEmpty()) {
								colorFirstAgreeOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeOutLine");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleText").isEmpty()) {
								colorFirstAgreeTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleBg").isEmpty()) {
								colorFirstAgreeTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeTitleBg");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxText").isEmpty()) {
								colorFirstAgreeCheckBoxText = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxBg").isEmpty()) {
								colorFirstAgreeCheckBoxBg = initGameVO.getGameOptionMap().getString("ccorp_colorFirstAgreeCheckBoxBg");
							}

							if (!initGameVO.getGameOptionMap().getString("ccorp_colorWebViewBottomBg").isEmpty()) {
								colorWebViewBottomBg = initGameVO.getGameOptionMap().getString("ccorp_colorWebViewBottomBg");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorWebViewTitleText").isEmpty()) {
								colorWebViewTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorWebViewTitleText");
							}
							
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorPopupListBottomBg").isEmpty()) {
								colorPopupListBottomBg = initGameVO.getGameOptionMap().getString("ccorp_colorPopupListBottomBg");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorPopupListTitleText").isEmpty()) {
								colorPopupListTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorPopupListTitleText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoTitleText").isEmpty()) {
								colorChoiceLoginAutoTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoTitleText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoMessageText").isEmpty()) {
								colorChoiceLoginAutoMessageText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginAutoMessageText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginOutLine").isEmpty()) {
								colorChoiceLoginOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginOutLine");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleBg").isEmpty()) {
								colorChoiceLoginTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleBg");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleText").isEmpty()) {
								colorChoiceLoginTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorChoiceLoginTitleText");
							}

							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterOutLine").isEmpty()) {
								colorCSCenterOutLine = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterOutLine");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleText").isEmpty()) {
								colorCSCenterTitleText = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleText");
							}
							if (!initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleBg").isEmpty()) {
								colorCSCenterTitleBg = initGameVO.getGameOptionMap().getString("ccorp_colorCSCenterTitleBg");
							}
							
						} else {
							//기본 sdk version 회사명, 기본 색상 적용
							if (!initGameVO.getGameOptionMap().getString("company_name").isEmpty()) {
								companyName = initGameVO.getGameOptionMap().getString("company_name");
							}

							colorFirstAgreeOutLine = "#F0F0F0"; 
							colorFirstAgreeTitleText = "#FFFFFF";
							colorFirstAgreeTitleBg = "#a04bc4";
							colorFirstAgreeCheckBoxText = "#FFFFFF";
							colorFirstAgreeCheckBoxBg = "#a04bc4";

							colorWebViewBottomBg = "#d59ded";
							colorWebViewTitleText = "#0D1F04";
							
							colorPopupListBottomBg = "#d59ded";
							colorPopupListTitleText = "#ffffff";
							
							colorChoiceLoginAutoTitleText = "#ffffff";
							colorChoiceLoginAutoMessageText = "#000000";
							colorChoiceLoginOutLine = "#F0F0F0";
							colorChoiceLoginTitleBg = "#a04bc4";
							colorChoiceLoginTitleText = "#ffffff";
							
							colorCSCenterOutLine = "#F0F0F0";
							colorCSCenterTitleText = "#ffffff";
							colorCSCenterTitleBg = "#a04bc4";
							
						}

					}
					
					
					
					//DEV 에서 빠르게 연동 확인할수 있도록..
					if (initGameVO.getGameOptionMap() != null && initGameVO.getGameOptionMap().size() > 0) {
						if (AppConst.isDEV()) {
							Log.i("SMMPSDK"
									, "SMMPSDK, [Dev MODE] PGP게임명(" + initGameVO.getGameOptionMap().getString("game_name") 
											+ "), PGMP2SDK(smmp-simpleapi-sdk_v2.9.9.1" 
											+ "), Package(" + appInfoVO.getCurPackageName() + "))"
											+ ", Market(" + appInfoVO.getMarket_type() + ")");
						} else {
							Log.i("SMMPSDK"
									, "SMMPSDK, [Real MODE] PGP게임명(" + initGameVO.getGameOptionMap().getString("game_name") 
										+ "), PGMP2SDK(smmp-simpleapi-sdk_v2.9.9.1)"
										+ ", Market(" + appInfoVO.getMarket_type() + ")");
						}
						
					}

					if (AppConst.isDEV()) {
						Log.i("SMMPSDK" , "SMMPSDK, connectTimeout: " + connectTimeout);
					}
					
				}

			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return initGameResult;
	}
	
	/**
	 * 현재 들어 있는 정보를 통해서 App - init game 다시 하기.
	 * @return api_result 값
	 */
	public int reloadInitGameVO() {
		
		if (appInfoVO == null || curAct == null) {
			return 0;
		} else {
			return executeInitGameApi(appInfoVO);
		}
	}
	
	/**
	 * 게임 Orientation정보.
	 * @return boolean
	 */
	private boolean isGameOrientationLandScape() {
		return (initGameVO == null 
				|| initGameVO.getGameOptionMap() == null
				|| initGameVO.getGameOptionMap().getInt("game_orientation") != 1
				); 
	}
		
	/**
	 * 게임 Orientation정보.
	 * @return 가로 또는 세로 screen orientation 값
	 */
	public int getGameOrientationResId() {
		return isGameOrientationLandScape() 
		           ? AppUtils.getScreenOrientationLandScape() 
		           : AppUtils.getScreenOrientationPortrait(); 
	}
	
	/**
	 * web site 인터페이스 fullscreen 값 확인
	 * @return boolean
	 */
	public boolean isWebSiteFullScreen() {
		return (initGameVO == null 
				|| initGameVO.getGameOptionMap() == null
				|| initGameVO.getGameOptionMap().getInt("android_website_config") != 1
				);
	}

	/**
	 * Login After Notice Alert Screen Fullscreen 값 확인
	 * @return boolean
	 */
	public boolean isLoginAfterNoticeFullScreen() {
		return (initGameVO == null 
				|| initGameVO.getGameOptionMap() == null 
				|| initGameVO.getGameOptionMap().getInt("android_login_notice_config") != 1
				);
	}
	
	/**
	 * Popeup list Fullscreen 값 확인
	 * @return boolean
	 */
	public boolean isPopupListFullScreen() {
		return (initGameVO == null 
				|| initGameVO.getGameOptionMap() == null
				|| initGameVO.getGameOptionMap().getInt("android_popup_list_config") != 1
				);
	}

	/**
	 * WebView HardWare Acceleration Enable or Disable 값 확인
	 * @return boolean
	 */
	public boolean isUseWebViewHardWareAcceleration() {
		return (initGameVO != null 
				&& initGameVO.getPgmpOptionMap() != null
				&& initGameVO.getPgmpOptionMap().size() > 0
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& initGameVO.getPgmpOptionMap().getInt("android_use_hardware_acceleration") == 1
				);
	}
	
	/**
	 * sdk - WebView CacheData 없애는 Enable or Disable 
	 * @return boolean
	 */
	public boolean isNotUseWebViewCaChe() {
		return (initGameVO == null 
				|| initGameVO.getPgmpOptionMap() == null
				|| initGameVO.getPgmpOptionMap().size() <= 0
				|| initGameVO.getPgmpOptionMap().getInt("android_use_webview_cache") != 1
				);
	}
	
	/**
	 * 로그 아웃하기
	 */
	public int logoutListener() {
		return logoutListener(curAct, curCtx);
	}
	
	/**
	 * Returns 0 when client calls are not allowed or the request fails, and -5 when nobody is
	 * logged in. On api_result 1 it clears the login and cookies, stops the Glink widget on the
	 * given activity and sends "1" to the listener. Other results go to apiErrorResult, which may
	 * itself clear the user (-6) or reload init data.
	 */
	public int logoutListener(Activity curAct_, Context curCtx_) {
		
		int result = 0;
		
		if (isClientApiExecute()) {

			if (loginVO != null) {
			
				try {
					
					JSONObject appJsonObject = new JSONObject();
					
					appJsonObject.put("appno", appInfoVO.getAppno());
					appJsonObject.put("appkey", appInfoVO.getAppkey());
					// The netkey is sent inside appdata and is also the key that encrypts the
					// netdata payload.
					appJsonObject.put("netkey", initGameVO.getNetkey());
					
					JSONObject netJsonObject = new JSONObject();
					
					netJsonObject.put("guid", loginVO.getGuid());
					netJsonObject.put("loginkey", loginVO.getLoginkey());

					String appData = AppDataUtils.encryptJson(appJsonObject);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
					
					//setting
					final String urlCont = "logout.jsp";
					
					//appData값 넣고 설정하고..
					ClientApiAsyncTask apiAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);
					
					//실행하고
					String response = apiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
					
					//Response Data값 json Object로 파싱하고
					JSONObject tmpJsonObject = apiResponseToJSONObject(response);
							
					//success값이면.. 적용시키면 된다.. 성공시에만..
					if (tmpJsonObject != null && tmpJsonObject.size() > 0) {

						result = tmpJsonObject.get("api_result") == null 
								? 0 
								: Integer.parseInt(tmpJsonObject.get("api_result").toString());
								
						if (result == 1) {
							//loginVO 삭제해주고는.. 변수만 삭제하였다.. 물리적으로 삭제하지는 않았다.
							clearGameUser();
							// Uses the activity passed in, so a caller on another screen can stop
							// the widget there.
							hideNaverCafePlugWidget(curAct_);
							if (getCurListener() != null) {
								getCurListener().Pgmp2UnityLogoutListener(String.valueOf(result)); //Unity에 Message로 날려 주기..
							}
						} else {
							
							apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
							
						}
					}
					
				} catch(Exception e) {
					e.printStackTrace();
				}
				
			} else {
				// -5 matches the server's "must log in" code, so callers can treat both the same
				// way.
				result = -5;
			}
			
		}
		
		return result;
		
	}
					

	
	/**
	 * Android Play Market 구매요청
	 * @param orderid 주문코드
	 * @param stringPrice 구매하는 았이템 가격
	 * @param priceCurrencyCode 국가나라 Currency Code숫자( 예: 대한민국:410, 일본:392 ...) 모르면 그냥 0값 줌
	 * @param purchaseData 구매 코드
	 * @param signatureData 영수증 체크 Data
	 */
	public int purchase(String orderid, String stringPrice, int priceCurrencyCode, String purchaseData, String signatureData) {
		
		return purchase(orderid, stringPrice, priceCurrencyCode, purchaseData, signatureData, 1);
		
	}
	
	/**
	 * Android Play Market 구매요청
	 * @param orderid 주문코드
	 * @param stringPrice 구매하는 았이템 가격
	 * @param priceCurrencyCode 국가나라 Currency Code숫자( 예: 대한민국:410, 일본:392 ...) 모르면 그냥 0값 줌
	 * @param purchaseData 구매 코드
	 * @param signatureData 영수증 체크 Data
	 * @param count 구매 수량
	 */
	public int purchase(String orderid, String stringPrice, int priceCurrencyCode, String purchaseData, String signatureData, int count) {
		
		int purchaseResult = 0;
		
		if (isClientApiExecute()) {

			if (loginVO != null) {
				
				try {
					JSONObject appJsonObject = new JSONObject();
					
					appJsonObject.put("appno", appInfoVO.getAppno());
					appJsonObject.put("appkey", appInfoVO.getAppkey());
					appJsonObject.put("netkey", initGameVO.getNetkey());
					
					JSONObject netJsonObject = new JSONObject();
					
					netJsonObject.put("guid", loginVO.getGuid());
					netJsonObject.put("loginkey", loginVO.getLoginkey());
					netJsonObject.put("market_type", appInfoVO.getMarket_type());
					netJsonObject.put("game_ver", appInfoVO.getGame_ver());
					netJsonObject.put("device_model", appInfoVO.getDevice_model());
					netJsonObject.put("orderid", orderid);
					netJsonObject.put("order_price", stringPrice);
					netJsonObject.put("price_unit", priceCurrencyCode);
					
					netJsonObject.put("order_count", count); 
					netJsonObject.put("purchase_id", purchaseData); 
					netJsonObject.put("receipt_json", signatureData);
					
					// Both fields are sent as empty strings, so the request shape matches the
					// overload that takes them.
					netJsonObject.put("cur_game_server", "");
					netJsonObject.put("char_name", "");

					String appData = AppDataUtils.encryptJson(appJsonObject);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);

					
					//setting
					final String urlCont = "purchase.jsp";
					
					//appData값 넣고 설정하고..
					ClientApiAsyncTask apiAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);
					
					//실행하고
					String response = apiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);

					//Response Data값 json Object로 파싱하고
					JSONObject tmpJsonObject = apiResponseToJSONObject(response);
							
					//success값이면.. 적용시키면 된다.. 성공시에만..
					if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
						purchaseResult = tmpJsonObject.get("api_result") == null 
										? 0 
										: Integer.parseInt(tmpJsonObject.get("api_result").toString());

						if (purchaseResult == 1) {
							; //구매 성공
						} else {
							apiErrorResult(purchaseResult, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
						}
						
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
		
				
			} else {
				purchaseResult = -5; //phone App or Game Logout 처리 해 줄것..
			}
		}
		
		return purchaseResult;
	}

	/**
	 * Android Play Market 구매요청
	 * @param orderid 주문코드
	 * @param stringPrice 구매하는 았이템 가격
	 * @param priceCurrencyCode 국가나라 Currency Code숫자( 예: 대한민국:410, 일본:392 ...) 모르면 그냥 0값 줌
	 * @param purchaseData 구매 코드
	 * @param signatureData 영수증 체크 Data
	 * @param count 구매 수량
	 * @param gameServer 게임서버 (비워두셔도 됩니다.)
	 * @param charName 캐릭터명 (비워두셔도 됩니다.)
	 * @return
	 */
	public int purchase(String orderid, String stringPrice, int priceCurrencyCode, String purchaseData, 
									   String signatureData, int count, String gameServer, String charName) {
		
		int purchaseResult = 0;
		
		if (isClientApiExecute()) {

			if (loginVO != null) {
				
				try {
					JSONObject appJsonObject = new JSONObject();
					
					appJsonObject.put("appno", appInfoVO.getAppno());
					appJsonObject.put("appkey", appInfoVO.getAppkey());
					appJsonObject.put("netkey", initGameVO.getNetkey());
					
					JSONObject netJsonObject = new JSONObject();
					
					netJsonObject.put("guid", loginVO.getGuid());
					netJsonObject.put("loginkey", loginVO.getLoginkey());
					netJsonObject.put("market_type", appInfoVO.getMarket_type());
					netJsonObject.put("game_ver", appInfoVO.getGame_ver());
					netJsonObject.put("device_model", appInfoVO.getDevice_model());
					netJsonObject.put("orderid", orderid);
					netJsonObject.put("order_price", stringPrice);
					netJsonObject.put("price_unit", priceCurrencyCode);
					
					netJsonObject.put("order_count", count); 
					netJsonObject.put("purchase_id", purchaseData); 
					netJsonObject.put("receipt_json", signatureData);
					
					netJsonObject.put("cur_game_server", gameServer);
					netJsonObject.put("char_name", charName);

					String appData = AppDataUtils.encryptJson(appJsonObject);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);

					
					//setting
					final String urlCont = "purchase.jsp";
					
					//appData값 넣고 설정하고..
					ClientApiAsyncTask apiAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);
					
					//실행하고
					String response = apiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);

					//Response Data값 json Object로 파싱하고
					JSONObject tmpJsonObject = apiResponseToJSONObject(response);
							
					//success값이면.. 적용시키면 된다.. 성공시에만..
					if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
						purchaseResult = tmpJsonObject.get("api_result") == null 
										? 0 
										: Integer.parseInt(tmpJsonObject.get("api_result").toString());

						if (purchaseResult == 1) {
							; //구매 성공
						} else {
							apiErrorResult(purchaseResult, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
						}
						
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
				
			} else {
				purchaseResult = -5; //phone App or Game Logout 처리 해 줄것..
			}
		}
		
		return purchaseResult;
	}
	
	/** 
	 * 서버에서 체크하기.
	 * @param snsType 0: check_token.jsp 호출, 1: graphID 그대로 호출
	 * @param graphID
	 * @return
	 */
	public int testServerCheckToken(int snsType, String graphID) {

		int result = 0;
		
		if (loginVO == null || graphID == null || graphID.isEmpty()) {
			return result;
		}
		
		switch(snsType) {
		
		case 0:
			
			try {
				
				//setting
				final String urlCont = "check_token.jsp";
				
				//setting
				ServerApiAsyncTask apiAsyncTask = new ServerApiAsyncTask(urlCont, graphID);
				
				//실행하고
				String response = apiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				//Response Data값 json Object로 파싱하고
				JSONObject tmpJsonObject = SimpleJSONUtils.parsingJSON(response);
				//success값이면.. 적용시키면 된다.. 성공시에만..
				if (tmpJsonObject != null && tmpJsonObject.size() > 0) {

					result = tmpJsonObject.get("api_result") == null 
							? 0 
							: Integer.parseInt(tmpJsonObject.get("api_result").toString());
							
					if (result == 1) {
						;  //아무일 없다..
					} else {
						
						apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
						
					}
				}
				
				  
			} catch(Exception e) {
				e.printStackTrace();
			}

			break;
			
		case 1:

			try {
				
				//setting
				ServerApiAsyncTask apiAsyncTask = new ServerApiAsyncTask(graphID);
				
				//실행하고
				String response = apiAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
				
				//Response Data값 json Object로 파싱하고
				JSONObject tmpJsonObject = SimpleJSONUtils.parsingJSON(response);
						
				//success값이면.. 적용시키면 된다.. 성공시에만..
				if (tmpJsonObject != null && tmpJsonObject.size() > 0) {

					result = tmpJsonObject.get("api_result") == null 
							? 0 
									: Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
					if (result == 1) {
						;  //아무일 없다..
					} else {
						
						apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
						
					}
				}
				  
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			break;
		}
		
		return result;
	}
	
	
	/**
	 * Naver cafe 연동상태 (WebView 또는 Plug SDK)
	 * @return boolean
	 */
	public boolean isUseNaverCafe() {
		
		return (isUseNaverCafeWebView() 
				|| isUseNaverCafePlugSdk()
				);
		
	}

	/**
	 * Web View - Naver cafe 연동상태 체크.
	 * @return boolean
	 */
	public boolean isUseNaverCafeWebView() {
		
		boolean result = false;
		
		try {
			
			if (initGameVO != null 
				&& initGameVO.getCafeUrlMap() != null
				&& !initGameVO.getCafeUrlMap().getString("naver").isEmpty()) {
			
				result = true;
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	/**
	 * Only Web View - Naver cafe 연동상태 체크.(Plug-SDK를 사용하지 않을때만 true)
	 * @return boolean
	 */
	public boolean isUseNaverCafeOnlyWebView() {
		
		return isUseNaverCafeWebView() && !isUseNaverCafePlugSdk();
		
	}
	
	/**
	 * Web View - Naver cafe 열기
	 */
	public void openNaverCafeWebView() {

		try {
			
			if (initGameVO != null 
				&& initGameVO.getCafeUrlMap() != null
				&& !initGameVO.getCafeUrlMap().getString("naver").isEmpty()) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(initGameVO.getCafeUrlMap().getString("naver"))); //리스트
				curAct.startActivity(intent);
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Naver Only Plug SDK 사용여부
	 * @return boolean
	 */
	public boolean isUseNaverCafePlugSdk() {
		
		boolean result = false;
		
		try {
			
			if (initGameVO != null 
				&& initGameVO.getCafeUrlMap() != null
				&& initGameVO.getCafeUrlMap().getInt("android_use_naver_cafe_sdk") == 1
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				
				) {
			
				result = true;
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return result;
		
	}
	
	/**
	 * Naver Plug Widget 열기
	 */
	public void showNaverCafePlugWidget() {

		showNaverCafePlugWidget(curAct, curCtx); 
		
	}
	
	/**
	 * Naver Plug Widget 열기(Activity 연동 SDK init 가이드 : Activity전환 되는 경우)
	 * @param curAct
	 * @param curCtx
	 */
	public void showNaverCafePlugWidget(final Activity curAct, final Context curCtx) {

		executeOpenNaverCafeApp(curAct, curCtx, true);
		
	}

	/**
	 * Naver Plug Widget 가리기.
	 * @param curAct
	 */
	public void hideNaverCafePlugWidget(final Activity curAct) {

		if (curAct != null) {
			Glink.stopWidget(curAct);
		}
		
		if (AppConst.isDEV()) {
			Log.i("SMMPSDK", "SMMPSDK, Call hideNaverCafePlugWidget");
		}
		
	}
	
	/**
	 * Naver Plug SDK로 Naver Cafe App 열기.
	 */
	public void openNaverCafeApp() {
		
		openNaverCafeApp(curAct, curCtx);
		
	}
	/**
	 * Opens the cafe home directly instead of the floating widget.
	 */
	public void openNaverCafeApp(Activity curAct, Context curCtx) {
		
		executeOpenNaverCafeApp(curAct, curCtx, false);
		
	}

	/**
	 * Naver Plug SDK로 Naver Cafe App 열기.
	 * @param isWidgetOnly true:위젯만 띄움, false:카페 홈 바로 띄움
	 */
	private void executeOpenNaverCafeApp(final Activity curAct, final Context curCtx, final boolean isWidgetOnly) {

		try {

			if (curAct == null || curCtx == null) {
				return;
			}
			
			if (initGameVO != null 
					&& initGameVO.getCafeUrlMap() != null
					&& initGameVO.getCafeUrlMap().size() > 0) {
				
				final int android_naver_cafe_id = initGameVO.getCafeUrlMap().getInt("android_naver_cafe_id");
				final String android_naver_client_id = initGameVO.getCafeUrlMap().getString("android_naver_client_id");
				final String android_naver_client_secret = initGameVO.getCafeUrlMap().getString("android_naver_client_secret");

				if (android_naver_cafe_id > 0 && android_naver_client_id != null && !android_naver_client_id.isEmpty()
					&& android_naver_client_secret != null && !android_naver_client_secret.isEmpty()) {
				
				    // Glink 에서 위젯 보이는 상태가 아닐때만 초기화
					if (!Glink.isShowGlink(curAct)) {

					    // Glink 위젯 진입 전 사전 초기화
						Glink.init(curAct, android_naver_client_id, android_naver_client_secret, android_naver_cafe_id);  //<= required

						// Glink 카메라 사용 여부 설정
						Glink.setUseVideoRecord(curAct, true);

						// SDK가 종료될 때, 카페 팅커벨을 유지할지 선택합니다.
						Glink.showWidgetWhenUnloadSdk(curAct, true);

					}

					long tmpUid = 0;
					
					// The id is synced only for a logged-in user with a positive guid, so guests
					// stay anonymous inside Glink.
					if (loginVO != null && loginVO.getGuid() > 0) {
						tmpUid = loginVO.getGuid();
					}

					
					if (tmpUid > 0) {
						//게임 유저 정보 동기화
						Glink.syncGameUserId(curAct, String.valueOf(tmpUid));
					}

					
					if (isWidgetOnly) {
						//위젯이 보여지고 터치되면 카페가 열림
						Glink.startWidget(curAct);
					} else {
						//위젯이 보여지지 않고 바로 카페가 열림
						Glink.startHome(curAct);
					}
					
					// 카페 열림 상태 체크 Listener
	                Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
						@Override
						public void onSdkStarted() {

							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe SDK 시작 Listener Callback --- ");
							}
							
						}
	                });

					// 카페 종료 상태 체크 Listener
	                Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
						@Override
						public void onSdkStopped() {

							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe SDK 종료 Listener Callback --- ");
							}

							
						}
	                });
	                

				    // 네이버 카페 앱 스키마 터치 Listener
					Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
						@Override
						public void onClickAppSchemeBanner(String appScheme) {
							
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 앱스킴 터치 Listener Callback ---, appScheme : " + appScheme);
							}
							
						}
					});

					
					// 위젯 클릭 이후 가입 완료 시 이벤트
					Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
						@Override
						public void onJoined() {
		
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 가입 Listener Callback ---- 카페에 가입하였습니다. (from listener)");
							}

							// Defaults of "0", "0", "0" and "" are used when no one is logged in,
							// so the callback still fires for anonymous users.
							String userGuid = "0";
							String userIdSort = "0";
							String userIsGuest = "0";
							String userEmail = "";
							
							if (loginVO != null && loginVO.getGuid() > 0) {
								// Each field goes through Utils.isNull with the same defaults, so
								// a null email arrives as "".
								userGuid = Utils.isNull(loginVO.getGuid(), "0");
								userIdSort = Utils.isNull(loginVO.getIdsort(), "0");
								userIsGuest = Utils.isNull(loginVO.getIs_guest(), "0");
								userEmail = Utils.isNull(loginVO.getEmail(), "");
							}
							
							if (curNaverCafeSDKCallBackListener != null) {
								curNaverCafeSDKCallBackListener.OnJoinedListener(userGuid, userIdSort, userIsGuest, userEmail);
							}
		                      
						}
		            });
					
					// 위젯 클릭 이후 게시글 등록 이후 이벤트
					Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
						@Override
						public void onPostedArticle(int menuId, int articleId, int index) {
		
							// The formatted message is used only in the dev log.
							String message = String.format("게시글이 작성되었습니다. (from listener, 메뉴: %d)", menuId);
		
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 게시글 등록 Listener Callback ----, " + message);
							}
							
		
							String userGuid = "0";
							String userIdSort = "0";
							String userIsGuest = "0";
							String userEmail = "";
							
							if (loginVO != null && loginVO.getGuid() > 0) {
								userGuid = Utils.isNull(loginVO.getGuid(), "0");
								userIdSort = Utils.isNull(loginVO.getIdsort(), "0");
								userIsGuest = Utils.isNull(loginVO.getIs_guest(), "0");
								userEmail = Utils.isNull(loginVO.getEmail(), "");
							}
							
							if (curNaverCafeSDKCallBackListener != null) {
								curNaverCafeSDKCallBackListener.OnPostedArticleListener(userGuid, userIdSort, userIsGuest, userEmail, menuId, articleId, index);
							}
			                      
		                }
					});

					// 위젯 클릭 이후 댓글 등록 이후 이벤트
					Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
						@Override
						public void onPostedComment(int articleId) {
		
							String message = String.format("댓글이 작성되었습니다. (from listener, 게시글: %d)", articleId);
		
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 댓글 등록 Listener Callback ----, articleId : " + articleId + ", message : " + message);
							}
		
							String userGuid = "0";
							String userIdSort = "0";
							String userIsGuest = "0";
							String userEmail = "";
							
							if (loginVO != null && loginVO.getGuid() > 0) {
								userGuid = Utils.isNull(loginVO.getGuid(), "0");
								userIdSort = Utils.isNull(loginVO.getIdsort(), "0");
								userIsGuest = Utils.isNull(loginVO.getIs_guest(), "0");
								userEmail = Utils.isNull(loginVO.getEmail(), "");
							}
							
							if (curNaverCafeSDKCallBackListener != null) {
								curNaverCafeSDKCallBackListener.OnPostedCommentListener(userGuid, userIdSort, userIsGuest, userEmail, articleId);
							}

		                      
		                }
					});
					
					// 위젯 클릭 이후 투표 완료 이후 이벤트
					Glink.setOnVotedListener(new Glink.OnVotedListener() {
						@Override
						public void onVoted(int articleId) {
		
							String message = String.format("투표가 완료 되었습니다. (from listener, 게시글: %d)", articleId);
		
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 투표 완료 Listener Callback ----, articleId : " + articleId + ", message : " + message);
							}
		
							String userGuid = "0";
							String userIdSort = "0";
							String userIsGuest = "0";
							String userEmail = "";
							
							if (loginVO != null && loginVO.getGuid() > 0) {
								userGuid = Utils.isNull(loginVO.getGuid(), "0");
								userIdSort = Utils.isNull(loginVO.getIdsort(), "0");
								userIsGuest = Utils.isNull(loginVO.getIs_guest(), "0");
								userEmail = Utils.isNull(loginVO.getEmail(), "");
							}
							
							if (curNaverCafeSDKCallBackListener != null) {
								curNaverCafeSDKCallBackListener.OnVotedListener(userGuid, userIdSort, userIsGuest, userEmail, articleId);
							}
		                      
		                }
					});

					// 위젯 스크린샷 화면 클릭 이벤트
					Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {
						@Override
						public void onScreenshotClick() {
							
							String imagePath = null;
							String fileName = null;

							// Captures the activity stored by initGame (Pgmp2Sdk.this.curAct),
							// while the write screen below opens on the activity passed to this
							// method; these differ when a caller passed another activity.
							DataMap screenMap = screenshot(Pgmp2Sdk.this.curAct);
							
							if (screenMap != null && screenMap.size() > 0) {
							
								fileName = screenMap.getString("filename");
								imagePath = screenMap.getString("path");
								

							}
							
							// Called even when the capture failed, in which case imagePath is
							// null; -1 is the menu id argument passed to Glink.
							Glink.startImageWrite(curAct, -1, "screen shot 제목", "내용", imagePath);

							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 위젯 스크린샷 버튼 클릭 Listener Callback ---, filename : " + fileName + ", path : " + imagePath);
							}
							
		                }
					});
		
					// 동영상 녹화 완료 이벤트
					Glink.setOnRecordFinishListener(new Glink.OnRecordFinishListener() {
						@Override
						public void onRecordFinished(String videoFilePath) {
							
						    // 동영상 촬영이 완료되었을 때 SDK 내부에서 돌아오는 경로 파라미터 (비디오 파일에 대한 경로)
							Glink.startVideoWrite(curAct, -1, "동영상 녹화", "녹화", videoFilePath);
							if (AppConst.isDEV()) {
								Log.d("SMMPSDK", "SMMPSDK,NaverCafe 동영상 녹화 완료 클릭 Listener Callback ---, uri : " + videoFilePath);
							}

		                }
					});
					
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		
	}
	
	
	/**
	 * 화면을 캡처해서 앱 내부 files 디렉토리에 png로 저장하기.
	 * @param curAct
	 * @return DataMap -> filename, path
	 */
	private DataMap screenshot(Activity curAct) {

		DataMap result = null;
		
		try {

			View rootView = curAct.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
			
			if (rootView == null) {
				return result;
			}

			result = new DataMap();
			
			rootView.setDrawingCacheEnabled(true);
			rootView.buildDrawingCache(true);

			// The bitmap comes from the drawing cache enabled just above, and is disabled again
			// after saving to release it.
			Bitmap bmp = rootView.getDrawingCache(true);

			String fileName = "screenshot" + System.currentTimeMillis() + ".png";

			String path = null;
			
			try
	        {
	            File file =  new File(curAct.getFilesDir(), fileName);

	            file.createNewFile();

	            // Stored as a file URI string rather than a plain filesystem path.
	            path = file.toURI().toString();
	            
	            
	            try (FileOutputStream outputStream = new FileOutputStream(file)) {

	                int quality = 100;
	                // PNG is lossless, so the quality value of 100 does not change the output.
	                bmp.compress(Bitmap.CompressFormat.PNG, quality, outputStream);

	            }
	            
	        }
	        catch (IOException io){         
	            io.printStackTrace();           
	        }

			rootView.setDrawingCacheEnabled(false);
	            
			
	        result.put("filename", fileName);
	        result.put("path", path);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
	/**
	 * Web site WebView Activity로 열기
	 * @param wvType Web Site Type
	 * @param sendUrl 현재 wvType에서 보내야 되는 Url
	 * @param appData Web site 열때 보내야 되는 app data
	 * @param netData Web site 열때 보내야 되는 net data
	 * @param isLandScape
	 * @param useCloseBtn
	 * @param isPopup 하단 wrap 여부
	 */
	private void openWebSiteActivity(int wvType, String sendUrl, String appData, String netData, boolean isLandScape, int useCloseBtn, boolean isPopup) {
		
		if (curAct != null) {
			
			Intent intent = new Intent(curCtx, WebSiteActivity.class);
			
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			intent.putExtra("tp", wvType);
			intent.putExtra("path", sendUrl);
			intent.putExtra("appdata", appData);
			intent.putExtra("netdata", netData);
			intent.putExtra("isLandScape", isLandScape);
			intent.putExtra("useCloseBtn", useCloseBtn);
			intent.putExtra("isBottomWrap", isPopup);
			// The result comes back to the host activity's onActivityResult with
			// AppConst.ON_ACTIVITY_REQUEST_CODE_PGMP.
			curAct.startActivityForResult(intent, AppConst.ON_ACTIVITY_REQUEST_CODE_PGMP);
			
		}
				
	}
	
	
	/**
	 * Google 값 java 에서 직접 전달 받기 위함 (Unity 3D JNI를 피해서 갖고 올때)
	 * @param googleID
	 * @param googleName
	 * @param googleEmail
	 * @return int api_result 값
	 */ 
	public int googleLogin(String googleID, String googleName, String googleEmail) {
		
		int result = 0;
		
		try {
		
			JSONObject googleJsonObject = new JSONObject();
			
			if (googleID != null && !googleID.isEmpty()) {
				googleJsonObject.put("id", googleID);
			}
			if (googleName != null && !googleName.isEmpty()) {
				googleJsonObject.put("displayName", googleName);
			}
			
			result = googleLogin(googleJsonObject, googleEmail);
				
			
		} catch(Exception e) {
			; //DO NOTHING
		}
		
		return result;
		
	}
	
	/**
	 * Logs in with a Google profile: requires client calls allowed, no current login, and a
	 * non-empty profile object. On api_result 1, setLoginComplete stores the session and notifies
	 * the listener; any other result drops the login and runs apiErrorResult. The return value is
	 * the server's api_result even when setLoginComplete rejects the reply.
	 */
	public int googleLogin(JSONObject googleJsonObject, String googleEmail) {
		/**
		 * google_login.jsp
		 * appData{
    				"appno":"Application No",
    				"appkey":"Application Key",
    				"netkey":"Net Key"
    				},
    			netData{
    				"data_json":{ google 계정 정보 }
    			}
		 */
		
		int result = 0;
		
		try {

			if (isClientApiExecute()) {
				if (loginVO == null) {

					if (googleJsonObject != null && googleJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("data_json", googleJsonObject);
						netJsonObject.put("google_email", googleEmail);
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						// config_notify and pushid come from the saved push info loaded during
						// initGame.
						netJsonObject.put("config_notify", appInfoVO.getConfig_notify());
						netJsonObject.put("pushid", appInfoVO.getPushid());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						
						String appData = AppDataUtils.encrypt(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "google_login.jsp"; 
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask googleLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = googleLoginAsyncTask.execute().get(getConnectTimeout(), TimeUnit.MILLISECONDS);
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null || tmpJsonObject.get("api_result").toString().isEmpty()  
									 ? 0 : Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								setLoginComplete(tmpJsonObject);
								
							} else {
								
								// Clears only loginVO before recovery; cookies are cleared only if
								// apiErrorResult handles a -6.
								deleteLoginVO();
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
					
					}
					
				}
				
			}
			

			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return result;
		
	}
	
	
	/**
	 * GUEST계정에서 GOOGLE 계정 연동.
	 * @param googleJsonObject
	 * @param googleEmail
	 * @return
	 */
	public int upgradeGuestToGoogle(JSONObject googleJsonObject, String googleEmail) {
		
		int result = 0;
		
		try {
			
			if (isClientApiExecute()) {

				if (loginVO != null) {
	
					if (googleJsonObject != null && googleJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("guid", loginVO.getGuid() );
						netJsonObject.put("loginkey", loginVO.getLoginkey());
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						netJsonObject.put("upgrade_data_json", googleJsonObject);
						netJsonObject.put("google_email", googleEmail);
						
						String appData = AppDataUtils.encryptJson(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "upgrade_guest_to_google.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask googleLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = googleLoginAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null 
									 ? 0 
									: Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								;//DO NOTHING (Login은 이미돼어 있는 상태다.)
								
							} else {
								
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
					
					}
					
				}
				
			}
		   
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
		

	
	/**
	 * NAVER 값 java 에서 직접 전달 받기 위함 (Unity 3D JNI를 피해서 갖고 올때)
	 * @param naverJsonObject
	 * @return int api_result 값
	 */
	public int naverLogin(JSONObject naverJsonObject) {
		
		/**
		 * naver_login.jsp
		 * appData{
    				"appno":"Application No",
    				"appkey":"Application Key",
    				},
    			netData{
    				"data_json":[] 
    			}
		 */
		
		int result = 0;
		
		try {

			if (isClientApiExecute()) {

				if (loginVO == null) {

					if (naverJsonObject != null && naverJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("data_json", naverJsonObject);
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("config_notify", appInfoVO.getConfig_notify());
						netJsonObject.put("pushid", appInfoVO.getPushid());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						
						String appData = AppDataUtils.encrypt(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "naver_login.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask naverLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = naverLoginAsyncTask.execute().get(getConnectTimeout(), TimeUnit.MILLISECONDS);
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null || tmpJsonObject.get("api_result").toString().isEmpty()  
									 ? 0 : Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								setLoginComplete(tmpJsonObject);
								
							} else {
								
								deleteLoginVO();
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
					
					}

				}
				
			}
			
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return result;
		
	}

	/**
	 * GUEST계정에서 NAVER 계정 연동.
	 * @param naverJsonObject
	 * @return
	 */
	public int upgradeGuestToNaver(JSONObject naverJsonObject) {
		
		/**
		 * upgrade_guest_to_naver.jsp
		 * appData{
					"appno":"Application No",
					"appkey":"Application Key",
					},
		 	netData{
					"upgrade_data_json":[] 
		 	}
		 */
		
		int result = 0;
		
		try {
			
			if (isClientApiExecute()) {

				if (loginVO != null) {
	
					if (naverJsonObject != null && naverJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
					
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("guid", loginVO.getGuid());
						netJsonObject.put("loginkey", loginVO.getLoginkey());
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						netJsonObject.put("upgrade_data_json", naverJsonObject);
						
						String appData = AppDataUtils.encryptJson(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "upgrade_guest_to_naver.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask naverLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = naverLoginAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null 
									 ? 0 
									: Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								;//DO NOTHING (Login은 이미돼어 있는 상태다.)
								
							} else {
								
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}	
					
					}
				}
			}
		   
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;

	}

	
	/**
	 * FACEBOOK 값 java 에서 직접 전달 받기 위함 (Unity 3D JNI를 피해서 갖고 올때)
	 * @param fbId
	 * @param fbName
	 * @param fbEmail
	 * @return int api_result 값
	 */
	public int facebookLogin(String fbId, String fbName, String fbEmail) {
		
		int result = 0;
		
		try {

			JSONObject fbJsonObject = new JSONObject();
			
			if (fbId != null && !fbId.isEmpty()) {
				fbJsonObject.put("id", fbId);
			}
			if (fbName != null && !fbName.isEmpty()) {
				fbJsonObject.put("name", fbName);
			}
			if (fbEmail != null && !fbEmail.isEmpty()) {
				fbJsonObject.put("email", fbEmail);
			}
			
			result = facebookLogin(fbJsonObject);
			
		} catch(Exception e) {
			; //DO NOTHING
		}
		
		return result;
		
	}

	/**
	 * Facebook profile login with the same flow as the Google JSON login.
	 */
	public int facebookLogin(JSONObject fbJsonObject) {
		/**
		 * facebook_login.jsp
		 * appData{
    				"appno":"Application No",
    				"appkey":"Application Key",
    				},
    			netData{
    				"data_json":[]
    			}
		 */
		
		int result = 0;
		
		try {

			if (isClientApiExecute()) {

				if (loginVO == null) {

					if (fbJsonObject != null && fbJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("data_json", fbJsonObject);
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("config_notify", appInfoVO.getConfig_notify());
						netJsonObject.put("pushid", appInfoVO.getPushid());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						
						String appData = AppDataUtils.encrypt(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "facebook_login.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask facebookLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = facebookLoginAsyncTask.execute().get();
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null || tmpJsonObject.get("api_result").toString().isEmpty()  
									 ? 0 : Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								setLoginComplete(tmpJsonObject);
								
							} else {
								
								deleteLoginVO();
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
					
					}
					
				}
				
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	/**
	 * GUEST계정에서 페이스북 계정 연동.
	 * @param fbJsonObject
	 * @return
	 */
	public int upgradeGuestToFaceBook(JSONObject fbJsonObject) {
		
		int result = 0;
		
		try {

			if (isClientApiExecute()) {

				if (loginVO != null) {
	
					if (fbJsonObject != null && fbJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("guid", loginVO.getGuid() );
						netJsonObject.put("loginkey", loginVO.getLoginkey());
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						netJsonObject.put("upgrade_data_json", fbJsonObject);
						
						String appData = AppDataUtils.encryptJson(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						
						//setting
						final String urlCont = "upgrade_guest_to_facebook.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask facebookLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = facebookLoginAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);
	
						
						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null 
									 ? 0 
									: Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								;//DO NOTHING (Login은 이미돼어 있는 상태다.)
								
							} else {
								
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
						
					}
					
				}
				
			}
				
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	
	/**
	 * KAKAO-TALK  값 java 에서 직접 전달 받기 위함.
	 * @param id
	 * @param nickName
	 * @param accountEmail
	 * @return
	 */
	public int kakaoLogin(String id, String nickName, String accountEmail) {

		int result = 0;
		
		try {
			
			if (isClientApiExecute()) {

				if (loginVO == null && id != null && !id.isEmpty() ) {

					nickName = (nickName == null || nickName.isEmpty() ? "" : nickName);
					
					accountEmail = (accountEmail == null || accountEmail.isEmpty() ? "" : accountEmail);
					
					//data_json Data 만들기.
					JSONObject dataJsonObject = new JSONObject();
					dataJsonObject.put("id", id);
					dataJsonObject.put("nickname", nickName);
					dataJsonObject.put("name", nickName);
					dataJsonObject.put("email", accountEmail);
					
					//빈 값으로 전달
					dataJsonObject.put("kaccount_email_verified", "");
					dataJsonObject.put("profile_image", "");
					dataJsonObject.put("thumbnail_image", "");
					
					
					JSONObject appJsonObject = new JSONObject();
					appJsonObject.put("appno", appInfoVO.getAppno());
					appJsonObject.put("appkey", appInfoVO.getAppkey());
					appJsonObject.put("netkey", initGameVO.getNetkey());
					
					JSONObject netJsonObject = new JSONObject();
					
					netJsonObject.put("data_json", dataJsonObject);
					netJsonObject.put("android_id", appInfoVO.getAndroid_id());
					netJsonObject.put("config_notify", appInfoVO.getConfig_notify());
					netJsonObject.put("pushid", appInfoVO.getPushid());
					netJsonObject.put("market_type", appInfoVO.getMarket_type());
					netJsonObject.put("game_ver", appInfoVO.getGame_ver());
					netJsonObject.put("device_model", appInfoVO.getDevice_model());
					
					
					String appData = AppDataUtils.encryptJson(appJsonObject);
					String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
					
					
					//setting
					final String urlCont = "kakao_login.jsp";
					ClientApiAsyncTask kakaoLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);
					
					String response = kakaoLoginAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);


					//Response Data값 json Object로 파싱하고
					JSONObject tmpJsonObject = apiResponseToJSONObject(response);
					
					if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
						
							result = tmpJsonObject.get("api_result") == null ? 0 
										: Integer.parseInt(tmpJsonObject.get("api_result").toString());

							if (result == 1) {

								setLoginComplete(tmpJsonObject);
							} else {
								
								deleteLoginVO();
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
					}
					
				}
				
			}
			
		} catch(Exception e) {
           Log.d("SMMPSDK", Utils.printStackTraceToString(e));
		}
		
		return result;
		
	}

	/**
	 * GUEST계정에서 카카오톡 계정 연동.
	 * @param kakaoJsonObject
	 * @return
	 */
	public int upgradeGuestToKakao(JSONObject kakaoJsonObject) {
		
		int result = 0;
		
		try {
			
			if (isClientApiExecute()) {

				if (loginVO != null) {
	
					if (kakaoJsonObject != null && kakaoJsonObject.size() > 0) {
					
						JSONObject appJsonObject = new JSONObject();
				
						appJsonObject.put("appno", appInfoVO.getAppno());
						appJsonObject.put("appkey", appInfoVO.getAppkey());
						appJsonObject.put("netkey", initGameVO.getNetkey());
						
					
						JSONObject netJsonObject = new JSONObject();
					
						netJsonObject.put("guid", loginVO.getGuid());
						netJsonObject.put("loginkey", loginVO.getLoginkey());
						netJsonObject.put("android_id", appInfoVO.getAndroid_id());
						netJsonObject.put("market_type", appInfoVO.getMarket_type());
						netJsonObject.put("game_ver", appInfoVO.getGame_ver());
						netJsonObject.put("device_model", appInfoVO.getDevice_model());
						netJsonObject.put("upgrade_data_json", kakaoJsonObject);
						
						String appData = AppDataUtils.encryptJson(appJsonObject);
						String netData = NetDataUtils.encryptJson(initGameVO.getNetkey(), netJsonObject);
						
						//setting
						final String urlCont = "upgrade_guest_to_kakao.jsp";
						
						//appData값 넣고 설정하고..
						ClientApiAsyncTask kakaoLoginAsyncTask = new ClientApiAsyncTask(urlCont, appData, netData);

						//실행하고
						String response = kakaoLoginAsyncTask.execute().get(connectTimeout, TimeUnit.MILLISECONDS);

						//Response Data값 json Object로 파싱하고
						JSONObject tmpJsonObject = apiResponseToJSONObject(response);
								
						//success값이면.. 적용시키면 된다.. 성공시에만..
						if (tmpJsonObject != null && tmpJsonObject.size() > 0) {
	
							result = tmpJsonObject.get("api_result") == null 
									 ? 0 
									: Integer.parseInt(tmpJsonObject.get("api_result").toString());
									
							if (result == 1) {
	
								;//DO NOTHING (Login은 이미돼어 있는 상태다.)
								
							} else {
								
								apiErrorResult(result, (tmpJsonObject.get("api_result_msg") == null ? "" : tmpJsonObject.get("api_result_msg").toString()));
								
							}
						}						
					
					}
				}
				
				
			}
		   
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	
	/**
	 * SMMP Sdk - Login Success Process
	 * @param rootJsonObject
	 * @return boolean
	 */
	public boolean setLoginComplete(JSONObject rootJsonObject) {
		
		boolean result = false;
		
		try {
			
			if (rootJsonObject == null || rootJsonObject.size() <= 0) {
				return result;
			}
							 
			if (loginVO == null) {
				loginVO = new LoginVO();
			}
			
			
			//응답에 있는 값만 적용
			if (rootJsonObject.get("guid") != null) {
 				// A non-numeric guid throws here and is caught, leaving loginVO created but only
 				// partly filled and returning false.
 				loginVO.setGuid(Long.parseLong(rootJsonObject.get("guid").toString()));
			}
			
			if (rootJsonObject.get("loginkey") != null) {
				loginVO.setLoginkey(rootJsonObject.get("loginkey").toString());
			}

			//수동 백업용
			if (rootJsonObject.get("guid") != null) {
 				// The resign_ fields keep their own copy of the guid and loginkey from the same
 				// reply.
 				loginVO.setResign_guid(Long.parseLong(rootJsonObject.get("guid").toString()));
			}
			
			if (rootJsonObject.get("loginkey") != null) {
				loginVO.setResign_loginkey(rootJsonObject.get("loginkey").toString());
			}

			
			
			if (rootJsonObject.get("id") != null) {
				loginVO.setId(rootJsonObject.get("id").toString());
			}

			if (rootJsonObject.get("idsort") != null) {
				loginVO.setIdsort(Integer.parseInt(rootJsonObject.get("idsort").toString()));
			}
				
			if (rootJsonObject.get("is_guest") != null) {
				loginVO.setIs_guest(Integer.parseInt(rootJsonObject.get("is_guest").toString()));
			}

			if (rootJsonObject.get("email") != null) {
				loginVO.setEmail(rootJsonObject.get("email").toString());
			}

			if (rootJsonObject.get("attendance") != null) {
				loginVO.setAttendance(Integer.parseInt(rootJsonObject.get("attendance").toString()));
			}
			
			if (rootJsonObject.get("status") != null) {
				loginVO.setStatus(Integer.parseInt(rootJsonObject.get("status").toString()));
			}

			if (rootJsonObject.get("token") != null) {
				loginVO.setToken(rootJsonObject.get("token").toString());
			}

			
			if (rootJsonObject.get("popup_json") != null) {
				loginVO.setPopupListMap(rootJsonObject.get("popup_json") == null 
										|| rootJsonObject.get("popup_json").toString().isEmpty() 
										? null : SimpleJSONUtils.castJSONArrayToListMap(rootJsonObject.get("popup_json").toString())
									);
			}

			if (rootJsonObject.get("status_info_json") != null) {
				loginVO.setStatusInfoMap(rootJsonObject.get("status_info_json") == null 
										 || rootJsonObject.get("status_info_json").toString().isEmpty() 
										 ? null : SimpleJSONUtils.parsingJSONTextToDataMap(rootJsonObject.get("status_info_json").toString())
									);
			}

			if (rootJsonObject.get("level_product_json") != null) {
				// The value must already be a parsed JSONArray; any other type throws and is
				// caught.
				loginVO.setLevel_product_json((JSONArray)rootJsonObject.get("level_product_json"));
			}

			if (rootJsonObject.get("upgrade_idsort") != null) {
				loginVO.setUpgrade_idsort(Integer.parseInt(rootJsonObject.get("upgrade_idsort").toString()));
			}
			if (rootJsonObject.get("upgrade_email") != null) {
				loginVO.setUpgrade_email(rootJsonObject.get("upgrade_email").toString());
			}
			if (rootJsonObject.get("upgrade_id") != null) {
				loginVO.setUpgrade_id(rootJsonObject.get("upgrade_id").toString());
			}
			
			
			// From here on, a valid guid and loginkey make the result true, whatever the status.
			if (loginVO.getGuid() <= 0 || loginVO.getLoginkey() == null) {
				return result;
			}
			
			if (loginVO.getLoginkey().isEmpty()) {
				return result;
			}
			
			result = true;
			
			//상태값을 처리하기 위해서.. 한방에 처리
			if (loginVO.getStatus() == 0) {
				
				loginVO.setStatus_name("등록대기");
				
				// clearGameUser sets loginVO to null, so after status 0 the method returns true
				// while getLoginVO returns null.
				clearGameUser();
				
			} else if (loginVO.getStatus() == 1) {
				
				loginVO.setStatus_name("정상");
				//login ok listener.. 
				String guid = String.valueOf(loginVO.getGuid());
				String idsort = String.valueOf(loginVO.getIdsort());
				String is_guest = String.valueOf(loginVO.getIs_guest());
				String email = loginVO.getEmail();

				// Requires a listener set through initGame; the result is already true here, so a
				// failure in this call is caught and still returns true.
				getCurListener().Pgmp2UnityLoginListener("1", guid, idsort, is_guest, email);

			} else if (loginVO.getStatus() == 2) {
				
				loginVO.setStatus_name("탈퇴");
				
			} else if (loginVO.getStatus() == 51) {

				loginVO.setStatus_name("영구블럭");
				
			} else if (loginVO.getStatus() == 52) {

				loginVO.setStatus_name("기간블럭");
				
			} else if (loginVO.getStatus() == 53) {
				
				loginVO.setStatus_name("어뷰징블럭");

			}
			
	        result = true; 
            
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return result;
		
	}

	
	/**
	 * 로그인 데이터 삭제하기.
	 */
	public void clearGameUser() {
		clearGameUser(true);
	}
	
	/**
	 * Drops both the session and the saved login object. removeAllCookies runs asynchronously with
	 * no callback, so cookies may still exist right after the call returns.
	 */
	public void clearGameUser(boolean isWebCookieClear) {

		loginVO = null;
		saveLoginVO= null;
		
		if (isWebCookieClear) {
			android.webkit.CookieManager.getInstance().removeAllCookies(null);
		}
	}

	
	/**
	 * initGameVO.
	 * @return InitGameVO || null
	 */
	public InitGameVO getInitGameVO() {
		// Equivalent to returning the field; null means initGame has not completed init_game.
		return (initGameVO != null) ? initGameVO : null;
	}

	/**
	 * AppInfoVO.
	 * @return AppInfoVO || null
	 */
	public AppInfoVO getAppInfoVO() {
		return (appInfoVO != null) ? appInfoVO : null;
	}

	/**
	 * LoginVO.
	 * @return LoginVO || null
	 */
	public LoginVO getLoginVO() {
		return loginVO;
	}
	
	/**
	 * 로그인 데이터 삭제하기
	 */
	public void deleteLoginVO() {
		loginVO = null;
	}
	
	
	/**
	 * 결과 json array 값을 login vo에 다시 set 해주기.
	 * @param	jsonArray
	 */
	public void setLevelProductJsonInLoginVO(JSONArray jsonArray) {
		
		if (loginVO != null) {
			loginVO.setLevel_product_json(jsonArray);
		}
		
	}
	

	/**
	 * response Map.
	 * @return DataMap || null
	 */
	public DataMap getResponseMap() {
		return responseMap;
	}
	
	
	/*
	 * 저장된 로그인, 동의, push, 팝업 데이터 삭제하기.
	 */
	public void testClearSaveData() {
		
		deleteSharedPreferencesPopupExpired();

		loginVO = null;
		saveLoginVO= null;
		deleteSharedPreferencesFirstAgree();
		saveFirstAgree = 0;
		deleteSharedPreferencesPushInfo();
		
	}

	
	/**
	 * pushInfo SharedPreferences 저장하기.
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception) 일때는 그냥 먹어버리고..
	 */
	private boolean setSharedPreferencesPushInfo() {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null) {
				return isResult;
			}

			int configVal = 0; 
			String pushIdVal = "";
			
			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			
			String keyVal = appInfoVO.getAppno() + "_" + "pushInfo";
			
			String infoStr = sharedPref.read(keyVal, curCtx);
			
			if (infoStr == null || infoStr.isEmpty()) {

				//Create, write based push id and config...
				pushIdVal = "pgmpsdk_google_push_id";
				configVal = 1; //default가 on...
				
				JSONObject pushInfoJson = new JSONObject();
				
				pushInfoJson.put("config_notify", configVal);
				pushInfoJson.put("pushid", pushIdVal);

				infoStr = AppDataUtils.encryptJson(pushInfoJson);
				
				sharedPref.write(keyVal, infoStr, curCtx);
				
			} else {

				//start Decode Text
				JSONObject pushInfoJson = SimpleJSONUtils.parsingJSON(AppDataUtils.decrypt(infoStr));
				
				if (pushInfoJson != null && pushInfoJson.size() > 0) {
					
					configVal = pushInfoJson.get("config_notify") == null ? 0 
							    : Integer.parseInt(pushInfoJson.get("config_notify").toString()); 
					pushIdVal = pushInfoJson.get("pushid") == null ? "" : pushInfoJson.get("pushid").toString();

				}
					
			}
			
			appInfoVO.setConfig_notify(configVal);
			appInfoVO.setPushid(pushIdVal);

			isResult = true;
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
	}

	/**
	 * pushInfo SharedPreferences 삭제하기.
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception)
	 */
	public boolean deleteSharedPreferencesPushInfo() {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null) {
				return isResult;
			}

			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			String keyVal = appInfoVO.getAppno() + "_" + "pushInfo";

			if (sharedPref != null && sharedPref.removeAll(keyVal, curCtx)) {
				isResult = true;
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
		
	}

	
	/**
	 * first_agree SharedPreferences 값 가져오기.
	 * @return int 0:첫동의가 되지 않은 상태, 1:첫 동의를한 상태
	 */
	private int getSharedPreferencesFirstAgree() {
		
		int result = 0;
		
		try {
			
			if (appInfoVO != null) {
				
				SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
				String keyVal = appInfoVO.getAppno() + "_" + "fistAgree";
				String infoStr = sharedPref.read(keyVal, curCtx);
					
				if (infoStr != null && !infoStr.isEmpty()) {
					//start Decode Text
					JSONObject firstAgreeJson = AppDataUtils.decryptJson(infoStr);
					
					if (firstAgreeJson != null && firstAgreeJson.size() > 0) {
						if (firstAgreeJson.get("agree") != null) {
							result = Integer.parseInt(firstAgreeJson.get("agree").toString());
						}
					}
						
				}
				
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	/**
	 * first_agree SharedPreferences 값 저장하기.
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception) 일때는 그냥 먹어버리고..
	 */
	public boolean setSharedPreferencesFirstAgree() {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null) {
				return isResult;
			}

			JSONObject firstJson = new JSONObject();
			firstJson.put("agree", 1);
			
			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			String keyVal = appInfoVO.getAppno() + "_" + "fistAgree";
			
			if (sharedPref.write(keyVal, AppDataUtils.encryptJson(firstJson), curCtx)) {
				saveFirstAgree = 1;
				isResult = true;
			}
			

		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
	}

	/**
	 * first_agree SharedPreferences 삭제하기.
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception)
	 */
	public boolean deleteSharedPreferencesFirstAgree() {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null) {
				return isResult;
			}

			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			String keyVal = appInfoVO.getAppno() + "_" + "fistAgree";
			
			if (sharedPref != null && sharedPref.removeAll(keyVal, curCtx)) {
				saveFirstAgree = 0;
				isResult = true;
			}
			
			
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
		
	}

	/**
	 * Popup show Expired SharedPreferences 삭제하기.
	 */
	public boolean deleteSharedPreferencesPopupExpired() {
		
		boolean result = false;
		
		try {
			
			if (appInfoVO != null && loginVO != null) {
				SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
				
				String keyVal = appInfoVO.getAppno() + "_" + loginVO.getGuid() + "_" + "popup_expired";
				
				if (prefs != null && prefs.removeAll(keyVal, curCtx)) {
					result = true;
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}


	/**
	 * 마지막 로그인 계정 (id,passwd) SharedPreferences 값 가져오기.
	 * @return DataMap 마지막 로그인 계정 Data
	 * 					저장된 값이 없으면 null
	 */
	public DataMap getSharedPreferencesLastLoginPangAccount() {
		
		DataMap result = null;
		
		try {
			
			if (appInfoVO != null) {
				
				SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
				String keyVal = appInfoVO.getAppno() + "_" + "last_login_pang_account";
				String infoStr = sharedPref.read(keyVal, curCtx);
					
				if (infoStr != null && !infoStr.isEmpty()) {
					//start Decode Text
					JSONObject pangInfoJson = AppDataUtils.decryptJson(infoStr);
					
					if (pangInfoJson != null && pangInfoJson.size() > 0) {
						result = SimpleJSONUtils.castJSONObjectToDataMap(pangInfoJson);
					}
						
				}
				
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	/**
	 * 마지막 로그인 계정 SharedPreferences 값 저장하기.
	 * @param id 계정 Id
	 * @param passwd 계정 Password
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception)
	 */
	public boolean setSharedPreferencesLastLoginPangAccount(String id, String passwd) {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null || id == null || id.isEmpty() || passwd == null || passwd.isEmpty()) {
				return isResult;
			}

			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			
			if (sharedPref != null) {
				JSONObject pangJson = new JSONObject();
				pangJson.put("id", id);
				pangJson.put("passwd", passwd);

				String keyVal = appInfoVO.getAppno() + "_" + "last_login_pang_account";
				
				isResult = sharedPref.write(keyVal, AppDataUtils.encryptJson(pangJson), curCtx);
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
	}

	/**
	 * 마지막 로그인 계정 (id,passwd) SharedPreferences 삭제하기.
	 * @return boolean true or false (AppInfoVO, SharedPreferences Exception)
	 */
	public boolean deleteSharedPreferencesLastLoginPangAccount() {
		
		boolean isResult = false;
		
		try {

			if (appInfoVO == null) {
				return isResult;
			}

			SharedPreferencesUtils sharedPref = SharedPreferencesUtils.getInstance();
			
			if (sharedPref != null) {
				String keyVal = appInfoVO.getAppno() + "_" + "last_login_pang_account";
				
				isResult = sharedPref.removeAll(keyVal, curCtx);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return isResult;
		
		
	}
	
	
	/**
	 * Android 기본 클립보드 복사 기능.
	 * @param text
	 */
	public void copyClipBoard(String text) {

		ClipboardManager cm = (ClipboardManager)curAct.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("simple text", text);
		cm.setPrimaryClip(clip);

	}
	
	
	/**
	 * new App URI 스키마 여부 체크
	 * @param strUri
	 * @return
	 */
	public boolean isNewAppURIActivity(String strUri) {
		
		boolean result = false;
		
		try {
			
			if (strUri == null || strUri.isEmpty()) {
				return result;
			}
				 
			//DB 설정값이 있으면 그 목록으로 체크
			if (initGameVO != null 
				&& initGameVO.getPgmpOptionMap() != null 
				&& !initGameVO.getPgmpOptionMap().getString("new_app_uri_list").isEmpty()) {

				boolean isNewAppUri = false;
				
				String[] newAppUriArr = initGameVO.getPgmpOptionMap().getString("new_app_uri_list").split("\r\n");

				if (newAppUriArr != null && newAppUriArr.length > 0) {
					
					for(int i = 0; i < newAppUriArr.length; i++) {
						if (newAppUriArr[i] != null && !newAppUriArr[i].isEmpty()) {
							if (strUri.startsWith(newAppUriArr[i])) {
								isNewAppUri = true;
								break;
							}
						}
					}
					
				}
				
				result = isNewAppUri;
				
			} else {
				//DB data is none
				
				result = (strUri.startsWith("http://goo.gl/")
						|| strUri.startsWith("https://goo.gl/")
						|| strUri.startsWith("https://play.google.com/")
						|| strUri.startsWith("http://play.google.com/")
						|| strUri.startsWith("http://ref.ad-brix.com/")
						|| strUri.startsWith("https://ref.ad-brix.com/") 
						|| strUri.startsWith("http://tsto.re/")
						|| strUri.startsWith("https://tsto.re/") 
						|| strUri.startsWith("http://onesto.re/")
						|| strUri.startsWith("https://onesto.re/") 
						|| strUri.startsWith("http://m.onestore.co.kr/")
						|| strUri.startsWith("https://m.onestore.co.kr/") 
						|| strUri.startsWith("tstore://")
						|| strUri.startsWith("onestore://")
						|| strUri.startsWith("market:")
						|| strUri.startsWith("intent:")
						|| strUri.startsWith("kakaolink:")
						);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	
	/**
	 * SimpleApi SDK 타입 여부
	 * @return
	 */
	private boolean isSimpleApiSdk() {
		// Type 16 marks the simple API SDK mode that the ad web site methods depend on.
		return (initGameVO != null 
				&& initGameVO.getPgmp_sdk_type() == 16 
				);
	}

	
	/**
	 * True only for type 16 with a non-empty android_simpleapisdk_ad_url game option.
	 */
	public boolean isSimpleApiSdkAdUrl() {
		return (isSimpleApiSdk() 
				&& initGameVO.getGameOptionMap() != null 
				&& !initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url").isEmpty()
					);		
	}
	/**
	 * Full screen unless android_simpleapisdk_ad_config is exactly 1, following the same default
	 * as the other screen checks.
	 */
	public boolean isSimpleApiSdkAdWebSiteFullScreen() {
		return (initGameVO == null 
				|| initGameVO.getGameOptionMap() == null
				|| initGameVO.getGameOptionMap().getInt("android_simpleapisdk_ad_config") != 1
				);
	}

	/**
	 * Opens the ad URL with no payloads and the close button value 0, uses the game orientation,
	 * and wraps the bottom when android_simpleapisdk_ad_bottom is 1; it requires client calls
	 * allowed and an ad URL.
	 */
	public void openSimpleApiSdkAdWebSiteActivity() {
		
		if (isClientApiExecute()) {
			if (isSimpleApiSdkAdUrl()) {

			
				openWebSiteActivity(SdkConst.WEBSITE_ACTIVITY_TP_SIMPLEAPISDK,
						initGameVO.getGameOptionMap().getString("android_simpleapisdk_ad_url"),
						null, 
						null, 
						isGameOrientationLandScape(),
						0,
						(initGameVO != null && initGameVO.getGameOptionMap() != null 
							&& initGameVO.getGameOptionMap().getInt("android_simpleapisdk_ad_bottom") == 1));
			}
		}	
	}
	
	
	//메뉴 타입별 약관 url 가져오기 (1:이용약관, 2:개인정보, 3:운영정책, 128:정책 변경사항)
	public String getSimpleApiSdkWebUrl(int menuType) {

		String url = null;
		
		if (initGameVO != null) {

			if (menuType == 1) {
				url = initGameVO.getTerms_rule_url();
			} else if (menuType == 2) {
				url = initGameVO.getPrivacy_rule_url();
			} else if (menuType == 3) {
				url = initGameVO.getOperation_rule_url();
			} else if (menuType == 128) {
				url = initGameVO.getChange_corp_rule_url();
			}
			
		}

		return url;

	}
	
	
	
	
	
}
