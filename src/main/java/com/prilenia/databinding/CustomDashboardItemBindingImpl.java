/*
 * Binds one dashboard item layout to a DashboardElementContent, the viewData variable. setViewData
 * stores the element, sets bit 0x1 and requests a rebind; executeBindings then hands the element
 * to the DashboardElementContentLayout found by id. No observable fields are registered, so a
 * change inside the element does not start a new pass. Only setting viewData again or calling
 * invalidateAll does.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent;
import com.prilenia.uipro.customdashboard.home.views.DashboardElementContentLayout;

/**
 * Binds custom_dashboard_item.xml to CustomDashboardItemBinding: it holds viewData.
 */
public class CustomDashboardItemBindingImpl extends CustomDashboardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon and the content layout take binding slots 1 and 2, the indices cast in the
        // constructor.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewData, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CustomDashboardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, the icon at 1 and the content layout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomDashboardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (DashboardElementContentLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones flags with 0x2, which the 0x3 mask in executeBindings
            // covers.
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
        if (BR.viewData == variableId) {
            // The cast is to a wildcard type, so any DashboardElementContent is accepted; a value
            // of another class throws ClassCastException.
            setViewData((DashboardElementContent<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable DashboardElementContent<?> viewData) {
        this.viewData = viewData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The content layout adds a child for each content it is given, so it gets the element
        // only when viewData was set.
        if ((dirtyFlags & 0x3L) != 0 && viewData != null) {
            contentLayout.setContent(viewData);
        }
    }
}
