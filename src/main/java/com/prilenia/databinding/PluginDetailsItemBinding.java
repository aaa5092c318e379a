/*
 * Wraps an already-inflated plugin details view instead of inflating one. bind takes the default
 * component and calls bindWithComponent. That method hands the view and the layout resource to
 * ViewDataBinding.bind and casts the result.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.devices.views.PluginDetailsDynamicItem;

public abstract class PluginDetailsItemBinding extends ViewDataBinding {
	@NonNull
	public final PluginDetailsDynamicItem item;
	protected PluginDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			PluginDetailsDynamicItem item) {
		super(_bindingComponent, _root, _localFieldCount);
		this.item = item;
	}

	/**
	 * The cast assumes ViewDataBinding.bind returns a binding of this type for that layout
	 * resource.
	 */
	@Deprecated
	public static PluginDetailsItemBinding bindWithComponent(@NonNull View view,
			@Nullable Object component) {
		return (PluginDetailsItemBinding) ViewDataBinding.bind(component, view, R.layout.plugin_details_item_dynamic);
	}

	@NonNull
	public static PluginDetailsItemBinding bind(@NonNull View view) {
		return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
