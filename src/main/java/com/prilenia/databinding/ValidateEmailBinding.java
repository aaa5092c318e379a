/*
 * Abstract binding for an email validation layout. It exposes the title and subtitle texts, a
 * secondary button with its progress bar, a next button with its progress bar, and the email input
 * layout. It holds three variables for subclasses: a ValidateEmailViewModel and two rx Action0
 * callbacks, each set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ValidateEmailBinding extends ViewDataBinding {

    // Setters
    public abstract void setFirstViewModel(@Nullable rx.functions.Action0 FirstViewModel);
    public abstract void setSecondViewModel(@Nullable rx.functions.Action0 SecondViewModel);
    public abstract void setValidateHandler(@Nullable com.prilenia.ui8.register.account.validate.email.ValidateEmailViewModel ValidateHandler);




    // views
    @NonNull
    public final TextView nextTitleText;
    @NonNull
    public final TextView nextSubTitleText;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.ProgressBar secondaryProgressBar;
    @Nullable
    public final com.prilenia.base.views.RegularButton nextButton;
    @Nullable
    public final android.widget.ProgressBar nextProgressBar;
    @NonNull
    public final com.prilenia.ui8.base.views.TextInputLayoutWithError emailInputLayout;
    // variables
    @Nullable
    protected com.prilenia.ui8.register.account.validate.email.ValidateEmailViewModel validateHandler;
    /**
     * Protected so concrete subclasses can keep what the abstract setters receive; binding code
     * must allow either callback to be null.
     */
    @Nullable
    protected rx.functions.Action0 secondViewModel;
    @Nullable
    protected rx.functions.Action0 firstViewModel;
    /**
     * Only nextButton and nextProgressBar may be null; every other view parameter is required.
     */
    protected ValidateEmailBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.view.View emailBottomSpace
        , @NonNull android.view.View emailTopSpace
        , @NonNull android.view.View emailRightSpace
        , @NonNull android.view.View emailLeftSpace
        , @NonNull androidx.constraintlayout.widget.Guideline emailEndGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline emailStartGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline emailBottomGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline emailTopGuideline
        , @NonNull android.widget.ImageView logoImage
        , @NonNull TextView nextTitleText
        , @NonNull TextView nextSubTitleText
        , @NonNull android.widget.Button secondaryButton
        , @NonNull android.widget.ProgressBar secondaryProgressBar
        , @Nullable com.prilenia.base.views.RegularButton nextButton
        , @Nullable android.widget.ProgressBar nextProgressBar
        , @NonNull com.prilenia.ui8.base.views.TextInputLayoutWithError emailInputLayout
        ) {
        // localFieldCount sizes the observable slots the concrete subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.nextTitleText = nextTitleText;
        this.nextSubTitleText = nextSubTitleText;
        this.secondaryButton = secondaryButton;
        this.secondaryProgressBar = secondaryProgressBar;
        this.nextButton = nextButton;
        this.nextProgressBar = nextProgressBar;
        this.emailInputLayout = emailInputLayout;
    }
}
