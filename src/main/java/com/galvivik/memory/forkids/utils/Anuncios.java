/*
 * Builds a banner AdView, adds it at full width to the LinearLayout with id Anuncio, starts
 * loading an ad and returns the view. The two overloads differ only in where that container is
 * looked up: inside a given view or in the activity's content.
 */
package com.galvivik.memory.forkids.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.galvivik.memory.forkids.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Anuncios
{
    public static AdView anuncio(Context context, View view)
    {
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(context.getResources().getString(R.string.admob_id));
        mAdView.setAdSize(AdSize.BANNER);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.Anuncio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // If no Anuncio container exists under the given view, findViewById returns null and this
        // line throws NullPointerException.
        layout.addView(mAdView, params);

        // Request ads with a birthday ten years ago.
        Calendar date10YearsAgo = Calendar.getInstance();
        // The request carries a birthday ten years before now, e.g. a call made in year Y sends
        // the same day and month of year Y-10.
        date10YearsAgo.add(Calendar.YEAR, -10);
        AdRequest adRequest = new AdRequest.Builder()
                .setBirthday(date10YearsAgo.getTime())
                .build();

        mAdView.loadAd(adRequest);
        return mAdView;
    }

    public static AdView anuncio(Activity activity)
    {
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(activity.getResources().getString(R.string.admob_id));
        mAdView.setAdSize(AdSize.BANNER);

        // Searches the activity's view hierarchy, so setContentView must have run before this
        // call.
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.Anuncio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(mAdView, params);

        // Request ads with a birthday ten years ago.
        Calendar date10YearsAgo = Calendar.getInstance();
        date10YearsAgo.add(Calendar.YEAR, -10);
        AdRequest adRequest = new AdRequest.Builder()
                .setBirthday(date10YearsAgo.getTime())
                .build();

        mAdView.loadAd(adRequest);
        return mAdView;
    }
}
