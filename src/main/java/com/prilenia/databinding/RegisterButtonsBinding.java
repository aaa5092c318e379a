/*
 * Binds the register bottom bar to a RegisterState. The button's text follows the state's email
 * field, a progress bar's visibility follows isLoading, and the button is enabled only when
 * isLoading is false and isEnabled is true. Each observable has a registration slot and a dirty
 * bit. executeBindings reads isLoading first and reads and registers isEnabled only when not
 * loading. Button clicks reach onItemClicked through a ClickBinding. onItemClicked asks the
 * state's listener for manual setup.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.ManualSetupListener;
import com.prilenia.ui8.register.RegisterState;

public class RegisterButtonsBinding extends ButtonsBindingBase implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two guidelines are found by id, at slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomButtonEnd, 3);
        sViewsWithIds.put(R.id.bottomButtonStart, 4);
    }

    private final ConstraintLayout mRootLayout;

    /**
     * A ClickBinding with source id 1, attached only on full invalidation.
     */
    private final View.OnClickListener mCallback;

    /**
     * Dirty bits: 1 email field, 2 isEnabled field, 4 isLoading field, 8 state, 0x10 full
     * invalidation. Bits 0x20 and 0x40 are set only in the local copy inside executeBindings,
     * never here.
     */
    private long mDirtyFlags = -1L;

    public RegisterButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1, which executeBindings registers for isEnabled; marks bit 2.
     */
    private boolean onChangeBusyFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, registered for isLoading; marks bit 4.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the email field; marks bit 1.
     */
    private boolean onChangeLabelText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; the local copy can then carry the extra 0x20 and
            // 0x40 bits without touching mDirtyFlags.
            mDirtyFlags = 0L;
        }
        RegisterState viewModel_ = this.viewModel;
        String label;
        boolean busy;
        boolean notBusy;
        // 0x19 gates the label (email, state, invalidation), and 0x1e gates the button's enabled
        // state (isEnabled, isLoading, state, invalidation).
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> labelField;
                if (viewModel_ != null) {
                    labelField = viewModel_.email;
                } else {
                    labelField = null;
                }
                updateRegistration(0, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                ObservableBoolean busyField;
                if (viewModel_ != null) {
                    busyField = viewModel_.isLoading;
                } else {
                    busyField = null;
                }
                // isLoading is read whenever the enabled state must be recomputed, even if only
                // isEnabled changed, because the result depends on both.
                updateRegistration(2, busyField);
                if (busyField != null) {
                    busy = busyField.get();
                } else {
                    busy = false;
                }
                notBusy = !busy;
                if ((dirtyFlags & 0x1eL) != 0L) {
                    // 0x40: the enabled flag has to be read, 0x20: it does not
                    if (notBusy) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                busy = false;
                notBusy = false;
            }
        } else {
            label = null;
            busy = false;
            notBusy = false;
        }

        boolean enabled;
        // isEnabled is read and slot 1 registered only when not loading; while loading, slot 1
        // keeps whatever it last registered.
        if ((dirtyFlags & 0x40L) != 0L) {
            ObservableBoolean enabledField;
            if (viewModel_ != null) {
                enabledField = viewModel_.isEnabled;
            } else {
                enabledField = null;
            }
            updateRegistration(1, enabledField);
            if (enabledField != null) {
                enabled = enabledField.get();
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        // Examples: with isLoading true, notBusy is false and the button is disabled without
        // reading isEnabled. With isLoading false and isEnabled true, the button is enabled. With
        // a null state, busy is false and enabled is false, so the button is disabled.
        boolean buttonEnabled = (dirtyFlags & 0x1eL) != 0L && notBusy ? enabled : false;
        if ((dirtyFlags & 0x1eL) != 0) {
            this.registerButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener is fixed, so it is attached only on full invalidation.
            ViewBindingAdapters.setClickListener(this.registerButton, this.mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.registerButton, label);
        }
        // 0x1c leaves out the isEnabled bit, since the progress bar depends only on isLoading.
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapters.setVisible(this.progressBar, busy);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask, so the whole bar is reapplied.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeBusyFlag((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            }
            default:{}
        }
        return false;
    }

    /**
     * The source id is ignored. The state's listener is read at click time, and nothing happens if
     * either the state or the listener is null.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        final RegisterState viewModel_ = this.viewModel;
        final boolean viewModelJavaLangObjectNull = (viewModel_) != (null);
        if (viewModelJavaLangObjectNull) {
            final ManualSetupListener viewModelListener = viewModel_.listener;
            final boolean callClickCallbacksOnJavaLangObject = (viewModelListener) != (null);
            if (callClickCallbacksOnJavaLangObject) {
                viewModelListener.onManualSetupRequested();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 23, the state, is used; other ids return false.
            case 23 :
            	this.setState((RegisterState) variable);
            	return true;
            default:{}
        }
        return false;
    }

    @Override
    public void setState(RegisterState registerViewModel) {
        this.viewModel = registerViewModel;
        synchronized(this) {
            // Bit 8 is in both the label and the enabled masks, so every observable is re-read for
            // the new state.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private RegisterButtonsBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 3 observable slots; bindings[1] is the button, [2] the progress bar, and [3] and [4] the
        // guidelines.
        super(bindingComponent, root, 3, 
                (Button) bindings[1], (Guideline) bindings[3],
                (Guideline) bindings[4], (ProgressBar) bindings[2]);
        this.registerButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first pass can attach it to the button.
        this.mCallback = new ClickBinding(this, 1);
        invalidateAll();
    }
}
