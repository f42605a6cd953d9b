/*
 * Checks small shared helpers. Analytics hits are read back from the log under the Analytics tag;
 * the tests also cover the difficulty name lookup, the ads-removed preference and the asset font
 * applied to text views.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galvivik.memory.forkids.utils.Analytics;
import com.galvivik.memory.forkids.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Returns the newest entry for the tag, and fails with an index error when nothing has been
	 * logged.
	 */
	private static String lastHit() {
		List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
		return hits.get(hits.size() - 1).msg;
	}

	@Test
	public void screenVisitsAndEventsReachTheTracker() throws Exception {
		Activity menu = Screens.launch().get();
		assertTrue(lastHit().contains("screen=Menu"));
		assertTrue(lastHit().contains("screenview"));

		// A null value is expected to be sent as 0.
		Analytics.trackEvent(menu, "Game", "Level cleared", "kids", null);
		String hit = lastHit();
		for (String field : new String[] {"category=Game", "action=Level cleared", "label=kids", "value=0"}) {
			assertTrue(hit, hit.contains(field));
		}
	}

	@Test
	public void difficultyNamesAdsFlagAndTheAssetFont() {
		// Index 4 checks a code beyond the four named difficulties.
		String[] names = {"kids", "easy", "medium", "hard", ""};
		for (int difficulty = 0; difficulty < names.length; difficulty++) {
			Utils.DIFFICULT_SELECTED = difficulty;
			assertEquals(names[difficulty], Utils.getDificult());
		}

		// The helper reads the same default preferences that are written below, so the write flips
		// the result without restarting anything.
		assertFalse(Utils.isAdsRemove(Screens.app()));
		PreferenceManager.getDefaultSharedPreferences(Screens.app()).edit().putBoolean("PREF_REMOVE_ADS", true).commit();
		assertTrue(Utils.isAdsRemove(Screens.app()));

		TextView text = new TextView(Screens.app());
		Utils.setTextApparence(text, Screens.app(), android.R.style.TextAppearance_Large);
		assertEquals("fonts/keepcalm.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
	}
}
