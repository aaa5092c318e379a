/*
 * Shows one SmartStartMoreItem.DeviceItem as a row: the title text gets the device name and the
 * description text gets its DSK info. The icon image runs the item's delete action and the arrow
 * image runs its info action. setMoreViewModel stores the item, sets flag 0x1 and requests a
 * rebind. executeBindings then clears the flags and, when either bit is set, rewrites both texts
 * and both listeners. The item is not observed, so changes inside it show only after another set
 * or a full refresh.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.more.SmartStartMoreItem;

/**
 * Binds more_devices_content_item.xml: the device name and DSK of a SmartStartMoreItem.DeviceItem;
 * the icon runs its delete action and the arrow its info action.
 */
public class SmartStartMoreBindingImpl extends SmartStartMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four id views in slots 1 to 4 with the root at 0 match the count 5 below.
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.arrowImage, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: moreViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartStartMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SmartStartMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields; the order of the casts follows the slot numbers above.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4]);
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
        return false;
    }

    @Override
    public void setMoreViewModel(@Nullable SmartStartMoreItem.DeviceItem moreViewModel) {
        this.moreViewModel = moreViewModel;
        // 0x1 lies inside the 0x3 mask of executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a final local so that the click listeners below keep the item of this pass.
        final SmartStartMoreItem.DeviceItem item = moreViewModel;
        // 0x3 is the item flag or a full refresh; with a null item, both texts are cleared and
        // both listeners removed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.getDeviceName() : null);
            TextViewBindingAdapter.setText(this.descriptionText, item != null ? item.getDskInfo() : null);
            this.iconImage.setOnClickListener(item == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action is fetched from the item at click time, then invoked.
                    item.getDeleteAction().invoke();
                }
            });
            this.arrowImage.setOnClickListener(item == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.getInfoAction().invoke();
                }
            });
        }
    }
}
