/*
 * Runs a line-based chat client: after a nickname is entered, connect opens a socket on a
 * background thread, and chatThread reads server lines and posts them to mHandler, which writes
 * them to the TextView on the UI thread. Outgoing text goes through sendMessage on streamOut, with
 * "# " before chat lines and "% " before the leave notice. cSocket is the shared connection state:
 * non-null means connected, and only mHandler's case 1 sets it back to null after the reader
 * stops. The back key offers to close the whole app.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.acecounter.logging.android.AMZLogEventAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class Chat_testActivity extends Activity {
	public static StaticAct Activity = new StaticAct();
	 /**
	  * Null until the background thread in connect opens the socket; the button handlers use it to
	  * tell whether a connection exists.
	  */
	 public Socket cSocket = null;
	 private String server = StaticAct.chat_ip;
	 private int port = StaticAct.chat_port;
	 public PrintWriter streamOut = null;
	 public BufferedReader streamIn = null;	 
	 public EditText nickText;
	 public EditText msgText;
	 public ScrollView sv;
	 public TextView tv;
	 public chatThread cThread = null;
	 public String nickName;
	 public String phoneNumber;
		Context context = null;
	 
	  
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.chat_test);	  
	  context = this;
	  TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
       phoneNumber = manager.getLine1Number();
	  sv = (ScrollView) findViewById(R.id.scrollView1);
	  tv = (TextView) findViewById(R.id.text01);
	  nickText = (EditText) findViewById(R.id.connText);
	  msgText = (EditText) findViewById(R.id.chatText);
	  logger("닉네임 작성후 접속을 눌러주세요.");
	  // When the device line number equals this literal, the nickname box is prefilled and sent
	  // chat lines get the suffix that logger draws in red.
	  if("01000000000".equals(phoneNumber))
      {
    	  nickText.setText("홍길동(개발자)");
      }
	  AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);       
      amzLog.onViewPages(this);
	  
	 }
	
	 @Override
	 public void onDestroy() {
	  super.onDestroy();
	  // Sends the same leave notice as the close button, but only while a socket exists; if
	  // streamOut is null, sendMessage catches and logs the exception.
	  if (cSocket != null) {
	   sendMessage("% [" + nickName + "]님이 나가셨습니다.");
	  } 
	 }
	 
	 /**
	  * One click handler for the connect, close and send buttons, chosen by view id; connect runs
	  * only while cSocket is null, so a second tap while connected does nothing.
	  */
	 public void connBtnClick(View v) {
	  switch (v.getId()) {
	  case R.id.connBtn:
	   if (cSocket == null) {
	    nickName = nickText.getText().toString();	    
	    logger("접속중입니다...");
	    connect(server, port, nickName);
	   }
	   break;
	  case R.id.closeBtn:
	   // The close button does not close the socket itself: the reader thread ends when the server
	   // echoes this exact leave line back, and mHandler then closes it.
	   if (cSocket != null) {
	    sendMessage("% [" + nickName + "]님이 나가셨습니다.");
	   }
	   break;
	  case R.id.sendBtn:
	   if (cSocket != null) {
	    String msgString = msgText.getText().toString();

	    if (msgString != null && !"".equals(msgString)) {
	    	// Empty input is never sent; the box is cleared only after a send.
	    	if("01000000000".equals(phoneNumber))
	         {
	    	// the "6349" suffix marks the message to be shown in red
	    	sendMessage("# [" + nickName + "]" + msgString+"6349");
	    	msgText.setText("");
	         }
	    	else
	    	{
	    		sendMessage("# [" + nickName + "]" + msgString);
	    		msgText.setText("");
	    	}
	    }
	   }
	   else
	   {
		   logger("접속을 먼저 해주세요.");
	   }
	   break;
	  }
	 }
	 
	 
	 public void connect(final String server, final int port, final String user) {
		  // 접속은 네트워크 작업이라 UI 스레드 밖에서 하고, 화면에 쓸 말은 mHandler 로 넘긴다
		  new Thread() { public void run() {
		  try {
		   cSocket = new Socket(server, port);
		   // Autoflush is on, so every println in sendMessage goes out at once.
		   streamOut = new PrintWriter(cSocket.getOutputStream(), true);
		   streamIn = new BufferedReader(new InputStreamReader(cSocket.getInputStream()));		  
		   // streamOut must exist before this join notice is sent, and the reader starts only
		   // after it.
		   sendMessage("# 새로운 이용자[" + user+ "]님이 들어왔습니다.");
		   cThread = new chatThread();
		   cThread.start();
		  } catch (Exception e) {
		   mHandler.obtainMessage(0, "접속이 제대로 이루어 지지 않았습니다.").sendToTarget();
		  }
		  } }.start();
		 }	
	 

	 /**
	  * Stops on end of stream, on an exception, or after reading its own leave notice; each path
	  * posts what 1 so the socket is closed on the UI thread.
	  */
	 class chatThread extends Thread {
		  private boolean flag = false;
		  public void run() {
		   try {
		    while (!flag) {
		    	
		     Message msg = new Message();
		     msg.what = 0;
		     String msgs = streamIn.readLine();
		     if (msgs == null) { // 서버가 연결을 닫았다
		      mHandler.sendEmptyMessage(1);
		      break;
		     }
		     msg.obj = msgs;		   
		     mHandler.sendMessage(msg);		    
		     // Matches only this user's notice, so other users leaving do not end the loop.
		     if (msgs.equals("% [" + nickName + "]님이 나가셨습니다.")) {
		      flag = true;
		      msg = new Message();
		      msg.what = 1;
		      mHandler.sendMessage(msg);
		     }
		    }
		   } catch (Exception e) {
		    // 화면은 UI 스레드에서만 고친다; 끊긴 소켓은 닫고 비워서 다시 접속할 수 있게 한다
		    mHandler.obtainMessage(0, "" + e.getMessage()).sendToTarget();
		    mHandler.sendEmptyMessage(1);
		   }		   
		  }
		 }
	 /**
	  * what 0 shows msg.obj as text; what 1 closes the socket and clears cSocket so connect can be
	  * used again.
	  */
	 Handler mHandler = new Handler() {
		  public void handleMessage(Message msg) {
		   switch (msg.what) {
		   case 0:
		    logger(msg.obj.toString());
		    break;
		   case 1:
		    try {
		     cSocket.close();
		     cSocket = null;
		     logger("접속이 끊어졌습니다.");
		    } catch (Exception e) {
		     // Reached, for example, when cSocket is already null and close throws
		     // NullPointerException; the activity is then closed.
		     logger("접속이 이미 끊겨 있습니다."+e.getMessage());
		     finish();
		    }
		   }
		  }
		 };
	 
		 private void logger(String MSG) {
			  try {
			  // Takes the last four characters; for "abc6349" that is "6349", so "abc" is
			  // HTML-escaped and appended in red with a line break, while any other text is
			  // appended plainly and the view scrolls down.
			  String now_chat = MSG.substring(MSG.length()-4, MSG.length());
			
			  if(now_chat.equals("6349"))
			  {
			   tv.append(Html.fromHtml("<font color=\"red\">"+TextUtils.htmlEncode(MSG.substring(0, MSG.length()-4))+"</font>"+"<br>"));
			  }
			   else
			   {
				   tv.append(MSG+"\n");
			       sv.fullScroll(sv.FOCUS_DOWN);
			       
			   }
			   }catch(IndexOutOfBoundsException ex)
			  {
				   // messages shorter than four characters are not shown
			  }
			 
		 }

		 /**
		  * Write errors, including a null streamOut before connecting, are caught and shown in the
		  * log view instead of propagating.
		  */
		 private void sendMessage(String MSG) {
		  try {
		   streamOut.println(MSG);
		  } catch (Exception ex) {
		   logger(ex.toString());
		  }
		 }	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
 if(keyCode==KeyEvent.KEYCODE_BACK)
 {

  AlertDialog.Builder build= new AlertDialog.Builder(this);
  build.setPositiveButton("확인", new DialogInterface.OnClickListener() {
   
   @Override
   public void onClick(DialogInterface dialog, int which) {
    
    // Finishes every activity recorded in the shared at list, then stops the logging API and kills
    // the process.
    for(int i=0;i<Activity.at.size();i++)
     Activity.at.get(i).finish();
    
    AMZLogEventAPI.onTerminate();
    android.os.Process.killProcess(android.os.Process.myPid());
   }
  }).setTitle("종료")
    .setMessage("경성대학교 어플을 종료하시겠습니까?")
    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
});
  build.show();
 }
 // Returns false for every key, including back after the dialog is shown.
 return false;
}
}
