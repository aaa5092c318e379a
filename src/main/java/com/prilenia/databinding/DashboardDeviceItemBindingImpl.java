/*
 * Shows a dashboard DeviceItem as a row, binding its name and status texts, icon and font colours,
 * row visibility, and click and long-click actions. The layout's eight id-bearing views are found
 * through sViewsWithIds and handed to the base binding, while the root row is kept here. Setting
 * the item marks 0x1, invalidateAll marks 0x2, and a change in observable slot n marks 0x4 << n.
 * executeBindings takes and clears these bits and refreshes only what they select.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceIconView;
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem;

/**
 * Binds dashboard_device_item_layout.xml to DashboardDeviceItemBinding: it holds sectionItemViewModel.
 */
public class DashboardDeviceItemBindingImpl extends DashboardDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to binding indices 1 to 8, which the constructor casts and passes on in
        // this order; the root takes index 0.
        sViewsWithIds.put(R.id.deviceIcon, 1);
        sViewsWithIds.put(R.id.statusText, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.offGuideline, 4);
        sViewsWithIds.put(R.id.onGuideline, 5);
        sViewsWithIds.put(R.id.arrowImage, 6);
        sViewsWithIds.put(R.id.valueText, 7);
        sViewsWithIds.put(R.id.unitText, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: sectionItemViewModel, flag 0x2L: invalidate all, flags 0x4L to 0x40L: sectionItemViewModel.nameObservable,
     * .subtitleObservable, .visible, .iconColor, .fontColor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 bound views: the root plus the eight id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, used by executeBindings.
        super(bindingComponent, root, 5, (DeviceIconView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of every mask in executeBindings, so a full rebind refreshes every view.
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
        if (BR.sectionItemViewModel == variableId) {
            setSectionItemViewModel((DeviceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSectionItemViewModel(@Nullable DeviceItem sectionItemViewModel) {
        this.mSectionItemViewModel = sectionItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionItemViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (BR._all) in slots 0 to 4 count, and slot n sets 0x4 << n. For
        // example, iconColor in slot 3 sets 0x20, which only the 0x23 mask sees.
        if (localFieldId < 0 || localFieldId > 4 || fieldId != BR._all) {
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
        DeviceItem item = mSectionItemViewModel;
        // 0x7 is item (0x1), full rebind (0x2) and the name slot (0x4); the following masks use
        // 0x8, 0x10, 0x20 and 0x40 for subtitle, visible, iconColor and fontColor.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = item == null ? null : item.getNameObservable();
            // Moves slot 0's observer to the new item's field, or clears it when there is no item.
            updateRegistration(0, name);
            TextViewBindingAdapter.setText(nameText, name == null ? null : name.get());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> subtitle = item == null ? null : item.getSubtitleObservable();
            updateRegistration(1, subtitle);
            TextViewBindingAdapter.setText(statusText, subtitle == null ? null : subtitle.get());
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<Boolean> visible = item == null ? null : item.getVisible();
            updateRegistration(2, visible);
            // With no item or no visible field, the row shows. A visible field holding null
            // unboxes to false and hides the row with GONE, freeing its space.
            mboundView0.setVisibility(visible == null || safeUnbox(visible.get()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ObservableField<Integer> iconColor = item == null ? null : item.getIconColor();
            updateRegistration(3, iconColor);
            // A missing field or a null value gives colour 0.
            deviceIcon.setIconColor(iconColor == null ? 0 : safeUnbox(iconColor.get()));
        }
        if ((dirtyFlags & 0x43L) != 0) {
            ObservableField<Integer> fontColor = item == null ? null : item.getFontColor();
            updateRegistration(4, fontColor);
            int color = fontColor == null ? 0 : safeUnbox(fontColor.get());
            deviceIcon.setFontColor(color);
            // Colour 0 leaves both texts at whatever colour they had, while the icon still
            // receives 0. For example, fontColor turning null after red keeps the texts red.
            if (color != 0) {
                nameText.setTextColor(color);
                statusText.setTextColor(color);
            }
        }
        // The icon's device and both listeners change only with the item or on a full rebind,
        // since the lambdas capture this item.
        if ((dirtyFlags & 0x3L) != 0) {
            deviceIcon.setDevice(item == null ? null : item.getDevice());
            mboundView0.setOnClickListener(item == null ? null : view -> item.onClick());
            // Returning true consumes the long press, so it does not also produce a click.
            mboundView0.setOnLongClickListener(item == null ? null : view -> {
                item.onSelect();
                return true;
            });
        }
    }
}
