/*
 * Tests the KakaoTalk login flow. With a closed session and a nickname set, tapping login must
 * start signup and finish the login screen; signup then caches the nickname and opens
 * Start_Activity. With no signed-in user, signup must go back to login and finish.
 */
package com.kakao.sample.kakaotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.kakao.Session;
import com.kakao.UserProfile;
import com.kakao.template.loginbase.R;

import ixvolix.talk.Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KakaoTalkLoginActivityTest {
	/**
	 * Started activities are read from the application's shadow, so intents from both screens are
	 * seen in one place.
	 */
	Application a = RuntimeEnvironment.getApplication();

	@Test
	public void loginOpensSessionThenSignupCachesUserAndOpensTabs() {
		// Closing first clears any session an earlier test left, so each test starts signed out.
		Session.close();
		// The nickname is set before login so the cached profile can be checked against it.
		Session.nickname = "카톡친구";
		Activity login = Robolectric.buildActivity(KakaoTalkLoginActivity.class).setup().get();
		login.findViewById(R.id.com_kakao_login).performClick();
		Intent signup = shadowOf(a).getNextStartedActivity();
		assertEquals(KakaoTalkSignupActivity.class.getName(), signup.getComponent().getClassName());
		assertTrue(login.isFinishing());

		// Signup is built from the recorded intent, as the system would launch it.
		Activity act = Robolectric.buildActivity(KakaoTalkSignupActivity.class, signup).setup().get();
		assertEquals(Start_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("카톡친구", UserProfile.loadFromCache().getNickname());
		assertTrue(act.isFinishing());
	}

	@Test
	public void signupWithoutSignedInUserGoesBackToLogin() {
		Session.close();
		Activity act = Robolectric.buildActivity(KakaoTalkSignupActivity.class).setup().get();
		assertEquals(KakaoTalkLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}
}
