/*
 * On each broadcast, unless Game_Play is set, builds and posts one notification whose tap opens
 * MainActivity. On Android O and later a channel is created first, because builders there take a
 * channel id.
 */
package com.v2r.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// MainActivity.Alarm이 하루 뒤로 맞춘 알람을 받아 게임을 알리는 알림을 띄운다.
public class BroadcastD extends BroadcastReceiver
{
	// 게임 플레이 중이면 true (MainActivity.GamePlayChk), 이때는 알림을 띄우지 않는다.
	public static boolean Game_Play = false;

	static final String CHANNEL_ID = "game_alarm";
	static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (Game_Play)
			return;

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;

		// Creating a channel that already exists with the same values does nothing, so doing it on
		// every alarm is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.alarm_channel), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}

		// 알림을 누르면 게임을 연다.
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

		// setAutoCancel removes the notification once it is tapped.
		builder.setSmallIcon(R.drawable.ic_alarm)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(context.getString(R.string.alarm_message))
				.setContentIntent(open)
				.setAutoCancel(true);

		// A fixed id means a later alarm replaces an earlier unread notification instead of adding
		// a second one.
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
