/*
 * Shows a board post's detail page in a WebView and lets the user add a comment or upload a picked
 * photo. On start, a background thread scrapes the text of the page's first strong element into
 * StaticAct.posit. Posting a comment loads a JSP URL that carries the nickname, comment,
 * timestamp, posit and phone number as query parameters, then reloads the detail page. A gallery
 * pick goes through a crop activity into a temporary external file, is scaled to 100x100, saved
 * privately and sent as a multipart POST on a worker thread. The StaticAct statics (ip, web_path,
 * detail_url, posit, pic_check, num, delay) are shared with the rest of the app.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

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

public class Teach_WEB_Detail extends Activity {
	public static StaticAct Activity = new StaticAct();
	private ImageView imv;
	Button button;
	TextView home;
	EditText nick;
	EditText commen;
	private ArrayList<String> date;
	WebView wv;
	private ProgressDialog loagindDialog;
	private ProgressDialog progressDialog;
	private Uri imgUri;
	private Uri testUri;
	private Bitmap bmp;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private Uri mImageCaptureUri;
	String ni;
	String com;
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private static final int CAMERA_PIC_REQUEST = 1337;
	private Source source;
	/**
	 * Request code 0 selects the decode-and-upload branch in onActivityResult; the crop intent is
	 * started with it too, so the cropped image returns to that branch.
	 */
	static final int GALLERY_RESULT = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web_detail);

		StaticAct.at.add(this);
		date = new ArrayList<String>();
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Read once here and used for the nickname prefill, the private file names and the "phone"
		// upload part.
		phoneNumber = manager.getLine1Number();
		// Starts the scrape before the page loads, so posit can be filled by the time the user
		// posts.
		open();
		write = (TextView) findViewById(R.id.textView4);
		write.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout li = (LinearLayout) View.inflate(
						Teach_WEB_Detail.this, R.layout.ksu_dialog_re, null);
				nick = (EditText) li.findViewById(R.id.nick_var);
				commen = (EditText) li.findViewById(R.id.comment_var);
				// Only this exact number prefills the nickname; any other number leaves the field
				// empty.
				if ("01000000000".equals(phoneNumber)) {
					nick.setText("홍길동(개발자)");
				}

				AlertDialog.Builder build = new AlertDialog.Builder(
						Teach_WEB_Detail.this);
				build.setView(li)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Both values get a leading space, so an empty field still
										// sends one space, which Uri.encode turns into %20.
										ni = " " + nick.getText().toString();
										com = " "
												+ commen.getText().toString();

										// The comment is submitted by loading a URL into the
										// second WebView (id webView), so the server's reply is
										// rendered there rather than read by this code.
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings()
												.setJavaScriptEnabled(true);
										Date today = new Date();
										SimpleDateFormat format = new SimpleDateFormat(
												"yyyy-MM-dd/HH:mm:ss");
										String strDate = format.format(today);
										// This local shadows the phoneNumber field and reads the
										// line number again.
										TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
										String phoneNumber = manager
												.getLine1Number();
										// Shown before the request finishes, because loadUrl only
										// queues the load.
										Toast.makeText(Teach_WEB_Detail.this,
												"등록 되었습니다.",
												Toast.LENGTH_SHORT).show();

										// The date is appended unencoded, so its slash and colons
										// go into the query as they are. If the scrape has not
										// finished, posit is still null; Uri.encode then returns
										// null and the text null is sent.
										wv.loadUrl("http://"
												+ StaticAct.ip
												+ "/StudyProject/"
												+ StaticAct.web_path
												+ "/ksu_book_reinput.jsp?&date="
												+ strDate + "&nick=" + Uri.encode(ni)
												+ "&comment=" + Uri.encode(com) + "&posit="
												+ Uri.encode(StaticAct.posit) + "&phoneNum="
												+ Uri.encode(phoneNumber));
										try {
											// Blocks the main thread for StaticAct.delay
											// milliseconds, so the detail reload below is issued
											// after the submission.
											Thread.sleep(StaticAct.delay);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										
										WebView wv1 = (WebView) findViewById(R.id.webView1);
										wv1.getSettings().setJavaScriptEnabled(true);
										// Reloads the detail page so it can show the list with the
										// new comment.
										wv1.loadUrl(StaticAct.detail_url);
									}
								})
						.setTitle("게시물 등록")
						.setMessage(
								"게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
						.setNegativeButton("취소",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});
		wv = (WebView) findViewById(R.id.webView1);
		// The custom client keeps link clicks inside this WebView and shows a spinner while
		// loading.
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);
		wv.loadUrl(StaticAct.detail_url);
	}

	public void open() {
		try {
			process();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loagindDialog.dismiss();
		}
	};
	Button cj_one;
	Button user;
	TextView write;
	Button sale;
	Button pic_button;
	Intent sales;
	Button packages;
	Intent paks;
	private LocationManager locationMgr;
	Intent intent;
	Intent intend;
	Location lastLocation = null;
	double geo_w = 0;
	double geo_g = 0;
	private String phoneNumber;

	/**
	 * Only the first strong element is read (the loop runs once, i = 0), so the page must contain
	 * at least one. The reader decodes it as EUC-KR.
	 */
	private void process() throws IOException {
		final Handler handle = new Handler();
		Thread t1 = new Thread() {

			@Override
			public void run() {
				try {

					URL nURL = new URL(StaticAct.detail_url);

					InputStream html = nURL.openStream();
					source = new Source(new InputStreamReader(html, "EUC-KR"));

					List<Element> Text = source.getAllElements("strong");

					for (int i = 0; i < 1; i++) {
						StaticAct.posit = Text.get(i).getContent().toString();

					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		};

		StaticAct.posit = null; // 읽기 전까지 이전 게시물의 값이 남지 않게
		t1.start(); // posit은 나중에 사용자가 댓글을 달 때 읽으므로 기다리지 않는다
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// Request 4 carries a picked image into the crop activity; the crop then returns as
		// GALLERY_RESULT, which uploads the result.
		switch (requestCode) {
		case GALLERY_RESULT:

			if (resultCode == RESULT_OK && imageReturnedIntent != null) {
				// Makes sure the temp file exists; the path below is rebuilt the same way
				// getTempFile builds it.
				getTempFile();
				String filePath = Environment.getExternalStorageDirectory()
						+ "/" + TEMP_PHOTO_FILE;
				// Both bitmaps are decoded from the cropped file; the upload uses LAST_BMP.
				FIRST_BMP = BitmapFactory.decodeFile(filePath);
				LAST_BMP = BitmapFactory.decodeFile(filePath);
				onClickUpload();
				// With pic_check 0 the activity finishes and starts a fresh copy of itself;
				// otherwise the button is relabelled. pic_check is always reset to 0 afterwards.
				if (StaticAct.pic_check == 0) {
					finish();
					Intent men1 = new Intent(Teach_WEB_Detail.this,
							Teach_WEB_Detail.class);
					startActivity(men1);
				} else if (button != null) {
					button.setText("추가완료");
				}
				StaticAct.pic_check = 0;
			}
			break;
		case 4:
			try {
				// A cancelled pick gives null data, and the NullPointerException here starts a new
				// instance of this activity instead of cropping.
				mImageCaptureUri = imageReturnedIntent.getData();

				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");

				intent.putExtra("crop", "true");
				// Asks for a 300x300 square crop (aspect 1:1), written as JPEG to the temp file.
				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", false);

				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				startActivityForResult(intent, GALLERY_RESULT);

			} catch (NullPointerException e) {
				startActivity(new Intent(this, Teach_WEB_Detail.class));
			}
			break;
		default:
			break;
		}
		// Runs after every request code; any exception while loading or showing the returned image
		// is only printed.
		try {
			imgUri = imageReturnedIntent.getData();
			bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),
					imgUri);
			imv.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static Bitmap FIRST_BMP;
	private static Bitmap LAST_BMP;
	private static Bitmap resizedx;

	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	private boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();

		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	private File getTempFile() {
		if (isSDCARDMounted()) {

			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try {
				// createNewFile returns false when the file already exists, and I/O errors are
				// ignored, so the same file is reused on every pick.
				f.createNewFile();
			} catch (IOException e) {

			}
			return f;
		} else {

			// With no mounted storage the caller receives null.
			return null;
		}
	}

	public void onClickUpload() { // 파일 업로드

		BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
		btmapOptions.inSampleSize = 4;

		try {

			// If LAST_BMP is null, for example because decoding failed, the scaling throws
			// NullPointerException. The outer catch then shows the "select a photo" toast instead
			// of uploading.
			Bitmap resized = Bitmap.createScaledBitmap(LAST_BMP, 100, 100,
					false);
			Toast.makeText(this, "사진이 등록되었습니다.", Toast.LENGTH_LONG).show();
			FileOutputStream fos = null;
			try {
				// The file name depends on pic_check: with 0 it is phoneNumber plus "1.png",
				// otherwise num plus ".png" (num 7 gives "7.png"). The same choice is repeated
				// below to find the file again.
				if (StaticAct.pic_check == 0) {
					fos = openFileOutput(phoneNumber + "1.png", MODE_PRIVATE);
				} else {
					fos = openFileOutput(StaticAct.num + ".png", MODE_PRIVATE);
				}
				// JPEG data at quality 100 is written under the .png name.
				resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			File file;
			if (StaticAct.pic_check == 0) {
				file = new File(getFilesDir(), phoneNumber + "1.png");
			} else {
				file = new File(getFilesDir(), StaticAct.num + ".png");
			}

			// 사진의 파일명 (phoneNumber+".png")을 서버(jsp파일)로 전송하기위한 변수
			StaticAct.filename = phoneNumber + ".png";
			// 업로드는 네트워크를 쓰므로 메인 스레드 밖에서 하고, 그 뒤에 임시 파일을 지운다
			new Thread() { public void run() {
			try {
				HttpClient client = new DefaultHttpClient();
				String postURL = "http://"
						+ StaticAct.ip
						+ "/StudyProject/profile/upload.jsp"; // 사진을 받을 서버 주소
				HttpPost post = new HttpPost(postURL);
				post.setHeader("Connection", "Keep-Alive");
				post.setHeader("Accept-Charset", "euc-kr");
				post.setHeader("ENCTYPE", "multipart/form-data");
				FileBody bin = new FileBody(file);
				MultipartEntity reqEntity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);
				// The file goes in part "fileName"; the phone number follows in part "phone".
				reqEntity.addPart("fileName", bin);
				StringBody phones = new StringBody(phoneNumber, null);
				// 위와 같은 원리로 변수값을 서버로 전송한다.

				post.setEntity(reqEntity);
				// Added after setEntity, but it is still sent because the same entity object is
				// sent at execute.
				reqEntity.addPart("phone", phones);
				HttpResponse response = client.execute(post);

				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					// The server's reply is only logged.
					Log.i("RESPONSE", EntityUtils.toString(resEntity));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs after the upload whether it succeeded or not, and deletes both possible file
			// names from the private files directory.
			try {
				File fl = getFilesDir();
				File[] list = fl.listFiles();
				for (int i = 0; i < list.length; i++) {
					String fname = list[i].getName();

					if (fname.equals(StaticAct.num + ".png")) {
						list[i].delete();
					} else if (fname.equals(phoneNumber + "1.png")) {
						list[i].delete();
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

	/**
	 * Opens the URL on the calling thread; any failure returns null.
	 */
	public Drawable loadDrawable(String urlStr) {
		Drawable drawable = null;

		try {
			URL url = new URL(urlStr);
			drawable = Drawable.createFromStream(url.openStream(), "none");
		} catch (Exception e) {
		}

		return drawable;
	}

	class HelloWebViewClient extends WebViewClient {
		ProgressDialog mProgress;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link in this same WebView and returns true, so navigation never leaves the
			// activity.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The dialog is created only once per client, so the spinner appears for the first
			// page load only; later loads reuse the dismissed dialog without showing it again.
			if (mProgress == null) {
				mProgress = new ProgressDialog(Teach_WEB_Detail.this);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setTitle("로딩 중 ...");
				mProgress.setMessage("정보를 불러오고 있습니다^^");
				mProgress.setCancelable(false);
				mProgress.show();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgress.isShowing()) {
				mProgress.dismiss();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's history and closes the activity only when there is none
		// left.
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
