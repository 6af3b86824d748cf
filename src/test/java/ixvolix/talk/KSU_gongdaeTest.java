/*
 * Checks the two bus timetable screens. KSU_jayeon shows its title and finishes on back, while
 * KSU_gongdae's button1 and button4 start KSU_jayeon and KSU_listActivity and finish the current
 * screen each time.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_gongdaeTest {
	/**
	 * A single back key-down event, passed to onKeyDown.
	 */
	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void busTimetablesAndTheButtonsOfTheEngineeringOne() {
		KSU_jayeon jayeon = Robolectric.buildActivity(KSU_jayeon.class).setup().get();
		// The first child of the content root's first view is the timetable's title text view.
		LinearLayout root = (LinearLayout) ((android.view.ViewGroup) jayeon.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("자연대 버스 시간표", ((TextView) root.getChildAt(0)).getText().toString());
		jayeon.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(jayeon.isFinishing());

		KSU_gongdae gongdae = Robolectric.buildActivity(KSU_gongdae.class).setup().get();
		Button toJayeon = (Button) gongdae.findViewById(R.id.button1);
		assertEquals("자연대 버스 시간표", toJayeon.getText().toString());
		toJayeon.performClick();
		assertEquals(KSU_jayeon.class.getName(), shadowOf(gongdae).getNextStartedActivity().getComponent().getClassName());
		// Each button finishes this screen, so a fresh KSU_gongdae is built before the next button
		// is tried.
		assertTrue(gongdae.isFinishing());

		gongdae = Robolectric.buildActivity(KSU_gongdae.class).setup().get();
		gongdae.findViewById(R.id.button4).performClick();
		assertEquals(KSU_listActivity.class.getName(), shadowOf(gongdae).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gongdae.isFinishing());
	}
}
