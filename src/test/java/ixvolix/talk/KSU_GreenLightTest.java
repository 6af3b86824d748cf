package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KSU_GreenLightTest {
	static final String KEY = "" + (1012345678L - 1111111);

	@Before
	public void setUp() throws Exception {
		StartApp.startServers();
		DevicePhone.number = "01012345678";
		StaticAct.phone = "01012345678";
		StaticAct.nickname = "초록";
		StaticAct.sex = "1";
		StaticAct.gcm_check = "gid";
		StaticAct.gcm_nick = null;
		StaticAct.delete_check = 0;
		StaticAct.delay = 0;
	}

	/** Idles the main looper; returns the latest alert dialog. */
	public static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types text into the latest dialog's comment field and taps its "확인". */
	public static void answer(int field, String text) {
		AlertDialog d = dialog();
		((EditText) d.findViewById(field)).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fetches, as the WebView would, the page the app last loaded into the given WebView. */
	public static String load(Activity a, int id) throws Exception {
		return Web.get(Web.url((WebView) a.findViewById(id)));
	}

	/** The board's post whose comment is `comment`, or null. */
	public static Map<String, String> post(String board, String comment) {
		for (Map<String, String> p : StartApp.app.posts(board)) {
			if (String.valueOf(p.get("comment")).trim().equals(comment)) {
				return p;
			}
		}
		return null;
	}

	/** A JsResult as the WebView hands it to onJsConfirm/onJsAlert; `done[0]` turns true once answered. */
	public static JsResult jsResult(boolean[] done) {
		return new JsResult(r -> done[0] = true);
	}

	/** Taps the dialog's picture button, picks a picture from the gallery and answers the crop with it. */
	public static void pickPicture(Activity a) throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dialog().findViewById(R.id.pic_upload).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri out = crop.getParcelableExtra("output");
		FileOutputStream fos = new FileOutputStream(out.getPath());
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out));
		shadowOf(a).clearNextStartedActivities();
		assertEquals("첨부 완료", ((Button) dialog().findViewById(R.id.pic_upload)).getText().toString());
	}

	@Test
	public void listWriteSearchDeleteAndOpenDetail() throws Exception {
		KSU_GreenLight a = Robolectric.buildActivity(KSU_GreenLight.class).setup().get();
		assertTrue(Web.url((WebView) a.findViewById(R.id.webView1)).endsWith("/ixvolix/ksu_friends_view.jsp?key=" + KEY));

		// write without a picture: the text is posted, nothing uploaded
		Thread.sleep(1000); // pictures are kept by the second: none uploaded earlier shares this one
		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "그린 첫글");
		load(a, R.id.webView);
		Map<String, String> p = post("green", "그린 첫글");
		assertEquals("초록", p.get("nick"));
		assertEquals("01012345678", p.get("phoneNum"));
		assertEquals("1", p.get("sex"));
		assertEquals("gid", p.get("gcm"));
		assertEquals("0", p.get("pic_check"));
		assertNull(StartApp.app.picture(p.get("pic")));
		// write with a picture: uploaded under the post's date
		a.findViewById(R.id.textView4).performClick();
		pickPicture(a);
		answer(R.id.comment_var, "그린 사진");
		load(a, R.id.webView);
		assertEquals("1", post("green", "그린 사진").get("pic_check"));
		assertNotNull(StartApp.app.picture(post("green", "그린 사진").get("pic")));
		String list = load(a, R.id.webView1);
		assertTrue(list.contains("그린 첫글"));

		// search
		a.findViewById(R.id.search).performClick();
		answer(R.id.search_var, "첫글");
		String url = Web.url((WebView) a.findViewById(R.id.webView1));
		assertTrue(url.contains("new_ksu_searchview.jsp?key=" + KEY) && url.endsWith("&type=1"));
		assertTrue(Web.get(url).contains("그린 첫글"));

		// tap a post -> detail
		String href = Web.links(list).get(0);
		Web.tap((WebView) a.findViewById(R.id.webView1), href);
		assertEquals(KSU_GreenLight_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(href, StaticAct.detail_url);

		// delete: the page's confirm -> 확인
		boolean[] done = { false };
		shadowOf((WebView) a.findViewById(R.id.webView1)).getWebChromeClient().onJsConfirm(null, href, p.get("date"), jsResult(done));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done[0]);
		load(a, R.id.webView);
		assertNull(post("green", "그린 첫글"));
		Web.tap((WebView) a.findViewById(R.id.webView1), Web.links(list).get(1));
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
