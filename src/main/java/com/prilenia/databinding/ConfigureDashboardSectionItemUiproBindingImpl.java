/*
 * Binds a dashboard section row to a DashboardSectionItem: the title view follows the item's
 * observable title, and a tap on the remove image calls the item's remove. Setting the item or
 * invalidating all only raises bits in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock and touches just the views they cover. The observable
 * title is local field 0, whose changes come back through onFieldChange as bit 0x4.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem;

/**
 * Binds configure_dashboard_section_item_uipro.xml.
 */
public class ConfigureDashboardSectionItemUiproBindingImpl extends ConfigureDashboardSectionItemUiproBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        // The root takes slot 0, so with these two ids mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.removeButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView removeButton;

    /**
     * flag 0x1L: sectionItem, flag 0x2L: invalidate all, flag 0x4L: sectionItem.title.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigureDashboardSectionItemUiproBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardSectionItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the observed title.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.removeButton = (ImageView) bindings[2];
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
        if (BR.sectionItem == variableId) {
            setSectionItem((DashboardSectionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSectionItem(@Nullable DashboardSectionItem sectionItem) {
        this.mSectionItem = sectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, and only whole-object notifications count. Anything else
        // returns false, so no rebind is triggered.
        if (localFieldId < 0 || localFieldId > 0 || fieldId != BR._all) {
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
        DashboardSectionItem sectionItem = mSectionItem;
        // Mask 0x7 covers the item, invalidate-all and title bits: a new item, a full refresh or a
        // title change each reread and reregister the title. A null item or title shows no text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> title = sectionItem == null ? null : sectionItem.getTitle();
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.get());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener captures the current item, so it is replaced only on bits 0x1 or 0x2.
            // For example, a title change alone (0x4 & 0x3 = 0) keeps it, and a null item removes
            // the click handler.
            removeButton.setOnClickListener(sectionItem == null ? null : view -> sectionItem.remove());
        }
    }
}
