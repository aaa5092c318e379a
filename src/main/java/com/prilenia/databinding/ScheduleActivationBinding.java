/*
 * Declares the binding type for a schedule trigger layout with two buttons and a
 * ScheduleTriggerViewModel; subclasses supply setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

/**
 * The two buttons of a schedule trigger and its view model.
 */
public abstract class ScheduleActivationBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected ScheduleTriggerViewModel viewModel;

    /**
     * The buttons come from the subclass's mapped views and stay fixed for the binding's life.
     */
    protected ScheduleActivationBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(@Nullable ScheduleTriggerViewModel viewModel);
}
