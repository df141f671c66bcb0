// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// keeps the markers, camera, padding and settings the code sets; draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * A tap at (x, y) of the map view (NaN: its centre). The camera target sits at the centre of
     * the padded area and the world is 256dp * 2^zoom wide, without the Mercator projection.
     */
    void tap(View view, float x, float y) {
        if (onMapClickListener == null) {
            return;
        }
        float centreX = paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f;
        float centreY = paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f;
        if (Float.isNaN(x)) {
            x = centreX;
            y = centreY;
        }
        double degreesPerPx = 360 / (256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density);
        onMapClickListener.onMapClick(new LatLng(camera.target.latitude - (y - centreY) * degreesPerPx,
                camera.target.longitude + (x - centreX) * degreesPerPx));
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }
}
