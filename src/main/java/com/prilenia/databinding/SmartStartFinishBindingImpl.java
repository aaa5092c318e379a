/*
 * Binds a DeviceReadyViewModel to the device-ready screen: its title LiveData fills the message
 * text, its subtitle LiveData fills the subtitle, and the done button calls loadDashboard.
 * setFinishItem and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * reads and clears the flags, then re-registers and applies only the parts whose bits are set. The
 * two LiveData use local slots 0 and 1, which match flags 0x1 and 0x2.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.finish.DeviceReadyViewModel;

/**
 * Binds device_ready_activity.xml to SmartStartFinishBinding: it holds finishItem; its title and subtitle, and done to
 * loadDashboard.
 */
public class SmartStartFinishBindingImpl extends SmartStartFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No includes; four id views take slots 1 to 4 and the root takes 0, which gives the count
        // 5 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.doneButton, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: finishItem.title, flag 0x2L: finishItem.subtitle, flag 0x4L: finishItem, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartStartFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SmartStartFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, for the title and subtitle slots.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.finishItem == variableId) {
            setFinishItem((DeviceReadyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFinishItem(@Nullable DeviceReadyViewModel finishItem) {
        this.mFinishItem = finishItem;
        synchronized (this) {
            // 0x4 is in all three masks of executeBindings, so a new item rebinds the title, the
            // subtitle and the button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.finishItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered; any other id is ignored.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1 and slot 1 sets 0x2.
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
        DeviceReadyViewModel finishItem = mFinishItem;
        // 0xd is 0x8, 0x4 and 0x1 combined: a full refresh, a new item or a title change; a
        // subtitle change alone skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> title = finishItem != null ? finishItem.getTitle() : null;
            // Re-registering follows the current item, so the title of an old item stops being
            // observed.
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(message, title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<String> subtitleText = finishItem != null ? finishItem.getSubtitle() : null;
            updateLiveDataRegistration(1, subtitleText);
            TextViewBindingAdapter.setText(subtitle, subtitleText != null ? subtitleText.getValue() : null);
        }
        // 0xc: the listener depends only on the item, not on its LiveData; a null item removes the
        // listener.
        if ((dirtyFlags & 0xcL) != 0) {
            // The lambda captures the local finishItem, so the button calls the item bound in this
            // pass until the next rebind.
            doneButton.setOnClickListener(finishItem == null ? null : v -> finishItem.loadDashboard());
        }
    }
}
