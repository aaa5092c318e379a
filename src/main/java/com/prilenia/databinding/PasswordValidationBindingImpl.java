/*
 * Draws the password confirmation line and its error message from a password input state. The
 * state's progress ObservableInt becomes the line's background colour, and its password
 * ObservableField becomes the error text, which is hidden when empty. Each is registered as a
 * local field (0 and 1), so a change to it sets bit 0x1 or 0x2. Setting the state sets 0x4 and
 * invalidating sets 0x8, and either of those refreshes both the colour and the text.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.passwordvalidation.PasswordInputState;

/**
 * Binds confirm_password_error_view_ui8.xml to PasswordValidationBinding: it holds viewModel.
 */
public class PasswordValidationBindingImpl extends PasswordValidationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    // The line in the state's colour and the error under it.
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: viewModel.progress, flag 0x2L: viewModel.password, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PasswordValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the line and the error TextView. The id table is null because
        // none of them is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PasswordValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: progress under id 0 and password under id 1.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks in executeBindings, so a full pass redraws both the line and
            // the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PasswordInputState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PasswordInputState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is also in both masks. A null state clears the colour and hides the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to bits 0x1 and 0x2 whatever fieldId is. Any other id is ignored.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordInputState viewModel = this.viewModel;
        // 0xd = 0x1 | 0x4 | 0x8, meaning progress, state or full pass.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt progress = viewModel != null ? viewModel.progress : null;
            // Moves the observer to this state's progress, or drops it when the state is null.
            updateRegistration(0, progress);
            // The int is used as a colour. With no state it is 0, which is fully transparent as an
            // ARGB colour.
            mboundView1.setBackgroundColor(progress != null ? progress.get() : 0);
        }
        // 0xe = 0x2 | 0x4 | 0x8, meaning password, state or full pass.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField password = viewModel != null ? viewModel.password : null;
            updateRegistration(1, password);
            Object error = password != null ? password.get() : null;
            // The field is a raw ObservableField, so its value is read as an Object and turned
            // into text with toString.
            String text = error != null ? error.toString() : null;
            TextViewBindingAdapter.setText(mboundView2, text);
            // Null or empty text sets GONE, so the message takes no space in the layout.
            mboundView2.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
