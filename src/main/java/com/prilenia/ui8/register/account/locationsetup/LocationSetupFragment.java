/*
 * Shows the location permission step of account setup and drives the permission request. The
 * layout binds the presenter as its actions and a LocationSetupState for display. Tapping grant
 * reaches requestLocationPermission through the presenter, which either asks through
 * PermissionFlowManager or, when there is nothing to ask, finishes the step. PermissionFlowManager
 * reports back through onPermissionGranted or onPermissionDenied, and both end the step through
 * the presenter.
 */
package com.prilenia.ui8.register.account.locationsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.databinding.AllowLocationPermissionBinding;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.utils.permission.PermissionResultCallback;

public class LocationSetupFragment extends SetupAccountFragment<LocationSetupActions, Enum>
        implements LocationSetupScreen, PermissionResultCallback {

    private final LocationSetupState state = new LocationSetupState();

    private PermissionFlowManager permissionHelper;

    public static LocationSetupFragment newInstance() {
        return new LocationSetupFragment();
    }

    @Override
    public void requestLocationPermission() {

        // If permission is already held, or no helper was made because there was no activity in
        // onCreate, the step finishes at once instead of prompting.
        if (PermissionFlowManager.hasLocationPermissions(getActivity()) || permissionHelper == null) {
            getPresenter().onBackClicked();

        } else {
            permissionHelper.requestLocationAccess(false);
        }
    }

    @Override
    protected LocationSetupActions createPresenter() {
        return new LocationSetupPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ui8_m_setup);

        if (getActivity() != null) {
            permissionHelper = new PermissionFlowManager(getActivity(), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllowLocationPermissionBinding binding = AllowLocationPermissionBinding.inflate(inflater, container, false);
        binding.setActions(getPresenter());
        binding.setState(state);

        // A resource flag overrides the state's default of true, so each resource configuration
        // decides whether the description shows.
        state.showLocationDescription.set(
                getResources().getBoolean(R.bool.show_location_description));

        return binding.getRoot();
    }

    @Override
    public void onPermissionGranted() {
        getPresenter().onBackClicked();
    }

    @Override
    public void onPermissionDenied(Integer errorMessage) {
        // The step finishes even on denial. The toast is shown only when a message resource id is
        // supplied.
        getPresenter().onLocationError();

        if (errorMessage != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
