/*
 * A binding that holds two int values, plus an RxJava Action0 stored under the name viewModel.
 * Each of the three has its own abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IntValueBinding extends ViewDataBinding {
	protected int firstValue;

	protected rx.functions.Action0 viewModel;

	public abstract void setSecondValue(int secondValue);

	/**
	 * Both int fields start at 0 until their setters run, so a 0 cannot be told apart from a value
	 * that was never set.
	 */
	protected int secondValue;
	protected IntValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public abstract void setFirstValue(int firstValue);

	public abstract void setViewModel(@Nullable rx.functions.Action0 viewModel);
}
