/*
 * Provides a WebViewClient tied to this activity that takes over every link tap instead of letting
 * the WebView load it. The review-page link opens in an external viewer. Other links branch on the
 * shared StaticAct.delete_check flag: open the detail screen, reload and reopen the list screen,
 * or just reset the flag. A blocking spinner dialog is shown when a page starts loading and
 * dismissed when it finishes.
 */
package jun.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ixvolix.talk.KSU_WEB;
import ixvolix.talk.KSU_WEB_Detail;
import ixvolix.talk.StaticAct;

public class KSU_WebViewClient extends Activity {
	public static StaticAct Activity = new StaticAct();
	// 웹뷰 클라이언트 가져옴

	class HelloWebViewClient extends WebViewClient {

		ProgressDialog mProgress;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every intercepted URL is written to the shared static field first, whichever branch
			// runs next.
			StaticAct.detail_url = url;
			if (url.equals("https://play.google.com/store/apps/details?id=jun.talk")) { // 평점
				Intent intent_review = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=jun.talk"));
				startActivity(intent_review);
			} else {
				if (StaticAct.delete_check == 0) {
					Intent men1 = new Intent(KSU_WebViewClient.this, KSU_WEB_Detail.class);
					startActivity(men1);
					Log.e("check", "0");
				} else if (StaticAct.delete_check == 2) {
					view.loadUrl(url);
					Intent men1 = new Intent(KSU_WebViewClient.this, KSU_WEB.class);
					startActivity(men1);
					// Setting the flag to 1 means the next intercepted link only resets it to 0
					// and opens no screen.
					StaticAct.delete_check = 1;
					finish();
					Log.e("삭제check", "2");
				} else if (StaticAct.delete_check == 1) {
					Log.e("detail", "detail");
					StaticAct.delete_check = 0;
				} else {
					StaticAct.delete_check = 0;
				}
			}

			// Returning true marks the URL as handled here, so the WebView does not load it on its
			// own; only the explicit loadUrl above loads anything.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The dialog is created only once per client, so later page starts do nothing while it
			// exists.
			if (mProgress == null)
				try {
					mProgress = new ProgressDialog(KSU_WebViewClient.this);
					mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgress.setTitle("로딩 중 ...");
					mProgress.setMessage("정보를 불러오고 있습니다.^^");
					// Because the dialog cannot be cancelled, only onPageFinished closes it.
					mProgress.setCancelable(false);
					mProgress.show();
				} catch (IllegalArgumentException e) {

				}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgress.isShowing())
				try {
					mProgress.dismiss();
				} catch (IllegalArgumentException e) {
				}
		}

	}
}
