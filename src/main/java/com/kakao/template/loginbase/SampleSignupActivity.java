/*
 * Decides where a signing-in user goes as soon as the screen is created, by asking
 * KakaoTalkService for the profile; subclasses supply the two targets. A profile is cached with
 * its nickname and image URL, and the user is sent to main. A closed session, a non-KakaoTalk user
 * or any other failure all send the user to login.
 */
package com.kakao.template.loginbase;

import android.app.Activity;
import android.os.Bundle;

import com.kakao.APIErrorResult;
import com.kakao.KakaoTalkHttpResponseHandler;
import com.kakao.KakaoTalkProfile;
import com.kakao.KakaoTalkService;
import com.kakao.UserProfile;

/** 가입 확인: 로그인한 사용자가 있으면 프로필을 저장하고 메인으로, 없으면 로그인으로 */
public abstract class SampleSignupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		KakaoTalkService.requestProfile(new KakaoTalkHttpResponseHandler<KakaoTalkProfile>() {
			@Override
			protected void onHttpSuccess(KakaoTalkProfile talkProfile) {
				// The cache is written before the redirect so the next screen can already read the
				// user.
				new UserProfile(talkProfile.getNickname(), talkProfile.getProfileImageURL()).saveUserToCache();
				redirectMainActivity();
			}

			@Override
			protected void onHttpSessionClosedFailure(APIErrorResult errorResult) {
				redirectLoginActivity();
			}

			@Override
			protected void onNotKakaoTalkUser() {
				redirectLoginActivity();
			}

			@Override
			protected void onFailure(APIErrorResult errorResult) {
				redirectLoginActivity();
			}
		});
	}

	protected abstract void redirectLoginActivity();

	protected abstract void redirectMainActivity();
}
