/*
 * A binding for a numeric parameter input box with no view fields, only a NumericInputViewModel
 * slot filled through the abstract setViewModel. inflate adds the default binding component and
 * delegates to inflateWithComponent, which inflates the layout resource through
 * ViewDataBinding.inflateInternal.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterinput.NumericInputViewModel;

public abstract class ParameterInputBoxBinding extends ViewDataBinding {
	protected NumericInputViewModel viewModel;
	protected ParameterInputBoxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	/**
	 * The cast assumes inflateInternal returns the binding built for that layout resource, which
	 * has this type.
	 */
	@Deprecated
	public static ParameterInputBoxBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ParameterInputBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parameter_input_box_view, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ParameterInputBoxBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public abstract void setViewModel(@Nullable NumericInputViewModel viewModel);
}
