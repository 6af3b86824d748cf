/*
 * Exercises SettingActivity, whose list rows set the nickname, pick and crop a profile picture,
 * and delete it. The screen also has a push checkbox, an invite button and a back dialog. open
 * starts the servers, fixes the phone and sets StaticAct.gcm_on before each screen is built,
 * because the screen reads them on creation. Requests the screen puts in its web view take effect
 * only when the view's URL is fetched with Web.get, and results are checked against the nick and
 * profile that StartApp.app returns and against the toasts shown.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	static final String PHONE = BoardPlay.PHONE;

	/**
	 * Called first in every test; gcm_on "1" is the value that starts the push checkbox checked.
	 */
	SettingActivity open() throws Exception {
		StartApp.startServers();
		DevicePhone.number = PHONE;
		StaticAct.gcm_on = "1";
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	static void tapRow(SettingActivity act, int row) {
		ListView list = (ListView) act.findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	/**
	 * Row 0 opens a dialog whose message field takes the nickname and whose confirm button submits
	 * it.
	 */
	static void nickname(SettingActivity act, String nick) {
		tapRow(act, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.message)).setText(nick);
		dialog.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void nicknameChangeIsSentWhenFreeAndRefusedWhenInUse() throws Exception {
		SettingActivity act = open();
		WebView wv = (WebView) act.findViewById(R.id.webView);
		nickname(act, "새별 하나");
		// The nickname is stored only once the URL loaded into the web view is fetched.
		Web.get(Web.url(wv));
		assertEquals("새별 하나", StartApp.app.nick(PHONE));
		assertEquals("새별 하나", StaticAct.nickname);
		assertEquals("닉네임이 설정 되었습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Registers "달" for another phone so it counts as in use.
		Web.get("http://" + StaticAct.ip + "/StudyProject/ixvolix/ksu_nick_input.jsp?nick=%EB%8B%AC&phone=01099998888");
		String loaded = Web.url(wv);
		nickname(act, "달");
		assertEquals("이미 사용중인 닉네임입니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A refused nickname loads nothing new: the web view URL is unchanged, the dialog stays
		// open and the stored nick is kept.
		assertEquals(loaded, Web.url(wv));
		assertEquals("새별 하나", StartApp.app.nick(PHONE));
	}

	/** Picks a picture for the profile and answers the crop. */
	static void photo(SettingActivity act) throws Exception {
		// The crop output lives on external storage as temporary_holder.jpg, so storage must read
		// as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tapRow(act, 1);
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answering the pick with RESULT_OK must lead straight to a crop request.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "temporary_holder.jpg"), out);
		// Writes a 500×500 JPEG at the crop's output path before the crop result arrives, since
		// the activity reads the picture from there.
		FileOutputStream fos = new FileOutputStream(out);
		Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		shadowOf(act).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void profilePictureIsPickedCroppedUploadedAndDeleted() throws Exception {
		SettingActivity act = open();
		photo(act);
		// The upload runs in the background through PHONE followed by 1.png in the files
		// directory; the test waits for the success toast and for that file to be removed.
		BoardPlay.waitFor(() -> "사진이 등록되었습니다.".equals(ShadowToast.getTextOfLatestToast()) && !new File(act.getFilesDir(), PHONE + "1.png").exists());
		assertTrue(StartApp.app.profile(PHONE) != null && StartApp.app.profile(PHONE).length > 0);
		assertEquals("사진이 등록되었습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(act.getFilesDir(), PHONE + "1.png").exists());

		// Row 2 asks before deleting; the delete request takes effect when the web view's URL is
		// fetched.
		tapRow(act, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("삭제하시겠습니까?", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Web.get(Web.url((WebView) act.findViewById(R.id.webView)));
		assertNull(StartApp.app.profile(PHONE));
		assertEquals("프로필사진이 삭제되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheNicknameIsNotTakenAndThePictureNotReportedSent() throws Exception {
		SettingActivity act = open();
		// Port 1 on localhost has no listener, so every request fails; it is set after open so the
		// screen builds normally, and finally restarts the servers.
		StaticAct.ip = "127.0.0.1:1"; // nothing answers
		try {
			nickname(act, "오프라인");
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertNotEquals("오프라인", StaticAct.nickname);
			photo(act);
			BoardPlay.waitFor(() -> !new File(act.getFilesDir(), PHONE + "1.png").exists()); // the failed upload is over
			assertNotEquals("사진이 등록되었습니다.", ShadowToast.getTextOfLatestToast());
		} finally {
			StartApp.startServers();
		}
	}

	@Test
	public void pushCheckboxReflectsAndUpdatesTheGcmTable() throws Exception {
		// The gcm table holds the onoff row; inserting "1" turns push on before the screen opens.
		SQLiteDatabase db = new DBGCMManager(org.robolectric.RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL("insert into gcm values ('1')");
		SettingActivity act = open();
		CheckBox cb = (CheckBox) act.findViewById(R.id.checkBox1);
		assertTrue(cb.isChecked());
		// Each click writes the new state to the table: unchecked gives "0", checked gives "1".
		cb.performClick();
		assertEquals("0", onoff(db));
		cb.performClick();
		assertEquals("1", onoff(db));

		StaticAct.gcm_on = "0";
		// A screen built with gcm_on "0" starts unchecked, and building it writes nothing, so the
		// table still reads "1".
		assertFalse(((CheckBox) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.checkBox1)).isChecked());
		assertEquals("1", onoff(db));
	}

	/**
	 * Returns onoff from the first row of gcm; with no row, getString on the unpositioned cursor
	 * throws.
	 */
	static String onoff(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select onoff from gcm", null);
		c.moveToFirst();
		String v = c.getString(0);
		c.close();
		return v;
	}

	@Test
	public void kakaoInviteStartsTheLinkOnlyWhenAnAppTakesIt() throws Exception {
		SettingActivity act = open();
		act.findViewById(R.id.kakao).performClick();
		// With no app resolving the kakaolink intent nothing starts, and a toast with the invite
		// text is shown instead.
		assertNull(shadowOf(act).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("부경대학교앱으로 주변 학우들을 초대하세요."));

		ResolveInfo kakao = new ResolveInfo();
		kakao.activityInfo = new android.content.pm.ActivityInfo();
		kakao.activityInfo.packageName = "com.kakao.talk";
		kakao.activityInfo.name = "com.kakao.talk.Link";
		shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND, Uri.parse("kakaolink://sendurl")), kakao);
		act.findViewById(R.id.kakao).performClick();
		Intent link = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, link.getAction());
		Uri uri = link.getData();
		assertEquals("kakaolink://sendurl", uri.getScheme() + "://" + uri.getAuthority());
		assertTrue(uri.getQueryParameter("msg").startsWith("안녕하세요! 부경대학교앱은"));
		assertEquals("https://play.google.com/store/apps/details?id=ixvolix.talk", uri.getQueryParameter("url"));
		assertEquals("ixvolix.talk", uri.getQueryParameter("appid"));
		assertEquals("1.0", uri.getQueryParameter("appver"));
		assertEquals("부경대학교앱", uri.getQueryParameter("appname"));
		assertTrue(uri.getQueryParameter("metainfo").contains("\"installurl\":\"market:\\/\\/details?id=ixvolix.talk\""));
		assertNull(uri.getQueryParameter("apiver"));
	}

	@Test
	public void backAsksToExit() throws Exception {
		SettingActivity act = open();
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("종료", shadowOf(dialog).getTitle().toString());
		assertEquals("부경대학교 어플을 종료하시겠습니까?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the app running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(act.isFinishing());
	}
}
