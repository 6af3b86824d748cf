/*
 * Checks the campus map flow. Map_listActivity lists two campuses, and tapping a row starts
 * Map_MarkMainActivity with an intent that the test replays to build that screen. Each campus map
 * must hold two markers at the campus point, center the camera there at zoom 17 and show the
 * user's location. A location change leaves a single titled marker and installs a marker click
 * listener that shows a toast.
 */
package ixvolix.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Map_listActivityTest {
	/**
	 * Taps a list row and builds the map screen from the intent that tap started, so the screen
	 * gets whatever extras the list put in.
	 */
	static Map_MarkMainActivity open(Map_listActivity list, int row) {
		ListView lv = (ListView) list.findViewById(R.id.listview);
		lv.performItemClick(lv.getChildAt(row), row, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(Map_MarkMainActivity.class, next).setup().get();
	}

	static GoogleMap map(Map_MarkMainActivity act) {
		return ((SupportMapFragment) act.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void eachCampusGetsItsMarkersAndCameraAndALocationChangeMovesOn() {
		Map_listActivity list = Robolectric.buildActivity(Map_listActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		assertEquals("대연 캠퍼스", ((TextView) lv.getChildAt(0).findViewById(R.id.txt_number)).getText().toString());
		assertEquals("용당 캠퍼스", ((TextView) lv.getChildAt(1).findViewById(R.id.txt_number)).getText().toString());

		// Expected latitude and longitude per row in list order, compared to within 1e-9.
		double[][] campus = { { 35.133810, 129.103724 }, { 35.116340, 129.089920 } };
		for (int i = 0; i < 2; i++) {
			GoogleMap map = map(open(list, i));
			assertEquals(2, map.getMarkers().size());
			for (Marker m : map.getMarkers()) {
				assertEquals(campus[i][0], m.getPosition().latitude, 1e-9);
				assertEquals(campus[i][1], m.getPosition().longitude, 1e-9);
			}
			assertEquals(campus[i][0], map.getCameraPosition().target.latitude, 1e-9);
			assertEquals(campus[i][1], map.getCameraPosition().target.longitude, 1e-9);
			assertEquals(17f, map.getCameraPosition().zoom, 0f);
			assertTrue(map.isMyLocationEnabled());
		}

		Map_MarkMainActivity act = open(list, 0);
		android.view.Menu menu = new android.widget.PopupMenu(act, lv).getMenu();
		assertTrue(act.onCreateOptionsMenu(menu));
		assertEquals("설정", menu.getItem(0).getTitle().toString());
		GoogleMap map = map(act);
		// No marker click listener exists before the first location fix.
		assertNull(map.getOnMarkerClickListener());
		Location here = new Location("gps");
		here.setLatitude(35.1);
		here.setLongitude(129.0);
		// The fix is fed straight to the listener the screen registered; afterwards only one
		// marker remains.
		map.getOnMyLocationChangeListener().onMyLocationChange(here);
		assertEquals(1, map.getMarkers().size());
		assertEquals("부경대학교", map.getMarkers().get(0).getTitle());
		assertNotNull(map.getOnMarkerClickListener());
		map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
		assertEquals("마커가 클릭됨", ShadowToast.getTextOfLatestToast());
	}
}
