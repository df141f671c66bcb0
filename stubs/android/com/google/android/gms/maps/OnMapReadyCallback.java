// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// the callback that receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
