/*
 * A binding for a legacy plan entry: primary, secondary and tertiary texts, an icon and an action
 * text. It also holds a LegacyPlansViewModel and a LegacyPlansPresenter handler.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.legacyplans.LegacyPlansPresenter;
import com.prilenia.ui8.account.legacyplans.LegacyPlansViewModel;

public abstract class LegacyPlansBinding extends ViewDataBinding {
	@NonNull
	public final TextView primaryText;
	@NonNull
	public final TextView secondaryText;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextView tertiaryText;
	@NonNull
	public final TextView actionText;
	/**
	 * Both slots start null; the setters below are the public way to fill them.
	 */
	protected LegacyPlansViewModel viewModel;
	protected LegacyPlansPresenter handler;
	protected LegacyPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView primaryText, TextView secondaryText, ImageView icon, TextView tertiaryText,
			TextView detailText, TextView actionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.icon = icon;
		this.tertiaryText = tertiaryText;
		this.actionText = actionText;
	}

	/**
	 * Abstract and nullable, like setHandler; a concrete subclass decides how each value reaches
	 * the views.
	 */
	public abstract void setViewModel(@Nullable LegacyPlansViewModel viewModel);

	public abstract void setHandler(@Nullable LegacyPlansPresenter handler);
}
