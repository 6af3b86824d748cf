/*
 * Covers the talk post's detail activity: reading a post, commenting, messaging the writer with a
 * picture, deleting one's own comment, messaging another commenter and opening a pushed post. The
 * post helper writes through the input page under WRITER and returns that post's link from the
 * list, which the test stores in StaticAct.detail_url for the activity to load. The hidden WebView
 * gets each request URL, and the test fetches it so the server records it. StaticAct values set by
 * the activity or by push handling are asserted directly.
 */
package ixvolix.talk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_WEB_DetailTest {
	/**
	 * Phone of the post's writer; a message to the writer must have this as its receive_phone.
	 */
	static final String WRITER = "01099998888";

	/** A talk post by WRITER, made on the stand-in; returns its page's link in the viewer's list. */
	static String post(String date, String comment) throws Exception {
		String base = "http://" + StaticAct.ip + "/StudyProject/ixvolix/";
		Web.get(base + "ksu_input.jsp?date=" + date + "&nick=작성자&comment=" + comment + "&phoneNum=" + WRITER + "&pic_check=0");
		List<Map<String, String>> posts = StartApp.app.posts("talk");
		// The newest post is last in the board's list, so its posit identifies the post just
		// written.
		String posit = posts.get(posts.size() - 1).get("posit");
		for (String href : Web.links(Web.get(base + "ksu_view.jsp?key=" + BoardPlay.KEY))) {
			// Matching "posit=N&" with the ampersand keeps posit 1 from matching a link with posit
			// 12.
			if (href.contains("posit=" + posit + "&")) {
				return href;
			}
		}
		// Null when no list link carries that posit.
		return null;
	}

	/**
	 * Assumes at least one message exists; an empty list makes get(-1) throw.
	 */
	static Map<String, String> lastMessage() {
		List<Map<String, String>> m = StartApp.app.posts("message");
		return m.get(m.size() - 1);
	}

	@Test
	public void readsThePostThenCommentsAndMessagesTheWriter() throws Exception {
		BoardPlay.setUp();
		StaticAct.detail_url = post("2025-03-02/10:00:00", "자리 있나요");
		KSU_WEB_Detail d = Robolectric.buildActivity(KSU_WEB_Detail.class).setup().get();
		WebView page = d.findViewById(R.id.webView1);
		WebView hidden = d.findViewById(R.id.webView);
		BoardPlay.waitFor(() -> StaticAct.phoneposit != null);
		assertEquals(StaticAct.detail_url, Web.url(page));
		// The posit the activity read from the page is the one in the URL it opened.
		assertTrue(StaticAct.detail_url.contains("posit=" + StaticAct.posit + "&"));
		assertEquals(WRITER, StaticAct.phoneposit);

		d.findViewById(R.id.textView4).performClick();
		BoardPlay.answer(R.id.comment_var, "저요");
		assertTrue(Web.url(hidden).contains("ksu_re_input.jsp?"));
		Web.get(Web.url(hidden));
		assertTrue(Web.get(StaticAct.detail_url).contains("저요"));
		// After commenting, the visible page stays on the same detail URL.
		assertEquals(StaticAct.detail_url, Web.url(page));

		d.findViewById(R.id.top_message).performClick();
		// The message dialog takes a picture as well, which is uploaded under the message's pic
		// value.
		BoardPlay.pickPicture(d);
		BoardPlay.answer(R.id.comment_var, "연락 주세요");
		Web.get(Web.url(hidden));
		Map<String, String> m = lastMessage();
		assertEquals(WRITER, m.get("receive_phone"));
		assertEquals(BoardPlay.PHONE, m.get("phone"));
		assertEquals("테스터", m.get("nick"));
		// The stored message keeps a leading space before the typed text.
		assertEquals(" 연락 주세요", m.get("comment"));
		BoardPlay.waitFor(() -> StartApp.app.picture(m.get("pic")) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(m.get("pic")));
	}

	@Test
	public void opensAtOnceOnASlowServerAndKeepsNoOldWriter() throws Exception {
		BoardPlay.setUp();
		assertTrue(BoardPlay.opensBeforeItsPage(KSU_WEB_Detail.class));
		assertNull(StaticAct.posit);
		assertNull(StaticAct.phoneposit);
	}

	@Test
	public void thePageDeletesMyCommentAndMessagesAnotherCommenter() throws Exception {
		BoardPlay.setUp();
		StaticAct.detail_url = post("2025-03-03/10:00:00", "같이 공부해요");
		// Builds a comment request from the detail URL by swapping the view page for the input
		// page and keeping its query; this one is under the tester's phone.
		Web.get(StaticAct.detail_url.replaceFirst("ksu_re_view.jsp\\?", "ksu_re_input.jsp?date=2025-03-03/11:00:00&nick=나&comment=mine&phoneNum=" + BoardPlay.PHONE + "&"));
		Web.get(StaticAct.detail_url.replaceFirst("ksu_re_view.jsp\\?", "ksu_re_input.jsp?date=2025-03-03/12:00:00&nick=남&comment=theirs&phoneNum=01077776666&"));
		KSU_WEB_Detail d = Robolectric.buildActivity(KSU_WEB_Detail.class).setup().get();
		WebView page = d.findViewById(R.id.webView1);
		WebView hidden = d.findViewById(R.id.webView);
		String html = Web.get(Web.url(page));
		// The page marks the tester's own comment with a confirm carrying its date and the other
		// commenter's with an alert carrying their phone.
		assertTrue(html.contains("confirm('2025-03-03/11:00:00')"));
		assertTrue(html.contains("alert('01077776666')"));

		boolean[] done = { false };
		shadowOf(page).getWebChromeClient().onJsConfirm(page, Web.url(page), "2025-03-03/11:00:00", BoardPlay.jsResult(done));
		BoardPlay.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		Web.get(Web.url(hidden));
		// The first link on the detail page leads back to the page itself, so tapping it reloads
		// in place instead of starting an activity.
		String self = Web.links(html).get(0);
		Web.tap(page, self);
		assertEquals(self, Web.url(page));
		html = Web.get(Web.url(page));
		assertFalse(html.contains("mine"));
		assertTrue(html.contains("theirs"));

		// An alert carrying a phone number opens the message dialog addressed to that phone, not
		// to the writer.
		shadowOf(page).getWebChromeClient().onJsAlert(page, Web.url(page), "01077776666", BoardPlay.jsResult(done));
		BoardPlay.answer(R.id.comment_var, "안녕하세요");
		Web.get(Web.url(hidden));
		assertEquals("01077776666", lastMessage().get("receive_phone"));
		assertEquals(" 안녕하세요", lastMessage().get("comment"));
	}

	@Test
	public void aPushOpensThePushedPostWhichTakesComments() throws Exception {
		BoardPlay.setUp();
		BoardPlay.usedBefore();
		post("2025-03-04/10:00:00", "푸시 받은 글");
		StaticAct.gcm_nick = "작성자";
		StaticAct.gcm_comment = "푸시 받은 글";
		StaticAct.gcm_date = "2025-03-04/10:00:00";
		// Push values must describe the post just written; the board then starts the detail
		// activity at once.
		StaticAct.gcm_pic = "20250304100000";
		StaticAct.gcm_pic_check = "0";
		StaticAct.gcm_phone = WRITER;
		KSU_WEB board = Robolectric.buildActivity(KSU_WEB.class).setup().get();
		assertEquals(KSU_WEB_Detail.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		// Built without the started intent because the detail reads the push values from
		// StaticAct.
		KSU_WEB_Detail d = Robolectric.buildActivity(KSU_WEB_Detail.class).setup().get();
		WebView page = d.findViewById(R.id.webView1);
		assertTrue(Web.url(page).contains("/ksu_re_view_gcm.jsp?"));
		assertTrue(Web.get(Web.url(page)).contains("푸시 받은 글"));
		// Reading the push clears it and sets the writer's phone, so comments and messages go to
		// the pushed post.
		assertNull(StaticAct.gcm_nick);
		assertEquals(WRITER, StaticAct.phoneposit);

		d.findViewById(R.id.textView4).performClick();
		BoardPlay.answer(R.id.comment_var, "봤어요");
		Web.get(Web.url((WebView) d.findViewById(R.id.webView)));
		assertTrue(Web.get(Web.url(page)).contains("봤어요"));
	}
}
