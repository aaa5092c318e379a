/*
 * Binds a dashboard switch row to a SwitchItem. The on and off labels show or hide with two
 * observable flags, both labels take their background from an observable resource id, the title is
 * read once per item, and tapping the whole row toggles the item. Three observables are registered
 * as local fields 0, 1 and 2, whose changes set bits 0x4, 0x8 and 0x10; 0x1 marks a new item and
 * 0x2 a full refresh. executeBindings takes and clears all bits under the lock and reruns only the
 * blocks whose masks meet them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.SwitchItem;

/**
 * Binds configure_dashboard_switch_item_uipro.xml.
 */
public class ConfigureDashboardSwitchItemUiproBindingImpl extends ConfigureDashboardSwitchItemUiproBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.onText, 2);
        sViewsWithIds.put(R.id.offText, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView onText;
    @NonNull
    private final TextView offText;

    /**
     * flag 0x1L: switchItem, flag 0x2L: invalidate all, flags 0x4L, 0x8L, 0x10L: switchItem.onVisible, .offVisible, .backgroundRes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigureDashboardSwitchItemUiproBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardSwitchItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, for onVisible, offVisible and backgroundRes in that order.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.onText = (TextView) bindings[2];
        this.offText = (TextView) bindings[3];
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
        if (BR.switchItem == variableId) {
            setSwitchItem((SwitchItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSwitchItem(@Nullable SwitchItem switchItem) {
        this.mSwitchItem = switchItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.switchItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts slots 0 to 2 with whole-object notifications only. 0x4 << localFieldId gives
        // 0x4, 0x8 or 0x10, so a change in slot 2 (backgroundRes) sets 0x10.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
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
        SwitchItem switchItem = mSwitchItem;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean onVisible = switchItem == null ? null : switchItem.getOnVisible();
            updateRegistration(0, onVisible);
            // A null item, a null flag or false all hide the label with GONE, so it takes no
            // space.
            onText.setVisibility(onVisible != null && onVisible.get() ? View.VISIBLE : View.GONE);
        }
        // 0xb is 0x1 | 0x2 | 0x8. For example, a change to offVisible alone sets 0x8, which misses
        // 0x7 and 0x13, so only the off label is updated.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableBoolean offVisible = switchItem == null ? null : switchItem.getOffVisible();
            updateRegistration(1, offVisible);
            offText.setVisibility(offVisible != null && offVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableInt backgroundRes = switchItem == null ? null : switchItem.getBackgroundRes();
            updateRegistration(2, backgroundRes);
            // With no resource observable, the earlier backgrounds are left in place rather than
            // cleared.
            if (backgroundRes != null) {
                onText.setBackgroundResource(backgroundRes.get());
                offText.setBackgroundResource(backgroundRes.get());
            }
        }
        // Title and click listener depend only on the item itself. The title is read as a plain
        // value, not observed, so a later title change shows only after the item is set again or
        // all is invalidated. A null item clears both.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, switchItem == null ? null : switchItem.getTitle());
            mboundView0.setOnClickListener(switchItem == null ? null : view -> switchItem.toggle());
        }
    }
}
