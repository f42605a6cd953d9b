/*
 * Static helpers that send the user out of the app through intents: the developer page, this
 * package's store page, and a plain-text share chooser. Each builds its link or text from string
 * resources.
 */
package com.galvivik.memory.forkids.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvivik.memory.forkids.R;

public class Common {

	public static void moreApps(Context c) {
		String link = c.getString(R.string.developer_google);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// NEW_TASK lets these helpers start an activity from a Context that is not an Activity,
		// such as the application context.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(myIntent);
	}

	public static void rate(Context c) {

		// The store link is the resource prefix with the running package name appended, so it
		// follows whichever package is installed.
		String link = c.getString(R.string.market_google_url)
				+ c.getPackageName();
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(myIntent);
	}
	
	public static void share(Context c) {

		// Any failure, such as a missing resource or no app to receive the chooser, is swallowed,
		// so sharing then does nothing.
		try {
			Intent fulladhocintent = new Intent(Intent.ACTION_SEND);
			fulladhocintent.setType("text/plain");
			String link = c.getString(R.string.web_google_url)+ (c.getPackageName());
			final StringBuffer compartir = new StringBuffer();
			compartir.append("\n" + c.getString(R.string.share_text) + " \n");
			compartir.append(link + "\n");
			fulladhocintent.putExtra(Intent.EXTRA_TEXT, compartir.toString());
			c.startActivity(Intent.createChooser(fulladhocintent, c.getString(R.string.app_name)));
		} catch (Exception e) {
		}
	}

}
