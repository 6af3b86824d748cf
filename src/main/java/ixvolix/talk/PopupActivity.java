/*
 * Shows the title and message held in StaticAct's gcm_title and gcm_message as a dialog that can
 * appear over the lock screen. The OK button starts KSU_SplashActivity and Cancel just closes the
 * popup.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class PopupActivity extends Activity{

	public static StaticAct Activity= StaticAct.getInstance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags let the popup appear above the lock screen, turn the display on and dismiss
		// the keyguard.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// Because the dialog is not cancelable, Back and outside taps do not close it; the
		// activity closes through one of its two buttons.
		AlertDialog.Builder build = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		build.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent men1= new Intent(PopupActivity.this,KSU_SplashActivity.class);//계속시작
				startActivity(men1);
				finish();
			}
		}).setCancelable(false)
		.setTitle(""+Activity.gcm_title)
		.setMessage(Activity.gcm_message)
		.setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();//종료 팝업

			}
		}).show();
	}
}
