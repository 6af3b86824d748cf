/*
 * Handles an incoming broadcast by registering the device for GCM push messages under PROJECT_ID.
 * It first checks device support and manifest setup. If no registration id is stored, it
 * registers. If one exists, it unregisters and registers again. Either way, every broadcast that
 * passes the checks ends in a new registration request.
 */
package jun.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ixvolix.talk.StaticAct;

import com.google.android.gcm.GCMRegistrar;

public class BroadCast_RegidReceiver extends BroadcastReceiver {
	public static StaticAct Activity = new StaticAct();
	public static String PROJECT_ID = "YOUR_GCM_SENDER_ID"; // GCM 구글프로젝트 번호 입력


	@Override
	public void onReceive(Context context, Intent intent) {
		String regId;

		Log.e("Broadcast 진입", "regid 등록");

		GCMRegistrar.checkDevice(context.getApplicationContext());
		GCMRegistrar.checkManifest(context.getApplicationContext());

		regId = GCMRegistrar.getRegistrationId(context);

		// 이전에 등록을 한 적이 없다면
		if (regId.equals("")) {

			GCMRegistrar.register(context.getApplicationContext(), PROJECT_ID);
			Log.e("Broadcast gcm 새로등록", "insert");

		} else { // 이전에 이미 등록을 한적이 있다면

			GCMRegistrar.unregister(context.getApplicationContext());
			GCMRegistrar.register(context.getApplicationContext(), PROJECT_ID);
			Log.e("Broadcast", "update");
		}

	}

}
