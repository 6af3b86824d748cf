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

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
		Web.get(base + "ksu_book_input.jsp?date=2025-05-01/10:00:00&nick=판매자&comment=회계원리 팔아요&phoneNum=01088889999");
		List<Map<String, String>> posts = StartApp.app.posts("book");
		String posit = posts.get(posts.size() - 1).get("posit");
		StaticAct.detail_url = Web.links(Web.get(base + "ksu_book_view.jsp?key=" + BoardPlay.KEY)).get(0);
		Teach_WEB_Detail d = Robolectric.buildActivity(Teach_WEB_Detail.class).setup().get();
		WebView page = d.findViewById(R.id.webView1);
		assertEquals(StaticAct.detail_url, Web.url(page));
		assertEquals(posit, posit());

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

	/** StaticAct.posit once the detail's page read sets it (waited for up to 5 s). */
	static String posit() throws Exception {
		for (int i = 0; i < 50 && StaticAct.posit == null; i++) {
			Thread.sleep(100);
		}
		return StaticAct.posit;
	}

	@Test
	public void theDetailOpensWhileItsPageIsStillComing() throws Exception {
		try (ServerSocket slow = new ServerSocket(0)) {
			CountDownLatch shown = new CountDownLatch(1);
			new Thread(() -> {
				try (Socket s = slow.accept()) {
					shown.await(5, TimeUnit.SECONDS);
					s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n<strong>77</strong>".getBytes());
				} catch (Exception e) {
				}
			}).start();
			StaticAct.detail_url = "http://127.0.0.1:" + slow.getLocalPort() + "/";
			StaticAct.posit = "12"; // the post seen before
			Robolectric.buildActivity(Teach_WEB_Detail.class).setup();
			assertNull(StaticAct.posit); // shown at once, the earlier post's number gone
			shown.countDown();
			assertEquals("77", posit());
		}
	}

	@Test
	public void aPickedPhotoIsUploaded() throws Exception {
		BoardPlay.setUp();
		DevicePhone.number = "01017170002";
		StaticAct.detail_url = "http://" + StaticAct.ip + "/";
		try {
			Teach_WEB_Detail d = Robolectric.buildActivity(Teach_WEB_Detail.class).setup().get();
			Teach_WEBTest.cropped();
			StaticAct.pic_check = 1; // a board's write dialog asked for a post picture
			d.onActivityResult(Teach_WEB_Detail.GALLERY_RESULT, Activity.RESULT_OK, new Intent());
			assertEquals(0, StaticAct.pic_check);
			assertNotNull(Teach_WEBTest.uploaded("01017170002"));
		} finally {
			DevicePhone.number = BoardPlay.PHONE;
		}
	}
}
