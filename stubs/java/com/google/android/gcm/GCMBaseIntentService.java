package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

// Stand-in for the GCM client library's base intent service: a plain IntentService; no network.
// It hands each intent it gets to the app's callbacks: GCMRegistrar.ACTION_REGISTERED ->
// onRegistered, ACTION_UNREGISTERED -> onUnregistered, ACTION_ERROR -> onError, any other
// intent (a push message with its extras) -> onMessage.
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		// senderIds is ignored here, unlike the real base class, which keeps them for its
		// getSenderIds.
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTERED.equals(action)) {
			onRegistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
		} else if (GCMRegistrar.ACTION_UNREGISTERED.equals(action)) {
			onUnregistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
		} else if (GCMRegistrar.ACTION_ERROR.equals(action)) {
			onError(context, intent.getStringExtra(GCMRegistrar.EXTRA_ERROR));
		} else {
			onMessage(context, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);
}
