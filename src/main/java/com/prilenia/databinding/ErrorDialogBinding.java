/*
 * Binds an error dialog layout, exposing its icon, message, title and a primary and secondary
 * button. It also declares a slot for a DialogViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.progressdialog.DialogViewModel;

public abstract class ErrorDialogBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView messageText;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    /**
     * This class declares no setter or getter for this field, so only the concrete binding can
     * assign or read it.
     */
    protected DialogViewModel viewModel;

    protected ErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView messageText, Button primaryButton, Button secondaryButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }
}
