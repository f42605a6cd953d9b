package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.galvivik.memory.forkids.utils.Constants;

/**
 * Reminds a player who stopped playing. SetService(context, days) schedules a daily check; the
 * check, this receiver, posts a notification once at least that many days have passed since
 * PREF_TIME_LAST_LAUNCH. Title, text and the activity it opens come from PREF_PUSH_TITLE,
 * PREF_PUSH_TEXT and PREF_ClASS_TO_LAUNCH (relative to the app's package).
 */
public class SetService extends BroadcastReceiver {

	private static final String EXTRA_DAYS = "days";
	private static final String CHANNEL = "reminder";

	/**
	 * The same PendingIntent every time, so a new start replaces the alarm instead of adding one.
	 */
	public static void SetService(final Context context, final int days) {
		Intent check = new Intent(context, SetService.class).putExtra(EXTRA_DAYS, days);
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, check,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, operation);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		long days = intent.getIntExtra(EXTRA_DAYS, 0);
		if (System.currentTimeMillis() - pref.getLong(Constants.PREF_TIME_LAST_LAUNCH, 0) < days * DateUtils.DAY_IN_MILLIS) {
			return;
		}
		String title = pref.getString(Constants.PREF_PUSH_TITLE, "");
		Intent open = new Intent().setClassName(context, context.getPackageName() + pref.getString(Constants.PREF_ClASS_TO_LAUNCH, ""))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(title)
				.setContentText(pref.getString(Constants.PREF_PUSH_TEXT, ""))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		manager.notify(1, builder.build());
	}
}
