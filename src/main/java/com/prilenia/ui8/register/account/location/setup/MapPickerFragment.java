/*
 * Shows a Google Map that animates to a location set from outside and forwards my-location button
 * taps to a host listener. onCreate requests the map asynchronously, so setLocation may run before
 * or after onMapReady. Both paths call updateCamera, which waits until map and location both
 * exist. The listener is looked up on attach and dropped on detach.
 */
package com.prilenia.ui8.register.account.location.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.util.FragmentUtils;

public class MapPickerFragment extends SupportMapFragment implements OnMapReadyCallback{

    private GoogleMap map;
    private LatLng location;

    private MapBackListener listener;

    public static MapPickerFragment newInstance(){
        return new MapPickerFragment();
    }

    /**
     * Centres on the stored location at zoom 13, and returns silently while either the map or the
     * location is still null.
     */
    private void updateCamera(){
        if(map == null || location == null){
            return;
        }

        CameraPosition.Builder cpb = new CameraPosition.Builder();
        cpb.target(location);
        cpb.zoom(13.0F);

        map.animateCamera(CameraUpdateFactory.newCameraPosition(cpb.build()));
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap){
        map = googleMap;

        if(getActivity() != null && PermissionFlowManager.hasLocationPermissions(getActivity())){
            googleMap.setMyLocationEnabled(true);
            // Returning true consumes the tap, so the map does not move to the device position
            // itself; with no listener, false lets the default behaviour run.
            googleMap.setOnMyLocationButtonClickListener(() -> {
                if(listener != null){
                    listener.onMyLocationClick();
                    return true;
                }
                return false;
            });
        }
        updateCamera();
    }

    public GoogleMap getMap(){
        return map;
    }

    public void setLocation(LatLng location){
        this.location = location;
        updateCamera();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        listener = FragmentUtils.findParentOrContext(this, MapBackListener.class, false);
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        getMapAsync(this);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        listener = null;
    }
}
