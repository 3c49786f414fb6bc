/*
 * Checks WebSiteActivity as the SDK opens it for the Simple API ad. Each test calls init, which
 * resets the shared Pgmp2Sdk, starts an ApiStandIn with the chosen sdk type and option JSON, runs
 * initGame and captures the intent the SDK starts from the game activity. openSite then builds
 * WebSiteActivity from that intent and waits for its WebView to load. Bridge calls go through the
 * registered JavaScript interface, with payloads encrypted under init's netkey. Results are read
 * from result codes, listener calls and the SDK's login state.
 */
package com.gardetor.pgmp2sdk.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.gardetor.stub.ApiStandIn;
import com.syvonia.core.lib.Utils;
import com.v2r.plugin.MainActivity;
import com.v2r.plugin.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** WebSiteActivity as Pgmp2Sdk opens it for the Simple API ad (tp 16): bottom bar, JavaScript bridge, links. */
@RunWith(RobolectricTestRunner.class)
public class WebSiteActivityTest {

    private static final String AD_URL = "http://127.0.0.1/ad";
    /**
     * Left unclosed so each test appends its own fields and the closing brace; tests that keep
     * this ad_bottom flag find the four-button bar, and the panel test without it finds none.
     */
    private static final String AD = "{\"android_simpleapisdk_ad_url\":\"" + AD_URL + "\",\"android_simpleapisdk_ad_bottom\":1";

    /**
     * One instance for the whole process, so state from an earlier test lasts until init clears
     * it.
     */
    private final Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
    /**
     * Listener events as text, in arrival order; tests compare the whole list or a single index.
     */
    private final List<String> calls = new ArrayList<String>();
    private ApiStandIn api;
    private Activity game;
    private Intent intent;
    private ActivityController<WebSiteActivity> controller;
    private WebSiteActivity site;
    private WebView web;

    private final Pgmp2EventListener listener = new Pgmp2EventListener() {
        public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) {
            calls.add("login " + guid + " " + email);
        }
        public void Pgmp2UnityLogoutListener(String result) {
            calls.add("logout " + result);
        }
    };

    /**
     * initGame needs a live activity, and the ad's start request is read back from this activity's
     * shadow.
     */
    @Before
    public void setUp() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** initGame against the API stand-in, then the ad as the game opens it; intent is null if nothing opened. */
    private void init(String sdkType, String gameOptions, String pgmpOptions) throws Exception {
        // the singleton outlives a test and nothing public forgets init_game's answer
        Field initGameVO = Pgmp2Sdk.class.getDeclaredField("initGameVO");
        initGameVO.setAccessible(true);
        initGameVO.set(sdk, null);
        // Drops any login left by an earlier test, so every bridge test starts signed out.
        sdk.clearGameUser();
        // App 7 with key7 must match the no and key in the info string below, or initGame does not
        // return 1.
        api = new ApiStandIn().app(7, "key7").option("pgmp_sdk_type", sdkType)
                .option("game_option_json", gameOptions).option("pgmp_option_json", pgmpOptions).start();
        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        String info = Base64.encodeToString("{\"no\":7,\"key\":\"key7\",\"mk\":1}".getBytes(), Base64.NO_WRAP);
        assertEquals(1, sdk.initGame(info, "1.0", game, listener, null, true));
        sdk.openSimpleApiSdkAdWebSiteActivity();
        // Null when the SDK started nothing, which the panel test relies on; reading it also takes
        // it off the shadow's queue.
        intent = shadowOf(game).getNextStartedActivity();
    }

    private void openSite() throws Exception {
        // setup runs create, start, post-create, resume and visible, so the layout exists when the
        // views are read below.
        controller = Robolectric.buildActivity(WebSiteActivity.class, intent).setup();
        site = controller.get();
        // Follows the activity's view tree: the WebView is the first child of the first child of
        // the content root, so a layout change there breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0);
        web = (WebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        // Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper each round so
        // the task's result gets delivered; if no URL arrives the loop just ends and later
        // assertions fail.
        for (int i = 0; i < 300 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10); // the page's address comes through an AsyncTask
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private WebSiteActivity.JavaScriptMethods bridge() {
        // The name must match the one WebSiteActivity registers, or the cast yields null.
        return (WebSiteActivity.JavaScriptMethods) shadowOf(web).getJavascriptInterface("smilemeka_android_bridge");
    }

    /** encdata as the web page passes it: the API's answer form under the netkey, url-encoded. */
    private String enc(String json) throws Exception {
        // Wraps the encrypted answer as keytype 1 under return, the form the page passes on; the
        // netkey comes from the last initGame, so enc only works after init.
        JSONObject out = new JSONObject();
        out.put("keytype", 1);
        out.put("return", NetDataUtils.encryptJson(sdk.getInitGameVO().getNetkey(), (JSONObject) new JSONParser().parse(json)));
        return Utils.urlEncode(out.toJSONString());
    }

    private void pressBack() {
        site.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private String login() throws Exception {
        // guid 1234 and email a@b are what the login assertions check, and api_result 1 marks it
        // as a success.
        return enc("{\"api_result\":1,\"guid\":1234,\"loginkey\":\"lk\",\"idsort\":8,\"is_guest\":0,\"email\":\"a@b\",\"status\":1}");
    }

    @Test
    public void adOpensWithItsUrlAndBottomBarAndCloses() throws Exception {
        // With game_orientation 1 on the runner's default portrait display, the ad fills the full
        // width.
        init("16", AD + ",\"game_orientation\":1}", "{}"); // a portrait game on the portrait display
        assertEquals(16, intent.getIntExtra("tp", 0));
        openSite();
        assertEquals(AD_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(sdk.getDisplayWidth(), web.getLayoutParams().width); // full screen

        // Checks the bar's placement and size first, then the images are compared in the order
        // Back, Next, Reload, Close.
        ImageButton[] buttons = barButtonsInsideTheWindow();
        int[] images = { R.drawable.pgmp0_btn_arrow_prev, R.drawable.pgmp0_btn_arrow_next, R.drawable.pgmp0_btn_refresh, R.drawable.pgmp0_btn_close };
        for (int i = 0; i < 4; i++) {
            assertEquals(images[i], shadowOf(buttons[i].getDrawable()).getCreatedFromResId());
        }
        // Two history entries give the WebView a page to go back to, and then forward again.
        shadowOf(web).pushEntryToHistory(AD_URL);
        shadowOf(web).pushEntryToHistory(AD_URL + "/2");
        site.leftArrowBtn.performClick();
        site.rightArrowBtn.performClick();
        site.refreshBtn.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // A back press with no login closes the ad with 666; the bridge test gets 699 once a login
        // has happened.
        pressBack();
        assertTrue(site.isFinishing());
        assertEquals(666, shadowOf(site).getResultCode());
    }

    /**
     * The land qualifier runs the activity on a landscape display, where the bar must still fit
     * inside the window.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeAdKeepsItsBarInsideTheWindow() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        barButtonsInsideTheWindow();
    }

    /** Back, Next, Reload, Close: the bar lies inside the window, Back is 50 work units (18 px here in
     *  either orientation) and each image is square like its button. */
    private ImageButton[] barButtonsInsideTheWindow() throws Exception {
        // closeImgBtn has no public access, so it is read by reflection.
        Field close = WebSiteActivity.class.getDeclaredField("closeImgBtn");
        close.setAccessible(true);
        ImageButton[] buttons = { site.leftArrowBtn, site.rightArrowBtn, site.refreshBtn, (ImageButton) close.get(site) };
        View bar = (View) site.leftArrowBtn.getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's bottom edge, in window coordinates, must not go past the decor view's height.
        assertTrue(at[1] + bar.getHeight() <= site.getWindow().getDecorView().getHeight());
        // With the runner's default 320 x 470 display the scale is min(320/720, 470/1280) ≈ 0.367,
        // and 50 × 0.367 = 18.4 rounds to 18; because the short and long sides are taken apart
        // from orientation, landscape gives the same.
        assertEquals(18, site.leftArrowBtn.getWidth());
        for (ImageButton button : buttons) {
            assertEquals(button.getDrawable().getIntrinsicWidth(), button.getDrawable().getIntrinsicHeight());
        }
        return buttons;
    }

    @Test
    public void rotationRelaysOutTheSameScreen() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        Configuration turned = new Configuration(site.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        // configurationChange recreates the activity unless its manifest entry handles the change,
        // so assertSame shows the screen is laid out again in place.
        controller.configurationChange(turned);
        assertSame(site, controller.get());
        assertFalse(site.isFinishing());
    }

    @Test
    public void bridgeLogsInStoresLevelProductsAndCopies() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        // The third argument "false" leaves the ad open, as the assertFalse on isFinishing below
        // confirms.
        bridge().webViewResponse("webview_response_login", login(), "false");
        bridge().webViewResponse("webview_response_level_product_json", enc("{\"api_result\":1,\"level_product_json\":[{\"lv\":5}]}"), null);
        bridge().webViewClipBoard("coupon-7");
        // Bridge work reaches the main thread by posting, so the looper is idled before its
        // effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234, sdk.getLoginVO().getGuid());
        assertEquals("[login 1234 a@b]", calls.toString());
        assertEquals("[{\"lv\":5}]", sdk.getLoginVO().getLevel_product_json().toJSONString());
        ClipboardManager cm = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("coupon-7", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(site.isFinishing());
        pressBack();
        // A back press after a login closes with 699 rather than the signed-out 666.
        assertEquals(699, shadowOf(site).getResultCode());
    }

    @Test
    public void bridgeLogoutAndCloseFinishWithTheirResults() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        bridge().webViewResponse("webview_response_login", login(), "false");
        // "true" makes the logout close the ad, with result 603.
        bridge().webViewResponse("webview_response_logout", enc("{\"api_result\":1}"), "true");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sdk.getLoginVO());
        assertEquals("logout 1", calls.get(1));
        assertEquals(603, shadowOf(site).getResultCode());
        assertTrue(site.isFinishing());

        // The same intent opens a fresh activity; the logout above cleared the login, so both
        // reopenings run signed out.
        openSite();
        bridge().webViewClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(652, shadowOf(site).getResultCode());
        assertTrue(site.isFinishing());

        openSite(); // no login
        // webViewClose with an answer and no login closes with 666, while the call without an
        // argument gave 652.
        bridge().webViewClose(enc("{\"api_result\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(666, shadowOf(site).getResultCode());
        assertTrue(site.isFinishing());
    }

    @Test
    public void bridgeIgnoresFailedAnswersAndLevelProductsWithoutLogin() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        // Level products need a login, so this one is dropped; the failed login after it
        // (api_result -1) sets no user and calls no listener, yet its "true" still closes the ad.
        bridge().webViewResponse("webview_response_level_product_json", enc("{\"api_result\":1,\"level_product_json\":[]}"), "false");
        bridge().webViewResponse("webview_response_login", enc("{\"api_result\":-1,\"guid\":1234,\"loginkey\":\"lk\",\"status\":1}"), "true");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sdk.getLoginVO());
        assertTrue(calls.isEmpty());
        assertTrue(site.isFinishing());
    }

    @Test
    public void linksOpenTheirAppsOrLoadInPlace() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each scheme maps to its intent action and keeps the URL as data; returning true keeps
        // the WebView from loading it.
        String[][] cases = { { "sms:010", Intent.ACTION_SENDTO }, { "tel:010", Intent.ACTION_DIAL }, { "market://details?id=x", Intent.ACTION_VIEW } };
        for (String[] c : cases) {
            assertTrue(client.shouldOverrideUrlLoading(web, c[0]));
            Intent started = shadowOf(site).getNextStartedActivity();
            assertEquals(c[1], started.getAction());
            assertEquals(c[0], started.getDataString());
        }
        // A page on the ad's own host loads inside the WebView and starts nothing.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(site).getNextStartedActivity());
        client.shouldOverrideUrlLoading(web, "https://other.example/page"); // another site: the browser, away from the bridge
        assertEquals("https://other.example/page", shadowOf(site).getNextStartedActivity().getDataString());
        assertEquals("http://127.0.0.1/page", shadowOf(web).getLastLoadedUrl());

        // checkActivities(true) makes startActivity throw when nothing resolves; the call still
        // returns true and the ad stays open, so the activity handles that failure itself.
        shadowOf(site.getApplication()).checkActivities(true); // a device without a dialer
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:010"));
        assertFalse(site.isFinishing());
    }

    @Test
    public void fileChooserHandsTheCameraAContentUri() throws Exception {
        init("16", AD + "}", "{}");
        openSite();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The content Uri can only be built when external storage points at a real directory
        // holding Pictures.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath()); // as on a device
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        // Registers a camera so a capture intent is offered among the chooser's initial intents.
        shadowOf(site.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Null callback and parameters are enough for the activity to build the chooser.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, null, null);
        Intent chooser = shadowOf(site).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.v2r.plugin.fileprovider", output.getAuthority());
    }

    @Test
    public void newAppUriListReplacesTheBuiltInPrefixes() throws Exception {
        init("16", AD + "}", "{\"new_app_uri_list\":\"myapp://\\r\\nother://\"}");
        openSite();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "other://x");
        assertEquals("other://x", shadowOf(site).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(site).getNextStartedActivity());
    }

    @Test
    public void panelWithoutBarAndOptionsThatTurnTheAdOff() throws Exception {
        // ad_config 1 without ad_bottom gives a panel narrower than the display's long side, with
        // no bar.
        init("16", "{\"android_simpleapisdk_ad_url\":\"" + AD_URL + "\",\"android_simpleapisdk_ad_config\":1}", "{}");
        openSite();
        assertTrue(web.getLayoutParams().width < Math.max(sdk.getDisplayWidth(), sdk.getDisplayHeight())); // panel
        assertNull(site.leftArrowBtn);
        pressBack(); // no bar: only the page closes it
        assertFalse(site.isFinishing());
        api.stop();

        init("16", "{}", "{}"); // no ad url
        assertNull(intent);
        api.stop();
        // Sdk type 1 is not the Simple API SDK, so nothing opens even with an ad URL.
        init("1", AD + "}", "{}"); // not the Simple API SDK
        assertNull(intent);
    }
}
