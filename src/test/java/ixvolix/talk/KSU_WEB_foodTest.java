/*
 * Drives the food board screen KSU_WEB_food against the server that BoardPlay.setUp prepares: the
 * list, writing with and without a picture, opening a detail and deleting. Writing goes through
 * the textView4 button and a dialog answered by BoardPlay.answer, then a load of the webView whose
 * posted fields are read back with BoardPlay.post. StaticAct holds the state the board shares
 * between calls (nickname, detail_url, delete_check, ip, pic_check, strDate), so setUp resets it
 * before each test.
 */
package ixvolix.talk;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.dialog;
import static ixvolix.talk.BoardPlay.jsResult;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.pickPicture;
import static ixvolix.talk.BoardPlay.post;
import static ixvolix.talk.BoardPlay.press;
import static ixvolix.talk.BoardPlay.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;

import java.io.File;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KSU_WEB_foodTest {
	@Before
	public void setUp() throws Exception {
		BoardPlay.setUp();
		StaticAct.nickname = "초록";
	}

	@Test
	public void listWriteWithPictureDeleteAndOpenDetail() throws Exception {
		// The +82 number must reach the server in the 010 form, as the phoneNum 01012345678
		// asserted below shows.
		DevicePhone.number = "+821012345678";
		KSU_WEB_food a = Robolectric.buildActivity(KSU_WEB_food.class).setup().get();
		WebView list = a.findViewById(R.id.webView1);
		assertTrue(Web.url(list).endsWith("/StudyProject/ksu_food_view.jsp?key=" + BoardPlay.KEY));

		// write without a picture: posted, nothing uploaded
		Thread.sleep(1000); // pictures are kept by the second: none uploaded earlier shares this one
		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "맛집글");
		load(a, R.id.webView);
		Map<String, String> p = post("food", "맛집글");
		assertEquals("초록", p.get("nick"));
		assertEquals("01012345678", p.get("phoneNum"));
		assertEquals("0", p.get("pic_check"));
		// With pic_check "0" nothing may be stored under the post's pic name.
		assertNull(StartApp.app.picture(p.get("pic")));

		// the gallery left without a picture -> back on this board
		a.findViewById(R.id.textView4).performClick();
		dialog().findViewById(R.id.pic_upload).performClick();
		// A cancelled gallery result must start KSU_WEB_food again instead of continuing with no
		// picture.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(KSU_WEB_food.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		dialog().dismiss();

		// write with a picture from the gallery: uploaded under the post's date, temp file removed
		a.findViewById(R.id.textView4).performClick();
		pickPicture(a);
		answer(R.id.comment_var, "사진맛집");
		load(a, R.id.webView);
		p = post("food", "사진맛집");
		assertEquals("1", p.get("pic_check"));
		String pic = p.get("pic");
		// The upload finishes off the main thread, so the test polls until the picture is stored
		// and the temporary <pic>.png in the files directory is gone.
		waitFor(() -> StartApp.app.picture(pic) != null && !new File(a.getFilesDir(), pic + ".png").exists());
		assertNotNull(StartApp.app.picture(p.get("pic")));
		assertTrue(!new File(a.getFilesDir(), p.get("pic") + ".png").exists());

		// tap a post -> its detail
		String href = Web.links(load(a, R.id.webView1)).get(0);
		Web.tap(list, href);
		assertEquals(KSU_WEB_food_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(href, StaticAct.detail_url);

		// delete: confirm -> 확인 asks the delete page, then the link's own load is let through
		boolean[] done = { false };
		// The confirm message carries the post's date, which the positive button turns into the
		// delete request; done[0] shows that the JsResult was answered.
		shadowOf(list).getWebChromeClient().onJsConfirm(list, href, p.get("date"), jsResult(done));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(done[0]);
		assertTrue(Web.url((WebView) a.findViewById(R.id.webView)).endsWith("/ksu_delete_new.jsp?date=" + p.get("date") + "&type=5"));
		load(a, R.id.webView);
		assertNull(post("food", "사진맛집"));
		// delete_check is 2 after the confirm and 0 after the two taps below; during those taps
		// the link loads in the list itself and no detail screen starts.
		assertEquals(2, StaticAct.delete_check);
		Web.tap(list, href);
		Web.tap(list, href);
		assertEquals(href, Web.url(list));
		assertEquals(0, StaticAct.delete_check);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void opensAndPostsWithoutALineNumber() throws Exception {
		// With no line number the list URL ends with an empty key, and writing a post must still
		// leave the list URL unchanged.
		DevicePhone.number = null;
		try {
			KSU_WEB_food a = Robolectric.buildActivity(KSU_WEB_food.class).setup().get();
			WebView list = a.findViewById(R.id.webView1);
			assertTrue(Web.url(list).endsWith("/ksu_food_view.jsp?key="));
			a.findViewById(R.id.textView4).performClick();
			answer(R.id.comment_var, "번호없이");
			assertTrue(Web.url(list).endsWith("/ksu_food_view.jsp?key="));
		} finally {
			// Restores the usual phone so later tests are not left with a null number.
			DevicePhone.number = BoardPlay.PHONE;
		}
	}

	@Test
	public void pictureUploadReturnsAtOnceAndTellsOfAFailure() throws Exception {
		// Uploads go to the port of BoardPlay.slowServer, whose socket is still open when
		// onClickUpload returns, so the call must not wait for the server.
		ServerSocket slow = BoardPlay.slowServer();
		StaticAct.ip = "127.0.0.1:" + slow.getLocalPort();
		StaticAct.pic_check = 1;
		StaticAct.strDate = "20200101000000";
		new Pic_upload_food().onClickUpload(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		assertFalse(slow.isClosed()); // back before the server answered
		// Closing the socket makes the pending upload fail, which must surface as the failure
		// toast.
		slow.close();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("사진 전송에 실패했습니다.", ShadowToast.getTextOfLatestToast());
	}
}
