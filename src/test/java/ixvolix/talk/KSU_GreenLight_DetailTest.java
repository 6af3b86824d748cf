/*
 * Opens a green-light post's detail activity from a list link or from push values, and checks the
 * post, comments and messages it sends. Posts are made by fetching the board's input page
 * directly, and the detail URL is then read from the list. The activity fills StaticAct.posit and
 * phoneposit from the page on another thread, so the tests wait for phoneposit before reading
 * them. The page's alert and confirm are invoked through the WebChromeClient to stand for taps on
 * a commenter's message link and on a delete link.
 */
package ixvolix.talk;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.jsResult;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.post;
import static ixvolix.talk.BoardPlay.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_GreenLight_DetailTest {
	String base;

	@Before
	public void setUp() throws Exception {
		BoardPlay.setUp();
		// Every request is built on StaticAct.ip, which BoardPlay.setUp points at the local
		// server.
		base = "http://" + StaticAct.ip + "/StudyProject/ixvolix/";
	}

	@Test
	public void readsPostCommentsMessagesAndDeletesAComment() throws Exception {
		// Writes the post directly through the input page, under another phone number, so it has a
		// writer other than the tester.
		Web.get(base + "ksu_friends_input.jsp?date=2020-01-02/03:04:05&nick=남&comment=상세글&phoneNum=01099998888");
		String posit = post("green", "상세글").get("posit");
		StaticAct.detail_url = Web.links(Web.get(base + "ksu_friends_view.jsp?key=" + BoardPlay.KEY)).get(0);
		KSU_GreenLight_Detail a = Robolectric.buildActivity(KSU_GreenLight_Detail.class).setup().get();
		// phoneposit is set last by the activity's own fetch, so once it is set posit is also
		// filled.
		BoardPlay.waitFor(() -> StaticAct.phoneposit != null);
		assertEquals(posit, StaticAct.posit);
		assertEquals("01099998888", StaticAct.phoneposit);
		assertEquals(StaticAct.detail_url, Web.url((WebView) a.findViewById(R.id.webView1)));

		// comment -> posted on this post, page reloaded with it
		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "댓글하나");
		load(a, R.id.webView);
		String page = load(a, R.id.webView1);
		assertTrue(page.contains("댓글하나"));

		// 1:1 message to the writer
		a.findViewById(R.id.top_message).performClick();
		// Characters such as "+", "&" and "?" must reach the server intact, which shows the
		// message is encoded before it is sent.
		answer(R.id.comment_var, "쪽지 C++ & 끝?");
		load(a, R.id.webView);
		Map<String, String> m = post("message", "쪽지 C++ & 끝?");
		assertEquals("01099998888", m.get("receive_phone"));
		assertEquals(BoardPlay.PHONE, m.get("phone"));

		// a commenter's 쪽지 link (page alert with the commenter's phone) -> message to that phone
		WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.webView1)).getWebChromeClient();
		boolean[] done = { false };
		// An alert whose message is a phone number opens the message dialog addressed to that
		// phone; done shows the JS result was handled.
		chrome.onJsAlert(null, StaticAct.detail_url, "01077776666", jsResult(done));
		answer(R.id.comment_var, "쪽지+둘");
		assertTrue(done[0]);
		load(a, R.id.webView);
		assertEquals("01077776666", post("message", "쪽지+둘").get("receive_phone"));

		// delete my comment: the page's confirm carries its date
		String date = page.replaceFirst("(?s).*댓글하나 ([^ <]+).*", "$1");
		chrome.onJsConfirm(null, StaticAct.detail_url, date, jsResult(done));
		press(AlertDialog.BUTTON_POSITIVE);
		load(a, R.id.webView);
		assertFalse(Web.get(StaticAct.detail_url).contains("댓글하나"));
	}

	@Test
	public void opensAtOnceOnASlowServerAndKeepsNoOldWriter() throws Exception {
		// The activity must show before its page answers, and it must not keep the writer of an
		// earlier post.
		assertTrue(BoardPlay.opensBeforeItsPage(KSU_GreenLight_Detail.class));
		assertNull(StaticAct.posit);
		assertNull(StaticAct.phoneposit);
	}

	@Test
	public void pushOpensThePushedPost() throws Exception {
		Web.get(base + "ksu_friends_input.jsp?date=2020-02-03/04:05:06&nick=푸시&comment=푸시글&phoneNum=01055554444");
		StaticAct.gcm_nick = "푸시";
		StaticAct.gcm_comment = "푸시글";
		StaticAct.gcm_date = "2020-02-03/04:05:06";
		StaticAct.gcm_phone = "01055554444";
		KSU_GreenLight list = Robolectric.buildActivity(KSU_GreenLight.class).setup().get();
		Intent next = shadowOf(list).getNextStartedActivity();
		KSU_GreenLight_Detail a = Robolectric.buildActivity(KSU_GreenLight_Detail.class, next).setup().get();
		// Opening from a push clears the push values, so a later open does not repeat it.
		assertNull(StaticAct.gcm_nick);
		assertEquals("01055554444", StaticAct.phoneposit);
		String url = Web.url((WebView) a.findViewById(R.id.webView1));
		// A pushed post is shown through the gcm view page, located by its date.
		assertTrue(url.contains("/ixvolix/ksu_re_view_gcm.jsp?") && url.contains("&date=2020-02-03/04:05:06"));
		assertTrue(Web.get(url).contains("푸시글"));

		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "푸시댓글");
		load(a, R.id.webView);
		assertTrue(Web.get(url).contains("푸시댓글"));
	}
}
