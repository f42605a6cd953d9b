/*
 * Stand-in for the maker's more-apps library, whose list of apps came from its own backend, which
 * can't be had here. There is nothing to set up, and the list is the developer's store page.
 */
package com.galvivik.moreappslib;

import android.app.Activity;
import android.content.Context;

import com.galvivik.memory.forkids.utils.Common;

public class UtilsMoreApps {

	public static void initializeParse(Context context, String idApp) {
	}

	public static void launchMoreApps(Activity activity, String idApp, String title) {
		Common.moreApps(activity);
	}
}
