/*
 * Message-box tab. It reads the phone's own number, turns an international form into a local one,
 * and loads ksu_message_view.jsp with that number as the phone query. Tapping any link in the page
 * opens KSU_WEB_Detail with the URL left in StaticAct.detail_url.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 쪽지함 탭: 이 폰으로 받은 1:1 쪽지 목록
public class KSU_WEB_Message extends Activity {

	public static StaticAct Activity = StaticAct.getInstance();
	private String phoneNumber;
	WebView wv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);
		StaticAct.at.add(this);

		//전화번호 가져가기
		try {
			TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = phoneMgr.getLine1Number();
			// A number such as +821012345678 keeps everything from the fourth character on and
			// gains a leading 0, giving 01012345678. This takes the country code to be two digits.
			if (phoneNumber.charAt(0) == '+') {
				phoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}
		} catch (Exception e) {
			// If the service gives null or an empty string, the call or charAt throws and ends up
			// here. The page is still loaded, with phone=null or an empty phone.
			Log.e("휴대폰번호x", "" + phoneNumber);
		}

		// 쪽지함에는 검색, 글쓰기, 메뉴가 없다.
		findViewById(R.id.search).setVisibility(View.GONE);
		findViewById(R.id.textView4).setVisibility(View.GONE);
		findViewById(R.id.draw_view).setVisibility(View.GONE);

		wv = (WebView) findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);
		wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_message_view.jsp?phone=" + phoneNumber);
	}

	class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 쪽지를 누르면 상세 화면
			StaticAct.detail_url = url;
			Intent men1 = new Intent(KSU_WEB_Message.this, KSU_WEB_Detail.class);
			startActivity(men1);
			// Returning true keeps the list page in place while the tapped message opens in its
			// own screen.
			return true;
		}
	}
}
