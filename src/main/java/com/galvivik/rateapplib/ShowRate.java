package com.galvivik.rateapplib;

import android.support.v4.app.FragmentActivity;

import com.galvivik.memory.forkids.dialog.RateDialog;

/**
 * Shows the app's rate prompt, RateDialog, through the activity's support FragmentManager.
 */
public class ShowRate {

	/**
	 * Shows the prompt when RateDialog.launchRater allows it; meant for every start of the screen.
	 */
	public static void tryToShowView(final FragmentActivity activity, final boolean test, final String appName, final int icon) {
		if (RateDialog.launchRater(activity)) {
			show(activity, test, appName, icon);
		}
	}

	/**
	 * Shows the prompt at once.
	 */
	public static void show(final FragmentActivity activity, final boolean test, final String appName, final int icon) {
		RateDialog.newInstance(activity).show(activity.getSupportFragmentManager(), "rate_dialog");
	}
}
