/*
 * Walks the app from its launcher activity inside Robolectric. startServers brings the servers up
 * once and points StaticAct at them. start then launches each screen and lets waitForNext catch
 * the intent it starts. show records the screen and answers its dialogs, and firstButton supplies
 * a tap when a screen starts nothing itself. The walk ends when no intent comes or after STEPS
 * screens.
 */
package ixvolix.talk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.AppServer;
import stubs.ChatServer;
import stubs.LibraryServer;

/**
 * The start command (README): Robolectric, the host here, launches the manifest's launcher activity as
 * Android would, with the stand-in servers running and StaticAct pointing at them, and follows the
 * activities it starts. Each screen's class and visible text are printed and a PNG of it is saved under
 * target/start/. A dialog is answered with its first button, a screen that starts nothing by itself is
 * tapped on its first button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Caps the walk at eight screens, so screens that keep starting one another cannot loop
	 * forever.
	 */
	static final int STEPS = 8;

	public static AppServer app;
	public static LibraryServer library;
	public static ChatServer chat;

	/** Starts the stand-in servers once on free ports and points StaticAct's settings at them. */
	public static void startServers() throws Exception {
		// app doubles as the started flag: later calls reuse the running servers and only rewrite
		// the settings, which a test may have changed.
		if (app == null) {
			app = AppServer.start(0);
			library = LibraryServer.start(0, new File("stubs/library_rooms.txt"));
			chat = ChatServer.start(0);
		}
		StaticAct.ip = "127.0.0.1:" + app.port();
		StaticAct.app_ip = StaticAct.ip;
		StaticAct.library_ip = "127.0.0.1:" + library.port();
		StaticAct.room_ip = StaticAct.library_ip;
		// Chat takes its host and port separately, while the other servers take host:port in one
		// string.
		StaticAct.chat_ip = "127.0.0.1";
		StaticAct.chat_port = chat.port();
	}

	@Test
	public void start() throws Exception {
		startServers();
		Application a = RuntimeEnvironment.getApplication();
		// Android grants the manifest's permissions at install to an app that targets SDK 19
		shadowOf(a).grantPermissions(a.getPackageManager().getPackageInfo(a.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Running with -Dphone=... changes the number the device reports; without it,
		// DevicePhone's default stays.
		DevicePhone.number = System.getProperty("phone", DevicePhone.number);
		File out = new File("target/start");
		out.mkdirs();
		// The launcher intent starts the walk; each later step follows the intent the previous
		// screen started.
		Intent next = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
		for (int step = 1; next != null && step <= STEPS; step++) {
			// The class is taken from the intent's component name; waitForNext returns only
			// intents that have a component.
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity act = Robolectric.buildActivity(cls, next).setup().get();
			// Waiting before show lets the screen's threads run and its dialogs appear before the
			// screen is recorded.
			next = waitForNext(a);
			show(step, act, out);
			// A screen that is already finishing is not tapped; a tap is only tried when nothing
			// else was started.
			if (next == null && !act.isFinishing()) {
				Button button = firstButton(act.getWindow().getDecorView());
				if (button != null) {
					System.out.println("  tap: " + button.getText());
					button.performClick();
					next = waitForNext(a);
				}
			}
		}
		// Prints what the walk left behind: the nickname in StaticAct and the push id the server
		// keeps for the device number.
		System.out.println("nickname: " + StaticAct.nickname + ", push id kept by the server: " + app.regid(DevicePhone.number));
	}

	/** Lets the main looper and the app's threads run until the app starts an activity (5 s at most). */
	public static Intent waitForNext(Application a) throws Exception {
		// 50 rounds of 100 ms make up the 5 s limit.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent service;
			// Robolectric only records started services, so each one is built and handled here;
			// its handleIntent may start the next activity.
			while ((service = shadowOf(a).getNextStartedService()) != null) {
				Robolectric.buildIntentService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.IntentService.class), service).create().handleIntent();
			}
			Intent next = shadowOf(a).getNextStartedActivity();
			// Intents without a component, such as an implicit view or share, are skipped and the
			// wait goes on.
			if (next != null && next.getComponent() != null) {
				return next;
			}
			Thread.sleep(100);
		}
		// null tells start that the screen started nothing in time.
		return null;
	}

	static void show(int step, Activity act, File out) throws Exception {
		System.out.println("screen " + step + ": " + act.getClass().getName());
		View root = act.getWindow().getDecorView();
		print(root);
		save(root, new File(out, step + "-" + act.getClass().getSimpleName() + ".png"));
		int i = 0;
		// The list is copied so that answering a dialog cannot disturb the loop over the shown
		// dialogs.
		for (Dialog dialog : new java.util.ArrayList<Dialog>(ShadowDialog.getShownDialogs())) {
			// Dialogs that are not alerts, or are already dismissed, are neither saved nor
			// answered.
			if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
				continue;
			}
			System.out.println("  dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
			save(dialog.getWindow().getDecorView(), new File(out, step + "-" + act.getClass().getSimpleName() + "-dialog" + i++ + ".png"));
			// The positive button is taken as the dialog's first button.
			Button first = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
			System.out.println("  answer: " + first.getText());
			first.performClick();
			// Idling lets the click take effect before the next dialog is handled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void print(View v) {
		// A hidden view's whole subtree is skipped, so text under a GONE view is not printed.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof WebView) {
			// A WebView is shown by the URL it last loaded, since its content is not rendered as
			// text.
			System.out.println("  [web] " + shadowOf((WebView) v).getLastLoadedUrl());
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	static Button firstButton(View v) {
		// Depth-first in child order, so the first visible, enabled button in layout order wins;
		// returns null when there is none.
		if (v instanceof Button && v.isShown() && v.isEnabled()) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = firstButton(((ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	static void save(View root, File file) throws Exception {
		// A view that has not been laid out has zero size, and a bitmap cannot be 0 wide or high,
		// so nothing is saved.
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream fos = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("  png: " + file);
	}
}
