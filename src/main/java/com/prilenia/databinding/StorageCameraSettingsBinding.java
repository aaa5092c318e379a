/*
 * A binding for a camera storage settings row that exposes title and value texts. It holds a
 * CameraStorageViewModel slot and a CameraStoragePresenter handler, each set through its own
 * abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.devices.activities.storageCameraSettings.CameraStoragePresenter;
import com.prilenia.devices.activities.storageCameraSettings.CameraStorageViewModel;

public abstract class StorageCameraSettingsBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView valueText;
	protected CameraStorageViewModel viewModel;
	protected CameraStoragePresenter handler;
	protected StorageCameraSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View divider, TextView titleText, TextView subtitleText, TextView valueText, TextView notAuthorizedText
    ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.valueText = valueText;
	}

	/**
	 * Both setters accept null; a concrete subclass decides how the model and the handler reach
	 * the views.
	 */
	public abstract void setViewModel(@Nullable CameraStorageViewModel viewModel);

	public abstract void setHandler(@Nullable CameraStoragePresenter handler);
}
