/*
 * Ties a rename dialog's text field to a RenameFormState in both directions. executeBindings
 * pushes form.errorObservable into the TextInputLayout's error and form.valueObservable into the
 * edit text, each through its own listener slot. On the first pass it also installs a text watcher
 * whose InverseBindingListener writes each edit back into valueObservable. setViewModel and
 * observable changes only set dirty bits, so the matching blocks rerun on the next rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.utils.dialog.RenameFormState;

/**
 * Binds dialog_change_name_ui8.xml to TextInputBinding: the input is two-way bound to
 * viewModel.form.valueObservable, and viewModel.form.errorObservable shows as the field's error.
 */
public class TextInputBindingImpl extends TextInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit text has an id that the binding exposes; its index 2 is what the
        // constructor passes to the superclass.
        sViewsWithIds.put(R.id.inputText, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextInputLayout mboundView1;

    // The edited text goes back into viewModel.form.valueObservable.
    private final InverseBindingListener mInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            RenameFormState viewModel = TextInputBindingImpl.this.viewModel;
            // Without a view model or a form, the edit is dropped rather than stored.
            if (viewModel != null && viewModel.form != null) {
                // ObservableField.set notifies only when the value differs, so a real edit fires
                // slot 1 and reruns the value block on the next pass.
                viewModel.form.valueObservable.set(TextViewBindingAdapter.getTextString(inputText));
            }
        }
    };

    /**
     * flag 0x1L: errorObservable, 0x2L: valueObservable, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root at 0, the TextInputLayout at 1 and the edit text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 errorObservable, 1 valueObservable.
        super(bindingComponent, root, 2, (TextInputEditText) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which both masks and the watcher check include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced, not ORed. Nothing is lost, because 0x8 makes every block run.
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
            setViewModel((RenameFormState) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RenameFormState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in masks 0xd and 0xe, so a new view model refreshes both the error and
            // the text but does not reinstall the watcher.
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
        // Only field id 0 counts, and only for slot 0 or 1. Any other slot or field id returns
        // false and schedules nothing.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 0x2.
            mDirtyFlags |= 0x1L << localFieldId;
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
        RenameFormState viewModel = this.viewModel;
        // 0xd is 0x1 | 0x4 | 0x8: an error change, a new view model or an invalidate-all.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> error = viewModel != null && viewModel.form != null ? viewModel.form.errorObservable : null;
            updateRegistration(0, error);
            // A missing view model, form or field passes null as the error.
            ViewBindingAdapters.setError(mboundView1, error != null ? error.get() : null);
        }
        // 0xe is 0x2 | 0x4 | 0x8: the same triggers, with the value slot in place of the error
        // slot.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> value = viewModel != null && viewModel.form != null ? viewModel.form.valueObservable : null;
            updateRegistration(1, value);
            TextViewBindingAdapter.setText(inputText, value != null ? value.get() : null);
        }
        // The watcher is installed only on invalidate-all, which follows construction. Later
        // view-model changes keep the same watcher. It reads this.viewModel each time it fires, so
        // it follows the current model.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, mInputTextChanged);
        }
    }
}
