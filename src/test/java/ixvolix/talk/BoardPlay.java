package ixvolix.talk;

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
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Plays the user's part on the boards in tests: settings as home leaves them, the write dialog, the gallery and crop. */
public final class BoardPlay {
	public static final String PHONE = "01012345678";
	public static final String KEY = "" + (Long.parseLong(PHONE) - 1111111);

	/** Servers up; phone, nickname, sex and push id as home leaves them; no delete under way; an SD card for the crop. */
	public static void setUp() throws Exception {
		StartApp.startServers();
		DevicePhone.number = PHONE;
		StaticAct.phone = PHONE;
		StaticAct.nickname = "테스터";
		StaticAct.sex = "1";
		StaticAct.gcm_check = "regid-1";
		StaticAct.gcm_nick = null;
		StaticAct.delete_check = 0;
		StaticAct.pic_check = 0;
		StaticAct.delay = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Rows the app writes on first use, so that no first-use dialog comes up. */
	public static void usedBefore() {
		android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
		ContentValues sex = new ContentValues();
		sex.put("sex", "1");
		new DBGenderManager(c).getWritableDatabase().insert("gender", null, sex);
		ContentValues data = new ContentValues();
		data.put("id", "체크함");
		data.put("passwd", "id");
		new DBManager(c).getWritableDatabase().insert("data", null, data);
	}

	public static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the latest dialog. */
	public static void press(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the latest dialog's field `id`, picks a picture first when asked, then presses "확인". */
	public static void answer(Activity a, int id, String text, boolean picture) throws Exception {
		AlertDialog d = dialog();
		((EditText) d.findViewById(id)).setText(text);
		if (picture) {
			d.findViewById(R.id.pic_upload).performClick();
			Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
			shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
			Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
			Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
			FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
			shadowOf(a).clearNextStartedActivities();
		}
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A JsResult as the WebView hands to onJsConfirm/onJsAlert; `done[0]` becomes 1 on confirm (Robolectric's shadow keeps a cancel: wasCancelled()). */
	public static JsResult jsResult(final int[] done) {
		return new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				done[0] = 1;
			}
		});
	}
}
