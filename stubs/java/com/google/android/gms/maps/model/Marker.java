package com.google.android.gms.maps.model;

import java.util.List;

// Stand-in for Google Maps' Marker: a marker kept in its map's list until remove() takes it out;
// draws nothing.
public class Marker {

	private final MarkerOptions options;
	private final List<Marker> markers;

	public Marker(MarkerOptions options, List<Marker> markers) {
		this.options = options;
		this.markers = markers;
	}

	public void remove() {
		markers.remove(this);
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}
}
