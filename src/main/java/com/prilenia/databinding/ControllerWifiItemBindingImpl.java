/*
 * Binds one Wi-Fi network row to a WifiPointItemViewModel (item) and a WifiPointItemListener
 * (listener). Each setter stores its value, sets flag 0x2 or 0x4 and requests a rebind.
 * executeBindings shows the network's SSID in name and passes the current value of item's
 * ssidMatches LiveData to setVisible for indicator. That LiveData is observed through local field
 * slot 0, so a change to it reaches onFieldChange, sets 0x1 and leads to another pass. The root's
 * click callback is created once and reads mListener and mItem at tap time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointItemListener;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointItemViewModel;

/**
 * Binds controller_wifi_item.xml: a network the hub sees (item), its name and whether it is the one picked; a tap
 * picks it (listener).
 */
public class ControllerWifiItemBindingImpl extends ControllerWifiItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every named view is found by id into slots 1 to 7; slot 0 is the root LinearLayout, so
        // mapBindings gets 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.controllerImage, 3);
        sViewsWithIds.put(R.id.controllerName, 4);
        sViewsWithIds.put(R.id.details, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.name, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private WifiPointItemViewModel mItem;
    @Nullable
    private WifiPointItemListener mListener;

    /**
     * Hands the current mItem, which can be null, to the listener; with no listener the tap does
     * nothing.
     */
    private final View.OnClickListener mCallbackSelect = view -> {
        WifiPointItemListener listener = mListener;
        if (listener != null) {
            listener.onWifiPointSelected(mItem);
        }
    };

    /**
     * flag 0x1L: item.ssidMatches, 0x2L: item, 0x4L: listener, 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ControllerWifiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ControllerWifiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the ssidMatches LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (EditText) bindings[5], (ImageView) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone means a full rebind; each mask in executeBindings includes it, so every
            // view is refilled and the click callback attached.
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
        if (BR.item == variableId) {
            setItem((WifiPointItemViewModel) variable);
            return true;
        }
        // An id this layout does not declare returns false; a value of the wrong type fails its
        // cast with ClassCastException.
        if (BR.listener == variableId) {
            setListener((WifiPointItemListener) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable WifiPointItemViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setListener(@Nullable WifiPointItemListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // No block in executeBindings tests 0x4, because mCallbackSelect reads mListener when
            // tapped; a new listener takes effect without touching any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0, the whole-value change reported for an observed LiveData,
        // marks 0x1; returning true makes the library request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        WifiPointItemViewModel item = mItem;
        if ((dirtyFlags & 0xbL) != 0) {
            // Resolved again on an item change (0x2), a ssidMatches change (0x1) or a full rebind
            // (0x8), so slot 0 follows the current item's LiveData.
            LiveData<Boolean> picked = item == null ? null : item.getSsidMatches();
            // Registering null drops the old observation, so a row left without an item stops
            // observing the previous item's LiveData.
            updateLiveDataRegistration(0, picked);
            // safeUnbox turns a missing value into false, so a LiveData with no value yet passes
            // false to setVisible.
            ViewBindingAdapters.setVisible(indicator, picked != null && ViewDataBinding.safeUnbox(picked.getValue()));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only a new item or a full rebind refreshes the name; a null item sets null text.
            TextViewBindingAdapter.setText(name, item == null ? null : item.getWifi().getSsid());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback reads its fields at tap time, so attaching it once on the full rebind
            // is enough.
            mboundView0.setOnClickListener(mCallbackSelect);
        }
    }
}
