/*
 * Checks the library reading-room seat screen against the test servers. The rooms' seat counts
 * come from a locally served seat page and land in labels and progress bars. Each room's label and
 * bar open the in-app browser on that room's page. A failing server gives a toast and leaves the
 * views empty. Both tests restart the servers at the end because they change the static server
 * addresses.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class library_spaceTest {
	/**
	 * Indexed by room from 0: LABELS[i] and BARS[i] both open room i+1.
	 */
	static final int[] LABELS = { R.id.one_lib, R.id.two_lib, R.id.three_lib, R.id.four_lib, R.id.five_lib, R.id.six_lib, R.id.seven_lib, R.id.eight_lib };
	static final int[] BARS = { R.id.SeekBar1, R.id.SeekBar2, R.id.SeekBar3, R.id.SeekBar4, R.id.SeekBar5, R.id.SeekBar6, R.id.SeekBar7, R.id.SeekBar8 };

	static String text(library_space act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void seatsOfEachRoomAreReadFromTheSeatPageAndEachRoomOpensItsPage() throws Exception {
		StartApp.startServers();
		library_space act = Robolectric.buildActivity(library_space.class).setup().get();
		// stubs/library_rooms.txt: first room 220 seats, 143 used; fifth 150/150; last 60/8
		assertEquals("사용 좌석 : 143 / ", text(act, R.id.now_human));
		assertEquals("총 좌석 : 220", text(act, R.id.all_human));
		// Free seats are total minus used, so 220 - 143 = 77. The fifth room's 150/150 gives 0 and
		// the last room's 60 - 8 gives 52.
		assertEquals("   잔여 좌석수 : 77", text(act, R.id.leave_human));
		assertEquals("   잔여 좌석수 : 0", text(act, R.id.leave_human5));
		assertEquals("사용 좌석: 8 / ", text(act, R.id.now_human8));
		assertEquals("총 좌석 : 60", text(act, R.id.all_human8));
		assertEquals("   잔여 좌석수 : 52", text(act, R.id.leave_human8));
		assertEquals(12, ((ProgressBar) act.findViewById(R.id.SeekBar6)).getProgress());
		// The last room's bar holds its used-seat count, 8.
		assertEquals(8, ((ProgressBar) act.findViewById(R.id.SeekBar8)).getProgress());

		// An address that can't resolve is fine, since the URL handed to the browser is only
		// compared, never fetched.
		StaticAct.room_ip = "rooms.invalid:8080";
		for (int room = 0; room < 8; room++) {
			for (int id : new int[] { LABELS[room], BARS[room] }) {
				act.findViewById(id).performClick();
				Intent next = shadowOf(act).getNextStartedActivity();
				Webview web = Robolectric.buildActivity(Webview.class, next).setup().get();
				assertEquals("http://rooms.invalid:8080/new/roomview5.asp?room_no=" + (room + 1), Web.url((WebView) web.findViewById(R.id.webView)));
			}
		}
		StartApp.startServers();
	}

	@Test
	public void aServerThatFailsGivesTheToastAndLeavesTheLabels() throws Exception {
		StartApp.startServers();
		// The library address now points at the test app's own port instead of the seat server,
		// and the screen falls back to the toast.
		StaticAct.library_ip = "127.0.0.1:" + StartApp.app.port();
		library_space act = Robolectric.buildActivity(library_space.class).setup().get();
		assertEquals("학교 서버 상태가 원활하지 않습니다. 잠시후에 다시 실행하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(act, R.id.now_human));
		assertEquals("", text(act, R.id.all_human8));
		assertEquals(0, ((ProgressBar) act.findViewById(R.id.SeekBar1)).getProgress());
		StartApp.startServers();
	}
}
