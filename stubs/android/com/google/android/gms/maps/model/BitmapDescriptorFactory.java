// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// makes marker images from resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
