/*
 * Shows the board as web pages served from StaticAct.ip inside WebViews and lets the user search,
 * post, attach a photo and delete entries. onCreate wires the buttons and loads the list into
 * webView1 keyed by the device's phone number. Posting sends the form as a GET through webView,
 * uploads the cropped image through Pic_upload, and reloads the list after StaticAct.delay. Photo
 * attachment runs as pick (request 5), then crop into a temporary external-storage file (request
 * 0), then decode into LAST_BMP. Deletion and detail viewing share StaticAct.delete_check, which
 * onJsConfirm and HelloWebViewClient step through in a fixed order.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KSU_GreenLight extends Activity {
	public static StaticAct Activity = StaticAct.getInstance();
	TextView write, search, home;
	Button cj_one, sale, user, button, packages, pic_upload;
	EditText commen, search_var;
	String com_2;
	String urlTime;
	WebView wv;
	Intent intent, paks, sales, intend;

	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0.0;
	double geo_g = 0.0;
	int check_for = 0;
	/**
	 * Dismisses loagindDialog on any message, so that dialog must exist before a message is sent
	 * here.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loagindDialog.dismiss();
		}
	};
	private ProgressDialog loagindDialog;
	private String phoneNumber;
	private Uri imgUri;
	private String url;
	// 갤러리 사진 선택하는 request 값입니다.
	private static final int REQ_CODE_PICK_IMAGE = 0;
	private ImageView imv;
	private Bitmap bmp;
	private Uri mImageCaptureUri;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	/**
	 * The crop step writes to this name in the external storage root and onActivityResult reads it
	 * back; the same file is reused for every photo.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private Uri testUri;
	private static final int CAMERA_PIC_REQUEST = 1337;


	@Override
	protected void onStart() {
		super.onStart();
		// Page-view and activity-start logging for the two analytics libraries; onStop ends the
		// EasyTracker session.
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
		EasyTracker.getInstance(this).activityStart(this);
	}
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);

		// context is the field later passed to pic_up.onClickUpload when a post is confirmed.
		context=this;
		StaticAct.at.add(this);
		
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home label simply closes this screen.
				finish();
			}
		});
		
		//-------------------------------------------------------------------------
		// 광고 부분입니다.
		//-------------------------------------------------------------------------

		AdView adView = (AdView) findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// The dialog layout is inflated on every click, so search_var always
						// refers to the field of the dialog currently shown.
						LinearLayout li = (LinearLayout) View.inflate(KSU_GreenLight.this, R.layout.teach_dialog, null);
						search_var = (EditText) li.findViewById(R.id.search_var);


						AlertDialog.Builder build = new AlertDialog.Builder(KSU_GreenLight.this);
						build.setView(li)
								.setPositiveButton("검색",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int which) {
												String search_value=search_var.getText().toString();


												WebView wv = (WebView) findViewById(R.id.webView1);
												wv.getSettings().setJavaScriptEnabled(true);
												// Results replace the list in webView1; the search
												// text is URL-encoded with the platform default
												// charset, and key comes from
												// StaticAct.key(phoneNumber).
												wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/new_ksu_searchview.jsp?key="
														+StaticAct.key(phoneNumber)+ "&search="+URLEncoder.encode(search_value)+"&type=1");
											
											}
										})
										.setTitle("그린라이트 검색")
										.setMessage("검색하고싶은 단어나 문장을 적어주세요.")
								.setNegativeButton("취소",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int which) {
											}
										}).show();
						
					}
				});
		
		
		try {
			TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// A null or empty number makes charAt throw; the catch only logs, leaving phoneNumber
			// as read for the URLs built below.
			this.phoneNumber = telephony.getLine1Number();
			// --------------------------------------------------------------------------------
			// +82로 인하여 실제 번호를 가져올때 +82만 빠지고 가져오게 되므로 아래를 추가하였음.
			// --------------------------------------------------------------------------------
			if (phoneNumber.charAt(0) == '+') {
				// Same rewrite as on GCM registration: "+821012345678" becomes "01012345678".
				phoneNumber = 0 + phoneNumber.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}
		} catch (Exception ex3) {
			Log.e("휴대폰번호x", "" + phoneNumber);
		}
		write = (TextView) findViewById(R.id.textView4);
		write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LinearLayout li = (LinearLayout) View.inflate(KSU_GreenLight.this,
						R.layout.ksu_dialog, null);
				// commen and pic_upload are reassigned for each new dialog; onActivityResult later
				// sets the text of whichever pic_upload was shown last.
				commen = (EditText) li.findViewById(R.id.comment_var);
				pic_upload = (Button) li.findViewById(R.id.pic_upload);
				pic_upload.setOnClickListener(
						new Button.OnClickListener() {	 
							public void onClick(View arg0) {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_PICK);
								intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
								intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								intent.setType("image/*"); 
								// Request code 5 starts the pick-then-crop chain in
								// onActivityResult; StaticAct.pic_check is set as soon as the
								// picker opens, before anything is chosen.
								startActivityForResult(intent, 5);  
								StaticAct.pic_check = 1;

							}
						});


				AlertDialog.Builder build = new AlertDialog.Builder(KSU_GreenLight.this);
				build.setView(li)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										com_2 = "" + commen.getText().toString();
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings().setJavaScriptEnabled(true);

										Date today = new Date();
										// Both formats come from the same Date, so the compact
										// value sent as pic and kept in StaticAct.strDate names
										// the same instant as the date parameter.
										SimpleDateFormat curTimefmt = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
										SimpleDateFormat curTimefmt2 = new SimpleDateFormat("yyyyMMddHHmmss");
										String strDate = curTimefmt.format(today);
										String pic = curTimefmt2.format(today);
										StaticAct.strDate=pic;

										Toast.makeText(KSU_GreenLight.this, "등록 되었습니다.",
												Toast.LENGTH_SHORT).show();
										   // The post goes through webView, not the visible
										   // webView1; nick and comment are filtered by
										   // StringReplace, but only the comment is URL-encoded.
										   // pic_check here is the activity field, which is 1 only
										   // after a crop was decoded.
										   wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_friends_input.jsp?&date="+strDate
											+ "&nick="+StringReplace(StaticAct.nickname)
											+ "&comment="+URLEncoder.encode(StringReplace(com_2))
											+ "&phoneNum="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check);

											
									
										// Reset so the next post without a new photo sends
										// pic_check=0.
										pic_check=0;
										
										// The upload starts after the post URL is requested and
										// sends the static LAST_BMP from the most recent crop.
										pic_up.onClickUpload(context,LAST_BMP);
										
										
										final WebView wv1 = (WebView) findViewById(R.id.webView1);
										wv1.getSettings().setJavaScriptEnabled(true);
										// The list reload waits StaticAct.delay milliseconds,
										// giving the post and upload time to finish before the
										// list is fetched again.
										wv1.postDelayed(new Runnable() { public void run() {
											wv1.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_friends_view.jsp?key="+StaticAct.key(phoneNumber));
										} }, StaticAct.delay);
									}
								})
								.setTitle("게시물 등록")
								.setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
						.setNegativeButton("취소",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();

			}
		});

		wv = (WebView) findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);
		// Page-side confirm() calls are turned into a native delete dialog; both buttons must
		// answer the JsResult or the page script stays blocked.
		wv.setWebChromeClient(new WebChromeClient() {
			// --------------------------------------------------
			// 일단 ok 버튼 클릭시 confim으로 넘어가는 부분,
			// onJsConfirm안에 있는 result는 ok버튼을 말하는것..
			// --------------------------------------------------
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final android.webkit.JsResult result) {

				new AlertDialog.Builder(KSU_GreenLight.this)
				// 다이얼로그 메시지
				.setTitle("알림")
				.setMessage("삭제하시겠습니까?")
						// 예 버튼
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Log.e("확인", "확인");
										// Setting 2 makes HelloWebViewClient swallow the next link
										// navigation instead of opening the detail screen.
										StaticAct.delete_check = 2;
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings().setJavaScriptEnabled(true);

										// The confirm() message text is sent as the date
										// parameter, so the page has to pass the entry's date as
										// that message.
										wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_delete_new.jsp?date="
												+ message+"&type=2");

										// Lets the page script continue as if OK was pressed; the
										// cancel below makes confirm() return false instead.
										result.confirm();

									}
								})
						// 아니오 버튼
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Log.e("취소", "취소");

										result.cancel();

									}

								}).setCancelable(false).create().show();
				// Returning true tells the WebView this dialog is handled here, so it shows no
				// default dialog of its own.
				return true;
			};
		});
		
		
		// Initial list load; the WebViewClient is already installed, so every link tap goes
		// through shouldOverrideUrlLoading.
		wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_friends_view.jsp?key="+StaticAct.key(phoneNumber));
		
		// A push carrying a nick, stored by GCMIntentService.onMessage, opens the detail screen
		// straight away.
		if(StaticAct.gcm_nick!=null){
			  Intent men1=new Intent(KSU_GreenLight.this, KSU_GreenLight_Detail.class);
			    startActivity(men1);  
		}
	

	}

	/**
	 * Removes every ", ', *, <, >, %, & and # character, e.g. "a<b>&c" becomes "abc"; a null input
	 * is returned as null after the caught exception is printed.
	 */
	public static String StringReplace(String str){
		String match= "[\"'*<>%&#]";
		try{
		str=str.replaceAll(match, "");
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Back always finishes this activity without stepping through WebView history; other keys get
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		switch (keyCode) {

		// 끝
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	Context context;
	Pic_upload pic_up=new Pic_upload();
	/**
	 * Static, so the last cropped bitmap is shared by all instances; LAST_BMP is the copy that
	 * gets uploaded.
	 */
	static private Bitmap FIRST_BMP, resizedx ,LAST_BMP;
	/**
	 * Same value as REQ_CODE_PICK_IMAGE; the crop activity, not the picker, reports under this
	 * code.
	 */
	static final int GALLERY_RESULT = 0;
	int pic_check=0; 
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch (requestCode) {
		case GALLERY_RESULT:
			// 잘라낸 사진을 임시파일에서 읽어 첨부합니다.
			if (resultCode == RESULT_OK && imageReturnedIntent != null){    
				// getTempFile's return value is unused here; the path is rebuilt separately to
				// decode the crop output.
				getTempFile();
				String filePath = Environment.getExternalStorageDirectory() + "/"
						+ TEMP_PHOTO_FILE;

				// Decoded twice, giving two separate bitmaps of the same file.
				FIRST_BMP = BitmapFactory.decodeFile(filePath);	
				LAST_BMP=BitmapFactory.decodeFile(filePath);
				pic_upload.setText("첨부 완료");
				pic_check=1;



			}
			break;


		case 5:
			try{
			// A null result, as when the picker is cancelled, throws here, and the catch starts a
			// fresh KSU_GreenLight.
			mImageCaptureUri = imageReturnedIntent.getData();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(mImageCaptureUri, "image/*");
			intent.putExtra("crop", "true");
			// Asks for a 500x500 crop at a 1:1 aspect, written as JPEG to the temp file rather
			// than returned in the intent.
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 500);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri()); // 임시파일 생성
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, GALLERY_RESULT);
			break;
			}catch(NullPointerException  ex) {
				  Intent men1=new Intent(this, KSU_GreenLight.class);
				    startActivity(men1);  
			}
		}


		// Runs after every result whatever the request code; any failure in this block is printed
		// and ignored.
		try {

			// 비트맵 메모리 해제
			bmp.recycle();

			imgUri = imageReturnedIntent.getData();

			// this will import the image into a BMP to be used later.
			bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);

			imv.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	/**
	 * Returns the fixed temp file on external storage, creating it empty if it is missing; returns
	 * null when storage is not mounted, and creation errors are ignored.
	 */
	private File getTempFile() {
		if (isSDCARDMounted()) {

			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try {
				f.createNewFile(); // 외부 SD카드에 위치하고만 있으면 지울필요는 없다.
			} catch (IOException e) {

			}
			return f;
		} else

			return null;
	}


	@Override
	public void onBackPressed() {
		// With no history, Back here does nothing; with history, it steps back and then finishes
		// the activity.
		if (wv.canGoBack()) {
			wv.goBack();
			finish();
		}
	}





	class HelloWebViewClient extends WebViewClient {


		ProgressDialog mProgress  = null;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {


			// Every intercepted URL is kept in StaticAct.detail_url for the detail screen. Order
			// of delete_check: a confirmed delete sets 2; the next navigation only moves it to 1;
			// the one after loads in place and resets it to 0; from then on, taps open the detail
			// activity.
			StaticAct.detail_url=url;
			// 자세히 보는거는 이걸로 하면됌
		
			if(StaticAct.delete_check==0){	
				Intent men1 = new Intent(KSU_GreenLight.this, KSU_GreenLight_Detail.class);
				startActivity(men1);
			}
			else if(StaticAct.delete_check==2){
				StaticAct.delete_check = 1;
			}
			else if(StaticAct.delete_check==1){
				view.loadUrl(url);
				StaticAct.delete_check = 0;

			}


			// Always true, so the WebView never follows a link by itself; only the explicit
			// loadUrl above changes the page.
			return true;
		}



		/**
		 * mProgress is created once per client and never cleared, so the spinner appears for the
		 * first page load only; exceptions from showing it are ignored.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// 프로그레스바 추가 - > 단말에 따라 예외가 발생할 수 있기 때문에 테스트를 많이 해봐야함.
			if (mProgress == null) {
				try {
					mProgress = new ProgressDialog(KSU_GreenLight.this);
					mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgress.setTitle("로딩 중 ...");
					mProgress.setMessage("그린라이트를 불러오고 있습니다.^^");
					mProgress.setCancelable(false);
					mProgress.show();

				}    			
				catch (IllegalArgumentException e) {}
			}

		}

		/**
		 * Load errors are ignored, so a failed page leaves whatever the WebView shows by default.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode , String description, String failingUrl) {
		}


		@Override
		public void onPageFinished(WebView view, String url) {


			// Dismisses the spinner only while it is visible; errors from dismissing are ignored.
			if (mProgress.isShowing()) {
				try {
					mProgress.dismiss(); }
				catch (IllegalArgumentException e) {}
			}

		}    
	}

	//------------------------------------------------------------
	//  End of Module
	//------------------------------------------------------------   		
}
