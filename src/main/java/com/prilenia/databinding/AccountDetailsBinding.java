/*
 * Holds direct references to an account screen's name, email, phone, address and zip texts and its
 * avatar image, plus a slot for an AccountDetailsViewModel. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then keeps the view arguments in
 * final fields.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.details.AccountDetailsViewModel;

public abstract class AccountDetailsBinding extends ViewDataBinding {
	@NonNull
	public final TextView nameText;
	@NonNull
	public final TextView emailText;
	@NonNull
	public final TextView phoneText;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final TextView addressText;
	@NonNull
	public final TextView zipText;
	/**
	 * This class declares no setter for it, so it stays null until code in this package or a
	 * subclass assigns it.
	 */
	protected AccountDetailsViewModel viewModel;
	protected AccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView nameText, TextView emailText, TextView phoneText, ImageView avatarImage,
			TextView addressText, TextView addressText2, TextView zipText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameText = nameText;
		this.emailText = emailText;
		this.phoneText = phoneText;
		this.avatarImage = avatarImage;
		this.addressText = addressText;
		this.zipText = zipText;
	}
}
