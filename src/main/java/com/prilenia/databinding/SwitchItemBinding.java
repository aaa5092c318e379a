/*
 * A binding for a switch row that exposes the Switch and its LinearLayout container, with a
 * VisibilityActions slot named viewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui.card.actions.VisibilityActions;

public abstract class SwitchItemBinding extends ViewDataBinding {
	@NonNull
	public final Switch toggle;
	@NonNull
	public final LinearLayout container;
	/**
	 * No setter exists here, so viewModel is null unless it is assigned from this package or a
	 * subclass.
	 */
	protected VisibilityActions viewModel;
	protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Switch toggle, LinearLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toggle = toggle;
		this.container = container;
	}
}
