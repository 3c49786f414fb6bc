/*
 * Drives Pgmp2Sdk the way a game does. Each test first runs initGame against an ApiStandIn
 * configured with an SDK type, game options and optional cafe JSON. It then exercises the Naver
 * Cafe entry points, the themed resource lookups or the DialogBoxUtils dialogs. Naver Cafe calls
 * land in Glink, whose static fields record what the SDK set and hold the listeners the tests fire
 * to simulate cafe activity. Both the Pgmp2Sdk singleton and Glink's statics survive between
 * tests, so setUp resets Glink and init clears the SDK's game state before every initGame.
 */
package com.gardetor.pgmp2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.gardetor.pgmp2sdk.Interface.Pgmp2EventListener;
import com.gardetor.pgmp2sdk.Interface.Pgmp2NaverCafeSDKCallBackListener;
import com.gardetor.pgmp2sdk.lib.DialogBoxUtils;
import com.gardetor.stub.ApiStandIn;
import com.naver.glink.android.sdk.Glink;
import com.v2r.plugin.MainActivity;
import com.v2r.plugin.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pgmp2Sdk's Naver Cafe, resource lookups and DialogBoxUtils as a game calls them, after initGame. */
@RunWith(RobolectricTestRunner.class)
public class Pgmp2SdkScreensTest {

    /**
     * Cafe options as the API returns them: a web URL under naver, android_use_naver_cafe_sdk set
     * to 1, and a cafe id, client id and client secret. With this combination the tests expect the
     * web view and the plug SDK both enabled.
     */
    private static final String CAFE = "{\"naver\":\"https://cafe.example/game\",\"android_use_naver_cafe_sdk\":1,"
            + "\"android_naver_cafe_id\":123,\"android_naver_client_id\":\"cid\",\"android_naver_client_secret\":\"secret\"}";

    /**
     * Shared singleton, so state one test leaves on it is visible to the next unless init resets
     * it.
     */
    private final Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
    /**
     * Cafe callbacks in arrival order; the tests compare its toString as a whole, so both content
     * and sequence are checked.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Set by each init and stopped in tearDown, which only stops the last one, so a test that
     * calls init again stops the previous one itself.
     */
    private ApiStandIn api;
    private Activity game;

    /**
     * Records each cafe callback as one string. The article entry carries every argument, while
     * comment, vote and joined keep only guid, email and article id.
     */
    private final Pgmp2NaverCafeSDKCallBackListener cafeListener = new Pgmp2NaverCafeSDKCallBackListener() {
        public void OnPostedArticleListener(String guid, String idsort, String isGuest, String email, int menuId, int articleId, int index) {
            events.add("article " + guid + " " + idsort + " " + isGuest + " " + email + " " + menuId + " " + articleId + " " + index);
        }
        public void OnPostedCommentListener(String guid, String idsort, String isGuest, String email, int articleId) {
            events.add("comment " + guid + " " + email + " " + articleId);
        }
        public void OnVotedListener(String guid, String idsort, String isGuest, String email, int articleId) {
            events.add("vote " + guid + " " + email + " " + articleId);
        }
        public void OnJoinedListener(String guid, String idsort, String isGuest, String email) {
            events.add("joined " + guid + " " + email);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fully set up MainActivity serves as the game's Activity and as the context for dialogs
        // and started intents.
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Glink.initialized = Glink.shown = false; // the stand-in's state outlives a test
        Glink.gameUserId = Glink.lastWritePath = null;
        Glink.onSdkStoppedListener = null;
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Writes a private Pgmp2Sdk field on the singleton by reflection, used to reset state such as
     * initGameVO or appInfoVO.
     */
    private void set(String field, Object value) throws Exception {
        Field f = Pgmp2Sdk.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(sdk, value);
    }

    /** initGame against the API stand-in with these options (the singleton outlives a test). */
    private void init(String sdkType, String gameOptions, String cafe) throws Exception {
        set("initGameVO", null);
        // Clearing initGameVO and the logged-in user lets initGame run afresh on the singleton
        // left from an earlier test or an earlier init in the same test.
        sdk.clearGameUser();
        // App number 7 and key key7 match the no and key inside the Base64 info below; sdkType is
        // sent as pgmp_sdk_type.
        api = new ApiStandIn().app(7, "key7").option("pgmp_sdk_type", sdkType).option("game_option_json", gameOptions);
        if (cafe != null) {
            api.option("cafe_url_json", cafe);
        }
        api.start();
        // initGame takes its app info as Base64 of a JSON object, encoded without line wraps.
        String info = Base64.encodeToString("{\"no\":7,\"key\":\"key7\",\"mk\":1}".getBytes(), Base64.NO_WRAP);
        // initGame must return 1 for the test to go on; the login and logout listeners stay empty
        // because only the cafe listener is observed.
        assertEquals(1, sdk.initGame(info, "1.0", game, new Pgmp2EventListener() {
            public void Pgmp2UnityLoginListener(String result, String guid, String idsort, String isGuest, String email) { }
            public void Pgmp2UnityLogoutListener(String result) { }
        }, cafeListener, true));
    }

    @Test
    public void cafeWidgetSyncsTheUserAndHandsItsEventsToTheGame() throws Exception {
        init("16", "{}", CAFE);
        assertTrue(sdk.isUseNaverCafe() && sdk.isUseNaverCafeWebView() && sdk.isUseNaverCafePlugSdk());
        assertFalse(sdk.isUseNaverCafeOnlyWebView());
        // Logging in before the widget opens gives the SDK a guid and email to pass to Glink and
        // to attach to each cafe event.
        sdk.googleLogin("g1", "Kim", "g1@mail");
        long guid = sdk.getLoginVO().getGuid();

        // Opening the widget initializes Glink from the cafe JSON, shows it without going to its
        // home screen, and passes the logged-in guid as text for the game user id.
        sdk.showNaverCafePlugWidget();
        assertTrue(Glink.initialized && Glink.shown && !Glink.home);
        assertEquals(123, Glink.cafeId);
        assertEquals("cid", Glink.clientId);
        assertEquals("secret", Glink.clientSecret);
        assertEquals(String.valueOf(guid), Glink.gameUserId);

        // The SDK forwards each fired listener to cafeListener with the current user, the Google
        // id sort and isGuest 0. For the article event that gives menu 3, article 44, index 1.
        Glink.onJoinedListener.onJoined();
        Glink.onPostedArticleListener.onPostedArticle(3, 44, 1);
        Glink.onPostedCommentListener.onPostedComment(44);
        Glink.onVotedListener.onVoted(44);
        assertEquals("[joined " + guid + " g1@mail, article " + guid + " " + SdkConst.IDSORT_GOOGLE + " 0 g1@mail 3 44 1, comment "
                + guid + " g1@mail 44, vote " + guid + " g1@mail 44]", events.toString());

        // A screenshot click makes the SDK write a non-empty PNG into the game's files directory
        // and hand it to Glink as a file URI, hence URI.create. A finished recording's path passes
        // through unchanged.
        Glink.onWidgetScreenshotClickListener.onScreenshotClick();
        File png = new File(URI.create(Glink.lastWritePath));
        assertEquals(game.getFilesDir(), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
        Glink.onRecordFinishListener.onRecordFinished("/videos/v1.mp4");
        assertEquals("/videos/v1.mp4", Glink.lastWritePath);

        // Hiding clears shown; openNaverCafeApp then shows the cafe again, this time on its home
        // screen.
        sdk.hideNaverCafePlugWidget(game);
        assertFalse(Glink.shown);
        sdk.openNaverCafeApp();
        assertTrue(Glink.shown && Glink.home);

        // The web view entry opens the naver URL through an ACTION_VIEW intent instead of Glink.
        sdk.openNaverCafeWebView();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://cafe.example/game", view.getDataString());
    }

    @Test
    public void cafeWithoutLoginSettingsOrPlugOption() throws Exception {
        init("16", "{}", CAFE);
        sdk.showNaverCafePlugWidget(); // no login: nothing to sync, the events carry no user
        assertTrue(Glink.shown);
        assertNull(Glink.gameUserId);
        Glink.onJoinedListener.onJoined();
        // Without a login the guid comes through as 0 and the email as an empty string.
        assertEquals("[joined 0 ]", events.toString());
        api.stop();

        // Dropping android_use_naver_cafe_sdk and the client secret leaves only the web view
        // enabled.
        init("16", "{}", "{\"naver\":\"https://cafe.example/game\",\"android_naver_cafe_id\":123,\"android_naver_client_id\":\"cid\"}");
        assertTrue(sdk.isUseNaverCafeOnlyWebView());
        assertFalse(sdk.isUseNaverCafePlugSdk());
        // Reset by hand because the widget call earlier in this test already set these flags.
        Glink.shown = Glink.initialized = false;
        sdk.openNaverCafeApp(); // no client secret
        assertFalse(Glink.initialized || Glink.shown);
        api.stop();

        // With no cafe JSON, neither the web view call nor the widget call does anything: no
        // intent starts and Glink stays uninitialized.
        init("16", "{}", null);
        assertFalse(sdk.isUseNaverCafe());
        sdk.openNaverCafeWebView();
        sdk.showNaverCafePlugWidget();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(Glink.initialized);
    }

    @Test
    public void resourcesFollowTheThemeAndFallBackToTheme0() throws Exception {
        init("16", "{\"android_theme\":1,\"ccorp_android_theme\":2}", null);
        // getDrawableResourceId maps both the explicit pgmp0_ name and the generic pgmp_ name to
        // theme 0 art; getRawResourceId resolves raw resources by plain name.
        assertEquals(R.drawable.pgmp0_btn_close, sdk.getDrawableResourceId("pgmp0_btn_close"));
        assertEquals(R.drawable.pgmp0_btn_close, sdk.getDrawableResourceId("pgmp_btn_close"));
        assertEquals(R.raw.placeholder, sdk.getRawResourceId("placeholder"));
        // Under type 16 with android_theme 1, getDrawablePGMPResourceId gives pgmp1_btn_close. It
        // falls back to pgmp0_btn_refresh for the refresh image.
        assertEquals(R.drawable.pgmp1_btn_close, sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
        assertEquals(R.drawable.pgmp0_btn_refresh, sdk.getDrawablePGMPResourceId("pgmp_btn_refresh"));
        // getDrawableResourcePGMP returns the loaded Drawable for the themed name, here 64 pixels
        // wide.
        assertEquals(64, sdk.getDrawableResourcePGMP("pgmp_btn_close").getIntrinsicWidth());
        api.stop();

        init("128", "{\"android_theme\":1,\"ccorp_android_theme\":2}", null); // ccorp's theme 2 has no art
        // Type 128 reads ccorp_android_theme 2, and the lookup falls back to pgmp0_ art while
        // still yielding a Drawable.
        assertEquals(R.drawable.pgmp0_btn_close, sdk.getDrawablePGMPResourceId("pgmp_btn_close"));
        assertNotNull(sdk.getDrawableResourcePGMP("pgmp_btn_close"));
        // An unknown raw name gives 0, Android's value for no resource.
        assertEquals(0, sdk.getRawResourceId("missing"));
    }

    /**
     * Presses a button on the newest dialog, then idles the main looper so work the click posts,
     * such as starting an intent or finishing, has run before the assertions.
     */
    private AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogsFinishWithTheirResultsAndOpenSettings() throws Exception {
        init("16", "{}", null);
        DialogBoxUtils dialogs = DialogBoxUtils.getInstance();
        // A plain alert shows its message, and its OK button only dismisses, leaving the game
        // running.
        dialogs.showAlertDialogBox(game, game, "title", "message");
        assertEquals("message", shadowOf(click(AlertDialog.BUTTON_POSITIVE)).getMessage());
        assertFalse(game.isFinishing());

        // Here Yes opens Wi-Fi settings and No opens this app's details page, addressed by a
        // package URI.
        dialogs.showConfirmDialogBox(game, game, "sure?", dialogs.yesActionCodeToWifiSettings, dialogs.actionCodeOwnPermission);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        dialogs.showConfirmDialogBox(game, game, "sure?", dialogs.yesActionCodeToWifiSettings, dialogs.actionCodeOwnPermission);
        click(AlertDialog.BUTTON_NEGATIVE);
        Intent own = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, own.getAction());
        assertEquals("package:com.v2r.plugin", own.getDataString());
        assertFalse(game.isFinishing());

        // In this finish variant the No button starts general settings, sets result code 8 and
        // finishes the activity.
        dialogs.showConfirmDialogBoxAndFinishYesNo(game, game, "sure?", dialogs.actionCodeAddAcount, 7, dialogs.yesActionCodeToSetting, 8);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        assertEquals(8, shadowOf(game).getResultCode());
        assertTrue(game.isFinishing());

        // A second activity is needed because game is already finishing.
        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(other.getApplication()).checkActivities(true); // a device without this settings screen
        // In the finish-on-No variant, Yes must neither finish the activity nor throw when the
        // tether settings screen cannot be resolved.
        dialogs.showConfirmDialogBoxAndFinishNo(other, other, "sure?", dialogs.yesActionCodeToTetherSettings, dialogs.actionCodeOwnPermission, 9);
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(other.isFinishing()); // only No finishes
        // The alert-and-finish dialog sets result code 5 on OK and finishes.
        dialogs.showAlertDialogBoxAndFinish(other, other, "bye", 5);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(5, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());

        set("appInfoVO", null); // before initGame: the settings list instead of this app's page
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, dialogs.getActionIntent(dialogs.actionCodeOwnPermission).getAction());
        // The Wi-Fi AP settings code yields null rather than an intent.
        assertNull(dialogs.getActionIntent(dialogs.yesActionCodeToWifiApSettings));
    }
}
