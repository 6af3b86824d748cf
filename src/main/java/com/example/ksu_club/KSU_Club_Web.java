/*
 * Hosts a club board shown in WebViews served from an address built from StaticAct.ip and
 * StaticAct.web_path. onCreate loads the listing page into webView1 and wires the write button to
 * a dialog that takes a comment and, optionally, a picture. Attaching a picture runs through
 * onActivityResult in two rounds: request 5 returns the picked image and sends it to a crop
 * activity that writes to a temp file, then request GALLERY_RESULT (0) decodes that file into
 * LAST_BMP and sets pic_check. Confirming the dialog sends the post as query parameters to an
 * input page in a second WebView, passes LAST_BMP to Pic_upload, waits, and reloads the listing.
 * Links tapped in the listing open the detail screen, which gets the URL through
 * StaticAct.detail_url.
 */
package com.example.ksu_club;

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
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ixvolix.talk.Pic_upload;
import ixvolix.talk.R;
import ixvolix.talk.StaticAct;

import com.acecounter.logging.android.AMZLogEventAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KSU_Club_Web extends Activity {
	public static StaticAct Activity = StaticAct.getInstance();
	Button user;
	Button button;
	String com_2;
	EditText commen;
	TextView home;
	TextView search;
	WebView wv;
	TextView write;
	Button packages;
	Intent paks;
	Intent intent;
	Intent intend;
	Intent sales;
	Button cj_one;
	Button sale;
	Button pic_upload;
	
	
	/* 버퍼링 관련 */
	private ProgressDialog loagindDialog; // 로딩중 표시 
	/**
	 * 로딩 표시를 닫는 핸들러
	 */
	private Handler handler2 = new Handler() {
	  public void handleMessage(Message msg) {
	    loagindDialog.dismiss();
	  }
	};
	
	/* 전화번호, 닉네임 리스트관련 */
	private String phoneNumber;

	private ArrayList<String> nickname = new ArrayList<String>();
	private ArrayList<String> phoneNum = new ArrayList<String>();
	/* GPS */
	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0;
	double geo_g = 0;
	
	/* 카메라/갤러리 관련 */
	Context context = null;
	private static final int CAMERA_PIC_REQUEST = 1337;
	Pic_upload pic_up = new Pic_upload();
	int check_for = 0;
	/**
	 * REQ_CODE_PICK_IMAGE and GALLERY_RESULT share the value 0, and onActivityResult treats code 0
	 * as the crop result.
	 */
	private static final int REQ_CODE_PICK_IMAGE = 0;
	static final int GALLERY_RESULT = 0;
	
	/**
	 * Static, so the last cropped image outlives this activity instance and is still there for the
	 * next post.
	 */
	private static Bitmap LAST_BMP;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg"; // 크롭된 이미지를 저장하기 위한 파일. 즉 임시파일
	private static Bitmap resizedx;
	private static Bitmap FIRST_BMP; // 원본 비트맵
	private ImageView imv;
	private Uri imgUri;
	private Uri mImageCaptureUri; //자르기 위한 기반이 되는 uri
	private Uri testUri;
	private Bitmap bmp;
	private String url;
	/**
	 * Sent to the server as pic_check: it becomes 1 after a crop completes and goes back to 0 once
	 * a post is sent.
	 */
	int pic_check = 0; // 사진을 선택했는지 체크
	
	protected void onStart() {
		super.onStart();
			// Logs a page view on every start, not just the first creation.
			AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);    
			amzLog.onViewPages(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web);
		context = this;
		
			StaticAct.at.add(this);
			// Screen size is written into shared StaticAct fields for other screens to read.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			StaticAct.width = display.getWidth();
			StaticAct.height = display.getHeight();
			home = (TextView) findViewById(R.id.textView1);
			home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			search = ((TextView) findViewById(R.id.search));
			search.setVisibility(View.GONE);
			TelephonyManager tele_manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number may return null, and String.valueOf in the post URL would then send
			// the text "null".
			phoneNumber = tele_manager.getLine1Number();
			
			write = (TextView) findViewById(R.id.textView4);
			write.setOnClickListener(new View.OnClickListener() {

				
				@Override
				public void onClick(View v) {
					// A fresh dialog view is inflated on each tap, so commen and pic_upload always
					// point to the widgets of the latest dialog, which onActivityResult later
					// updates.
					LinearLayout li = (LinearLayout) View.inflate(
							KSU_Club_Web.this, R.layout.ksu_dialog, null);
					commen = ((EditText) li.findViewById(R.id.comment_var));
					pic_upload = (Button) li.findViewById(R.id.pic_upload);

					pic_upload.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_PICK);
						      intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE) ;
						      intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						      intent.setType("image/*") ;
						      // Request code 5 sends the picker's result into the crop branch of
						      // onActivityResult.
						      startActivityForResult(intent, 5);

									// This is the shared StaticAct.pic_check, set when the picker
									// opens, and it is separate from this activity's pic_check
									// field.
									StaticAct.pic_check = 1;
						}

					});

					AlertDialog.Builder build = new AlertDialog.Builder(
							KSU_Club_Web.this);
					build.setView(li)
							.setPositiveButton("확인",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											// A leading space is always added to the comment
											// before it is encoded.
											com_2 = " " + commen.getText().toString();
											// The post is submitted through webView, while
											// webView1 shows the listing.
											WebView wv = (WebView) KSU_Club_Web.this
													.findViewById(R.id.webView);
											wv.getSettings().setJavaScriptEnabled(
													true);
											Date today = new Date();
											// Two formats of the same moment: the slashed form is
											// sent as date, and the 14-digit compact form names
											// the picture and is stored in StaticAct.strDate.
											SimpleDateFormat dateFormat = new SimpleDateFormat(
													"yyyy-MM-dd/HH:mm:ss");
											SimpleDateFormat dateFormat2 = new SimpleDateFormat(
													"yyyyMMddHHmmss");
											String strDate = dateFormat.format(today);
											String pic = dateFormat2.format(today);
											StaticAct.strDate = pic;
											TelephonyManager tele_manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
											String phoneNumber = tele_manager
													.getLine1Number();
										
												Toast toast = Toast
														.makeText(
																KSU_Club_Web.this,
																"등록 되었습니다.",
																Toast.LENGTH_SHORT);
												toast.show();
												
												// Every value except date and pic is passed through
												// Uri.encode, so the date's slash and colons go into
												// the URL as they are.
												wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_club_input.jsp?&date="
																+ strDate
																+ "&nick="+Uri.encode(String.valueOf(StaticAct.nickname))
																+ "&comment="+Uri.encode(com_2)
																+ "&phoneNum="+Uri.encode(String.valueOf(phoneNumber))
																+ "&pic="+pic
																+ "&pic_check="+pic_check
																+"&sex="+Uri.encode(String.valueOf(StaticAct.sex))
																+"&gcm="+Uri.encode(String.valueOf(StaticAct.gcm_check)));
												// The flag is reset only after the URL has been
												// built, so this post carries the old value and the
												// next one reports no picture unless a new crop
												// completes.
												pic_check = 0;
												// Passes whatever LAST_BMP currently holds, whatever
												// the value of pic_check.
												pic_up.onClickUpload(context, LAST_BMP);
											try {
												// Blocks the calling thread for StaticAct.delay
												// milliseconds before the listing reload is issued.
												Thread.sleep(StaticAct.delay);	
									
												} catch (InterruptedException e1) {
												e1.printStackTrace();
												}
											WebView wv1 = (WebView) KSU_Club_Web.this
													.findViewById(R.id.webView1);
											wv1.getSettings().setJavaScriptEnabled(
													true);
												wv1.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_club_view.jsp");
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
			// The field wv is the listing view, and its client below takes over every link tap.
			wv = (WebView) findViewById(R.id.webView1);
			wv.setWebViewClient(new HelloWebViewClient());
			wv.getSettings().setJavaScriptEnabled(true);
			wv.setHorizontalScrollBarEnabled(false); //좌우 스크롤바 제거
			wv.setVerticalScrollBarEnabled(true);
			wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_club_view.jsp");
			
			
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnvalue;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			finish();
			returnvalue = true;
			break;

		default:
			returnvalue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnvalue;

	}


	class HelloWebViewClient extends WebViewClient {
		ProgressDialog mProgress;

		/**
		 * Returning true keeps the listing from navigating itself. The URL is stored right after
		 * startActivity returns, before the detail screen is created and reads it.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			Intent men1 = new Intent(KSU_Club_Web.this, KSU_Club_Web_Detail.class);
			startActivity(men1);
			StaticAct.detail_url = url;
			return true;
					
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The dialog is created only once per client, so once it has been dismissed, later
			// page loads never show it again.
			if (mProgress == null) {
				try {
				mProgress = new ProgressDialog(KSU_Club_Web.this);
				mProgress.setProgressStyle(mProgress.STYLE_SPINNER);
				mProgress
						.setTitle("로딩 중 ...");
				mProgress.setMessage(StaticAct.college_name+"대 동아리 게시판을 불러오고 있습니다.^^");
				mProgress.setCancelable(false);
				mProgress.show();
				}catch (IllegalArgumentException e) {
				}
			}
		} // onPageStarted()

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

		}

		public void onPageFinished(WebView view, String url) {
			// Relies on onPageStarted having already created mProgress for this client.
			if (this.mProgress.isShowing()) {
				try{
				this.mProgress.dismiss();
				}catch(IllegalArgumentException e){
					
				}
			}
		} // onPageFinished
	} // HelloWebViewClient()
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

	    switch (requestCode) { 
	    case GALLERY_RESULT: //갤러리에서 사진을 선택하여 반환된 경우. 즉 사진을 선택했을 경우
	        // The cropped image is read back from the same external-storage path that getTempUri
	        // handed to the crop activity.
	        if (resultCode == RESULT_OK && imageReturnedIntent != null) { 
	                // The returned File is not used, but the call creates the temp file if it is
	                // missing.
	                getTempFile(); //TEMP_PHOTO_FILE이름의 파일을 얻어낸다.
	                String strFilePath =  Environment.getExternalStorageDirectory()+"/"+TEMP_PHOTO_FILE; 

	                FIRST_BMP = BitmapFactory.decodeFile(strFilePath); //지정된 경로의 사진을 오리지날 비트맵으로 설정한다. 
	                
	                LAST_BMP = BitmapFactory.decodeFile(strFilePath); //일단 회전시키지 않는다.

	                 // Updates the attach button of the dialog opened most recently.
	                 pic_upload.setText("첨부 완료");
	                 pic_check = 1;
	        }
	 
	    break;

	    case 5: 
					try{
					// If the picker is cancelled it returns no intent, and the resulting
					// NullPointerException is caught below, which restarts this activity.
					mImageCaptureUri = imageReturnedIntent.getData();

			        Intent intent = new Intent("com.android.camera.action.CROP");
			            intent.setDataAndType(mImageCaptureUri, "image/*");

			            intent.putExtra("crop", "true");
			            // Asks for a 500 by 500 crop at 1:1, written as JPEG to the temp file,
			            // with the result coming back under request code 0.
			            intent.putExtra("outputX", 500);
			            intent.putExtra("outputY", 500);
			            intent.putExtra("aspectX", 1);
			            intent.putExtra("aspectY", 1);

			            intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri()); //테이터 임시로 저장해 놓기 위한 정보 저장
			            
			            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			            startActivityForResult(intent, GALLERY_RESULT);

					}catch(NullPointerException e){
						Intent intent = new Intent(this , KSU_Club_Web.class);
						startActivity(intent);
					}
	      
	    break;
	    }
	    
	    
	    // Runs after every request code once the switch is done, and any exception here is only
	    // printed.
	    try{
		bmp.recycle();
	 imgUri = imageReturnedIntent.getData();
	 bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
	 imv.setImageBitmap(bmp);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	}
	
		private Uri getTempUri() {
	        return Uri.fromFile(getTempFile());
	    }

	    private boolean isSDCARDMounted(){
	        String status = Environment.getExternalStorageState();

	        // True only when the storage state is exactly MEDIA_MOUNTED, so read-only or shared
	        // states count as not mounted.
	        if(status.equals(Environment.MEDIA_MOUNTED))
	            return true;

	        return false;
	    }

	    /**
	     * Returns null when storage is not mounted. Otherwise it returns the fixed temp file at
	     * the storage root, and because createNewFile leaves an existing file as it is, each crop
	     * reuses and overwrites that same file.
	     */
	    private File getTempFile(){
	        if(isSDCARDMounted()){

	            File f = new File(Environment.getExternalStorageDirectory(),
	                    TEMP_PHOTO_FILE);
	            try{
	                f.createNewFile();        //Conflict 방지용으로 이미 있는 파일은 안만듬
	            }catch (IOException e){}

	            return f;
	        }else{
	            return null;
	        }
	    }

	      @Override
	      public void onBackPressed(){
	           // With history, this steps the listing back and then closes the screen anyway.
	           // Without history, this method does nothing.
	           if (wv.canGoBack()){
	           wv.goBack();
	           this.finish();
	           }
	
	      }
}
