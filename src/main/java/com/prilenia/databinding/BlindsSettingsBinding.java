/*
 * Abstract binding for a layout with three buttons and an included title bar. A
 * RollDirectionViewModel and a RollDirectionPresenter are stored through abstract setters in
 * protected fields that subclasses read when binding.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BlindsSettingsBinding extends ViewDataBinding {

    // Setters
    public abstract void setBlindsViewModel(@Nullable com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionViewModel BlindsViewModel);
    public abstract void setBlindsHandler(@Nullable com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenter BlindsHandler);




    // views
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.Button tertiaryButton;
    @NonNull
    public final TextItemBinding backTitleBar;
    // variables
    @Nullable
    protected com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenter blindsHandler;
    @Nullable
    protected com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionViewModel blindsViewModel;
    /**
     * All four views are required; the title bar arrives as an already created TextItemBinding
     * instead of a plain view.
     */
    protected BlindsSettingsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button primaryButton
        , @NonNull android.widget.Button secondaryButton
        , @NonNull android.widget.Button tertiaryButton
        , @NonNull TextItemBinding backTitleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.backTitleBar = backTitleBar;
        // Links the included title bar to this binding so the title bar's rebind requests go
        // through the parent.
        setContainedBinding(this.backTitleBar);
    }
}
