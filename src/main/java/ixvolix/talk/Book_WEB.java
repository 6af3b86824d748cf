/*
 * Shows a web-based second-hand market board in a WebView, with native dialogs for searching,
 * posting with an optional photo, and confirming deletions. onCreate reads the device phone number
 * and uses it to build the key for every list and search URL. A post can carry a photo: picking an
 * image leads to a crop request, and the cropped file is decoded into a bitmap. Confirming the
 * post then sends the form fields by URL and uploads that bitmap through Pic_upload. Link taps and
 * the deletion flow coordinate through the shared StaticAct.delete_check counter, read by
 * HelloWebViewClient.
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
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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

import jun.teach.Teach_WEB_Detail;

public class Book_WEB extends Activity{
	Intent intent;
	/* 중고장터*/
	private static final int REQ_CODE_PICK_IMAGE = 0;
	String com_2;
	Intent intend;
	Intent paks;
	Intent sales;
	WebView wv;
	EditText commen;
	TextView home,write,search;
	Button packages,user,sale,button,cj_one;
	EditText search_var;
	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0;
	double geo_g = 0;
	/**
	 * Request code for the crop activity's result, not the picker's; the picker uses the literal
	 * 5.
	 */
	static final int GALLERY_RESULT = 0;
	/**
	 * Set to 1 once a cropped image is decoded, sent as the pic_check parameter with the next
	 * post, then reset to 0.
	 */
	int pic_check = 0;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;

	private Uri testUri;
	private String phoneNumber;
	private ArrayList<String> nickname = new ArrayList<String>();
	private ArrayList<String> phoneNum = new ArrayList<String>();
	private static Bitmap resizedx;
	private Bitmap bmp;

	Button pic_upload;
	Pic_upload pic_up = new Pic_upload();

	private static final int CAMERA_PIC_REQUEST = 1337;  

	private Uri mImageCaptureUri;
	private ImageView imv;
	/**
	 * Crop output goes to this name in the external storage root, so each crop overwrites the
	 * previous one.
	 */
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private static Bitmap FIRST_BMP;
	/**
	 * Bitmap decoded from the cropped file and passed to the uploader when a post is confirmed;
	 * static, so it outlives this activity instance.
	 */
	private static Bitmap LAST_BMP;
	private String url;
	private Uri imgUri;

	public static StaticAct Activity = StaticAct.getInstance();

	Context context = null;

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
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.talk_web);
		// Registers this activity in the shared StaticAct list alongside other screens.
		StaticAct.at.add(this);		

		context =this;

		try{
			TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = manager.getLine1Number();
			// Drops the "+" and the two characters after it, then prefixes "0", so "+8210…"
			// becomes "010…". A null number from getLine1Number throws here and is only logged,
			// leaving phoneNumber null for the URLs.
			if(phoneNumber.charAt(0)=='+'){
				phoneNumber = "0"+phoneNumber.substring(3, (phoneNumber.length()));
				phoneNumber=phoneNumber.trim();	
			}
		}catch(Exception e1){
			Log.e("휴대폰번호x", phoneNumber+"");
		}


		home = (TextView)findViewById(R.id.textView1);
		home.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Book_WEB.this.finish();
			}
		});

		search = (TextView)findViewById(R.id.search);
		search.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				LinearLayout li = (LinearLayout)View.inflate(Book_WEB.this,R.layout.teach_dialog,null);
				search_var = (EditText)li.findViewById(R.id.search_var);
				AlertDialog.Builder build = new AlertDialog.Builder(Book_WEB.this); 			    

				build.setView(li)
				.setPositiveButton("검색", new DialogInterface.OnClickListener() {                           
					public void onClick(DialogInterface dialog, int which) {   

						// Read inside the button handler so it gets the text typed when "검색" is
						// pressed; URLEncoder.encode keeps spaces and non-ASCII text valid in the
						// query string, and type=3 is passed unchanged to the server.
						final String search_value = search_var.getText().toString();  
						WebView wv = (WebView) findViewById(R.id.webView1);                   
						wv.getSettings().setJavaScriptEnabled(true);          
						wv.loadUrl("http://"+ StaticAct.ip +"/StudyProject/" + StaticAct.web_path +"/new_ksu_searchview.jsp?key="+ StaticAct.key(phoneNumber)+"&search="+ URLEncoder.encode(search_value)+"&type=3");	
					}
				}).setTitle("중고장터 검색")
				.setMessage("사고싶은 책이나 물품을 적어주세요.")
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {            
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			}
		});

		write = (TextView)findViewById(R.id.textView4);
		write.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				LinearLayout li = (LinearLayout)View.inflate(Book_WEB.this,R.layout.ksu_dialog,null);

				commen = (EditText)li.findViewById(R.id.comment_var);
				pic_upload = (Button)li.findViewById(R.id.pic_upload);

				pic_upload.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
					    intent.setAction(Intent.ACTION_PICK);			     
					    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
						intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					    intent.setType("image/*");
					    // Starts the picker with request code 5; onActivityResult chains that
					    // result into the crop step.
					    startActivityForResult(intent, 5);
					    StaticAct.pic_check =1;
					}
				});

				AlertDialog.Builder build = new AlertDialog.Builder(Book_WEB.this); 			   

				build.setView(li)
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {                           
					public void onClick(DialogInterface dialog, int which) { 

						// A leading space is always prepended to the comment before it is encoded.
						com_2 = " "+commen.getText().toString();

						WebView wv =(WebView)findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);

						Date today = new Date();		
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
						// The compact yyyyMMddHHmmss stamp names the picture on the server and is
						// shared through StaticAct.strDate. The readable date uses the same
						// instant, so both refer to one post.
						SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
						String strDate = format.format(today);
						String pic = sdf2.format(today);
						StaticAct.strDate = pic;


						Toast.makeText(Book_WEB.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();

						// The post request is fired into a separate view (R.id.webView) so the
						// visible list in webView1 is not replaced by the input page's response.
						wv.loadUrl("http://"+ StaticAct.ip +"/StudyProject/" + StaticAct.web_path +"/ksu_book_input.jsp?&date="+strDate+"&nick="+URLEncoder.encode(StaticAct.nickname+"")+"&comment="+URLEncoder.encode(com_2)+"&phoneNum="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check);

						// Reset right after the URL is built so a later post without a new crop
						// reports no picture.
						pic_check=0;
						
						// Uploads LAST_BMP whether or not a picture was attached this time; the
						// server side receives pic_check to tell the cases apart.
						pic_up.onClickUpload(context, LAST_BMP);

						try {
							// Blocks the UI thread for StaticAct.delay before reloading the list,
							// giving the insert time to land first.
							Thread.sleep(StaticAct.delay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						wv =(WebView)findViewById(R.id.webView1);                   
						wv.getSettings().setJavaScriptEnabled(true);          
						wv.loadUrl("http://"+ StaticAct.ip +"/StudyProject/" + StaticAct.web_path +"/ksu_book_view.jsp?key="+ StaticAct.key(phoneNumber));

					}
				}).setTitle("게시물 등록")
				.setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {            
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			}
		});

		wv = (WebView)findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());

		WebSettings set = wv.getSettings();
		set.setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);

		final Context web = this;

		wv.setWebChromeClient(new WebChromeClient () {
			// Every JavaScript confirm() from the page shows the same fixed delete prompt; the
			// page's message text is not shown but sent as the date of the post to delete.
			public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
				new AlertDialog.Builder(web)
				.setTitle("알림")
				.setMessage("삭제하시겠습니까?")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.e("확인","확인");

						// Arms the two-step delete_check sequence read by
						// shouldOverrideUrlLoading.
						StaticAct.delete_check=2;
						WebView wv =(WebView)findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);                  
						// Uses StaticAct.app_ip rather than StaticAct.ip, and type=4 is passed
						// through to the server unchanged.
						wv.loadUrl("http://"+ StaticAct.app_ip +"/StudyProject/"+ StaticAct.web_path +"/ksu_delete_new.jsp?date="+URLEncoder.encode(message)+"&type=4");
						// The JsResult must be confirmed or cancelled on every path, otherwise the
						// page's script stays blocked; setCancelable(false) keeps the dialog from
						// closing without one of the two buttons.
						result.confirm();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.e("취소","취소");
						result.cancel();
					}
				})
				.setCancelable(false)
				.create()
				.show();
				// Returning true tells the WebView this client handles the dialog itself.
				return true;
			}
		});

		// Initial list load keyed by the device number through StaticAct.key.
		wv.loadUrl("http://"+ StaticAct.ip +"/StudyProject/" + StaticAct.web_path +"/ksu_book_view.jsp?key="+StaticAct.key(phoneNumber));
	}		  

	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// The back key always closes the screen and is consumed here, regardless of WebView
		// history.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();				  
			return true;
		}     
		return super.onKeyDown(keyCode, event);   		  
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

		switch(requestCode) { 

		case GALLERY_RESULT: {  
			if (resultCode != RESULT_OK) {
				return;   
			}else{
				// A cancelled crop returns RESULT_OK with no data on some devices; only a non-null
				// intent counts as success.
				if (imageReturnedIntent != null) { 
					// the cropped image was written to the temporary file
					getTempFile(); 
					String filePath = Environment.getExternalStorageDirectory()+"/"+TEMP_PHOTO_FILE;

					FIRST_BMP = BitmapFactory.decodeFile(filePath); 	

					// The same file is decoded twice, giving two independent bitmaps; only
					// LAST_BMP is uploaded.
					LAST_BMP = BitmapFactory.decodeFile(filePath);
	 	  			pic_upload.setText("첨부 완료");
	 	  			pic_check = 1;
				} 
			}
		} break; 

		case 5: { 
			try {
				// If the picker was cancelled the intent is null, this throws, and the catch below
				// starts a fresh Book_WEB instead of cropping.
				mImageCaptureUri = imageReturnedIntent.getData();

				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(mImageCaptureUri, "image/*");

				intent.putExtra("crop", "true");
				// Requests a 500×500 square crop with a 1:1 aspect ratio.
				intent.putExtra("outputX", 500); 
				intent.putExtra("outputY", 500);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1); 

				// The crop writes its JPEG to the temp file instead of returning data, and its
				// result arrives as GALLERY_RESULT.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
				startActivityForResult(intent, GALLERY_RESULT);

			}catch(NullPointerException e){
				startActivity(new Intent(this,Book_WEB.class));
			}
		} 
		break;   
		}
	}  

	private Uri getTempUri() { 
		return Uri.fromFile(getTempFile()); 
	} 

	private boolean isSDCARDMounted(){ 
		String status = Environment.getExternalStorageState(); 

		if(status.equals(Environment.MEDIA_MOUNTED)) return true; 

		return false;
	} 

	/**
	 * Returns null when external storage is not mounted; otherwise ensures the file exists,
	 * ignoring creation errors.
	 */
	private File getTempFile(){ 
		if(isSDCARDMounted()){ 

			File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE); 
			try { 
				f.createNewFile(); 

			}catch(IOException e){} 

			return f; 
		}else return null; 
	}

	public void onBackPressed() { 
		// Goes back one page and then finishes, so the activity closes either way once there is
		// history; with no history, the press is ignored.
		if (wv.canGoBack() == true) { 
			wv.goBack(); 
			finish();
		} 
	} 

	/* ksu_view 상세페이지 이동&삭제*/

	class HelloWebViewClient extends WebViewClient{
		ProgressDialog mProgress;
		/**
		 * Always returns true, so the WebView never follows a link by itself. With delete_check 0,
		 * a tap opens Teach_WEB_Detail, and the URL is passed through StaticAct.detail_url. After
		 * a delete confirm (2), the first navigation is swallowed and the counter drops to 1. The
		 * next navigation is loaded in place and the counter returns to 0.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			StaticAct.detail_url = url;
			if(StaticAct.delete_check==0){
				Intent men1 = new Intent(Book_WEB.this,Teach_WEB_Detail.class);
				startActivity(men1); 
			}else if(StaticAct.delete_check==2){ 
				StaticAct.delete_check=1;
			}else if(StaticAct.delete_check==1){ 
				view.loadUrl(url);
				StaticAct.delete_check=0;
			}
			return true;
		}

		public void onPageStarted(final WebView view, String url, Bitmap favicon) {
			// The dialog is created only once per client and mProgress is never cleared, so it
			// appears only for the first page load.
			if (mProgress == null) {
				mProgress = new ProgressDialog(Book_WEB.this); 
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
				mProgress.setTitle("로딩 중 ...");
				mProgress.setMessage("판매 목록을 불러오고 있습니다^^");		        		
				mProgress.setCancelable(false);		  
				mProgress.show();
			}
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
		}
		public void onPageFinished(WebView view, String url) {
			// Dismisses the spinner shown by onPageStarted; later loads find it already hidden.
			if (mProgress.isShowing()) {
				mProgress.dismiss();
			}	
		}

	}
}
