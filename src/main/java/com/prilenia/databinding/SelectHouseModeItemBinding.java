/*
 * A binding for one house-mode choice row with a name text and a radio button, backed by
 * SceneHouseModeViewData set through setViewModel. inflate supplies the default binding component
 * to inflateWithComponent. That method inflates the item layout via
 * ViewDataBinding.inflateInternal and casts the result.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeViewData;

public abstract class SelectHouseModeItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView modeName;
	@NonNull
	public final RadioButton radioBtn;
	protected SceneHouseModeViewData viewModel;
	protected SelectHouseModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView modeName, RadioButton radioBtn) {
		super(_bindingComponent, _root, _localFieldCount);
		this.modeName = modeName;
		this.radioBtn = radioBtn;
	}

	/**
	 * Passing a parent as root with attachToRoot false gives the view layout parameters for that
	 * parent without adding it to the parent.
	 */
	@Deprecated
	public static SelectHouseModeItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (SelectHouseModeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_house_mode_action_item, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static SelectHouseModeItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Abstract and nullable; a concrete subclass decides how the row's text and radio state follow
	 * the data.
	 */
	public abstract void setViewModel(@Nullable SceneHouseModeViewData viewModel);
}
