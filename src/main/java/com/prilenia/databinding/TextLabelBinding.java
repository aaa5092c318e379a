/*
 * A binding for a single label that exposes the TextView and a String text variable filled through
 * the abstract setText.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
	@NonNull
	public final TextView label;
	protected String text;
	protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label = label;
	}

	/**
	 * Accepts null; the text field is null before the first call.
	 */
	public abstract void setText(@Nullable String text);
}
