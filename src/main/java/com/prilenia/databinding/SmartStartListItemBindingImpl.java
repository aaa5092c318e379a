/*
 * Fills one device row from a SmartStartItemViewData: the name goes to the title, the DSK to the
 * subtitle, and the status pair's text and colour to the caption. A click on the row calls the
 * item's info action, and a click on the badge calls its delete action. The item is a plain value
 * with no observed fields, so only setItem or a full refresh triggers a rebind. Each pass rewrites
 * every bound view at once.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.list.SmartStartItemViewData;

/**
 * Binds smart_start_device_item.xml to SmartStartListItemBinding: it holds item.
 */
public class SmartStartListItemBindingImpl extends SmartStartListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six id views in slots 1 to 6 and the root at 0 give the count 7 passed to mapBindings.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.caption, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: item, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartStartListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SmartStartListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since the item has no LiveData; the casts follow the slot order above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (View) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (BR.item == variableId) {
            setItem((SmartStartItemViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable SmartStartItemViewData item) {
        this.mItem = item;
        synchronized (this) {
            // 0x1 is inside the 0x3 mask, so a new item rebinds the whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartStartItemViewData item = mItem;
        // With a null item, all three texts are set to null and both listeners are removed.
        if ((dirtyFlags & 0x3L) != 0) {
            String name = item != null ? item.getDeviceName() : null;
            String dsk = item != null ? item.getDeviceDsk() : null;
            kotlin.Pair<String, Integer> status = item != null ? item.getStatus() : null;
            this.title.setText(name);
            this.subtitle.setText(dsk);
            this.caption.setText(status != null ? status.getFirst() : null);
            // A status with no colour leaves the caption's current colour unchanged.
            if (status != null && status.getSecond() != null) {
                this.caption.setTextColor(status.getSecond());
            }
            // The row opens the entry's details; its badge removes the entry.
            this.mboundView0.setOnClickListener(item != null ? view -> item.invokeInfoClick() : null);
            this.badge.setOnClickListener(item != null ? view -> item.invokeDeleteClick() : null);
        }
    }
}
