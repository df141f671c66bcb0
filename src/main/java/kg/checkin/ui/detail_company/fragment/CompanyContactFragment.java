/*
 * Shows a company's contact tab: the street address, a call button that offers the company's phone
 * numbers for dialing, and a map with a marker. The company comes from the "company" argument read
 * in onViewCreated, which must run before the click handler or the map callback reads
 * companyDetail. Map setup is asynchronous: initMap asks the child SupportMapFragment for the map,
 * and onMapReady then places a marker at the default position and then at the company's
 * coordinates if it has a latitude. moveMap records the last position shown in startLocation and
 * redraws a single marker there.
 */
package kg.checkin.ui.detail_company.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.List;

import kg.checkin.R;
import kg.checkin.data.model.CompanyDetail;

public class CompanyContactFragment extends Fragment implements OnMapReadyCallback {
    Unbinder unbinder;
    @BindView(R.id.contact_address)
    TextView address;

    @BindView(R.id.floatButton)
    FloatingActionButton floatingActionButton;

    @BindView(R.id.title_map)
    TextView titleMap;

    @BindView(R.id.line_map)
    LinearLayout line_map;

    private GoogleMap mMap;
    /**
     * Default position for the first marker; moveMap overwrites it with every position shown.
     */
    private LatLng startLocation = new LatLng(42.879235, 74.615021);

    /**
     * Set from the arguments in onViewCreated and null until then.
     */
    CompanyDetail companyDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_company, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Throws if no arguments bundle was supplied; the cast assumes the "company" entry holds a
        // CompanyDetail.
        companyDetail = (CompanyDetail) getArguments().getSerializable("company");
        if (companyDetail.getStreet_address() != null) {
            // The stored address separates its parts with ":::::", so "A:::::B" is shown as "A,
            // B".
            address.setText(companyDetail.getStreet_address().replace(":::::", ", "));
        }
        // Started only after companyDetail is set, because onMapReady reads it.
        initMap();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated so the fragment does not keep them after its
        // view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.floatButton)
    void onCallClick() {
        // Without a contact list the tap does nothing.
        if (companyDetail.getContacts() != null) {
            showAlertDialogWithPhones();
        }
    }

    /**
     * Builds one dialog row per contact, in list order, from each contact's phone string; picking
     * a row opens the dialer with the number filled in rather than placing the call.
     */
    public void showAlertDialogWithPhones() {
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < companyDetail.getContacts().size(); i++) {
            phones.add(companyDetail.getContacts().get(i).getPhone());
        }
        // Held in a final array so the click lambda can read the chosen row by its index.
        final CharSequence[] Items = phones.toArray(new String[phones.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(Items, (dialogInterface, i) -> {
            String SelectedItems = Items[i].toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // A "+" is put in front, so the phone "123" becomes "tel:+123"; stored numbers are
            // expected without their plus sign.
            intent.setData(Uri.parse("tel:+" + SelectedItems));
            startActivity(intent);
        }).create().show();
    }


    private void initMap() {
        // The map is a child fragment of this one, so it is found through the child fragment
        // manager; the cast throws if R.id.map holds another type.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Bottom padding equal to the zoom-controls margin moves the map's own controls up by that
        // amount.
        mMap.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zoom_controls_bottom_margin));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Shows the default position first; it stays there if the company has no latitude.
        moveMap(startLocation, true);
        // A null or empty latitude hides the map section and its title instead of showing a wrong
        // place.
        if (companyDetail.getLatitude() == null || companyDetail.getLatitude().isEmpty()) {
            line_map.setVisibility(View.GONE);
            titleMap.setVisibility(View.GONE);
        } else {
            // Longitude is read only when latitude is present; parseDouble throws on text that is
            // not a number.
            double lat = Double.parseDouble(companyDetail.getLatitude());
            double lng = Double.parseDouble(companyDetail.getLongitude());
            moveMap(new LatLng(lat, lng), true);
        }
    }

    /**
     * Stores latLng in startLocation even before the map is ready, then redraws the marker there;
     * with animate set the camera flies to it at zoom 12.
     */
    private void moveMap(LatLng latLng, boolean animate) {
        startLocation = latLng;
        if (mMap != null) {
            // Clearing first keeps at most one marker on the map.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker)).position(startLocation));
            if (animate) {
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(startLocation).zoom(12).build()));
            }
        }
    }

}
