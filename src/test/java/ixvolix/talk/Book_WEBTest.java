/*
 * Drives the book-market board activity under Robolectric against the local servers that
 * BoardPlay.setUp starts. The first test writes a post, first with a cancelled picture pick and
 * then with a picture, searches, opens a post's detail and deletes it through the page's
 * JavaScript confirm. Two WebViews take part: webView1 shows the list, and webView only receives
 * the URL of each write or delete request. The test fetches that URL itself with Web.get so the
 * server records the change. The second test clears DevicePhone.number and restores it in a
 * finally block, because every later test reads the same static.
 */
package ixvolix.talk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import jun.teach.Teach_WEB_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Book_WEBTest {
	@Test
	public void writeSearchOpenAndDeleteOnTheBookMarket() throws Exception {
		BoardPlay.setUp();
		Book_WEB a = Robolectric.buildActivity(Book_WEB.class).setup().get();
		WebView list = a.findViewById(R.id.webView1);
		WebView hidden = a.findViewById(R.id.webView);
		// The list opens keyed by the device's number, which BoardPlay.KEY stands for.
		assertTrue(Web.url(list).endsWith("/StudyProject/ixvolix/ksu_book_view.jsp?key=" + BoardPlay.KEY));

		// the gallery left without a picture -> back on the book market
		a.findViewById(R.id.textView4).performClick();
		BoardPlay.dialog().findViewById(R.id.pic_upload).performClick();
		// Cancelling the gallery result with no data must not upload anything; the activity
		// restarts itself instead, which the next assertion checks.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Book_WEB.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		BoardPlay.dialog().dismiss();

		a.findViewById(R.id.textView4).performClick();
		BoardPlay.pickPicture(a);
		BoardPlay.answer(R.id.comment_var, "전공책 팝니다");
		// The write request only sits in the hidden WebView as a URL, so nothing reaches the
		// server until this fetch.
		Web.get(Web.url(hidden));
		List<Map<String, String>> posts = StartApp.app.posts("book");
		Map<String, String> post = posts.get(posts.size() - 1);
		// The stored comment keeps a leading space that the app puts before the typed text.
		assertEquals(" 전공책 팝니다", post.get("comment"));
		assertEquals("테스터", post.get("nick"));
		assertEquals(BoardPlay.PHONE, post.get("phoneNum"));
		assertEquals("1", post.get("sex"));
		assertEquals("regid-1", post.get("gcm"));
		// Polls instead of asserting at once, because the picture arrives from another thread
		// after the post row already exists.
		BoardPlay.waitFor(() -> StartApp.app.picture(post.get("pic")) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(post.get("pic")));
		assertTrue(Web.url(list).endsWith("ksu_book_view.jsp?key=" + BoardPlay.KEY));

		a.findViewById(R.id.search).performClick();
		BoardPlay.answer(R.id.search_var, "전공책");
		// A search on this board is sent with type 3, which tells the server which board to
		// search.
		assertTrue(Web.url(list).endsWith("&type=3"));
		List<String> links = Web.links(Web.get(Web.url(list)));
		// The search page for the matching post must hold exactly two links, and the first of them
		// opens the detail.
		assertEquals(2, links.size());

		Web.tap(list, links.get(0));
		assertEquals(Teach_WEB_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(links.get(0), StaticAct.detail_url);

		boolean[] done = { false };
		// The page's confirm carries the post's date as its message, and that date is what the
		// delete request names.
		shadowOf(list).getWebChromeClient().onJsConfirm(list, Web.url(list), post.get("date"), BoardPlay.jsResult(done));
		BoardPlay.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		assertTrue(Web.url(hidden).startsWith("http://" + StaticAct.app_ip + "/StudyProject/ixvolix/ksu_delete_new.jsp?"));
		Web.get(Web.url(hidden));
		// Deleting removes exactly one row, so the count drops by one from the size read before.
		assertEquals(posts.size() - 1, StartApp.app.posts("book").size());
	}

	@Test
	public void opensSearchesAndPostsWithoutALineNumber() throws Exception {
		BoardPlay.setUp();
		// With no line number the key is empty, so the list and search URLs end in "key=" or hold
		// "key=&search=".
		DevicePhone.number = null;
		try {
			Book_WEB a = Robolectric.buildActivity(Book_WEB.class).setup().get();
			a.findViewById(R.id.textView4).performClick();
			BoardPlay.answer(R.id.comment_var, "번호없이");
			assertTrue(Web.url((WebView) a.findViewById(R.id.webView1)).endsWith("/ksu_book_view.jsp?key="));
			a.findViewById(R.id.search).performClick();
			BoardPlay.answer(R.id.search_var, "책");
			assertTrue(Web.url((WebView) a.findViewById(R.id.webView1)).contains("/new_ksu_searchview.jsp?key=&search="));
		} finally {
			// Restored even when an assertion fails, so later tests still see the test phone.
			DevicePhone.number = BoardPlay.PHONE;
		}
	}
}
