/*
 * Reads a point name and its coordinates from the launching Intent, titles the screen with the
 * name, then requests the map from the fragment asynchronously; onMapReady adds a titled marker
 * and centres the camera on it at zoom 15.
 */
package mx.com.dratavia.trackit.UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mx.com.dratavia.trackit.R;

/**
 * Shows the map centred on the visit from the extras Punto, Lat and Lon, with a marker named
 * after its Punto.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private String punto;
    private LatLng posicion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        punto = getIntent().getStringExtra("Punto");
        // Coordinates arrive as float extras; a missing one reads as 0.
        posicion = new LatLng(getIntent().getFloatExtra("Lat", 0), getIntent().getFloatExtra("Lon", 0));
        setTitle(punto);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Safe to use both fields here: getMapAsync is requested only at the end of onCreate,
        // after they are set.
        googleMap.addMarker(new MarkerOptions().position(posicion).title(punto));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 15));
    }
}
