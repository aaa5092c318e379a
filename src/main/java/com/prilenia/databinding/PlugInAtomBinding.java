/*
 * Abstract binding for a plug-in information step of the add-controller Wi-Fi wizard. It exposes
 * one image view and one text view and holds an information view model variable; this class
 * declares no setter for that variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomInformationViewModel;

public abstract class PlugInAtomBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView textView;

    protected PlugInAtomInformationViewModel viewModel;

    protected PlugInAtomBinding(Object bindingComponent, View root, int localFieldCount, Guideline leftGuideline, Guideline rightGuideline, ImageView image, Guideline topGuideline, Guideline bottomGuideline, TextView textView) {
        super(bindingComponent, root, localFieldCount);

        // The image argument is exposed under the name imageView.
        this.imageView = image;
        this.textView = textView;
    }
}
