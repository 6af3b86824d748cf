/*
 * Shows lecture-review pages from the server at StaticAct.ip in a WebView and lets the user search
 * them through a dialog. check_page counts how deep the user has navigated, so Back walks back
 * through pages and finishes the activity once it drops below the first one. It also handles image
 * results: a picked image goes to a 1:1 crop into a temp file on external storage. The cropped
 * image is shrunk to 100x100, saved under internal storage and posted as multipart with the phone
 * number on a background thread, and the saved file is then deleted. Static StaticAct fields
 * (pic_check, num, filename) carry state shared with other screens.
 */
package jun.teach;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ixvolix.talk.R;
import ixvolix.talk.StaticAct;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Teach_WEB extends Activity {
	public static StaticAct Activity = new StaticAct();
	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0, geo_g = 0;

	Intent intend, intent,paks,sales;

	TextView home, write;
	Button exit_bt, button, sale,packages, cj_one, pic_button,user;

	private ProgressDialog loagindDialog;

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loagindDialog.dismiss();
		}
	};

	/**
	 * Page depth starts at 1 for the main page. It goes up by one for each search and each link
	 * followed inside the WebView, and down by one on Back.
	 */
	private int check_page = 1;
	WebView wv;
	private String phoneNumber;
	String com_2;
	private ImageView imv;

	private Bitmap bmp;

	EditText search_var;

	/**
	 * Records a page view with AMZLogEventAPI and starts Google Analytics tracking, which onStop
	 * pairs with activityStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI ama_log = AMZLogEventAPI.getInstance(this);
		ama_log.onViewPages(this);

		EasyTracker.getInstance(this).activityStart(this); // Launch GA With your code
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); // Stop GA with your code
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_search);

		// Adds this activity to the shared StaticAct.at collection so other screens can reach it.
		StaticAct.at.add(this);

		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Teach_WEB.this.finish();
			}
		});

		exit_bt = (Button) findViewById(R.id.exit_bt);
		exit_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Teach_WEB.this.finish();

			}
		});

	

		// 핸드폰 번호 알기
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The number names the saved profile image and is sent as the "phone" field of the upload.
		// The platform may return null or an empty string when the SIM does not expose it.
		phoneNumber = manager.getLine1Number();

		write = (TextView) findViewById(R.id.textView4);
		write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// A fresh dialog view is inflated on every click, and search_var keeps its EditText so
			// the positive-button listener can read the typed query.
			LinearLayout li = (LinearLayout) View.inflate(Teach_WEB.this,R.layout.teach_dialog, null);
			search_var = (EditText) li.findViewById(R.id.search_var);
			AlertDialog.Builder build = new AlertDialog.Builder(Teach_WEB.this);
			build.setView(li).setPositiveButton("검색",
			new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog,
			int which) {
				// A search counts as one more page, so a single Back returns to the previous view.
				check_page++;
				ni = search_var.getText().toString();
				WebView wv = (WebView) findViewById(R.id.webView1);
				wv.getSettings().setJavaScriptEnabled(true);
				// The query is appended exactly as typed. For example, "math" loads
				// .../lecture/dataview_all.jsp?&idx=math.
				wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/"+StaticAct.web_path+"/lecture/dataview_all.jsp?&idx="+ ni);
				}
			}).setTitle("강의 조회").setMessage("교수명 / 강의명 / 학수번호").setNegativeButton(
					"취소", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
			
				}
				}).show();
			}
			});
	

		wv = (WebView) findViewById(R.id.webView1);
		// Keeps link navigation inside this WebView and shows a loading dialog while pages load.
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);

		wv.setVerticalScrollBarEnabled(true);
		// The starting page, which corresponds to check_page == 1.
		wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/"+StaticAct.web_path+"/lecture/dataview_main.jsp");

	}

	/**
	 * Routes every link back into the same WebView and keeps one progress dialog that is shown at
	 * the first page start.
	 */
	class HelloWebViewClient extends WebViewClient {
		ProgressDialog mProgress;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation in-app, and each followed
			// link raises the depth by one.
			view.loadUrl("" + url);
			check_page++;
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The dialog is created and shown only while mProgress is null, so only the first page
			// load shows the spinner. Later starts only reach onPageFinished, which dismisses it
			// if still showing.
			if (mProgress == null) {
				mProgress = new ProgressDialog(Teach_WEB.this);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setTitle("로딩 중 ...");
				mProgress.setMessage(StaticAct.college_name+ "대 학생들의 강의후기를 불러오고 있습니다.^^");
				mProgress.setCancelable(false);
				mProgress.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// mProgress is assigned in onPageStarted, which the WebView calls before this for the
			// same load.
			if (mProgress.isShowing()) {
				mProgress.dismiss();
			}
		}

	}

	String ni;

	/*************************** 페이지 깊이를 세어 첫 페이지에서 뒤로가면 종료 ********************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			check_page--;
			if (wv.canGoBack()) {
				wv.goBack();
			}
			if (check_page < 1) {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Opens the stream on the calling thread, and any exception, such as a bad URL or a network
	 * failure, gives null.
	 */
	public Drawable loadDrawable(String urlStr) {
		try {
			URL url = new URL(urlStr);
			Drawable drawable = Drawable.createFromStream(url.openStream(),
					"none");
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Equal to REQ_CODE_PICK_IMAGE, so the crop started in case 4 delivers its result into the
	 * first case.
	 */
	static final int GALLERY_RESULT = 0;// 갤러리->확인->크롭페이지에서 사진 선택

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// Request 4 is a gallery pick, forwarded to the crop activity with its output aimed at the
		// temp file. The crop then returns with request 0, where that file is decoded and
		// uploaded.
		switch (requestCode) {

		// 갤러리에서 사진을 선택
		case REQ_CODE_PICK_IMAGE: {
			if (resultCode == RESULT_OK && imageReturnedIntent != null) {
				// 사진을 선택해서 temporary_holder.jpg라는 사진을 만듬
				getTempFile();
				String file_name = Environment.getExternalStorageDirectory()
						+ "/" + TEMP_PHOTO_FILE;
				// 사진 두개 생성
				FIRST_BMP = BitmapFactory.decodeFile(file_name);
				LAST_BMP = BitmapFactory.decodeFile(file_name);
				// 사진 저장 및 업로드
				onClickUpload();
				// pic_check 0 means a profile photo, so the activity is restarted to show it.
				// Otherwise the button is relabelled "추가완료" and pic_check is reset to 0 either
				// way.
				if (StaticAct.pic_check == 0) {
					finish();
					Intent men1 = new Intent(this, Teach_WEB.class);
					startActivity(men1);

				} else if (button != null) {
					button.setText("추가완료");
				 }
				// 갤러리에서 선택하고 프로필 변경까지 0으로 초기화
				StaticAct.pic_check = 0;
			}
			break;
		}
		case 4: // 선택한 이미지를 크롭 화면으로 넘김
			try {
	
				// A null result intent, such as a cancelled pick, throws here, and the catch
				// restarts this activity instead.
				mImageCaptureUri = imageReturnedIntent.getData();

				// Asks for a 200x200 JPEG crop at a 1:1 aspect ratio, written to the temp file's
				// Uri rather than returned inline.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");

				intent.putExtra("crop", "true");
				intent.putExtra("outputX", 200);
				intent.putExtra("outputY", 200);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());

				startActivityForResult(intent, GALLERY_RESULT);

			} catch (NullPointerException e) {
				Intent men1 = new Intent(this, Teach_WEB.class);
				startActivity(men1);
			}
		default:
			break;
		}

		// After every result, the returned image is shown in imv. Any failure here, such as a null
		// intent or imv, is only logged.
		try {
			imgUri = imageReturnedIntent.getData();
			bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),
					imgUri);

			imv.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 크롭 결과를 저장할 임시 파일의 Uri
	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	// 외부저장소가 ( 카메라 저장소 )마운트 되어있나 확인
	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		// Only a fully mounted state counts, so read-only or removed storage returns false.
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	/* 임시로 저장을 해놓아야 크롭이 가능하다. 그래서 사용하는 것 */
	private File getTempFile() {
		// Returns null when storage is not mounted. A failed createNewFile is ignored and the File
		// is still returned, and an existing file is left as is.
		if (isSDCARDMounted()) {
			// 외부저장소
			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try {
				f.createNewFile(); // 외장 메모리에 temporary_holder.jpg 파일 생성
			} catch (IOException e) {

			}
			return f;
		}
		return null;
	}

	private static final int CAMERA_PIC_REQUEST = 1337;
	private Uri mImageCaptureUri;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static Bitmap LAST_BMP;
	private static Bitmap FIRST_BMP;
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private static final int REQ_CODE_PICK_IMAGE = GALLERY_RESULT; // 갤러리에서 사진
																	// 확인
	private static Bitmap resizedx;
	private Uri testUri;
	private Uri imgUri;

	public void onClickUpload() {
		BitmapFactory.Options factory = new BitmapFactory.Options();
		factory.inSampleSize = 4;
		try {
			// Scales to exactly 100x100 without filtering. If the temp file failed to decode,
			// LAST_BMP is null, and the catch at the end shows "사진을 선택하세요."
			Bitmap resized = Bitmap.createScaledBitmap(LAST_BMP, 100, 100,
					false);
			Toast.makeText(this, "사진이 등록되었습니다.", Toast.LENGTH_LONG).show();
				try {
					FileOutputStream out;
					// 축소한 사진을 내부 저장소 파일로 저장
					if (StaticAct.pic_check == 0) {
						out = openFileOutput(phoneNumber+"1" + ".png",
								Context.MODE_PRIVATE);
					} else {
						out = openFileOutput(StaticAct.num + ".png",Context.MODE_PRIVATE);
					}
					resized.compress(Bitmap.CompressFormat.JPEG, 100, out);

					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Must name the same file written above, since the upload thread reads it from
				// here.
				File picture;
				if (StaticAct.pic_check == 0) {
					picture = new File(getFilesDir(), phoneNumber + "1.png");
				} else {
					picture = new File(getFilesDir(), StaticAct.num + ".png");
				}
				StaticAct.filename = phoneNumber + ".png";

			// 업로드는 네트워크를 쓰므로 메인 스레드 밖에서 하고, 그 뒤에 임시 파일을 지운다
			new Thread() { public void run() {
				try {

					HttpClient httpclient = new DefaultHttpClient();

					String postURL = "http://" + StaticAct.ip+ "/StudyProject/profile/upload.jsp";
					HttpPost httppost = new HttpPost(postURL);
					httppost.setHeader("Connection", "Keep-Alive");
					httppost.setHeader("Accept-Charset", "euc-kr");
					httppost.setHeader("ENCTYPE", "multipart/form-data");
					FileBody bin = new FileBody(picture);
					// multipart/form-data 로 파일과 전화번호를 함께 전송
					MultipartEntity reqEntity = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					reqEntity.addPart("fileName", bin);

					StringBody phoneBody = new StringBody(phoneNumber, null);

					// The entity is set before the phone part is added. Because the same object is
					// updated before execute, both parts are still sent.
					httppost.setEntity(reqEntity);

					reqEntity.addPart("phone", phoneBody);
					HttpResponse response = httpclient.execute(httppost);

					HttpEntity resEntity = response.getEntity();

					if (resEntity != null) {
						// The server response is only logged and does not affect the UI.
						Log.i("RESPONSE", EntityUtils.toString(resEntity));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			// Deletion runs after the upload attempt whether or not it succeeded, because the
			// request errors are caught above. It removes both possible names, and a null
			// listFiles result is absorbed by the catch.
			try {
				File fileDir = getFilesDir();
				File[] flist = fileDir.listFiles();

				for (int i = 0; i < flist.length; i++) {
					String fname = flist[i].getName();

					if (fname.equals(StaticAct.num + ".png")) {
						flist[i].delete();
					} else if (fname.equals(phoneNumber + "1.png")) {
						flist[i].delete();
					}
				}
			} catch (Exception e) {

			}
			} }.start();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Toast.makeText(this, "사진을 선택하세요.", Toast.LENGTH_LONG).show();
		}
	}
}
