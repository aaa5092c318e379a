/*
 * Shows the user's geofences on a Google Map and passes map gestures to a GeofencePresenter, which
 * calls back through the GeofenceView methods here. The map loads asynchronously; onMapReady
 * registers this fragment as listener and info-window adapter and only then starts the presenter,
 * so its draw and camera calls find a map. A long press adds a geofence, a tap on a marker's info
 * window removes the geofence at that position, and the my-location button asks the presenter to
 * add the current location. Adding and editing show the overlay layout with a GeoTag to fill in. A
 * GeoTag passed in the activity intent under "Geofence" goes to the presenter when it is created.
 */
package com.prilenia.geofencing.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.BaseLabelTextBinding;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.geofencing.views.GeoFenceOverlayLayout;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.utils.permission.PermissionResultCallback;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import rx.Observable;
import rx.functions.Action0;

import java.util.List;

public class GeofencingFragment extends BasePresenterFragment<GeofenceActions>
        implements GeofenceView, GoogleMap.OnMapLongClickListener,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback, ActivityCompat.OnRequestPermissionsResultCallback, GoogleMap.InfoWindowAdapter,
        PermissionResultCallback {
    /**
     * Null until onMapReady; every method that uses it checks for null first.
     */
    private GoogleMap googleMap;
    private GeoFenceOverlayLayout overlayLayout;
    private PermissionFlowManager permissionHelper;
    private ConfirmDialog errorDialog;
    private ChooseDialog addGeofenceDialog;

    /**
     * Reads the extra from the host activity's intent on each call; returns null when detached or
     * when the extra is absent.
     */
    private GeoTag getGeoTagExtra() {
        if (getActivity() != null) {
            final Intent intent = getActivity().getIntent();
            if (intent != null && intent.hasExtra("Geofence")) {
                return intent.getParcelableExtra("Geofence");
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            permissionHelper = new PermissionFlowManager(getActivity(), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geofencing, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        ((TextView) v.findViewById(R.id.titleTextView)).setText(R.string.ui7_general_ucase_my_geofences);
        overlayLayout = (GeoFenceOverlayLayout) v.findViewById(R.id.overlayLayout);
        // The overlay starts hidden; addGeofence and editGeoTag show it.
        overlayLayout.setVisibility(View.GONE);
        // The map is a child fragment from the layout. If it is not found, onMapReady never runs
        // and the presenter is never started.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void showMessage2(int message) {
        // Dismisses any error dialog still showing so only one is visible; message is a string
        // resource id.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        errorDialog = new ConfirmDialog(getContext());
        errorDialog.show();
        errorDialog.setTitleAndMessage(
                getResources().getString(R.string.ui7_error),
                getString(message)
        );
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnMapLongClickListener(this);
        this.googleMap.setOnInfoWindowClickListener(this);
        this.googleMap.setInfoWindowAdapter(this);
        this.googleMap.setOnMyLocationButtonClickListener(this);
        // The presenter starts only here, once the map exists and the listeners are set.
        getPresenter().onStart();
        // The location layer is turned on only when canUseGeofence holds; otherwise
        // onPermissionGranted turns it on later.
        if (getActivity() != null && PermissionFlowManager.canUseGeofence(getActivity())) {
            this.googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        if (googleMap != null) {
            // Issues two camera animations on the same target, first at zoom 13 and then at zoom
            // 14.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.target(latLng);
            builder.zoom(14.0F);
            CameraPosition cameraPosition = builder.build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        getPresenter().addMyLocation();
        // Returning false lets the map still do its default move to the user's location after the
        // presenter is told.
        return false;
    }

    @Override
    public void showConfirmDialog(Action0 yesAction, Action0 noAction) {
        // Dismisses a dialog still showing before creating a new one. yesAction is called without
        // a null check; noAction may be null.
        if (addGeofenceDialog != null && addGeofenceDialog.isShowing()) {
            addGeofenceDialog.dismiss();
        }
        addGeofenceDialog = new ChooseDialog(getActivity());
        addGeofenceDialog.show();
        addGeofenceDialog.setupValues(new ChoiceDialogListener() {
            @Override
            public void chooseYes(int actionType) {
                yesAction.call();
            }

            @Override
            public void chooseNo(int actionType) {
                if (noAction != null) {
                    noAction.call();
                }
            }
        }, 0,
                getString(R.string.kAddGeofanceInCurrentLocation),
                getString(R.string.kDoYouWantToAddGeofanceInCurrentLocation));
    }

    @Override
    protected GeofenceActions createPresenter() {
        // The presenter gets the intent geotag, or null when the screen was opened without one.
        return new GeofencePresenter(this, getGeoTagExtra());
    }

    @Override
    public void drawGeoTags(List<GeoTag> tags) {
        if (googleMap != null) {
            // Clears all circles and markers, then draws each non-null tag as a circle plus a red
            // marker titled with its name. A tag whose toLatLng is null gets a short toast
            // instead.
            googleMap.clear();
            Observable.from(tags)
                    .forEach(tag -> {
                        if (tag != null) {
                            final LatLng latLng = GeofenceUtils.toLatLng(tag);
                            if (latLng != null) {
                                googleMap.addCircle(GeofenceUtils.createCircleOptions(getActivity(), latLng, tag));
                                googleMap.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                                        .title(tag.name));
                            } else {
                                Toast.makeText(getContext(), getString(R.string.ui7_geofence_point_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The presenter receives only the tapped coordinates.
        getPresenter().addGeofenceAt(latLng);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only the marker's position is passed, so the presenter must find the geofence by
        // coordinates.
        getPresenter().removeGeofenceAt(marker.getPosition());
    }

    public GeoFenceOverlayLayout getOverlayLayout() {
        return overlayLayout;
    }

    @Override
    public void addGeofence(LatLng latLng, boolean update) {
        // Does nothing until the view has been created.
        if (overlayLayout != null) {
            overlayLayout.setupValues(GeofenceUtils.createGeoTag(latLng, update));
            overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestLocationPermission() {
        if (permissionHelper != null) {
            permissionHelper.requestLocationAccess(false);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Builds a fresh label view for each marker, with the name looked up by position.
        BaseLabelTextBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.info_window_layout, null, false);
        binding.setLabel(getPresenter().getGeofenceName(marker.getPosition()));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map use its default window frame around getInfoContents.
        return null;
    }

    public boolean isOverlayShown() {
        return overlayLayout != null && overlayLayout.isOpen();
    }

    @Override
    public void onPermissionDenied(Integer message) {
        // Always shows the battery-optimization warning and does not use the message argument.
        Toast.makeText(getContext(), R.string.ui8_warning_message_permission_battery_optimization, Toast.LENGTH_LONG).show();
        getPresenter().onPermissionDenied();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionGranted() {
        // Enables the location layer only if the map is already ready; otherwise onMapReady's own
        // check covers it.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
        getPresenter().onPermissionGranted();
    }

    @Override
    public void clearMap() {
        // Finishes the host activity; nothing is removed from the map here.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void editGeoTag(GeoTag geoTag) {
        if (overlayLayout != null) {
            // Shows the overlay with a GeoTag built from the argument. The camera moves to the
            // intent geotag's coordinates, not the argument's, and only when both the map and that
            // extra exist.
            overlayLayout.setupValues(new GeoTag.Builder(geoTag).build());
            overlayLayout.setVisibility(View.VISIBLE);
            if (googleMap != null && getGeoTagExtra() != null) {
                moveCamera(new LatLng(getGeoTagExtra().latitude, getGeoTagExtra().longitude));
            }
        }
    }
}
