/*
 * Keeps one EditText row in step with an InputItem: the row's text follows the item's observable
 * text field, and each user edit is passed back to the item. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. The observable text is registered
 * as local field 0, so its changes come back through onFieldChange as bit 0x4.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.InputItem;

/**
 * Binds configure_dashboard_input_item_uipro.xml.
 */
public class ConfigureDashboardInputItemUiproBindingImpl extends ConfigureDashboardInputItemUiproBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view id to binding slot 1. mapBindings puts the root in slot 0, so it is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.inputText, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText inputText;

    /**
     * flag 0x1L: inputItem, flag 0x2L: invalidate all, flag 0x4L: inputItem.text.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigureDashboardInputItemUiproBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardInputItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputText = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.inputItem == variableId) {
            setInputItem((InputItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setInputItem(@Nullable InputItem inputItem) {
        this.mInputItem = inputItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // With localFieldId 0 this sets 0x4, the text bit. For example, a change to the
            // observable text sets 0x4. executeBindings then refreshes the shown text (0x4 & 0x7
            // is nonzero) but keeps the current watcher, since 0x4 & 0x3 is 0.
            mDirtyFlags |= 0x4L << localFieldId;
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
        InputItem inputItem = mInputItem;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> text = inputItem == null ? null : inputItem.getText();
            // Registering slot 0 moves the listener onto the current item's text field and drops
            // the one on a previous item's field, so later changes keep reaching onFieldChange.
            updateRegistration(0, text);
            TextViewBindingAdapter.setText(inputText, text == null ? null : text.get());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The watcher captures the item itself, so it is replaced only when the item changes
            // or all is invalidated. A null item passes all nulls, which leaves the EditText with
            // no watcher from this binding.
            TextViewBindingAdapter.setTextWatcher(inputText, null, inputItem == null ? null
                    : (text, start, before, count) -> inputItem.onTextChanged(text), null, null);
        }
    }
}
