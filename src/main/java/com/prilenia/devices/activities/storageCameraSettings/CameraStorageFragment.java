/*
 * Fragment side of the camera card screen: it builds its presenter from the device id in its
 * arguments, binds its layout to a view model, and turns each presenter call into a set on one
 * observable field of that model, so the layout redraws through data binding. A confirm dialog
 * sends the user's yes to the presenter's format call, while no only closes the dialog. The nested
 * factory writes the argument keys that createPresenter and onCreateView read back.
 */
package com.prilenia.devices.activities.storageCameraSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prilenia.base.views.ChooseDialog;
import com.prilenia.databinding.StorageCameraSettingsBinding;
import com.prilenia.messaging.BasePresenterFragment;

import java.util.HashMap;

/**
 * Shows the state of a camera's SD card and lets the user format it.
 */
public final class CameraStorageFragment extends BasePresenterFragment<CameraStoragePresenter> implements CameraStorageView
{
	/**
	 * Single shared factory; the null argument selects the public constructor, which delegates to
	 * the private one.
	 */
	public static final Factory Companion = new Factory(null);

	/**
	 * Created with the fragment, so presenter calls that come before onCreateView still land in
	 * fields the binding picks up later.
	 */
	private final CameraStorageViewModel viewModel;
	private HashMap _$_findViewCache;

	public CameraStorageFragment() {
		this.viewModel = new CameraStorageViewModel();
	}

	@Override
	public void setProgressVisible(boolean visible) {
		viewModel.getProgressVisible().set(visible);
	}

	@Override
	public void setTitle2(int stringResId, String state) {
		// With a non-null state the resource text and the state go on two lines; an empty string
		// still adds the line break, and only null gives a single line.
		if (state != null) {
			viewModel.getTitle()
					.set(getString(stringResId) + "\n" + state);
		} else {
			viewModel.getTitle()
					.set(getString(stringResId));
		}
	}

	@Override
	public void setPositiveText(int stringResId) {
		viewModel.getPositiveText()
				.set(getString(stringResId));
	}

	@Override
	public void setActionVisible(boolean visible) {
		viewModel.getActionVisible().set(visible);
	}

	@Override
	protected CameraStoragePresenter createPresenter() {
		Bundle arguments = this.getArguments();
		// The key must match the one written in Factory.newInstance; without arguments the
		// presenter gets a null device id.
		String deviceId = arguments != null ? arguments.getString("DEVICE_ID_KEY") : null;
		return new CameraStoragePresenterImpl(this, deviceId);
	}

	private ChooseDialog dialog;

	@Override
	public void showFormatConfirmDialog() {
		// A new dialog is built on each request and replaces the reference that chooseNo
		// dismisses.
		dialog = new ChooseDialog(getContext());
		if (dialog != null) {
			dialog.show();
		}
		if (dialog != null) {
			// This fragment is passed as the listener, so the dialog buttons come back through
			// chooseYes and chooseNo, which both ignore the position.
			dialog.setupValuesWithoutTitle(this, 0, getString(com.homeautomation.signature.R.string.ui7_camera_card_confirm_formatting));
		}
		if (dialog != null) {
			dialog.setYesButtonText(getString(com.homeautomation.signature.R.string.ui7_controls_ok));
		}
		if (dialog != null) {
			dialog.setNoButtonText(getString(com.homeautomation.signature.R.string.ui7_controls_cancel));
		}
	}

	@Override
	public void setMessage(int stringResId) {
		viewModel.getMessage().set(getString(stringResId));
	}

	@Override
	public void chooseNo(int positionInQueue) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void chooseYes(int positionInQueue) {
		CameraStoragePresenter presenter = this.getPresenter();
		// With no presenter from the base class getter, a yes does nothing.
		if (presenter != null) {
			presenter.formatSdCard();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		StorageCameraSettingsBinding binding = (StorageCameraSettingsBinding) DataBindingUtil
				.inflate(
						getLayoutInflater(),
						com.homeautomation.signature.R.layout.fragment_storage_camera_settings, container,
						false);
		binding.setViewModel(this.viewModel);
		// The presenter is the binding's handler, so layout actions call into it directly.
		binding.setHandler(this.getPresenter());
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			// Bundle.getInt gives 0 when the key is missing, which matches the model's starting
			// image value.
			int imageResource = arguments
					.getInt("IMAGE_RESOURCE_KEY");
			this.viewModel.getImageResource().set(imageResource);
		}

		return binding.getRoot();
	}

	@Override
	public void setCancelVisible(boolean visible) {
		this.viewModel.getCancelVisible().set(visible);
	}

	@Override
	public void setPositiveVisible(boolean visible) {
		this.viewModel.getPositiveVisible().set(visible);
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}

	public static final class Factory {
		
		public final CameraStorageFragment newInstance(String deviceId, Integer resourceImageDevice) {
			CameraStorageFragment fragment = new CameraStorageFragment();
			Bundle args = new Bundle();
			args.putString("DEVICE_ID_KEY", deviceId);
			// The image is optional; leaving it out makes onCreateView read 0.
			if (resourceImageDevice != null) {
				args.putInt("IMAGE_RESOURCE_KEY", resourceImageDevice.intValue());
			}

			fragment.setArguments(args);
			return fragment;
		}

		private Factory() {
		}

		// Kotlin default-constructor marker overload
		public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}
}
