/*
 * Seeds two messages through the message input page, one sent to BoardPlay.PHONE and one to
 * another number. It then opens Start_Activity on its messages tab by passing the extra check "1".
 * The hosted KSU_WEB_Message must load the message view for this phone only, so the listing shows
 * the first message and not the second. Tapping its first link must start KSU_WEB_Detail and leave
 * that link in StaticAct.detail_url.
 */
package ixvolix.talk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KSU_WEB_MessageTest {
	@Test
	public void theMessagesTabListsMessagesToThisPhoneAndOpensOne() throws Exception {
		BoardPlay.setUp();
		String input = "http://" + StaticAct.ip + "/StudyProject/ixvolix/ksu_message_input.jsp?date=2025-04-01/09:00:00&nick=보낸이&phone=01055554444";
		Web.get(input + "&comment=받은 쪽지&receive_phone=" + BoardPlay.PHONE);
		Web.get(input + "&comment=남의 쪽지&receive_phone=01066667777");
		Start_Activity tabs = Robolectric.buildActivity(Start_Activity.class, new Intent().putExtra("check", "1")).setup().get();
		// The extra "check" "1" selects the messages tab, so the current child activity is
		// KSU_WEB_Message and the cast holds.
		KSU_WEB_Message m = (KSU_WEB_Message) tabs.getLocalActivityManager().getCurrentActivity();
		WebView list = m.findViewById(R.id.webView1);
		assertTrue(Web.url(list).endsWith("/StudyProject/ixvolix/ksu_message_view.jsp?phone=" + BoardPlay.PHONE));
		String html = Web.get(Web.url(list));
		assertTrue(html.contains("받은 쪽지"));
		assertFalse(html.contains("남의 쪽지"));

		List<String> links = Web.links(html);
		Web.tap(list, links.get(0));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(KSU_WEB_Detail.class.getName(), next.getComponent().getClassName());
		assertEquals(links.get(0), StaticAct.detail_url);
	}
}
