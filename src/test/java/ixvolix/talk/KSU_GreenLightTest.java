/*
 * Walks the green-light board: its list, writing with and without a picture, searching, opening a
 * post and deleting it. BoardPlay helpers answer dialogs, fetch the hidden request WebView and
 * look posts up on the local server by text. The static nickname and push id are set before the
 * activity is built, because the written post carries them. withoutALineNumber is shared with the
 * talk-board test, which runs the same steps with an empty key.
 */
package ixvolix.talk;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.jsResult;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.pickPicture;
import static ixvolix.talk.BoardPlay.post;
import static ixvolix.talk.BoardPlay.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_GreenLightTest {
	@Test
	public void listWriteSearchDeleteAndOpenDetail() throws Exception {
		BoardPlay.setUp();
		// Both values are read when a post is written, so they must be set before the activity
		// starts.
		StaticAct.nickname = "초록";
		StaticAct.gcm_check = "gid";
		KSU_GreenLight a = Robolectric.buildActivity(KSU_GreenLight.class).setup().get();
		assertTrue(Web.url((WebView) a.findViewById(R.id.webView1)).endsWith("/ixvolix/ksu_friends_view.jsp?key=" + BoardPlay.KEY));

		// write without a picture: the text is posted, nothing uploaded
		Thread.sleep(1000); // pictures are kept by the second: none uploaded earlier shares this one
		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "그린 첫글");
		load(a, R.id.webView);
		// Finds the stored post on the "green" board by its comment; the same helper returns null
		// once the post is gone.
		Map<String, String> p = post("green", "그린 첫글");
		assertEquals("초록", p.get("nick"));
		assertEquals(BoardPlay.PHONE, p.get("phoneNum"));
		assertEquals("1", p.get("sex"));
		assertEquals("gid", p.get("gcm"));
		// pic_check is "0" when no picture is chosen, and the picture lookup then finds nothing.
		assertEquals("0", p.get("pic_check"));
		assertNull(StartApp.app.picture(p.get("pic")));
		// write with a picture: uploaded under the post's date
		a.findViewById(R.id.textView4).performClick();
		pickPicture(a);
		answer(R.id.comment_var, "그린 사진");
		load(a, R.id.webView);
		assertEquals("1", post("green", "그린 사진").get("pic_check"));
		BoardPlay.waitFor(() -> StartApp.app.picture(post("green", "그린 사진").get("pic")) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(post("green", "그린 사진").get("pic")));
		String list = load(a, R.id.webView1);
		assertTrue(list.contains("그린 첫글"));

		// search
		a.findViewById(R.id.search).performClick();
		answer(R.id.search_var, "첫글");
		String url = Web.url((WebView) a.findViewById(R.id.webView1));
		// This board searches with type 1.
		assertTrue(url.contains("new_ksu_searchview.jsp?key=" + BoardPlay.KEY) && url.endsWith("&type=1"));
		assertTrue(Web.get(url).contains("그린 첫글"));

		// tap a post -> detail
		String href = Web.links(list).get(0);
		// The first list link opens the detail activity, and the tapped URL is stored for it in
		// StaticAct.detail_url.
		Web.tap((WebView) a.findViewById(R.id.webView1), href);
		assertEquals(KSU_GreenLight_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(href, StaticAct.detail_url);

		// delete: the page's confirm -> 확인
		boolean[] done = { false };
		// The confirm's message is the post's date, which the delete request uses to name the
		// post.
		shadowOf((WebView) a.findViewById(R.id.webView1)).getWebChromeClient().onJsConfirm(null, href, p.get("date"), jsResult(done));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		load(a, R.id.webView);
		assertNull(post("green", "그린 첫글"));
		// The second link of the list, read before the delete, starts no activity when tapped.
		Web.tap((WebView) a.findViewById(R.id.webView1), Web.links(list).get(1));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** With no line number: opens the board, searches, writes; returns the URLs its list loaded. */
	static String[] withoutALineNumber(Class<? extends Activity> board) throws Exception {
		BoardPlay.setUp();
		// Marks the app as used before, so the board opens directly rather than taking a first-run
		// path.
		BoardPlay.usedBefore();
		DevicePhone.number = null;
		try {
			WebView list = Robolectric.buildActivity(board).setup().get().findViewById(R.id.webView1);
			String opened = Web.url(list);
			list.getRootView().findViewById(R.id.search).performClick();
			answer(R.id.search_var, "글");
			String searched = Web.url(list);
			list.getRootView().findViewById(R.id.textView4).performClick();
			answer(R.id.comment_var, "번호 없는 글");
			// Returns the list URL on opening, after searching, and after writing, in that order.
			return new String[] { opened, searched, Web.url(list) };
		} finally {
			DevicePhone.number = BoardPlay.PHONE;
		}
	}

	@Test
	public void worksWithoutALineNumber() throws Exception {
		String[] urls = withoutALineNumber(KSU_GreenLight.class);
		// After the write, the list goes back to the same empty-key URL it opened with.
		assertTrue(urls[0].endsWith("/ksu_friends_view.jsp?key=") && urls[1].contains("?key=&search=") && urls[2].equals(urls[0]));
	}
}
