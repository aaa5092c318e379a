/*
 * Binds a device icon layout made of a device image, a frame, and a thermostat image and text, and
 * can inflate that layout itself. inflate supplies the default binding component and delegates to
 * inflateWithComponent. That method inflates the layout resource through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class DeviceIconLayoutBinding extends ViewDataBinding {
	@NonNull
	public final ImageView deviceIv;
	@NonNull
	public final FrameLayout iconFrame;
	@NonNull
	public final ImageView thermostatIv;
	@NonNull
	public final TextView thermostatTv;
	protected DeviceIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView deviceIv, FrameLayout iconFrame, ImageView thermostatIv, TextView thermostatTv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deviceIv = deviceIv;
		this.iconFrame = iconFrame;
		this.thermostatIv = thermostatIv;
		this.thermostatTv = thermostatTv;
	}

	/**
	 * root may be null. With attachToRoot false, the inflated view comes back unattached and the
	 * caller adds it later.
	 */
	@Deprecated
	public static DeviceIconLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (DeviceIconLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_icon_layout, root, attachToRoot, bindingComponent);
	}

	/**
	 * DataBindingUtil.getDefaultComponent returns whatever component was set globally, possibly
	 * null.
	 */
	@NonNull
	public static DeviceIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
