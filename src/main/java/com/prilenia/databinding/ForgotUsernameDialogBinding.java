/*
 * A binding for the forgot-username dialog: a username text field and its layout, a submit button,
 * a ForgotUsernameHolder view model and an RxJava Action0 handler. inflate takes the default
 * binding component and calls inflateWithComponent. That method always inflates the dialog layout
 * with no parent and returns it detached.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.login.forgotusername.ForgotUsernameHolder;

public abstract class ForgotUsernameDialogBinding extends ViewDataBinding {
	@NonNull
	public final com.google.android.material.textfield.TextInputEditText usernameInput;
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout usernameLayout;
	@NonNull
	public final Button submitButton;
	protected ForgotUsernameHolder viewModel;
	/**
	 * Action0 is RxJava's no-argument callback, so the handler receives no values when called.
	 */
	protected rx.functions.Action0 handler;
	protected ForgotUsernameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
			com.google.android.material.textfield.TextInputEditText usernameInput,
			com.google.android.material.textfield.TextInputLayout usernameLayout, Button submitButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.usernameInput = usernameInput;
		this.usernameLayout = usernameLayout;
		this.submitButton = submitButton;
	}

	public abstract void setHandler(@Nullable rx.functions.Action0 handler);

	public abstract void setViewModel(@Nullable ForgotUsernameHolder viewModel);

	@NonNull
	public static ForgotUsernameDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passing null as parent with attachToRoot false means LayoutInflater does not apply the
	 * layout parameters declared on the XML root. The caller that places the view decides its
	 * size.
	 */
	@Deprecated
	public static ForgotUsernameDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		return (ForgotUsernameDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_forgot_username_ui8, null, false, bindingComponent);
	}

	/**
	 * Returns the field as it stands, which is null until something assigns it.
	 */
	public ForgotUsernameHolder getViewModel() {
		return viewModel;
	}
}
