package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Google Maps' GoogleMap: keeps what it is given (markers, camera, my-location flag,
// listeners) so a run or test can read it or call the listeners; draws nothing, no network.
public class GoogleMap {

	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition;
	private boolean myLocationEnabled;
	private OnMyLocationChangeListener onMyLocationChangeListener;
	private OnMarkerClickListener onMarkerClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		return marker;
	}

	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		onMyLocationChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public OnMyLocationChangeListener getOnMyLocationChangeListener() {
		return onMyLocationChangeListener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}
}
