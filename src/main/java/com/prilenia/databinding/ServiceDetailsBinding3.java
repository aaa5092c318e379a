/*
 * A binding for a service details section that exposes a title text and keeps a DescriptionItem
 * handler slot. This class declares no setter for that slot.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.details.description.DescriptionItem;

public abstract class ServiceDetailsBinding3 extends ViewDataBinding {
	@NonNull
	public final TextView titleText;
	/**
	 * Starts null and stays null until assigned from this package or a subclass.
	 */
	protected DescriptionItem handler;
	protected ServiceDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
			TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
	}
}
