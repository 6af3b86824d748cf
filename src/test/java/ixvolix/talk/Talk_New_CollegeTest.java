/*
 * Drives the new-student board screen against the test servers: a post written with a picture, a
 * search, and the page's delete confirm answered both ways. Robolectric's WebView loads nothing,
 * so Web fetches each URL the screen asked for. Fetching the hidden WebView's URL is what writes
 * or deletes on the server. The list WebView's URL is checked after each step. The second test
 * reuses the shared helper that builds the screen without a line number.
 */
package ixvolix.talk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Talk_New_CollegeTest {
	@Test
	public void writeSearchOpenAndDeleteOnTheNewCollegeBoard() throws Exception {
		BoardPlay.setUp();
		Talk_New_College a = Robolectric.buildActivity(Talk_New_College.class).setup().get();
		WebView list = a.findViewById(R.id.webView1);
		WebView hidden = a.findViewById(R.id.webView);
		assertTrue(Web.url(list).endsWith("/StudyProject/ixvolix/ksu_newcollege_view.jsp?key=" + BoardPlay.KEY));

		a.findViewById(R.id.textView4).performClick();
		BoardPlay.pickPicture(a);
		BoardPlay.answer(R.id.comment_var, "신입생 모임 있어요");
		// The post exists on the server only once this URL is fetched, so the posts are read after
		// it.
		Web.get(Web.url(hidden));
		List<Map<String, String>> posts = StartApp.app.posts("newcollege");
		// The newest post is taken as the last entry of the board's list.
		Map<String, String> post = posts.get(posts.size() - 1);
		assertEquals("신입생 모임 있어요", post.get("comment"));
		assertEquals("테스터", post.get("nick"));
		assertEquals(BoardPlay.PHONE, post.get("phoneNum"));
		assertEquals("regid-1", post.get("gcm"));
		assertEquals("1", post.get("pic_check"));
		BoardPlay.waitFor(() -> StartApp.app.picture(post.get("pic")) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(post.get("pic")));
		assertTrue(Web.url(list).endsWith("ksu_newcollege_view.jsp?key=" + BoardPlay.KEY));

		a.findViewById(R.id.search).performClick();
		BoardPlay.answer(R.id.search_var, "신입생");
		// The search reloads the list with type=2. Its fetched page must give exactly two links,
		// the first and second of which are tapped below.
		assertTrue(Web.url(list).endsWith("&type=2"));
		List<String> links = Web.links(Web.get(Web.url(list)));
		assertEquals(2, links.size());

		// the page's confirm cancelled: nothing deleted, a tap still opens the detail
		boolean[] done = { false };
		JsResult cancelled = BoardPlay.jsResult(done);
		// The confirm's message is the post's date, which the confirmed case below turns into the
		// delete URL.
		shadowOf(list).getWebChromeClient().onJsConfirm(list, Web.url(list), post.get("date"), cancelled);
		BoardPlay.press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(shadowOf(cancelled).wasCancelled());
		assertEquals(posts.size(), StartApp.app.posts("newcollege").size());
		Web.tap(list, links.get(0));
		assertEquals(KSU_WEB_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(links.get(0), StaticAct.detail_url);

		// confirmed: the post's delete page (type 3) is loaded, the link followed opens nothing
		shadowOf(list).getWebChromeClient().onJsConfirm(list, Web.url(list), post.get("date"), BoardPlay.jsResult(done));
		BoardPlay.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		assertTrue(Web.url(hidden).endsWith("ksu_delete_new.jsp?date=" + post.get("date") + "&type=3"));
		Web.get(Web.url(hidden));
		// The count drops by one only after the delete URL is fetched, just as writing needed the
		// fetch above.
		assertEquals(posts.size() - 1, StartApp.app.posts("newcollege").size());
		Web.tap(list, links.get(1));
		// After a confirmed delete, tapping a link starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void worksWithoutALineNumber() throws Exception {
		String[] urls = KSU_GreenLightTest.withoutALineNumber(Talk_New_College.class);
		assertTrue(urls[0].endsWith("/ksu_newcollege_view.jsp?key=") && urls[1].contains("?key=&search=") && urls[2].equals(urls[0]));
	}
}
