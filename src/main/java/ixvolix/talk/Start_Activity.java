/*
 * Builds the app's main tabbed screen, with four tabs, each hosting its own activity. The
 * launching intent's "check" extra decides which tab opens first.
 */
package ixvolix.talk;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class Start_Activity extends TabActivity {
	/**
	 * All StaticAct members are static, so this instance is only a handle: Activity.ip reads the
	 * same value as StaticAct.ip.
	 */
	public static StaticAct Activity = StaticAct.getInstance();
	Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_main);
		context = this;

		Intent intent = getIntent();
		String check = intent.getStringExtra("check");
		TabHost mTabHost = getTabHost();
		mTabHost.addTab(mTabHost.newTabSpec("main1")
				.setIndicator("메인화면", getResources().getDrawable(R.drawable.main_tab))
				.setContent(new Intent().setClass(this, KSU_listActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("main2")
				.setIndicator("식당", getResources().getDrawable(R.drawable.bk_lunch))
				.setContent(new Intent().setClass(this, Food_listActivity.class)));
		// The tag skips "main3", so this tab's index is 2 and not 3. That index is the one
		// setCurrentTab(2) selects below.
		mTabHost.addTab(mTabHost.newTabSpec("main4")
				.setIndicator("쪽지함", getResources().getDrawable(R.drawable.message_tab))
				.setContent(new Intent().setClass(this, KSU_WEB_Message.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		mTabHost.addTab(mTabHost.newTabSpec("main5")
				.setIndicator("설정", getResources().getDrawable(R.drawable.setting))
				.setContent(new Intent().setClass(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		// Any non-null "check" extra, even an empty string, opens the message tab at index 2.
		// Without the extra, the first tab opens.
		if (check == null) {
			mTabHost.setCurrentTab(0);
		} else {
			mTabHost.setCurrentTab(2);
		}
	}
}
