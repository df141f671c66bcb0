// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// a camera move: a new target, and a new zoom unless it is NaN.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition.Builder().target(target).zoom(Float.isNaN(zoom) ? camera.zoom : zoom).build();
    }
}
