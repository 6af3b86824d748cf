/*
 * Shows a server-rendered food review list in a WebView and lets the user post a review,
 * optionally with a cropped gallery photo. onCreate normalizes the device line number and loads
 * the list keyed by StaticAct.key(phoneNumber). Link taps go through HelloWebViewClient, which
 * either opens KSU_WEB_food_Detail or, during a delete, lets the URL load. The photo path runs
 * gallery pick (request 5), then crop (request 0) into the temp file, then decoding into LAST_BMP.
 * Confirming the dialog sends the post, uploads LAST_BMP through Pic_upload_food and reloads the
 * list after StaticAct.delay.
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
import android.graphics.drawable.Drawable;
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

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KSU_WEB_food extends Activity {
	public static StaticAct Activity = StaticAct.getInstance();
	WebView wv;
	private ImageView imv;
	private Uri imgUri;
	private Uri testUri;
	private String url;
	private Bitmap bmp;

	Button cj_one, pic_button, pic_upload;

	Intent intend, intent, paks, sales;
	TextView write, search, home;
	EditText commen;
	String com_2;
	private String phoneNumber;
	private LocationManager locationMgr;
	Button packages, user, sale, button;

	/**
	 * Request code 0 carries the crop activity's result, not the gallery pick; the pick itself
	 * returns under request code 5.
	 */
	static final int GALLERY_RESULT = 0;

	Location lastLocation = null;
	double geo_w = 0.0, geo_g = 0.0;
	private Defence_Injection df = new Defence_Injection();
	private static Bitmap FIRST_BMP;
	private static Bitmap LAST_BMP;
	private static Bitmap resizedx;
	Context context = null;

	private Uri mImageCaptureUri;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int CAMERA_PIC_REQUEST = 1337;
	/**
	 * The crop output is written to this file in the external storage root and decoded back from
	 * that same path in onActivityResult.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg"; // 임시
																			// 저장파일
																			// 이름

	int check_for = 0, pic_check = 0;

	/**
	 * Receives LAST_BMP each time a post is confirmed.
	 */
	Pic_upload_food pic_up = new Pic_upload_food();
	String urlTime;
	private ProgressDialog loagindDialog;
	/*** 종료 ***/
	private Handler handler2 = new Handler() {
		// Any message dismisses loagindDialog, whatever its what field holds.
		public void handleMessage(android.os.Message msg) {
			loagindDialog.dismiss();

		};
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Reports a page view each time the activity becomes visible again, not only on first
		// creation.
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);

		context = this;
		// Adds this instance to the shared StaticAct.at collection alongside the other screens.
		StaticAct.at.add(this);

		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				KSU_WEB_food.this.finish();
			}
		});

		search = (TextView) findViewById(R.id.search);
		search.setVisibility(View.GONE);

		try { // 전화번호 받는
				// 부분
			TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// A null or empty number makes charAt throw below; the catch only logs, so onCreate
			// continues with phoneNumber as returned.
			phoneNumber = phoneMgr.getLine1Number();

			// substring(3) drops the plus sign and the next two characters, so "+821012345678"
			// becomes "01012345678".
			if (phoneNumber.charAt(0) == '+') {
				phoneNumber = '0' + phoneNumber
						.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}
		} catch (Exception e) {
			Log.e("휴대폰번호x", "" + phoneNumber);
		}
		write = (TextView) findViewById(R.id.textView4);
		// Builds a new dialog on every click and reassigns commen and pic_upload, so
		// onActivityResult updates the button of the most recent dialog.
		write.setOnClickListener(new View.OnClickListener() { // 등록버튼
					public void onClick(View v) {

						LinearLayout li = (LinearLayout) View.inflate(
								KSU_WEB_food.this, R.layout.ksu_dialog, null);
						commen = (EditText) li.findViewById(R.id.comment_var);

						pic_upload = (Button) li.findViewById(R.id.pic_upload);
						pic_upload.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent();

								intent.setAction(Intent.ACTION_PICK);
								intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
								intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								intent.setType("image/*");
								// Request code 5 is handled in onActivityResult, which passes the
								// picked image on to the crop activity.
								startActivityForResult(intent, 5);
								// Sets the shared StaticAct flag; the instance field pic_check
								// that is sent with the post is only set once the crop result
								// arrives.
								StaticAct.pic_check = 1;
							}
						});

						AlertDialog.Builder build = new AlertDialog.Builder(
								KSU_WEB_food.this);
						build.setView(li)
								.setPositiveButton(
										"확인",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Read when OK is pressed, so it holds the text as
												// the dialog closes.
												com_2 = ""
														+ commen.getText()
																.toString();
												// The post goes through the R.id.webView view, while
												// the list is shown in R.id.webView1.
												WebView wv = (WebView) findViewById(R.id.webView);
												wv.getSettings()
														.setJavaScriptEnabled(
																true); // 자바스크립트
																		// 사용
																		// 유무

	// 날짜 갖고 오기
												Date today = new Date();
												SimpleDateFormat sdf = new SimpleDateFormat(
														"yyyy-MM-dd/HH:mm:ss");
												SimpleDateFormat sdf2 = new SimpleDateFormat(
														"yyyyMMddHHmmss");
												// Both strings come from the same Date, so the
												// readable date sent with the post and the 14-digit
												// key stored in StaticAct.strDate name the same
												// instant.
												String strDate = sdf
														.format(today);
												String pic = sdf2
														.format(today);

												// 사진db 전송시
												// 사용
												StaticAct.strDate = pic;

												Toast.makeText(
														KSU_WEB_food.this,
														"등록 되었습니다.", Toast.LENGTH_SHORT)
														.show();
												// Nickname and comment lose the characters
												// StringReplace strips; only the comment is then
												// URL-encoded, and the other parameters are appended
												// as they are.
												wv.loadUrl("http://" + StaticAct.ip
														+ "/StudyProject/ksu_food_input.jsp?&date="
														+ strDate
														+ "&nick="
														+ StringReplace(StaticAct.nickname)
														+ "&comment="
														+ URLEncoder.encode(StringReplace(com_2))
														+ "&phoneNum="
														+ phoneNumber
														+ "&pic="
														+ pic
														+ "&pic_check="
														+ pic_check
														+ "&sex="
														+ StaticAct.sex
														+ "&gcm="
														+ StaticAct.gcm_check);

												// Reset after sending, so a following post without a
												// newly cropped photo sends 0.
												pic_check = 0;
												/****** 사진전송 *****/
												pic_up.onClickUpload(context,
														LAST_BMP);

												// The list reload is posted StaticAct.delay
												// milliseconds later, so its request goes out after
												// the insert request has been issued.
												final WebView wv1 = (WebView) findViewById(R.id.webView1);
												wv1.getSettings()
														.setJavaScriptEnabled(
																true); // 자바스크립트
																		// 사용
																		// 유무
												wv1.postDelayed(new Runnable() { public void run() { wv1.loadUrl("http://" + StaticAct.ip
														+ "/StudyProject/ksu_food_view.jsp?key="
														+ StaticAct.key(phoneNumber)); } }, StaticAct.delay);
											}
										})
								.setTitle("게시물 등록")
								.setMessage(
										"게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
								.setNegativeButton("취소",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).show();
					}
				});

		// The field wv is the list view, R.id.webView1; the delete and input requests use the
		// separate R.id.webView.
		wv = (WebView) findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient()); // 클릭시 새창 안띄우기
		wv.getSettings().setJavaScriptEnabled(true); // 자바스크립트 사용 유무
		wv.setHorizontalScrollBarEnabled(false); // 좌우 스크롤바 없애는 부분
		wv.setVerticalScrollBarEnabled(true);

		// 삭제
		final KSU_WEB_food web_food = this;
		// The page's JavaScript confirm() is replaced by a native dialog; the confirm message is
		// used as the date parameter of the delete request.
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView view, String url,
					final String message, final JsResult result) { // 삭제버튼
				new AlertDialog.Builder(web_food)
						.setTitle("알림")
						.setMessage("삭제하시겠습니까?")
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									// 삭제한다고 체크했으면
									public void onClick(DialogInterface dialog,
											int which) {
										// 2를 체크해놓는다.
										Log.e("확인", "확인");
										// Value 2 makes HelloWebViewClient drop the next link
										// navigation and load the one after it, stepping the flag
										// 2, then 1, then 0.
										StaticAct.delete_check = 2;
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings().setJavaScriptEnabled(
												true);
										// Uses StaticAct.app_ip rather than StaticAct.ip, and
										// appends the message without encoding.
										wv.loadUrl("http://" + StaticAct.app_ip + "/StudyProject/ksu_delete_new.jsp?date="
												+ message + "&type=5");
										// Confirming or cancelling the JsResult lets the page's
										// script continue; with setCancelable(false), one of the
										// two buttons always resolves it.
										result.confirm();

									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Log.e("취소", "취소");
										result.cancel();
									}
								}).setCancelable(false).create().show();
				// Returning true tells the WebView that the app handles the confirm dialog.
				return true;
			}
		});
		wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/ksu_food_view.jsp?key="
				+ StaticAct.key(phoneNumber));
	}

	/**
	 * Removes every double quote, single quote, asterisk, angle bracket, percent, ampersand and
	 * hash, so "a<b>&c" becomes "abc".
	 */
	public static String StringReplace(String str) {
		String match = "[\"'*<>%&#]"; // 외부파라메터 특수문자 정리
		try {
			// A null input throws here; the exception is printed and null is returned.
			str = str.replaceAll(match, "");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Back finishes the activity at once and consumes the key, without stepping back through
	 * WebView history.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 백버튼 눌렀을때
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}

	/**
	 * Handles the gallery-pick and crop results; the final block below runs for every request
	 * code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch (requestCode) {
		// Crop finished: the cropped image is read back from the temp file.
		case GALLERY_RESULT: {
			if (resultCode == RESULT_OK && null != imageReturnedIntent) {
				getTempFile();
				String path = Environment.getExternalStorageDirectory()
						+ "/" + TEMP_PHOTO_FILE;
				// Decodes the file twice, giving two separate Bitmap objects.
				FIRST_BMP = BitmapFactory.decodeFile(path);
				LAST_BMP = BitmapFactory.decodeFile(path);
				pic_upload.setText("첨부 완료");
				// Flags that a photo is attached, so the next confirmed post sends pic_check=1.
				pic_check = 1;

			}
			break;
		}
		// Gallery pick: if the pick is cancelled, the intent is null, getData throws, and the
		// catch starts a new KSU_WEB_food instead.
		case 5: {
			try {

				mImageCaptureUri = imageReturnedIntent.getData();
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");

				intent.putExtra("crop", "true");
				// Asks for a 500×500 square JPEG written to the temp Uri; the crop result comes
				// back under request code 0.
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());

				startActivityForResult(intent, GALLERY_RESULT);

			} catch (NullPointerException e) {
				startActivity(new Intent(this,
						KSU_WEB_food.class));
			}
			break;
		}
		}

		// Any exception in this block, including one from a null intent, is only printed.
		try {
			bmp.recycle();
			imgUri = imageReturnedIntent.getData();
			bmp = MediaStore.Images.Media.getBitmap(
					getContentResolver(), imgUri);

			imv.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	/**
	 * Only MEDIA_MOUNTED counts as available, so read-only storage gives false.
	 */
	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns null when external storage is not mounted; an existing file is reused, and a failed
	 * createNewFile is ignored.
	 */
	private File getTempFile() {
		if (isSDCARDMounted()) {

			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try {
				f.createNewFile();
			} catch (IOException e) {

			}

			return f;
		} else {

			return null;
		}
	}

	/**
	 * Opens the URL on the calling thread and blocks until the stream is read; any exception
	 * yields null.
	 */
	public Drawable loadDrawable(final String url) {
		Drawable d = null;

		try {
			final URL aURL = new URL(url);
			d = Drawable.createFromStream(aURL.openStream(), "none");
		} catch (final Exception e) {

		}

		return d;
	}

	/**
	 * Routes link taps from the list page and shows a spinner while the first page loads.
	 */
	class HelloWebViewClient extends WebViewClient {
		ProgressDialog mProgress;

		/**
		 * Stores the tapped URL in StaticAct.detail_url and always returns true, so the WebView
		 * itself never navigates.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) { // 새창
																			// 없이
																			// 내용
																			// 보이기
			StaticAct.detail_url = url;
			// Normal tap: the detail activity opens and reads the URL from StaticAct.detail_url.
			if (StaticAct.delete_check == 0) {// 삭제한다고 안했을때
				Intent men1 = new Intent(KSU_WEB_food.this,
						KSU_WEB_food_Detail.class);
				startActivity(men1);
			} else if (StaticAct.delete_check == 2) {// 삭제한다고 체크했을때
				// First navigation after a confirmed delete is dropped.
				StaticAct.delete_check = 1;// 1을 체크해놓고 여기서 끝내기
			} else if (StaticAct.delete_check == 1) {// 삭제한다고 했으면
				// Second navigation after the delete is loaded in this view.
				view.loadUrl(url);// 삭제 실행
				StaticAct.delete_check = 0;// 0을 체크해놓기
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) { // 간이
																				// 전송창
			if (mProgress == null) { // 팝업창으로 로딩해줌
				// Created only once per client and never reset, so later page loads show no
				// spinner after the first dismissal.
				mProgress = new ProgressDialog(KSU_WEB_food.this);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setTitle("로딩 중 ...");
				mProgress.setMessage("맛집 후기 목록을 불러오고 있습니다.^^");
				mProgress.setCancelable(false); // 로딩창 도중에 다르곳으로 못가게..
				mProgress.show();
			}

		}

		/**
		 * Load errors are not reported to the user.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		@Override
		public void onPageFinished(WebView view, String url) { // 간이 전송창 끝
			// onPageStarted always runs before this, so mProgress is already set.
			if (mProgress.isShowing()) {
				mProgress.dismiss();
			}

		}
	}

	/**
	 * With history, goes back and then finishes anyway; without history, nothing happens and the
	 * activity stays.
	 */
	@Override
	public void onBackPressed() {
		if (wv.canGoBack()) {
			wv.goBack();
			finish();
		}
	}

}
