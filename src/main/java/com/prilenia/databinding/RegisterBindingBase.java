/*
 * Declares the views and variables of the social media register layout, which a concrete subclass
 * fills. The constructor stores the views it is handed, in the order of its parameters, and the
 * two getters read the protected presenter and viewModel fields. Setting them goes through the
 * abstract setPresenter and setViewState, which the subclass implements. Until a subclass stores a
 * value, both getters return null.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.register.SocialMediaRegisterContract;
import com.prilenia.ui8.register.SocialMediaRegisterViewState;

/**
 * The binding of fragment_social_media_register_ui8.xml, written from the constructor call of its
 * Impl, RegisterBinding: the register button, the Facebook and LinkedIn buttons, the texts and
 * guidelines with ids, and the variables presenter and viewState.
 */
public abstract class RegisterBindingBase extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout facebookButton;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final TextView header;

    @NonNull
    public final LinearLayout linkedInButton;

    @NonNull
    public final View separator;

    @NonNull
    public final Guideline separatorEnd;

    @NonNull
    public final Guideline separatorStart;

    @NonNull
    public final Guideline socialButtonEnd;

    @NonNull
    public final Guideline socialButtonStart;

    @NonNull
    public final TextView title;

    @Bindable
    protected SocialMediaRegisterContract presenter;

    @Bindable
    protected SocialMediaRegisterViewState viewModel;

    protected RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button button,
            LinearLayout facebookButton, Guideline guidelineEnd, Guideline guidelineStart, TextView header,
            LinearLayout linkedInButton, View separator, Guideline separatorEnd, Guideline separatorStart,
            Guideline socialButtonEnd, Guideline socialButtonStart, TextView title) {
        // _localFieldCount is the number of observable slots the subclass will register; the view
        // arguments are stored as given, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.facebookButton = facebookButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.header = header;
        this.linkedInButton = linkedInButton;
        this.separator = separator;
        this.separatorEnd = separatorEnd;
        this.separatorStart = separatorStart;
        this.socialButtonEnd = socialButtonEnd;
        this.socialButtonStart = socialButtonStart;
        this.title = title;
    }

    public abstract void setPresenter(@Nullable SocialMediaRegisterContract presenter);

    @Nullable
    public SocialMediaRegisterContract getPresenter() {
        return presenter;
    }

    public abstract void setViewState(@Nullable SocialMediaRegisterViewState viewState);

    @Nullable
    public SocialMediaRegisterViewState getViewState() {
        return viewModel;
    }
}
