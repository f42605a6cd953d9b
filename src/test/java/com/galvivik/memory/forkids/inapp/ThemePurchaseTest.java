/*
 * Drives theme purchases through SetGame, with IabHelper.paid deciding whether billing succeeds.
 * An unpaid click leaves the theme locked, while a paid one stores a pref_has_ flag, selects the
 * theme and hides its price. A fresh SetGame then reads that flag and selects the theme with
 * billing off.
 */
package com.galvivik.memory.forkids.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.galvivik.memory.forkids.R;
import com.galvivik.memory.forkids.Screens;
import com.galvivik.memory.forkids.SetGame;
import com.galvivik.memory.forkids.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buying a theme through SetGame; in this package so that the test can make the billing stand-in pay. */
@RunWith(RobolectricTestRunner.class)
public class ThemePurchaseTest {

	/**
	 * The flag is static, so it is reset to keep a later test from starting paid.
	 */
	@After
	public void unpaid() {
		IabHelper.paid = false;
	}

	private static SetGame setGame() throws Exception {
		// Launching first seeds the preferences and levels that a normal start would.
		Screens.launch();
		return Robolectric.buildActivity(SetGame.class).setup().get();
	}

	private static boolean has(String pref) {
		return PreferenceManager.getDefaultSharedPreferences(Screens.app()).getBoolean(pref, false);
	}

	@Test
	public void unpaidThemeStaysLockedWithItsPrice() throws Exception {
		SetGame set = setGame();
		set.findViewById(R.id.lyThemeAnimals).performClick();

		assertEquals(View.GONE, set.findViewById(R.id.lyWaitScreen).getVisibility());
		// A failed purchase leaves the selection at 0, and the wait screen is hidden again.
		assertEquals(0, Utils.THEME_SELECTED);
		assertEquals(View.VISIBLE, set.findViewById(R.id.txtPriceAnimals).getVisibility());
		assertFalse(has("pref_has_animals"));
	}

	@Test
	public void paidThemeIsStoredSelectedAndConsumedThenSelectedWithoutBilling() throws Exception {
		SetGame set = setGame();
		IabHelper.paid = true;
		set.findViewById(R.id.lyThemeCartoons).performClick();

		assertTrue(has("pref_has_cartoons"));
		// Only the bought theme's flag is set.
		assertFalse(has("pref_has_animals"));
		assertEquals(4, Utils.THEME_SELECTED);
		assertEquals(View.GONE, set.findViewById(R.id.txtPriceCartoons).getVisibility());
		// the consume callback is what hides the wait screen after a purchase
		assertEquals(View.GONE, set.findViewById(R.id.lyWaitScreen).getVisibility());

		IabHelper.paid = false;
		// A new screen with billing off must read the flag to hide the price.
		set = Robolectric.buildActivity(SetGame.class).setup().get();
		assertEquals(View.GONE, set.findViewById(R.id.txtPriceCartoons).getVisibility());
		set.findViewById(R.id.lyThemeFlags).performClick();
		// Flags is clicked first, so selecting cartoons afterwards changes the code from 1 to 4.
		set.findViewById(R.id.lyThemeCartoons).performClick();
		assertEquals(4, Utils.THEME_SELECTED);
	}
}
