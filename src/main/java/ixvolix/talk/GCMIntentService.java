/*
 * Handles push traffic through the GCM client library. onRegistered sends the new registration ID
 * and the device's line number to the server. onMessage turns each incoming push into a system
 * notification plus a popup activity. Settings and decoded payload fields reach the rest of the
 * app through static fields on StaticAct, not through return values. The registration reply comes
 * back in two steps: mResHandler reduces the HTTP body to "success" or "fail" and posts it to
 * mHandler, which handles it on the looper of the thread that constructed the service.
 */
package ixvolix.talk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

public class GCMIntentService extends GCMBaseIntentService {

	public static StaticAct Activity = StaticAct.getInstance();
	public static KSU_listActivity gcm = new KSU_listActivity();

	//gcm에 사용될 변수들
	String gcm_title  = null;
	/**
	 * onMessage assigns only gcm_title among these; the decoded message goes to
	 * StaticAct.gcm_message instead, while this field is what the toast in handler displays.
	 */
	String gcm_message = null;
	String gcm_dialog = null;
	String gcm_msg2 = null;
	String gcm_msg3 = null;

	//gcm_sql
	String gcm_nick = null;
	String gcm_comment = null;


	//폰번호 얻기 위한 변수
	String phoneNumber;

	//DB접근 변수들
	SQLiteOpenHelper dbHelper;
	/**
	 * Opened at the start of each onMessage call and not held between pushes; dbHelper.close()
	 * after the read also closes this database.
	 */
	SQLiteDatabase db;

	//----------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------
	// 생성자
	//----------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------


	public GCMIntentService() {
		// The sender ID handed to the base class is the project ID defined on KSU_listActivity.
		super(KSU_listActivity.PROJECT_ID);
		Log.d("test", "GCM서비스 생성자 실행");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) 
	{
		//----------------------------------------------
		//단말기 등록 ID를 받은 직후 자신의 디바이스ID 획득하고(폰번호)
		//웹서버로 등록 ID를 전송하는 루틴을 실행합니다.
		//----------------------------------------------
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null when the SIM does not expose the number; null skips the
		// rewrite below and is sent as is.
		this.phoneNumber = telephony.getLine1Number();
		//--------------------------------------------------------------------------------
		// +82로 인하여 실제 번호를 가져올때 +82만 빠지고 가져오게 되므로 아래를 추가하였음.
		//--------------------------------------------------------------------------------
		if(phoneNumber != null && phoneNumber.startsWith("+")){
			// Drops the '+' and the two country-code digits and prefixes a 0, e.g. "+821012345678"
			// becomes "0" + "1012345678" = "01012345678".
			phoneNumber=0+phoneNumber.substring(3,phoneNumber.length());
			phoneNumber=phoneNumber.trim();
		}
		//test
		Log.d("test", "등록ID:"+registrationId);
		Log.e("test", "폰번호:"+phoneNumber);

		// Kept in StaticAct so KSU_GreenLight can send it as the gcm parameter when posting.
		StaticAct.gcm_check = registrationId;

		//GCM 등록정보 서버에 UPDATE 혹은 INPUT

		HashMap<Object, Object> param = new HashMap<Object, Object>();

		// 디바이스 ID 전달 (폰번호)
		param.put("regid", registrationId);
		param.put("phone", phoneNumber);	
		// gcm_flag selects the insert page when 0 and the update page for any other value; both
		// receive the same regid and phone parameters.
		if (StaticAct.gcm_flag == 0) {
			// The request is stored in serverRequest_insert so that mHandler can interrupt it once
			// the reply arrives.
			serverRequest_insert = new ServerRequest("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_gcm_input.jsp", param, mResHandler, mHandler);
			serverRequest_insert.start();
		} else {
			serverRequest_insert = new ServerRequest("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_gcm_update.jsp", param, mResHandler, mHandler);
			serverRequest_insert.start();
		}
	}

	/**
	 * Only logs the ID; nothing is sent to the server on unregistration.
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		//-------------------------------------------------------------------
		// 	디바이스가 GCM 서비스로 부터 등록해지 되었을때 일어날 일을 정의하시면 됩니다.
		//-------------------------------------------------------------------
		Log.d("test", "해지ID:"+registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		//-------------------------------------------------------------------
		//	GCM 핵심부분입니다.
		//	PUSH 메시지를 수신 작업을 여기서 해주면 됩니다.
		//-------------------------------------------------------------------

		//---------------------------------------------------
		// 푸시알림 디비를 사용해서 푸시 on/off 하는 부분.//
		//---------------------------------------------------

		dbHelper = new DBGCMManager(this);
		// The on/off switch is read from the local gcm table on every push, so a change in
		// settings applies to the next message.
		db = dbHelper.getWritableDatabase();
		String sql = "select * from gcm";
		Cursor result = db.rawQuery(sql,null);

		// With several rows the first column of the last row wins; with no rows StaticAct.gcm_on
		// keeps whatever value it already had.
		while(result.moveToNext()){

			StaticAct.gcm_on=result.getString(0);
		}
		result.close();
		dbHelper.close();



		try{

			// Only "1" lets the push through; any other value drops it without notice, and an
			// exception from this comparison ends in the outer catch.
			if (StaticAct.gcm_on.equals("1")) {

				try {

					// The title and the nick and comment fields are decoded as EUC-KR, all other
					// fields as UTF-8, so the server has to encode each field with the matching
					// charset.
					gcm_title = URLDecoder.decode(intent.getExtras().getString("title"), "euc-kr");
					// The first three branches all decode only the message; the full set of
					// comment fields is copied only when the title has neither suffix and a nick
					// extra is present.
					if (gcm_title.endsWith("지)")) {
						StaticAct.gcm_message = URLDecoder.decode(intent.getExtras().getString("message"), "utf-8"); 
					}else if(gcm_title.endsWith("학교")) {
						StaticAct.gcm_message = URLDecoder.decode(intent.getExtras().getString("message"), "utf-8");

					} else if (intent.getExtras().getString("nick") == null) {
						StaticAct.gcm_message = URLDecoder.decode(intent.getExtras().getString("message"), "utf-8");       	
					} else {
						// These StaticAct fields are read later; for example, KSU_GreenLight opens
						// its detail screen at once when gcm_nick is non-null.
						StaticAct.gcm_message = URLDecoder.decode(intent.getExtras().getString("message"), "utf-8");
						StaticAct.gcm_nick = URLDecoder.decode(intent.getExtras().getString("nick"), "euc-kr");
						StaticAct.gcm_comment= URLDecoder.decode(intent.getExtras().getString("comment"), "euc-kr");
						StaticAct.gcm_date = URLDecoder.decode(intent.getExtras().getString("date"), "utf-8");
						StaticAct.gcm_pic = URLDecoder.decode(intent.getExtras().getString("pic"), "utf-8");
						StaticAct.gcm_pic_check = URLDecoder.decode(intent.getExtras().getString("pic_check"), "utf-8");
						StaticAct.gcm_phone = URLDecoder.decode(intent.getExtras().getString("phone"), "utf-8");
						StaticAct.gcm_myphone = URLDecoder.decode(intent.getExtras().getString("myphone"), "utf-8");
					}
					// dialog is stored raw, without URL decoding.
					StaticAct.gcm_dialog = intent.getExtras().getString("dialog");

					// Notice 정보창을 화면에 보여주기 위한 메소드 호출 
					generateNotification(context, gcm_title, StaticAct.gcm_message);

					// 사용자가 노티스(Notice) 메시지를 보고 있다겠금 만들기 위한 작업1
					Intent men1=new Intent(context, PopupActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// FLAG_ACTIVITY_NEW_TASK is required because the context here is a service,
					// not an activity.
					context.startActivity(men1);									

				} catch(Exception e) {
					// A missing extra makes decode or endsWith throw; when that happens before
					// generateNotification, neither the notification nor the popup appears.
					e.printStackTrace();
				}

			}	      
		}catch(Exception e){

			e.printStackTrace();
		}


	}

	/**
	 * Registration errors are only logged; no retry is made here.
	 */
	@Override
	protected void onError(Context context, String errorId) {
		//-----------------------------------------------------------------------------
		//	GCM 단말등록/해지 과정에서 에러가 발생했을때 처리하면 됩니다.
		//-----------------------------------------------------------------------------
		Log.d("test", errorId);
	}

	/**
	 * Shared between onRegistered and mHandler; each new registration replaces the previous
	 * request.
	 */
	public ServerRequest serverRequest_insert = null;

	private Handler mHandler = new Handler(){
		//-------------------------------------------------------------------------------------------
		// 	서버에 등록/해지 요청시 서버가 회신한 결과콜백루틴
		//------------------------------------------------------------------------------------------
		@Override
		public void handleMessage(android.os.Message msg) {

			// Stops the request that delivered this reply, as started in onRegistered.
			serverRequest_insert.interrupt();

			Bundle resultBundle = msg.getData();
			String result = resultBundle.getString("result");
			result.equals("success");
		}
	};

	/**
	 * Called with the server's HTTP reply; it passes the outcome on through mHandler rather than
	 * through its return value.
	 */
	private ResponseHandler<String> mResHandler = new ResponseHandler<String>(){
		@Override
		public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
			HttpEntity resEntity = response.getEntity();
			android.os.Message msg = mHandler.obtainMessage();
			Bundle bdl = new Bundle();

			// Any body other than "success" after trimming, including an empty one, is reported as
			// "fail".
			if (EntityUtils.toString(resEntity).trim().equals("success")) {
				bdl.putString("result", "success");
			} else {
				bdl.putString("result", "fail"); 
			}

			msg.setData(bdl);
			mHandler.sendMessage(msg);		  
			return null;
		}
	};

	private Handler handler = new Handler(){
		//----------------------------------------------------------
		// 수신 메시지를 ToastMessage로 보여주기 위해
		//----------------------------------------------------------
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(android.os.Message msg) {

			// Uses the static KSU_listActivity.context, so that activity's context must already
			// have been set.
			Toast.makeText(KSU_listActivity.context, "수신 메시지 : "+gcm_message, 3000).show();

		}
	};

	/**
	 * The extra thread only posts an empty message to handler, so the toast itself runs on
	 * handler's looper.
	 */
	public void showMessage(){
		//----------------------------------------------------------
		// 별도 쓰레드에서 handler로 ToastMessage 요청
		//----------------------------------------------------------
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		});
		thread.start();
	}

	private static void generateNotification(Context context, String title, String message) {

		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The title is also left in StaticAct.gcm_title for screens opened after the notification.
		StaticAct.gcm_title = title;
		Intent notificationIntent = new Intent(context, KSU_SplashActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and flags 0 give every notification the same PendingIntent; tapping
		// reopens KSU_SplashActivity, reusing it if it is already on top.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(message).setWhen(when)
				.setContentTitle(StaticAct.gcm_title).setContentText(message).setContentIntent(intent).build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed ID 0 means each new push replaces the previous notification instead of adding
		// another; FLAG_AUTO_CANCEL removes it once tapped.
		notificationManager.notify(0, notification);
	}
}
