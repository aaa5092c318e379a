/*
 * Runs the location step of account setup: a map picker and an address search are added as child
 * fragments, and user and permission events go to a SetupLocationPresenter built from the fragment
 * arguments. View methods such as showAddress, setLocationPermission and showAddressLoading write
 * into the shared SetupLocationState, which the data-bound layout reads. An address picked in the
 * search child arrives through onLocationSelected and is handed to the presenter. The host-facing
 * calls getRouter, getAccountState and onSkipRequested are passed on to the nearest
 * LocationSetupHost.
 */
package com.prilenia.ui8.register.account.location.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.BaseLocationSetupBinding;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.LocationSaver;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.geocoding.provider.FusedLocationProvider;
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchFragment;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.utils.permission.PermissionResultCallback;

public class LocationSetupFragment
        extends SetupAccountFragment<SetupLocationActions, Enum>
        implements SetupLocationView, LocationSearchFragment.LocationSelectedListener, MapBackListener, PermissionResultCallback
{
    /**
     * Observable state bound to the layout in onCreateView; it is created with the fragment, so it
     * outlives each view and is rebound to the next one.
     */
    private final SetupLocationState viewState = new SetupLocationState();

    private BaseLocationSetupBinding binding;
    private PermissionFlowManager permissionHelper;
    private ConfirmDialog progressDialog;
    /**
     * Permission snapshot taken once in onCreate and copied into the view state; later grants do
     * not update it, and onPermissionGranted runs its own fresh check instead.
     */
    private boolean permissionGranted;

    /**
     * Contract of the parent that receives the router, account state and skip calls this fragment
     * forwards.
     */
    public interface LocationSetupHost extends SetupAccountFragment.Callback2
    {
        LocationSaver getRouter();

        void onSkipRequested();

        AccountDataSetter getAccountState();
    }

    private void applyPermissionState()
    {
        viewState.isPermissionGranted.set(permissionGranted);
    }

    /**
     * Sends every change of isSearchEnabled to the presenter; ObservableBoolean notifies only when
     * the value actually changes, so setting the value it already holds does not reach the
     * presenter.
     */
    private void observeLocationToggle()
    {
        viewState.isSearchEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getPresenter().setAddToList(viewState.isSearchEnabled.get());
            }
        });
    }

    /**
     * Adds the map only on first creation; after recreation the child fragment manager restores
     * it, and replacing it again would discard the restored instance.
     */
    private void addMapFragment(Bundle savedInstanceState)
    {
        if (savedInstanceState == null) {
            MapPickerFragment mapFragment = MapPickerFragment.newInstance();
            FragmentTransaction fragTransact = getChildFragmentManager().beginTransaction();
            fragTransact.replace(R.id.mapContainer, mapFragment);
            fragTransact.commit();
        }
    }

    private void addSearchFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            LocationSearchFragment fragment = LocationSearchFragment.newInstance();
            FragmentTransaction fragTransact = getChildFragmentManager().beginTransaction();
            fragTransact.replace(R.id.searchLocationFrame, fragment);
            fragTransact.commit();
        }
    }

    /**
     * The address is stored only when non-null, so createPresenter reads the missing key back as
     * null; the permission flag is always stored.
     */
    public static LocationSetupFragment newInstance(@Nullable AppAddress initialAddress,
                                                    boolean isPermissionRequested) {
        LocationSetupFragment fragment = new LocationSetupFragment();
        Bundle args = new Bundle();
        if (initialAddress != null) {
            args.putParcelable("initial_address", initialAddress);
        }
        args.putBoolean("is_permission_requested", isPermissionRequested);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLocationSaved() {
        startActivity(ControllersListActivity.createIntent(getContext()));
    }

    /**
     * Dismisses a dialog that is still showing before creating a new one, so only one
     * ConfirmDialog is held at a time; the title is always the error string.
     */
    @Override
    public void showInfo(int resId)
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new ConfirmDialog(getContext());
        progressDialog.show();
        progressDialog.setTitleAndMessage(getResources().getString(R.string.ui7_error), getString(resId));
    }

    @Override
    public void onLocationSelected(AppAddress address) {
        getPresenter().setAddress(address);
    }

    /**
     * Marks permission as granted in the view state regardless of the onCreate snapshot; the map
     * is moved only when the map child exists.
     */
    @Override
    public void showAddress(AppAddress address) {
        viewState.isPermissionGranted.set(true);
        // drop a trailing comma from the shown address text
        viewState.searchText.set(address.country.replaceAll(",$", ""));

        MapPickerFragment mapPicker = (MapPickerFragment) getChildFragmentManager().findFragmentById(R.id.mapContainer);
        if (mapPicker != null) {
            mapPicker.setLocation(address.latLng);
        }
    }

    /**
     * Returns null when no LocationSetupHost is found among the parents or the context.
     */
    @Override
    public LocationSaver getRouter() {
        LocationSetupHost host_ = FragmentUtils.findParentOrContext(this, LocationSetupHost.class, false);
        return host_ == null ? null : host_.getRouter();
    }

    /**
     * Does nothing when onCreate had no activity and the permission helper was never built.
     */
    @Override
    public void showIntro()
    {
        if (permissionHelper != null) {
            permissionHelper.requestLocationAccess(false);
        }
    }

    /**
     * Both flags follow one rule: permission granted and the hasGeofenceOnChooseLocation resource
     * true. For example, granted true with the resource false turns off map search and geofencing.
     * The change to isSearchEnabled also reaches the presenter through observeLocationToggle.
     */
    @Override
    public void setLocationPermission(Boolean isGranted)
    {
        boolean hasGeofence = getResources().getBoolean(R.bool.hasGeofenceOnChooseLocation);
        setMapEnabled(isGranted && hasGeofence);
        viewState.isGeofenceEnabled.set(isGranted && hasGeofence);
    }

    @Override
    public void showAddressLoading(boolean isShown) {
        viewState.isLoading.set(isShown);
    }

    /**
     * The toast is skipped when the fragment is detached, when there is no message, or when the
     * message is the location-and-storage one while geofencing on this screen is off in resources.
     */
    @Override
    public void onPermissionDenied(Integer errorMessage)
    {
        if (getActivity() == null) {
            return;
        }
        if (errorMessage == null) {
            return;
        }
        if (errorMessage == R.string.ui8_permissions_location_and_storage
               && !getResources().getBoolean(R.bool.hasGeofenceOnChooseLocation)) {
            return;
        }

        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public AccountDataSetter getAccountState() {
        LocationSetupHost host_ = FragmentUtils.findParentOrContext(this, LocationSetupHost.class, false);
        return host_ != null ? host_.getAccountState() : null;
    }

    @Override
    public String getColor() {
        return GeofenceUtils.getColorHex(getContext());
    }

    @Override
    public void onMyLocationClick() {
        getPresenter().restoreAddress();
    }

    /**
     * Returns null when there is no context; missing arguments give a null initial address and
     * false for the permission flag.
     */
    @Override
    protected SetupLocationActions createPresenter() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        final Bundle args = getArguments();

        AppAddress initialAddress = args != null
                ? args.getParcelable("initial_address")
                : null;

        boolean isPermissionRequested =
                args != null && args.getBoolean("is_permission_requested");

        return new SetupLocationPresenter(this, new FusedLocationProvider(context),
                initialAddress, isPermissionRequested);
    }

    /**
     * Without an activity, the permission stays false and no helper is created, which showIntro
     * guards against.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMapFragment(savedInstanceState);
        addSearchFragment(savedInstanceState);

        observeLocationToggle();

        if (getActivity() != null) {
            permissionGranted = PermissionFlowManager.hasLocationPermissions(getActivity());
            permissionHelper = new PermissionFlowManager(getActivity(), this);
        }
        applyPermissionState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_setup_location_ui8,
                container, false);
        binding.setPresenter(getPresenter());
        binding.setViewState(viewState);
        return binding.getRoot();
    }

    /**
     * Releases the binding so the fragment keeps no reference to the destroyed view; viewState is
     * kept for the next view.
     */
    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSkipRequested()
    {
        LocationSetupHost host = FragmentUtils.findParentOrContext(this, LocationSetupHost.class, false);
        if (host != null) {
            host.onSkipRequested();
        }
    }

    @Override
    public void setMapEnabled(boolean enabled) {
        viewState.isSearchEnabled.set(enabled);
    }

    /**
     * The my-location layer is enabled only when the map child exists, its map object is ready and
     * the permission check passes at call time; the address is reloaded in every case.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionGranted()
    {
        MapPickerFragment mapFrag = (MapPickerFragment) getChildFragmentManager().findFragmentById(R.id.mapContainer);
        if (mapFrag != null && mapFrag.getMap() != null &&
                PermissionFlowManager.hasLocationPermissions(getContext()))
        {
            mapFrag.getMap().setMyLocationEnabled(true);
        }
        getPresenter().reloadAddress();
    }

    @Override
    public String getLocationName() {
        return getString(R.string.ui8_m_home);
    }
}
