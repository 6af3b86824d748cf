/*
 * Tests the club post detail screen. The first stores a post and opens it through
 * StaticAct.detail_url, then checks that the screen fills posit and the writer's phone. It goes on
 * to add a comment and send the writer a message. The second checks that the screen opens before a
 * server that never answers, and that it clears the previous post's posit and phone.
 */
package com.example.ksu_club;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import ixvolix.talk.BoardPlay;
import ixvolix.talk.R;
import ixvolix.talk.StaticAct;
import ixvolix.talk.Web;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_Club_Web_DetailTest {
	@Before
	public void setUp() throws Exception {
		BoardPlay.setUp();
	}

	@Test
	public void readsPostCommentsAndMessagesTheWriter() throws Exception {
		String base = "http://" + StaticAct.ip + "/StudyProject/ixvolix/";
		Web.get(base + "ksu_club_input.jsp?date=2020-06-07/08:09:10&nick=기타&comment=기타부&phoneNum=01066665555");
		// posit is the number the server gave the post, read back from the server's store.
		String posit = post("club", "기타부").get("posit");
		// Set to some other number first, so the check below shows that the screen replaced it
		// with the writer's.
		StaticAct.phoneposit = "01000000000";
		StaticAct.detail_url = base + "ksu_re_view.jsp?posit=" + posit;
		KSU_Club_Web_Detail a = Robolectric.buildActivity(KSU_Club_Web_Detail.class).setup().get();
		// The screen fills these values from its own thread; waitFor allows up to 10 s.
		BoardPlay.waitFor(() -> StaticAct.phoneposit != null);
		assertEquals(posit, StaticAct.posit);
		assertEquals("01066665555", StaticAct.phoneposit);
		assertEquals(StaticAct.detail_url, Web.url((WebView) a.findViewById(R.id.webView1)));

		// textView4 opens the comment dialog; fetching its WebView's URL posts the comment, which
		// the list page then shows.
		a.findViewById(R.id.textView4).performClick();
		answer(R.id.comment_var, "기타댓글");
		load(a, R.id.webView);
		assertTrue(load(a, R.id.webView1).contains("기타댓글"));

		// top_message opens the message dialog; the server stores the message on its message board
		// with the writer's number as receive_phone.
		a.findViewById(R.id.top_message).performClick();
		answer(R.id.comment_var, "기타쪽지");
		load(a, R.id.webView);
		assertEquals("01066665555", post("message", "기타쪽지").get("receive_phone"));
	}

	@Test
	public void opensWithoutWaitingForASlowPage() throws Exception {
		assertTrue(BoardPlay.opensBeforeItsPage(KSU_Club_Web_Detail.class));
		assertNull(StaticAct.posit);
		assertNull(StaticAct.phoneposit);
	}
}
