/*
 * Exercises the lecture-material screen: its starting list page, and a search dialog that takes a
 * professor name, course name or course number. It then follows a detail link inside the WebView
 * and checks that the back key steps back through pages before closing. A second test feeds the
 * gallery result handler a cropped photo written to the SD card. It checks that the upload reaches
 * the test server as this phone's profile picture, and that a pending post-picture request is
 * cleared without a crash.
 */
package jun.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import ixvolix.talk.BoardPlay;
import ixvolix.talk.DevicePhone;
import ixvolix.talk.R;
import ixvolix.talk.StartApp;
import ixvolix.talk.StaticAct;
import ixvolix.talk.Web;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Teach_WEBTest {
	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void mainListSearchAndBackThroughPages() throws Exception {
		StartApp.startServers();
		Teach_WEB act = Robolectric.buildActivity(Teach_WEB.class).setup().get();
		WebView wv = (WebView) act.findViewById(R.id.webView1);
		String base = "http://" + StaticAct.ip + "/StudyProject/ixvolix/lecture/";
		assertEquals(base + "dataview_main.jsp", Web.url(wv));

		for (String query : new String[] { "김교수", "자료구조", "CE1234" }) {
			act.findViewById(R.id.textView4).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("교수명 / 강의명 / 학수번호", shadowOf(dialog).getMessage().toString());
			((EditText) dialog.findViewById(R.id.search_var)).setText(query);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper lets anything the click posted run before the URL is checked.
			shadowOf(Looper.getMainLooper()).idle();
			// Each query is appended as typed after &idx=, for example
			// dataview_all.jsp?&idx=CE1234.
			assertEquals(base + "dataview_all.jsp?&idx=" + query, Web.url(wv));
		}
		assertTrue(Web.tap(wv, base + "dataview_detail.jsp?idx=7"));
		assertEquals(base + "dataview_detail.jsp?idx=7", Web.url(wv));

		// Five pages were loaded here: the main list, three searches and the detail. Four backs
		// keep the screen open and the fifth closes it.
		for (int page = 0; page < 4; page++) {
			act.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
			assertFalse(act.isFinishing());
		}
		act.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(act.isFinishing());
	}

	/** Leaves the cropped photo where the gallery's crop puts it (temporary_holder.jpg on the SD card). */
	static void cropped() throws Exception {
		FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temporary_holder.jpg"));
		// A blank 40 by 40 JPEG at quality 90 stands for the cropped photo.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
	}

	@Test
	public void aPickedPhotoIsUploadedAndAPendingPostPictureDoesNotCrash() throws Exception {
		BoardPlay.setUp();
		// A number of its own means the profile checked below can only come from this test's
		// upload. The finally block puts the shared default back.
		DevicePhone.number = "01017170001";
		try {
			Teach_WEB act = Robolectric.buildActivity(Teach_WEB.class).setup().get();
			cropped();
			act.onActivityResult(Teach_WEB.GALLERY_RESULT, Activity.RESULT_OK, new Intent());
			BoardPlay.waitFor(() -> StartApp.app.profile("01017170001") != null);
			assertNotNull(StartApp.app.profile("01017170001"));
			StaticAct.pic_check = 1; // a board's write dialog asked for a post picture
			act.onActivityResult(Teach_WEB.GALLERY_RESULT, Activity.RESULT_OK, new Intent());
			assertEquals(0, StaticAct.pic_check);
		} finally {
			DevicePhone.number = BoardPlay.PHONE;
		}
	}
}
