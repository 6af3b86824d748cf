/*
 * Robolectric shadow that makes every TelephonyManager report one static number as its line
 * number, so the device's phone number is set in one place.
 */
package ixvolix.talk;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Host shim for Robolectric (not app code): the device's own phone number, the same for every context's
 * TelephonyManager, as a SIM gives it (Robolectric keeps one per TelephonyManager instance).
 */
@Implements(TelephonyManager.class)
public class DevicePhone extends ShadowTelephonyManager {
	/**
	 * Read on every call, so a change also reaches TelephonyManager instances created earlier.
	 */
	public static String number = "01012345678";

	@Implementation
	@Override
	protected String getLine1Number() {
		return number;
	}
}
