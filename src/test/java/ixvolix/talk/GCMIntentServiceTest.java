/*
 * Feeds push intents straight into the push service and checks the notification and popup they
 * produce, honouring the on/off row in the local gcm table. The popup's OK button starts the
 * splash screen, while cancel only finishes the popup. A registration intent is also sent with no
 * line number, to check that the push id still reaches the server under the key "null". That test
 * restores DevicePhone.number afterwards because the static is shared across tests.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	/**
	 * The Robolectric application, used as the context for databases, system services and started
	 * activities.
	 */
	Application a = RuntimeEnvironment.getApplication();

	void push(String title, String message) throws Exception {
		// The title is encoded as EUC-KR and the message as UTF-8, matching how the service
		// decodes each extra, so both read back unchanged.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClassName(a, GCMIntentService.class.getName())
				.putExtra("title", URLEncoder.encode(title, "euc-kr")).putExtra("message", URLEncoder.encode(message, "utf-8"));
		// handleIntent runs the service's work on the test thread, so the notification and started
		// activity exist when it returns.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
	}

	PopupActivity popup(Intent started) {
		assertEquals(PopupActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(PopupActivity.class, started).setup().get();
	}

	@Test
	public void pushShowsNotificationAndPopupOkOpensSplashCancelCloses() throws Exception {
		// A row of '1' turns pushes on; the service reads this table before showing anything.
		new DBGCMManager(a).getWritableDatabase().execSQL("insert into gcm values ('1')");
		push("새 쪽지(쪽지)", "안녕하세요 반가워요");
		NotificationManager nm = (NotificationManager) a.getSystemService(Application.NOTIFICATION_SERVICE);
		assertEquals("새 쪽지(쪽지)", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
		popup(shadowOf(a).getNextStartedActivity());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("새 쪽지(쪽지)", shadowOf(d).getTitle().toString());
		assertEquals("안녕하세요 반가워요", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 확인
		// Idles the main looper so the click's posted work, which starts the splash screen, runs
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(KSU_SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		push("새 글(부경톡)", "글");
		PopupActivity pop = popup(shadowOf(a).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 취소
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel starts nothing, and the popup finishes itself.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(pop.isFinishing());
	}

	@Test
	public void pushOffInSettingsShowsNothing() throws Exception {
		// With the row set to '0' the push is dropped: no popup and no notification.
		new DBGCMManager(a).getWritableDatabase().execSQL("insert into gcm values ('0')");
		push("새 쪽지(쪽지)", "안녕하세요");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(0, shadowOf((NotificationManager) a.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}

	@Test
	public void aDeviceWithNoLineNumberStillSendsItsPushId() throws Exception {
		StartApp.startServers();
		DevicePhone.number = null;
		try {
			Robolectric.buildIntentService(GCMIntentService.class, new Intent(GCMRegistrar.ACTION_REGISTERED).setClassName(a, GCMIntentService.class.getName())
					.putExtra(GCMRegistrar.EXTRA_REGISTRATION_ID, "regid-nophone")).create().handleIntent();
			// Polls because the id is sent to the server from another thread.
			BoardPlay.waitFor(() -> StartApp.app.regid("null") != null);
			assertEquals("regid-nophone", StartApp.app.regid("null")); // the form carries the missing number as "null"
		} finally {
			DevicePhone.number = BoardPlay.PHONE;
		}
	}
}
