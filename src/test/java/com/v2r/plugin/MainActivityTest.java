/*
 * Robolectric tests that launch MainActivity and check its bridge calls through what they leave
 * behind: the language strings returned, messages recorded by the UnityPlayer stub, alarms and
 * notifications seen through Robolectric's shadows, the stored device id, task and process state,
 * and key-hash log lines. BroadcastD.Game_Play, MainActivity.uuid and the recorded messages are
 * static, so they outlive a test, and newProcess resets them before each one.
 */
package com.v2r.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * 86,400,000 ms; the alarm test subtracts it from the trigger time to get back the moment the
     * alarm was set.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Without this reset, a Game_Play left true by an earlier test would silence the reminder
     * test, and a cached uuid would hide the ANDROID_ID lookup.
     */
    @Before
    public void newProcess() {
        BroadcastD.Game_Play = false;
        MainActivity.uuid = null;
        UnityPlayer.messages.clear();
    }

    /**
     * setup() takes the activity through create, start and resume, so whatever MainActivity sets
     * up there is ready.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Fires the activity's only scheduled alarm and returns the notifications posted. */
    private static List<Notification> fireAlarm(MainActivity activity) {
        // Needs at least one scheduled alarm; with none, get(0) throws IndexOutOfBoundsException.
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // Firing only queues the alarm's broadcast on the main looper; idling runs it, so its
        // notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void getLanguageReturnsTheDeviceLanguage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ko", activity.GetLanguage());
        // KOR is the three-letter ISO 3166-1 code of the KR region set by the qualifier.
        assertEquals("KOR", activity.GetCountry_ISO_3166_1_alpha_3());
        // Given a code, the expected result is that code in lower case ("EN" gives "en"), not the
        // device language.
        assertEquals("en", activity.GetLanguage("EN"));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void getLanguageAppendsTheCountryToChinese() {
        // Chinese is expected as language, underscore and country ("zh" and "TW" give "zh_TW"),
        // while Korean above gives only "ko".
        assertEquals("zh_TW", launch().GetLanguage());
    }

    @Test
    public void gamePlayChkMarksTheGamePlayedAndTellsUnity() {
        launch().GamePlayChk("playing");
        assertTrue(BroadcastD.Game_Play);
        // The stub records calls as "object.method(message)", so the argument must reach PluginLog
        // unchanged.
        assertEquals("Native_Brige.PluginLog(playing)", UnityPlayer.messages.get(0));
    }

    @Test
    public void alarmReplacesTheEarlierOneADayAheadAtTheMinuteAndReminds() {
        MainActivity activity = launch();
        // Rounded down to the minute, e.g. 12:00:37.5 becomes 12:00:00.0, because the alarm time
        // is expected on a minute boundary that can fall before the call.
        long before = Calendar.getInstance().getTimeInMillis() / 60000 * 60000;
        activity.Alarm("first");
        activity.Alarm("second");
        long after = Calendar.getInstance().getTimeInMillis();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // The second call must replace the first, not add to it.
        assertEquals(1, scheduled.size());
        long at = scheduled.get(0).triggerAtTime - DAY;
        assertEquals(0, at % 60000);
        // Taking a day off the trigger time gives the scheduling minute, which must fall inside
        // the window that brackets both calls.
        assertTrue(at >= before && at <= after);

        List<Notification> posted = fireAlarm(activity);
        assertEquals(1, posted.size());
        assertEquals("V2R Game", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void noReminderAfterReleaseOrWhileTheGameIsPlayed() {
        MainActivity activity = launch();
        activity.Alarm("");
        activity.releaseAlarm("released");
        // releaseAlarm must cancel the pending alarm outright.
        assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());

        activity.Alarm("");
        // Marks the game as played after the alarm is set, so the fired alarm must post no
        // notification.
        activity.GamePlayChk("");
        assertTrue(fireAlarm(activity).isEmpty());
    }

    @Test
    public void deviceUuidIsTheAndroidIdKeptForTheNextLaunch() {
        MainActivity activity = launch();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d1");
        assertEquals("5e1f00d1", activity.getDeviceUuid());
        // The id is also written to the "device_id" key of the "device_id.xml" preferences.
        assertEquals("5e1f00d1", activity.getSharedPreferences("device_id.xml", 0).getString("device_id", null));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0ther1d");
        // Clearing the static cache makes the next launch read the stored value, which must
        // outrank the changed ANDROID_ID.
        MainActivity.uuid = null;
        assertEquals("5e1f00d1", launch().getDeviceUuid());
    }

    @Test
    public void deviceWithoutAndroidIdKeepsARandomUuid() {
        MainActivity activity = launch();
        String uuid = activity.getDeviceUuid(); // Robolectric's device has no ANDROID_ID
        // 36 is the length of a UUID in text form: 32 hex digits and 4 hyphens.
        assertEquals(36, uuid.length());
        assertEquals(uuid, activity.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
    }

    @Test
    public void applicationCallsMoveBackFinishAndQuit() {
        MainActivity activity = launch();
        activity.Application_MoveTaskToBack();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.Application_Finish();
        assertTrue(activity.isFinishing());

        MainActivity quitting = launch();
        quitting.Application_Quit();
        assertTrue(shadowOf(quitting).isTaskMovedToBack() && quitting.isFinishing());
        // ShadowProcess records the kill of our own pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void isOnlineOnlyWithAConnectedNetwork() {
        MainActivity activity = launch();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isOnline());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(activity.isOnline());
        // No active network at all must also read as offline rather than throw.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }

    @Test
    public void hashKeyLogsOneHashPerSigningCertificate() {
        MainActivity activity = launch();
        // Swaps in two one-byte signing certificates so that HashKey has exactly two to hash.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] { new Signature(new byte[] { 1 }), new Signature(new byte[] { 2 }) };
        activity.HashKey();
        List<ShadowLog.LogItem> hashes = ShadowLog.getLogsForTag("KeyHash:");
        assertEquals(2, hashes.size());
        // 28 is the padded Base64 length of a 20-byte digest: 20 bytes make 7 groups of 3, and 7
        // times 4 is 28; trim drops any trailing line break.
        assertEquals(28, hashes.get(0).msg.trim().length());
    }
}
