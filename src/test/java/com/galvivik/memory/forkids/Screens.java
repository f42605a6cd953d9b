package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** Test helpers: the app's start as a launcher makes it, and clicks on a screen's views. */
public class Screens {

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the manifest's launcher intent names, running LoadDBTask inline. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(start, launcher).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The one view of the screen that shows the string. */
	public static View find(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		return found.get(0);
	}

	/** Clicks the one view of the screen that shows the string. */
	public static void click(Activity activity, int text) {
		find(activity, text).performClick();
		idle();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Checks that the activity asked last to view the address, as a store page is opened. */
	public static void assertViewed(Activity from, String address) {
		Intent view = nextStarted(from);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(address, view.getDataString());
	}

	/** The drawable resource a view's background was made from. */
	public static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Starts the activity that the given one asked for last, which must be of the expected class. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = nextStarted(from);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		return next;
	}
}
