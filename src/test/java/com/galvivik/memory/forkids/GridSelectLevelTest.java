/*
 * Walks from Menu through SetGame to the level grid for medium, then checks how the grid renders
 * and which cells it lets open. Stars are written into the in-memory medium list before Next, so
 * the grid has a known rating to show. The clicks then show that a locked cell starts nothing
 * while an open one starts the board for its level.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvivik.memory.forkids.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSelectLevelTest {

	@Test
	public void gridShowsTheThirtyLevelsAndOpensOnlyAnOpenOne() throws Exception {
		Activity menu = Screens.launch().get();
		Screens.click(menu, R.string.start_game);
		SetGame set = Screens.follow(menu, SetGame.class);
		set.findViewById(R.id.lyRow1).performClick();
		// This is set before the grid is built, so the grid's first cell must read this value; row
		// 1 is the medium card, which matches the heading checked below.
		Utils.starsLevelMedium.get(0).stars = 199;
		Screens.click(set, R.string.next);
		GridSelectLevelActivity grid = Screens.follow(set, GridSelectLevelActivity.class);

		assertEquals(grid.getString(R.string.medium), ((TextView) grid.findViewById(R.id.txtDificultSelected)).getText().toString());
		GridView gridView = grid.findViewById(R.id.gridView1);
		ListAdapter cells = gridView.getAdapter();
		assertEquals(30, cells.getCount());
		View first = cells.getView(0, null, gridView);
		View second = cells.getView(1, null, gridView);
		assertEquals("1", ((TextView) first.findViewById(R.id.txtGridElement)).getText().toString());
		assertEquals("7x6", ((TextView) first.findViewById(R.id.txtGridSizeElement)).getText().toString());
		assertEquals(199, ((RatingBar) first.findViewById(R.id.rtngGridLevel)).getProgress());
		assertEquals(View.GONE, first.findViewById(R.id.lyBlock).getVisibility());
		assertEquals("2", ((TextView) second.findViewById(R.id.txtGridElement)).getText().toString());
		assertEquals(View.VISIBLE, second.findViewById(R.id.lyBlock).getVisibility());

		gridView.performItemClick(second, 1, 0);
		assertNull(Screens.nextStarted(grid));
		gridView.performItemClick(first, 0, 0);
		// Level numbers here are 1-based, so cell 0 selects level 1.
		Screens.follow(grid, MainActivity.class);
		assertEquals(1, Utils.LEVEL_SELECTED);
	}
}
