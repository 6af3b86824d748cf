/*
 * Opens the restaurant list and checks each of its five rows: the name, a background image, and
 * the menu page it starts. The started intent is replayed into the web-view activity to read the
 * URL that activity loads.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Food_listActivityTest {
	@Test
	public void fiveRestaurantsEachOpenTheirMenuPage() throws Exception {
		StartApp.startServers();
		Food_listActivity act = Robolectric.buildActivity(Food_listActivity.class).setup().get();
		ListView list = (ListView) act.findViewById(R.id.listview);
		String[] names = { "위드센터 들락날락", "나비센터 다래락 학생식당", "돌집식당 주간시간표", "공학도서관 도시락 학생식당", "미래관 라일락 교직원식당" };
		// The adapter must hold exactly the five names in this order, since the row index picks
		// the page.
		assertEquals(5, list.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			View row = list.getChildAt(i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_number)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.gridimg)).getBackground());
			// Clicking row i starts the web-view activity, which must load slide.jsp with type
			// equal to i, for example type=0 for the first row.
			list.performItemClick(row, i, 0);
			Intent next = shadowOf(act).getNextStartedActivity();
			assertEquals(Webview.class.getName(), next.getComponent().getClassName());
			Webview web = Robolectric.buildActivity(Webview.class, next).setup().get();
			assertEquals("http://127.0.0.1:" + StartApp.app.port() + "/StudyProject/ixvolix/food/slide.jsp?type=" + i, Web.url((WebView) web.findViewById(R.id.webView)));
		}
	}
}
