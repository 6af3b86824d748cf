/*
 * Walks the talk board: writing with and without a picture, a type-0 search, opening a post and
 * deleting it. The hidden WebView holds each write request, which the test fetches so the server
 * stores it, and posts are located by index from the count taken before writing. The delete is
 * driven by the page's confirm and then by following the second link of the search result. After
 * that the board restarts itself and finishes the old activity. worksWithoutALineNumber reuses the
 * green-light helper with this board.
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
public class KSU_WEBTest {
	@Test
	public void writeSearchOpenAndDeleteOnTheTalkBoard() throws Exception {
		BoardPlay.setUp();
		// Makes the board open straight away rather than on a first-use path.
		BoardPlay.usedBefore();
		KSU_WEB a = Robolectric.buildActivity(KSU_WEB.class).setup().get();
		WebView list = a.findViewById(R.id.webView1);
		WebView hidden = a.findViewById(R.id.webView);
		assertTrue(Web.url(list).endsWith("/StudyProject/ixvolix/ksu_view.jsp?key=" + BoardPlay.KEY));

		// write without a picture: the text is posted, nothing uploaded, the list reloaded
		Thread.sleep(1000); // pictures are kept by the second: none uploaded earlier shares this one
		// New posts are appended, so the first write lands at index before and the second at
		// before + 1.
		int before = StartApp.app.posts("talk").size();
		a.findViewById(R.id.textView4).performClick();
		BoardPlay.answer(R.id.comment_var, "자전거 팝니다");
		Web.get(Web.url(hidden));
		Map<String, String> post = StartApp.app.posts("talk").get(before);
		assertEquals("자전거 팝니다", post.get("comment"));
		assertEquals("테스터", post.get("nick"));
		assertEquals(BoardPlay.PHONE, post.get("phoneNum"));
		assertEquals("1", post.get("sex"));
		assertEquals("regid-1", post.get("gcm"));
		assertEquals("0", post.get("pic_check"));
		assertNull(StartApp.app.picture(post.get("pic")));
		assertTrue(Web.url(list).endsWith("ksu_view.jsp?key=" + BoardPlay.KEY));

		// write with a picture from the gallery: uploaded under the post's date
		a.findViewById(R.id.textView4).performClick();
		BoardPlay.pickPicture(a);
		BoardPlay.answer(R.id.comment_var, "사진 있음");
		Web.get(Web.url(hidden));
		post = StartApp.app.posts("talk").get(before + 1);
		assertEquals("1", post.get("pic_check"));
		String pic = post.get("pic");
		BoardPlay.waitFor(() -> StartApp.app.picture(pic) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(pic));

		// search (type 0) finds the first post only
		a.findViewById(R.id.search).performClick();
		BoardPlay.answer(R.id.search_var, "자전거");
		// The search term is sent UTF-8 percent-encoded, followed by type=0 for this board.
		assertTrue(Web.url(list).contains("new_ksu_searchview.jsp?key=" + BoardPlay.KEY + "&search=%EC%9E%90%EC%A0%84%EA%B1%B0&type=0"));
		String found = Web.get(Web.url(list));
		assertTrue(found.contains("자전거 팝니다"));
		assertFalse(found.contains("사진 있음"));

		// a post tapped -> its detail
		List<String> links = Web.links(found);
		Web.tap(list, links.get(0));
		assertEquals(KSU_WEB_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(links.get(0), StaticAct.detail_url);

		// delete: the page's confirm -> "확인", then the link is followed and the board restarts
		boolean[] done = { false };
		shadowOf(list).getWebChromeClient().onJsConfirm(list, Web.url(list), post.get("date"), BoardPlay.jsResult(done));
		BoardPlay.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		// The second link of the result is followed after the confirm is accepted; only then is
		// the delete request sent.
		Web.tap(list, links.get(1));
		Web.get(Web.url(list));
		// No stored post may still hold the deleted comment.
		for (Map<String, String> p : StartApp.app.posts("talk")) {
			assertNotEquals("자전거 팝니다", p.get("comment"));
		}
		// The board starts a new copy of itself and finishes this one.
		assertEquals(KSU_WEB.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void worksWithoutALineNumber() throws Exception {
		String[] urls = KSU_GreenLightTest.withoutALineNumber(KSU_WEB.class);
		assertTrue(urls[0].endsWith("/ksu_view.jsp?key=") && urls[1].contains("?key=&search=") && urls[2].equals(urls[0]));
	}
}
