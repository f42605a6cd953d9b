/*
 * Checks the app's first start from the launcher intent. It must open Menu with a banner, write
 * the three preferences that the inactivity reminder later reads, and seed the level database. A
 * second start, with the in-memory level lists emptied, then shows that the lists are loaded back
 * from the database rather than seeded again.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.galvivik.memory.forkids.db.StarsLevelDB;
import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Utils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensMenuAndSeedsTheLevelsThenLoadsThemBack() throws Exception {
		assertTrue(Screens.app() instanceof MyApplication);
		Menu menu = (Menu) Screens.launch().get();

		assertTrue(((ViewGroup) menu.findViewById(R.id.Anuncio)).getChildAt(0) instanceof AdView);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(menu);
		assertEquals(".Menu", pref.getString("PREF_ClASS_TO_LAUNCH", null));
		assertEquals(menu.getString(R.string.start_game), pref.getString("PREF_PUSH_TEXT", null));
		assertEquals(menu.getString(R.string.app_name), pref.getString("PREF_PUSH_TITLE", null));

		StarsLevelDB db = new StarsLevelDB(menu);
		List<List<StarsLevel>> stored = List.of(db.getStarsLevelKidsList(), db.getStarsLevelEasyList(),
				db.getStarsLevelMediumList(), db.getStarsLevelHardList());
		db.close();
		// The loop index doubles as the difficulty code, so the order of the stored lists must
		// match the kids, easy, medium and hard codes 0 to 3.
		for (int type = 0; type < 4; type++) {
			List<StarsLevel> levels = stored.get(type);
			assertEquals(30, levels.size());
			for (StarsLevel level : levels) {
				assertEquals(type, level.type);
				// Only level 1 of each difficulty starts unlocked.
				assertEquals(level.levelNum != 1, level.isBlock());
			}
		}

		// The next start reads them back from the database
		Utils.starsLevelKids = Utils.starsLevelEasy = Utils.starsLevelMedium = Utils.starsLevelHard = new ArrayList<StarsLevel>();
		Screens.launch();
		// The emptied lists can reach 30 again only through the load on this start.
		assertEquals(30, Utils.starsLevelHard.size());
		assertEquals("10x10", Utils.starsLevelHard.get(29).sizeMatrix);
		assertFalse(Utils.starsLevelHard.get(0).isBlock());
	}
}
