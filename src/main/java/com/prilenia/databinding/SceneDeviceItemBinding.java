/*
 * A binding for one device row in the scene editor. It exposes the name text and the selection
 * checkbox, and holds a SceneDeviceViewData slot.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceViewData;

public abstract class SceneDeviceItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView nameText;
	@NonNull
	public final CheckBox selectionBox;
	/**
	 * This class has no setter for viewModel, so it remains null until assigned from this package
	 * or a subclass.
	 */
	protected SceneDeviceViewData viewModel;
	protected SceneDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView type, TextView nameText, CheckBox selectionBox, ImageView status,
			TextView deviceName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameText = nameText;
		this.selectionBox = selectionBox;
	}
}
