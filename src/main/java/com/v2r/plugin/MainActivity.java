/*
 * Extends the Unity native activity with methods that the Unity side calls by name. Alarm first
 * cancels any pending broadcast to BroadcastD through releaseAlarm, then sets a wake-up one day
 * ahead; the two rebuild the same PendingIntent, so the cancel finds it. GamePlayChk, Alarm and
 * releaseAlarm send their string argument back to the Unity object Native_Brige as a PluginLog
 * message. The other methods report the language and country, return a device ID cached in a
 * static field and in shared preferences, move to the background, finish or kill the process,
 * check the network, and log signing-key hashes.
 */
package com.v2r.plugin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class MainActivity extends UnityPlayerNativeActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window flags are read only to be logged.
		final int flag = getWindow().getAttributes().flags;

		Log.d("onCreat Flags",":"+ flag );
	}

	// 게임 플레이 중임을 표시
	public void GamePlayChk(String t){

		// Sets the static flag on BroadcastD; nothing in this class clears it again.
		BroadcastD.Game_Play = true;

		// 訊息給Unity
		UnityPlayer.UnitySendMessage("Native_Brige", "PluginLog", t);
	}

	/**
	 * Because releaseAlarm("") runs first, Unity gets an empty PluginLog message before the one
	 * carrying t.
	 */
	public void Alarm(String t){

		//先取消舊有的alarmManager Api
		this.releaseAlarm("");

		//알람매니저 사용부분
		// 取得系統服務的AlarmManager(Context.ALARM_SERVICE)
		AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// 指定接收Alarm紀錄的API
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, new Intent(this,BroadcastD.class), 0);

		// 현재 시각(초 제외) 기준 하루 뒤로 Setting 한다
		Calendar ca = Calendar.getInstance();
		// This call copies the fields up to the minute and sets seconds to 0, but it leaves
		// milliseconds as they were, so the next line clears them.
		ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), ca.get(Calendar.HOUR_OF_DAY), ca.get(Calendar.MINUTE),0);
		ca.set(Calendar.MILLISECOND, 0);
		// Schedules exactly one day after the seconds-truncated time. For example, a call at
		// 14:37:52 fires at 14:37 tomorrow.
		alarmManager.set(AlarmManager.RTC_WAKEUP, ca.getTimeInMillis()+24*60*60*1000, sender);

		// 訊息給Unity
		UnityPlayer.UnitySendMessage("Native_Brige", "PluginLog", t);
 }

	//얼람매니저 release 작업
	public void releaseAlarm(String t)
	{
		AlarmManager alarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
		// This matches the PendingIntent built in Alarm, with request code 0 and the same
		// component intent, so cancel removes that alarm; sender.cancel() then voids the intent
		// itself.
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, new Intent(this,BroadcastD.class), 0);
		alarmManager.cancel(sender);
		sender.cancel();

		UnityPlayer.UnitySendMessage("Native_Brige", "PluginLog", t);
	}

	/**
	 * Returns the language of the given code in the lowercase form Locale uses, so "KO" gives
	 * "ko".
	 */
	public String GetLanguage(String c){

		return new Locale(c).getLanguage();
	}

	/**
	 * Reads the language from the app's current configuration, not from an argument.
	 */
	public String GetLanguage(){

		Locale mSystemLocale = UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale;
		String strLan = mSystemLocale.getLanguage();

		// 提供Unity使用
		// 查看手機語系
		if(strLan.equals("zh"))
			strLan += "_"+mSystemLocale.getCountry();

		// Only Chinese gets the country appended, so "zh" with country TW becomes "zh_TW", while
		// Korean stays "ko".
		return strLan;
	}

	public String GetCountry_ISO_3166_1_alpha_3(){

		Locale mSystemLocale = UnityPlayer.currentActivity.getApplicationContext().getResources().getConfiguration().locale;

		// Gives the three-letter code for the two-letter country, so KR becomes "KOR". It is empty
		// when the locale has no country, and it throws MissingResourceException when no
		// three-letter code exists.
		return mSystemLocale.getISO3Country();
	}

	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";

	/**
	 * A static cache: once set, later calls return it from any instance without touching
	 * preferences.
	 */
	protected static volatile String uuid;
	public String getDeviceUuid()
	{
		// The fallback order is the stored preference, then ANDROID_ID, then the telephony device
		// ID, then a random UUID.
		if (uuid == null) {
			Context appContext = UnityPlayer.currentActivity.getApplicationContext();

			final SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
			final String id = prefs.getString(PREFS_DEVICE_ID, null);

			Log.d("getDeviceUuid","저장된 디바이스uuid : "+id);

			if (id != null) {
				// 이전에 이미 생성된 ID가 있다.
				uuid = id;
			} else {
				final String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

				Log.d("getDeviceUuid","안드로이드 id : "+androidId);

				// 여러 단말에서 같은 값으로 나오는 ANDROID_ID는 별도 처리
				if (!"9774d56d682e549c".equals(androidId)) {
					// A null ANDROID_ID falls back to a random UUID.
					uuid = androidId != null ? androidId : UUID.randomUUID().toString();
				} else {
					final String deviceId = ((TelephonyManager) appContext.getSystemService( Context.TELEPHONY_SERVICE )).getDeviceId();

					Log.d("getDeviceUuid","디바이스 id : "+deviceId);
					uuid = deviceId != null ? deviceId : UUID.randomUUID().toString();
				}
				// commit() writes to storage synchronously, so the ID survives a restart and the
				// first branch serves it next time.
				prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
			}
		}
		return uuid;
	}

	public void Application_MoveTaskToBack(){
		moveTaskToBack(true);
	}

	public void Application_Finish(){
		finish();
	}
	
	public void Application_KillProcess(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Moves the task to the background, then finishes the activity, then kills the process, which
	 * ends everything still running.
	 */
	public void Application_Quit(){
		moveTaskToBack(true);
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public boolean isOnline(){
		ConnectivityManager connectivityManager = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		// False when there is no active network, because getActiveNetworkInfo then returns null.
		return ( activeNetworkInfo != null && activeNetworkInfo.isConnected());
	}

	/**
	 * For each signing certificate, logs the Base64 of its SHA digest under "KeyHash:"; "SHA"
	 * selects SHA-1, and Base64.DEFAULT adds a trailing newline.
	 */
	public void HashKey(){
		PackageInfo info;
		try {
			info = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {
			// A failure here is only printed, so nothing is logged and no error reaches the
			// caller.
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

}
