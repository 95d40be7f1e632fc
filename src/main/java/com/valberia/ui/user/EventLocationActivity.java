/*
 * Shows a single event location on a Google map. onCreate inflates the map fragment, applies the
 * font and requests the map asynchronously. onMapReady then reads the "lat" and "lng" extras,
 * places a marker and animates the camera to it. The back button just finishes the activity.
 */
package com.valberia.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valberia.R;
import com.valberia.utils.FontsOverride;

public class EventLocationActivity extends FragmentActivity implements OnMapReadyCallback{

    /**
     * Assigned only in onMapReady, so it is null until the map has loaded.
     */
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_event_location);
            // The font file path is built from a string resource as fonts/<name>.ttf inside the
            // app assets.
            new FontsOverride(getAssets(), "fonts/" + this.getResources().getString(R.string.font_type)+".ttf").applyFont((ViewGroup) findViewById(android.R.id.content));
// Get the SupportMapFragment and request notification when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // Drawing waits for the onMapReady callback. If the fragment is not found, the
            // exception is caught and no map callback is requested.
            mapFragment.getMapAsync(this);
            ((ImageView) findViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;

            // Both extras must be numeric strings. An empty string throws NumberFormatException,
            // and a missing extra also throws; in either case the exception is caught and no
            // marker or camera move happens.
            double lat = Double.parseDouble(getIntent().getExtras().getString("lat"));
            double lng = Double.parseDouble(getIntent().getExtras().getString("lng"));

            LatLng sydney = new LatLng(lat, lng);
            map.addMarker(new MarkerOptions().position(sydney));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(sydney)      // Sets the center of the map to location user
                    .zoom(16)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                    .build();                   // Creates a CameraPosition from the builder
            // Animating starts from the map's default camera and moves smoothly to the zoomed,
            // rotated and tilted view of the marker.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
