/*
 * Main menu activity. onCreate resets the game choice with Utils.setDefaultGame and starts
 * LoadDBTask to fill the level lists in the background. Each onResume records the launch time and
 * gives the cookie notice and the rate prompt a chance to appear. The button handlers open
 * SetGame, the more-apps screen, the rate view or sharing.
 */
package com.galvivik.memory.forkids;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galvivik.cookiesdialog.CookiesView;
import com.galvivik.memory.forkids.utils.Analytics;
import com.galvivik.memory.forkids.utils.Anuncios;
import com.galvivik.memory.forkids.utils.Common;
import com.galvivik.memory.forkids.utils.Constants;
import com.galvivik.memory.forkids.utils.Utils;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.rateapplib.ShowRate;
import com.google.android.gms.ads.AdView;

public class Menu extends FragmentActivity {
	
	private AdView adView;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		Utils.setDefaultGame();
		
		// The task is given the application context, not this activity.
		new LoadDBTask().execute(getApplicationContext());
		
		Analytics.trackScreenVisit(this, "Menu");
		adView = Anuncios.anuncio(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (adView != null) {
			adView.resume();
		}
		
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The time is stored as milliseconds since the epoch and committed synchronously before
		// the prompts below run.
		pref.edit().putLong(Constants.PREF_TIME_LAST_LAUNCH, System.currentTimeMillis()).commit();
		CookiesView.showView(Menu.this);
		ShowRate.tryToShowView(Menu.this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}
	

	public void onClickStartGame(View v) {
		Intent i = new Intent(this, SetGame.class);
        // SetGame is started for a result with request code 1.
        startActivityForResult(i, 1);
	}

	public void onClickMoreApps(View v) {
		UtilsMoreApps.launchMoreApps(this, MyApplication.ID_APP, this.getResources().getString(R.string.more_apps));
	}
	public void onClickRate(View v) {
		ShowRate.show(Menu.this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}
	public void onClickShare(View v) {
		Common.share(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (adView != null) {
			adView.destroy();
		}  
	}
	
}
