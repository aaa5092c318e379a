/*
 * Binds a contact details screen. It keeps references to the action button and title text and
 * holds the EnrollmentViewModel that the abstract setViewModel receives.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.configure.contacts.details.EnrollmentViewModel;

public abstract class ContactDetailsBinding extends ViewDataBinding {

    public final Button actionButton;

    public final TextView titleText;

    /**
     * Only the concrete binding writes this field, and this class declares no reader for it.
     */
    protected EnrollmentViewModel viewModel;

    protected ContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, Button actionButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(EnrollmentViewModel viewModel);
}
