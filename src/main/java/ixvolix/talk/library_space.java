/*
 * Shows seat usage for eight library reading rooms by downloading one web page from the host in
 * StaticAct.library_ip and reading the numbers out of its HTML table. onCreate binds every view,
 * wires each room label and its bar to open the Webview activity, and runs the download on a
 * worker thread. It then joins that thread and copies the parsed values into the text views. Three
 * parallel lists carry the values from the worker to onCreate, one entry per room in page order.
 * onStart and onStop report the screen to two analytics libraries, and the back key closes the
 * screen.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class library_space extends Activity {
	/**
	 * Holds the instance returned by StaticAct.getInstance(), fetched once when this class is
	 * initialised and shared by every instance.
	 */
	public static StaticAct Activity = StaticAct.getInstance();
	private ArrayList<String> all_seat;
	/**
	 * One entry per room, index 0 to 7 in row order, taken from the third font element of each row
	 * and shown after the "총 좌석" label.
	 */
	private ArrayList<String> use_seat;
	/**
	 * Per-room values from the fifth font element of each row, shown in the leave_human views.
	 */
	private ArrayList<String> leave_seat;
	/**
	 * Per-room values from the fourth font element of each row; they are parsed as integers for
	 * the progress bars and also shown in the now_human views, so they must be plain digits once
	 * "&nbsp;" is removed.
	 */
	private ArrayList<String> use_persent;
	private ArrayList<String> time;
	/**
	 * One bar per room, in the same order as the lists; a tap on a bar does the same as a tap on
	 * that room's label.
	 */
	private ProgressBar sb1;
	private ProgressBar sb2;
	private ProgressBar sb3;
	private ProgressBar sb4;
	private ProgressBar sb5;
	private ProgressBar sb6;
	private ProgressBar sb7;
	private ProgressBar sb8;

	private TextView one_lib;
	private TextView two_lib;
	private TextView three_lib;
	private TextView four_lib;
	private TextView five_lib;
	private TextView six_lib;
	private TextView seven_lib;
	private TextView eight_lib;
	private TextView now_human;
	private TextView all_human;
	private TextView leave_human;
	private TextView now_human_2;
	private TextView all_human_2;
	private TextView leave_human_2;
	private TextView now_human_3;
	private TextView all_human_3;
	private TextView leave_human_3;
	private TextView now_human_4;
	private TextView all_human_4;
	private TextView leave_human_4;
	private TextView now_human_5;
	private TextView all_human_5;
	private TextView leave_human_5;
	private TextView now_human_6;
	private TextView all_human_6;
	private TextView leave_human_6;
	private TextView now_human_7;
	private TextView all_human_7;
	private TextView leave_human_7;
	private TextView now_human_8;
	private TextView all_human_8;
	private TextView leave_human_8;
	/**
	 * Built inside the worker thread each time onCreate runs.
	 */
	URL nURL;
	/**
	 * Parsed copy of the whole downloaded page, kept after the worker thread ends.
	 */
	private Source source;
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	private TextView six;

	Context context = null;

	/**
	 * Logs a page view with AMZLogEventAPI and starts EasyTracker tracking; onStop makes the
	 * matching activityStop call.
	 */
	protected void onStart() {
		super.onStart();

		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);

		EasyTracker.getInstance(this).activityStart(this);

	}

	/**
	 * Closes the EasyTracker tracking that onStart opened for this activity.
	 */
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.library);
		context = this;
		// Adds this activity to StaticAct.at before any data is loaded.
		StaticAct.at.add(this);
		// The lists must exist before the worker thread starts, because the thread only appends to
		// them and never creates them.
		all_seat = new ArrayList<String>();
		use_seat = new ArrayList<String>();
		leave_seat = new ArrayList<String>();
		use_persent = new ArrayList<String>();
		time = new ArrayList<String>();
		// Each bar is cast to ProgressBar; a SeekBar is a ProgressBar subclass, so the cast works
		// whichever widget the layout declares.
		sb1 = (ProgressBar) findViewById(R.id.SeekBar1);// 프로그래스바
		sb2 = (ProgressBar) findViewById(R.id.SeekBar2);// 프로그래스바
		sb3 = (ProgressBar) findViewById(R.id.SeekBar3);// 프로그래스바
		sb4 = (ProgressBar) findViewById(R.id.SeekBar4);// 프로그래스바
		sb5 = (ProgressBar) findViewById(R.id.SeekBar5);// 프로그래스바
		sb6 = (ProgressBar) findViewById(R.id.SeekBar6);// 프로그래스바
		sb7 = (ProgressBar) findViewById(R.id.SeekBar7);// 프로그래스바
		sb8 = (ProgressBar) findViewById(R.id.SeekBar8);// 프로그래스바

		now_human = (TextView) findViewById(R.id.now_human);// 사람 수 텍스트뷰
		all_human = (TextView) findViewById(R.id.all_human);
		leave_human = (TextView) findViewById(R.id.leave_human);
		now_human_2 = (TextView) findViewById(R.id.now_human2);// 사람 수 텍스트뷰
		all_human_2 = (TextView) findViewById(R.id.all_human2);
		leave_human_2 = (TextView) findViewById(R.id.leave_human2);
		now_human_3 = (TextView) findViewById(R.id.now_human3);// 사람 수 텍스트뷰
		all_human_3 = (TextView) findViewById(R.id.all_human3);
		leave_human_3 = (TextView) findViewById(R.id.leave_human3);
		now_human_4 = (TextView) findViewById(R.id.now_human4);// 사람 수 텍스트뷰
		all_human_4 = (TextView) findViewById(R.id.all_human4);
		leave_human_4 = (TextView) findViewById(R.id.leave_human4);
		now_human_5 = (TextView) findViewById(R.id.now_human5);// 사람 수 텍스트뷰
		all_human_5 = (TextView) findViewById(R.id.all_human5);
		leave_human_5 = (TextView) findViewById(R.id.leave_human5);
		now_human_6 = (TextView) findViewById(R.id.now_human6);// 사람 수 텍스트뷰
		all_human_6 = (TextView) findViewById(R.id.all_human6);
		leave_human_6 = (TextView) findViewById(R.id.leave_human6);
		now_human_7 = (TextView) findViewById(R.id.now_human7);// 사람 수 텍스트뷰
		all_human_7 = (TextView) findViewById(R.id.all_human7);
		leave_human_7 = (TextView) findViewById(R.id.leave_human7);
		now_human_8 = (TextView) findViewById(R.id.now_human8);// 사람 수 텍스트뷰
		all_human_8 = (TextView) findViewById(R.id.all_human8);
		leave_human_8 = (TextView) findViewById(R.id.leave_human8);

		one_lib = (TextView) findViewById(R.id.one_lib);// 열람실 1 텍스트뷰
		two_lib = (TextView) findViewById(R.id.two_lib);
		three_lib = (TextView) findViewById(R.id.three_lib);
		four_lib = (TextView) findViewById(R.id.four_lib);
		five_lib = (TextView) findViewById(R.id.five_lib);
		six_lib = (TextView) findViewById(R.id.six_lib);
		seven_lib = (TextView) findViewById(R.id.seven_lib);
		eight_lib = (TextView) findViewById(R.id.eight_lib);

		
		// Each label and bar pair maps to a room index: one_lib and sb1 set 0, two_lib and sb2 set
		// 1, and so on up to eight_lib and sb8, which set 7.
		one_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				// The Intent carries no extras, so the chosen room reaches the next screen only
				// through this shared static field; it has to be set before startActivity.
				StaticAct.web_check = 0;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});
		
		sb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 0;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});
		
		two_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 1;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});

		sb2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 1;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});

		
		three_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 2;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});

		sb3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 2;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});

		
		four_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 3;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});
		
		sb4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 3;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});
		
		five_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 4;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});

		sb5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 4;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});

		six_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 5;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});
		
		sb6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 5;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});
		
		seven_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 6;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});

		sb7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 6;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});

		eight_lib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men2 = null;
				StaticAct.web_check = 7;
				men2 = new Intent(library_space.this, Webview.class);
				startActivity(men2);
			}
		});
		
		sb8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent men1 = null;
				StaticAct.web_check = 7;
				men1 = new Intent(library_space.this, Webview.class);
				startActivity(men1);
			}
		});

		

		// The page is downloaded off the main thread because Android refuses network access on the
		// UI thread.
		Thread library_thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					
					// 라이브러리 사람 수 가져오는 웹페이지
					nURL = new URL("http://" + StaticAct.library_ip + "/new/domian5.asp");
					InputStream html = nURL.openStream();
					// The page is decoded as EUC-KR, so the Korean text and digits in the fonts
					// come out as readable characters.
					source = new Source(new InputStreamReader(html, "EUC-KR"));
					// Only the second table on the page holds the room data; a page with fewer
					// than two tables throws IndexOutOfBoundsException, which the generic catch
					// handles.
					Element table = source.getAllElements("table").get(1);
					
					// Rows 2 to 9 of that table are the eight rooms in display order; rows 0 and 1
					// are never read.
					Element data1 = table.getAllElements("tr").get(2); // 인원수
																			// 정보가
																			// 담긴
																			// 테이블의
																			// 떨어져있는
																			// 정보들을
																			// 위한
																			// 다른
																			// 테이블
					Element data2 = table.getAllElements("tr").get(3);
					 
					Element data3 = table.getAllElements("tr").get(4);
					
					Element data4 = table.getAllElements("tr").get(5);

					Element data5 = table.getAllElements("tr").get(6);
					
					Element data6 = table.getAllElements("tr").get(7);
					
					Element data7 = table.getAllElements("tr").get(8);
					
					Element data8 = table.getAllElements("tr").get(9);

					// For each row, the values are appended in the order use, leave, percent, so
					// index k of every list belongs to room k+1. For example, if a row's fourth
					// font holds "45&nbsp;", use_persent receives "45". If any row or font is
					// missing, the exception stops the appends part way through, and the lists end
					// up shorter than eight.
					use_seat.add(data1.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data1.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data1.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data2.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data2.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data2.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data3.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data3.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data3.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data4.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data4.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data4.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data5.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data5.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data5.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data6.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data6.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data6.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data7.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data7.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data7.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));
					use_seat.add(data8.getAllElements("font").get(2)
							.getContent().toString().replace("&nbsp;", ""));
					leave_seat.add(data8.getAllElements("font").get(4)
							.getContent().toString().replace("&nbsp;", ""));
					use_persent.add(data8.getAllElements("font").get(3)
							.getContent().toString().replace("&nbsp;", ""));

					// Writes every use_seat value to the log under tag "sdf" at error level.
					for (String temp : use_seat) {
						Log.e("sdf",temp);
					}

						// Integer.parseInt turns "45" into progress 45. A value such as "45%" or
						// an empty string throws NumberFormatException. The lists are already full
						// at that point, so the texts still fill in, but the bars from that room
						// onward keep their old progress.
						sb1.setProgress(Integer.parseInt(use_persent.get(0)));
						sb2.setProgress(Integer.parseInt(use_persent.get(1)));
						sb3.setProgress(Integer.parseInt(use_persent.get(2)));
						sb4.setProgress(Integer.parseInt(use_persent.get(3)));
						sb5.setProgress(Integer.parseInt(use_persent.get(4)));
						sb6.setProgress(Integer.parseInt(use_persent.get(5)));
						sb7.setProgress(Integer.parseInt(use_persent.get(6)));
						sb8.setProgress(Integer.parseInt(use_persent.get(7)));

					}

				catch (MalformedURLException e1) {
					// Both handlers only print the stack trace, so any failure leaves the lists
					// partly filled and reports nothing on screen.
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		});
		library_thread.start();

		try {
			// onCreate waits here until the worker ends, so the lists read below hold their final
			// values. If the wait is interrupted, the code only prints the exception and goes on
			// reading whatever the lists hold.
			library_thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Every room needs index k in all three lists. With fewer than eight entries, the first
		// missing index throws, and the views already set before it keep their new text.
		try {
			// The now_human view shows the percent list and all_human shows use_seat; the "사용 좌석"
			// prefix, spelled with a space before the colon only for room 1, is kept as written.
			now_human.setText("사용 좌석 : " + use_persent.get(0) + " / ");
			all_human.setText("총 좌석 : " + use_seat.get(0));
			leave_human.setText("   잔여 좌석수 : " + leave_seat.get(0));
			now_human_2.setText("사용 좌석: " + use_persent.get(1) + " / ");
			all_human_2.setText("총 좌석 : " + use_seat.get(1));
			leave_human_2.setText("   잔여 좌석수 : " + leave_seat.get(1));
			now_human_3.setText("사용 좌석: " + use_persent.get(2) + " / ");
			all_human_3.setText("총 좌석 : " + use_seat.get(2));
			leave_human_3.setText("   잔여 좌석수 : " + leave_seat.get(2));
			now_human_4.setText("사용 좌석: " + use_persent.get(3) + " / ");
			all_human_4.setText("총 좌석 : " + use_seat.get(3));
			leave_human_4.setText("   잔여 좌석수 : " + leave_seat.get(3));
			now_human_5.setText("사용 좌석: " + use_persent.get(4) + " / ");
			all_human_5.setText("총 좌석 : " + use_seat.get(4));
			leave_human_5.setText("   잔여 좌석수 : " + leave_seat.get(4));
			now_human_6.setText("사용 좌석: " + use_persent.get(5) + " / ");
			all_human_6.setText("총 좌석 : " + use_seat.get(5));
			leave_human_6.setText("   잔여 좌석수 : " + leave_seat.get(5));
			now_human_7.setText("사용 좌석: " + use_persent.get(6) + " / ");
			all_human_7.setText("총 좌석 : " + use_seat.get(6));
			leave_human_7.setText("   잔여 좌석수 : " + leave_seat.get(6));
			now_human_8.setText("사용 좌석: " + use_persent.get(7) + " / ");
			all_human_8.setText("총 좌석 : " + use_seat.get(7));
			leave_human_8.setText("   잔여 좌석수 : " + leave_seat.get(7));
		} catch (IndexOutOfBoundsException e) {
			// A short toast is shown instead of the missing values whenever the lists hold fewer
			// than eight entries.
			Toast.makeText(
					this,
					"학교 서버 상태가 원활하지 않습니다. 잠시후에 다시 실행하시기 바랍니다.",
					Toast.LENGTH_SHORT).show();

		}
		
	}// create



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 뒤로가기 버튼
		// The back key closes the activity and reports the event as handled; every other key goes
		// to the default Activity handling.
		boolean result_val = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			finish();
			result_val = true;
			break;
		}
		default:
			result_val = super.onKeyDown(keyCode, event);
			break;
		}
		return result_val;
	}
}
