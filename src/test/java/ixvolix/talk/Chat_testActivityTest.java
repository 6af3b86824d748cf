/*
 * Exercises the chat activity over a real socket to the local chat server, with a second plain
 * socket acting as another user. Through that socket the test reads what the server broadcasts and
 * can inject lines of its own. The activity's reading thread hands lines to the main looper, so
 * waitFor sleeps and idles the looper until the text shows on screen. The tests cover the refusal
 * to send before connecting, joining, sending, receiving and leaving, red colouring of one phone's
 * lines, and recovery after the server resets or closes the line.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Chat_testActivityTest {
	/**
	 * Set by open or by the third test; every helper reads the screen through it.
	 */
	Chat_testActivity act;
	/**
	 * Reader and writer of the second user's socket, both UTF-8 so the Korean notices compare
	 * exactly.
	 */
	BufferedReader otherIn;
	PrintWriter otherOut;

	/**
	 * The phone number is set before the activity is built because the activity reads it at
	 * creation, as the developer-phone test shows through its preset nickname.
	 */
	Chat_testActivity open(String phone) throws Exception {
		StartApp.startServers();
		DevicePhone.number = phone;
		act = Robolectric.buildActivity(Chat_testActivity.class).setup().get();
		// The second user connects after the activity exists but before it joins, so its first
		// line read is the join notice.
		Socket other = new Socket("127.0.0.1", StaticAct.chat_port);
		otherIn = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
		otherOut = new PrintWriter(other.getOutputStream(), true, StandardCharsets.UTF_8);
		return act;
	}

	String shown() {
		return ((TextView) act.findViewById(R.id.text01)).getText().toString();
	}

	/** Lets the app's reading thread hand its lines to the screen until the text appears (5 s at most). */
	void waitFor(String text) throws Exception {
		// At most 50 rounds of 100 ms; each round runs the messages the reading thread posted to
		// the main looper.
		for (int i = 0; i < 50 && !shown().contains(text); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shown(), shown().contains(text));
	}

	void type(int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	@Test
	public void connectSendReceiveAndLeave() throws Exception {
		open(BoardPlay.PHONE);
		// Before any connection the screen asks for a nickname and then a press of connect.
		assertTrue(shown().contains("닉네임 작성후 접속을 눌러주세요."));
		type(R.id.chatText, "too early");
		act.findViewById(R.id.sendBtn).performClick();
		// Sending while unconnected is refused on the device; nothing goes to the server.
		assertTrue(shown().contains("접속을 먼저 해주세요."));

		type(R.id.connText, "kim");
		act.findViewById(R.id.connBtn).performClick();
		waitFor("[kim]님이 들어왔습니다.");
		assertTrue(otherIn.readLine().endsWith("[kim]님이 들어왔습니다."));

		type(R.id.chatText, "hello all");
		act.findViewById(R.id.sendBtn).performClick();
		// Chat lines go out as "# [nickname]text", and the input box is cleared after sending.
		assertEquals("# [kim]hello all", otherIn.readLine());
		assertEquals("", ((EditText) act.findViewById(R.id.chatText)).getText().toString());
		waitFor("# [kim]hello all");
		// A line from the other user is broadcast back to every client, including its sender, and
		// also appears on the activity's screen.
		otherOut.println("# [lee]hi kim");
		assertEquals("# [lee]hi kim", otherIn.readLine());
		waitFor("# [lee]hi kim");

		act.findViewById(R.id.closeBtn).performClick();
		// Leaving sends a "% "-prefixed notice before the socket is closed and cSocket becomes
		// null.
		assertEquals("% [kim]님이 나가셨습니다.", otherIn.readLine());
		waitFor("접속이 끊어졌습니다.");
		assertNull(act.cSocket);
	}

	@Test
	public void theDeveloperPhonesLinesAreRed() throws Exception {
		// This phone number makes the activity preset a fixed nickname and mark its lines.
		open("01000000000");
		assertEquals("홍길동(개발자)", ((EditText) act.findViewById(R.id.connText)).getText().toString());
		type(R.id.connText, "dev");
		act.findViewById(R.id.connBtn).performClick();
		waitFor("[dev]");
		type(R.id.chatText, "notice");
		act.findViewById(R.id.sendBtn).performClick();
		// Skips the join notice so the next read is the chat line.
		otherIn.readLine();
		// On the wire this phone's line carries trailing digits after the text.
		assertEquals("# [dev]notice6349", otherIn.readLine());
		waitFor("# [dev]notice");
		// The screen drops those digits and paints the line red instead.
		assertFalse(shown().contains("6349"));
		Spanned text = (Spanned) ((TextView) act.findViewById(R.id.text01)).getText();
		int at = text.toString().indexOf("# [dev]notice");
		ForegroundColorSpan[] red = text.getSpans(at, at + 1, ForegroundColorSpan.class);
		assertEquals(Color.RED, red[0].getForegroundColor());
	}

	@Test
	public void aLineResetOrClosedByTheServerEndsTheConnectionAndConnectWorksAgain() throws Exception {
		StartApp.startServers();
		// Port 0 lets the system choose a free port, so the test holds a server it controls.
		ServerSocket server = new ServerSocket(0);
		// The activity takes the port when it is created, so chat_port is switched only for the
		// build and is restored at once for the other tests.
		StaticAct.chat_port = server.getLocalPort();
		act = Robolectric.buildActivity(Chat_testActivity.class).setup().get();
		StaticAct.chat_port = StartApp.chat.port();
		type(R.id.connText, "kim");
		// The first round ends the line with a reset and the second with an ordinary close, and
		// both must leave the activity able to connect again.
		for (int i = 0; i < 2; i++) { // reset, then closed
			((TextView) act.findViewById(R.id.text01)).setText("");
			act.findViewById(R.id.connBtn).performClick();
			Socket line = server.accept();
			// Waits for the join line so the activity is fully connected before the line ends.
			new BufferedReader(new InputStreamReader(line.getInputStream())).readLine();
			// Linger on with a zero timeout makes close send a TCP reset; linger off closes
			// normally.
			line.setSoLinger(i == 0, 0);
			line.close();
			waitFor("접속이 끊어졌습니다.");
			assertNull(act.cSocket);
		}
		server.close();
	}
}
