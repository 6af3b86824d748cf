/*
 * Checks the in-app browser screen with web_check set to 8. It opens the portal address and keeps
 * a tapped link inside itself. The back key goes back while the history has an earlier entry, then
 * closes the screen.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void portalFollowsLinksInsideAndBackWalksBackThenCloses() {
		StaticAct.web_check = 8;
		Webview act = Robolectric.buildActivity(Webview.class).setup().get();
		WebView wv = (WebView) act.findViewById(R.id.webView);
		assertEquals("http://portal.pknu.ac.kr/", Web.url(wv));
		assertTrue(Web.tap(wv, "http://portal.pknu.ac.kr/notice"));
		assertEquals("http://portal.pknu.ac.kr/notice", Web.url(wv));
		shadowOf(wv).pushEntryToHistory("http://portal.pknu.ac.kr/"); // the history a real WebView keeps
		shadowOf(wv).pushEntryToHistory("http://portal.pknu.ac.kr/notice");
		// With two history entries, the first back goes back one page instead of finishing.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(act.isFinishing());
		assertEquals(1, shadowOf(wv).getGoBackInvocations());
		// The second back must finish the screen rather than go back again.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(act.isFinishing());
	}
}
