/*
 * Posts a notification with the app logo when a broadcast arrives, using a raw sound resource
 * together with the default lights and vibration. The notification keeps alerting until noticed
 * and is removed once the user taps it. Each call takes the next value of a static counter as its
 * id, so successive alarms appear as separate notifications instead of replacing one another.
 */
package com.app.orsozoxi.Beans;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.orsozoxi.R;

public class AlarmReceiver_afr extends BroadcastReceiver {
	/**
	 * Counts up only while the process lives and starts again at 1 after a restart.
	 */
	private static int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context c, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.logo,
				"الأعتراف", System.currentTimeMillis());

		Intent notificationIntent = new Intent(c, AlarmReceiver_afr.class);
		PendingIntent.getActivity(c, NOTIFICATION_ID, notificationIntent, 0);
		Bundle b = intent.getExtras();

		b.getString("title");
		b.getString("note");

		// The plain assignment sets the flags first, and the |= then adds auto-cancel alongside
		// insistent.
		notification.flags = Notification.FLAG_INSISTENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_LIGHTS
				| Notification.DEFAULT_VIBRATE;

		Uri path = Uri.parse("android.resource://" + c.getPackageName() + "/"
				+ R.raw.av);

		notification.sound = path;

		notificationManager.notify(NOTIFICATION_ID++, notification);
	}

}
