/*
 * A binding for a wizard step that exposes a next button, an image, a title and a description, and
 * holds a PlugInAtomViewModel slot.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomViewModel;

public abstract class PlugInAtomWizardBinding extends ViewDataBinding {
	/**
	 * Final and assigned once in the constructor, so it refers to the same button for the whole
	 * life of the binding.
	 */
	@NonNull
	public final Button nextButton;
	@NonNull
	public final ImageView wizardImage;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView descriptionText;
	/**
	 * No setter is declared for viewModel here; it stays null until it is assigned from this
	 * package or a subclass.
	 */
	protected PlugInAtomViewModel viewModel;
	protected PlugInAtomWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button nextButton, Guideline guideline1, Guideline guideline2, ImageView wizardImage,
			Guideline guideline, Guideline guideline3, TextView titleText, TextView descriptionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nextButton = nextButton;
		this.wizardImage = wizardImage;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}
}
