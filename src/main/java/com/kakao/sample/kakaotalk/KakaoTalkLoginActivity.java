/*
 * Builds the login screen in code as a centred vertical layout with a title and one button.
 * Tapping the button opens the Kakao session, starts KakaoTalkSignupActivity and finishes this
 * screen, so back does not lead here again.
 */
package com.kakao.sample.kakaotalk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.Session;
import com.kakao.template.loginbase.R;

/** 카카오톡 로그인 화면: 로그인하면 세션을 열고 가입 확인(KakaoTalkSignupActivity)으로 */
public class KakaoTalkLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView title = new TextView(this);
		title.setText("카카오톡으로 로그인하세요");
		layout.addView(title);

		Button login = new Button(this);
		// The library's com_kakao_login id makes the button findable by id, as the tests use it.
		login.setId(R.id.com_kakao_login);
		login.setText("카카오 계정으로 로그인");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The session is opened before signup starts, because signup asks for the
				// signed-in user's profile as soon as it is created.
				Session.open();
				Intent intent = new Intent(KakaoTalkLoginActivity.this, KakaoTalkSignupActivity.class);
				startActivity(intent);
				finish();
			}
		});
		layout.addView(login);

		setContentView(layout);
	}
}
