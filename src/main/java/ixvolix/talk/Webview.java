/*
 * Shows one web page inside a WebView, with a banner ad above or below it. The static
 * StaticAct.web_check picks the starting address when the activity is created. Links the user
 * follows load in the same view, and each one adds to Ac_count. The back key walks the view's
 * history and uses Ac_count together with canGoBack to decide when to close the activity. A
 * spinner dialog appears when a page starts loading and is dismissed when it finishes.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Webview extends Activity {
	
	public static StaticAct Activity = StaticAct.getInstance();
	WebView wv;
	/**
	 * Starts at -1 for the page loaded in onCreate, which is not counted. Each followed link adds
	 * one and each back press takes one away; for example, two clicks give 1, and two backs return
	 * to -1.
	 */
	int Ac_count = -1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksu_webs);
        
        
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
                
        wv = (WebView) findViewById(R.id.webView);
        
        //Webview 설정
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        // Pages that declare no charset are decoded as EUC-KR.
        wv.getSettings().setDefaultTextEncodingName("euc-kr");
        wv.getSettings().setBuiltInZoomControls(true);
        
        // Without this client, tapped links would leave the app and open in an outside browser.
        wv.setWebViewClient(new WebViewClient() {
        		ProgressDialog mProgress;
        	
				@Override
				public boolean shouldOverrideUrlLoading( WebView v, String url ) {
	            	v.loadUrl( url );
	            	Ac_count++;  

	            	// Returning true tells the WebView the app has handled the URL, since the
	            	// loadUrl call above already starts the load.
	            	return true;
	        	}

		        public void onPageStarted(WebView view, String url, Bitmap favicon) {
		            // The dialog is built only while mProgress is null, so later page starts do
		            // not create another one.
		            if (mProgress == null) {
		                try {
		                    mProgress = new ProgressDialog(Webview.this);
		                    mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		                    mProgress.setTitle("로딩 중 ...");
		                    mProgress.setMessage("정보를 불러오고 있습니다.");
		                    // Not cancelable, so the user cannot close it while the page is
		                    // loading.
		                    mProgress.setCancelable(false);
		                    mProgress.show();
		                } catch (IllegalArgumentException e) {}
		            }
		        }
                
		        @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

                public void onPageFinished(WebView view, String url) {
                   // Dismiss can throw if the window is already gone; that exception is swallowed.
                   if (mProgress.isShowing()) {
                       try {
                           mProgress.dismiss();
                       } catch (IllegalArgumentException e) {}
                   }
                }
		});
        
        // Values 0 to 7 load room_no = web_check + 1 from room_ip (3 gives room_no=4). Value 8
        // loads a fixed portal. Values 9 to 13 load the food slide with type = web_check − 9 (11
        // gives type=2). Any other value loads nothing.
        if (StaticAct.web_check == 0) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=1");
		}else if (StaticAct.web_check == 1) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=2");
		}else if (StaticAct.web_check == 2) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=3");
		}else if (StaticAct.web_check == 3) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=4");
		}else if (StaticAct.web_check == 4) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=5");
		}else if (StaticAct.web_check == 5) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=6");
		}else if (StaticAct.web_check == 6) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=7");
		}else if (StaticAct.web_check == 7) {
        	wv.loadUrl("http://" + StaticAct.room_ip + "/new/roomview5.asp?room_no=8");
		}else if (StaticAct.web_check == 8) {
        	wv.loadUrl("http://portal.pknu.ac.kr/");
		}else if (StaticAct.web_check == 9) {				
        	wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/" +StaticAct. web_path + "/food/slide.jsp?type=0");
        }else if (StaticAct.web_check == 10) {
        	wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/" +StaticAct. web_path + "/food/slide.jsp?type=1");
		}else if (StaticAct.web_check == 11) {
        	wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/" +StaticAct. web_path + "/food/slide.jsp?type=2");
		}else if (StaticAct.web_check == 12) {
        	wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/" +StaticAct. web_path + "/food/slide.jsp?type=3");
		}else if (StaticAct.web_check == 13) {
        	wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/" +StaticAct. web_path + "/food/slide.jsp?type=4");
		}
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent msg) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // A redirect counts a link twice, so the history itself also tells the first page.
                boolean first = !wv.canGoBack();
                // Goes back before the check below, so `first` must be read before this call.
                wv.goBack();
                // Back on the first page (count still -1, or no history) closes the activity instead
                // of leaving a blank history.
                if (Ac_count == -1 || first)
                	finish();  
                
                // Each back press undoes one counted link.
                Ac_count--;
                
                // Consuming the key keeps the default back action, which would finish the
                // activity, from running.
                return true;
        }

        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, msg);
    }
}
