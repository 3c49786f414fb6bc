/*
 * Hosts a WebView screen that loads either a URL passed in the launch intent or one fetched
 * through Pgmp2Sdk, with an optional bottom bar of back, forward, reload and close buttons.
 * onCreate reads the intent extras and SDK flags, then makeLayout builds the views and starts a
 * WebSiteAsyncTask, which resolves the URL off the main thread and loads it in onPostExecute.
 * MyWebViewClient decides which links stay in the view, and MyWebChromeClient handles popups, JS
 * dialogs and image choosing, whose result returns through onActivityResult. Pages call back into
 * JavaScriptMethods under a bridge name chosen by tp, and each bridge call is posted to the main
 * thread to set the activity result, update SDK state or finish.
 */
package com.gardetor.pgmp2sdk.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.syvonia.core.lib.DataMap;
import com.syvonia.core.lib.Utils;
import com.gardetor.pgmp2sdk.AppConst;
import com.gardetor.pgmp2sdk.AppUtils;
import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.pgmp2sdk.SdkConst;
import com.gardetor.pgmp2sdk.lib.RealPathUtils;
import com.gardetor.pgmp2sdk.model.InitGameVO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebSiteActivity extends Activity {

	/**
	 * Shared SDK singleton; every size, theme, colour, resource id and login check below is read
	 * from it.
	 */
	Pgmp2Sdk pgmp2Sdk = null;
	private InitGameVO initGameVO;
	private WebView pgmpWebView;
	/**
	 * Set by WebSiteAsyncTask.onPostExecute from the resolved map; its "url" host is what
	 * MyWebViewClient compares links against.
	 */
	private DataMap homeUrlMap;
	private Activity curAct;
	private Context curCtx;
	ImageButton leftArrowBtn;
	ImageButton rightArrowBtn;
	ImageButton refreshBtn;
	private ImageButton closeImgBtn;
	private int tp = 0; // 1 : 웹페이지 연동, 16 : Simple API, 그 외 : pgmp 웹뷰
	private boolean isLandScape = true;
	private int useCloseBtn = 1; // 닫기버튼 사용유무
	private boolean isBottomWrap = true;
	private String path;
	private String appdata;
	private String netdata;
	/**
	 * Holds the page URL across a layout rebuild so the new WebView reopens that page instead of
	 * the start URL; onPostExecute clears it after one use.
	 */
	private String curWebUrl = null;
	private boolean isHardWareAcceleration = false;
	private boolean isNotUseWebViewCaChe = true;
	private boolean isFullScreen = true; // set full screen
											// flag!!!!!!!!!!!!!!
	private Handler mHandler = new Handler();

	private boolean isInputForm; // 입력 폼 사용 유무 (input/textarea). 특별한 경우에만 사용하라.

	LinearLayout rootLayout;
	RelativeLayout bottomLayout;
	RelativeLayout webViewLayout;

	ImageButton homeBtn;

	/**
	 * Pending chooser callback from onShowFileChooser; WebView waits for exactly one
	 * onReceiveValue call on it, so it is always answered and then nulled.
	 */
	private ValueCallback<Uri[]> mFilePathCallback;

	/**
	 * Single-Uri chooser callback used by the openFileChooser overloads, answered in
	 * onActivityResult on versions below Lollipop.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * "file:" URI of the camera output file; getResultUri falls back to it when the picker returns
	 * no data.
	 */
	private String mCameraPhotoPath;

	private static final String TYPE_IMAGE = "image/*";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pgmp2Sdk = Pgmp2Sdk.getInstance();
		initGameVO = pgmp2Sdk.getInitGameVO();

		curAct = this;
		curCtx = this;
		isInputForm = false;

		// Each extra is read only if present, so a missing key keeps the field's default, e.g. no
		// "isBottomWrap" leaves the bottom bar on.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.size() > 0) {
			if (extras.containsKey("tp"))
				tp = extras.getInt("tp");
			if (extras.containsKey("path"))
				path = extras.getString("path");
			if (extras.containsKey("appdata"))
				appdata = extras.getString("appdata");
			if (extras.containsKey("netdata"))
				netdata = extras.getString("netdata");
			if (extras.containsKey("isLandScape"))
				isLandScape = extras.getBoolean("isLandScape");
			if (extras.containsKey("useCloseBtn"))
				useCloseBtn = extras.getInt("useCloseBtn");
			if (extras.containsKey("isBottomWrap"))
				isBottomWrap = extras.getBoolean("isBottomWrap");
		}

		// set full screen flag
		if(tp == SdkConst.WEBSITE_ACTIVITY_TP_SIMPLEAPISDK){
			// Only the Simple API type uses its own full-screen setting; the web page type and
			// every other type share isWebSiteFullScreen.
			isFullScreen = pgmp2Sdk.isSimpleApiSdkAdWebSiteFullScreen();
		}else if(tp == SdkConst.WEBSITE_ACTIVITY_TP_WEBPAGE){
			isFullScreen = pgmp2Sdk.isWebSiteFullScreen();
		}else {
			isFullScreen = pgmp2Sdk.isWebSiteFullScreen();
		}
		
		setRequestedOrientation(isLandScape ? AppUtils.getScreenOrientationLandScape() : AppUtils.getScreenOrientationPortrait());
		// The theme is set before setContentView so the chosen full-screen or panel look applies
		// to the views built below.
		setTheme(isFullScreen ? AppUtils.getThemeFullScreen() : AppUtils.getThemePanel());
		setFinishOnTouchOutside(false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// A fresh LayoutParams replaces the window attributes, so dimming behind is the only
		// window flag set here until the optional hardware acceleration flag is added.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = AppConst.ACTIVITY_BACKGROUND_DIM_AMOUNT;
		getWindow().setAttributes(lpWindow);

		isHardWareAcceleration = pgmp2Sdk.isUseWebViewHardWareAcceleration();
		isNotUseWebViewCaChe = pgmp2Sdk.isNotUseWebViewCaChe();

		if (isHardWareAcceleration)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		// makeLayout also starts the task that loads the page, so content loading begins here.
		setContentView(makeLayout());

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The current URL is saved before the rebuild, because makeLayout replaces pgmpWebView
		// with a new, empty WebView.
		if (pgmpWebView != null && pgmpWebView.getUrl() != null && !pgmpWebView.getUrl().isEmpty()) {
			curWebUrl = pgmpWebView.getUrl();
		}

		// Only portrait and landscape rebuild the layout; any other orientation value keeps the
		// existing views.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(makeLayout());
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(makeLayout());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like a tap on the close button, so it sets the same activity result; when no
		// bottom bar was built, closeImgBtn is null and back does nothing here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (closeImgBtn != null)
				closeImgBtn.performClick();
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			// Search and home are reported as handled and nothing else happens.
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.gc();
	}

	/**
	 * Resolves the page URL into a DataMap off the main thread and loads it once done; it reads
	 * the outer tp and pgmp2Sdk, and the map it builds becomes homeUrlMap.
	 */
	public class WebSiteAsyncTask extends AsyncTask<Void, Integer, String> {
		String path = null;
		String appdata = null;
		String netdata = null;
		DataMap dMap = null;

		public WebSiteAsyncTask(String path, String appdata, String netdata) {
			this.path = path;
			this.appdata = appdata;
			this.netdata = netdata;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				if (!isCancelled()) {
					// For the Simple API and web page types, path is already the full URL, so a
					// map with code 1 is built locally without a request.
					if (tp == SdkConst.WEBSITE_ACTIVITY_TP_SIMPLEAPISDK) {
						if (dMap == null)
							dMap = new DataMap();
						dMap.put("url", this.path);
						dMap.put("code", 1);
					} else {
						if(tp == SdkConst.WEBSITE_ACTIVITY_TP_WEBPAGE){
							if (dMap == null)
								dMap = new DataMap();
							dMap.put("url", this.path);
							dMap.put("code", 1);
						}else{
							// Other types append path to "pgmp/webview" and ask the SDK for the
							// map; an exception here is printed and leaves dMap null, so
							// onPostExecute does nothing.
							String apiuri = "pgmp/webview" + this.path;
							dMap = pgmp2Sdk.getWebViewUrl(apiuri, appdata, netdata);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected void onPostExecute(String result) {

			// Nothing is loaded and no error dialog shows when the map is null or empty;
			// pgmpWebView here is whichever WebView the latest makeLayout built.
			if (pgmpWebView != null && dMap != null && dMap.size() > 0) {
				// After a rotation the saved page is reopened instead of the start URL, e.g. a
				// user three links deep stays on that page.
				if (curWebUrl != null && !curWebUrl.isEmpty()) {
					
					pgmpWebView.loadUrl(curWebUrl);
				} else {
					
					pgmpWebView.loadUrl(dMap.getString("url"));
				}
				curWebUrl = null;

				homeUrlMap = dMap;
				// The page is already loading at this point; a code whose string form is not "1"
				// additionally shows a dialog whose only button finishes the activity.
				if (homeUrlMap != null && homeUrlMap.size() > 0 && !homeUrlMap.getString("code").equals("1")) {
					try {
						AlertDialog.Builder ad = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());
						ad.setPositiveButton("확인", new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								curAct.finish();
							}
						});

						// Generate the message and pop it up!
						ad.setMessage("네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
						ad.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				cancel(true);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// 웹뷰에서 URL을 가져와 직접 핸들링한다.
			// true를 리턴하므로 웹뷰의 기본 로딩 대신 여기서 처리한 결과만 적용된다.

			try {
				// Checks run in order and the first match wins: "sms:" opens a messaging app,
				// anything starting with "tel" opens the dialer, SDK-recognised app URIs open
				// their app, and only then is the host compared.
				if (url.startsWith("sms:")) {
					// 문자 앱을 연다
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					curCtx.startActivity(intent);
				} else if (url.startsWith("tel")) {
					// 전화 다이얼을 연다
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					curCtx.startActivity(intent);
				} else if(pgmp2Sdk.isNewAppURIActivity(url)){
					// 외부 앱 URI는 해당 앱으로 연다
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					curCtx.startActivity(intent);
				} else if (view == pgmpWebView && url.startsWith("http") && !String.valueOf(Uri.parse(url).getHost()).equals(Uri.parse(homeUrlMap.getString("url")).getHost())) {
					// 다른 사이트는 브리지가 붙은 웹뷰가 아닌 브라우저로 연다
					curCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else {
					// Same-host links, and every link inside a popup WebView, load in place.
					view.loadUrl(url);
				}
			} catch (ActivityNotFoundException e) {
				// 열 앱이 없는 링크는 무시한다
				e.printStackTrace();
			}
			// Returning true means WebView never loads the URL itself; every load happens through
			// the branches above.
			return true;
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (view != null) {
				// With caching off, cache and history are wiped after each page, so goBack and
				// goForward from the bottom bar have no earlier entries to move to.
				if (isNotUseWebViewCaChe) {
					view.clearCache(true);
					view.clearHistory();
				}
			}

			super.onPageFinished(view, url);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a successful result for the file request reaches a chooser callback; the request
		// code picks the branch and the SDK level picks which callback kind is answered.
		if (requestCode == AppConst.INPUT_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (mFilePathCallback == null) {
					super.onActivityResult(requestCode, resultCode, intent);
					return;
				}
				Uri[] results = new Uri[1];
				// A one-element array is sent even if getResultUri returns null, e.g. when the
				// camera returned no data and no photo path was stored.
				results[0] = getResultUri(intent);

				mFilePathCallback.onReceiveValue(results);
				mFilePathCallback = null;
			} else {
				if (mUploadMessage == null) {
					super.onActivityResult(requestCode, resultCode, intent);
					return;
				}
				Uri result = getResultUri(intent);

				Log.d(getClass().getName(), "openFileChooser : " + result);
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;

			}
		} else {
			// Cancelled picks and any other request code answer both pending callbacks with null
			// so WebView stops waiting and can open a chooser again.
			if (mFilePathCallback != null)
				mFilePathCallback.onReceiveValue(null);
			if (mUploadMessage != null)
				mUploadMessage.onReceiveValue(null);
			mFilePathCallback = null;
			mUploadMessage = null;
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * Picks the chosen image's URI: with no intent data it uses the stored camera path, on
	 * Lollipop and above the returned data string, and below that a "file:" URI built from
	 * RealPathUtils.getRealPath.
	 */
	private Uri getResultUri(Intent data) {
		Uri result = null;
		if (data == null || TextUtils.isEmpty(data.getDataString())) {
			// If there is not data, then we may have taken a photo
			if (mCameraPhotoPath != null) {
				result = Uri.parse(mCameraPhotoPath);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				result = Uri.parse(data.getDataString());
			} else {
				String filePath = "file:" +  RealPathUtils.getRealPath(this,  data.getData());
				result = Uri.parse(filePath);
			}

		}
		return result;
	}

	/**
	 * Builds a new view tree and a new WebView on every call, from onCreate and from each
	 * orientation change, then starts the loading task for the new view.
	 */
	private View makeLayout() {

		int sw = pgmp2Sdk.getDisplayWidth();
		int sh = pgmp2Sdk.getDisplayHeight();

		// 스크린 사이즈 재조정
		if (isLandScape || sw <= sh) {
			int tmp = sw;
			sw = sh;
			sh = tmp;
		}

		// Total height used for the root layout and for scaling every pixel value through
		// AppUtils.getPixelByWorkDevice below.
		int statusHeightAndHeight = sw + AppUtils.getStatusBarHeight(curCtx);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			statusHeightAndHeight = statusHeightAndHeight + AppUtils.getPixelByWorkDevice(5, sh, statusHeightAndHeight);
		}

		// 하단 높이
		int webViewBottomContentHeight = AppUtils.getPixelByWorkDevice(50, sh, statusHeightAndHeight);
		// Without the bottom bar its height is 0, so the full-screen WebView height subtracts
		// nothing for it.
		if (!isBottomWrap) {
			webViewBottomContentHeight = 0;
		}

		int webViewLayoutWidth = sh; // 가로길이
		if (!isFullScreen) {
			webViewLayoutWidth = AppUtils.getPixelByWorkDevice(640, sh, statusHeightAndHeight);
		}

		// 가로모드 및 세로 모드 조절
		int webViewLayoutHeight = (isFullScreen ? (statusHeightAndHeight - webViewBottomContentHeight - AppUtils.getPixelByWorkDevice(34, sh, statusHeightAndHeight)) : AppUtils
				.getPixelByWorkDevice(300, sh, statusHeightAndHeight));

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(sh, statusHeightAndHeight);
		rootLayout.setLayoutParams(rootLayoutParams);

		// 웹뷰를 붙일 레이아웃
		webViewLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams webLayoutParam = new RelativeLayout.LayoutParams(webViewLayoutWidth, webViewLayoutHeight);
		webViewLayout.setLayoutParams(webLayoutParam);

		// 웹뷰 선언
		pgmpWebView = new WebView(this);
		// The WebView shares its container's LayoutParams object, so both get the same width and
		// height.
		pgmpWebView.setLayoutParams(webLayoutParam);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Software layering is set on the WebView itself, whatever the window
			// hardware-acceleration flag says.
			pgmpWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (pgmpWebView != null) {
			pgmpWebView.setWebViewClient(new MyWebViewClient());
			pgmpWebView.setWebChromeClient(new MyWebChromeClient());

			// The bridge name depends on tp, so each page kind must call the JavaScriptMethods
			// entry points under its own name.
			if (tp == SdkConst.WEBSITE_ACTIVITY_TP_SIMPLEAPISDK) {
				pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "smilemeka_android_bridge");
			} else {
				if(tp == SdkConst.WEBSITE_ACTIVITY_TP_WEBPAGE){
					pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "android_app_webpage_bridge");
				}else{
					pgmpWebView.addJavascriptInterface(new JavaScriptMethods(), "pgmpsdk_bridge");
				}
				
			}

			WebSettings websettings = pgmpWebView.getSettings();
			websettings.setJavaScriptEnabled(true);
			websettings.setDomStorageEnabled(true);

			// 자바 스크립트의 window.open 사용 여부를 설정합니다.
			websettings.setSupportMultipleWindows(true);

			websettings.setJavaScriptCanOpenWindowsAutomatically(true);

			// 비밀번호를 저장하지 않는다.
			websettings.setSavePassword(false);

			// 폼 데이터를 저장하지 않는다.
			websettings.setSaveFormData(false);

			// WebView 내장 줌 사용 여부를 설정한다.
			websettings.setSupportZoom(isInputForm);

			// WebView 내장 줌 컨트롤 사용 여부를 설정한다.
			websettings.setBuiltInZoomControls(isInputForm);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// 화면 줌 컨트롤을 표시하지 않는다.
				websettings.setDisplayZoomControls(false);// 안드로이드 3.0부터 지원한다.
			}

			if (isNotUseWebViewCaChe) {
				// 캐쉬 사용여부 : default : LOAD_DEFAULT
				// LOAD_NO_CACHE : 캐쉬를 사용하지 않음.
				// LOAD_DEFAULT : 기본적인 캐쉬사용
				websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}

		}

		webViewLayout.addView(pgmpWebView);
		rootLayout.addView(webViewLayout);

		// The task starts after the WebView is attached, so onPostExecute loads into the view just
		// built.
		new WebSiteAsyncTask(path, appdata, netdata).execute();

		if (isBottomWrap) {

			bottomLayout = new RelativeLayout(this);
			bottomLayout.setBackgroundColor(Color.parseColor(pgmp2Sdk.getColorWebViewBottomBg()));
			bottomLayout.setPadding(0, 0, 0, 0);

			RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(webViewLayoutWidth, webViewBottomContentHeight);
			bottomLayout.setLayoutParams(bottomLayoutParam);

			// 백버튼을 넣는다
			leftArrowBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			// Fixed ids 2, 3 and 4 let each next button be placed RIGHT_OF the one before it
			// inside the RelativeLayout.
			leftArrowBtn.setId(2);
			leftArrowBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			leftArrowBtn.setPadding(0, 0, 0, 0);
			leftArrowBtn.setBackgroundColor(Color.TRANSPARENT);
			leftArrowBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_arrow_prev"));
			RelativeLayout.LayoutParams leftArrowBtnParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, sh, statusHeightAndHeight), AppUtils.getPixelByWorkDevice(50,
					sh, statusHeightAndHeight));
			leftArrowBtnParam.setMargins(AppUtils.getPixelByWorkDevice(20, sh, statusHeightAndHeight), 0, 0, 0);
			leftArrowBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
			leftArrowBtn.setLayoutParams(leftArrowBtnParam);

			bottomLayout.addView(leftArrowBtn);

			// 포워드 버튼을 넣는다
			rightArrowBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			rightArrowBtn.setId(3);
			rightArrowBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			rightArrowBtn.setPadding(0, 0, 0, 0);
			rightArrowBtn.setBackgroundColor(Color.TRANSPARENT);
			rightArrowBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_arrow_next"));
			RelativeLayout.LayoutParams nextArrowBtnParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, sh, statusHeightAndHeight),
					AppUtils.getPixelByWorkDevice(50, sh, statusHeightAndHeight));
			nextArrowBtnParam.addRule(RelativeLayout.RIGHT_OF, leftArrowBtn.getId());
			nextArrowBtnParam.setMargins(AppUtils.getPixelByWorkDevice(20, sh, statusHeightAndHeight), 0, 0, 0);
			nextArrowBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
			rightArrowBtn.setLayoutParams(nextArrowBtnParam);

			bottomLayout.addView(rightArrowBtn);

			// 새로고침 버튼을 넣는다
			refreshBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			refreshBtn.setId(4);
			refreshBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			refreshBtn.setPadding(0, 0, 0, 0);
			refreshBtn.setBackgroundColor(Color.TRANSPARENT);
			refreshBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_refresh"));
			RelativeLayout.LayoutParams refreshBtnParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(50, sh, statusHeightAndHeight), AppUtils.getPixelByWorkDevice(50, sh,
					statusHeightAndHeight));
			refreshBtnParam.addRule(RelativeLayout.RIGHT_OF, rightArrowBtn.getId());
			refreshBtnParam.setMargins(AppUtils.getPixelByWorkDevice(20, sh, statusHeightAndHeight), 0, 0, 0);
			refreshBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
			refreshBtn.setLayoutParams(refreshBtnParam);

			bottomLayout.addView(refreshBtn);

			// The close button is always created with its listener, but added to the bar only when
			// useCloseBtn is 1, so the back key can still trigger its listener when it is hidden.
			closeImgBtn = new ImageButton(this, null, android.R.attr.borderlessButtonStyle);
			closeImgBtn.setScaleType(ImageView.ScaleType.FIT_XY);
			closeImgBtn.setPadding(0, 0, 0, 0);
			closeImgBtn.setBackgroundColor(Color.TRANSPARENT);
			closeImgBtn.setImageResource(pgmp2Sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
			RelativeLayout.LayoutParams closeImgParam = new RelativeLayout.LayoutParams(AppUtils.getPixelByWorkDevice(40, sh, statusHeightAndHeight), AppUtils.getPixelByWorkDevice(40, sh,
					statusHeightAndHeight));
			closeImgParam.addRule(RelativeLayout.CENTER_VERTICAL);
			closeImgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeImgParam.setMargins(0, 0, AppUtils.getPixelByWorkDevice(20, sh, statusHeightAndHeight), 0);

			closeImgBtn.setLayoutParams(closeImgParam);

			if (useCloseBtn == 1) {
				bottomLayout.addView(closeImgBtn);
			}

			rootLayout.addView(bottomLayout);

			closeImgBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// With a logged-in user the result code is NO_RETURN; without one it is
					// ACTIVITY_CLOSE, so the caller can tell closes before login.
					if (pgmp2Sdk.getLoginVO() != null) {
						Intent intent = new Intent();
						setResult(AppConst.ON_ACTIVITY_RESULT_CODE_NO_RETURN, intent);
					} else {
						Intent intent = new Intent();
						setResult(AppConst.ON_ACTIVITY_RESULT_CODE_ACTIVITY_CLOSE, intent);
					}

					curAct.finish();
				}
			});

			leftArrowBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pgmpWebView.goBack();
				}
			});

			rightArrowBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pgmpWebView.goForward();
				}
			});

			refreshBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pgmpWebView.reload();
				}
			});

			closeImgBtn.setVisibility(View.VISIBLE);

		}

		return rootLayout;
	}

	@SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// createTempFile adds its own digits to the prefix, so two captures in the same second
		// still get distinct files in the public pictures directory.
		return File.createTempFile(imageFileName, ".jpg", storageDir);
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			final WebView newWebView = new WebView(curCtx);
			WebSettings newWebViewSettings = newWebView.getSettings();
			newWebViewSettings.setJavaScriptEnabled(true);
			newWebViewSettings.setDomStorageEnabled(true);
			newWebViewSettings.setJavaScriptEnabled(true);
			newWebViewSettings.setAllowFileAccess(true);
			newWebViewSettings.setAllowContentAccess(true);
			newWebView.setWebChromeClient(this);
			newWebView.setWebViewClient(new MyWebViewClient());
			pgmpWebView.addView(newWebView);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
			// 구글 OAuth 창은 API 21 미만에서는 닫지 않는다.
			if (window != null) {
				// A closing window whose URL contains the Google OAuth address finishes the
				// activity only on Lollipop and above; any other closing window, or a null one,
				// always finishes it.
				if (window.getUrl() != null && window.getUrl().indexOf("https://accounts.google.com/o/oauth2") > -1) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						curAct.finish();
					}
				} else {
					curAct.finish();
				}
			} else {
				curAct.finish();
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
			// Not cancelable, so the page's alert stays blocked until OK calls confirm; returning
			// true tells WebView the dialog is handled here.
			new AlertDialog.Builder(
					view.getContext(),
					AppUtils.getThemeDialogAlert())
					.setCancelable(false)
					.setTitle(pgmp2Sdk.getCompanyName())
					.setMessage(message)

					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									result.confirm();
								}
							}).create().show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
			// Each button answers the JsResult once, OK with confirm and cancel with cancel, which
			// resumes the page's confirm() with true or false.
			new AlertDialog.Builder(
					view.getContext(),
					AppUtils.getThemeDialogAlert())
					.setCancelable(false)
					.setTitle(pgmp2Sdk.getCompanyName())
					.setMessage(message)

					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									result.confirm();
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									result.cancel();
								}
							}).create().show();
			return true;
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(TYPE_IMAGE);
			curAct.startActivityForResult(i, AppConst.INPUT_FILE_REQUEST_CODE);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			openFileChooser(uploadMsg, acceptType, "");
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			imageChooser();
		}

		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
										 WebChromeClient.FileChooserParams fileChooserParams) {

			// A chooser still waiting is answered with null first so its page is not left waiting
			// when a new request replaces it.
			if (mFilePathCallback != null) {
				mFilePathCallback.onReceiveValue(null);
			}
			mFilePathCallback = filePathCallback;

			imageChooser();

			return true;
		}

		/**
		 * Starts one chooser with the gallery picker as the main choice and, when a photo file
		 * could be made, the camera as an extra choice; both return through onActivityResult with
		 * the same request code.
		 */
		private void imageChooser() {

			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePictureIntent.resolveActivity(curCtx.getPackageManager()) != null) {
				File photoFile = null;
				try {
					photoFile = createImageFile();
					takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
				} catch (IOException ex) {
					// Error occurred while creating the File
					Log.e("SMMPSDK", getClass().getName() + ", Unable to create Image File", ex);
				}

				// Continue only if the File was successfully created
				if (photoFile != null) {
					// The camera writes to the FileProvider URI, whose authority is the package
					// name plus ".fileprovider", while the plain "file:" path is stored for
					// getResultUri to return later.
					mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(curCtx, curCtx.getPackageName() + ".fileprovider", photoFile));
				} else {
					// Without an output file the camera choice is dropped, and the chooser shows
					// only the gallery.
					takePictureIntent = null;
				}
			}

			Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
			contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
			contentSelectionIntent.setType(TYPE_IMAGE);

			Intent[] intentArray;
			if (takePictureIntent != null) {
				intentArray = new Intent[]{takePictureIntent};
			} else {
				intentArray = new Intent[0];
			}

			Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
			chooserIntent.putExtra(Intent.EXTRA_TITLE, "이미지를 선택하세요");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

			curAct.startActivityForResult(chooserIntent, AppConst.INPUT_FILE_REQUEST_CODE);
		}
	}

	/**
	 * Methods pages call through the bridge name set in makeLayout; each runs on a WebView
	 * background thread, so every one posts its work to mHandler before touching the activity.
	 */
	final class JavaScriptMethods {
		public JavaScriptMethods() {
		}

		@JavascriptInterface
		public void webViewClose() {
			mHandler.post(new Runnable() {
				// 화면 갱신을 위해 메인 스레드의 handler에서 실행한다.
				public void run() {
					try {

						Intent intent = new Intent();
						// Sets the CLOSE result whether or not a user is logged in, unlike the
						// close button.
						setResult(AppConst.ON_ACTIVITY_RESULT_CODE_CLOSE, intent);

						curAct.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void webViewClose(final String encdata) {
			mHandler.post(new Runnable() {
				public void run() {

					// The decoded JSON fields are read here but do not change what follows: the
					// result is set to ACTIVITY_CLOSE only when no user is logged in, and the
					// activity always finishes.
					if (encdata != null && !encdata.isEmpty()) {

						String urlDecoderJson = Utils.urlDecode(encdata);
						JSONObject jsonObject = pgmp2Sdk.apiResponseToJSONObject(urlDecoderJson);

						if (jsonObject != null && jsonObject.size() > 0) {
							int api_result = 0; // 작업 결과 성공/실패 (0: 실패, 1:성공)
							String api_result_msg = ""; // 작업 결과 실패시 실패 메시지

							if (jsonObject.get("api_result") != null) {
								api_result = Integer.parseInt(jsonObject.get("api_result").toString());
							}

							if (jsonObject.get("api_result_msg") != null) {
								api_result_msg = jsonObject.get("api_result_msg").toString();
							}
						}
					}

					if (pgmp2Sdk.getLoginVO() == null) {
						Intent intent = new Intent();
						setResult(AppConst.ON_ACTIVITY_RESULT_CODE_ACTIVITY_CLOSE, intent);
					}

					curAct.finish();
				}
			});
		}

		@JavascriptInterface
		public void webViewResponse(final String event, final String encdata, final String isFinish) {
			// encdata, isFinish 값이 없을경우 null로 온다.
			mHandler.post(new Runnable() {
				public void run() {
					if (encdata != null && !encdata.isEmpty()) {

						String urlDecoderJson = Utils.urlDecode(encdata);
						JSONObject jsonObject = pgmp2Sdk.apiResponseToJSONObject(urlDecoderJson);

						if (jsonObject != null && jsonObject.size() > 0) {
							int api_result = 0; // 작업 결과 성공/실패 (0: 실패, 1:성공)
							String api_result_msg = ""; // 작업 결과 실패시 실패 메시지

							if (jsonObject.get("api_result") != null) {
								// A non-numeric api_result throws NumberFormatException out of the
								// posted runnable.
								api_result = Integer.parseInt(jsonObject.get("api_result").toString());
							}

							if (jsonObject.get("api_result_msg") != null) {
								api_result_msg = jsonObject.get("api_result_msg").toString();
							}

							// Events act only when api_result is 1, e.g. event
							// "webview_response_login" with api_result "1" passes the whole JSON
							// to setLoginComplete; event must be non-null at this point.
							if (api_result == 1) {

								if (event.equals("webview_response_logout")) {

									pgmp2Sdk.clearGameUser();

									Intent intent = new Intent();
									setResult(AppConst.ON_ACTIVITY_RESULT_CODE_LOGOUT, intent);

									// On logout the listener is told only when the page also asks
									// to finish, and it gets the result as the string "1".
									if ("true".equals(isFinish)) {
										Pgmp2EventListener curPgmp2Listener = pgmp2Sdk.getCurListener();
										if (curPgmp2Listener != null) {
											curPgmp2Listener.Pgmp2UnityLogoutListener(String.valueOf(api_result));
										}
									}
								} else if (event.equals("webview_response_login")) {
									pgmp2Sdk.setLoginComplete(jsonObject);
								} else if (event.equals("webview_response_null")) {
								} else if (event.equals("webview_response_level_product_json")) {
									// The level_product_json value is cast to a JSONArray, so a
									// value of any other type throws ClassCastException.
									JSONArray jsonResponseLevelProductJson = (JSONArray) jsonObject.get("level_product_json");
									pgmp2Sdk.setLevelProductJsonInLoginVO(jsonResponseLevelProductJson);
									// 레벨별로 등록된 상품 리스트
								}
							}

							// Finishing depends only on isFinish being "true", even when
							// api_result is not 1, but it still requires a non-empty parsed JSON
							// object.
							if ("true".equals(isFinish))
								curAct.finish();
						}

					}

				}
			});
		}

		@JavascriptInterface
		public void webViewClipBoard(final String clipdata) {
			mHandler.post(new Runnable() {
				// 화면 갱신을 위해 메인 스레드의 handler에서 실행한다.
				public void run() {
					// Null or empty text is ignored; anything else goes to the SDK clipboard
					// helper.
					if (clipdata != null && !clipdata.isEmpty())
						pgmp2Sdk.copyClipBoard(clipdata);
				}
			});
		}
	}

}
