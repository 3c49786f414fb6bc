package com.gardetor.pgmp2sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

/**
 * 앱, 화면 정보를 갖고오는 함수들.
 */
public class AppUtils {

	// 화면 배치 기준 해상도 (짧은 변, 긴 변)
	private static final int WORK_DEVICE_SHORT_SIDE = 720;
	private static final int WORK_DEVICE_LONG_SIDE = 1280;

	public static int getTargetSdkVersion(Activity act) {
		return act.getApplicationInfo().targetSdkVersion;
	}

	/**
	 * AndroidManifest meta-data 문자열 값, 없으면 null
	 */
	public static String getAndroidManifestMetaData(Activity act, String name) {
		try {
			ApplicationInfo info = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			return metaData == null ? null : metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getDisplayWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	public static Drawable getDrawableFromUri(Context ctx, Uri uri) {
		try {
			InputStream in = ctx.getContentResolver().openInputStream(uri);
			try {
				return Drawable.createFromStream(in, uri.toString());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getScreenOrientationLandScape() {
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}

	public static int getScreenOrientationPortrait() {
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	}

	public static int getThemeFullScreen() {
		return android.R.style.Theme_NoTitleBar_Fullscreen;
	}

	public static int getThemePanel() {
		return android.R.style.Theme_Panel;
	}

	public static int getThemeDialogAlert() {
		return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
	}

	public static int getStatusBarHeight(Context ctx) {
		// SDK 화면은 상태바를 숨기므로 높이를 차지하지 않는다
		if (AppConst.isNotUseStatusBarInActivity) {
			return 0;
		}
		int resId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 기준 해상도(720 x 1280)에 맞춰 잡은 길이를 이 화면 크기에 맞게 바꾼다.
	 * 가로, 세로 모드 어느 쪽이든 짧은 변을 720, 긴 변을 1280 에 견준다.
	 * @param px 기준 해상도에서의 길이
	 * @param width 화면의 가로 길이
	 * @param height 화면의 세로 길이
	 */
	public static int getPixelByWorkDevice(int px, int width, int height) {
		int shortSide = Math.min(width, height);
		int longSide = Math.max(width, height);
		float scale = Math.min((float) shortSide / WORK_DEVICE_SHORT_SIDE, (float) longSide / WORK_DEVICE_LONG_SIDE);
		return Math.round(px * scale);
	}
}
