/*
 * Shows the college board as a server page in a WebView, and lets the user search it, post to it
 * with an optional cropped photo, and delete entries. onCreate reads the device's phone number,
 * and StaticAct.key turns it into the key sent with list and search requests. A post is sent by
 * loading the input URL in a second WebView, then the list is reloaded after a short delay. A
 * photo goes from the gallery picker to a crop step, then to a temporary file, then to a bitmap
 * that is uploaded on confirm. Link taps are caught by HelloWebViewClient, which uses
 * StaticAct.delete_check to pick what happens to each one.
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

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Talk_New_College extends Activity {
	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0;
	double geo_g = 0;
	private Defence_Injection df = new Defence_Injection();
	private ArrayList<String> nickname = new ArrayList<String>();
	// 전화번호 주소를 담을 배열
	private ArrayList<String> phoneNum = new ArrayList<String>();
	public static StaticAct Activity = StaticAct.getInstance();
	private Bitmap bmp;
	private Uri imgUri;
	private ImageView imv;
	Context context = null;
	Button sale;
	Button pic_upload;
	Button packages;
	Button cj_one;
	/**
	 * Both are decoded from the cropped temporary file. LAST_BMP is the one passed to the upload
	 * on confirm. They are static, so they keep their value across instances of this activity.
	 */
	private static Bitmap FIRST_BMP, LAST_BMP;
	private static final int CAMERA_PIC_REQUEST = 1337;
	private static Bitmap resizedx;
	private static final int CROP_FROM_CAMERA = 2;

	int check_for = 0;
	/**
	 * Set to 1 only after a crop result has been decoded. It is sent as pic_check with the post
	 * and then reset to 0. It is separate from StaticAct.pic_check, which is set as soon as the
	 * picker opens.
	 */
	int pic_check = 0;
	private Uri mImageCaptureUri;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	/**
	 * The crop step writes here and case REQ_CODE_PICK_IMAGE reads it back. Both sides use the
	 * same name in the external storage root.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	Intent paks;
	Intent sales;
	Intent intend;
	EditText commen;
	Button button;
	Intent intent;
	private String url;
	Button user;
	String com_2;
	WebView wv;
	// 폰 번호를 담을 변수
	private String phoneNumber;
	TextView home;
	EditText search_var;
	TextView search;
	TextView write;
	Pic_upload pic_up = new Pic_upload();
	private ProgressDialog loagindDialog;

	@Override
	protected void onStart() {
		super.onStart();
		// 앱로그 작성
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 다이얼 로그바 죽이기
			loagindDialog.dismiss();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);
		context = this;
		StaticAct.at.add(this);
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout li = (LinearLayout) View.inflate(Talk_New_College.this, R.layout.teach_dialog, null);
				search_var = (EditText) li.findViewById(R.id.search_var);
				AlertDialog.Builder build = new AlertDialog.Builder(Talk_New_College.this);
				build.setView(li).setPositiveButton("검색", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String search_value = search_var.getText().toString();
						WebView wv = (WebView) findViewById(R.id.webView1);
						wv.getSettings().setJavaScriptEnabled(true);
						// The search text is URL-encoded, the key comes from the normalized phone
						// number, and type=2 is sent with every search.
						wv.loadUrl("http://" + Activity.ip + "/StudyProject/"+StaticAct.web_path+"/new_ksu_searchview.jsp?key=" + StaticAct.key(phoneNumber) + "&search=" +  URLEncoder.encode(search_value) + "&type=2");
					}
				}).setTitle("검색")
						.setMessage("검색하고싶은 단어나 문장을 적어주세요.")
						.setNegativeButton("취소", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
			}
		});

		try {
			// 본인 전화번호 가져오기
			TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// If getLine1Number returns null, charAt throws; an empty string makes charAt throw
			// too. The catch logs the value, phoneNumber keeps that value, and StaticAct.key then
			// gives an empty key.
			phoneNumber = manager.getLine1Number(); // 전화번호 변수에 넣기

			// 가저온 번호가 + 로 시작하면 +를 지우고 다시 번호 구성
			if (phoneNumber.charAt(0) == '+') {
				// substring(3) drops the plus sign and a two-digit country code. For example,
				// "+821012345678" becomes "0" + "1012345678", which is "01012345678".
				phoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}
		} catch (Exception e) {
			Log.e("휴대폰번호x", "" + phoneNumber);

		}

		write = (TextView) findViewById(R.id.textView4);

		write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final LinearLayout li = (LinearLayout) View.inflate(Talk_New_College.this, R.layout.ksu_dialog, null);
				commen = (EditText) li.findViewById(R.id.comment_var);
				pic_upload = (Button) li.findViewById(R.id.pic_upload);
				pic_upload.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View arg0) {
						// 갤러리 호출(사진 선택)
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
						intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						// Request code 5 sends the picked image to the crop step in
						// onActivityResult.
						startActivityForResult(intent, 5);
						StaticAct.pic_check = 1;
					}
				});
				AlertDialog.Builder build = new AlertDialog.Builder(Talk_New_College.this);
				build.setView(li).setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						com_2 = "" + commen.getText().toString();
						WebView wv = (WebView) findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);
						// 날짜로 구분하기
						Date today = new Date();
						// 현재 날짜 나타내기
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
						SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
						String strDate = format.format(today);
						String pic = format1.format(today);
						StaticAct.strDate = pic;
						Toast.makeText(Talk_New_College.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
						// 안드로이드에서 수정 불가능한 문자 치환
						wv.loadUrl("http://" + Activity.ip + "/StudyProject/"+StaticAct.web_path+"/ksu_newcollege_input.jsp?&date="
								+ strDate + "&nick=" + Pic_upload.StringReplace(StaticAct.nickname) + "&comment="
								+ URLEncoder.encode(Pic_upload.StringReplace(com_2)) + "&phoneNum=" + phoneNumber + "&pic="
								+ pic + "&pic_check="+pic_check+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check);
						// The flag is reset after the URL has been built, so a later post reports
						// pic_check=0 unless another crop completes first.
						pic_check=0;
						// The upload runs on every confirm. It uses LAST_BMP as the last crop left
						// it, which is null before any crop.
						pic_up.onClickUpload(context, LAST_BMP);
						// 글등록 화면을 바로 새로운 글화면을 보기위해 새로고침
						final WebView wv1 = (WebView) findViewById(R.id.webView1);
						wv1.getSettings().setJavaScriptEnabled(true);
						// The input page loads in a different WebView and nothing here waits for
						// it to finish. The reload of webView1 is therefore delayed by
						// StaticAct.delay, 500 ms unless changed.
						wv1.postDelayed(new Runnable() { public void run() {
						wv1.loadUrl("http://" + Activity.ip + "/StudyProject/"+StaticAct.web_path+"/ksu_newcollege_view.jsp?key="
									+ StaticAct.key(phoneNumber) );
						} }, StaticAct.delay);
					}
				}).setTitle("게시물 등록").setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
						.setNegativeButton("취소", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
			}
		});

		// 화면에 출력될 웹뷰 만들기
		wv = (WebView) findViewById(R.id.webView1);
		// 웹뷰 연결 (페이지 내 동작 관련)
		wv.setWebViewClient(new HelloWebViewClient());
		// 자바 스크립트 사용
		wv.getSettings().setJavaScriptEnabled(true);
		// 스크롤바 안생기게
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);
		// 알럿창 띄우기
		final Talk_New_College college = this;
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
				new AlertDialog.Builder(college).setTitle("알림").setMessage("삭제하시겠습니까?")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Log.e("확인", "확인");
								// The delete request loads in R.id.webView. HelloWebViewClient is
								// set only on webView1 and sees this 2 on its next link.
								StaticAct.delete_check = 2;
								WebView wv = (WebView) findViewById(R.id.webView);
								wv.getSettings().setJavaScriptEnabled(true);
								wv.loadUrl("http://" + StaticAct.ip
										+ "/StudyProject/"+StaticAct.web_path+"/ksu_delete_new.jsp?date=" + message + "&type=3");
								// Calling confirm or cancel returns the user's choice to the
								// page's script. setCancelable(false) makes sure one of the two
								// buttons is pressed.
								result.confirm();
							}
						}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Log.e("취소", "취소");
								result.cancel();
							}
						}).setCancelable(false).create().show();
				// Returning true tells the WebView that the app shows its own dialog.
				return true;
			}
		});
		// 웹뷰에 웹 페이지 들어오기
		wv.loadUrl("http://" + Activity.ip + "/StudyProject/"+StaticAct.web_path+"/ksu_newcollege_view.jsp?key="
				+ StaticAct.key(phoneNumber));
	}

	// 해킹 방지용으로 입력값에서 특수문자를 제거하기 위한 메소드
	public static String StringReplace(String str) {
		// Removes every character in the class, so "a<b>&c" becomes "abc". A null input makes
		// replaceAll throw, the exception is caught, and null is returned.
		String match = "[\"'*<>%&#]";
		try {
			str = str.replaceAll(match, "");
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}
		return str;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key closes the screen at once, without stepping back through the WebView's
		// history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		// This is the crop result, because the crop intent is started with REQ_CODE_PICK_IMAGE.
		case REQ_CODE_PICK_IMAGE:
			if (resultCode == RESULT_OK) {
				if (imageReturnedIntent != null) {
					// Called for its side effect: it creates the temporary file if it does not
					// exist yet.
					getTempFile();
					String path = Environment.getExternalStorageDirectory() + "/" + TEMP_PHOTO_FILE;
					// The file is decoded twice, so FIRST_BMP and LAST_BMP are separate Bitmap
					// objects.
					FIRST_BMP = BitmapFactory.decodeFile(path);
					LAST_BMP = BitmapFactory.decodeFile(path);
					pic_upload.setText("첨부 완료");
					pic_check = 1;
				}
			}
			break;
		case 5:
			try {
				// When the pick is cancelled, the intent is null and getData throws. The catch
				// then starts a new instance of this activity.
				mImageCaptureUri = imageReturnedIntent.getData();
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");
				intent.putExtra("crop", "true");
				// Asks the crop activity for a 500×500 square (aspect 1:1), written as JPEG to the
				// temporary file.
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				// The crop result comes back as REQ_CODE_PICK_IMAGE and is handled in case 0
				// above.
				startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
				break;
			} catch (NullPointerException ne) {
				Intent a = new Intent(Talk_New_College.this, Talk_New_College.class);
				startActivity(a);
			}

		}
		try {
			bmp.recycle();
			imgUri = imageReturnedIntent.getData();
			bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
			imv.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Uri getTempUri() {
		// Wraps getTempFile, so the crop output and the later decode use the same path.
		return Uri.fromFile(getTempFile());
	}

	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	private File getTempFile() {
		// Returns null when external storage is not mounted; otherwise it returns the temporary
		// file, creating it if needed.
		if (isSDCARDMounted()) {
			File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
			try {
				f.createNewFile();
			} catch (IOException e) {

			}
			return f;
		} else
			return null;
	}

	// 휴대폰 back으로 웹뷰를 뒤로 보낸 뒤 화면을 닫는 메소드
	@Override
	public void onBackPressed() {
		// When there is history, the WebView goes back and the screen closes in the same step.
		// With no history, the back press does nothing.
		if (wv.canGoBack()) {
			wv.goBack();
			finish();
		}
	}

	// 세부 글을 클릭했을시 새로운 페이지로 이동하게 하기위한 웹뷰 클라이언트
	class HelloWebViewClient extends WebViewClient {

		ProgressDialog mProgress;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The tapped URL is stored for the next screen to read, whatever the delete_check
			// state.
			StaticAct.detail_url = url;
			// After a confirmed delete (state 2), the next tap is ignored and the state moves to
			// 1. The tap after that loads in place and the state returns to 0. In state 0, each
			// tap opens KSU_WEB_Detail.
			if (StaticAct.delete_check == 0) {
				Intent men = new Intent(Talk_New_College.this, KSU_WEB_Detail.class);
				Talk_New_College.this.startActivity(men);
			} else if (StaticAct.delete_check == 2) {
				StaticAct.delete_check = 1;
			} else if (StaticAct.delete_check == 1) {

				view.loadUrl(url);
				StaticAct.delete_check = 0;
			}
			// Always returns true, so the WebView never follows a link by itself. A link loads in
			// place only through the explicit loadUrl in state 1.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
			// 첫 실행 시에만 보이게 하기
			if (mProgress == null) {
				try {
					mProgress = new ProgressDialog(Talk_New_College.this);
					// 원형으로
					mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgress.setTitle("로딩 중 ...");
					mProgress.setMessage(StaticAct.college_name + "대 친구들을 불러오고 있습니다.^^");
					mProgress.setCancelable(false);
					mProgress.show();
				} catch (IllegalArgumentException ee) {
				}
			}
		}

		@Override
		public void onPageFinished(WebView view, final String url) {
			// isShowing is false after the first dismiss, so later page loads end without another
			// dismiss call.
			if (mProgress.isShowing()) {
				try {
					mProgress.dismiss();
				} catch (IllegalArgumentException e) {
				}
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}
}
