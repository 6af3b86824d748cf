/*
 * Shows one club division's list as a web page. onCreate loads ksu_club_division.jsp from the
 * server set in StaticAct, with the subclass's type() as the query. The page's client then sends
 * every tapped link to KSU_Club_Web_Detail, passing it through the shared StaticAct.detail_url.
 */
package com.example.ksu_club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ixvolix.talk.R;
import ixvolix.talk.StaticAct;

// 동아리 분과 화면: 분과 번호(type)만 다르다.
public abstract class Club_Division extends Activity {
	public static StaticAct Activity = StaticAct.getInstance();
	TextView home;
	WebView wv;

	// Club_GridActivity 순서의 분과 번호 (1~6)
	abstract int type();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);
		// Adds this screen to StaticAct.at, the list the app's screens share.
		StaticAct.at.add(this);
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The shared talk_web layout also carries search, write and menu controls that this list
		// does not use, so they are hidden.
		findViewById(R.id.search).setVisibility(View.GONE);
		findViewById(R.id.textView4).setVisibility(View.GONE);
		findViewById(R.id.draw_view).setVisibility(View.GONE);

		wv = (WebView) findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);
		// type() is read here, so for performance the URL ends in ksu_club_division.jsp?type=1.
		wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_club_division.jsp?type="+type());
	}

	class HelloWebViewClient extends WebViewClient {

		/**
		 * Returns true so the WebView never follows the link itself; the URL is left in
		 * StaticAct.detail_url for the detail screen.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			StaticAct.detail_url = url;
			Intent men1 = new Intent(Club_Division.this, KSU_Club_Web_Detail.class);
			startActivity(men1);
			return true;
		}
	}
}
