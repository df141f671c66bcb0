// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// a marker image, kept as its resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
