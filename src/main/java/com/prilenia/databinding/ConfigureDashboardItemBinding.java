/*
 * A binding for one configure-dashboard row that exposes its label view and keeps an ActionItem
 * handler slot, filled through the abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem;

public abstract class ConfigureDashboardItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView labelText;
	protected ActionItem handler;
	protected ConfigureDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView icon, TextView labelText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.labelText = labelText;
	}

	/**
	 * Abstract, so a concrete subclass decides how the handler is stored and reaches the views;
	 * null is allowed.
	 */
	public abstract void setHandler(@Nullable ActionItem handler);
}
