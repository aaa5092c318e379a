package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.register.RegisterState;

/**
 * The bottom button bar of the register screens: the button, its progress bar and the guidelines
 * that place them. The state gives the label, whether it is enabled and whether it is busy.
 */
public abstract class ButtonsBindingBase extends ViewDataBinding {
    @NonNull
    public final Button registerButton;
    @NonNull
    public final Guideline bottomButtonEnd;
    @NonNull
    public final Guideline bottomButtonStart;
    @NonNull
    public final ProgressBar progressBar;
    protected RegisterState viewModel;

    protected ButtonsBindingBase(Object bindingComponent, View root, int localFieldCount, Button registerButton, Guideline bottomButtonEnd, Guideline bottomButtonStart, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.registerButton = registerButton;
        this.bottomButtonEnd = bottomButtonEnd;
        this.bottomButtonStart = bottomButtonStart;
        this.progressBar = progressBar;
    }

    public abstract void setState(@Nullable RegisterState state);
}
