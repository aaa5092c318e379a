/*
 * A binding for the new-account screen. It exposes an included SceneItemBinding as panel and holds
 * a nullable NewAccountViewModel handler.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.freemium.newuser.NewAccountViewModel;

public abstract class FreemiumNewUserBinding extends ViewDataBinding {
	@NonNull
	public final SceneItemBinding panel;
	@Nullable
	protected NewAccountViewModel handler;
	protected FreemiumNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout appFrame, SceneItemBinding panel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.panel = panel;
		// Registers panel as a contained binding, so the child is tied to this one and its pending
		// bindings run with the parent's.
		this.setContainedBinding(panel);
	}

	public abstract void setHandler(@Nullable NewAccountViewModel handler);
}
