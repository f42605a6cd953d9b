/*
 * Activity for the buy_theme screen that shows a banner from Anuncios.anuncio and forwards its
 * more-apps, rate and share clicks to Common. The banner reference is kept only so that onDestroy
 * can destroy it.
 */
package com.galvivik.memory.forkids;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galvivik.memory.forkids.utils.Anuncios;
import com.galvivik.memory.forkids.utils.Common;
import com.google.android.gms.ads.AdView;

public class BuyTheme extends FragmentActivity {
	
	private AdView adView;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_theme);
		
		adView = Anuncios.anuncio(this);
	}

	public void onClickMoreApps(View v) {
		Common.moreApps(this);
	}
	public void onClickRate(View v) {
		Common.rate(this);
	}
	public void onClickShare(View v) {
		Common.share(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Skips the call when anuncio returned no banner.
		if (adView != null) {
			adView.destroy();
		}  
	}
	
}
