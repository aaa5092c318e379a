/*
 * Binds a manual code entry layout made of an EditText for the code and five row views, each
 * paired with a TextView. inflate fetches the default binding component and forwards to
 * inflateWithComponent. That method inflates the layout resource via
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class ManualCodeLayoutBinding extends ViewDataBinding {
	@NonNull
	public final EditText codeET;
	/**
	 * The row and text fields come in matching pairs, one through five, in the same order as the
	 * constructor arguments. Swapping two arguments is not caught: passing digitTwoRow where
	 * digitOneRow is expected still compiles, since both are View, and the rows end up
	 * misassigned.
	 */
	@NonNull
	public final View digitOneRow;
	@NonNull
	public final TextView digitOneText;
	@NonNull
	public final View digitTwoRow;
	@NonNull
	public final TextView digitTwoText;
	@NonNull
	public final View digitThreeRow;
	@NonNull
	public final TextView digitThreeText;
	@NonNull
	public final View digitFourRow;
	@NonNull
	public final TextView digitFourText;
	@NonNull
	public final View digitFiveRow;
	@NonNull
	public final TextView digitFiveText;
	protected ManualCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EditText codeET, View digitOneRow, TextView digitOneText, View digitTwoRow, TextView digitTwoText,
			View digitThreeRow, TextView digitThreeText, View digitFourRow, TextView digitFourText,
			View digitFiveRow, TextView digitFiveText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.codeET = codeET;
		this.digitOneRow = digitOneRow;
		this.digitOneText = digitOneText;
		this.digitTwoRow = digitTwoRow;
		this.digitTwoText = digitTwoText;
		this.digitThreeRow = digitThreeRow;
		this.digitThreeText = digitThreeText;
		this.digitFourRow = digitFourRow;
		this.digitFourText = digitFourText;
		this.digitFiveRow = digitFiveRow;
		this.digitFiveText = digitFiveText;
	}

	/**
	 * root may be null. When root is given and attachToRoot is true, LayoutInflater adds the
	 * inflated layout to root.
	 */
	@Deprecated
	public static ManualCodeLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ManualCodeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.manual_code_layout, root, attachToRoot, bindingComponent);
	}

	/**
	 * Uses DataBindingUtil's default component, which is null if none was ever set.
	 */
	@NonNull
	public static ManualCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
