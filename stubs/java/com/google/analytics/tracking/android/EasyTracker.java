package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for Google Analytics' EasyTracker: one plain local tracker that keeps what it is
// given (started and stopped activities by class name, sent events); no network.
public class EasyTracker {

	private static EasyTracker instance;

	private final List<String> startedActivities = new ArrayList<String>();
	private final List<String> stoppedActivities = new ArrayList<String>();
	private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	/**
	 * The context is ignored here, unlike the real EasyTracker, which reads its settings from the
	 * app's resources through it.
	 */
	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		startedActivities.add(activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		stoppedActivities.add(activity.getClass().getName());
	}

	public void send(Map<String, String> params) {
		sent.add(params);
	}

	public List<String> getStartedActivities() {
		return startedActivities;
	}

	public List<String> getStoppedActivities() {
		return stoppedActivities;
	}

	public List<Map<String, String>> getSent() {
		return sent;
	}
}
