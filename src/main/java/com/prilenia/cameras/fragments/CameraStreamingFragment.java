/*
 * Hosts a single child screen for a camera, either live view, recorded list or extra settings,
 * chosen by the current category of CameraStreamingCategoryManager, and places it in
 * cameraChooseLayout. initViews creates the manager and calls refreshAll, which rebuilds the child
 * through addFragment. refreshAll is also the FavoritesFilterListener callback, and its
 * showLoading flag is ignored. setupValues sets the title from the device name and asks the
 * manager to set up its views.
 */
package com.prilenia.cameras.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.cameras.utils.CameraStreamingCategoryManager;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsFragment;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class CameraStreamingFragment extends Fragment implements FavoritesFilterListener {

	private TextView titleTextView;

	private Fragment currentFragment;

	private LinearLayout topLayouts;

	private DeviceCameraComponent selectedCamera;

	private CameraStreamingCategoryManager categoryDataManager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cameras_streaming, container, false);

		initViews(view);

		return view;
	}

	private void initViews(View view) {
		titleTextView = view.findViewById(R.id.titleTextView);
		categoryDataManager = new CameraStreamingCategoryManager(view, this);
		topLayouts = view.findViewById(R.id.topLayouts);
		refreshAll(true);
	}

	public void addFragment() {
		// Each call builds a new child. RECORDED and SETTINGS dereference selectedCamera, so setSelectedCamera
		// must be called first, or a NullPointerException is thrown.
		currentFragment = null;

		switch (categoryDataManager.getCurrentCategory()) {
			case LIVE: {
				currentFragment = new CameraLiveFragment();
				((CameraLiveFragment) currentFragment).setTopLayouts(topLayouts);
				break;
			}
			case RECORDED: {
				currentFragment = new CameraRecordsFragment();
				((CameraRecordsFragment) currentFragment).setDeviceId(selectedCamera.getCameraDevice().getDevice().idPK);
				break;
			}
			case SETTINGS: {
				currentFragment = CameraExtraSettingsFragment.Companion.newInstance(selectedCamera.getCameraDevice());
				break;
			}
			default:
				break;
		}

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.cameraChooseLayout, currentFragment);
		// commitAllowingStateLoss lets the swap happen even after the host has saved its state; in
		// that case the change is not kept in the saved state.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Returns the child from the most recent addFragment, or null before the first build.
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setupValues(DeviceWithStaticData deviceWithStaticData) {
		if (deviceWithStaticData != null) {
			titleTextView.setText(deviceWithStaticData.getDevice().name);
			categoryDataManager.setupViews();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean showOnlyFavorites() {
		// This screen never limits itself to favorites.
		return false;
	}

	@Override
	public void refreshAll(boolean showLoading) {
		addFragment();
	}

	public void setSelectedCamera(DeviceCameraComponent selectedCamera) {
		this.selectedCamera = selectedCamera;
	}
}
