/*
 * Launches the splash screen twice. On the first launch the kakao flag is 0, so the login activity
 * starts, the flag becomes 1 and one row is stored in the kakao table. On the second launch that
 * stored state sends the user on to Start_Activity.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;

import com.kakao.sample.kakaotalk.KakaoTalkLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KSU_SplashActivityTest {
	@Test
	public void firstLaunchOpensKakaoLoginAndLaterLaunchesTheTabs() throws Exception {
		// The flag is static, so it is reset here to make the first launch look new.
		StaticAct.kakao_check = 0;
		Robolectric.buildActivity(KSU_SplashActivity.class).setup();
		// waitForNext waits for the activity the splash starts, since the splash need not start it
		// at once.
		assertEquals(KakaoTalkLoginActivity.class.getName(), StartApp.waitForNext(RuntimeEnvironment.getApplication()).getComponent().getClassName());
		assertEquals(1, StaticAct.kakao_check);
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(new DBKakaoManager(RuntimeEnvironment.getApplication()).getReadableDatabase(), "kakao"));

		Robolectric.buildActivity(KSU_SplashActivity.class).setup();
		assertEquals(Start_Activity.class.getName(), StartApp.waitForNext(RuntimeEnvironment.getApplication()).getComponent().getClassName());
		// Left at 0 so other tests meet a fresh first launch.
		StaticAct.kakao_check = 0;
	}
}
