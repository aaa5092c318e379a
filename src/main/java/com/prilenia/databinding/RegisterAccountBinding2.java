/*
 * Abstract data-binding base for an SMS validation screen with a title, an input layout, and two
 * buttons each paired with a progress bar. The constructor keeps these six views as public fields.
 * A subclass binds an SmsValidationState as the view model plus two rx Action0 handlers, one for
 * each button.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.account.sms.validation.SmsValidationState;

public abstract class RegisterAccountBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public final Button primaryButton;
    public final ProgressBar primaryProgress;
    public final Button secondaryButton;
    public final ProgressBar secondaryProgress;
    public final TextInputLayoutWithError inputLayout;

    protected SmsValidationState viewModel;
    /**
     * Each handler is a no-argument rx action, set separately from the view model so button
     * behavior can change without rebinding the state.
     */
    protected rx.functions.Action0 primaryHandler;
    protected rx.functions.Action0 secondaryHandler;

    protected RegisterAccountBinding2(Object bindingComponent, View root, int localFieldCount, Guideline bottomGuide, Guideline topGuide, Guideline leftGuide,
                                      Guideline rightGuide, ImageView leadingImage, TextView titleText, Button primaryButton, ProgressBar primaryProgress,
                                      Button secondaryButton, ProgressBar secondaryProgress, TextInputLayoutWithError inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.primaryProgress = primaryProgress;
        this.secondaryButton = secondaryButton;
        this.secondaryProgress = secondaryProgress;
        this.inputLayout = inputLayout;
    }

    /**
     * A subclass stores the state and requests a rebind so the views reflect it.
     */
    public abstract void setViewModel(SmsValidationState viewModel);

    /**
     * Kept apart from the secondary handler so each button's action can be replaced on its own.
     */
    public abstract void setPrimaryHandler(rx.functions.Action0 primaryHandler);

    public abstract void setSecondaryHandler(rx.functions.Action0 secondaryHandler);
}
