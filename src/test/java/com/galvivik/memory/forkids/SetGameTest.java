package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galvivik.memory.forkids.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetGameTest {

	/** Clicks each card of the group and checks that it alone is highlighted and sets its code. */
	private static void assertChoices(SetGame set, int[] cards, int[] codes, boolean difficulty) {
		for (int i = 0; i < cards.length; i++) {
			set.findViewById(cards[i]).performClick();
			assertEquals(codes[i], difficulty ? Utils.DIFFICULT_SELECTED : Utils.THEME_SELECTED);
			for (int card : cards) {
				assertEquals(card == cards[i] ? R.drawable.card_menu_selected_src : R.drawable.card_menu_src, Screens.background(set.findViewById(card)));
			}
		}
	}

	@Test
	public void difficultyAndThemeCardsHighlightAndSetTheGameAndNextOpensTheLevels() throws Exception {
		Activity menu = Screens.launch().get();
		Screens.click(menu, R.string.start_game);
		SetGame set = Screens.follow(menu, SetGame.class);
		assertEquals(View.GONE, set.findViewById(R.id.lyWaitScreen).getVisibility());
		// On the default screen the four rows of cards leave Next its height and the banner slot the banner's
		View next = Screens.find(set, R.string.next);
		assertTrue(next.getHeight() >= next.getMinimumHeight());
		assertTrue(set.findViewById(R.id.Anuncio).getHeight() >= 50 * set.getResources().getDisplayMetrics().density);

		assertChoices(set, new int[] {R.id.lyLevelEasy, R.id.lyRow1, R.id.lyLevelHard, R.id.lyLevelKids2}, new int[] {1, 2, 3, 0}, true);
		// Fruits and Flags are free; the bought themes stay unselected until paid for
		assertChoices(set, new int[] {R.id.lyThemeFlags, R.id.lyThemeFruits}, new int[] {1, 0}, false);

		Screens.click(set, R.string.next);
		assertTrue(set.isFinishing());
		Screens.follow(set, GridSelectLevelActivity.class);
	}
}
