/*
 * Connects a layout's root LinearLayout and two included child bindings to a CredentialsModel and
 * a CredentialsPresenter, and hands both values down to the footer include. setActions stores into
 * credentialsActions and setCredentials into credentialsModel; each sets a dirty bit and requests
 * a rebind. executeBindings takes and clears the bits under the lock, pushes whichever value
 * changed into footerBinding, then runs both includes' bindings. No observable fields are
 * registered here, so onFieldChange never marks anything.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.credentials.CredentialsModel;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;

/**
 * Binds fragment_new_user_credentials_ui8.xml to CredentialsBinding: it holds actions, credentials and binds the included ui8_register_bottom_button, footer along with it.
 */
public class CredentialsBindingImpl extends CredentialsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 holds the two includes at binding indices 1 and 2, the values the
        // constructor casts.
        sIncludes.setIncludes(0, new String[] {"ui8_register_bottom_button", "footer"}, new int[] {1, 2}, new int[] {R.layout.ui8_register_bottom_button, R.layout.footer});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: actions, flag 0x2L: credentials, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CredentialsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two include bindings at 1 and 2; there is no other
        // bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CredentialsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ButtonsBindingBase) bindings[1], (FooterBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into the single 0x4 bit, so the first pass pushes both
        // values to the footer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Each include keeps its own dirty flags, so both are invalidated along with this binding.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the two declared ids are accepted; a value of the wrong type throws
        // ClassCastException from the cast.
        if (BR.actions == variableId) {
            setActions((CredentialsModel) variable);
            return true;
        }
        if (BR.credentials == variableId) {
            setCredentials((CredentialsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActions(@Nullable CredentialsModel actions) {
        // The actions value is stored in credentialsActions; setCredentials below fills
        // credentialsModel.
        this.credentialsActions = actions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    public void setCredentials(@Nullable CredentialsPresenter credentials) {
        this.credentialsModel = credentials;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.credentials);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observables are registered, so no field change can make this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The form below the header is the included footer: it takes this binding's form and presenter.
        if ((dirtyFlags & 0x5L) != 0) {
            footerBinding.setActions(credentialsActions);
        }
        // 0x6 is 0x2|0x4. Example: after setCredentials only, dirtyFlags is 0x2, so this branch
        // runs and the one above is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            footerBinding.setCredentials(credentialsModel);
        }
        // The footer's new values take effect in this same pass because its bindings run right
        // after they are set.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }
}
