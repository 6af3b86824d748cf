/*
 * Shows a Google map centred on one of two fixed coordinates, chosen by StaticAct.web_check. It
 * places two markers at that point, turns on the my-location layer and animates to zoom 17. Each
 * location update stores the new position, removes the second marker and registers a marker-click
 * toast.
 */
package ixvolix.talk;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Map_MarkMainActivity extends FragmentActivity
        implements GoogleMap.OnMyLocationChangeListener {
	public static StaticAct Activity = StaticAct.getInstance();
    GoogleMap mGoogleMap;
    Marker m;
    LatLng loc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_markmain);
        
        // Only values 11 and 12 set loc; any other value leaves it null when the camera and
        // markers are built.
        if (StaticAct.web_check == 11) {
        	loc = new LatLng(35.133810, 129.103724);
		} else if (StaticAct.web_check == 12) {
			loc = new LatLng(35.116340, 129.089920);
		}
              
        
        // This zoom-7 position is replaced below before it is used.
        CameraPosition cp = new CameraPosition.Builder()
                .target(loc).zoom(7f).build();
        MarkerOptions mOpt = new MarkerOptions()
                .position(loc)
                .title("부경대학교")
                .snippet("대연캠퍼스");
        mGoogleMap = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        mGoogleMap.addMarker(mOpt);
        mGoogleMap.setMyLocationEnabled(true);
        cp = new CameraPosition.Builder()
                .target(loc).zoom(17f).build();
        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        mOpt = new MarkerOptions()
                .position(loc)
                .title("위치")
                .snippet("클릭하세요");
        // m keeps the second marker so that onMyLocationChange can remove it.
        m = mGoogleMap.addMarker(mOpt);

        mGoogleMap.setOnMyLocationChangeListener(this);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// 백버튼 눌렀을때
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    		finish();
    	return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * The new position is stored in loc but not drawn; m is not cleared after removal, so later
     * updates call remove on the same marker again.
     */
    @Override
    public void onMyLocationChange(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        loc = new LatLng(latitude, longitude);

        if (m != null) m.remove();
        // A new listener replaces the old one on every update; returning false keeps the map's
        // default marker-click handling.
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            public boolean onMarkerClick(Marker arg0) {
                Toast.makeText(Map_MarkMainActivity.this,
                        "마커가 클릭됨", Toast.LENGTH_LONG)
                        .show();
                return false;
            }
        });
    }

}
