/*
 * A binding for a search header with an input field and a cancel text. It holds a SearchState as
 * viewModel and a SearchListener as handler. inflate uses the default binding component and calls
 * inflateWithComponent, which always inflates the search header layout with no parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.utils.search.SearchListener;
import com.prilenia.ui8.utils.search.SearchState;

public abstract class SearchHeaderBinding extends ViewDataBinding {
	@NonNull
	public final EditText searchInput;
	@NonNull
	public final TextView cancelText;
	protected SearchState viewModel;
	protected SearchListener handler;
	protected SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EditText searchInput, TextView cancelText, View divider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.searchInput = searchInput;
		this.cancelText = cancelText;
	}

	public abstract void setViewModel(@Nullable SearchState viewModel);

	public abstract void setHandler(@Nullable SearchListener handler);

	/**
	 * With a null parent and attachToRoot false, LayoutInflater skips the layout parameters
	 * declared on the XML root. The view's size then depends on how the caller adds it.
	 */
	@Deprecated
	public static SearchHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return (SearchHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_header_ui8, null, false, component);
	}

	/**
	 * DataBindingUtil.getDefaultComponent may return null when no global component was set.
	 */
	@NonNull
	public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
