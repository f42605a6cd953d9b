/*
 * Checks the inactivity reminder from scheduling to notification. SetService with two days must
 * leave one alarm that repeats daily. Its broadcast is then routed, as the system would route it,
 * to the receiver the manifest declares, and fed two last-launch times on either side of the
 * limit.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.galvivik.notificationlib.SetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Test
	public void startSchedulesADailyCheckThatRemindsOnlyAfterTwoDaysAway() throws Exception {
		Context app = Screens.app();
		// The launch writes the title, text and class preferences that the notification is built
		// from.
		Screens.launch();
		SetService.SetService(app, 2);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
		// The alarm's broadcast, delivered as the system does to the receiver that the manifest declares
		Intent check = shadowOf(alarms.get(0).operation).getSavedIntent();
		// Resolving through the package manager also checks that the receiver is declared for this
		// intent.
		String receiver = app.getPackageManager().queryBroadcastReceivers(check, 0).get(0).activityInfo.name;
		BroadcastReceiver checker = (BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
		ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

		pref.edit().putLong("PREF_TIME_LAST_LAUNCH", System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS).commit();
		checker.onReceive(app, check);
		// One hour is below 2 times DAY_IN_MILLIS, so the receiver returns before posting.
		assertEquals(0, notifications.size());

		pref.edit().putLong("PREF_TIME_LAST_LAUNCH", System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS).commit();
		// Three days meets the limit, so a notification is posted.
		checker.onReceive(app, check);
		Notification reminder = notifications.getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.start_game), reminder.extras.getString(Notification.EXTRA_TEXT));
		// The stored suffix .Menu is appended to the package name to give the class that is
		// opened.
		assertEquals(Menu.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
