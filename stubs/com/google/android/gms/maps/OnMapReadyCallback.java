package com.google.android.gms.maps;

/** Stand-in for the Google Maps Android API (not served by any registry here). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
