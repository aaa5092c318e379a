/*
 * Fills one row that shows a controller type: the label gets the type's name and the icon gets the
 * type's image, both from the ControllerTypesViewData set through setViewData or setVariable.
 * Setting the data marks a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and pushes the values to the views. Nothing inside the data object is
 * observed, so a changed name or image appears only after setViewData or invalidateAll is called
 * again.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.freemium.connecthub.addcontroller.ControllerTypesViewData;

/**
 * Binds controller_type_item.xml to ConnectHubItemBinding: it holds connectHubItemViewModel, whose
 * controller type's name and image the row shows.
 */
public class ConnectHubItemBindingImpl extends ConnectHubItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array built by mapBindings. Slot 0 is the root
        // LinearLayout, so the three views with ids take slots 1 to 3, and the constructor casts
        // them by those slots.
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.labelText, 2);
        sViewsWithIds.put(R.id.learnButton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: connectHubItemViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectHubItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConnectHubItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // answers false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings writes both views even before
        // any data is set.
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
        if (BR.connectHubItemViewModel == variableId) {
            setViewData((ControllerTypesViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable ControllerTypesViewData connectHubItemViewModel) {
        this.mConnectHubItemViewModel = connectHubItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.connectHubItemViewModel);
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
            // Reading and clearing in one synchronized block means bits set by another thread
            // after this point are kept for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ControllerTypesViewData viewData = mConnectHubItemViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers a new data object (0x1) and invalidate-all (0x2). A null object
            // clears the text and passes null to the image adapter.
            TextViewBindingAdapter.setText(labelText, viewData == null ? null : viewData.getControllerTypeName());
            ViewBindingAdapters.setImageResource(iconImage, viewData == null ? null : viewData.getControllerTypeImage());
        }
    }
}
