/*
 * Connects a TxidViewModel to a wizard step that has two lists and a code field. Setting
 * listViewModel, or a change reported by one of the four observables registered in slots 0 to 3,
 * sets a bit in mDirtyFlags. The library then runs executeBindings, which clears the bits under
 * lock and redoes only the blocks whose mask hits a set bit. The code field works both ways: the
 * model's valueObservable is written into the field, and typing writes back through
 * mboundView3androidTextAttrChanged.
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
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.h.f.txid.TxidViewModel;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_add_device_step_template9.xml: it holds listViewModel for the layout; the step's items and buttons, and the
 * code field both ways with manualEntry's value, its error on the field's layout.
 */
public class TxidBindingImpl extends TxidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id map, so views are found only through their binding tags; mapBindings
        // fills slots 0 to 4.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final TextInputEditText mboundView3;
    @NonNull
    private final RecyclerView mboundView4;

    /** The typed code goes back into listViewModel.manualEntry.valueObservable. */
    private final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read when the text changes, so text typed before any model is set is
            // not stored.
            TxidViewModel listViewModel = mListViewModel;
            if (listViewModel != null) {
                // Setting the value makes slot 0 report a change and rebind the field.
                // TextViewBindingAdapter.setText skips text equal to what is already shown, so the
                // round trip ends there.
                listViewModel.manualEntry.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };

    /**
     * flag 0x1L: listViewModel.manualEntry.valueObservable, flag 0x2L: listViewModel.manualEntry.errorObservable,
     * flag 0x4L: listViewModel.items, flag 0x8L: listViewModel.buttons, flag 0x10L: listViewModel,
     * flag 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TxidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TxidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 value, 1 error, 2 items and 3 buttons, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets 0x20, so the first pass runs every block, including the one that installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (BR.listViewModel == variableId) {
            setListViewModel((TxidViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable TxidViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized (this) {
            // 0x10 is part of every block mask, so a new model refreshes all four bindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 3 exist; any other id does not belong to this binding.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Slot n maps to bit 1 << n: value 0x1, error 0x2, items 0x4, buttons 0x8. fieldId is
            // not checked, so any property change on that observable counts.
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
        TxidViewModel listViewModel = mListViewModel;
        // Example: an error change sets only 0x2. Then 0x2 & 0x31 is 0 and 0x2 & 0x32 is 0x2, so
        // only the error block below runs.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<String> value = listViewModel != null ? listViewModel.manualEntry.valueObservable : null;
            // Re-registering moves the listener to the current model's observable; a null model
            // passes null and leaves the slot empty.
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(this.mboundView3, value != null ? value.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<String> error = listViewModel != null ? listViewModel.manualEntry.errorObservable : null;
            updateRegistration(1, error);
            ViewBindingAdapters.setError(this.mboundView2, error != null ? error.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableList<WizardStepItem> items = listViewModel != null ? listViewModel.items : null;
            updateRegistration(2, items);
            // With no model the adapter is left as it was, although the registration above was
            // still updated.
            if (listViewModel != null) {
                BindingRecyclerViewAdapters.setAdapter(this.mboundView1, BindingCollectionAdapters.toItemBinding(listViewModel.itemAdapter),
                        items, null, null, null, null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableList<KitButtonItem> buttons = listViewModel != null ? listViewModel.buttons : null;
            updateRegistration(3, buttons);
            if (listViewModel != null) {
                BindingRecyclerViewAdapters.setAdapter(this.mboundView4, BindingCollectionAdapters.toItemBinding(listViewModel.buttonAdapter),
                        buttons, null, null, null, null);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher is installed only on a full invalidation; the other blocks never add it
            // again.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
    }
}
