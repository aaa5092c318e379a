/*
 * A binding with no view fields that keeps two separate slots, an EulaViewModel and an
 * EulaPresenter handler. Each is filled through its own abstract setter, and both setters accept
 * null.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.eula.EulaPresenter;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public abstract class EulaBinding4 extends ViewDataBinding {
	protected EulaViewModel viewModel;
	protected EulaPresenter handler;
	protected EulaBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setViewModel(@Nullable EulaViewModel viewModel);

	public abstract void setHandler(@Nullable EulaPresenter handler);
}
