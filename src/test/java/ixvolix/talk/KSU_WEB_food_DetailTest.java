/*
 * Exercises KSU_WEB_food_Detail, the screen for one food post whose address comes from
 * StaticAct.detail_url. On open it fills StaticAct.posit and phoneposit from the post, and the
 * comment and message dialogs then use them. The web view's chrome client carries page actions
 * back: an alert passes a phone number to message, and a confirm passes a comment's date to
 * delete. A push opens the screen through StaticAct.gcm_nick, gcm_date and gcm_phone instead, and
 * these are cleared once read.
 */
package ixvolix.talk;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.jsResult;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.pickPicture;
import static ixvolix.talk.BoardPlay.post;
import static ixvolix.talk.BoardPlay.waitFor;
import static ixvolix.talk.BoardPlay.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_WEB_food_DetailTest {
	String base;

	@Before
	public void setUp() throws Exception {
		BoardPlay.setUp();
		base = "http://" + StaticAct.ip + "/StudyProject/";
	}

	@Test
	public void readsPostCommentsMessagesWithPictureAndDeletesAComment() throws Exception {
		Web.get(base + "ksu_food_input.jsp?date=2020-03-04/05:06:07&nick=식객&comment=맛집상세&phoneNum=01033332222");
		// post() reads the stored record back; its posit is what the detail screen must find on
		// its own.
		String posit = post("food", "맛집상세").get("posit");
		StaticAct.detail_url = Web.links(Web.get(base + "ksu_food_view.jsp?key=" + BoardPlay.KEY)).get(0);
		KSU_WEB_food_Detail a = Robolectric.buildActivity(KSU_WEB_food_Detail.class).setup().get();
		// The post is looked up off the main thread, so the test waits for phoneposit to be set.
		waitFor(() -> StaticAct.phoneposit != null);
		assertEquals(posit, StaticAct.posit);
		assertEquals("01033332222", StaticAct.phoneposit);
		assertEquals(StaticAct.detail_url, Web.url((WebView) a.findViewById(R.id.webView1)));

		a.findViewById(R.id.textView4).performClick();
		// The & and % check that the comment reaches the server intact; the page then shows the &
		// escaped as &amp;.
		answer(R.id.comment_var, "맛댓글&#50%");
		load(a, R.id.webView);
		String page = load(a, R.id.webView1);
		assertTrue(page.contains("맛댓글&amp;#50%"));

		// 1:1 message to the writer with a picture: uploaded under the message's date
		a.findViewById(R.id.top_message).performClick();
		pickPicture(a);
		answer(R.id.comment_var, "맛쪽지&#1");
		load(a, R.id.webView);
		Map<String, String> m = post("message", "맛쪽지&#1");
		assertEquals("01033332222", m.get("receive_phone"));
		assertEquals("1", m.get("pic_check"));
		waitFor(() -> StartApp.app.picture(m.get("pic")) != null);
		assertNotNull(StartApp.app.picture(m.get("pic")));

		WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.webView1)).getWebChromeClient();
		boolean[] done = { false };
		// An alert whose message is a phone number makes the next message go to that number
		// instead of the writer's 01033332222.
		chrome.onJsAlert(null, StaticAct.detail_url, "01011110000", jsResult(done));
		answer(R.id.comment_var, "맛쪽지둘");
		load(a, R.id.webView);
		assertEquals("01011110000", post("message", "맛쪽지둘").get("receive_phone"));

		// Takes the word after "50% " in the page, up to the next space or tag, as the comment's
		// date for the delete confirm.
		String date = page.replaceFirst("(?s).*50% ([^ <]+).*", "$1");
		chrome.onJsConfirm(null, StaticAct.detail_url, date, jsResult(done));
		press(AlertDialog.BUTTON_POSITIVE);
		load(a, R.id.webView);
		assertFalse(Web.get(StaticAct.detail_url).contains("맛댓글"));
	}

	@Test
	public void opensAtOnceAndKeepsNoEarlierPost() throws Exception {
		assertTrue(BoardPlay.opensBeforeItsPage(KSU_WEB_food_Detail.class));
		// A fresh open with no post found leaves posit and phoneposit null, so nothing from an
		// earlier post remains.
		assertNull(StaticAct.posit);
		assertNull(StaticAct.phoneposit);
	}

	@Test
	public void pushShowsThePushedPost() throws Exception {
		Web.get(base + "ksu_food_input.jsp?date=2020-04-05/06:07:08&nick=푸드&comment=푸드푸시&phoneNum=01022221111");
		StaticAct.gcm_nick = "푸드";
		StaticAct.gcm_date = "2020-04-05/06:07:08";
		StaticAct.gcm_phone = "01022221111";
		KSU_WEB_food_Detail a = Robolectric.buildActivity(KSU_WEB_food_Detail.class).setup().get();
		// Opening consumes the push fields, so gcm_nick is null afterwards.
		assertNull(StaticAct.gcm_nick);
		String url = Web.url((WebView) a.findViewById(R.id.webView1));
		// The push path loads ksu_re_view_gcm.jsp with the pushed date instead of detail_url.
		assertTrue(url.contains("/ixvolix/ksu_re_view_gcm.jsp?") && url.contains("&date=2020-04-05/06:07:08"));
		assertTrue(Web.get(url).contains("푸드푸시"));
	}
}
