/*
 * Tests the club board and its six division lists against the test server. The first writes a post
 * with a picture through the write dialog, then checks what the server stored: nickname, phone,
 * pic_check and the uploaded picture. It also opens the post from the list. The second stores a
 * club post and checks that each division puts its type in the URL, lists the post and opens its
 * detail.
 */
package com.example.ksu_club;

import static ixvolix.talk.BoardPlay.answer;
import static ixvolix.talk.BoardPlay.load;
import static ixvolix.talk.BoardPlay.pickPicture;
import static ixvolix.talk.BoardPlay.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import ixvolix.talk.BoardPlay;
import ixvolix.talk.R;
import ixvolix.talk.StaticAct;
import ixvolix.talk.StartApp;
import ixvolix.talk.Web;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSU_Club_WebTest {
	@Before
	public void setUp() throws Exception {
		BoardPlay.setUp();
		// Replaces the nickname BoardPlay.setUp sets, so the stored nick can be told apart.
		StaticAct.nickname = "초록";
	}

	/**
	 * A tap must start KSU_Club_Web_Detail and leave the tapped link in StaticAct.detail_url,
	 * which is how the list hands over to the detail screen.
	 */
	static void tapOpensDetail(Activity a, String href) {
		Web.tap((WebView) a.findViewById(R.id.webView1), href);
		assertEquals(KSU_Club_Web_Detail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(href, StaticAct.detail_url);
	}

	@Test
	public void listWriteWithPictureAndOpenDetail() throws Exception {
		KSU_Club_Web a = Robolectric.buildActivity(KSU_Club_Web.class).setup().get();
		assertTrue(Web.url((WebView) a.findViewById(R.id.webView1)).endsWith("/StudyProject/ixvolix/ksu_club_view.jsp"));

		// textView4 opens the write dialog, which pickPicture and answer then fill in.
		a.findViewById(R.id.textView4).performClick();
		pickPicture(a);
		answer(R.id.comment_var, "동아리 모집");
		// Fetching the write WebView's URL sends the post to the server, as the WebView would.
		load(a, R.id.webView);
		Map<String, String> p = post("club", "동아리 모집");
		assertEquals("초록", p.get("nick"));
		assertEquals(BoardPlay.PHONE, p.get("phoneNum"));
		assertEquals("1", p.get("pic_check"));
		// waitFor polls for up to 10 s, so a slow upload makes the check below fail rather than
		// hang.
		BoardPlay.waitFor(() -> StartApp.app.picture(p.get("pic")) != null); // the upload runs on its own thread
		assertNotNull(StartApp.app.picture(p.get("pic")));

		String list = load(a, R.id.webView1);
		assertTrue(list.contains("동아리 모집"));
		tapOpensDetail(a, Web.links(list).get(0));
	}

	@Test
	public void eachDivisionListsItsClubsAndOpensTheirDetail() throws Exception {
		// The input carries no type parameter, yet every division below must list this post.
		Web.get("http://" + StaticAct.ip + "/StudyProject/ixvolix/ksu_club_input.jsp?date=2020-05-06/07:08:09&nick=밴드&comment=밴드부&phoneNum=01044443333");
		Class<?>[] divisions = { performance.class, sports.class, religion.class, study.class, volunteer.class, literature.class };
		for (int i = 0; i < divisions.length; i++) {
			Activity a = Robolectric.buildActivity(divisions[i].asSubclass(Activity.class)).setup().get();
			String url = Web.url((WebView) a.findViewById(R.id.webView1));
			// i + 1 because the array is in type order from 1; for example, sports at index 1
			// expects type=2.
			assertTrue(url, url.endsWith("/ixvolix/ksu_club_division.jsp?type=" + (i + 1)));
			String list = Web.get(url);
			assertTrue(list.contains("밴드부"));
			// The first link in the loaded list is tapped and must open the detail screen.
			tapOpensDetail(a, Web.links(list).get(0));
		}
	}
}
