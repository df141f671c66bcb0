// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// a point in degrees; Serializable so an Intent can carry it (MapsActivity.MAP_LOCATION).
package com.google.android.gms.maps.model;

import java.io.Serializable;

public final class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
