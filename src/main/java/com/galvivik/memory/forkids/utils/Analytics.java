/*
 * Sends screen views and events to the tracker kept by the application. Both methods cast the
 * activity's Application to MyApplication, so they throw ClassCastException in an app that uses
 * another Application class.
 */
package com.galvivik.memory.forkids.utils;

import android.app.Activity;

import com.galvivik.memory.forkids.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics
{
    public static void trackScreenVisit(Activity activity, String path)
    {
        // Get tracker.
        Tracker t = ((MyApplication) activity.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
        // The screen name stays set on the shared tracker, so later hits, including events from
        // trackEvent, carry it as well.
        t.setScreenName(path);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void trackEvent(Activity activity, String category, String action, String label, Long value)
    {
        // A null value is sent as 0.
        if (value == null)
            value = 0L;

        // Get tracker.
        Tracker t = ((MyApplication) activity.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

    public static final String PARSE_TABLE_Notification = "Notification";
    public static final String PARSE_TABLE_Follow = "Follow";
    public static final String PARSE_TABLE_Comment = "Comment";
    public static final String PARSE_TABLE_Hashtag = "Hashtag";
    public static final String PARSE_commentsCount = "commentsCount";

    public static final String A_GET_DATA = "Get data";
    public static final String A_PARSEO = "Parseo";


    public static final String C_OTHER_ERROR = "Other ERROR";
    public static final String C_PARSE_ERROR = "Parse ERROR";
}
