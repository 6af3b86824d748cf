/*
 * Shows a settings list (nickname change, profile photo upload, profile photo delete), a
 * push-notification checkbox and an invite button, and sends each change to the server at
 * StaticAct.ip under StaticAct.web_path. A nickname change first calls nick_check, which blocks
 * the caller until a worker thread has parsed the server's XML answer into setting_nick, and then
 * registers the name by loading a URL in the layout's WebView. A photo upload takes two activity
 * results: request 4 returns the picked image and starts a 500x500 square crop into a temporary
 * file, and request 44 decodes that file into LAST_BMP and calls onClickUpload, which posts it on
 * a background thread. phoneNumber, read once in onCreate, identifies the user in every request.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import jun.common.KakaoLink;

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
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Registers itself in StaticAct.at, so the back-key exit dialog can finish it along with every
 * other activity in that list.
 */
public class SettingActivity extends Activity {
	static final int GALLERY_RESULT = 0;
	public static StaticAct Activity = StaticAct.getInstance();
	/**
	 * Set in onCreate, and used by the invite button's listener for click logging.
	 */
	public static Context context = null;
	Button kakao;
	
	final Handler mHandler = new Handler();
	String check = null;
	String message = null;
	private Button confirm_bt;
	private Button cancel_bt;
	private EditText message_et;
	private String phoneNumber;
	/**
	 * Result slot for nick_check. Null means the server returned no existing nickname; any other
	 * value means the name is taken or could not be checked. The check thread writes it, and the
	 * caller reads it only after join.
	 */
	private String setting_nick = null;
	private ProgressDialog progressDialog;
	public static String PROJECT_ID = "YOUR_PROJECT_ID";
	public CheckBox cb_setting = null;
	ListView listview;
	ArrayList<ListContent> contacts;
	ContactsAdapter adapter;

	TextView notice;
	TextView tx;
	Bitmap bm;
	SQLiteOpenHelper dbHelper;
	SQLiteDatabase db;
	
	/**
	 * Character encoding handed to KakaoLink.openKakaoAppLink.
	 */
	private String encoding = "UTF-8";
	
	/**
	 * Page-view logging and analytics tracking start here and stop in onStop, so they cover only
	 * the time the screen is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);

	}
	/**
	 * Builds the list and the checkbox, reads the phone number, and wires the three list actions
	 * by position.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_listview);
		context = this;
		StaticAct.at.add(this);
		kakao = (Button) findViewById(R.id.kakao);
		kakao.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				try {
					AMZLogEventAPI amzLog1 = AMZLogEventAPI.getInstance(context);
					amzLog1.onCommandClick(context, "카카오", "클릭상세값");
					
					// getPackageInfo inside sendAppData can throw NameNotFoundException; in that
					// case the toast below is skipped.
					sendAppData(v);
					Toast.makeText(SettingActivity.this,
			    			StaticAct.college_name+"대학교앱으로 주변 학우들을 초대하세요.^^ 단톡방을 통해서도  초대가 가능합니다!", Toast.LENGTH_SHORT)
					.show();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		
		listview = (ListView) findViewById(R.id.listview);
		cb_setting = (CheckBox) findViewById(R.id.checkBox1);
		contacts = new ArrayList<ListContent>();
		// Order matters: positions 0, 1 and 2 are matched by the onItemClick switch and by
		// ContactsAdapter.getView's English subtitles.
		contacts.add(new ListContent("닉네임 변경"));
		contacts.add(new ListContent("프로필사진 등록"));
		contacts.add(new ListContent("프로필사진 삭제"));

		dbHelper = new DBGCMManager(this);
		// Kept open for the life of the activity because the checkbox listener writes through it.
		db = dbHelper.getWritableDatabase();
		// "1" means notifications on. The initial state is set before the listener is attached, so
		// this setChecked does not write to the database.
		if (StaticAct.gcm_on.equals("1")) {
			cb_setting.setChecked(true);
		} else {
			cb_setting.setChecked(false);
		}
		cb_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Only rows holding the opposite value change, so repeating the same state is
					// a no-op. StaticAct.gcm_on is not updated here, only the gcm table.
					db.execSQL("update gcm SET onoff=1 where onoff=0");
				} else {
					db.execSQL("update gcm SET onoff=0 where onoff=1");
				}
			}
		});

		try {
			// 전화번호 찾아오기
			TelephonyManager mTelephonyMgr;
			mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// If the number is empty or null, charAt throws and the catch only logs, leaving
			// phoneNumber as read.
			phoneNumber = mTelephonyMgr.getLine1Number();
			// Strips the plus sign and the two characters after it and adds a leading zero, e.g.
			// "+821012345678" becomes "0" + "1012345678" = "01012345678".
			if (phoneNumber.charAt(0) == '+') {
				phoneNumber = "0"
						+ phoneNumber.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}
		} catch (Exception e) {
			Log.e("휴대폰번호x", "" + phoneNumber);
		}

		notice = (TextView) findViewById(R.id.notice);

		adapter = new ContactsAdapter(contacts);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int posit, long id) {
				switch (posit) {
				case 0: // 닉네임설정
					LinearLayout li = (LinearLayout) View.inflate(
							SettingActivity.this, R.layout.message_setting, null);
					final AlertDialog.Builder build = new AlertDialog.Builder(
							SettingActivity.this);
					build.setView(li);
					build.setTitle("닉네임");
					build.setMessage("닉네임을 등록해주세요.");
					// Not cancelable, so only the cancel button or a successful confirm closes the
					// dialog.
					build.setCancelable(false);
					final DialogInterface dig = build.show();
					message_et = (EditText) li.findViewById(R.id.message);
					;
					if ("01000000000".equals(phoneNumber)) {
						message_et.setText("홍길동(개발자)");
					}

					confirm_bt = (Button) li.findViewById(R.id.confirm);
					confirm_bt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reset is required because nick_check writes setting_nick only when
							// the reply has nick text; otherwise a "taken" result from an earlier
							// attempt would remain.
							setting_nick = null;
							message = "" + message_et.getText().toString();
							// Blocks here until the check thread ends, so setting_nick is final on
							// the next line.
							nick_check(message, "1");
							if (setting_nick == null) // 사용중인 닉네임이 아니라면
							{
								Date today = new Date();
								SimpleDateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd/HH:mm:ss");
								String strDate = format.format(today);

								// 닉넴 등록
								WebView wv = (WebView) findViewById(R.id.webView);
								wv.getSettings().setJavaScriptEnabled(true);
								try {
									// Only the nickname is URL-encoded; phone and date are
									// appended as they are. The request goes out through the
									// WebView without waiting for a reply, so the local nickname
									// and the toast below do not depend on the server's answer.
									wv.loadUrl("http://"
											+ StaticAct.ip
											+ "/StudyProject/"+StaticAct.web_path+"/ksu_nick_update.jsp?nick="
											+ URLEncoder.encode(new String(
													(message).getBytes("UTF-8")))
											+ "&phone=" + phoneNumber + "&date="
											+ strDate);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								StaticAct.nickname = message;
								Toast.makeText(SettingActivity.this,
										"닉네임이 설정 되었습니다.", Toast.LENGTH_SHORT)
										.show();
								dig.dismiss();
							} else {
								Toast.makeText(SettingActivity.this,
										"이미 사용중인 닉네임입니다.", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
					cancel_bt = (Button) li.findViewById(R.id.cancel);
					cancel_bt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dig.dismiss();
						}
					});
					break;
				case 1: // 프로필사진 등록
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
					intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// Request code 4 is handled in onActivityResult, which then starts the crop.
					startActivityForResult(intent, 4);
					// pic_check 0 selects the file name phoneNumber + "1.png" and the upload.jsp
					// endpoint in onClickUpload.
					StaticAct.pic_check = 0;
					break;
				case 2: // 프로필사진 삭제
					AlertDialog.Builder alert = new AlertDialog.Builder(
							SettingActivity.this);
					alert.setTitle("삭제하시겠습니까?");

					DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							WebView wv = (WebView) findViewById(R.id.webView);
							wv.getSettings().setJavaScriptEnabled(true);
							// The delete request is keyed only by phone number, and the toast is
							// shown without waiting for the page to load.
							wv.loadUrl("http://"
									+ StaticAct.ip
									+ "/StudyProject/"+StaticAct.web_path+"/ksu_delete_profile.jsp?phone="
									+ phoneNumber);
							Toast.makeText(SettingActivity.this,
									"프로필사진이 삭제되었습니다.", Toast.LENGTH_SHORT).show();

						}
					};
					alert.setPositiveButton("확인", positiveClick);
					alert.setNegativeButton("취소", null);
					alert.show();
					break;
				}
			}
		});
	}
	/**
	 * Builds Android and iOS metadata entries with the same install and execute URLs derived from
	 * StaticAct.web_path. The link opens only when KakaoLink reports an available intent;
	 * otherwise nothing happens. The app's versionName comes from the package manager, which is
	 * where NameNotFoundException can come from.
	 */
	public void sendAppData(View v) throws PackageManager.NameNotFoundException {
		// 전달할 파라미터
		ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

		Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
		metaInfoAndroid.put("os", "android");
		metaInfoAndroid.put("devicetype", "phone");
		metaInfoAndroid.put("installurl", "market://details?id="+StaticAct.web_path+".talk");
		metaInfoAndroid.put("executeurl", "https://play.google.com/store/apps/details?id="+StaticAct.web_path+".talk");

		Map<String, String> metaInfoIOS = new Hashtable<String, String>(1);
		metaInfoIOS.put("os", "ios");
		metaInfoIOS.put("devicetype", "phone");
		metaInfoIOS.put("installurl", "market://details?id="+StaticAct.web_path+".talk");
		metaInfoIOS.put("executeurl", "https://play.google.com/store/apps/details?id="+StaticAct.web_path+".talk");

		metaInfoArray.add(metaInfoAndroid);
		metaInfoArray.add(metaInfoIOS);

		final KakaoLink kakaoLink = KakaoLink.getLink(getApplicationContext());

		if (!kakaoLink.isAvailableIntent()) {
		} else {
		kakaoLink
				.openKakaoAppLink(
						SettingActivity.this,
						"https://play.google.com/store/apps/details?id="+StaticAct.web_path+".talk",
						"안녕하세요! " +StaticAct.college_name+ "대학교앱은 교내 학우들끼리 이야기를 나눌 수 있고 많은 정보를 제공하고 있습니다. "+StaticAct.college_name+"대 학생이라면 다운은 필수!^^",
						getPackageName(),
						getPackageManager().getPackageInfo(getPackageName(),
								0).versionName,StaticAct.college_name+"대학교앱",
						encoding, metaInfoArray);
		}
	}
	
	/**
	 * Runs the network check on a new thread and joins it, so the call is synchronous for the
	 * caller. The result goes to setting_nick, not to a return value.
	 */
	public void nick_check(final String value, final String type) {
		Thread check_thread = new Thread(new Runnable() {
			public void run() {
				try {
					String url = "http://" + StaticAct.ip
							+ "/StudyProject/"+StaticAct.web_path+"/ksu_nickcheck_view.jsp?check="
							+ URLEncoder.encode(value) + "&type=" + type;
					URL text = new URL(url);

					XmlPullParserFactory parserCreator = XmlPullParserFactory
							.newInstance();
					XmlPullParser parser = parserCreator.newPullParser();

					InputStream in = text.openStream();
					parser.setInput(in, null);

					int parserEvent = parser.getEventType();
					// TEXT events count only between a start and end nick tag. If several nick
					// elements appear, the last text wins; if none appear, setting_nick stays as
					// the caller left it.
					boolean inTitle = false; // parser가 nick 내에 있는지 기억

					while (parserEvent != XmlPullParser.END_DOCUMENT) {
						switch (parserEvent) {
						case XmlPullParser.START_TAG:
							if (parser.getName().compareTo("nick") == 0) {
								inTitle = true;
							}
							break;
						case XmlPullParser.END_TAG:
							if (parser.getName().compareTo("nick") == 0) {
								inTitle = false;
							}
							break;
						case XmlPullParser.TEXT:
							if (inTitle) {
								setting_nick = parser.getText();
							}
							break;
						}
						parserEvent = parser.next();
					}
					in.close();
				} catch (Exception e) {
					Log.e("dd", "Error in network call", e);
					// As a result, a network or parse failure shows the "already in use" toast
					// instead of registering.
					setting_nick = value; // 확인하지 못한 닉네임은 사용 중으로 보고 등록하지 않는다
				}
			}
		});
		check_thread.start();
		try {
			// The caller resumes only after the thread finishes, whether it succeeded or fell into
			// the catch.
			check_thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private static final int REQ_CODE_PICK_IMAGE = 0;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";// 임시
	private static final int CAMERA_PIC_REQUEST = 1337;
	private Uri mImageCaptureUri;
	private Uri imgUri;
	private static Bitmap resizedx;
	/**
	 * Shared between onActivityResult, which decodes the cropped file into it, and the upload
	 * thread, which scales it.
	 */
	private static Bitmap LAST_BMP;
	private static Bitmap FIRST_BMP;
	private Uri testUri;
	Pic_upload pic_up = new Pic_upload();

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {

		case 4: {
			// gallery image가 실제로 있는지 확인하는 부분
			try {
				// When the picker returns no intent, getData throws and the empty catch skips the
				// crop.
				mImageCaptureUri = imageReturnedIntent.getData();
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");

				intent.putExtra("crop", "true");
				// Asks for a 1:1 crop at 500x500, written as JPEG to the temporary file from
				// getTempUri, which request 44 reads back.
				intent.putExtra("outputX", 500);
				intent.putExtra("outputY", 500);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());

				startActivityForResult(intent, 44);

			} catch (NullPointerException e) {
			}
			break;
		}
		case 44: {
			if (resultCode == RESULT_OK) // 사진이 문제없이 crop된거면
			{
				if (imageReturnedIntent != null) {
					// Ensures the temporary file exists; filePath below names the same file that
					// getTempFile returns.
					getTempFile();
					String filePath = Environment.getExternalStorageDirectory()
							+ "/" + TEMP_PHOTO_FILE;
					LAST_BMP = BitmapFactory.decodeFile(filePath);

					Date today = new Date();
					SimpleDateFormat format1 = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					String pic = format1.format(today);
					// A 14-digit timestamp in yyyyMMddHHmmss form. It is sent as the "date" part
					// and used as the file name when pic_check is not 0.
					StaticAct.strDate = pic;
					
					
					onClickUpload();
				}
			}
			break;
		}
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
	 * createNewFile leaves an existing file untouched, so the same path is reused across crops.
	 * Returns null when external storage is not mounted.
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

		} else
			return null;
	}

	/**
	 * Writes LAST_BMP to app-private storage, posts it as multipart to one of two endpoints,
	 * toasts on success, then deletes the local copy. Everything runs on a worker thread.
	 */
	public void onClickUpload() {

		Thread upload_thread = new Thread(new Runnable() {
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;

				try {
					// A null LAST_BMP makes createScaledBitmap throw NullPointerException, which
					// the outer catch turns into a silent end with no upload.
					Bitmap resized = Bitmap.createScaledBitmap(LAST_BMP
							, 500, 500, false);	
					
					FileOutputStream fos = null;
					try {
						// 파일 이름
						if (StaticAct.pic_check == 0) {
							// The file name depends on pic_check; the File built below uses the
							// same condition so it points at this file.
							fos = openFileOutput(phoneNumber + "1.png",
									Context.MODE_PRIVATE);	//내폰번호1.png
						} else {
							fos = openFileOutput(StaticAct.strDate + ".png",
									Context.MODE_PRIVATE);
						}

						resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					File file;
					if (StaticAct.pic_check == 0) {
						file = new File(getFilesDir(), phoneNumber
								+ "1.png");
					} else {
						file = new File(getFilesDir(),
								StaticAct.strDate + ".png");
					}

				
					// Always the timestamp name, whichever file name pic_check chose above.
					StaticAct.filename = ""+StaticAct.strDate+".png";
					try {
						HttpClient client = new DefaultHttpClient();
						String postURL;
						// pic_check 0 posts to upload.jsp and any other value posts to
						// upload_pic.jsp; the parts sent are the same.
						if (StaticAct.pic_check == 0) {
							postURL = "http://" + StaticAct.ip + "/StudyProject/"+StaticAct.web_path+"/profile/upload.jsp";	
						} else {
							postURL = "http://" + StaticAct.ip + "/StudyProject/"+StaticAct.web_path+"/profile/upload_pic.jsp";
						}
						HttpPost post = new HttpPost(postURL); // 서버 url
						post.setHeader("Connection", "Keep-Alive");
						post.setHeader("Accept-Charset", "euc-kr");
						post.setHeader("ENCTYPE", "multipart/form-data");

						FileBody bin = new FileBody(file);
						MultipartEntity reqEntity = new MultipartEntity(
								HttpMultipartMode.BROWSER_COMPATIBLE);

						// The server receives three parts: the image under "fileName", then
						// "phone" and "date".
						reqEntity.addPart("fileName", bin);
						StringBody phones = new StringBody(phoneNumber, null);
						reqEntity.addPart("phone", phones);
						StringBody date = new StringBody(StaticAct.strDate, null);
						reqEntity.addPart("date", date);
						post.setEntity(reqEntity);

						HttpResponse response = client.execute(post);
						HttpEntity resEntity = response.getEntity();
						if (resEntity != null) {
							Log.i("RESPONSE", EntityUtils.toString(resEntity));
						}
						// 보낸 뒤에만 알린다 (UI 스레드에서)
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(SettingActivity.this, "사진이 등록되었습니다.", Toast.LENGTH_LONG)
										.show();
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
			
					// 업로드한 임시 사진 파일 삭제
					try {
						// Deletes whichever of the two possible file names exists, so the cleanup
						// holds for both pic_check branches and runs even after a failed post.
						File[] flist = getFilesDir().listFiles();
						for (int i = 0; i < flist.length; i++) {
							String fname = flist[i].getName();
							if(fname.equals(phoneNumber + "1.png")){
								flist[i].delete();
							} else if (fname.equals(StaticAct.strDate + ".png")) {
								flist[i].delete();
							}
						}
					} catch (Exception e) {

					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			}
		});

		// 업로드가 끝나기를 기다리지 않는다 (UI 스레드를 막지 않는다)
		upload_thread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key opens the exit dialog; all other keys just fall through to the return.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder build = new AlertDialog.Builder(this);
			build.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Finishes every activity registered in StaticAct.at, ends logging,
							// and then kills the process.
							for (int i = 0; i < StaticAct.at.size(); i++) {
								StaticAct.at.get(i).finish();
							}
							AMZLogEventAPI.onTerminate();
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					}).setTitle("종료")
					.setMessage("부경대학교 어플을 종료하시겠습니까?")
					.setNegativeButton("취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
		}
		// Returns false for every key, including back after the dialog is shown.
		return false;
	}

	/**
	 * Serves the fixed three-entry list. Each row shows the entry's name, and a subtitle picked by
	 * position.
	 */
	class ContactsAdapter extends BaseAdapter {

		private ArrayList<ListContent> object;

		public ContactsAdapter(ArrayList<ListContent> object) {
			this.object = object;
		}

		public int getCount() {
			return object.size();
		}

		/**
		 * Items are never looked up through the adapter; getView reads the object list directly,
		 * and clicks are handled by position.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View converView,
				ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in the view tag, so findViewById runs only once
			// per inflated row.
			if (converView == null) {
				converView = LayoutInflater.from(SettingActivity.this).inflate(
						R.layout.setting_listrow, parent, false);
				holder = new ViewHolder();
				holder.txt_name = (TextView) converView
						.findViewById(R.id.txt_number);
				holder.txt_english = (TextView) converView
						.findViewById(R.id.txt_number1);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			// Positions beyond 2 get no subtitle, so a recycled row would keep its previous
			// English text.
			switch (position) {
			case 0:
				holder.txt_english.setText("Name Change");
				break;
			case 1:
				holder.txt_english.setText("Profile Sign");
				break;
			case 2:
				holder.txt_english.setText("Profile Delete");
				break;
			}

			String name = object.get(position).getName();
			holder.txt_name.setText(name);

			return converView;
		}

	}

	static class ViewHolder {
		TextView txt_english;
		TextView txt_name;
	}

}
