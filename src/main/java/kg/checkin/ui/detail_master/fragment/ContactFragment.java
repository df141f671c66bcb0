/*
 * Shows a master's contact details: the address, the companies the master belongs to, a map marker
 * and a call button. onViewCreated binds the views, reads the MasterDetail from the arguments,
 * fills the company list and starts an asynchronous map load. onMapReady then places the marker,
 * or hides the map section when no latitude is stored. Tapping a company opens its detail screen
 * by slug, and the floating button opens the dialer with the master's phone.
 */
package kg.checkin.ui.detail_master.fragment;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kg.checkin.R;
import kg.checkin.data.model.Company;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity;
import kg.checkin.ui.detail_master.adapter.CompanyMasterAdapter;

public class ContactFragment extends Fragment implements OnMapReadyCallback,CompanyMasterAdapter.OnCompanyListener {

    @BindView(R.id.contact_address)TextView address;
    @BindView(R.id.recycler_company)RecyclerView recyclerView;
    CompanyMasterAdapter adapter;
    @BindView(R.id.title_map)TextView titleMap;
    @BindView(R.id.line_map)LinearLayout line_map;
    @BindView(R.id.floatButton)FloatingActionButton floatingActionButton;
    Unbinder unbinder;
    /**
     * Set only in onMapReady. moveMap changes the map only after this is set.
     */
    private GoogleMap mMap;
    MasterDetail master;
    /**
     * Initial marker position. moveMap replaces it with every position it is given.
     */
    private LatLng startLocation = new LatLng(42.879235 , 74.615021);
    private LatLng endLocation = new LatLng(42.817063, 73.845978);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The creator must put a MasterDetail under "master" in the arguments. Without it, the
        // reads below throw.
        master= (MasterDetail) getArguments().getSerializable("master");
        // The ':::::' separators become commas. For example, "A:::::B" is shown as "A, B".
        address.setText(master.getStreet_address().replace(":::::",", "));
        // Both initRv and onMapReady read master, so master is loaded before either one runs.
        initRv();
        initMap();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The bound view fields are null after this, while
        // master and adapter keep their values.
        unbinder.unbind();
    }

    @OnClick(R.id.floatButton)
    void onCallClick() {
        // A null or empty phone does nothing, so the button stays inert for masters without a
        // number.
        if(master.getPhone()!=null) {
            if (!master.getPhone().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // A plus is put before the stored number. For example, "123" becomes "tel:+123".
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:" + "+" + master.getPhone()));
                startActivity(intent);
            }
        }
    }

    private void initRv() {
        // The fragment itself receives company taps through onCompanyClick.
        adapter = new CompanyMasterAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        adapter.updateItems(master.getCompany());
    }

    /**
     * getMapAsync delivers the map later through onMapReady, so nothing here touches mMap.
     */
    private void initMap(){
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        this.mMap = mMap;
        // The bottom padding uses the zoom_controls_bottom_margin dimension, so the zoom controls
        // sit above that margin.
        this.mMap.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.zoom_controls_bottom_margin) );
        this.mMap.getUiSettings().setZoomControlsEnabled(true);
        this.mMap.getUiSettings().setMapToolbarEnabled(false);
        // Marks the default position first. When the master has coordinates, the moveMap call
        // below clears this marker and moves the camera again.
        moveMap(startLocation,true);
        getDistance(startLocation,endLocation);
        if(master.getLatitude()!=null && !master.getLatitude().isEmpty()) {
            // Coordinates arrive as decimal strings, for example "42.5" becomes 42.5. Non-numeric
            // text makes parseDouble throw NumberFormatException.
            double lati = Double.parseDouble(master.getLatitude());
            double longi = Double.parseDouble(master.getLongitude());
            LatLng latLng=new LatLng(lati,longi);
            moveMap(latLng,true);
            getDistance(latLng,latLng);
        }else{
            // Without a stored latitude, the map area and its title are hidden.
            line_map.setVisibility(View.GONE);
            titleMap.setVisibility(View.GONE);
        }
    }

    /**
     * Fills two Location objects with an empty provider name and returns the distance between them
     * in meters from distanceTo. It also logs that value.
     */
    public double getDistance(LatLng LatLng1, LatLng LatLng2) {
        double distance = 0;
        Location locationA = new Location("");
        locationA.setLatitude(LatLng1.latitude);
        locationA.setLongitude(LatLng1.longitude);
        Location locationB = new Location("");
        locationB.setLatitude(LatLng2.latitude);
        locationB.setLongitude(LatLng2.longitude);
        distance = locationA.distanceTo(locationB);
        Log.e("DISTANCE METER: ", "" + locationA.distanceTo(locationB) );
        return distance;
    }

    private void moveMap(LatLng latLng,boolean moveCamera) {

        // Overwrites startLocation, so after onMapReady it holds the last position that was
        // marked.
        startLocation=latLng;

        if (mMap != null) {
            // clear removes every earlier marker, so the map shows at most one marker: the latest
            // position.
            mMap.clear();
            mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker))
                    .position(startLocation));
            if (moveCamera) {
                // Each camera move animates to the marker at zoom level 12.
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(startLocation).zoom(12).build()));
            }
        }
    }
    /**
     * Opens DetailCompanyActivity, passing the tapped company's slug under "slug".
     */
    @Override
    public void onCompanyClick(Company company, int pos) {
        Intent intent = new Intent(getActivity(), DetailCompanyActivity.class);
        intent.putExtra("slug",company.getSlug());
        startActivity(intent);
    }
}
