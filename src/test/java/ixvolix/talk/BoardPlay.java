/*
 * Test helpers that act for the user on the board screens and fix the shared StaticAct state
 * first. The dialog helpers work on the latest alert dialog and idle the main looper after acting,
 * so the effects are done before the test looks. The other helpers read back what the app loaded
 * or the server stored, or wait on the app's background threads.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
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
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Plays the user's part on the boards in tests: settings as home leaves them, the write dialog, the gallery and crop. */
public final class BoardPlay {
	public static final String PHONE = "01012345678";
	/**
	 * PHONE read as a number loses its leading 0, so 01012345678 gives 1012345678 - 1111111 =
	 * 1011234567.
	 */
	public static final String KEY = "" + (Long.parseLong(PHONE) - 1111111);

	/** Servers up; phone, nickname, sex and push id as home leaves them; no delete under way; an SD card for the crop. */
	public static void setUp() throws Exception {
		StartApp.startServers();
		// DevicePhone and StaticAct.phone get the same number, so the number the device reports
		// matches the one the app holds.
		DevicePhone.number = PHONE;
		StaticAct.phone = PHONE;
		StaticAct.nickname = "테스터";
		StaticAct.sex = "1";
		StaticAct.gcm_check = "regid-1";
		// These statics outlive a test, so values an earlier test left behind are reset here.
		StaticAct.gcm_nick = null;
		StaticAct.delete_check = 0;
		StaticAct.pic_check = 0;
		StaticAct.delay = 0;
		// A mounted SD card lets the crop step write its output file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Rows the app writes on first use, so that no first-use dialog comes up. */
	public static void usedBefore() {
		android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
		ContentValues sex = new ContentValues();
		sex.put("sex", "1");
		// Inserts one gender row and one data row into the app's own databases, as first use
		// would.
		new DBGenderManager(c).getWritableDatabase().insert("gender", null, sex);
		ContentValues data = new ContentValues();
		data.put("id", "체크함");
		data.put("passwd", "id");
		new DBManager(c).getWritableDatabase().insert("data", null, data);
	}

	/** Idles the main looper; returns the latest alert dialog. */
	public static AlertDialog dialog() {
		// Idling first lets a dialog posted to the main looper be shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the latest dialog. */
	public static void press(int which) {
		// getButton returns null for a button the dialog lacks, so the button pressed must exist.
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the latest dialog's field `id` and presses its "확인". */
	public static void answer(int id, String text) {
		((EditText) dialog().findViewById(id)).setText(text);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	/** Taps the dialog's picture button, picks a picture from the gallery and answers the crop with it. */
	public static void pickPicture(Activity a) throws Exception {
		dialog().findViewById(R.id.pic_upload).performClick();
		// The picture button must start a gallery pick for a result; it is answered with a fixed
		// media URI.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// The app then asks for a crop; the crop's output extra names the file to be written.
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri out = crop.getParcelableExtra("output");
		FileOutputStream fos = new FileOutputStream(out.getPath());
		// A 40x40 JPEG is written to that path before the crop result returns, so the app reads a
		// real image.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out));
		// Clears what is still recorded, so later checks on started activities see only new ones.
		shadowOf(a).clearNextStartedActivities();
		// The button text changes once the app has taken the picture, which shows the attachment
		// worked.
		assertEquals("첨부 완료", ((Button) dialog().findViewById(R.id.pic_upload)).getText().toString());
	}

	/** Fetches, as the WebView would, the page the app last loaded into the given WebView. */
	public static String load(Activity a, int id) throws Exception {
		// The app must already have loaded a URL into that WebView; the URL is fetched again over
		// HTTP rather than rendered.
		return Web.get(Web.url((WebView) a.findViewById(id)));
	}

	/** The board's post whose comment is `comment`, or null. */
	public static Map<String, String> post(String board, String comment) {
		for (Map<String, String> p : StartApp.app.posts(board)) {
			// Comments are compared trimmed and through String.valueOf, so a missing comment reads
			// as the text null; the first match wins.
			if (String.valueOf(p.get("comment")).trim().equals(comment)) {
				return p;
			}
		}
		return null;
	}

	/** Waits (10 s at most) for what the app's own threads bring about, letting the main looper run between looks. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each sleep, so one that is already true returns at once.
		// 100 rounds of 100 ms make up the 10 s limit, and a timeout returns quietly, leaving the
		// caller's check to fail.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A server that takes connections and answers none until it is closed (after 30 s at the latest). */
	public static ServerSocket slowServer() throws Exception {
		// Port 0 picks a free port; nothing calls accept, so connections wait unanswered until the
		// socket closes.
		ServerSocket s = new ServerSocket(0);
		new Thread(() -> {
			try {
				// The close after 30 s stops a forgotten server from staying open; errors in the
				// sleep or the close are ignored.
				Thread.sleep(30000);
				s.close();
			} catch (Exception e) {
			}
		}).start();
		return s;
	}

	/** Opens a detail on a server that answers nothing, the last post's posit and phone still set; true if it opened before the page came. */
	public static boolean opensBeforeItsPage(Class<? extends Activity> detail) throws Exception {
		ServerSocket slow = slowServer();
		// The detail page points at the slow server, and posit and phoneposit keep a previous
		// post's values, so the caller can check afterwards whether opening cleared them.
		StaticAct.detail_url = "http://127.0.0.1:" + slow.getLocalPort() + "/StudyProject/ixvolix/ksu_re_view.jsp?posit=1";
		StaticAct.posit = "1";
		StaticAct.phoneposit = "01000001111";
		// setup returns after onCreate, onStart and onResume; a screen that waited for the page
		// would return only after the 30 s close.
		org.robolectric.Robolectric.buildActivity(detail).setup();
		// A socket that is still open means setup finished before the close, so the screen did not
		// wait for the page.
		boolean opened = !slow.isClosed();
		slow.close();
		return opened;
	}

	/** A JsResult as the WebView hands to onJsConfirm/onJsAlert; `done[0]` turns true on confirm (Robolectric's shadow keeps a cancel: wasCancelled()). */
	public static JsResult jsResult(boolean[] done) {
		// The lambda is the JsResult's receiver; the real JsResult calls it when it completes,
		// which confirm does.
		return new JsResult(r -> done[0] = true);
	}
}
