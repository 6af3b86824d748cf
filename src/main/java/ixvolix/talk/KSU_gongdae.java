/*
 * A screen on layout bus_2 with two buttons: button1 finishes this screen and opens KSU_jayeon,
 * and button4 opens KSU_listActivity and finishes. Like the other screens, it joins StaticAct.at
 * and reports a page view in onStart.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.acecounter.logging.android.AMZLogEventAPI;

public class KSU_gongdae extends Activity {

	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureScanner;

	public static StaticAct Activity = StaticAct.getInstance();
	Bitmap bm[] = new Bitmap[2];
	Intent intend, paks, sales;
	int mov_count;
	Button jojo, position, packages;
	TextView textView5, movieTitle, notice, img;
	Context context = null;

	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_2);

		context = this;
		StaticAct.at.add(this);

		paks = new Intent(this, KSU_jayeon.class);
		packages = (Button) findViewById(R.id.button1);
		packages.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Finishing first does not stop the following startActivity; the new screen still
				// opens.
				finish();
				startActivity(paks);
			}
		});

		position = (Button) findViewById(R.id.button4);
		position.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent men1 = new Intent(context,
						KSU_listActivity.class);
				startActivity(men1);
				finish();
			}
		});

	}

	/**
	 * Returns false for every key, back included, so the key is reported unhandled even after
	 * finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 백버튼 눌렀을때
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
