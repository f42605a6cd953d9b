/*
 * Application object that runs at process start. It sets up the more-apps library, stores the
 * class to launch and the push text and title in default preferences, and starts the notification
 * service. It also hands out Google Analytics trackers, creating each one on its first request and
 * caching it in mTrackers.
 */
package com.galvivik.memory.forkids;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.notificationlib.SetService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
	
	public static final String ID_APP = "1";
	  
	/**  
	 * Enum used to identify the tracker that needs to be used for tracking. 
	 */
	public enum TrackerName {
	  TRACKER, // Tracker used only in this app. 
	}
	  
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	  
	@Override
	public void onCreate() {
		super.onCreate();
		
	    UtilsMoreApps.initializeParse(this, ID_APP);
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// apply writes in the background, so these values are visible in memory at once but may
		// reach disk later.
		pref.edit().putString(Constants.PREF_ClASS_TO_LAUNCH, ".Menu").apply();
		pref.edit().putString(Constants.PREF_PUSH_TEXT, this.getString(R.string.start_game)).apply();
		pref.edit().putString(Constants.PREF_PUSH_TITLE, this.getString(R.string.app_name)).apply();
		SetService.SetService(this, 2);
	    
	    // Loads the AsyncTask class early from the main thread.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
	}
	  
	/**
	 * Synchronized so that concurrent first calls for one TrackerName create only one tracker;
	 * later calls return the cached one.
	 */
	synchronized public Tracker getTracker(final TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
		  final GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		  final Tracker t = analytics.newTracker(getString(R.string.ga_trackingId));
		  mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
	  
}
