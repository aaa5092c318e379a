/*
 * Shows and wires the live test mode controls: two views follow two ObservableBoolean flags on
 * LiveTestModeState, and two buttons call the presenter. Setters and observed-flag changes only
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits
 * under the lock and runs just the blocks whose masks they hit. Local field 0 is
 * state.liveControlsVisible and local field 1 is state.testEndedVisible; both are re-registered
 * whenever the state object changes.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.liveTestMode.LiveTestModePresenter;
import com.prilenia.ui8.services.liveTestMode.LiveTestModeState;

/**
 * Binds fragment_live_test_mode.xml: it holds presenter, state for the layout.
 */
public class FragmentLiveTestModeBindingImpl extends FragmentLiveTestModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; all four bound views come from the bindings array by index.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final Button mboundView3;

    /**
     * flag 0x1L: presenter, flag 0x2L: state, flag 0x4L: invalidate all, flag 0x8L: state.liveControlsVisible,
     * flag 0x10L: state.testEndedVisible.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLiveTestModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views: the root (0), the button shown with liveControlsVisible (1), the layout shown
        // with testEndedVisible (2) and the second button (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLiveTestModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: liveControlsVisible (0) and testEndedVisible (1).
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x4, which all three blocks of executeBindings test, so
        // the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.presenter == variableId) {
            setPresenter((LiveTestModePresenter) variable);
            return true;
        }
        // Only presenter and state are accepted; any other id returns false.
        if (BR.state == variableId) {
            setState((LiveTestModeState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable LiveTestModePresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x1 feeds only the listener block, so a new presenter leaves visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable LiveTestModeState state) {
        this.mState = state;
        synchronized (this) {
            // Bit 0x2 feeds both visibility blocks but not the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId is not checked, so any change on an observed flag marks its bit.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        // Other ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LiveTestModePresenter presenter = mPresenter;
        LiveTestModeState state = mState;
        // Mask 0xE covers a new state, a full rebind or liveControlsVisible (0x8). Example: a
        // change to testEndedVisible sets 0x10; 0x10 & 0xE is 0, so this block is skipped, and
        // only the next one runs because 0x10 & 0x16 is nonzero.
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableBoolean liveControlsVisible = state != null ? state.liveControlsVisible : null;
            updateRegistration(0, liveControlsVisible);
            // A missing state gives false, so setVisible then gets false.
            ViewBindingAdapters.setVisible(mboundView1, liveControlsVisible != null && liveControlsVisible.get());
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableBoolean testEndedVisible = state != null ? state.testEndedVisible : null;
            // Re-registering on each state change drops the previous state's flag, so the old
            // object stops triggering rebinds.
            updateRegistration(1, testEndedVisible);
            ViewBindingAdapters.setVisible(mboundView2, testEndedVisible != null && testEndedVisible.get());
        }
        // Mask 0x5 covers a new presenter or a full rebind; each lambda captures that presenter,
        // and a null presenter removes both listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            // Exiting asks first (the presenter prompts); once the test has ended, done closes the screen.
            mboundView1.setOnClickListener(presenter == null ? null : view -> presenter.onExitRequested());
            mboundView3.setOnClickListener(presenter == null ? null : view -> presenter.onFinishRequested());
        }
    }
}
