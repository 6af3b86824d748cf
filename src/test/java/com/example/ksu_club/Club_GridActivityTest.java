/*
 * Robolectric tests for the club grid. The first checks that its six tiles have images and open
 * the six division screens in order, performance to literature, and that the board button opens
 * KSU_Club_Web. The second checks that leaving with back does not recycle the tile bitmaps still
 * on screen.
 */
package com.example.ksu_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;

import ixvolix.talk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Club_GridActivityTest {
	@Test
	public void sixDivisionTilesAndTheBoardButtonOpenTheirScreens() {
		Club_GridActivity act = Robolectric.buildActivity(Club_GridActivity.class).setup().get();
		GridView grid = (GridView) act.findViewById(R.id.gridview);
		Class<?>[] divisions = { performance.class, sports.class, religion.class, study.class, volunteer.class, literature.class };
		// setup() lays out the grid, so all six tiles exist as children here.
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++) {
			assertNotNull(grid.getChildAt(i).findViewById(R.id.gridimg).getBackground());
			grid.performItemClick(grid.getChildAt(i), i, 0);
			// Index i leads to the division whose type() is i + 1, so this array must stay in type
			// order.
			assertEquals(divisions[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		}
		act.findViewById(R.id.board).performClick();
		assertEquals(KSU_Club_Web.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backLeavesTheShownTilesDrawable() {
		Club_GridActivity act = Robolectric.buildActivity(Club_GridActivity.class).setup().get();
		GridView grid = (GridView) act.findViewById(R.id.gridview);
		// Back is delivered through onKeyDown directly, as the key press would arrive.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(act.isFinishing());
		for (int i = 0; i < 6; i++) {
			// Drawing a recycled bitmap throws, and the finishing screen can still be drawn, so
			// every tile bitmap must stay unrecycled.
			assertFalse(((BitmapDrawable) grid.getChildAt(i).findViewById(R.id.gridimg).getBackground()).getBitmap().isRecycled());
		}
	}
}
