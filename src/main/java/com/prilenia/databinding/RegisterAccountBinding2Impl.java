/*
 * Binds the SMS code validation screen to an SmsValidationState and two Action0 handlers. The code
 * field is two-way: state.request.valueObservable fills the field, and typing writes the text back
 * through mboundView12TextAttrChanged. The error observable drives inputLayout's error, and the
 * validating and loading flags swap each button for its progress bar. Setters and observable
 * changes set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits
 * and refreshes only the matching views. Each handler becomes a button's click listener:
 * primaryHandler on primaryButton and secondaryHandler on secondaryButton.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.account.sms.validation.SmsValidationState;

/**
 * Binds fragment_sms_validation_ui8.xml to RegisterAccountBinding2: it holds viewModel, primaryHandler, secondaryHandler.
 */
public class RegisterAccountBinding2Impl extends RegisterAccountBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 11 are found by view id; index 0 is the root, and index 12, the code field,
        // has no entry and is picked up by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomGuide, 1);
        sViewsWithIds.put(R.id.topGuide, 2);
        sViewsWithIds.put(R.id.leftGuide, 3);
        sViewsWithIds.put(R.id.rightGuide, 4);
        sViewsWithIds.put(R.id.leadingImage, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.primaryButton, 7);
        sViewsWithIds.put(R.id.primaryProgress, 8);
        sViewsWithIds.put(R.id.secondaryButton, 9);
        sViewsWithIds.put(R.id.secondaryProgress, 10);
        sViewsWithIds.put(R.id.inputLayout, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // The code's field inside inputLayout.
    @NonNull
    private final TextInputEditText mboundView12;
    // The field writes the typed code back to the request.
    private final InverseBindingListener mboundView12TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads viewModel at the moment of typing, so the text goes to whichever state is
            // current and is dropped while none is set.
            SmsValidationState state = viewModel;
            if (state != null) {
                // Setting the observable fires slot 0, whose rebind sets the same text back;
                // TextViewBindingAdapter.setText leaves the field alone when the text is
                // unchanged, so the round trip ends there.
                state.request.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView12));
            }
        }
    };

    /**
     * flag 0x1L: viewModel.request.valueObservable, flag 0x2L: viewModel.request.errorObservable,
     * flag 0x4L: viewModel.validating, flag 0x8L: viewModel.loading, flag 0x10L: viewModel,
     * flag 0x20L: primaryHandler, flag 0x40L: secondaryHandler, flag 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegisterAccountBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 13 views: the root, the eleven views with ids that go to the base constructor,
        // and the code field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RegisterAccountBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, 0 to 3, for the code, error, validating and loading observables
        // registered in executeBindings.
        super(bindingComponent, root, 4, (Guideline) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (Guideline) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (Button) bindings[7], (ProgressBar) bindings[8], (Button) bindings[9], (ProgressBar) bindings[10], (TextInputLayoutWithError) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (TextInputEditText) bindings[12];
        this.mboundView12.setTag(null);
        setRootTag(root);
        // Sets only bit 0x80, which every block in executeBindings tests, so the first pass
        // refreshes everything and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
            setViewModel((SmsValidationState) variable);
            return true;
        }
        if (BR.primaryHandler == variableId) {
            // Both handlers are cast to rx.functions.Action0, so a value of another type fails in
            // the cast; an unknown id returns false.
            setPrimaryHandler((rx.functions.Action0) variable);
            return true;
        }
        if (BR.secondaryHandler == variableId) {
            setSecondaryHandler((rx.functions.Action0) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SmsValidationState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 reaches the four blocks fed from the state (masks 0x91 to 0x98) but not the
            // two handler blocks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPrimaryHandler(@Nullable rx.functions.Action0 primaryHandler) {
        this.primaryHandler = primaryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.primaryHandler);
        super.requestRebind();
    }

    @Override
    public void setSecondaryHandler(@Nullable rx.functions.Action0 secondaryHandler) {
        this.secondaryHandler = secondaryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.secondaryHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 3 are registered. For example, a change to loading in slot 3 sets 1 << 3
        // = 0x8, which only mask 0x98 picks up.
        if (localFieldId < 0 || localFieldId > 3) {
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
            // Snapshot and clear under the lock, so a change during the pass leads to a later
            // rebind instead of being lost.
            mDirtyFlags = 0;
        }
        SmsValidationState state = viewModel;
        if ((dirtyFlags & 0x91L) != 0) {
            ObservableField<String> code = state != null ? state.request.valueObservable : null;
            // Re-registering slot 0 moves the observation to the current state's field, so the old
            // state's field no longer triggers rebinds.
            updateRegistration(0, code);
            TextViewBindingAdapter.setText(mboundView12, code != null ? code.get() : null);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            ObservableField<String> error = state != null ? state.request.errorObservable : null;
            updateRegistration(1, error);
            // A null error, including the case of no state, is passed on as null to
            // ViewBindingAdapters.setError.
            ViewBindingAdapters.setError(inputLayout, error != null ? error.get() : null);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Validating the code: its button gives way to its progress.
            ObservableBoolean validating = state != null ? state.validating : null;
            updateRegistration(2, validating);
            // A missing state or flag counts as not busy: the progress bar is gone and the button
            // is enabled.
            boolean busy = validating != null && validating.get();
            secondaryProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
            secondaryButton.setEnabled(!busy);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // Sending a new code: the resend button gives way to its progress.
            ObservableBoolean loading = state != null ? state.loading : null;
            updateRegistration(3, loading);
            boolean busy = loading != null && loading.get();
            primaryProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
            primaryButton.setEnabled(!busy);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            rx.functions.Action0 resend = primaryHandler;
            // The lambda captures the handler at bind time and is rebuilt when the handler bit or
            // invalidate-all is set; a null handler clears the button's listener.
            primaryButton.setOnClickListener(resend != null ? v -> resend.call() : null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            rx.functions.Action0 validate = secondaryHandler;
            secondaryButton.setOnClickListener(validate != null ? v -> validate.call() : null);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Tested against invalidate-all alone, so the watcher that feeds the inverse listener
            // is installed on the first pass and after later invalidateAll calls, not on each
            // change.
            TextViewBindingAdapter.setTextWatcher(mboundView12, null, null, null, mboundView12TextAttrChanged);
        }
    }
}
