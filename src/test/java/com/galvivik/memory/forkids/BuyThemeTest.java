/*
 * Opens the theme shop screen directly and checks its banner and its three buttons. More apps and
 * rate each ask to view an address, with the store one ending in the package name, and share
 * starts the same chooser that Menu's share button builds.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyThemeTest {

	@Test
	public void opensWithItsBannerAndItsButtonsOpenTheStoreAndShare() {
		BuyTheme buy = Robolectric.buildActivity(BuyTheme.class).setup().get();
		assertTrue(((ViewGroup) buy.findViewById(R.id.Anuncio)).getChildAt(0) instanceof AdView);

		Screens.click(buy, R.string.more_apps);
		Screens.assertViewed(buy, buy.getString(R.string.developer_google));

		Screens.click(buy, R.string.rate);
		Screens.assertViewed(buy, buy.getString(R.string.market_google_url) + buy.getPackageName());

		Screens.click(buy, R.string.share);
		MenuTest.assertShareChooser(buy, Screens.nextStarted(buy));
	}
}
