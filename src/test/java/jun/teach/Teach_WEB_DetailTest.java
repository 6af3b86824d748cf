/*
 * Checks the book-board detail screen. A post is written straight to the test server and then
 * opened through the first link of the board's list page. The screen must pick up the post's
 * number, and a comment written in its dialog must be stored and show on the detail page. Other
 * tests open the screen before its page arrives and feed it a picked photo to upload.
 */
package jun.teach;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import ixvolix.talk.BoardPlay;
import ixvolix.talk.DevicePhone;
import ixvolix.talk.R;
import ixvolix.talk.StartApp;
import ixvolix.talk.StaticAct;
import ixvolix.talk.Web;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Teach_WEB_DetailTest {
	@Test
	public void theBookDetailReadsThePostAndTakesComments() throws Exception {
		BoardPlay.setUp();
		String base = "http://" + StaticAct.ip + "/StudyProject/ixvolix/";
		// Writing through the input page skips the board screen. The server gives the post the
		// posit that the detail screen must find.
		Web.get(base + "ksu_book_input.jsp?date=2025-05-01/10:00:00&nick=판매자&comment=회계원리 팔아요&phoneNum=01088889999");
		List<Map<String, String>> posts = StartApp.app.posts("book");
		String posit = posts.get(posts.size() - 1).get("posit");
		// Taking the list page's first link assumes it belongs to the post just written.
		StaticAct.detail_url = Web.links(Web.get(base + "ksu_book_view.jsp?key=" + BoardPlay.KEY)).get(0);
		Teach_WEB_Detail d = Robolectric.buildActivity(Teach_WEB_Detail.class).setup().get();
		WebView page = d.findViewById(R.id.webView1);
		assertEquals(StaticAct.detail_url, Web.url(page));
		// posit is filled in off the test's thread, so the test waits for it before comparing.
		BoardPlay.waitFor(() -> StaticAct.posit != null);
		assertEquals(posit, StaticAct.posit);

		d.findViewById(R.id.textView4).performClick();
		((EditText) BoardPlay.dialog().findViewById(R.id.nick_var)).setText("구매자");
		BoardPlay.answer(R.id.comment_var, "얼마에요");
		WebView hidden = d.findViewById(R.id.webView);
		assertTrue(Web.url(hidden).contains("/ksu_book_reinput.jsp?"));
		Web.get(Web.url(hidden));
		String html = Web.get(Web.url(page));
		assertTrue(html.contains("구매자"));
		assertTrue(html.contains("얼마에요"));
	}

	@Test
	public void theDetailOpensWhileItsPageIsStillComing() throws Exception {
		assertTrue(BoardPlay.opensBeforeItsPage(Teach_WEB_Detail.class));
		assertNull(StaticAct.posit); // the earlier post's number gone
	}

	@Test
	public void aPickedPhotoIsUploaded() throws Exception {
		BoardPlay.setUp();
		DevicePhone.number = "01017170002";
		// Any address on the test server will do, since this test only needs the screen to build.
		StaticAct.detail_url = "http://" + StaticAct.ip + "/";
		try {
			Teach_WEB_Detail d = Robolectric.buildActivity(Teach_WEB_Detail.class).setup().get();
			Teach_WEBTest.cropped();
			StaticAct.pic_check = 1; // a board's write dialog asked for a post picture
			d.onActivityResult(Teach_WEB_Detail.GALLERY_RESULT, Activity.RESULT_OK, new Intent());
			assertEquals(0, StaticAct.pic_check);
			BoardPlay.waitFor(() -> StartApp.app.profile("01017170002") != null);
			assertNotNull(StartApp.app.profile("01017170002"));
		} finally {
			DevicePhone.number = BoardPlay.PHONE;
		}
	}
}
