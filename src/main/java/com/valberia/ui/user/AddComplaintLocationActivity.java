package com.valberia.ui.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valberia.R;
import com.valberia.base.BaseActivity;
import com.valberia.utils.Utilities;

import java.util.List;
import java.util.Locale;

/**
 * Picks the place of a complaint, suggestion or event on a Google map. A tap on the map puts the
 * marker there and fills the address from the Geocoder (or the coordinates), which the user may
 * edit. Done stores the place in Utilities.selectedLatLng / selectedLatitude / selectedLongitude /
 * selectedAddress, which the screen that opened this one reads in onResume and on submit.
 */
public class AddComplaintLocationActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    private GoogleMap googleMap;
    private LatLng pickedLatLng;
    private EditText edtAddress;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_complaint_location;
    }

    @Override
    protected void initViews() {
        try {
            fontsOverride.applyFont((ViewGroup) findViewById(android.R.id.content));
            edtAddress = findViewById(R.id.edtAddress);
            findViewById(R.id.ivBack).setOnClickListener(v -> finish());
            findViewById(R.id.btnDone).setOnClickListener(v -> savePlace());
            // Without Play services the map never calls back, and the screen stays as it is.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        googleMap.setOnMapClickListener(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        pickedLatLng = latLng;
        if (googleMap != null) {
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng));
        }
        String address = String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        edtAddress.setText(address);
    }

    private void savePlace() {
        if (pickedLatLng == null) {
            showErrorAlert("Please tap the map to pick the location");
        } else if (edtAddress.getText().toString().trim().isEmpty()) {
            edtAddress.requestFocus();
            showErrorAlert("Please enter the address");
        } else {
            Utilities.selectedLatLng = pickedLatLng;
            Utilities.selectedLatitude = pickedLatLng.latitude;
            Utilities.selectedLongitude = pickedLatLng.longitude;
            Utilities.selectedAddress = edtAddress.getText().toString().trim();
            finish();
        }
    }
}
