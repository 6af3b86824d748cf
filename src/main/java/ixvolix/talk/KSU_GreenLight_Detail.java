/*
 * Shows one board post in a WebView and lets the user reply to it or send a one-to-one message,
 * each sent by loading a server page with GET parameters into a second WebView. When a push has
 * set StaticAct.gcm_nick, onCreate builds StaticAct.detail_url from the push fields. Otherwise it
 * loads the existing detail_url, and a background thread scrapes the post page into
 * StaticAct.posit and StaticAct.phoneposit. A photo attachment runs through onActivityResult: a
 * gallery pick (request 5), then a 500x500 crop into a temp file (request 0), whose bitmap is
 * uploaded after the message is sent. JavaScript confirm() and alert() calls from the page are
 * intercepted to delete replies and to message a number the page supplies.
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
import android.telephony.TelephonyManager;
import android.util.Log;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.htmlparser.jericho.Source;

public class KSU_GreenLight_Detail extends Activity {
	
	public static StaticAct Activity = StaticAct.getInstance();
	TextView home; //메인으로 갈때
	private TextView message;
	EditText commen;
	TextView write;
	private ArrayList<String> date;
	Intent intend;
	Intent intent;
	Button button;
	
	Intent sales;
	Button sale;
	
	Button pic_button;
	
	WebView wv;
	
	Location lastLocation = null;
	private String url;
	private Bitmap bmp;

	/**
	 * Name of the crop output file in the external storage root; the crop result handler decodes
	 * this same path.
	 */
	private final static String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private final static int CROP_FROM_CAMERA = 2;	//crop_from_camera
	private final static int PICK_FROM_ALBUM = 1; //앨범에 저장된 사진 불러오기
	private Uri mImageCaptureUri;
	private Uri testUri;
	
	/**
	 * Used as the request code for the crop activity, so a result with code 0 means a cropped
	 * image is waiting in the temp file.
	 */
	static final int GALLERY_RESULT = 0;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	
	private static final int CAMERA_PIC_REQUEST = 1337;
	private ImageView imv;
	private Uri imgUri;
	
	/**
	 * Static, so it keeps the last cropped bitmap across instances of this screen; it is null
	 * until a crop has completed in this process.
	 */
	private static Bitmap LAST_BMP;
	private static Bitmap resizedx;
	
	private static Bitmap FIRST_BMP;
	
	private ProgressDialog progressDialog;
	
	double geo_w =0; double geo_g =0;
	
	private String phoneNumber; //local phonenumber
	
	private LocationManager locationMgr;
	
	/**
	 * Uploads LAST_BMP after a message request has been sent.
	 */
	Pic_upload pic_up = new Pic_upload(); //pik_upload Class
	Context context  = null;
	
	private Source source; //전화번호 파싱하기 위해서
	
	/**
	 * Set to 1 once a cropped photo is decoded, sent as pic_check in the message URL, then reset
	 * to 0 right after the request is built.
	 */
	int pic_check = 0;

	private Button pic_upload;
	String com_2; //aler text
	
    private ArrayList<String> nickname = new ArrayList<String>();
    private ArrayList<String> phoneNum = new ArrayList<String>();
    Intent paks; //패키지
    Button packages;
    
    Button user;
    Button cj_one;
	
	/**
	 * Reports each page view to the AMZLogEventAPI logger and starts the analytics session; onStop
	 * closes that session.
	 */
	@Override protected void onStart(){
		super.onStart();
		 AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		    amzLog.onViewPages(this);
		
		EasyTracker.getInstance(this).activityStart(this);
	 }

	  public void onStop(){
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web_detail);
		
		context = this;

		// Adds this screen to the shared StaticAct.at list.
		StaticAct.at.add(this);

		date = new ArrayList<String>();
		
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest request = new AdRequest.Builder().build();
	    adView.loadAd(request);
		
		try{
			TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = telManager.getLine1Number();
			
			// For a number such as +821012345678 this drops the first three characters and
			// prefixes 0, giving 01012345678. A null or empty number throws here and ends up in
			// the catch, which only logs it.
			if(phoneNumber.charAt(0) == '+') {
				
				phoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());
				phoneNumber = phoneNumber.trim();
			}

		}catch(Exception e){
			
			Log.e("휴대폰번호x", phoneNumber+"");
		}
	
		message = (TextView) findViewById(R.id.top_message);
		message.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Inflated again on every tap, so commen and pic_upload always point to the dialog
				// currently shown.
				LinearLayout li = (LinearLayout) View.inflate(KSU_GreenLight_Detail.this, R.layout.ksu_dialog, null); //dialog 호출
				commen = (EditText) li.findViewById(R.id.comment_var);
				pic_upload = (Button) li.findViewById(R.id.pic_upload);
				
				pic_upload.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
			            
			            //Intent açalým
			            Intent intent = new Intent();
			            //action seçelim
			            intent.setAction(Intent.ACTION_PICK);
			            //Tüm resimleri gösterecek
			            intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
			            intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			            //veri tipimiz resim olsun
			            intent.setType("image/*");
			            //start et
			            startActivityForResult(intent, 5);
			            
			         //사진 선 체 크 
						StaticAct.pic_check = 1;
					}
				});
				
				AlertDialog.Builder build = new AlertDialog.Builder(KSU_GreenLight_Detail.this);
				build.setView(li)
				.setPositiveButton("확인",new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						// A leading space is prepended to whatever the user typed, even an empty
						// string.
						com_2 = " "+commen.getText().toString();
						
						// The request goes to the webView view, while webView1 keeps showing the
						// post and is reloaded below.
						WebView wv = (WebView)KSU_GreenLight_Detail.this.findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);
						
						Date today = new Date();
						
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
						
						SimpleDateFormat dateFormat_pic = new SimpleDateFormat("yyyyMMddHHmmss");
						
						
						String strDate = dateFormat.format(today);
						// Both strings come from one Date, so the readable date and the compact
						// 14-digit picture name refer to the same second.
						String pic = dateFormat_pic.format(today);
						
						StaticAct.strDate = pic;
						
						Toast.makeText(KSU_GreenLight_Detail.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
						
						try {
							// Of the user-supplied values, only the comment is URL-encoded. The
							// recipient is StaticAct.phoneposit, which comes either from the
							// scraped post page or from the push. pic_check must be read here,
							// before it is reset to 0 two lines below.
							wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_message_input.jsp?&date="+strDate+"&nick="+StaticAct.nickname+"&comment="+URLEncoder.encode(com_2, "UTF-8")+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check+"&sex="+StaticAct.sex+"&receive_phone="+StaticAct.phoneposit+"&gcm="+StaticAct.gcm_check);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						
						pic_check = 0;
						// Uploads the cropped bitmap even when pic_check was 0; in that case it
						// passes whatever LAST_BMP currently holds.
						pic_up.onClickUpload(context,LAST_BMP);
						
						final WebView wv1 = (WebView)KSU_GreenLight_Detail.this.findViewById(R.id.webView1);
						wv1.setWebViewClient(new HelloWebViewClient());
						wv1.getSettings().setJavaScriptEnabled(true);
						// postDelayed waits StaticAct.delay milliseconds before reloading the
						// post, so the new entry is requested after the send has been started.
						wv1.postDelayed(new Runnable() { public void run() {
						wv1.loadUrl(StaticAct.detail_url);
						} }, StaticAct.delay);
					}
				})
				.setTitle("1:1 쪽지")
				.setMessage("게시글 작성자에게 쪽지를 보내고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
			
		if(StaticAct.gcm_nick == null) open(); // 푸시로 열면 아래의 gcm 값을 쓴다
		
		if(StaticAct.gcm_nick != null){
			
			// A push already carries the post key and the author's phone, so no scraping thread is
			// started on this path.
			StaticAct.posit = StaticAct.gcm_date;
			StaticAct.phoneposit = StaticAct.gcm_phone;
		}
		
		write = (TextView) findViewById(R.id.textView4);
		write.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				LinearLayout li = (LinearLayout) View.inflate(KSU_GreenLight_Detail.this, R.layout.ksu_dialog_re, null); //dialog 호출
				commen = (EditText) li.findViewById(R.id.comment_var);
				
				AlertDialog.Builder build = new AlertDialog.Builder(KSU_GreenLight_Detail.this);
				build.setView(li)
				.setPositiveButton("확인",new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						com_2 = " "+commen.getText().toString();
						
						WebView wv = (WebView)KSU_GreenLight_Detail.this.findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);
						
						Date today = new Date();
						
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss" );
						String strDate = dateFormat.format(today);
						
						Toast.makeText(KSU_GreenLight_Detail.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
						
						try {
							// The reply is tied to the post through posit. If the scraping thread
							// has not finished or found no element, posit is still null and is
							// sent as the text "null".
							wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_friends_re_input.jsp?&date="+strDate+"&nick="+URLEncoder.encode(new String(StaticAct.nickname.getBytes("UTF-8")))+"&comment="+URLEncoder.encode(new String(com_2.getBytes("UTF-8")))+"&posit="+StaticAct.posit+"&phoneNum="+phoneNumber+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check+"&gcm="+StaticAct.gcm_check);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						
						final WebView wv1 = (WebView)KSU_GreenLight_Detail.this.findViewById(R.id.webView1);
						wv1.setWebViewClient(new HelloWebViewClient());
						wv1.getSettings().setJavaScriptEnabled(true);
						wv1.postDelayed(new Runnable() { public void run() {
						wv1.loadUrl(StaticAct.detail_url);
						} }, StaticAct.delay);
					}
				})
				.setTitle("게시물 등록")
				.setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
			
		
		wv = (WebView)findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false); //horizontal scroll bar 제거
		wv.setVerticalScrollBarEnabled(true);
			
		// Captured by the anonymous WebChromeClient below as the Context for its dialogs.
		KSU_GreenLight_Detail detail = this;
				
		wv.setWebChromeClient(new WebChromeClient(){ //alert dialog 사용하기 위해서
		
			// The page's confirm() text is used as the date key of the reply to delete. Returning
			// true tells the WebView that the app will answer the JsResult itself.
			public boolean onJsConfirm(WebView view,String url,String message,final JsResult result){ //java에서 delete 막기 위해서
			
				new AlertDialog.Builder(detail)
				.setTitle("알림")
				.setMessage("삭제하시겠습니까?")
				.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int which) {
						Log.e("확인","확인");
					
						// StaticAct.delete_re_check is cleared again by HelloWebViewClient on the
						// next navigation it intercepts.
						StaticAct.delete_re_check = 1;
					
						WebView wv = (WebView)KSU_GreenLight_Detail.this.findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);
						try {
							wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_delete_green_re.jsp?date="+URLEncoder.encode(message, "UTF-8")+"&type=0");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						
						// Answers the page's confirm() with true. The dialog cannot be dismissed,
						// because setCancelable(false) is set, so every path calls either confirm
						// or cancel.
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
				
				return true;          	
			}
				
			// The page's alert() text is treated as the recipient's phone number, and a message
			// dialog is opened in place of a plain alert.
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result){
			
				LinearLayout li = (LinearLayout) View.inflate(KSU_GreenLight_Detail.this, R.layout.ksu_dialog, null); //dialog 호출
				commen = (EditText) li.findViewById(R.id.comment_var);
				pic_upload = (Button) li.findViewById(R.id.pic_upload);
				pic_upload.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
			            
			            //Intent açalým
			            Intent intent = new Intent();
			            //action seçelim
			            intent.setAction(Intent.ACTION_PICK);
			            //Tüm resimleri gösterecek
			            intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
			            intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			            //veri tipimiz resim olsun
			            intent.setType("image/*");
			            //start et
			            startActivityForResult(intent, 5);
			            
			         //사진 선 체 크 
						StaticAct.pic_check = 1;
					}
				});
			
				new AlertDialog.Builder(detail)
				.setView(li)
				.setTitle("1:1 쪽지")
				.setMessage("쪽지를 보내고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {	
			
					public void onClick(DialogInterface dialog, int which) {
					
						Log.e("확인","확인");
				
				// Unlike the top-bar dialog, no leading space is added here.
				com_2 = ""+commen.getText().toString();
				
				WebView wv = (WebView) findViewById(R.id.webView);
				wv.getSettings().setJavaScriptEnabled(true);
				
				Date today = new Date();
				
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss" );
				
				SimpleDateFormat dateFormat_pic = new SimpleDateFormat("yyyyMMddHHmmss");
				
				String strDate = dateFormat.format(today);
				String pic = dateFormat_pic.format(today);
				
				StaticAct.strDate = pic;
				
				Toast.makeText(KSU_GreenLight_Detail.this, "쪽지가 전송 되었습니다.", Toast.LENGTH_SHORT).show();
				
				try {
					// The nickname has special characters stripped but is not URL-encoded. The
					// comment is both stripped and encoded, and the recipient is the alert text,
					// encoded. No gcm parameter is sent on this path.
					wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_message_input.jsp?&date="+strDate+"&nick="+StringReplace(StaticAct.nickname)+"&comment="+URLEncoder.encode(StringReplace(com_2), "UTF-8")+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check+"&sex="+StaticAct.sex+"&receive_phone="+URLEncoder.encode(message, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				pic_check = 0;
				pic_up.onClickUpload(context,LAST_BMP);
				
				// The page's alert() returns only after the user presses OK or cancel.
				result.confirm();
			}
		})
		.setNegativeButton(android.R.string.cancel,  new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				Log.e("취소","취소");
				result.cancel();
			}
		})
		.setCancelable(false)
		.create()
		.show();	
				
	return true;
   }
});
		
		if(StaticAct.gcm_nick!=null){			
				
				try {
					// Rebuilds the detail page URL from the push fields. The image parameter is
					// the sender's phone followed by the digit 1.
					StaticAct.detail_url = "http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_re_view_gcm.jsp?pic_check="+StaticAct.gcm_pic_check+"&pic="+StaticAct.gcm_pic+"&name="+URLEncoder.encode(StaticAct.gcm_nick, "UTF-8")+"&comment="+URLEncoder.encode(StaticAct.gcm_comment, "UTF-8")+"&image="+StaticAct.gcm_phone+"1&date="+StaticAct.gcm_date+"&phone="+StaticAct.gcm_phone+"&myphone="+StaticAct.phone;
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// Cleared so that the next opening without a push takes the open() path instead of
				// reusing stale push data.
				StaticAct.gcm_nick = null;
		}
		
		// Loads either the URL just built from the push or the one set before this screen started.
		wv.loadUrl(StaticAct.detail_url);
}
	
	//특수문자 제거 하기 위해서
	public static String StringReplace(String str){

		// Character class that removes double and single quotes and the characters * < > % & #;
		// for example a<b>&c becomes abc.
		String match = "[\"'*<>%&#]";
		str = str.replaceAll(match, "");
		return str;
	}
	
	public void open(){
		try {
			process();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both shared fields are nulled synchronously, then filled asynchronously; callers may read
	 * null until the thread finishes.
	 */
	private void process() throws IOException {
		StaticAct.posit = null; //앞 게시물의 값이 남지 않게
		StaticAct.phoneposit = null;

		Thread t1 = new Thread(){
		public void run(){
			try{ 

				// Runs on a worker thread because Android does not allow network I/O on the main
				// thread.
				URL nURL = new URL(StaticAct.detail_url);
				InputStream html = nURL.openStream();

				// The page is decoded as EUC-KR.
				source = new Source(new InputStreamReader(html,"EUC-KR"));
				html.close();
				if(!nURL.toString().equals(StaticAct.detail_url)) return; //그사이 다른 게시물을 열었으면 버린다
				
				// posit takes the text of the first strong element, and phoneposit the text of the
				// first div. If either element is missing, get(0) throws
				// IndexOutOfBoundsException, which leaves the remaining values null.
				StaticAct.posit = source.getAllElements("strong").get(0).getContent().toString();
				StaticAct.phoneposit = source.getAllElements("div").get(0).getContent().toString(); //전화번호
					
				}catch(java.lang.IndexOutOfBoundsException e){

					e.printStackTrace();
				}
				catch (java.net.MalformedURLException e) {
					e.printStackTrace();
				} 
				catch (IOException e) {
					e.printStackTrace();
				}

			}
		};
		t1.start(); //기다리지 않는다: posit, phoneposit 은 사용자가 누를 때 읽힌다
	}
	
	protected void onActivityResult(int requestCode, int resultCode,Intent imageReturnedIntent) {
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

	    switch(requestCode) { 
	    case GALLERY_RESULT:
	        
	        // Reached after the crop activity finishes. getTempFile is called again so the file
	        // exists before it is decoded. decodeFile returns null if the file holds no image.
	        if(resultCode == RESULT_OK && imageReturnedIntent != null) 
	        { 
	    		getTempFile();
	    		String filePath = Environment.getExternalStorageDirectory() + "/" + TEMP_PHOTO_FILE;
	    		
	    		FIRST_BMP = BitmapFactory.decodeFile(filePath);
	    		// Decoded a second time, so FIRST_BMP and LAST_BMP are separate bitmap objects
	    		// from the same file.
	    		LAST_BMP = BitmapFactory.decodeFile(filePath);
	    		
	    		// Labels the button of the dialog most recently opened, since pic_upload is
	    		// reassigned each time a message dialog is inflated.
	    		pic_upload.setText("첨부 완료");
	            pic_check = 1;
	        }
	        break;
	    // Request 5 is the gallery picker started from either message dialog.
	    case 5:	    
	    	
	    try{	    	 
		            // A null result Intent makes this call throw NullPointerException. The catch
		            // then opens KSU_WEB instead of starting the crop.
		            mImageCaptureUri = imageReturnedIntent.getData();
		            //원하는 사진 선택하면 사진 자르기 수행
		          
		            Intent intent = new Intent("com.android.camera.action.CROP");
		            //파일 경로 , 데이터 종류	
			        intent.setDataAndType(mImageCaptureUri , "image/*");
		            intent.putExtra("crop", "true");
		            //출력 크기 500x500
		            intent.putExtra("outputX", 500);
		            intent.putExtra("outputY", 500);
		            //비율 설정
		            intent.putExtra("aspectX", 1);
		            intent.putExtra("aspectY", 1);
		            //잘라낸 사진을 임시 파일에 저장
		            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getTempUri());
		            //포맷 설정
		            intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		        		            
		            // The crop writes a square 500x500 JPEG to the temp file and reports back with
		            // request code GALLERY_RESULT.
		            startActivityForResult(intent,GALLERY_RESULT);
		            
			}catch(NullPointerException ex){
				
					startActivity( new Intent(KSU_GreenLight_Detail.this,KSU_WEB.class));
			}
	        
	        break; 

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
     * Returns null when external storage is not mounted. createNewFile leaves an existing file
     * untouched, and its IOException is ignored, so the File is returned either way.
     */
    private File getTempFile() {
        if (isSDCARDMounted()) {
 
            File f = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE);
 
            try {
 
                f.createNewFile();
            } catch (IOException e) {
            }
            return f;
        } else {
            return null;
        }
 
    }
	
	public void onBackPressed() {
		// wv is the webView1 post view, so Back first steps through its page history before
		// leaving the screen.
		if(wv.canGoBack()){
			wv.goBack();
		}else{
			super.onBackPressed();
		}
	}
	
	
	class HelloWebViewClient extends WebViewClient {

		ProgressDialog mProgress;
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			view.loadUrl(url);
			
			if(StaticAct.delete_re_check==1){
				
				StaticAct.delete_re_check = 0;
			}
			
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
			// The spinner is built and shown only on the first page start this client instance
			// sees. Later starts skip it because mProgress is then non-null. Each send dialog
			// installs a new client on webView1, which brings up a fresh spinner.
			if (mProgress == null) {
				mProgress = new ProgressDialog(KSU_GreenLight_Detail.this);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setTitle("로딩 중 ...");
				mProgress.setMessage("정보를 불러오고 있습니다^^");
				mProgress.setCancelable(false);
				
				try{ 
					
					mProgress.show();
					
					}catch(NullPointerException e){ }
			}
		}
		
	
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}
		
	
		@Override
		public void onPageFinished(WebView view, String url) {

			// The NullPointerException catch covers a page that finishes before any start was seen
			// by this client, when mProgress is still null.
			try{ 
				
				if (mProgress.isShowing()) {
					
					mProgress.dismiss();
				}
			}catch(NullPointerException e){ }
			
				}
			}	

}
