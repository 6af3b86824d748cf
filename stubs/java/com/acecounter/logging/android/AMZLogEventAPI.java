package com.acecounter.logging.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Stand-in for AceCounter's logging API: one plain local logger that keeps each call as a line
// ("view <class>", "click <name> <detail>", "terminate"); no network.
public class AMZLogEventAPI {

	private static AMZLogEventAPI instance;

	private final List<String> events = new ArrayList<String>();

	public static AMZLogEventAPI getInstance(Context context) {
		if (instance == null) {
			instance = new AMZLogEventAPI();
		}
		return instance;
	}

	public void onViewPages(Context context) {
		events.add("view " + context.getClass().getName());
	}

	public void onCommandClick(Context context, String name, String detail) {
		events.add("click " + name + " " + detail);
	}

	public static void onTerminate() {
		getInstance(null).events.add("terminate");
	}

	public List<String> getEvents() {
		return events;
	}
}
