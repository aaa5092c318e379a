/*
 * Ties a check-box row of an add-device step to a TextInputItem. The item's title and secure
 * fields are observed through two slots, and changes reach onFieldChange as dirty bits that
 * executeBindings turns into a new label or check state. The one check-change listener is
 * installed on the full-invalidate pass and writes the user's choice back into the item.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.TextInputItem;

/**
 * Binds item_add_device_item_checkbox.xml to AddDeviceItemBinding2: it holds viewModel.
 */
public class AddDeviceItemBinding2Impl extends AddDeviceItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found only by id, so mapBindings finds both
        // views through their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;

    /**
     * flag 0x1L: viewModel.title, flag 0x2L: viewModel.secure, flag 0x4L: viewModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddDeviceItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddDeviceItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: slot 0 is the title and slot 1 is secure. Their indexes
        // are also the bit positions that onFieldChange shifts to.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that selects the listener block, so calling this reinstalls the
            // listener as well as refreshing label and state.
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
            setViewModel((TextInputItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TextInputItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
        if (fieldId == BR._all) {
            synchronized (this) {
                // Slot 0 gives 0x1 (title) and slot 1 gives 0x2 (secure), matching the flags noted
                // on mDirtyFlags.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextInputItem viewModel = this.viewModel;
        // 0xd covers title, viewModel and invalidate-all; a secure change alone (0x2) leaves the
        // label untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.title : null;
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(mboundView1, title != null ? title.get() : null);
        }
        // The box starts as the step's item says (secure holds its checked flag); a tap is written
        // back to secure and told to visible, which the install step follows.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Boolean> secure = viewModel != null ? viewModel.secure : null;
            updateRegistration(1, secure);
            // A null item, a null field or a null value all leave the box unchecked. On the first
            // pass this runs before the listener exists; on later passes a change coming from
            // secure fires the listener, which writes the same value back and copies it into
            // visible.
            CompoundButtonBindingAdapter.setChecked(mboundView1, secure != null && Boolean.TRUE.equals(secure.get()));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView1.setOnCheckedChangeListener((button, checked) -> {
                // The item is read when the tap happens, not when the listener is made, so the
                // single listener follows every later setViewModel; with no item, a tap only
                // changes the box itself.
                TextInputItem item = this.viewModel;
                if (item != null) {
                    item.secure.set(checked);
                    item.visible.set(checked);
                }
            });
        }
    }
}
