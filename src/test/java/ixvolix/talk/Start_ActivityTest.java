/*
 * Checks under Robolectric that the tabbed start screen builds four tabs and opens on the first.
 * Switching to each tab must bring up that tab's own activity. A second launch whose intent
 * carries check set to "1" must open straight on the third tab, the messages screen.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start_ActivityTest {
	@Test
	public void fourTabsStartTheirScreensAndCheckOpensMessages() throws Exception {
		StartApp.startServers();
		// StaticAct fields are static and outlive a single test, so this one is set before the
		// activity is built.
		StaticAct.kakao_check = 0;
		Start_Activity tabs = Robolectric.buildActivity(Start_Activity.class).setup().get();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		// The activity class expected for each tab index, in tab order 0 to 3.
		Class<?>[] screens = { KSU_listActivity.class, Food_listActivity.class, KSU_WEB_Message.class, SettingActivity.class };
		for (int i = 0; i < 4; i++) {
			tabs.getTabHost().setCurrentTab(i);
			assertTrue(screens[i].isInstance(tabs.getLocalActivityManager().getCurrentActivity()));
		}

		Start_Activity messages = Robolectric.buildActivity(Start_Activity.class, new Intent().putExtra("check", "1")).setup().get();
		assertEquals(2, messages.getTabHost().getCurrentTab());
		assertTrue(messages.getLocalActivityManager().getCurrentActivity() instanceof KSU_WEB_Message);
	}
}
