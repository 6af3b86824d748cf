/*
 * Builds the app's main menu screen: a one-page ViewPager holding a nine-row list whose taps open
 * the app's feature screens, plus a slide-out drawer. On creation it picks a layout by screen
 * size, reads the phone number, and registers the nickname, gender and profile photo with the
 * server, partly through a hidden WebView loading server pages. Server lookups (nick_check,
 * gcm_check) run on worker threads and hand their answers back through static StaticAct fields.
 * Settings stored in SQLite (gender, push on/off, consent) decide which first-run dialogs appear.
 * A weekly alarm refreshes push registration, and GCM registration runs when the server reports
 * none.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gcm.GCMRegistrar;
import com.kakao.APIErrorResult;
import com.kakao.KakaoTalkHttpResponseHandler;
import com.kakao.KakaoTalkProfile;
import com.kakao.KakaoTalkService;
import com.kakao.UserProfile;
import com.kakao.widget.ProfileLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jun.common.BroadCast_RegidReceiver;
import jun.teach.Teach_WEB;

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
 * 부모클래스
 *******************************************************************************************************************/
public class KSU_listActivity extends Activity 
{
	/**
	 * Number of pages BkPagerAdapter reports; initPageMark also loops this many times.
	 */
	private final int COUNT = 1; // 슬라이딩 할 layout 개수
	private DrawerLayout drawerLayout;	
	/**
	 * Shared by every page BkPagerAdapter builds; only page 0 creates it, so any other page would
	 * reuse the last one made.
	 */
	ContactsAdapter adapter;
    /**
     * Backing list for the menu rows; page 0 fills it with nine empty entries.
     */
    ArrayList<ListContent> contacts,contacts2;// 그리드 뷰에 이미지 삽입
    
    private ProfileLayout profileLayout;
    private UserProfile userProfile;
    
    /**
     * Static handle on the StaticAct singleton; the rest of the class reaches StaticAct through
     * static members instead.
     */
    public static StaticAct Activity = StaticAct.getInstance();
    
    /** 업데이트 변수 */
    String version;
    String check=null;
    
    ListView gridview;
    private boolean isAnimated ;
    private EditText message_et;
    
    int width,height;
     
    /**
     * Static, so the worker threads and click handlers read whatever onCreate last stored; it
     * stays null if the telephony lookup throws.
     */
    public static String phoneNumber;
    /**
     * Set to the current instance in onCreate; analytics calls and GCMRegistrar use it.
     */
    public static Context context=null;
    String check_sex=null;
    String message=null;
    String gcm_check=null;
    /**
     * Sender id passed to GCMRegistrar.register on both registration paths.
     */
    public static String PROJECT_ID = "YOUR_GCM_SENDER_ID";
    private ViewPager mPager;
    /**
     * Index of the selected page, reset by initPageMark and updated on every page change.
     */
    private int mPrevPosition;
    
    /**
     * Static slot for the profile bitmap decoded by onClickUpload's worker thread; it is read
     * again on that same thread.
     */
    private static Bitmap FIRST_BMP;
    /**
     * Set to 1 when loadDrawable fails; it is never reset to 0 here.
     */
    private int drawable_check=0;
    private Button draw_view;
    private View drawerView;
    TextView nick;
    /**
     * One database per setting table, all opened writable in onCreate and kept open for the dialog
     * handlers that insert later.
     */
    SQLiteDatabase db,db_agree,db_gcm;
    SQLiteOpenHelper dbHelper,dbagreeHelper,dbgcmHelper;
	private Button confirm_bt;
	/** 국가 정보를 표시하기 위한 TextView */
	private TextView countryISOText;

	/** 카카오톡 프로필 요청 */
	private void onClickProfile()
	{
		// Asynchronous request: only a success moves on to the upload, and a closed session sends
		// the user back to the splash screen.
		KakaoTalkService.requestProfile(new KakaoTalkHttpResponseHandler<KakaoTalkProfile>() 
		{
			@Override
			protected void onHttpSuccess(final KakaoTalkProfile talkProfile) 
			{
				// Passes the profile on so its image URL can be stored before the upload begins.
				applyTalkProfileToView(talkProfile);
			}

			@Override
			protected void onHttpSessionClosedFailure(final APIErrorResult errorResult) 
			{
				/** 세션이 닫혔으면 스플래시 화면으로 */
				Intent intent = new Intent(KSU_listActivity.this, KSU_SplashActivity.class);
				// Finishing this screen after starting the splash keeps a closed session from
				// leaving the menu on the back stack.
				startActivity(intent);
				finish();
			}

			// A non-Kakao user and any other failure are ignored, so no upload happens and the
			// menu stays open.
			@Override
			protected void onNotKakaoTalkUser() {}

			@Override
			protected void onFailure(final APIErrorResult errorResult) {}
		});
	}

	/** 프로필 이미지 주소 저장 후 업로드 */
	private void applyTalkProfileToView(final KakaoTalkProfile talkProfile)
	{
		// The URL is stored in the shared static before onClickUpload starts, because that
		// method's thread reads it from there and takes no argument.
		StaticAct.kakao_image_url = talkProfile.getProfileImageURL();
		onClickUpload();
	}

    @Override
    protected void onStart() 
    {
    	super.onStart();
    	// Records a page view each time the screen becomes visible, not only when it is first
    	// created.
    	AMZLogEventAPI l;
		l = AMZLogEventAPI.getInstance(this);
		l.onViewPages(this);
		/** 구글 analytics */
    	EasyTracker.getInstance(this).activityStart(this); 
    }
    @Override
	public void onStop() 
	{
		// Pairs with activityStart in onStart so the analytics session covers only the time the
		// screen is visible.
		super.onStop();
	    /** 구글 analytics */
	    EasyTracker.getInstance(this).activityStop(this);
	}
    /******************************************************************************************************************
	 * 초기화 & 세팅 작업(부모 클래스)
	 *******************************************************************************************************************/
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        // Sets the default layout first; the size checks below may replace it, and every
        // findViewById after them looks in the final layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksu_gridview);
        
        // Adds this screen to the shared list so the exit paths in onKeyDown and the consent
        // dialog can finish every open activity before killing the process.
        context=this;
        /** 확인을위한 스택에 현재화면을 넣어둔다.*/
	    StaticAct.at.add(this);
	    
        /** 핸드폰의 가로와 세로 좌표값을 알아내기(어떤 종류의 기기인지 구분용) */
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay(); 
        width = display.getWidth();
        height = display.getHeight(); 
        
        Log.e("가로",""+width);
        Log.e("세로",""+height);
        
         // Exact width and height pairs choose a layout. 720x1280 loads the note2 layout and
         // 480x800 the gal2 layout. 1080x1920 sets nothing new and keeps the layout from the first
         // setContentView. Any other width of 480, such as 480x854, falls through to the default
         // layout.
         if(width==800&&height==1232)//갤럭시탭
	 	 {
        	 Log.e("기종", "갤럭시 탭");
        	 setContentView(R.layout.ksu_gridview);
	 	 }
        else if(width==800&&height==1280)//갤럭시 노트1
        {
        	Log.e("기종", "갤럭시노트1");
        	setContentView(R.layout.ksu_gridview); 	
        }
         else if(width==720&&height==1280)//갤럭시 노트2
         {
         	Log.e("기종", "갤럭시노트2");
         	setContentView(R.layout.ksu_gridview_galnote2); 	
         }
         else if(width==1080&&height==1920)
         {
         	Log.e("기종", "갤럭시s4");
         }
         else if(width==480&&height==800)
         {
         	Log.e("기종", "갤럭시s2");
         	setContentView(R.layout.ksu_gridview_gal2); 	
         }
         else if(width==768&&height==1024)
         {
         	Log.e("기종", "LG 베가북2");
         	setContentView(R.layout.ksu_gridview_lg); 	
         }
         else if(width==480)
	 	 {
	 		 setContentView(R.layout.ksu_gridview);
	 	 }
	 	 else //다른기종
	 	 {
	 		 setContentView(R.layout.ksu_gridview);
	 	 }
        
        /** 폰번호 얻어오기*/
        try
        {
        	TelephonyManager mTelephonyMgr;
        	mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        	// A null or empty result makes the charAt below throw, and the catch only logs, so
        	// phoneNumber and StaticAct.phone keep their earlier values.
        	phoneNumber = mTelephonyMgr.getLine1Number(); // 전화번호
        	
        	if(phoneNumber.charAt(0)=='+')
        	{
        		// Drops the leading plus sign and the two digits after it, then puts a 0 in front:
        		// "+821012345678" becomes "01012345678".
        		phoneNumber="0"+phoneNumber.substring(3,phoneNumber.length());
        		phoneNumber=phoneNumber.trim();
        	}
        	StaticAct.phone=phoneNumber;
        }
        catch(Exception e)
        {
        	Log.e("휴대폰번호x",""+phoneNumber);
        }
        
        /** 슬라이딩 메뉴 */
        draw_view=(Button)findViewById(R.id.draw_view);      
        // drawerLayout and drawerView are only assigned further down in onCreate, but a click can
        // only arrive after onCreate returns, so both are set by then.
        draw_view.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				/** 메뉴열기 */
				drawerLayout.openDrawer(drawerView);
			}
		});
        
		mPager = (ViewPager) findViewById(R.id.pager);
	    // Uses the application context, so the ListView the adapter builds is not tied to this
	    // activity's context.
	    mPager.setAdapter(new BkPagerAdapter(getApplicationContext()));
	    
	    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	public void onPageScrollStateChanged(int state) { }
	    	public void onPageScrolled(int position, float positionOffest, int positionOffsetPixels) { }
	    	public void onPageSelected(int position) {
	    		// Only the index is kept; no other work happens on page change.
	    		mPrevPosition = position;
	    	}
	    });
	    
	    initPageMark();
        
        /** 업데이트 정보 받아오기 */
	    try {
	        // Reads versionName from the package manager; on NameNotFoundException version stays
	        // null.
	        PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        version=i.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
         
	    // Runs once, right after a Kakao login, and is switched off again at the end of the
	    // branch.
	    if(StaticAct.kakao_check==1)//카카오연동후
	    {
	    	Log.e("카톡연동후","처음시작");
	    	// Builds today's date as yyyy-MM-dd/HH:mm:ss below; that string goes into the nickname
	    	// page URL as the date parameter.
	    	userProfile=UserProfile.loadFromCache();
			    
			Date today = new Date();
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
	        String strDate = format.format(today);
			
			// kakao_check is 1 here, so nick_check joins its thread and StaticAct.nickname already
			// holds the server's answer when the next check runs.
			nick_check(phoneNumber,"0");
				
			// Null means the server returned no nickname (nick_check only fills in a default when
			// kakao_check is 0), so the nickname is created with the input page. Otherwise the
			// update page is used.
			if(StaticAct.nickname==null)
			{
				Log.e("닉네임있다","1");
				
				// The WebView is used only to call the server page; JavaScript is enabled so the
				// page's scripts can run.
				WebView  wv = (WebView)findViewById(R.id.webView);
				wv.getSettings().setJavaScriptEnabled(true);
				
				// A fixed phone number gets a fixed display name. Every other user takes the
				// cached Kakao nickname, and the literal "undefined" is replaced by the default
				// name.
				if("01000000000".equals(phoneNumber))
				{
					StaticAct.nickname="(주)예시회사";
				}
				else //사용자
				{
					StaticAct.nickname=""+userProfile.getNickname();
					
					if(StaticAct.nickname.equals("undefined"))
					{
						StaticAct.nickname="닉네임";
					}
				}
				
				wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_nick_input.jsp?nick="+StaticAct.nickname+"&phone="+phoneNumber+"&date="+strDate);
			}			
			else //이미 닉네임 넣었다면
			{
				WebView  wv = (WebView)findViewById(R.id.webView);
				wv.getSettings().setJavaScriptEnabled(true);	
				
				if("01000000000".equals(phoneNumber))
				{
					StaticAct.nickname="(주)예시회사";
				}
				else//사용자
				{
					StaticAct.nickname=userProfile.getNickname();
					
					if(StaticAct.nickname.equals("undefined"))
					{
						StaticAct.nickname="닉네임";
					}
				}
				
				// The update page gets the nickname URL-encoded; encoding can throw
				// UnsupportedEncodingException, which is only printed.
				try {
					wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_nick_update.jsp?nick="+URLEncoder.encode(new String(StaticAct.nickname.getBytes("UTF-8")))+"&phone="+phoneNumber+"&date="+strDate);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
        	
			/** 프로필 사진 업로드 */

			try
			{
				// A missing profile or path throws NullPointerException, which the catch below
				// swallows, so there is no upload. An empty path also skips the profile request.
				String str=userProfile.getProfileImagePath();
				
				if(str.length()!=0)
				{  			
					onClickProfile();
				}
			}
			catch(NullPointerException n)
			{
				n.printStackTrace();
			}
		
			// Clearing the flag keeps later launches out of this branch and changes how nick_check
			// waits and applies defaults from then on.
			StaticAct.kakao_check=0;
         }
         else
         {
        	 // On an ordinary start nick_check does not join, so the nickname arrives in
        	 // StaticAct.nickname later and onCreate carries on without it.
        	 nick_check(phoneNumber,"0");
         }
		
		/** layout객체를 찾는다 */
	    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    
	    /** 이벤트 처리  객체 생성 */
	    DrawerLayout.DrawerListener myDrawerListener = new DrawerLayout.DrawerListener() 
	    {  
		    public void onDrawerSlide(View drawerView, float slideOffset) {}                   
		    public void onDrawerOpened(View drawerView) {}                   
		    public void onDrawerClosed(View drawerView) {}                   
		       
		    public void onDrawerStateChanged(int newState) 
		    {                       
		      switch (newState) 
		      {                               
		        /** 움직임이 없을 때 */                               
			    case DrawerLayout.STATE_IDLE:                                       
			    {
			    	
			    }
			    break;                               
			       
			    /** 드래그 중일 때*/
			    case DrawerLayout.STATE_DRAGGING:                                       
			    {
			    	
			    }	
			    break;                               
			       
			    /** 제자리로 이동 중일 때*/ 
			    case DrawerLayout.STATE_SETTLING:                                      
			    {
			    	
			    }
			    break;                      
				}   
	    	}                                      
	    };  
	    
	    /** 이벤트 객체를 리스너에 넣어준다*/ 
	    drawerLayout.setDrawerListener(myDrawerListener); 
	    
	    /** 슬라이딩 뷰 */
	    drawerView = (View)findViewById(R.id.drawer);
	    // Returning true consumes touches that reach the drawer panel itself, so they are not
	    // handled further.
	    drawerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return true;
			}
		});
	    
	    /** 등록된 게시물 공지 */
	    if(StaticAct.gcm_dialog!=null)
	    {
		    // Shown whenever a push has set StaticAct.gcm_dialog. It cannot be cancelled: confirm
		    // just closes it, and the update button opens the app's store page.
		    AlertDialog.Builder build = new AlertDialog.Builder(this);
		    build.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { 				
				}
			}).setCancelable(false)
			.setTitle(StaticAct.college_name+"대학교")
			.setMessage(StaticAct.gcm_message)
	    	.setNegativeButton("업데이트", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent intent_review = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ixvolix.talk"));
					startActivity(intent_review);
				}
			}).show();
	    }
	    
	    /** gcm */
	    dbgcmHelper = new DBGCMManager(this);
	    // Opens the push setting table; the rows are read right below.
	    db_gcm = dbgcmHelper.getWritableDatabase();
	    
         String sql_gcm="select * from gcm";
         Cursor result_gcm = db_gcm.rawQuery(sql_gcm, null);
         // Each row overwrites the value, so the last row's first column wins; with no rows
         // StaticAct.gcm_on keeps its previous value.
         while(result_gcm.moveToNext())
         {
        	 StaticAct.gcm_on=result_gcm.getString(0);
         }
         result_gcm.close();
         
         /** 최초 사용자일경우 기본값 저장 */
         if(StaticAct.gcm_on==null)
         {
        	 // First run: push is stored as on ("1") and mirrored into the static, so the row
        	 // exists on every later start.
        	 ContentValues cv_check = new ContentValues();  
   	     	cv_check.put("onoff", "1");      
   	     	db_gcm.insert("gcm", null, cv_check);	     
   	     	StaticAct.gcm_on="1";
         }
         
         
         
         /** 성별 */
         dbHelper = new DBGenderManager(this);
	     // Gender uses the same pattern: the last stored row wins, and no row at all means the
	     // question is asked.
	     db = dbHelper.getWritableDatabase();
         
         String sql="select * from gender";
         Cursor result = db.rawQuery(sql, null);
         while(result.moveToNext())
         {
        	 check_sex=result.getString(0);
         }
         result.close();
         
         
         if(check_sex==null)
         {
        	 AlertDialog.Builder build = new AlertDialog.Builder(this);
       	    
        	 // Male is stored as "0" and female as "1". Each choice is saved locally, copied to
        	 // StaticAct.sex and sent to the server by loading the input page with the phone
        	 // number.
        	 build.setPositiveButton("남자",new DialogInterface.OnClickListener() 
	          {
					@Override
					public void onClick(DialogInterface dialog, int which) { 
						
						ContentValues cv_check = new ContentValues();  
				     	cv_check.put("sex", "0");      
				     	db.insert("gender", null, cv_check);	         	
						StaticAct.sex="0";
						
						WebView  wv = (WebView)findViewById(R.id.webView);
						wv.getSettings().setJavaScriptEnabled(true);
						
						wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_sex_input.jsp?sex=0&phone="+phoneNumber);
					}
				}).setNeutralButton("여자",new DialogInterface.OnClickListener() 
		          {
						@Override
						public void onClick(DialogInterface dialog, int which) { 
		
							ContentValues cv_check = new ContentValues();  
					     	cv_check.put("sex", "1");      
					     	db.insert("gender", null, cv_check);	         	
							StaticAct.sex="1";
							
							WebView  wv = (WebView)findViewById(R.id.webView);
							wv.getSettings().setJavaScriptEnabled(true);
							
							wv.loadUrl("http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_sex_input.jsp?sex=1&phone="+phoneNumber);
						}
				}).setCancelable(false)
				.setTitle("성별")
				.setMessage("성별을 선택해주세요^^").show();
         }
         else
         {
        	 StaticAct.sex=check_sex;
         }
          
	     ////////////////////////////////////////////////////////////////////////////////////////////////    
         /** 매주 13시 1분에 regid 갱신 알람 등록 */
         Calendar cl = Calendar.getInstance();
         // The calendar used for the alarm time works in the GMT+09:00 zone, so 13:01 means that
         // zone's time whatever the device zone is. The comparison with current uses absolute
         // milliseconds, so the two calendars' zones do not matter there.
         cl.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
         
         Calendar current = Calendar.getInstance();
 		
         Intent regid_intent = new Intent(this, BroadCast_RegidReceiver.class);
	
         int hour=13,minute=01;
         // FLAG_UPDATE_CURRENT with request code 1 reuses the same PendingIntent on every launch,
         // so setRepeating replaces the earlier alarm instead of adding another.
         PendingIntent sender = PendingIntent.getBroadcast(this, 1, regid_intent, PendingIntent.FLAG_UPDATE_CURRENT);
         AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
         
         // minute is 01, which is the integer 1, giving 13:01 today.
         cl.set(cl.get(cl.YEAR), cl.get(cl.MONTH), cl.get(cl.DATE), hour, minute);
         
         // If 13:01 has already passed today, the first firing moves to tomorrow. Calendar is
         // lenient, so day 31 plus one rolls over into the next month.
         if(cl.getTimeInMillis() < current.getTimeInMillis())
  		 {
  			cl.set(cl.get(cl.YEAR), cl.get(cl.MONTH), cl.get(cl.DATE) +1, hour, minute);
  		 }
     
  		// The interval 1000*60*60*24*7 is 604,800,000 ms, which is seven days, and RTC_WAKEUP
  		// wakes the device to deliver it.
  		am.setRepeating(AlarmManager.RTC_WAKEUP , cl.getTimeInMillis(), 1000 * 60 *60 *24*7, sender);
  		
  		////////////////////////////////////////////////////////////////////////////////////////////////
  		  
  		gcm_check(phoneNumber);
  		
  		 /** GCM 사용함으로 등록한다! */
       	if(StaticAct.gcm_check==null)
       	{
       		// Reached only when the server check, which gcm_check has already joined, put no text
       		// into StaticAct.gcm_check.
       		GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			final String regId = GCMRegistrar.getRegistrationId(context);
			
			// An empty id means the device has no registration: it registers and sets gcm_flag to
			// 0. An existing id is unregistered and registered again, with gcm_flag 1, so a fresh
			// id is obtained in both cases.
			if (regId.equals("")) 
			{
         		// 사용자 디바이스가 GCM 서비스에 등록이 안되어 있음. //
				GCMRegistrar.register(context, PROJECT_ID);
				Log.e("gcm 새로등록","insert");
				StaticAct.gcm_flag=0;
         	} 
			else 
         	{
         		// 사용자 디바이스 REG ID.
         		GCMRegistrar.unregister(context);
         		GCMRegistrar.register(context, PROJECT_ID);
         		Log.e("gcm 업데이트","update");
         		StaticAct.gcm_flag=1;
			} 
       	}
  		
  		//푸쉬타입에 따라 다르키 액티비티 설정
        if(StaticAct.gcm_title!=null)
        {
        	/** 부경톡 */
        	if(StaticAct.gcm_title.endsWith("톡)"))
        	{
        		// The push title's closing suffix chooses which screen opens on top of the menu. A
        		// title matching none of the suffixes opens nothing.
        		Intent men1=new Intent(KSU_listActivity.this,KSU_WEB.class);
        		startActivity(men1);
        	}
        	/** 그린라이트 */
        	else if(StaticAct.gcm_title.endsWith("트)"))
			{
				Intent men1=new Intent(KSU_listActivity.this,KSU_GreenLight.class);
				startActivity(men1);
    		}
        	/** 지연 */
        	else if(StaticAct.gcm_title.endsWith("지)"))
        	{
				// Only this branch clears gcm_title, and it passes check "1" to Start_Activity;
				// the other two leave the title set.
				Intent men1 = new Intent(KSU_listActivity.this,Start_Activity.class);
				men1.putExtra("check", "1");
				StaticAct.gcm_title=null;
				startActivity(men1);
        	}
        }
        
         dbagreeHelper = new DBAgreeManager(this);
         // Consent follows the same read-last-row pattern; no row means the consent dialog is
         // shown.
         db_agree = dbagreeHelper.getWritableDatabase();
        
         String sql_agree="select * from agree";
         Cursor result_agree = db_agree.rawQuery(sql_agree, null);
         while(result_agree.moveToNext())
         {
        	 StaticAct.agree=result_agree.getString(0);
         }
         result_agree.close();
         
         if(StaticAct.agree==null)
         {
        	 AlertDialog.Builder build = new AlertDialog.Builder(this);
          	    
        	 build.setPositiveButton("동의",new DialogInterface.OnClickListener() 
	          {
					@Override
					public void onClick(DialogInterface dialog, int which) { 
						
						// Agreeing stores "0" in the agree table. Nothing is sent to the server
						// here.
						ContentValues cv_check = new ContentValues();  
				     	cv_check.put("agree", "0");      
				     	db_agree.insert("agree", null, cv_check);	     
					}
				}).setCancelable(false)
				.setTitle("개인정보동의")
				.setMessage("부경대학교앱에서의 불미스러운 일\n(욕설, 도배 등)을 방지하기 위해서 사용자의 휴대폰번호를 수집합니다.")
		    	.setNegativeButton("동의안함", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Refusing finishes every activity in the shared list, ends the logging
						// session, then kills the process, so the app cannot be used without
						// consent.
						for(int i=0;i<StaticAct.at.size();i++)
					    {
					    	StaticAct.at.get(i).finish(); 
					    }
						
						AMZLogEventAPI.onTerminate();      //어플리케이션 세션을 종료 	
						android.os.Process.killProcess(android.os.Process.myPid()); 
					}
				}).show();
         }
    }
    /**
     * Asks the server whether this phone is registered for push and stores the text of the <gcm>
     * element in StaticAct.gcm_check. It blocks the caller until the thread ends, so the GCM check
     * in onCreate sees the result. On any failure StaticAct.gcm_check keeps its earlier value.
     */
    public void gcm_check(final String value)
	{
		Thread gcm_check_thread = new Thread(new Runnable() 
		{	 
			public void run() 
			{   
		      	try 
		      	{	
		      		/** gcm 등록여부 체크 url받기 */
		            String url="http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_gcm_check.jsp?phone="+value;
		            URL text = new URL(url);
		                        XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
		                        XmlPullParser parser = parserCreator.newPullParser();
		                        parser.setInput(text.openStream(), null);
		                        int parserEvent = parser.getEventType();
		                           String tag;
		                           boolean inTitle = false;
		                           // inTitle is true only between <gcm> and </gcm>, so only text
		                           // inside that element is captured; if the element appears more
		                           // than once, the last text wins.
		                           while (parserEvent != XmlPullParser.END_DOCUMENT){
		                                switch(parserEvent){                   
		                                   case XmlPullParser.START_TAG:
		                                       tag = parser.getName();
		                                       if (tag.compareTo("gcm") == 0){
		                                           inTitle = true;
		                                       }
		                                       break;
		                                   case XmlPullParser.TEXT:
		                                       tag = parser.getName();
		                                       if (inTitle){
		                                    	   StaticAct.gcm_check = parser.getText();
		                                    	   Log.e("gcm_check",""+StaticAct.gcm_check);
		                                       }
		                                       break;
		                                   case XmlPullParser.END_TAG:
		                                       tag = parser.getName();
		                                       if (tag.compareTo("gcm") == 0){
		                                           inTitle = false;
		                                       }
		                                      break;
		                                }
		                                parserEvent = parser.next();
		                            }
		                        } catch (Exception e) {
		                            Log.e("dd", "Error in network call", e);
		                        }
		    		}
		    });
		        		
		    gcm_check_thread.start();
		    try 
		    {
		      // Always joined, unlike nick_check, because onCreate reads StaticAct.gcm_check
		      // immediately after this returns.
		      gcm_check_thread.join();
		    } 
		    catch (InterruptedException e) 
		    {
		      e.printStackTrace();
		    }
       }
    
	/**
	 * Downloads the Kakao profile image, writes it to a private file, posts it as multipart form
	 * data with the phone number and a timestamp, then deletes the local file. All of it runs on
	 * one background thread, so onClickUpload returns at once and the thread is never joined.
	 */
	public void onClickUpload() 
	{
		Thread profile_thread = new Thread(new Runnable() 
		{
			public void run() 
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize=4; //가로 세로 길이를 1/4배 줄임.. 가로세로길이가 같이 줄어들기에, 크기는 1/16배가 됨
				 
				URL url_;
		        
				try 
				{
					// Reads the URL stored by applyTalkProfileToView; a bad URL or I/O error is
					// printed and the decode is skipped.
					url_ = new URL(StaticAct.kakao_image_url);
					
					URLConnection conn = url_.openConnection();
					// getContentLength returns -1 when the length is unknown, and zero is
					// possible, so only a positive size is used as the buffer size.
					int size = conn.getContentLength();
					
					// 길이를 알 수 없으면 기본 버퍼 크기 사용
					BufferedInputStream bis = size > 0
							? new BufferedInputStream(conn.getInputStream(), size)
							: new BufferedInputStream(conn.getInputStream());
					
					// If decoding or the download fails, FIRST_BMP does not get a new image; when
					// it is null, copying it throws NullPointerException, which the outermost
					// catch takes, so nothing is written or uploaded.
					FIRST_BMP=BitmapFactory.decodeStream(bis); 
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// This try wraps the copy, save, upload and cleanup, and catches only
				// NullPointerException; the inner steps each catch their own exceptions.
				try{
					
				//***********************************************		
				Bitmap resized = Bitmap.createBitmap(FIRST_BMP);
			
				try
				{
				    // MODE_PRIVATE keeps the file in the app's own files directory; the same name
				    // is rebuilt on the next line so FileBody can read it.
				    FileOutputStream fos = openFileOutput(phoneNumber+"1.png",MODE_PRIVATE);
					resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				File file=new File(getFilesDir(), phoneNumber+"1.png");

				/** 게시판 사진 업로드가 쓰는 StaticAct.strDate 는 건드리지 않는다 */
					Date today = new Date();
			        // A local timestamp in yyyy-MM-dd/HH:mm:ss form goes to the server as the date
			        // part.
			        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
			        String strDate = format.format(today);
				try
				{
					// Each call builds a new DefaultHttpClient; the response body, if any, is only
					// logged.
					HttpClient client = new DefaultHttpClient();
					String postURL = "http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/profile/upload_profile.jsp";
					HttpPost post = new HttpPost(postURL);
					
					post.setHeader("Connection", "Keep-Alive");
		      		post.setHeader("Accept-Charset", "euc-kr");
		      		  
		    		post.setHeader("ENCTYPE", "multipart/form-data");    
		    		FileBody bin = new FileBody(file);
					MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					// The server reads three parts: fileName (the image), phone and date.
					reqEntity.addPart("fileName", bin);
					StringBody phones = new StringBody(phoneNumber,null);
					reqEntity.addPart("phone", phones);
					StringBody date = new StringBody(strDate,null);
					reqEntity.addPart("date", date);
					
					post.setEntity(reqEntity);
					HttpResponse response = client.execute(post);
					HttpEntity resEntity = response.getEntity();		
					
					if (resEntity != null) 
					{     
						Log.i("RESPONSE",EntityUtils.toString(resEntity));
					}				
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				//***********************************************
				/** 내부 메모리 사진 삭제 */
				try
				{
					// Scans the files directory and deletes the uploaded image by name; any
					// exception here is ignored silently.
					File flist[] = getFilesDir().listFiles();
			        for( int i=0; i< flist.length; i++)
				    {
			        	String fname = flist[ i ].getName(); //파일명 얻기
			        	
			        	if(fname.equals(phoneNumber+"1.png"))
			        	{
			        		flist[i].delete();//내부메모리 사진 삭제
			        	}
			        	else if(fname.equals(strDate+".png"))
			        	{
			        		flist[i].delete();//내부메모리 사진 삭제
			        	}
			    }
				}
				catch(Exception e)
				{
					
				}
				
				
				}catch(NullPointerException n){n.printStackTrace();}
			}
		});

		/** 업로드가 끝나기를 기다리지 않는다 (UI 스레드를 막지 않는다) */
		profile_thread.start();
		}
//****************************************************************************************
		
		public RoundedAvatarDrawable loadDrawable(String urlStr){ 
		    // Downloads a URL and wraps the decoded bitmap in a RoundedAvatarDrawable. On any
		    // exception it sets drawable_check to 1 and returns null, so callers must handle a
		    // null result.
		    RoundedAvatarDrawable d = null; 
		    try { 
		        URL url = new URL(urlStr); 
		        InputStream is = (InputStream)url.getContent(); 
		        Bitmap bm = BitmapFactory.decodeStream(is); 
		        d = new RoundedAvatarDrawable(bm); 
		    } catch(Exception e) { 
		    	drawable_check=1;
		        Log.e("LOG_TAG", "error, in loadDrawable \n" + e.toString()); 
		    } 
		    return d; 
		}
		
		
		/**
		 * Looks up the nickname for a value (here the phone number) and a type on the server and
		 * writes the <nick> text into StaticAct.nickname. The caller waits only when kakao_check
		 * is 1; otherwise the result lands in the static whenever the thread finishes. The value
		 * is URL-encoded, type is not.
		 */
		public void nick_check(final String value,final String type)
		{
			Thread check_thread = new Thread(new Runnable() 
			{	 
				public void run() 
				{   
			      	try 
			      	{	
			      		/** 닉네임 체크 url받기 */
			            String url="http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/ksu_nickcheck_view.jsp?check="+URLEncoder.encode(value)+"&type="+type;
			            URL text = new URL(url);
			                        XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
			                        XmlPullParser parser = parserCreator.newPullParser();
			                        parser.setInput(text.openStream(), null);
			                        int parserEvent = parser.getEventType();
			                           String tag;
			                           boolean inTitle = false;
			                           // Same element tracking as gcm_check: text is taken only
			                           // while inside <nick>, and the last such text wins.
			                           while (parserEvent != XmlPullParser.END_DOCUMENT){
			                                switch(parserEvent){                   
			                                   case XmlPullParser.START_TAG:
			                                       tag = parser.getName();
			                                       if (tag.compareTo("nick") == 0){
			                                           inTitle = true;
			                                       }
			                                       break;
			                                   case XmlPullParser.TEXT:
			                                       tag = parser.getName();
			                                       if (inTitle){
			                                    	   // Overwrites any earlier nickname; when the response
			                                    	   // has no <nick> text, the earlier value stays.
			                                    	   StaticAct.nickname = parser.getText();
			                                       }
			                                       break;
			                                   case XmlPullParser.END_TAG:
			                                       tag = parser.getName();
			                                       if (tag.compareTo("nick") == 0){
			                                           inTitle = false;
			                                       }
			                                      break;
			                                }
			                                parserEvent = parser.next();
			                            }
			                        } catch (Exception e) {
			                            Log.e("dd", "Error in network call", e);
			                        }
			                        
			                        /** 카카오 연동 직후에는 부른 쪽이 서버에 닉네임이 없음(null)을 보고 카카오 닉네임을 넣는다 */
			                        if(StaticAct.nickname==null && StaticAct.kakao_check==0)
			                        {
			                        	// Outside the Kakao flow a missing nickname becomes the
			                        	// default name, so ordinary starts always leave
			                        	// StaticAct.nickname non-null once the thread ends.
			                        	StaticAct.nickname="닉네임";
			                        }
			    		}
			    });
			        		
			    check_thread.start();
			    try 
			    {
			      /** 카카오 연동 직후에만 기다린다: 바로 뒤에서 결과를 쓴다 (평소 시작은 UI 스레드를 막지 않는다) */
			      if(StaticAct.kakao_check==1)
			      check_thread.join();
			    } 
			    catch (InterruptedException e) 
			    {
			      e.printStackTrace();
			    }
	       }
		
		/************************************************************************************************************* 
		 * 백버튼 클릭 시 확인 메소드
		 *************************************************************************************************************/
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{   
			// Only the back key opens the exit dialog. Every key returns false and the superclass
			// handler is never called.
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{		
				AlertDialog.Builder build = new AlertDialog.Builder(this);
			    build.setPositiveButton("확인",new DialogInterface.OnClickListener() 
			    {
					@Override
					public void onClick(DialogInterface dialog, int which) 
				    { 	
					    // Confirming finishes every activity in the shared list, ends the logging
					    // session and kills the process; cancel only closes the dialog.
					    for(int i=0;i<StaticAct.at.size();i++)
					    {
					    	StaticAct.at.get(i).finish(); 
					    }
					
						AMZLogEventAPI.onTerminate();      //어플리케이션 세션을 종료 	
						android.os.Process.killProcess(android.os.Process.myPid());
					}			
				}).setTitle("종료")
				.setMessage("부경대학교 어플을 종료하시겠습니까?")
		    	.setNegativeButton("취소",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {	}
				}).show();
			}	
			return false;
		}
		
		/*************************************************************************************
		* 그리드뷰 아답터
		**************************************************************************************/
		class ContactsAdapter extends BaseAdapter 
		{
	     /**
	      * Rows come only from this list's size; the entries themselves are never read in getView.
	      */
	     private ArrayList<ListContent> object;
	     private int type=0;
	     
	     /**
		 * 생성자
		 * @param object : 그리드뷰 아답터에 넣을 데이터.
		 * @param type : 그리드뷰 아답터 번호. (해당 아답터에 그리드 뷰 종류 번호)
		 */
		public ContactsAdapter(ArrayList<ListContent> object,int type) 
		{
	    	this.object = object;	
	    	this.type=type;	
	    }
	 
	    @Override
		public int getCount() 
	     {
	         // Page 0 passes nine entries, so the list shows nine rows.
	         return object.size();
			 
	     }
	 
	     @Override
		public Object getItem(int position) 
	     {
	         // Items and ids are not used: the click listener works from the row position alone.
	         return null;
	     }
	 
	     @Override
		public long getItemId(int position) 
	     {
	         return 0;
	     }
		 
		@Override
		public View getView(int position, View converView, ViewGroup parent) 
	     {
	         // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
	         // when a row is first inflated. Both size branches inflate the same layout.
	         View view = converView;
	         ViewHolder holder;
	         	
	         if (view == null) 
	         {
	             LayoutInflater inflater = LayoutInflater.from(KSU_listActivity.this);
	             
	             if(width==480&&height==800)
	             {
	             	view = inflater.inflate(R.layout.main_list, parent, false);
	             }
           		 else
           		 {
           			view = inflater.inflate(R.layout.main_list, parent, false);
           		 }
	            
	             holder = new ViewHolder();
	             
	             holder.rel_back = (LinearLayout)view.findViewById(R.id.back);
	             
	             view.setTag(holder);
	         } 
	         else 
	         {
	             holder = (ViewHolder) view.getTag();
	         }
	        
	         
	         // Type 1 gives rows 0 to 7 the backgrounds back1 to back8 and row 8 the background
	         // back12. A row past 8 would keep the background of whatever view it recycles.
	         if(type==1)
	         {
	        	 switch(position)
	        	 {
	        	 	case 0: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back1);
	        	 		break;
	        	 	case 1: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back2);
	        	 		break;
	        	 	case 2: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back3);
	        	 		break;
	        	 	case 3: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back4);
	        	 		break;
	        	 	case 4: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back5);
	        	 		break;
	        	 	case 5: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back6);
	        	 		break;
	        	 	case 6: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back7);
	        	 		break;
	        	 	case 7: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back8);
	        	 		break;
	        	 	case 8: 
	        	 		holder.rel_back.setBackgroundResource(R.drawable.back12);
	        	 		break;
	        	}
	         }


	         return view;
	   }
	}
		
		/*************************************************************************************
		* 그리드뷰 아답터에서 쓰이는 클래스
		**************************************************************************************/
		static class ViewHolder 
		{
			/**
			 * Caches the row's background container so getView does not look it up again for
			 * recycled views.
			 */
			LinearLayout rel_back;
		}
		
		/** 뷰페이저 어댑터 */
		private class BkPagerAdapter extends PagerAdapter {
		    /**
		     * Holds the application context passed from onCreate; each page's ListView is built
		     * with it.
		     */
		    private Context mContext;
		     
		    public BkPagerAdapter(Context con) {
		        mContext = con;
		    }
		     
		    @Override
		    public int getCount() {
		    	// Always COUNT, so the pager shows a single page at position 0.
		    	return COUNT;
		    }
		     
		    @Override
		    public boolean isViewFromObject(View view, Object object) {
		          // instantiateItem returns the ListView itself as the page key, so identity
		          // comparison is enough.
		          return view == object;
		    }
		     
		    @Override
		    public Object instantiateItem(View pager, final int position) {
		     
		     // Every page build writes its position to the shared static; with one page this is
		     // always 0.
		     StaticAct.pager_flag=position;
		     gridview= new ListView (mContext);
	    	 
		     if(position==0)
		     {
	     	     // Nine placeholder entries make nine rows, one per menu target in the click
	     	     // switch below.
	     	     contacts = new ArrayList(); 
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     contacts.add(new ListContent(""));
	    	     adapter = new ContactsAdapter(contacts,1);
		     }
	    	 
	    	 	// The position check above only decides whether adapter is rebuilt; every page
	    	 	// gets the shared field.
	    	 	gridview.setAdapter(adapter);//그리드뷰 어댑터 연결
	    	 	
	    	 	/*************************************************************************************
	    		 * 그리드뷰 클릭 이벤트 리스너
	    		 *************************************************************************************/
	    	 	gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    		{
	    		 	@Override
	    			public void onItemClick(AdapterView<?> parent, View view, int posit,long id) 
	    		 	{
	    		 		// position is the page index captured when the page was built and posit is
	    		 		// the tapped row; only page 0 has handlers.
	    		 		if(position == 0)
	    		 		{
	    		 			Intent men1;
	    		 			
	    		 			// Each row logs a click under its own label and opens one screen. Row
	    		 			// 2 also sends a Google Analytics event. Positions outside 0 to 8 do
	    		 			// nothing.
	    		 			switch(posit) 
			    		 	{
			    		 		case 0:
			    		 		{
			    		 			AMZLogEventAPI l = AMZLogEventAPI.getInstance(context);						
	    							l.onCommandClick(context, "부경톡", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this, KSU_WEB.class);
	    							startActivity(men1);
	    							break;	
	    		 				}
	    		 			
	    		 				case 1:
	    		 				{
	    		 					AMZLogEventAPI l1 = AMZLogEventAPI.getInstance(context);						
	    							l1.onCommandClick(context, "식당", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this, Food_listActivity.class);
	      						    startActivity(men1);
	      						    break;
	    		 				}
	    		 			
	    		 				case 2:
	    		 				{	
	    		 					EasyTracker easyTracker = EasyTracker.getInstance(context);
	    		 					easyTracker.send(MapBuilder.createEvent("list", "click", "clickname" , null).build());
	    		 					
	    		 					AMZLogEventAPI l2 = AMZLogEventAPI.getInstance(context);						
	    							l2.onCommandClick(context, "부경지도", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this, Map_listActivity.class);
	    							startActivity(men1);
	    							break;
	    		 				}
	    		 			
	    		 				case 3:
	    		 				{
	    		 					AMZLogEventAPI l3 = AMZLogEventAPI.getInstance(context);						
	    							l3.onCommandClick(context, "도서관", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this, library_space.class);
	    							startActivity(men1);
	    							break;
	    		 				}
	    		 			
	    		 				case 4:
	    		 				{
	    		 					AMZLogEventAPI l4 = AMZLogEventAPI.getInstance(context);						
	    							l4.onCommandClick(context, "중고장터", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this,Book_WEB.class);
	        						startActivity(men1);
	        						break;
	    		 				}
	    		 			
	    		 				case 5:
	    		 				{
	    		 					AMZLogEventAPI l5 = AMZLogEventAPI.getInstance(context);						
	    							l5.onCommandClick(context, "강의 평가", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this, Teach_WEB.class);
	        						startActivity(men1);
	        						break;
	    		 				}
	    		 			
	    		 				case 6:
	    		 				{
	    		 					AMZLogEventAPI l6 = AMZLogEventAPI.getInstance(context);						
	    							l6.onCommandClick(context, "버스 시간", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this,KSU_jayeon.class);
	        						startActivity(men1);
	        						break;
	    		 				}
	    		 				
	    		 				case 7:
	    		 				{
	    		 					AMZLogEventAPI l7 = AMZLogEventAPI.getInstance(context);						
	    							l7.onCommandClick(context, "그린라이트", "클릭상세값");
	    							men1 = new Intent(KSU_listActivity.this,KSU_GreenLight.class);
	        						startActivity(men1);
	        						break;
	    		 				}
	    		 				
	    		 				case 8:
	    		 				{
	    		 					AMZLogEventAPI l8 = AMZLogEventAPI.getInstance(context);						
	    							l8.onCommandClick(context, "포탈", "클릭상세값");
	    							// The shared web_check flag is written before Webview starts;
	    							// this is the only row that sets one.
	    							StaticAct.web_check=8;
	    							
	    							men1 = new Intent(KSU_listActivity.this,Webview.class);
	    							startActivity(men1);
	    							
	    							break;
		    		 			}
	    		 			}
	    		 		}
	    		 }
	    		});
	    		      	    
		    	 ((ViewPager) pager).addView(gridview, 0);
		    	 
		    	 // The view was already added at index 0, and returning the same view is what lets
		    	 // isViewFromObject match it.
		    	 return gridview;			   
		    }
		        
		    /**
		     * Removes the ListView returned as the page key for this position.
		     */
		    @Override
		    public void destroyItem(View pager, int position, Object view) {
		          ((ViewPager) pager).removeView((View)view);
		    }
			@Override
			public void finishUpdate(View arg0) {
				
			}
			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
				
			}
			@Override
			public Parcelable saveState() {
				// Returning null means there is no pager state to save or restore; restoreState is
				// empty to match.
				return null;
			}
			@Override
			public void startUpdate(View arg0) {
				
			}	   
		}
		 
		/**
		 * Loops once per page and gives the first marker page_select and the rest page_not.
		 */
		private void initPageMark() {
			for (int i=0; i<COUNT; i++) {
				ImageView iv = new ImageView(getApplicationContext());
				iv.setLayoutParams(new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				if (i == 0)	iv.setBackgroundResource(R.drawable.page_select);
				else		iv.setBackgroundResource(R.drawable.page_not);
			}
			// Starts the tracked selection at page 0, the page the pager opens on.
			mPrevPosition = 0;
		}
	}
