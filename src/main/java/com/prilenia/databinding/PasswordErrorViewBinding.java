/*
 * Abstract binding for the password strength meter. It holds the meter's views and the listener
 * and state variables that the concrete binding fills through setListener and setViewState. The
 * constructor only stores the views it is given and passes the local field count to
 * ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.passwordvalidation.PasswordErrorState;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;

/**
 * The password strength meter: the empty and filled bars, the action icon, the strength state
 * and the listener of the icon.
 */
public abstract class PasswordErrorViewBinding extends ViewDataBinding {
    @NonNull
    public final View emptyStrengthView;
    @NonNull
    public final View strengthBar;
    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView passwordHint;

    /**
     * Set only through the subclass's setters, so both stay null until then.
     */
    protected PasswordErrorView.Listener passwordListener;
    protected PasswordErrorState passwordModel;

    /**
     * The views arrive already found in the inflated layout, in the order the subclass passes
     * them.
     */
    protected PasswordErrorViewBinding(Object bindingComponent, View root, int localFieldCount, View emptyStrengthView, View strengthBar, ImageView actionIcon,
            TextView passwordHint) {
        super(bindingComponent, root, localFieldCount);
        this.emptyStrengthView = emptyStrengthView;
        this.strengthBar = strengthBar;
        this.actionIcon = actionIcon;
        this.passwordHint = passwordHint;
    }

    public abstract void setListener(@Nullable PasswordErrorView.Listener passwordListener);

    public abstract void setViewState(@Nullable PasswordErrorState passwordModel);
}
