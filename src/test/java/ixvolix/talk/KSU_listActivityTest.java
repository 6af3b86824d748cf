/*
 * Covers KSU_listActivity, the home screen, from first sign-in through push registration and
 * navigation. Each test sets DevicePhone.number to its own phone so its records in the servers
 * started by StartApp.startServers do not mix with another test's. setUp clears the StaticAct
 * fields the home screen reads when deciding whether to ask for gender, consent or a nickname and
 * whether to open a pushed screen. The helpers find a shown dialog by title, and run the services
 * the app started until the push registration id stored for a phone changes.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;
import com.kakao.Session;
import com.kakao.UserProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import jun.teach.Teach_WEB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class KSU_listActivityTest {
	/**
	 * The running application; started activities and services are read from its shadow.
	 */
	Application a = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StartApp.startServers();
		StaticAct.kakao_check = 0;
		StaticAct.nickname = null;
		StaticAct.sex = null;
		StaticAct.agree = null;
		StaticAct.gcm_on = null;
		StaticAct.gcm_check = null;
		StaticAct.gcm_title = null;
		StaticAct.gcm_dialog = null;
	}

	@After
	public void tearDown() {
		// Every test changes the phone, so it is put back for the other test classes.
		DevicePhone.number = BoardPlay.PHONE;
	}

	/**
	 * Building through setup runs creation and resume, so the start-up requests and dialogs happen
	 * inside this call.
	 */
	KSU_listActivity home() {
		return Robolectric.buildActivity(KSU_listActivity.class).setup().get();
	}

	/**
	 * Returns the first showing AlertDialog with exactly the given title, or null; dismissed
	 * dialogs are skipped.
	 */
	AlertDialog dialog(String title) {
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && title.equals(shadowOf((AlertDialog) d).getTitle().toString())) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	/** Runs the services the app started (the push registration) and waits for the stand-in to see `phone`'s id change from `old`. */
	String registered(String phone, String old) throws Exception {
		Intent service;
		// Drains the queue of started service intents, handling each one synchronously in a new
		// GCMIntentService.
		while ((service = shadowOf(a).getNextStartedService()) != null) {
			Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
		}
		// Polls up to 50 times at 100 ms, about five seconds, for an id that is set and differs
		// from old; on timeout it returns whatever is stored, which may be null or old.
		for (int i = 0; i < 50 && (StartApp.app.regid(phone) == null || StartApp.app.regid(phone).equals(old)); i++) {
			Thread.sleep(100);
		}
		// Runs the main-thread work the registration posted before the id is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return StartApp.app.regid(phone);
	}

	@Test
	public void firstSignInSendsKakaoNicknameAndUploadsKakaoPicture() throws Exception {
		DevicePhone.number = "01011110001";
		File png = new File(a.getCacheDir(), "kakao.png");
		FileOutputStream fos = new FileOutputStream(png);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		Session.nickname = "부경카톡";
		// The Kakao picture is a PNG in the cache directory, reached through a file URI.
		Session.profileImageURL = png.toURI().toString();
		Session.open();
		new UserProfile(Session.nickname, Session.profileImageURL).saveUserToCache();
		// kakao_check 1 marks a fresh Kakao sign-in; the home screen sets it back to 0 once
		// handled.
		StaticAct.kakao_check = 1;

		KSU_listActivity act = home();
		assertTrue(Web.url((WebView) act.findViewById(R.id.webView)).contains("/ksu_nick_input.jsp?")); // the server had none
		// Fetching the URL given to the web view is what sends the nickname.
		Web.get(Web.url((WebView) act.findViewById(R.id.webView)));
		assertEquals("부경카톡", StartApp.app.nick("01011110001"));
		// The upload passes through a temporary file named after the phone plus 1 (01011110001
		// then 1.png), which must be gone once the upload ends.
		BoardPlay.waitFor(() -> StartApp.app.profile("01011110001") != null && !new File(a.getFilesDir(), "010111100011.png").exists());
		byte[] pic = StartApp.app.profile("01011110001");
		assertNotNull(pic);
		assertEquals(0xFF, pic[0] & 0xff); // the JPEG the app made from the Kakao picture
		assertEquals(0xD8, pic[1] & 0xff);
		assertFalse(new File(a.getFilesDir(), "010111100011.png").exists());
		// The sign-in has been handled, so the flag is back to 0.
		assertEquals(0, StaticAct.kakao_check);
	}

	@Test
	public void genderConsentAndNicknameAreAskedOnceSavedAndSent() throws Exception {
		DevicePhone.number = "01011110002";
		KSU_listActivity act = home();
		// The nickname comes back from the server off the main thread, so the test waits for it.
		BoardPlay.waitFor(() -> StaticAct.nickname != null);
		assertEquals("닉네임", StaticAct.nickname); // the server has none yet
		dialog("성별").getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // 여자
		dialog("개인정보동의").getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 동의
		// Runs the main-thread work posted by the two clicks, so that the gender request is in the
		// web view before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		Web.get(Web.url((WebView) act.findViewById(R.id.webView)));
		assertEquals("1", StartApp.app.sex("01011110002"));
		Web.get("http://" + StaticAct.ip + "/StudyProject/ixvolix/ksu_nick_input.jsp?nick=부경이&phone=01011110002&date=1");

		// Second open with the StaticAct values cleared: all three must come back from saved or
		// server state without any dialog.
		ShadowDialog.reset();
		StaticAct.nickname = null;
		StaticAct.sex = null;
		StaticAct.agree = null;
		home();
		BoardPlay.waitFor(() -> StaticAct.nickname != null);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		assertEquals("1", StaticAct.sex);
		// The consent given above reads back as agree "0".
		assertEquals("0", StaticAct.agree);
		assertEquals("부경이", StaticAct.nickname);
	}

	@Test
	public void firstSignInOnADeviceWithNoLineNumberOpens() throws Exception {
		// With no line number the home screen must still open and take the Kakao nickname from the
		// cached profile.
		DevicePhone.number = null;
		Session.open();
		new UserProfile("부경카톡", "").saveUserToCache();
		StaticAct.kakao_check = 1;
		home();
		assertEquals("부경카톡", StaticAct.nickname);
		assertEquals(0, StaticAct.kakao_check);
	}

	@Test
	public void kakaoPictureSentWithNoLengthIsUploaded() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer kakao = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		kakao.createContext("/", ex -> {
			// A zero length makes the JDK server send the body chunked, so the download must read
			// to the end of the stream instead of relying on a length.
			ex.sendResponseHeaders(200, 0); // chunked: no Content-Length
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		kakao.start();
		StaticAct.kakao_image_url = "http://127.0.0.1:" + kakao.getAddress().getPort() + "/p.png";
		// Pic_upload is only created, not resumed; onClickUpload fetches kakao_image_url and
		// uploads it for the given phone.
		Robolectric.buildActivity(Pic_upload.class).create().get().onClickUpload("01011110006");
		BoardPlay.waitFor(() -> StartApp.app.profile("01011110006") != null);
		kakao.stop(0);
		assertNotNull(StartApp.app.profile("01011110006"));
	}

	@Test
	public void refusingConsentClosesTheApp() throws Exception {
		// Clears earlier kill records so wasKilled reflects only this test.
		ShadowProcess.clearKilledProcesses();
		DevicePhone.number = "01011110003";
		KSU_listActivity act = home();
		dialog("개인정보동의").getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 동의안함
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
		// Refusing both finishes the activity and kills the app's own process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pushRegistrationRoundTripAndWeeklyReRegistration() throws Exception {
		DevicePhone.number = "+821011110004"; // the SIM gives +82: the app and the server use 010...
		home();
		String regid = registered("01011110004", null);
		// The id stored for the phone is the one GCMRegistrar holds on the device.
		assertEquals(GCMRegistrar.getRegistrationId(a), regid);

		StaticAct.gcm_check = null;
		home();
		assertEquals(regid, StaticAct.gcm_check); // read back from the server: nothing registers again
		assertNull(shadowOf(a).getNextStartedService());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Application.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Registration repeats weekly: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
		assertEquals(7L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
		// The first trigger falls at 13:01 in GMT+09:00 and must lie after now.
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+09:00"));
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(1, at.get(Calendar.MINUTE));
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

		alarm.operation.send(); // BroadCast_RegidReceiver
		shadowOf(Looper.getMainLooper()).idle();
		// Passing the first id makes registered wait for a different one, so this shows that the
		// alarm registered again.
		String again = registered("01011110004", regid);
		assertNotEquals(regid, again);
		assertEquals(GCMRegistrar.getRegistrationId(a), again);
	}

	@Test
	public void menuRowsDrawerBackAndPushTitlesOpenTheirScreens() throws Exception {
		DevicePhone.number = "01011110005";
		KSU_listActivity act = home();
		shadowOf(Looper.getMainLooper()).idle();
		// The pager's first child is the menu list; its nine rows start the screens below in
		// order.
		ListView rows = (ListView) ((ViewPager) act.findViewById(R.id.pager)).getChildAt(0);
		Class<?>[] screens = { KSU_WEB.class, Food_listActivity.class, Map_listActivity.class, library_space.class,
				Book_WEB.class, Teach_WEB.class, KSU_jayeon.class, KSU_GreenLight.class, Webview.class };
		assertEquals(9, rows.getCount());
		for (int i = 0; i < 9; i++) {
			rows.performItemClick(rows.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// After the last row, the portal, web_check is 8.
		assertEquals(8, StaticAct.web_check); // the portal

		View drawer = act.findViewById(R.id.drawer);
		act.findViewById(R.id.draw_view).performClick();
		for (int i = 0; i < 5; i++) { // the drawer slides in as the screen is drawn
			act.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertTrue(((DrawerLayout) act.findViewById(R.id.drawer_layout)).isDrawerOpen(drawer));

		// Back on the home screen asks before exiting instead of closing.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("종료", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A push title chooses the screen the home screen opens on start; for the message title it
		// opens Start_Activity on tab "1" and clears gcm_title.
		String[] titles = { "새 글(부경톡)", "새 글(그린라이트)", "새 쪽지(쪽지)" };
		Class<?>[] opened = { KSU_WEB.class, KSU_GreenLight.class, Start_Activity.class };
		for (int i = 0; i < 3; i++) {
			StaticAct.gcm_title = titles[i];
			home();
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(opened[i].getName(), next.getComponent().getClassName());
			if (i == 2) {
				assertEquals("1", next.getStringExtra("check")); // the messages tab
				assertNull(StaticAct.gcm_title);
			}
		}
	}
}
