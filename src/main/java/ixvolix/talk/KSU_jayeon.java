/*
 * A screen on layout bus that joins StaticAct.at in onCreate and reports a page view in onStart.
 * DialogSimple builds a student-coupon notice whose only button closes it.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.acecounter.logging.android.AMZLogEventAPI;

public class KSU_jayeon extends Activity {
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	public static StaticAct Activity = StaticAct.getInstance();
	private GestureDetector gestureScanner;
	Bitmap bm[] = new Bitmap[2];

	Intent intend, paks, sales;
	int mov_count;
	TextView img, notice, movieTitle;
	TextView textView5;
	Button jojo, position, packages,plus;
Context context = null;
	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus);

		context = this;
		StaticAct.at.add(this);

	
		
	}

	/**
	 * setCancelable(false) means only the confirm button closes the dialog; the title and icon are
	 * set on the built AlertDialog rather than the builder.
	 */
	private void DialogSimple() { // 학생 할인쿠폰 안내 대화상자
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(
				"학생 할인쿠폰앱은 학생들이 조금이나마 더 할인을 받아 문화생활에 조금더 쉽게다가 갈수있도록 하기 위해서 만들어졌습니다.\n\n"
						+ " 사용방법은 계산을 할때 1020패키지 화면을 보여주시면 됩니다^^")
				.setCancelable(false)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("학생 할인쿠폰");
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	/**
	 * Back finishes the screen; every key returns false and is reported unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 백버튼 눌렀을때
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
