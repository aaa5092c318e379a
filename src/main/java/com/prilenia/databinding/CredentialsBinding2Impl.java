/*
 * Connects a layout's root LinearLayout, one TextView and two included child bindings to a
 * CredentialsState and a CredentialsPresenter. Setters store the value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * redraws the TextView from the state's passwordStrength resource id. That ObservableInt is
 * registered as local field 0, so when its value changes, onFieldChange marks bit 0x1 and the next
 * pass redraws the text. Invalidation, pending checks, lifecycle owner and each binding pass are
 * all passed on to the two includes as well.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;
import com.prilenia.ui8.register.credentials.CredentialsState;

/**
 * Binds fragment_setup_credentials_ui8.xml to CredentialsBinding2: it holds state, handler and binds the included ui8_register_bottom_button, footer along with it.
 */
public class CredentialsBinding2Impl extends CredentialsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, holds two includes mapped to binding indices 1 and 2, which is why the
        // constructor casts bindings[1] and bindings[2] to the child binding types.
        sIncludes.setIncludes(0, new String[] {"ui8_register_bottom_button", "footer"}, new int[] {1, 2}, new int[] {R.layout.ui8_register_bottom_button, R.layout.footer});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    // The message of the failure a retry follows.
    @NonNull
    private final TextView mboundView3;

    /**
     * flag 0x1L: state.passwordStrength, flag 0x2L: state, flag 0x4L: handler, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CredentialsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated tree: index 0 is the root, 1 and 2
        // are the include bindings, and 3 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CredentialsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; slot 0 is the passwordStrength
        // ObservableInt registered in executeBindings.
        super(bindingComponent, root, 1, (ButtonsBindingBase) bindings[1], (FooterBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single 0x8 bit, so the first
        // executeBindings pass redraws everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any other pending bits; 0x8 alone is enough
            // because executeBindings tests against 0xb, which includes it.
            mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately
        // before the rebind is scheduled.
        buttons.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variable ids this layout declares; a value of the wrong
        // type fails the cast with ClassCastException, and any other id gives false.
        if (BR.state == variableId) {
            setState((CredentialsState) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((CredentialsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable CredentialsState state) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CredentialsPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both includes so any LiveData they bind follows the same
        // lifecycle.
        buttons.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the passwordStrength ObservableInt, exists here; fieldId is not
        // checked, so any notification from it marks bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter on another thread either lands in this
            // snapshot or sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xb is 0x1|0x2|0x8, so a passwordStrength change, a new state or a full invalidate each
        // redraw the TextView.
        if ((dirtyFlags & 0xbL) != 0) {
            // A retry's state holds the failure's message (0 otherwise: nothing shown).
            ObservableInt message = state != null ? state.passwordStrength : null;
            // Registering slot 0 moves the listener to the current ObservableInt, or drops it when
            // state is null, so a replaced state's changes no longer reach onFieldChange.
            updateRegistration(0, message);
            // Example: a null state gives message null and messageRes 0, so the view is set to
            // GONE and its old text is left as it was.
            int messageRes = message != null ? message.get() : 0;
            // setText with resource id 0 would fail the resource lookup, so text is set only for a
            // nonzero id.
            if (messageRes != 0) {
                mboundView3.setText(messageRes);
            }
            mboundView3.setVisibility(messageRes != 0 ? View.VISIBLE : View.GONE);
        }
        // Runs the pending bindings of each include as part of this same pass, after this layout's
        // own view.
        executeBindingsOn(buttons);
        executeBindingsOn(footer);
    }
}
