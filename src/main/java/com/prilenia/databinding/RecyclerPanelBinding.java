/*
 * A binding for a list with an included panel. It exposes a RecyclerView and the panel's own
 * SceneItemBinding, and holds a DataSizeViewModel slot.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.zwavesettings.datasize.DataSizeViewModel;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SceneItemBinding panel;
	protected DataSizeViewModel viewModel;
	protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView recyclerView, SceneItemBinding panel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.panel = panel;
		// Registers panel as a child of this binding, so pending bindings in the panel run when
		// this binding executes its own.
		this.setContainedBinding(panel);
	}

	public abstract void setViewModel(@Nullable DataSizeViewModel viewModel);
}
