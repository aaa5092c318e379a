/*
 * A binding for the registration notifications step. It exposes push, SMS and email switches with
 * labels, and email and phone inputs of type TextInputLayoutWithError. It also exposes a save
 * button and separate spinners for loading and saving. Two protected slots, viewModel and
 * notificationsHandler, have the same types as the arguments of setViewModel and setPresenter.
 * inflate adds the default binding component and forwards to inflateWithComponent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.account.notifications.NotificationsBindings;
import com.prilenia.ui8.register.account.notifications.NotificationsPresenter;

public abstract class RegisterNotificationsBinding extends ViewDataBinding {
	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextInputLayoutWithError emailInput;
	@NonNull
	public final View divider;
	@NonNull
	public final Switch pushSwitch;
	@NonNull
	public final Button saveButton;
	@NonNull
	public final TextInputLayoutWithError phoneInput;
	@NonNull
	public final ProgressBar loadingSpinner;
	@NonNull
	public final ProgressBar saveSpinner;
	@NonNull
	public final Switch smsSwitch;
	@NonNull
	public final TextView smsLabel;
	@NonNull
	public final Switch emailSwitch;
	@NonNull
	public final TextView emailLabel;
	/**
	 * The names are crossed: the field called viewModel holds a NotificationsPresenter. Meanwhile
	 * setPresenter takes a NotificationsBindings, which is the type of notificationsHandler.
	 */
	protected NotificationsPresenter viewModel;
	protected NotificationsBindings notificationsHandler;
	protected RegisterNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Guideline guideline1, Guideline guideline2, ImageView icon, TextInputLayoutWithError emailInput,
			View divider, Switch pushSwitch, Guideline guideline3, Guideline guideline4, Button saveButton,
			ImageView screenImage, TextView subtitleText, TextInputLayoutWithError phoneInput,
			ProgressBar loadingSpinner, ProgressBar saveSpinner, View divider2, Switch smsSwitch, TextView smsLabel,
			Switch emailSwitch, TextView emailLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.emailInput = emailInput;
		this.divider = divider;
		this.pushSwitch = pushSwitch;
		this.saveButton = saveButton;
		this.phoneInput = phoneInput;
		this.loadingSpinner = loadingSpinner;
		this.saveSpinner = saveSpinner;
		this.smsSwitch = smsSwitch;
		this.smsLabel = smsLabel;
		this.emailSwitch = emailSwitch;
		this.emailLabel = emailLabel;
	}

	/**
	 * root may be null; attachToRoot decides whether LayoutInflater adds the inflated view to
	 * root.
	 */
	@Deprecated
	public static RegisterNotificationsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (RegisterNotificationsBinding) ViewDataBinding.inflateInternal(inflater, com.homeautomation.signature.R.layout.fragment_register_notifications_ui8, root, attachToRoot, bindingComponent);
	}

	/**
	 * Abstract and nullable; a concrete subclass decides how the presenter reaches the switches,
	 * inputs and spinners.
	 */
	public abstract void setViewModel(@Nullable NotificationsPresenter viewModel);

	public abstract void setPresenter(@Nullable NotificationsBindings presenter);

	/**
	 * Shorthand for inflateWithComponent using DataBindingUtil's default component.
	 */
	@NonNull
	public static RegisterNotificationsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
