/*
 * Shows one board post in a WebView and lets the user reply to it, send a one-to-one message with
 * an optional cropped photo, or delete a reply, all by loading server JSP URLs built from fields
 * of StaticAct. onCreate reads the phone number and wires the top buttons and the WebView's
 * JavaScript dialog hooks. It then learns the post key (posit) and author phone (phoneposit) in
 * one of two ways: by parsing the detail page on a background thread, or, when opened from a push,
 * by copying the gcm fields. Sends are loaded into the WebView R.id.webView, after which webView1
 * reloads StaticAct.detail_url once StaticAct.delay has passed. Photos go from pick to crop into a
 * temporary file, are decoded into LAST_BMP, and are handed with pic_check to Pic_upload when a
 * message is confirmed.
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
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class KSU_WEB_Detail extends Activity{
	
	private Source source;
	public static StaticAct Activity = StaticAct.getInstance();
	private static final int CAMERA_PIC_REQUEST = 1337;
	private ImageView imv;
	private ProgressDialog progressDialog;
	private LocationManager locationMgr;
	Location lastLocation=null;
	String urlTime;
	double geo_w=0.0;
	double geo_g=0.0;
	Context context = null;
	static final int GALLERY_RESULT = 0;
	private String phoneNumber;
	Button sale,packages,user;
	TextView home,write,message;
	Intent paks,sales,intend,intent;
   // Gallery, crop 하기
	private Uri testUri;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	private Bitmap bmp;
	private Uri mImageCaptureUri;
	private String url;
	 private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	private Uri imgUri;
	 /**
	  * Static, so the bitmap decoded from the last crop stays set across instances of this
	  * activity until a later crop replaces it.
	  */
	 private static Bitmap LAST_BMP, FIRST_BMP,resizedx;
	 private ArrayList<String> date;
	 Button button,pic_button,cj_one,pic_upload;
	 WebView wv;
	 String com_2;
	 EditText commen;
	 /**
	  * Set to 1 only when a cropped photo has been decoded, sent as the pic_check query value, and
	  * reset to 0 right after each message send.
	  */
	 int pic_check=0;
	private ArrayList<String> nickname=new ArrayList<String>(),phoneNum=new ArrayList<String>();
	Pic_upload pic_up=new Pic_upload();
	@Override
	protected void onStart() {
	    super.onStart();
	    // Records a page view for this activity each time it becomes visible, alongside the Google
	    // Analytics start below.
	    AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
	    amzLog.onViewPages(this);
	    //구글 애널리틱스 쓰는거
	    EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_web_detail);
	   context = this;
	   StaticAct.at.add(this);
	   date= new ArrayList<String>();
	   
	   AdView adView = (AdView) findViewById(R.id.adView);   // 광고
	    AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//전화번호 가져가기
		try{
			TelephonyManager phoneMgr = (TelephonyManager)getSystemService
	                 (Context.TELEPHONY_SERVICE);  // 전화관련 객체
			// getLine1Number may return null or an empty string. charAt(0) then throws, the catch
			// only logs, and phoneNumber stays as returned, so the URLs below carry "null" or
			// nothing after phone=.
			phoneNumber = phoneMgr.getLine1Number();
			if(phoneNumber.charAt(0)=='+'){
				// Drops the '+' and the next two characters and puts a leading 0 in their place,
				// e.g. "+991234567" becomes "0" + "1234567" = "01234567".
				phoneNumber = "0"+phoneNumber.substring(3,phoneNumber.length());
				phoneNumber=phoneNumber.trim();
			}
			}catch(Exception e){
				Log.e("휴대폰번호x",""+phoneNumber);
			}
		
		//코드_1:1 쪽지
		message=(TextView)findViewById(R.id.top_message);
		// When StaticAct.detail_layout_flag is 1, the message button is hidden, so its dialog
		// below can't be opened.
		if(StaticAct.detail_layout_flag==1){message.setVisibility(message.GONE);}
		message.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				LinearLayout li = (LinearLayout) View.inflate(KSU_WEB_Detail.this, 
						R.layout.ksu_dialog, null);
				//코멘트 입력값을 받음 !
				   commen=(EditText)li.findViewById(R.id.comment_var);
				   pic_upload=(Button)li.findViewById(R.id.pic_upload);
				   pic_upload.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View arg0) {
							
							Intent intent = new Intent();
						  	intent.setAction(Intent.ACTION_PICK);
						  	intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
							intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						    intent.setType("image/*");
				  			// Request code 5 is handled in onActivityResult, which starts the crop
				  			// step. The StaticAct flag set next is separate from this activity's
				  			// own pic_check.
				  			startActivityForResult(intent, 5);
						    StaticAct.pic_check=1;  
					}
				});
						    
	            AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB_Detail.this);
				build.setView(li).setPositiveButton("확인", new DialogInterface.OnClickListener() { // 확인을 누른경우
					public void onClick(DialogInterface dialog, int which) {
						
						// The leading space is part of the comment value sent to the server.
						com_2=" "+commen.getText().toString();
						WebView wv =  (WebView)findViewById(R.id.webView); // 각웹뷰 설정
						wv.getSettings().setJavaScriptEnabled(true);
						// 날짜 객체 생성
						Date today = new Date();
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
						// The same instant is formatted twice. The dashed form goes out as date,
						// and the compact digit-only form becomes the pic name and
						// StaticAct.strDate, which pairs the message with its uploaded photo.
						SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
						String strDate=format.format(today);
						String pic=format1.format(today);
						StaticAct.strDate=pic;
						Toast.makeText(KSU_WEB_Detail.this, "쪽지가 전송 되었습니다.", Toast.LENGTH_SHORT).show();
						try {
							// Only nickname and comment are URL-encoded; date, phone and the
							// StaticAct values are concatenated as they are. receive_phone is the
							// post author's phone, phoneposit, taken from the parse in process()
							// or from the push data.
							wv.loadUrl(                       // 시간을 보내줌._프로젝트명
							   "http://"+StaticAct.ip+"/"+"StudyProject/"+StaticAct.web_path+ "/ksu_message_input.jsp?&date="+strDate+"&nick="
							   +URLEncoder.encode(new String(StaticAct.nickname.getBytes("UTF-8")))+"&comment="
							   +URLEncoder.encode(new String(com_2.getBytes("UTF-8")))+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="
							   +pic_check+"&sex="+StaticAct.sex+"&receive_phone="+StaticAct.phoneposit+"&gcm="+StaticAct.gcm_check );
							
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// Reset before the upload call, so the next message goes out without a
						// photo flag unless a new crop is decoded. LAST_BMP is still passed as it
						// stands.
						pic_check=0;
						pic_up.onClickUpload(context, LAST_BMP);
					    final WebView wv1 =  (WebView)findViewById(R.id.webView1); // 각웹뷰 설정
						wv1.getSettings().setJavaScriptEnabled(true);
						// Both loads are asynchronous. Waiting StaticAct.delay milliseconds gives
						// the send request in the other WebView a head start before the post page
						// is fetched again.
						wv1.postDelayed(new Runnable() { public void run() {
						wv1.loadUrl(StaticAct.detail_url);
						} }, StaticAct.delay);
					}
				}).setTitle("1:1 쪽지")
				.setMessage("게시글 작성자에게 쪽지를 보내고 싶으면 \n "
						+ "닉네임과 코멘트를 입력하시면 됩니다^^").setNegativeButton("취소", new DialogInterface.OnClickListener() { //취소버튼 설정
				public void onClick(DialogInterface dialog, int which) {
				}
			})
				.show();
			}

		});
		
			
		//코드_게시글로 가는 버튼생성.....
		home=(TextView)findViewById(R.id.textView1);
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
		//코드_상세 페이지를 파싱해 posit, phoneposit 을 가져온다. (푸시로 열면 아래의 gcm 값을 쓴다)
		if(StaticAct.gcm_nick==null) open();
		if(StaticAct.gcm_nick!=null){
			StaticAct.posit=StaticAct.gcm_date;
			StaticAct.phoneposit=StaticAct.gcm_phone;
		}//GCM
		
		//코드_게시물 등록 화면
		write=(TextView)findViewById(R.id.textView4);
		write.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LinearLayout li = (LinearLayout) View.inflate(KSU_WEB_Detail.this, 
						R.layout.ksu_dialog_re, null);
				//코멘트 입력값을 받음 !
				   commen=(EditText)li.findViewById(R.id.comment_var);
				   AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB_Detail.this);
					build.setView(li).setPositiveButton("확인", new DialogInterface.OnClickListener() { // 확인을 누른경우
						public void onClick(DialogInterface dialog, int which) {
							
							com_2=" "+commen.getText().toString();
							WebView wv =  (WebView)findViewById(R.id.webView); // 각웹뷰 설정
							wv.getSettings().setJavaScriptEnabled(true);
							// 날짜 객체 생성
							Date today = new Date();
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
							String strDate=format.format(today);
							
							Toast.makeText(KSU_WEB_Detail.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
							
							try {
								// Posts a reply to the current post: posit identifies the post,
								// and nickname and comment are encoded as UTF-8.
								wv.loadUrl( "http://"+StaticAct.ip+"/"+"StudyProject/"+StaticAct.web_path+"/ksu_re_input.jsp?&date="+strDate+"&nick="
								+URLEncoder.encode(StaticAct.nickname, "UTF-8")+"&comment="
								+URLEncoder.encode(com_2, "UTF-8")+"&posit="+StaticAct.posit+"&phoneNum="+phoneNumber+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check );
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						    final WebView wv1 =  (WebView)findViewById(R.id.webView1); // 각웹뷰 설정
						    // A new client is attached on every reply, so each reply gets its own
						    // progress dialog, because mProgress belongs to a client instance.
						    wv1.setWebViewClient(new HelloWebViewClient());
							wv1.getSettings().setJavaScriptEnabled(true);
							wv1.postDelayed(new Runnable() { public void run() {
							wv1.loadUrl(StaticAct.detail_url);
							} }, StaticAct.delay);
							
						}
					}).setTitle("게시물 등록").setMessage("게시물을 등록하시고 싶으면 \n "
							+ "닉네임과 코멘트를 입력하시면 됩니다^^").setNegativeButton("취소", new DialogInterface.OnClickListener() { //취소버튼 설정
					public void onClick(DialogInterface dialog, int which) {
					}
			    })
					.show();
					
			}
		});
		wv =  (WebView)findViewById(R.id.webView1); // 각웹뷰 설정
		wv.setWebViewClient(new HelloWebViewClient()); //새룩한 화면에서 출력할것을 정의하기 위한 Method
		wv.getSettings().setJavaScriptEnabled(true);    // 자바스크립트 사용 승인... 
		wv.setHorizontalScrollBarEnabled(false);//가로 스크롤을 감춘다.
		wv.setVerticalScrollBarEnabled(true);//세로 스크롤은 있다.
		final KSU_WEB_Detail detail = this; 
		wv.setWebChromeClient(new WebChromeClient() {
			 // Any JavaScript confirm() on the page opens a delete dialog. The confirm text
			 // itself, the message, is passed as the date of the reply to delete, with type=0.
			 public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
		            new AlertDialog.Builder(detail)
		                    .setTitle("알림")
		                    .setMessage("삭제하시겠습니까?")
		                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            Log.e("확인", "확인");
		                            // Set here and cleared in
		                            // HelloWebViewClient.shouldOverrideUrlLoading on the next
		                            // navigation that passes through it.
		                            StaticAct.delete_re_check=1;
		                            WebView wv =  (WebView)findViewById(R.id.webView); // 각웹뷰 설정
		        					wv.getSettings().setJavaScriptEnabled(true);
		                            wv.loadUrl("http://"+StaticAct.ip+"/" + "StudyProject/"+StaticAct.web_path+"/"+"ksu_delete_re.jsp?date="+message+"&type=0");
	                            	// Makes the page's confirm() return true; cancel below makes
	                            	// it return false. Without one of these calls the page script
	                            	// would stay blocked.
	                            	result.confirm();
		                        }
		                    })
		                    .setNegativeButton(android.R.string.cancel,  new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            Log.e("취소", "취소");
		                             result.cancel();
		                        }
		                    })
		                    .setCancelable(false)
		                    .create()
		                    .show();

		            // Returning true tells the WebView this code shows the dialog and will settle
		            // the JsResult itself.
		            return true;
		
		        }
		        // A JavaScript alert() from the page opens a message dialog instead of a plain
		        // alert. The alert text is the recipient's phone number, sent as receive_phone.
		        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
		        	LinearLayout li = (LinearLayout) View.inflate(KSU_WEB_Detail.this, R.layout.ksu_dialog, null);
					   commen=(EditText)li.findViewById(R.id.comment_var);
					   pic_upload=(Button)li.findViewById(R.id.pic_upload);
					   pic_upload.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View arg0) {
								
								Intent intent = new Intent();
							  	intent.setAction(Intent.ACTION_PICK);
							  	intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
								intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							    intent.setType("image/*");
					  			startActivityForResult(intent, 5);
							    StaticAct.pic_check=1;  
						}
					});
					new AlertDialog.Builder(detail).setView(li).setTitle("1:1 쪽지")
					.setMessage("쪽지를 보내고 싶으면 \n "
							+ "닉네임과 코멘트를 입력하시면 됩니다^^")
		        	.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            Log.e("확인", "확인");
		                            com_2=" "+commen.getText().toString();
		    						WebView wv =  (WebView)findViewById(R.id.webView); // 각웹뷰 설정
		    						wv.getSettings().setJavaScriptEnabled(true);
		    						// 날짜 객체 생성
		    						Date today = new Date();
		    						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
		    						SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
		    						String strDate=format.format(today);
		    						String pic=format1.format(today);
		    						StaticAct.strDate=pic;
		    						Toast.makeText(KSU_WEB_Detail.this, "쪽지가 전송 되었습니다.", Toast.LENGTH_SHORT).show();
		    						try {
		    						wv.loadUrl(                       // 시간을 보내줌._프로젝트명
		    						   "http://"+StaticAct.ip+"/"+"StudyProject/"+StaticAct.web_path+ "/ksu_message_input.jsp?&date="+strDate+"&nick="
		    						   +StringReplace(StaticAct.nickname)+"&comment="
		    						   +URLEncoder.encode(StringReplace(com_2), "UTF-8")+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="
		    						   +pic_check+"&sex="+StaticAct.sex+"&receive_phone="+message );
		    						} catch (UnsupportedEncodingException e) {
		    							e.printStackTrace();
		    						}
		    						pic_check=0;
		    						pic_up.onClickUpload(context, LAST_BMP);
		                            // Confirming only after the send lets the page's alert()
		                            // return once the message request has been started.
		                            result.confirm();
		                        }
		             }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            Log.e("취소", "취소");
		                             result.cancel();
		                        }
		                    }).setCancelable(false).create().show();

		            return true;
		 
		        }
		    });
		if(StaticAct.gcm_nick!=null){
			try {
			// Builds the push-view URL from the gcm fields. The image value is the sender phone
			// with "1" appended, and myphone is StaticAct.phone rather than the number read above.
			StaticAct.detail_url="http://"+StaticAct.ip+"/" + "StudyProject/"+StaticAct.web_path+"/"+"ksu_re_view_gcm.jsp?pic_check="+StaticAct.gcm_pic_check+"&pic="
			+StaticAct.gcm_pic+"&name="+URLEncoder.encode(StaticAct.gcm_nick, "UTF-8")+"&comment="+URLEncoder.encode(StaticAct.gcm_comment, "UTF-8")+"&image="+StaticAct.gcm_phone+"1&date="+StaticAct.gcm_date
			+"&phone="+StaticAct.gcm_phone+"&myphone="+StaticAct.phone;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Cleared so that the next open of this screen without a new push parses the page
			// instead of reusing stale push data.
			StaticAct.gcm_nick=null;
		}
		wv.loadUrl( StaticAct.detail_url);
		
		}
	    
	    /**
	     * Removes every " ' * < > % & # character, e.g. "a<b>&c" becomes "abc". Letters, spaces
	     * and other punctuation pass through unchanged.
	     */
	    public static String StringReplace(String str){
    	    String match = "[\"'*<>%&#]";
    	    str = str.replaceAll(match,"");
    	    return str;
    	}
	    public void open(){ // 상세 페이지를 파싱한다.
		
		   try{
			   process();
		   } catch(IOException e){
			 e.printStackTrace();
		   }
		
		}
	    private void process() throws IOException{    // 파싱을 시작한뒤... 스레드를 활용해서
           
		      final Handler next = new Handler();   // 핸들러는 ui 쓰레드에 메시지를 전할때 사용한다.
		      // Cleared before the thread starts, so until parsing succeeds both stay null rather
		      // than holding the previous post's values.
		      StaticAct.posit=null;      // 앞 게시물의 값이 남지 않게
		      StaticAct.phoneposit=null;
		
		      Thread t1 = new Thread(){       // 스레드객체 생성..
			
			       public void run(){   // run 시작!!
				
				         try{
				        	  
					         URL nURL = new URL(StaticAct.detail_url); //  웹뷰의 주솟값을 URL 객체 생성해서 연결이 시작된다.
					         InputStream html = nURL.openStream(); 
					         // The page is decoded as EUC-KR, and the whole stream is read into
					         // the Source before the stream is closed.
					         source = new Source(new InputStreamReader(html,"EUC-KR")); 
					         html.close();
					         // If StaticAct.detail_url changed while the page was being fetched,
					         // the thread returns without setting posit and phoneposit, leaving
					         // them null.
					         if(!nURL.toString().equals(StaticAct.detail_url)) return; // 그사이 다른 게시물을 열었으면 버린다
                             // posit is the content of the first strong element and phoneposit
                             // that of the first div. A page lacking either throws
                             // IndexOutOfBoundsException, which is caught, leaving the missing
                             // value null.
                             StaticAct.posit=source.getAllElements("strong").get(0).getContent().toString();
                             StaticAct.phoneposit=source.getAllElements("div").get(0).getContent().toString();
                             }
                               
                             catch(IndexOutOfBoundsException e){
							   e.printStackTrace();
						    }catch(MalformedURLException e){
							   e.printStackTrace();
						    } catch(IOException e){
							   e.printStackTrace();
						   }
					    
			        }
		       };
		         
		         t1.start();   // 기다리지 않는다: posit, phoneposit 은 사용자가 누를 때 읽힌다
			}
	    
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode,Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	 
	        // The photo flow runs in two steps: request 5 returns the picked image and starts the
	        // crop, and the crop returns under REQ_CODE_PICK_IMAGE (0), whose output is then
	        // decoded.
	        switch(requestCode) { 
	        case REQ_CODE_PICK_IMAGE:
	            if(resultCode == RESULT_OK && imageReturnedIntent != null){
	            	  // Makes sure the temp file exists at the path decoded below. If storage
	            	  // isn't mounted, the file is absent and decodeFile returns null for both
	            	  // bitmaps.
	            	  getTempFile();
	            	  String path = Environment.getExternalStorageDirectory()+"/"+TEMP_PHOTO_FILE;
	            	  FIRST_BMP = BitmapFactory.decodeFile(path);
	            	  LAST_BMP = BitmapFactory.decodeFile(path);
	          	      // pic_upload is the button from the most recently inflated message dialog,
	          	      // so the status text appears in that dialog.
	          	      pic_upload.setText("첨부 완료");
	          	      pic_check=1; 
	            }
	            break;
	        case 5: {
	        	try{
				// A cancelled pick returns a null intent, so getData throws. The catch then opens
				// KSU_WEB instead of cropping; a null temp file makes getTempUri throw the same
				// way.
				mImageCaptureUri = imageReturnedIntent.getData();
				  
	        	
	        	Intent intent = new Intent("com.android.camera.action.CROP");
	        	intent.setDataAndType(mImageCaptureUri, "image/*"); // 사진 타입을 setting..
				intent.putExtra("crop", "true");  // 이거는 crop 을 하겠다는 것이다.
				// Requests a square 500 by 500 crop; aspect 1:1 keeps the selection square.
				intent.putExtra("outputX", 500); // 아래로는 crop 할 사진의 출력 사이즈 너비,높이 비율을 결정!
				intent.putExtra("outputY", 500);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri()); // crop 결과를 임시 파일에 저장한다.
				intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString()); //JPEG 형식으로 저장한다.
			    startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
	        }catch(NullPointerException e){
	        	startActivity(new Intent(this,KSU_WEB.class));
	        }
	        }break;
	        }
	    }
	    private Uri getTempUri() {
			return Uri.fromFile(getTempFile());
		}
	    private boolean isSDCARDMounted(){
			String status = Environment.getExternalStorageState();
			
			if(status.equals(Environment.MEDIA_MOUNTED))
				return true;
			return false;
		}
	    private File getTempFile(){
			if(isSDCARDMounted()){
				
				File f = new File(Environment.getExternalStorageDirectory(),TEMP_PHOTO_FILE);
				try{
					// Creates the file only if it is missing; an existing file is reused.
					// IOException is ignored and the File is returned anyway.
					f.createNewFile();
				}catch(IOException e){}
				
				return f;
			}else 
				return null;
		}
	   	    
	    class HelloWebViewClient extends WebViewClient {
	    	ProgressDialog mProgress;
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Every link is loaded in the same WebView instead of an external browser, and
	            // returning true below tells the WebView the load has been handled.
	            view.loadUrl(url); // 이것은 webview 로 url 을 불러들인다.
	            if(StaticAct.delete_re_check==1){
	            	Log.e("detail삭제","들어옴");
	            	StaticAct.delete_re_check=0;
	            }
	    	    return true;
	    	}
	    	
	    	   public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	        try {
	    	            // mProgress is only assigned here and never reset to null, so each client
	    	            // instance shows its dialog once, on its first page start.
	    	            // BadTokenException is ignored when the window can no longer show dialogs.
	    	            if (mProgress == null) {
	    	            	mProgress = new ProgressDialog(KSU_WEB_Detail.this);
	    	                mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	                mProgress.setTitle("로딩 중 ...");
	    	                mProgress.setMessage("정보를 불러오고 있습니다^^");
	    	                mProgress.setCancelable(false);
	    	                mProgress.show();
	    	            }
	    	        } catch (WindowManager.BadTokenException e) {
	    	       }
	    	    }
	    	    public void onReceivedError(WebView view, int errorCode,
	    	            String description, String failingUrl) {
	    	        // Dismisses the spinner on a load error so a failed page doesn't leave the
	    	        // non-cancelable dialog blocking the screen.
	    	        if (mProgress.isShowing()) {
	    	            mProgress.dismiss();
	    	        }
	    	    }
	    	    public void onPageFinished(WebView view, String url) {
	    	        try {
	    	            // If no dialog was created for this client, mProgress is null and the
	    	            // NullPointerException is caught.
	    	            if (mProgress.isShowing()) {
	    	                mProgress.dismiss();
	    	               
	    	            }
	    	        } catch (NullPointerException e) {
	    	        }
	    	    }
	}
	 
	    public void onBackPressed() {
	    	 // Both branches close the activity: when the WebView has history, it steps back and
	    	 // then finish() ends the screen anyway.
	    	 if(wv.canGoBack()){                // 뒤로 갈게 있으면...!
	    		 wv.goBack();                  // 이건 웹으로 불러오는것이다. 
	    		 finish();
	    	 }else{
	    		 super.onBackPressed();
	    	 }
	    }
	  
	    
	    
}
