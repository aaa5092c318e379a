/*
 * A binding with no view fields that only carries a TextInputItem slot; construction just forwards
 * its three arguments to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.stepitems.TextInputItem;

public abstract class AddDeviceItemBinding2 extends ViewDataBinding {
	protected TextInputItem viewModel;
	protected AddDeviceItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
