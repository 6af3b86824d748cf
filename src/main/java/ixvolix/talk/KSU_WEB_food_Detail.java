/*
 * Shows a board post's detail page in a WebView and lets the user message its author, post
 * replies, delete replies and attach a cropped picture. onCreate reads the phone number, starts a
 * background read of the page for the post id and author phone, then wires dialogs whose confirm
 * buttons fire JSP request URLs through the webView view and reload webView1 after
 * StaticAct.delay. Picking, cropping and onActivityResult decode the temp file into LAST_BMP, and
 * onClickUpload posts it as multipart on a worker thread. Server address, nickname and upload
 * flags live in static StaticAct fields shared with other screens.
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
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

public class KSU_WEB_food_Detail extends Activity {

	private WebView wv;
	private Source source;
	private ArrayList date;
	private TextView home;
	/**
	 * Holds the shared StaticAct instance under the name Activity.
	 */
	public static StaticAct Activity = StaticAct.getInstance();
	private String phoneNumber;
	TextView write;
	Intent intent;
	Intent intend;
	Intent paks;
	Intent sales;
	private TextView message;
	EditText commen;
	private String com_2;
	Button button;
	Button cj_one;
	private Button pic_upload;
	private Uri testUri;

	private String url;
	private ArrayList nickname = new ArrayList();
	private ArrayList phoneNum = new ArrayList();

	private LocationManager locationMgr;
	Location lastLocation = null;
	double geo_w = 0.0;
	double geo_g = 0.0;
	
	/**
	 * Helper that the alert-driven message dialog hands context and LAST_BMP to.
	 */
	Pic_upload pic_up = new Pic_upload();
	
	
	private ProgressDialog progressDialog;
	

	
	
	@Override
	protected void onStart() {
		// Records a page view with the AMZLogEventAPI logger each time the screen becomes visible,
		// not only on first creation.
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this); 
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.talk_web_detail);
        context = this;
		// Registers this screen in the shared StaticAct.at list.
		StaticAct.at.add(KSU_WEB_food_Detail.this);
		
		date = new ArrayList();
		home = (TextView) findViewById(R.id.textView1);
		home.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});

		try
		{
			// Any exception here, including one from an empty or missing number, is only logged,
			// so phoneNumber may stay null and is still concatenated into later URLs and file
			// names.
			TelephonyManager mgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
	        phoneNumber = mgr.getLine1Number();
	        // A number starting with '+' loses its first three characters and gains a leading 0,
	        // e.g. "+821012345678" becomes "01012345678".
	        if(phoneNumber.charAt(0) == '+'){
	            phoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());
	            phoneNumber = phoneNumber.trim();
	    	}
	        
		}catch(Exception e1)
		{
			Log.e("휴대폰번호x",""+phoneNumber);
		}
		
		
		// Must run before the dialogs can be used: the reply sends StaticAct.posit and the message
		// sends StaticAct.phoneposit, both filled in by this background read.
		open();
		message = (TextView) findViewById(R.id.top_message);

		// Tapping the top message opens the 1:1 message dialog addressed to the post author.
		message.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				
	      		LinearLayout li = (LinearLayout) View.inflate(KSU_WEB_food_Detail.this, R.layout.ksu_dialog, null);
	      		commen = (EditText) li.findViewById(R.id.comment_var);
	      		pic_upload = (Button) li.findViewById(R.id.pic_upload);
	      		// Starts the image picker with request code 5; onActivityResult then crops the
	      		// choice and marks the attachment.
	      		pic_upload.setOnClickListener(new Button.OnClickListener() { 
	          	     public void onClick( View arg0) { 
	          	            
	          	    	  
	          	    	  Intent intent = new Intent();
	          	          intent.setAction(Intent.ACTION_PICK);
	          	          intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
	          	          intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	          	          intent.setType("image/*");
	          	          startActivityForResult(intent, 5);
	          	          // Shared flag that makes onClickUpload use the timestamp file name and
	          	          // upload_pic.jsp.
	          	          StaticAct.pic_check =1;
	          	     } 
	          	    }  
	          	     );
	      		AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB_food_Detail.this);
	      		build.setView(li)
	      				.setPositiveButton("확인",
	      						new DialogInterface.OnClickListener() {
	      							public void onClick(DialogInterface dialog,
	      									int which) {

	  									// A leading space is always added to the comment before
	  									// encoding.
	  									com_2 = " " + commen.getText().toString();
	  									WebView wv = (WebView) findViewById(R.id.webView);
	  									wv.getSettings().setJavaScriptEnabled(true);

	  									Date today = new Date();
	  									SimpleDateFormat format = new SimpleDateFormat(
	  											"yyyy-MM-dd/HH:mm:ss");
	  									
	  									SimpleDateFormat format1 = new SimpleDateFormat(
	  											"yyyyMMddHHmmss");
	  									
	  									String strDate = format.format(today);
	  									
	  									// The 14-digit compact timestamp doubles as the picture
	  									// name; storing it in StaticAct.strDate before
	  									// onClickUpload makes the uploaded file name match the pic
	  									// parameter.
	  									String pic = format1.format(today);
	  									StaticAct.strDate = pic;
	  									Toast.makeText(KSU_WEB_food_Detail.this,
	  											"쪽지가 전송 되었습니다.", Toast.LENGTH_SHORT).show();
	  									// The request goes through the webView view, while
	  									// webView1 keeps showing the post; the comment uses
	  									// URLEncoder with the platform default charset and the
	  									// receiver is the author phone read by process().
	  									wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" +StaticAct.web_path + "/ksu_message_input.jsp?" 
	  											+ "&date="
	  											+ strDate
	  											+ "&nick="
	  											+ StaticAct.nickname
	  											+ "&comment="
	  											+ URLEncoder.encode(com_2)+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check + "&sex=" + StaticAct.sex
	  											+ "&receive_phone="
	  											+ StaticAct.phoneposit
	  											+"&gcm="+StaticAct.gcm_check);
	  									
	  									
	  									// The instance flag resets after every send, so the next
	  									// message carries pic_check=0 unless a new picture is
	  									// cropped.
	  									pic_check = 0;
	  									onClickUpload();
	  									final WebView wv1 = (WebView) findViewById(R.id.webView1);
	  									wv1.getSettings().setJavaScriptEnabled(true);
	  									// Reloads the detail page after StaticAct.delay
	  									// milliseconds so the server can store the new entry
	  									// first.
	  									wv1.postDelayed(new Runnable() { public void run() { wv1.loadUrl(StaticAct.detail_url); } }, StaticAct.delay);
	  								

	      							}
	      						}).setTitle("1:1 쪽지")
	      				.setMessage("게시글 작성자에게 쪽지를 보내고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
	      				.setNegativeButton("취소", new DialogInterface.OnClickListener() {

	      					@Override
	      					public void onClick(DialogInterface dialog,
	      							int which) {
	      						
	      					}
	      				}).show();
			}

		});
		// Tapping textView4 opens the reply dialog for this post; it has no picture button.
		write = (TextView) findViewById(R.id.textView4);
		write.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				LinearLayout li = (LinearLayout) View.inflate(
						KSU_WEB_food_Detail.this, R.layout.ksu_dialog_re, null);
				commen = (EditText) li.findViewById(R.id.comment_var);

				AlertDialog.Builder build = new AlertDialog.Builder(
						KSU_WEB_food_Detail.this);
				build.setView(li)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										com_2 = " " + commen.getText().toString();
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings().setJavaScriptEnabled(true);

										Date today = new Date();
										SimpleDateFormat format = new SimpleDateFormat(
												"yyyy-MM-dd/HH:mm:ss");
										String strDate = format.format(today);

										Toast.makeText(KSU_WEB_food_Detail.this,
												"등록 되었습니다.", Toast.LENGTH_SHORT).show();
										// Sends the reply with posit, the post id taken from the
										// first strong element of the page; if process() has not
										// finished or failed, posit is null here.
										wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/ksu_food_re_input.jsp?&date="
												+ strDate + "&nick="
												+ StaticAct.nickname + "&comment="
												+ URLEncoder.encode(com_2)+"&posit="+StaticAct.posit+"&phoneNum="+phoneNumber
												+"&sex="+StaticAct.sex+"&gcm="+StaticAct.gcm_check);
										
										
										final WebView wv1 = (WebView) findViewById(R.id.webView1);
										wv1.getSettings().setJavaScriptEnabled(true);
										wv1.postDelayed(new Runnable() { public void run() { wv1.loadUrl(StaticAct.detail_url); } }, StaticAct.delay);
									
										
									}
								}).setTitle("게시물 등록")
						.setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
						.setNegativeButton("취소", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						}).show();
			}

		});

		// webView1 is the visible page; its client below keeps all link navigation inside it.
		wv = (WebView) findViewById(R.id.webView1);
		wv.setWebViewClient(new HelloWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setVerticalScrollBarEnabled(true);

		final Context detail = this;
		wv.setWebChromeClient(new WebChromeClient() {
			// A JavaScript confirm() on the page asks whether to delete a reply; its message text
			// is passed as the date parameter with type=3 to the delete page. Returning true means
			// the WebView shows no dialog of its own, and the page waits until confirm() or
			// cancel() is called on result.
			public boolean onJsConfirm(android.webkit.WebView view, String url,
					final String message, final JsResult result) {
				new AlertDialog.Builder(detail)
						.setTitle("알림")
						.setMessage("삭제하시겠습니까?")
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										Log.e("확인", "확인");
										// Shared flag set before the delete request is sent.
										StaticAct.delete_re_check = 1;

										
										WebView wv = (WebView) findViewById(R.id.webView);
										wv.getSettings().setJavaScriptEnabled(true);
										wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/ksu_delete_re.jsp?date=" + message+"&type=3");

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

				return true;

			};
			
			@Override
			public boolean onJsAlert(android.webkit.WebView view, String url,
					final String message, final JsResult result) {

				
	      		LinearLayout li = (LinearLayout) View.inflate(KSU_WEB_food_Detail.this, R.layout.ksu_dialog, null);
	      		commen = (EditText) li.findViewById(R.id.comment_var);
	      		pic_upload = (Button) li.findViewById(R.id.pic_upload);
	      		pic_upload.setOnClickListener(new Button.OnClickListener() { 
	          	     public void onClick( View arg0) { 
	          	            
	          	    	  
	          	    	  Intent intent = new Intent();
	          	          intent.setAction(Intent.ACTION_PICK);
	          	          intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
	          	          intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	          	          intent.setType("image/*");
	          	          startActivityForResult(intent, 5);
	          	          StaticAct.pic_check =1;
	          	     } 
	          	    }  
	          	     );	

				new AlertDialog.Builder(detail).setView(li).setTitle("1:1 쪽지").setMessage("쪽지를 보내고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {

								Log.e("확인", "확인");
								// Unlike the top-message dialog, no leading space is added, and
								// nickname and comment are filtered by StringReplace instead of
								// URL-encoded.
								com_2=""+commen.getText().toString();
								WebView wv = (WebView) findViewById(R.id.webView);
								wv.getSettings().setJavaScriptEnabled(true);

								Date today = new Date();
								SimpleDateFormat format = new SimpleDateFormat(
										"yyyy-MM-dd/HH:mm:ss");
								
								SimpleDateFormat format1 = new SimpleDateFormat(
										"yyyyMMddHHmmss");
								
								
								String strDate = format.format(today);
								
								String pic = format1.format(today);
								
								StaticAct.strDate = pic;

								Toast.makeText(KSU_WEB_food_Detail.this,
										"쪽지가 전송 되었습니다.", Toast.LENGTH_SHORT).show();
								wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" +StaticAct.web_path + "/ksu_message_input.jsp?" 
										+ "&date="
										+ strDate
										+ "&nick="
										+ StringReplace(StaticAct.nickname)
										+ "&comment="
										+ StringReplace(com_2)+"&phone="+phoneNumber+"&pic="+pic+"&pic_check="+pic_check
										+ "&sex=" + StaticAct.sex + "&receive_phone=" + message);

								
								pic_check = 0;

								// This path uploads through pic_up with LAST_BMP instead of this
								// class's onClickUpload.
								pic_up.onClickUpload(context, LAST_BMP);
								result.confirm();
								
								
								
							}
						}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Log.e("취소", "취소");
								result.cancel();
							}
						}).setCancelable(false).create().show();

				return true;
			};

		});


		
		// When gcm_nick is set, the detail URL is rebuilt from the StaticAct.gcm_* values, with
		// the image parameter being gcm_phone followed by "1".
		if(StaticAct.gcm_nick !=null)
		{
		   StaticAct.detail_url = "http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_re_view_gcm.jsp?pic_check="+StaticAct.gcm_pic_check+
				   "&pic="+StaticAct.gcm_pic+"&name="+StaticAct.gcm_nick+"&comment="+StaticAct.gcm_comment+"&image="+StaticAct.gcm_phone+"1&date="
				   +StaticAct.gcm_date+"&phone="+StaticAct.gcm_phone+"&myphone="+StaticAct.phone;
		   
		   // Cleared so the next opening of this screen uses the normal detail_url.
		   StaticAct.gcm_nick =null;
		   
		}
		wv.loadUrl(StaticAct.detail_url);
		
	}

	
	/**
	 * Removes every double quote, single quote, *, <, >, %, & and # from the string, e.g. "a&b<c>"
	 * becomes "abc"; other characters, including spaces, pass through unencoded.
	 */
	public static String StringReplace(String str){
	        String match = "[\"'*<>%&#]";
	        str = str.replaceAll(match, "");
	        return str;
	}
	
	/**
	 * Only starts the background thread, so it returns before posit and phoneposit are set.
	 */
	public void open() {
		try {
			process();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Reads the post id and the author's phone number from the detail page in the background; they stay null until it is done.
	private void process() throws IOException {

		StaticAct.posit = null; // 지난 게시물의 값이 남지 않도록
		StaticAct.phoneposit = null;
		final String detail_url = StaticAct.detail_url;

		Thread t1 = new Thread() {
			public void run() {
				try {

					URL nURL = new URL(detail_url);
					InputStream html = nURL.openStream();

					// The page is decoded as EUC-KR; the first strong element supplies the post id
					// and the first div the author phone. If either list is empty, get(0) throws,
					// the exception is printed and the value stays null.
					source = new Source(new InputStreamReader(html, "EUC-KR"));

					StaticAct.posit = source.getAllElements("strong").get(0).getContent().toString();
					StaticAct.phoneposit = source.getAllElements("div").get(0).getContent().toString();
					
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}

			}
		};
		t1.start();

	}

	
	
	
	 /**
	  * Same value as REQ_CODE_PICK_IMAGE, so the crop started for request 5 comes back through
	  * this case.
	  */
	 static final int GALLERY_RESULT = 0;
	    private static final int CROP_FROM_CAMERA = 2;
	    private ImageView imv;
	    private Bitmap bmp;
	    private static Bitmap resizedx;
	    private static final int CAMERA_PIC_REQUEST = 1337;
	    private static final int REQ_CODE_PICK_IMAGE = 0;
	    private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
	    private Uri mImageCaptureUri;
	    private Uri imgUri;

	    private static final int PICK_FROM_ALBUM = 1;
	    
	    /**
	     * Instance flag sent as the pic_check URL parameter; separate from StaticAct.pic_check,
	     * which picks the upload endpoint and file name.
	     */
	    int pic_check=0;
	    
	    private static Bitmap FIRST_BMP;
	    /**
	     * Static, so the last decoded bitmap outlives this instance and is what onClickUpload
	     * scales.
	     */
	    private static Bitmap LAST_BMP;
	    
	    

	    protected void onActivityResult(int requestCode, int resultCode,
	            Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

	        
	        switch (requestCode) {
	            // Request 4 crops the returned image to 500x500 into the temp file and comes back
	            // as 44, which uploads at once. A null returned intent, for example a cancelled
	            // picker, throws from getData and opens KSU_WEB instead.
	            case 4:
	                try {

	                    mImageCaptureUri = imageReturnedIntent.getData();

	                    Intent intentx = new Intent("com.android.camera.action.CROP");

	                    intentx.setDataAndType(mImageCaptureUri, "image/*");
	                    intentx.putExtra("crop", "true");
	                    intentx.putExtra("outputX", 500);
	                    intentx.putExtra("outputY", 500);
	                    intentx.putExtra("aspectX", 1);
	                    intentx.putExtra("aspectY", 1);
	                    intentx
	                            .putExtra(MediaStore.EXTRA_OUTPUT, this.getTempUri());
	                    intentx.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	                    startActivityForResult(intentx, 44);
	                } catch (NullPointerException e) {
	                    startActivity(new Intent(this, KSU_WEB.class));
	                }

	                break;
	            case GALLERY_RESULT:
	                // The crop wrote its JPEG to the temp file in external storage; decoding it
	                // twice gives FIRST_BMP and LAST_BMP as separate bitmaps.
	                if (resultCode == RESULT_OK && imageReturnedIntent != null) {
	                	
	                	
	                    final File file = getTempFile();
	                    final String filePath = Environment.getExternalStorageDirectory() + "/" + TEMP_PHOTO_FILE;
	                    
	                    FIRST_BMP = BitmapFactory.decodeFile(filePath);
	                    LAST_BMP = BitmapFactory.decodeFile(filePath);
	                   
	                    
	                    // Changes the picture button of the open dialog; pic_upload is the button
	                    // from the most recently built dialog.
	                    pic_upload.setText("첨부 완료");
	                    
	                    
	                    pic_check =1;

	                }

					break;
	            // Result of the crop for request 4: decodes the temp file, stamps a fresh compact
	            // timestamp into StaticAct.strDate and uploads immediately.
	            case 44:
	                if (resultCode == RESULT_OK && imageReturnedIntent != null) {
	                	
	                    final File file = getTempFile();
	                    final String filePath = Environment.getExternalStorageDirectory() + "/" + TEMP_PHOTO_FILE;
	                    
	                    FIRST_BMP = BitmapFactory.decodeFile(filePath);
	                    LAST_BMP = BitmapFactory.decodeFile(filePath);
	                    Date today = new Date();
						SimpleDateFormat format1 = new SimpleDateFormat(
								"yyyyMMddHHmmss");
						String pic = format1.format(today);
						StaticAct.strDate = pic;
	                    
	                    onClickUpload();
	                    
	                }

					break;
	            // Result of the gallery pick from the message dialogs; the crop is asked to return
	            // through GALLERY_RESULT, where the image is only attached, not uploaded.
	            case 5:
	            	try {

	                    mImageCaptureUri = imageReturnedIntent.getData();

	                    Intent intentx = new Intent("com.android.camera.action.CROP");

	                    intentx.setDataAndType(mImageCaptureUri, "image/*");
	                    intentx.putExtra("crop", "true");
	                    intentx.putExtra("outputX", 500);
	                    intentx.putExtra("outputY", 500);
	                    intentx.putExtra("aspectX", 1);
	                    intentx.putExtra("aspectY", 1);
	                    intentx
	                            .putExtra(MediaStore.EXTRA_OUTPUT, this.getTempUri());
	                    intentx.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	                    startActivityForResult(intentx, REQ_CODE_PICK_IMAGE);
	                } catch (NullPointerException e) {
	                    startActivity(new Intent(this, KSU_WEB.class));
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
	     * Returns temporary_holder.jpg in the external storage root, creating it empty if absent
	     * and ignoring a failure to create; returns null when storage is not mounted.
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
	     * Scales LAST_BMP to 500x500, writes it as JPEG into a private app file, then posts that
	     * file with the phone number and StaticAct.strDate as multipart and deletes the local
	     * copy. With StaticAct.pic_check 0 the file is phoneNumber plus "1.png" and goes to
	     * upload.jsp; otherwise it is strDate plus ".png" and goes to upload_pic.jsp. A
	     * NullPointerException during the synchronous part is only printed and no upload starts.
	     */
	    public void onClickUpload()  {
    		 BitmapFactory.Options options = new BitmapFactory.Options();
    		    options.inSampleSize = 4;
    		try{
    	       Bitmap resized = Bitmap.createScaledBitmap(LAST_BMP,500,500,false);
    	        try {
    	        	FileOutputStream fos;
    	        	 if(StaticAct.pic_check==0)
        	        {
    	        		  fos = KSU_WEB_food_Detail.this.openFileOutput(phoneNumber + "1.png", MODE_PRIVATE);
        	        	
        	        }else{
        	        	fos = KSU_WEB_food_Detail.this.openFileOutput(StaticAct.strDate + ".png", MODE_PRIVATE);
        	        }
    	            // The data is JPEG at quality 100 even though the name ends in .png.
    	            resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    	            fos.flush();
    	            fos.close();

    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        }
    	        final File file;
    	        
    	        if(StaticAct.pic_check==0)
    	        {
    	        	file = new File(getFilesDir(), phoneNumber + "1.png");
    	        	
    	        }else{
    	        	
    	        	file = new File(getFilesDir(), StaticAct.strDate + ".png");
    	        }	
    	        
    	        // Always set from strDate, whichever name the file got above.
    	        StaticAct.filename = StaticAct.strDate + ".png";
    	        
    	   
    	      
    	            new Thread() { public void run() { // 전송은 작업스레드에서
    	            try {

    	                HttpClient httpClient = new DefaultHttpClient();
    	                String postURL;
    	                if(StaticAct.pic_check==0)
    	                {
    	                	postURL = "http://"+StaticAct.ip+"/StudyProject/profile/upload.jsp";
    	                }else{
    	                	postURL = "http://"+StaticAct.ip+"/StudyProject/profile/upload_pic.jsp";
    	                	
    	                }
    	                HttpPost post = new HttpPost(postURL);
    	                post.setHeader("Connection", "Keep-Alive");
    	                post.setHeader("Accept-Charset", "euc-kr");
    	                
    	                
    	                post.setHeader("ENCTYPE", "multipart/form-data");
    	               
    	                FileBody bin = new FileBody(file);
    	                
    	                MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
    	                 reqEntity.addPart("fileName", bin);
    	                 
    	                 
    	                 StringBody phones = new StringBody(phoneNumber, null);
    	                 reqEntity.addPart("phone", phones);
    	                 
    	                StringBody date = new StringBody(StaticAct.strDate, null);
   	                 reqEntity.addPart("date", date);
    	               
    	               
    	                  
    	                          
    	                 post.setEntity(reqEntity); 
    	                HttpResponse response = httpClient.execute(post);
    	               HttpEntity resEntity = response.getEntity();

    	                if (resEntity != null) {
    	                     
    	                	Log.i("RESPONSE", EntityUtils.toString(resEntity));
    	                         
    	                }
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	            
    	            
    	            // After the post, deletes both possible local names, so the private copy is
    	            // removed whether the upload succeeded or not.
    	            try {
    	                File flist[];
    	                
    	                flist = getFilesDir().listFiles();

    	                for(int i = 0; i < flist.length; i++){
    	                    String fname = flist[i].getName();
    	                    if(fname.equals(phoneNumber + "1.png"))
    	                        flist[i].delete();
    	                    else if(fname.equals(StaticAct.strDate + ".png"))	
    	                    	flist[i].delete();

    	                }   
    	            } catch (Exception e) {
    	            }
    	            } }.start();
    	    }catch(NullPointerException e)
    	    {
    	    	
    	    	e.printStackTrace();
    	    }
	    }
	
	    
	    /**
	     * Fetches the URL on the calling thread and returns the decoded Drawable, or null on any
	     * failure.
	     */
	    public Drawable loadDrawable(String data)
		{
		    Drawable drawable = null;
		    
		    try
		    {
		        URL url = new URL(data);
		        drawable = Drawable.createFromStream(url.openStream(),"none");
		    }
		    catch(Exception e)
		    {
		        
		    }
		    
		    return drawable;
		}
	Context context=null;
	Button packages;
	Button user;
	Button pic_button;
	Button sale;
	
	
	 @Override
	    public void onBackPressed() {
	        // Back steps through webView1's history before leaving the screen.
	        if (wv.canGoBack()) {
	        	wv.goBack();
	        } else {
	            super.onBackPressed();
	        }
	    }

	class HelloWebViewClient extends WebViewClient {
		  /**
		   * Created on the first page start only; after it is dismissed it is never shown again,
		   * because the null check fails on later loads.
		   */
		  ProgressDialog mProgress;
		 
		  @Override
		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    // Every link is loaded in this same WebView, and returning true stops the system from
		    // handing it to another app.
		    view.loadUrl(url);
		    return true;
		  }
		 
		  @Override
		  public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    if (mProgress == null) {
		      mProgress = new ProgressDialog(KSU_WEB_food_Detail.this);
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

	
}
