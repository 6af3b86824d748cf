/*
 * Shows a club post's detail page in a WebView loaded from StaticAct.detail_url. It lets the user
 * send a 1:1 message to the writer, optionally with a cropped photo, or post a reply. Both are
 * sent by loading a server JSP with query parameters in a second WebView, then reloading the
 * detail page. onCreate reads the device phone number and starts a background fetch (open →
 * process) of the same page, which fills StaticAct.posit and StaticAct.phoneposit for the dialogs
 * to send. Attaching a photo is a chain: gallery pick (request 5), crop into a temp file on
 * external storage (GALLERY_RESULT), then decode into LAST_BMP and set pic_check.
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

import ixvolix.talk.Pic_upload;
import ixvolix.talk.R;
import ixvolix.talk.StaticAct;

import com.acecounter.logging.android.AMZLogEventAPI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.htmlparser.jericho.Source;

public class KSU_Club_Web_Detail extends Activity
{
	TextView home;
	TextView write;
	private Source source; //소스생성
	private String url; //String형의 url 선언
	Intent intend;
	public static StaticAct Activity = StaticAct.getInstance();
	private Bitmap bmp;  //bifmap 생성
	private TextView message; //쪽지를 보낸다.
	EditText commen;//쪽지에 해당하는 댓글 replay에 대한 내용
	String com_2;
	private String phoneNumber; //핸드폰번호를 아니까 저장하겠다.
	Intent intent;
	private ArrayList<String> date;
	Button packages;
	Button sale;
	Button cj_one;
	Button button;
	Button pic_button;
	Button user;
	Intent paks;
	Intent sales;
	WebView wv;
	Location lastLocation = null;//위치값을 알고오는데 필요한 함수
	double geo_w = 0;
	double geo_g = 0; // 위치값을 알고오는데 필요한 함수들
	Context context = null;
	private LocationManager locationMgr;
	private ArrayList<String> nickname = new ArrayList<String>(); //닉네임에 대한 것
	private ArrayList<String> phoneNum = new ArrayList<String>(); //핸드폰 번호에 대한 것들
	private Button pic_upload; //이미지 선택 버튼
	private ProgressDialog progressDialog;
    private static final int REQ_CODE_PICK_IMAGE = 0; //이미지 새로 입력하는거 0
	private static final int CAMERA_PIC_REQUEST = 1337; // 이미지 찍는거
	private static final int PICK_FROM_ALBUM = 1; //이미지 album
	private Uri testUri; //테스트 url 하기 위한것
	private static final int CROP_FROM_CAMERA = 2;
	/**
	 * Set to 1 only when a crop result is decoded in onActivityResult. It is sent as the pic_check
	 * parameter and reset to 0 after each message submit.
	 */
	private int pic_check = 0; //사진이 등록이 되었는가 안되었는가 등록여부 결정해 주는것
	static final int GALLERY_RESULT = 0;
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	/**
	 * Being static, these bitmaps are shared by all instances of this activity, so LAST_BMP keeps
	 * the last decoded crop until a new crop replaces it.
	 */
	private static Bitmap FIRST_BMP;  // original bmp 이미지 선택 후 받은 값을 저장하고 있는 Bitmap 객체
	private static Bitmap resizedx;  // scailing bmp
	private static Bitmap LAST_BMP;  //  final bmp
	private Uri imgUri;
	private ImageView imv;
	private Uri mImageCaptureUri; //이미지 사진크롭하기위한거
	Pic_upload pic_up= new Pic_upload();

	/**
	 * Reports a page view to the logging API each time the activity becomes visible, not only on
	 * creation.
	 */
	protected void onStart() {
        super.onStart();
        AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
        amzLog.onViewPages(this);
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_web_detail);
        context = this; 
    	// Registers this activity in the shared StaticAct.at list.
    	StaticAct.at.add(this); //쌓아들어가는것을 넣는다.
      	date = new ArrayList<String>();
        
      	home = (TextView)findViewById(R.id.textView1);
    	home.setOnClickListener(new TextView.OnClickListener(){
    		public void onClick(View v) {
    			finish();
    		}
    	});
      	
    	
    	try {
            TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = mgr.getLine1Number();
            // Drops a leading country code: "+821012345678" loses its first three characters,
            // leaving "1012345678", and becomes "01012345678". If getLine1Number returns null or
            // an empty string, charAt throws and the catch only logs, leaving phoneNumber as it
            // was.
            if(phoneNumber.charAt(0) == '+')
            {
            	phoneNumber = "0" + phoneNumber.substring(3,phoneNumber.length());
            	phoneNumber = phoneNumber.trim();
            }
    	}catch(Exception e1)
    	{
    		Log.e("휴대폰번호x",""+phoneNumber);
    	}
    	// Starts the background fetch. StaticAct.posit and phoneposit stay null until that thread
    	// finishes, so a dialog submitted earlier sends null.
    	open();
        
        message = (TextView)findViewById(R.id.top_message);
        message.setOnClickListener(new TextView.OnClickListener(){
    		public void onClick(View v) {
    					LinearLayout li = (LinearLayout) View.inflate(KSU_Club_Web_Detail.this, R.layout.ksu_dialog, null);
		    		    commen = (EditText) li.findViewById(R.id.comment_var); //ksu_dialog.xml의 comment_var을 가져옴
		    		    pic_upload =  (Button) li.findViewById(R.id.pic_upload); //이미지 업로드 버튼 
		    		    
		    		    pic_upload.setOnClickListener(new View.OnClickListener() {
							
		    		    	@Override
							public void onClick(View arg0) {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_PICK);
								intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
								intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								intent.setType("image/*");
								// Request code 5 is handled in onActivityResult, which forwards
								// the chosen image to the crop activity. The shared
								// StaticAct.pic_check is set as soon as the picker opens, even if
								// nothing is chosen; it is a separate flag from this activity's
								// pic_check field.
								startActivityForResult(intent, 5); //갤러리에서 이미지를 고른 뒤 크롭으로 넘긴다
								StaticAct.pic_check = 1;
							}
						});
		    		     AlertDialog.Builder build = new AlertDialog.Builder(KSU_Club_Web_Detail.this);  
		    		     build.setView(li)   
		    		     .setPositiveButton("확인", new DialogInterface.OnClickListener(){   
		    		    				    
			    		public void onClick(DialogInterface dialog, int which)   
			    		{   
			    		 // A space is prepended to whatever was typed, so even an empty comment is
			    		 // sent as " ".
			    		 com_2 = " "+commen.getText().toString();
			    		 
			    		 WebView wv = (WebView) findViewById(R.id.webView);
			    		 wv.getSettings().setJavaScriptEnabled(true);
			    		 //자바스크립트 허용 
			    		 Date today = new Date();               
			    		 //오늘날짜               
			    		 SimpleDateFormat  date1 = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");               
			    		 SimpleDateFormat date2 = new SimpleDateFormat("yyyyMMddHHmmss");               
			    		 // Both strings come from the same Date, so the display timestamp and the
			    		 // digits-only value sent as pic refer to the same instant. The
			    		 // digits-only value is also kept in StaticAct.strDate.
			    		 String strDate = date1.format(today);               
			    		 String pic = date2.format(today);
			    		 
			    		 StaticAct.strDate = pic;
			    		 
			    		 Toast.makeText(KSU_Club_Web_Detail.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();		    		 
			    		 // The query starts with "?&". Only the nickname and comment are
			    		 // Uri.encode'd; the other values go in raw, including receive_phone,
			    		 // which was filled by the background fetch.
			    		 wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_message_input.jsp?"+
			    		"&date="+strDate+"&nick="+Uri.encode(StaticAct.nickname)+"&comment="+Uri.encode(com_2)
			    		+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check
			    		+"&sex="+StaticAct.sex+"&receive_phone="+StaticAct.phoneposit);
			    		 
			    		 // Resetting before the next dialog means a later message without a new
			    		 // crop sends pic_check=0. LAST_BMP is still passed to the uploader on the
			    		 // next line either way.
			    		 pic_check = 0;
			    		 
			    		 pic_up.onClickUpload(context, LAST_BMP);
			    		 
				    	// Dialog callbacks run on the UI thread, so this sleep blocks the UI for
				    	// StaticAct.delay ms before the detail page is reloaded after the submit
				    	// request.
				    	try {Thread.sleep(StaticAct.delay);} catch (InterruptedException e) {e.printStackTrace();}
				    	
				        WebView wv1 = (WebView) findViewById(R.id.webView1);
			    		wv1.getSettings().setJavaScriptEnabled(true);
			    		wv1.loadUrl(StaticAct.detail_url);
				    }   
		    		       
		    		})   
		    		    .setTitle("1:1 쪽지")   
		    		    .setMessage("게시글 작성자에게 쪽지를 보내고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")   
		    		    .setNegativeButton("취소", new DialogInterface.OnClickListener(){   
		    		    
		    		      public void onClick(DialogInterface dialog, int which)   
		    		             {   
		    		    }   
	    		    	})
	    		    	.show();   

    					
    		}
    	});
        
        write = (TextView)findViewById(R.id.textView4);
        write.setOnClickListener(new TextView.OnClickListener(){
    		public void onClick(View v) {
    			
    					LinearLayout li = (LinearLayout) View.inflate(KSU_Club_Web_Detail.this, R.layout.ksu_dialog_re, null);
		    		    commen = (EditText) li.findViewById(R.id.comment_var); //ksu_dialog_re.xml의 comment_var을 가져옴
		    		     
		    		     AlertDialog.Builder build = new AlertDialog.Builder(KSU_Club_Web_Detail.this);  
		    		     build.setView(li)   
		    		     .setPositiveButton("확인", new DialogInterface.OnClickListener(){   
		    				    
				    public void onClick(DialogInterface dialog, int which)   
				    {   
				    // The reply dialog has no photo button. It sends posit from the background
				    // fetch and the gcm flag instead of photo fields.
				    com_2 = " "+commen.getText().toString();
				    WebView wv = (WebView) findViewById(R.id.webView);
				    wv.getSettings().setJavaScriptEnabled(true);
				    //자바스크립트 허용 
				    Date today = new Date();               
				    //오늘날짜               
				    SimpleDateFormat  date = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");               
				    String strDate = date.format(today);               
				    Toast.makeText(KSU_Club_Web_Detail.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
				    wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_club_re_input.jsp?"+
				"&date="+strDate+"&nick="+Uri.encode(StaticAct.nickname)+"&comment="+Uri.encode(com_2)+"&posit="+StaticAct.posit
				+"&phoneNum="+phoneNumber+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check);
				    try {Thread.sleep(StaticAct.delay);} catch (InterruptedException e) {e.printStackTrace();}
				    
				    WebView wv1 = (WebView) findViewById(R.id.webView1);
		    		// Only the reply path installs HelloWebViewClient, which keeps link loads
		    		// inside webView1 and shows the loading spinner.
		    		wv1.setWebViewClient(new HelloWebViewClient());
		    		wv1.getSettings().setJavaScriptEnabled(true);
		    		wv1.loadUrl(StaticAct.detail_url);
				    
				    }   
				       
		    		})   
		    		    .setTitle("게시물 등록")   
		    		    .setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")   
		    		    .setNegativeButton("취소", new DialogInterface.OnClickListener(){   
		    		    
		    		      public void onClick(DialogInterface dialog, int which)   
		    		             {   
		    		    }   
	    		    	})
	    		    	.show();   

    					
    		}
    	});
        
        // The field wv holds webView1, the detail page, and onBackPressed navigates its history.
        wv = (WebView) findViewById(R.id.webView1);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(true);
        wv.loadUrl(StaticAct.detail_url);  
    }
    
    public void open(){
	    try {
            process();
        } catch (IOException e)
	    {
            e.printStackTrace();
        }
    }
    
    /**
     * The fetch runs on its own thread because it does network I/O. Every failure is caught and
     * printed, so process itself never throws the declared IOException.
     */
    private void process() throws IOException{
    	Thread t1 = new Thread(){
    		@Override
    		public void run()
    		{
    			try{
    				URL nURL = new URL(StaticAct.detail_url);
    				InputStream html = nURL.openStream();
    				// The page is decoded as EUC-KR before the HTML parser reads it.
    				source = new Source(new InputStreamReader(html, "EUC-KR"));
    				// get(0) throws IndexOutOfBoundsException when no such element exists. In that
    				// case, a page with no <strong> also leaves phoneposit unset, because the next
    				// line never runs.
    				StaticAct.posit=source.getAllElements("strong").get(0).getContent().toString();
    				StaticAct.phoneposit=source.getAllElements("div").get(0).getContent().toString();
        		    	}catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                        
	    		 	}catch (MalformedURLException e){
                    e.printStackTrace();
	    		 	}catch (IOException e){
                    e.printStackTrace();
	    		 	}    		
    		}    	
    	};
    	
    	    StaticAct.posit = null; //이전 게시글의 값이 남지 않게 비운다
    	    StaticAct.phoneposit = null;
    	    t1.start();	
    }
    
   	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	        
	        switch(requestCode) { 
		        // GALLERY_RESULT is 0, the code the crop activity is started with in case 5. Crop
		        // results arrive here only when they succeed and carry an Intent.
		        case GALLERY_RESULT: 
		            if(resultCode == RESULT_OK && imageReturnedIntent != null) {
		              // 크롭 결과가 저장된 임시 파일을 bmp 객체에 집어 넣는다.
		            	getTempFile();
  	    		    	String fn_img = Environment.getExternalStorageDirectory()+"/"+TEMP_PHOTO_FILE;  // 크롭된 임시 이미지 파일 전체 경로를 얻는다.
		    			FIRST_BMP =  BitmapFactory.decodeFile(fn_img);
		    			// The same file is decoded twice, giving FIRST_BMP and LAST_BMP as
		    			// separate bitmaps. pic_upload is the button from the most recently opened
		    			// message dialog.
		    			LAST_BMP =  BitmapFactory.decodeFile(fn_img);
		    			pic_upload.setText("첨부 완료");
		    			pic_check = 1; //사진이 등록이 되었다는것.
		    		  
		            }
		            break;
	        
		            
		        // Gallery pick result. If the user cancels, imageReturnedIntent is null, getData
		        // throws, and the empty catch skips the crop. Otherwise the crop asks for a 1:1,
		        // 500x500 JPEG written to the temp file.
		        case 5:   
		    			  		    			  	  
		    		  try{
		    			  
		    			  mImageCaptureUri = imageReturnedIntent.getData();
				    	  Intent intent = new Intent("com.android.camera.action.CROP");
				    	  intent.setDataAndType(mImageCaptureUri, "image/*");
				    	  intent.putExtra("crop", "true");
				    	  intent.putExtra("outputX", 500);
				    	  intent.putExtra("outputY", 500);
				    	  intent.putExtra("aspectX", 1);
				    	  intent.putExtra("aspectY", 1);
				    	  intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
				    	  intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		    			
		    			  startActivityForResult(intent, GALLERY_RESULT);
		    			
		    			  }catch(NullPointerException e)
		    			  {
		    			  }
		    			  
		    			  break;

	        } 
	    } 
   
   	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	private boolean isSDCARDMounted(){
		String status = Environment.getExternalStorageState();
		
		if(status.equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		return false;
	}
	/**
	 * Returns null when external storage is not mounted. createNewFile does nothing when the file
	 * already exists, and an IOException is ignored, so the File is still returned.
	 */
	private File getTempFile(){
		if(isSDCARDMounted()){
			File f = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE);
			try {
				f.createNewFile();
			}catch(IOException e) {

			}
			return f;
		}else {
			return null;
		}
	}

	
	 @Override
	  public void onBackPressed() {
	  // Back steps through webView1's page history first and closes the activity only when there
	  // is nothing left.
	  if(wv.canGoBack() == true) {
	   wv.goBack();
	  } else {
	   super.onBackPressed();
	  }
	 } 

	 /**
	  * One ProgressDialog per client, created lazily on the first page start. Because mProgress is
	  * never cleared after dismissal, only that first start shows the spinner.
	  */
	 class HelloWebViewClient extends WebViewClient {
		 ProgressDialog mProgress;
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Every link is loaded in the same view, and returning true tells WebView the load was
		 // handled here.
		 view.loadUrl(url);
		 return true;
		 }
		  public void onPageStarted(WebView view, String url, Bitmap favicon) {
		  if(mProgress == null) {
		   mProgress = new ProgressDialog(KSU_Club_Web_Detail.this);
		   mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		   mProgress.setTitle("로딩 중 ...");
		   mProgress.setMessage("정보를 불러오고 있습니다^^");
		   mProgress.setCancelable(false);
		   try {  
			   mProgress.show();  
		   }catch( NullPointerException e ) {
		  }
		  }
		  }
		  public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		  }
		  /**
		   * The catch covers a finish callback arriving before onPageStarted has created the
		   * dialog.
		   */
		  public void onPageFinished(WebView view, String url) {
		  try {
		   if( mProgress.isShowing() ) {
		    mProgress.dismiss();
		   }
		  }catch( NullPointerException e ) {
		  }
		 }
	 }

}
