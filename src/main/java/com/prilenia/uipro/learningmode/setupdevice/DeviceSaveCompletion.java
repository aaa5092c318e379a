/*
 * Runs after the rename and room save both succeed. It first hides the save progress, then either
 * posts completed or marks setup as running, depending on completeOnSave.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;

import io.reactivex.functions.Action;

final class DeviceSaveCompletion implements Action {
	final DeviceAdded device;
	final SetupDeviceViewModel viewModel;
	final boolean completeOnSave;

	@Override
	public final void run() {
		viewModel.showProgress(false);
		// completeOnSave is the completeSetup flag that was passed to saveDevice.
		if (completeOnSave) {
			viewModel.getCompleted().postValue(true);
		} else {
			viewModel.setSetupRunning(true);
		}

	}

	DeviceSaveCompletion(DeviceAdded device, SetupDeviceViewModel viewModel, boolean completeOnSave) {
		this.device = device;
		this.viewModel = viewModel;
		this.completeOnSave = completeOnSave;
	}
}
