/*
 * Plays memory boards end to end. Each test starts the app so the levels are seeded, sets the
 * selected difficulty, theme and level in Utils, then builds MainActivity as the level grid would.
 * Helpers read the dealt board by reflection, pair its cards by id and click them, and the stars
 * stored for kids levels are read back from the database. The tests cover dealing, matching and
 * turning back, the star bands, the cleared dialog surviving a rotation, the sound and music
 * toggles and the interstitial rate limit.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvivik.memory.forkids.db.StarsLevelDB;
import com.galvivik.memory.forkids.model.Card;
import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Arrays;
import com.galvivik.memory.forkids.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app, then the board of the level as the level grid starts it. */
	private static MainActivity play(int difficulty, int theme, int level) throws Exception {
		return playing(difficulty, theme, level).get();
	}

	/**
	 * The Utils fields are set after the launch and before the build, because the board reads them
	 * when it is created.
	 */
	private static ActivityController<MainActivity> playing(int difficulty, int theme, int level) throws Exception {
		Screens.launch();
		Utils.DIFFICULT_SELECTED = difficulty;
		Utils.THEME_SELECTED = theme;
		Utils.LEVEL_SELECTED = level;
		return Robolectric.buildActivity(MainActivity.class, new Intent(Screens.app(), MainActivity.class)).setup();
	}

	/** The board as dealt, read from the activity. */
	private static Card[][] cards(MainActivity game) throws Exception {
		// This reads the private field named cards, so renaming that field breaks these tests.
		Field cards = MainActivity.class.getDeclaredField("cards");
		cards.setAccessible(true);
		return (Card[][]) cards.get(game);
	}

	/** The dealt pairs, each as its two cards. */
	private static List<Card[]> pairs(MainActivity game) throws Exception {
		List<Card[]> pairs = new ArrayList<Card[]>();
		List<Card> open = new ArrayList<Card>();
		for (Card[] row : cards(game)) {
			for (Card card : row) {
				// A card waits in open until a second card with the same id arrives, and then both
				// form a pair; for a 3x2 board, six cards give three pairs.
				Card twin = open.stream().filter(c -> c.getId() == card.getId()).findFirst().orElse(null);
				if (twin == null) {
					open.add(card);
				} else {
					open.remove(twin);
					pairs.add(new Card[] {twin, card});
				}
			}
		}
		// Every card must have found its twin, so an odd or unmatched deal fails here.
		assertTrue(open.isEmpty());
		return pairs;
	}

	private static void flip(Card card) {
		card.getLyCard().performClick();
		// Idles the main looper so that work the click posted runs before the next check.
		Screens.idle();
	}

	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Matches every pair, with extra clicks on a card already up after the first pair. */
	private static void solve(MainActivity game, int extraClicks) throws Exception {
		List<Card[]> pairs = pairs(game);
		for (Card[] pair : pairs) {
			flip(pair[0]);
			flip(pair[1]);
			// The loop drives extraClicks to zero during the first pair, so every extra click
			// lands on a card that is already matched.
			for (; extraClicks > 0; extraClicks--) {
				flip(pair[0]);
			}
		}
	}

	private static StarsLevel stored(int level) {
		StarsLevelDB db = new StarsLevelDB(Screens.app());
		// Only the kids list is searched, so this helper fits only tests that play difficulty 0.
		StarsLevel stored = db.getStarsLevelKidsList().stream().filter(s -> s.levelNum == level).findFirst().get();
		db.close();
		return stored;
	}

	@Test
	public void kidsLevelOneDealsPairsOfTheThemeKeepsMatchesTurnsBackOthersAndStoresTheStars() throws Exception {
		MainActivity game = play(0, 1, 1);
		assertEquals(3, cards(game).length);
		assertEquals(2, cards(game)[0].length);
		List<Card[]> pairs = pairs(game);
		assertEquals(3, pairs.size());
		Set<Integer> faces = new HashSet<Integer>();
		for (Card[] pair : pairs) {
			assertEquals(pair[0].getObjectResource(), pair[1].getObjectResource());
			assertTrue(java.util.Arrays.asList(Arrays.flags).contains(pair[0].getObjectResource()));
			faces.add(pair[0].getObjectResource());
		}
		assertEquals(3, faces.size());

		// These two cards come from different pairs, so flipping them is a mismatch.
		Card first = pairs.get(0)[0], other = pairs.get(1)[0];
		flip(first);
		flip(other);
		for (Card card : new Card[] {first, other}) {
			assertFalse(card.isShown());
			assertEquals(R.drawable.card1, Screens.background(card.getLyCard()));
			assertEquals(R.color.transparent, image(card.getImgCard()));
		}

		// This makes eight clicks in all: two for the mismatch, then six for the three pairs.
		flip(first);
		flip(pairs.get(0)[1]);
		for (Card card : pairs.get(0)) {
			assertTrue(card.isShown());
			assertEquals(R.drawable.card1_rigth, Screens.background(card.getLyCard()));
			assertEquals(card.getObjectResource(), image(card.getImgCard()));
		}

		for (Card[] pair : pairs.subList(1, 3)) {
			flip(pair[0]);
			flip(pair[1]);
		}
		// eight clicks against a half of 12: the top mark
		assertEquals(299, stored(1).stars);
		// Clearing a level unlocks the next one both in the database and in the in-memory list.
		assertFalse(stored(2).isBlock());
		assertFalse(Utils.starsLevelKids.get(1).isBlock());

		DialogFragment cleared = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("level_cleared_dialog_fragment");
		assertEquals("1", ((TextView) cleared.getView().findViewById(R.id.txtLevelCompleted)).getText().toString());
		assertEquals(299, ((RatingBar) cleared.getView().findViewById(R.id.rtngStarsCleared1)).getProgress());
		cleared.getView().findViewById(R.id.btnNextLevel).performClick();
		// Next level finishes this board and starts a new one with the level number raised by one.
		assertTrue(game.isFinishing());
		Screens.follow(game, MainActivity.class);
		assertEquals(2, Utils.LEVEL_SELECTED);
	}

	@Test
	public void starsFollowTheLevelsOwnBandAndEveryCellShownIsDealt() throws Exception {
		// Level 10 is a 3x2 board judged against 12 clicks: 15 earn one star, 9 the top mark
		solve(play(0, 0, 10), 9);
		// Six pair clicks plus nine extra clicks make fifteen.
		assertEquals(99, stored(10).stars);
		ActivityController<MainActivity> board = playing(0, 0, 10);
		// Six pair clicks plus three extra clicks make nine, and the better result replaces the
		// stored 99.
		solve(board.get(), 3);
		assertEquals(299, stored(10).stars);
		// Turned while the level cleared dialog shows, the board comes back with the dialog's stars
		DialogFragment cleared = (DialogFragment) board.recreate().get().getSupportFragmentManager().findFragmentByTag("level_cleared_dialog_fragment");
		assertEquals(299, ((RatingBar) cleared.getView().findViewById(R.id.rtngStarsCleared1)).getProgress());

		// Easy level 20 is 6x5: the board it shows has a dealt card in every cell
		MainActivity game = play(1, 0, 20);
		assertEquals(6, cards(game).length);
		assertEquals(5, cards(game)[0].length);
		int cells = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// Cells are looked up by name over a 10x10 grid of possible ids; only those that
				// resolve to a view are counted, and each must have a background.
				View cell = game.findViewById(game.getResources().getIdentifier("lyImgMatrix" + r + "_" + c, "id", game.getPackageName()));
				if (cell != null) {
					cells++;
					assertNotNull(cell.getBackground());
				}
			}
		}
		assertEquals(30, cells);
	}

	@Test
	public void soundAndMusicButtonsToggleTheirFlagAndIcon() throws Exception {
		MainActivity game = play(0, 0, 1);
		ImageView sound = game.findViewById(R.id.imgBtnSound);
		ImageView music = game.findViewById(R.id.imgBtnMusic);
		assertEquals(R.drawable.icon_sound, image(sound));
		assertEquals(R.drawable.icon_music, image(music));

		// The first pass turns both flags off, and the second turns them back on.
		for (boolean on : new boolean[] {false, true}) {
			sound.performClick();
			music.performClick();
			assertEquals(on, Utils.SOUND_SELECTED);
			assertEquals(on, Utils.MUSIC_SELECTED);
			assertEquals(on ? R.drawable.icon_sound : R.drawable.icon_sound_off, image(sound));
			assertEquals(on ? R.drawable.icon_music : R.drawable.icon_music_off, image(music));
		}
	}

	@Test
	public void anInterstitialShowsAtTheEndOfALevelAtMostOnceAMinute() throws Exception {
		solve(play(0, 0, 1), 0);
		long shownAt = PreferenceManager.getDefaultSharedPreferences(Screens.app()).getLong("PREF_AD_SHOWN_AT", 0);
		assertNotEquals(0, shownAt);

		// Lets the clock move on, so an unchanged time shows that no second ad was shown, rather
		// than a write in the same millisecond.
		Thread.sleep(5);
		solve(play(0, 0, 2), 0);
		assertEquals(shownAt, PreferenceManager.getDefaultSharedPreferences(Screens.app()).getLong("PREF_AD_SHOWN_AT", 0));
	}
}
