package com.gardetor.pgmp2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.webkit.CookieManager;

import com.gardetor.ProjectConfig;
import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.lib.SharedPreferencesUtils;
import com.gardetor.stub.ApiStandIn;
import com.v2r.plugin.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pgmp2Sdk's server jobs as a game calls them, against the API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class Pgmp2SdkApiTest {

    private final Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
    private final List<String> calls = new ArrayList<String>();
    private boolean paid;
    private ApiStandIn api;
    private Activity act;

    private final Pgmp2EventListener listener = new Pgmp2EventListener() {
        // Records guid, idsort and email so tests can tell which login form reported.
        public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) {
            calls.add("login " + guid + " " + idsort + " " + email);
        }
        public void Pgmp2UnityLogoutListener(String result) {
            calls.add("logout " + result);
        }
    };

    @Before
    public void setUp() throws Exception {
        api = startApi();
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the singleton outlives a test and nothing public forgets init_game's answer
        Field initGameVO = Pgmp2Sdk.class.getDeclaredField("initGameVO");
        initGameVO.setAccessible(true);
        initGameVO.set(sdk, null);
        // Clears any login an earlier test left behind.
        sdk.clearGameUser();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private ApiStandIn startApi() throws Exception {
        return new ApiStandIn() {
            @Override
            protected boolean isPaid(String purchaseId, String receiptJson) {
                return paid; // billing answers paid only where a test says so
            }
        }.app(7, "key7")
                .option("pgmp_sdk_type", "128")
                .option("game_option_json", "{\"connect_timeout\":5000,\"ccorp_company_name\":\"Acme\",\"ccorp_colorWebViewBottomBg\":\"#123456\"}")
                .option("pgmp_option_json", "{\"android_use_hardware_acceleration\":1,\"android_use_webview_cache\":1}")
                .option("terms_rule_url", "http://rules/terms").option("privacy_rule_url", "http://rules/privacy")
                .option("operation_rule_url", "http://rules/operation").option("change_corp_rule_url", "http://rules/change")
                .start();
    }

    private int init(int appno, String appkey) {
        String info = "{\"no\":" + appno + ",\"key\":\"" + appkey + "\",\"mk\":1}";
        return sdk.initGame(Base64.encodeToString(info.getBytes(), Base64.NO_WRAP), "1.0", act, listener, null, true);
    }

    /**
     * Account JSON for the JSON-form logins and upgrades: the id, plus id@mail as email.
     */
    private static JSONObject account(String id) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("email", id + "@mail");
        return json;
    }

    private String netkey() {
        return sdk.getInitGameVO().getNetkey();
    }

    @Test
    public void initGameAppliesTheOptionsAndReloadAsksAgain() {
        assertEquals(1, init(7, "key7"));
        // A successful init issues a 16-character netkey.
        assertEquals(16, netkey().length());
        assertEquals(5000, sdk.getConnectTimeout());
        assertEquals("Acme", sdk.getCompanyName());
        assertEquals("#123456", sdk.getColorWebViewBottomBg());
        assertEquals("http://rules/terms", sdk.getSimpleApiSdkWebUrl(1));
        assertEquals("http://rules/privacy", sdk.getSimpleApiSdkWebUrl(2));
        assertEquals("http://rules/operation", sdk.getSimpleApiSdkWebUrl(3));
        assertEquals("http://rules/change", sdk.getSimpleApiSdkWebUrl(128));
        // With no game_orientation in the options the game is landscape, and the reported display
        // follows it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, sdk.getGameOrientationResId());
        assertTrue(sdk.getDisplayWidth() > sdk.getDisplayHeight());
        assertTrue(sdk.isWebSiteFullScreen());
        assertTrue(sdk.isUseWebViewHardWareAcceleration());
        assertFalse(sdk.isNotUseWebViewCaChe());

        String first = netkey();
        api.option("game_option_json", "{\"game_orientation\":1,\"android_website_config\":1}");
        assertEquals(1, sdk.reloadInitGameVO());
        assertNotEquals(first, netkey());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, sdk.getGameOrientationResId());
        assertTrue(sdk.getDisplayWidth() < sdk.getDisplayHeight());
        assertFalse(sdk.isWebSiteFullScreen());
    }

    @Test
    public void eachLoginFormLogsInAndTellsTheGame() {
        init(7, "key7");
        assertEquals(1, sdk.googleLogin("g1", "Kim", "g1@mail"));
        // The first login's guid is kept to show that the JSON form with the same id reaches the
        // same user.
        long guid = sdk.getLoginVO().getGuid();
        sdk.clearGameUser();
        assertEquals(1, sdk.googleLogin(account("g1"), "g1@mail"));
        assertEquals(guid, sdk.getLoginVO().getGuid());
        sdk.clearGameUser();
        assertEquals(1, sdk.naverLogin(account("n1")));
        assertEquals(SdkConst.IDSORT_NAVER, sdk.getLoginVO().getIdsort());
        sdk.clearGameUser();
        assertEquals(1, sdk.facebookLogin("f1", "Kim", "f1@mail"));
        sdk.clearGameUser();
        assertEquals(1, sdk.facebookLogin(account("f2")));
        assertEquals(SdkConst.IDSORT_FACEBOOK, sdk.getLoginVO().getIdsort());
        sdk.clearGameUser();
        assertEquals(1, sdk.kakaoLogin("k1", "Kim", "k1@mail"));
        assertEquals(SdkConst.IDSORT_KAKAO, sdk.getLoginVO().getIdsort());
        // Six logins give six listener calls; index 1 is the JSON Google login, which reports the
        // email passed beside the account.
        assertEquals(6, calls.size());
        assertEquals("login " + guid + " " + SdkConst.IDSORT_GOOGLE + " g1@mail", calls.get(1));
    }

    @Test
    public void upgradesLinkTheLoggedInUser() {
        init(7, "key7");
        sdk.googleLogin("g1", "Kim", "g1@mail");
        long guid = sdk.getLoginVO().getGuid();
        // Each upgrade links one more account to the Google user logged in above.
        assertEquals(1, sdk.upgradeGuestToGoogle(account("g2"), "g2@mail"));
        assertEquals(1, sdk.upgradeGuestToNaver(account("n2")));
        assertEquals(1, sdk.upgradeGuestToFaceBook(account("f2")));
        assertEquals(1, sdk.upgradeGuestToKakao(account("k2")));
        sdk.clearGameUser();
        // Logging in with a linked account returns the original guid, which shows the Kakao
        // upgrade took hold.
        assertEquals(1, sdk.kakaoLogin("k2", "Kim", ""));
        assertEquals(guid, sdk.getLoginVO().getGuid());
    }

    @Test
    public void logoutEndsTheSessionAndClearsCookies() {
        init(7, "key7");
        sdk.googleLogin("g1", "Kim", "g1@mail");
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        assertEquals(1, sdk.logoutListener());
        assertNull(sdk.getLoginVO());
        // Index 0 holds the login's call and index 1 the logout's.
        assertEquals("logout 1", calls.get(1));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        sdk.googleLogin("g1", "Kim", "g1@mail");
        assertEquals(1, sdk.logoutListener(act, act));
        // The two-argument form signs out too; a second call finds no login and returns -5.
        assertEquals(-5, sdk.logoutListener(act, act));
    }

    @Test
    public void purchaseIsUnpaidUnlessBillingSaysPaid() {
        init(7, "key7");
        sdk.googleLogin("g1", "Kim", "g1@mail");
        // With paid false the purchase returns -1, but the login stays.
        assertEquals(-1, sdk.purchase("o1", "1000", 410, "p1", "{}"));
        assertTrue(sdk.getLoginVO() != null);
        paid = true;
        assertEquals(1, sdk.purchase("o1", "1000", 410, "p1", "{}"));
        // The overloads with extra arguments follow the same paid rule.
        assertEquals(1, sdk.purchase("o2", "1000", 410, "p2", "{}", 2));
        assertEquals(1, sdk.purchase("o3", "1000", 410, "p3", "{}", 1, "s1", "hero"));
    }

    @Test
    public void serverChecksTheIssuedToken() {
        init(7, "key7");
        sdk.googleLogin("g1", "Kim", "g1@mail");
        String token = sdk.getLoginVO().getToken();
        // Mode 0 takes only the query string and mode 1 a full URL; a token the server never
        // issued gives -1.
        assertEquals(1, sdk.testServerCheckToken(0, "?token=" + token));
        String url = ProjectConfig.SDK_PGMP_devApiHttpUrlList[0] + "/smp/pgmp/api/server/check_token.jsp?token=";
        assertEquals(1, sdk.testServerCheckToken(1, url + token));
        assertEquals(-1, sdk.testServerCheckToken(1, url + "forged"));
    }

    @Test
    public void apiErrorResultSignsOutOrAsksInitGameAgain() {
        init(7, "key7");
        // Each of these codes fetches init again, seen as a new netkey.
        for (int code : new int[] { -2, -4, -10, -11 }) {
            String before = netkey();
            sdk.apiErrorResult(code, "");
            assertNotEquals(before, netkey());
        }
        sdk.googleLogin("g1", "Kim", "g1@mail");
        // -6 signs the user out instead.
        sdk.apiErrorResult(-6, "");
        assertNull(sdk.getLoginVO());
    }

    @Test
    public void savedDataIsWrittenReadBackAndCleared() {
        init(7, "key7");
        // init sets config_notify to 1 and a non-empty push id.
        assertEquals(1, sdk.getAppInfoVO().getConfig_notify());
        assertFalse(sdk.getAppInfoVO().getPushid().isEmpty());
        assertTrue(sdk.setSharedPreferencesFirstAgree());
        // Zeroing the field and running init again shows the value comes back from saved
        // preferences, not from memory.
        sdk.saveFirstAgree = 0;
        init(7, "key7");
        assertEquals(1, sdk.saveFirstAgree);
        assertTrue(sdk.deleteSharedPreferencesFirstAgree());
        assertEquals(0, sdk.saveFirstAgree);

        assertTrue(sdk.setSharedPreferencesLastLoginPangAccount("pang1", "pw"));
        // The saved Pang account reads back as JSON with its id; once deleted, the getter returns
        // null.
        assertEquals("pang1", sdk.getSharedPreferencesLastLoginPangAccount().getString("id"));
        assertTrue(sdk.deleteSharedPreferencesLastLoginPangAccount());
        assertNull(sdk.getSharedPreferencesLastLoginPangAccount());

        sdk.googleLogin("g1", "Kim", "g1@mail");
        sdk.setSharedPreferencesFirstAgree();
        // Per-user key format, for example 7_1234_popup_expired for app 7 and guid 1234.
        String popupKey = sdk.getAppInfoVO().getAppno() + "_" + sdk.getLoginVO().getGuid() + "_popup_expired";
        SharedPreferencesUtils.getInstance().write(popupKey, "20261231", act);
        // testClearSaveData drops the login, this per-user key and the first-agree flag, as the
        // init after it reads 0.
        sdk.testClearSaveData();
        assertNull(sdk.getLoginVO());
        assertNull(SharedPreferencesUtils.getInstance().read(popupKey, act));
        init(7, "key7");
        assertEquals(0, sdk.saveFirstAgree);
    }

    @Test
    public void unknownAppGetsTheServersErrorAndNoJobRuns() {
        assertEquals(-1, init(8, "key7"));
        assertNull(sdk.getInitGameVO());
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        // With no init answer the login is refused with 0 and no user is set.
        assertEquals(0, sdk.googleLogin("g1", "Kim", "g1@mail"));
        assertNull(sdk.getLoginVO());
        assertEquals("a=b", CookieManager.getInstance().getCookie("http://127.0.0.1/")); // signed out, cookies kept
    }

    @Test
    public void wrongSessionSignsOutOrFetchesInitGameAgain() throws Exception {
        init(7, "key7");
        sdk.googleLogin("g1", "Kim", "g1@mail");
        // A login key the server does not know makes the next job fail with -6.
        sdk.getLoginVO().setLoginkey("stale");
        assertEquals(-6, sdk.purchase("o1", "1000", 410, "p1", "{}"));
        assertNull(sdk.getLoginVO());

        api.stop(); // a server that forgot the netkey
        api = startApi();
        String before = netkey();
        assertEquals(-10, sdk.googleLogin("g1", "Kim", "g1@mail"));
        assertNotEquals(before, netkey());
        assertEquals(1, sdk.googleLogin("g1", "Kim", "g1@mail"));
    }

    @Test
    public void jobsThatNeedALoginRefuseWithoutOne() {
        init(7, "key7");
        // After init but with no login, logout and purchase return -5, while the upgrade and the
        // token check return 0.
        assertEquals(-5, sdk.logoutListener());
        assertEquals(-5, sdk.purchase("o1", "1000", 410, "p1", "{}"));
        assertEquals(0, sdk.upgradeGuestToGoogle(account("g2"), "g2@mail"));
        assertEquals(0, sdk.testServerCheckToken(0, "?token=x"));
    }
}
