// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// keeps the settings the code sets.
package com.google.android.gms.maps;

public class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
