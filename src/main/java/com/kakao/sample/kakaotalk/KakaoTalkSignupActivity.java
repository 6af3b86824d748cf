/*
 * Sends the user on after the base activity's signup flow, either back to the login screen or
 * forward to the app's start screen.
 */
package com.kakao.sample.kakaotalk;

import android.content.Intent;

import ixvolix.talk.Start_Activity;

import com.kakao.template.loginbase.SampleSignupActivity;

public class KakaoTalkSignupActivity extends SampleSignupActivity {
    @Override
    protected void redirectLoginActivity() {
        final Intent intent = new Intent(this,  KakaoTalkLoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing Back does not return to
        // it.
        finish();
    }
    
    @Override
    protected void redirectMainActivity() {
        final Intent intent = new Intent(this, Start_Activity.class);
        startActivity(intent);
        finish();	
    }
}
