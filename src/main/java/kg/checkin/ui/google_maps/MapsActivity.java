package kg.checkin.ui.google_maps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

import kg.checkin.R;

/**
 * Picks a place for the master forms: a tap on the map moves the marker, "Готово" returns the
 * coordinates as text in MAP_RESULT and the marker's LatLng as MAP_LOCATION. Left untapped it
 * returns the forms' own default location, which they treat as no place chosen.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    public static final String MAP_RESULT = "map_result";
    public static final String MAP_LOCATION = "map_location";

    private LatLng location = new LatLng(42.879235, 74.615021);
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_maps);
        findViewById(R.id.save).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(MAP_RESULT, String.format(Locale.US, "%.6f, %.6f", location.latitude, location.longitude));
            data.putExtra(MAP_LOCATION, location);
            setResult(RESULT_OK, data);
            finish();
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(location).zoom(12).build()));
        mMap.setOnMapClickListener(latLng -> {
            location = latLng;
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(latLng));
        });
    }
}
