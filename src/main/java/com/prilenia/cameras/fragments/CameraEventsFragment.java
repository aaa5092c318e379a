/*
 * Shows a vertical list of camera events for one device and opens playback for a tapped event. The
 * device arrives as a serializable argument from newInstance and is read in onCreate; onCreateView
 * then inflates the layout, shows a loading dialog, loads the events synchronously through
 * CameraEventMapper, builds the adapter and hides the dialog. The adapter reports taps through
 * onNextClickListener: a normal tap starts CameraRecordsPlayActivity with the event and the
 * device, while onLastClick asks the host activity to show its dialog. A disabled-camera warning
 * can be raised, and confirming it finishes the host activity.
 */
package com.prilenia.cameras.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.cameras.activities.CameraRecordsPlayActivity;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.adapters.CameraEventsAdapter;
import com.prilenia.cameras.constants.CamerasConstants;
import com.prilenia.cameras.interfaces.OnNextClickListener;
import com.prilenia.cameras.models.CameraEvent;
import com.prilenia.devicehelpers.CameraEventMapper;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraEventsFragment extends Fragment implements ConfirmDialogListener {

	private DeviceWithStaticData deviceWithStaticData;

	private CameraEventsAdapter adapter;
	private LinearLayoutManager layoutManager;
	private ArrayList<CameraEvent> cameraEvents = new ArrayList<>();

	private RecyclerView recyclerView;

	private ConfirmDialog alertDialog;
	private LoadingDialog loadingDialog;

	/**
	 * onLastClick casts the host activity to CameraStreamingActivity, so this fragment must be
	 * hosted by that activity when the last item is tapped.
	 */
	private final OnNextClickListener onNextClickListener = new OnNextClickListener() {
		@Override
		public void onLastClick() {
			((CameraStreamingActivity)getActivity()).showNetAtmoDialog();
		}

		@Override
		public void onNextClick(CameraEvent cameraEvent) {
			Intent intent = new Intent(getActivity(), CameraRecordsPlayActivity.class);
            // The Netatmo flag is always true here. The event is cast to Parcelable and the device
            // to Serializable, so both types must implement those interfaces for the extras to be
            // written.
            intent.putExtra(CamerasConstants.IS_NETATMO_CAMERA, true);
			intent.putExtra(CamerasConstants.SELECTED_RECORD, (Parcelable) cameraEvent);
			intent.putExtra(CamerasConstants.DEVICE_WITH_STATIC_DATA, (Serializable) deviceWithStaticData);
			getActivity().startActivity(intent);
		}
	};

	@Override
	public void confirmAction() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * The message joins two strings with a space, giving "<Camera> <disabled>". Passing true wires
	 * the dialog's confirm button to confirmAction, which closes the host activity.
	 */
	public void disableCamera() {
		String title = getString(R.string.ui7_warning);
		String cameraDisabled = getString(R.string.ui7_general_ucase_camera)
								+ " " + getString(R.string.ui7_disabled);

		showDialog(title, cameraDisabled, true);
	}

	/**
	 * The dialog is dismissed only if it is still showing, and the reference is cleared so the
	 * next showLoadingDialog builds a fresh one. It runs from onDestroy, onDetach, initAdapter and
	 * showLoadingDialog, so calling it again after the dialog is gone does nothing.
	 */
	public void hideLoadingDialog() {
		if (!isDetached()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the argument is missing, deviceWithStaticData stays null and that null is what
		// getModels passes to the mapper.
		if (getArguments() != null && getArguments().containsKey(CamerasConstants.DEVICE_WITH_STATIC_DATA)) {
			deviceWithStaticData = (DeviceWithStaticData) getArguments().getSerializable(CamerasConstants.DEVICE_WITH_STATIC_DATA);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_camera_events, container, false);

		// Order matters: initViews must come before initAdapter, which uses recyclerView, and
		// getModels must come before initAdapter, which hands the loaded list to the adapter.
		initViews(view);
		showLoadingDialog();
		getModels();
		initAdapter();

		return view;
	}

	@Override
	public void onDestroy() {
		hideLoadingDialog();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		hideLoadingDialog();
		super.onDetach();
	}

	private void getModels() {
		cameraEvents = CameraEventMapper.loadCameraEvents(deviceWithStaticData);
	}

	private void initAdapter() {

		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		// setHasStableIds must be called before setAdapter, because RecyclerView rejects the
		// change once the adapter has registered observers.
		adapter = new CameraEventsAdapter(cameraEvents, onNextClickListener);
		adapter.setHasStableIds(true);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		hideLoadingDialog();
	}

	private void initViews(View view) {
		recyclerView = view.findViewById(R.id.recycler_view);
	}

	public static Fragment newInstance(DeviceWithStaticData deviceWithStaticData) {
		Bundle args = new Bundle();
		args.putSerializable(CamerasConstants.DEVICE_WITH_STATIC_DATA, deviceWithStaticData);
		Fragment fragment = new CameraEventsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * An earlier dialog is dismissed only while the fragment is attached. The new one is not
	 * cancelable, so back and outside taps cannot close it; title and message are applied after
	 * show().
	 */
	private void showDialog(String title, String message, boolean confirmAction) {
		if (!isDetached()) {
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
				alertDialog = null;
			}
		}

		alertDialog = new ConfirmDialog(getActivity());
		alertDialog.setCancelable(false);

		if (confirmAction) {
			alertDialog.setConfirmListener(this);
		}

		alertDialog.show();

		alertDialog.setTitleAndMessage(title, message);
	}

	private void showLoadingDialog() {
		// Clears any dialog already held, so that only one loading dialog is referenced at a time.
		hideLoadingDialog();

		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.showMessage(getString(R.string.ui7_please_wait), getString(R.string.kLoading));
	}
}
