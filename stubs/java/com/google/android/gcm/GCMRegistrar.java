package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

// Stand-in for the GCM client library's registrar: a plain local push registration; no network.
// register gives the device a new id, keeps it in the context's SharedPreferences and starts the
// app's <package>.GCMIntentService with an ACTION_REGISTERED intent carrying it; unregister forgets
// it and starts the service with ACTION_UNREGISTERED. GCMBaseIntentService dispatches these.
public final class GCMRegistrar {

	public static final String ACTION_REGISTERED = "com.google.android.gcm.stand_in.REGISTERED";
	public static final String ACTION_UNREGISTERED = "com.google.android.gcm.stand_in.UNREGISTERED";
	public static final String ACTION_ERROR = "com.google.android.gcm.stand_in.ERROR";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_ERROR = "error";

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Empty here, while the real checkDevice throws when the device can't use GCM.
	 */
	public static void checkDevice(Context context) {
	}

	/**
	 * Empty here, while the real checkManifest throws when the manifest lacks the needed GCM
	 * entries.
	 */
	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		String regId = "regid-" + UUID.randomUUID();
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
		context.startService(serviceIntent(context, ACTION_REGISTERED).putExtra(EXTRA_REGISTRATION_ID, regId));
	}

	public static void unregister(Context context) {
		String regId = getRegistrationId(context);
		prefs(context).edit().remove(PROPERTY_REG_ID).commit();
		context.startService(serviceIntent(context, ACTION_UNREGISTERED).putExtra(EXTRA_REGISTRATION_ID, regId));
	}

	private static Intent serviceIntent(Context context, String action) {
		return new Intent(action).setClassName(context, context.getPackageName() + ".GCMIntentService");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
