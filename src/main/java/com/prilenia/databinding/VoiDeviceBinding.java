/*
 * A binding that exposes a name EditText and a VoiDeviceLayout view and has no variables. The
 * constructor forwards the base arguments to ViewDataBinding and stores those two views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.scenes.views.VoiDeviceLayout;

public abstract class VoiDeviceBinding extends ViewDataBinding {
	@NonNull
	public final EditText nameInput;
	@NonNull
	public final VoiDeviceLayout deviceLayout;
	protected VoiDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView refreshImage, EditText nameInput, Button addButton,
			VoiDeviceLayout deviceLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameInput = nameInput;
		this.deviceLayout = deviceLayout;
	}
}
