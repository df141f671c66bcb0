// Stand-in for com.google.android.gms:play-services-maps (the only served version needs AndroidX):
// a support-library fragment that shows a plain view and hands its GoogleMap to getMapAsync's
// callback. A click on the view is passed to the map as a tap (at the last touch, or the centre).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE8E4DC);
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        view.setOnClickListener(v -> {
            map.tap(v, touchX, touchY);
            touchX = touchY = Float.NaN;
        });
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
