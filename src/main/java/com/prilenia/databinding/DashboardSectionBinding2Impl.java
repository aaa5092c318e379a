/*
 * Holds the dashboard section views (indicator, item list, title, more button, subtitle and grid
 * background) as fields for other code to fill, since the layout declares no variables and no
 * observables. Its binding cycle only tracks whether a pass is pending: invalidateAll sets the
 * single flag and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.utils.DashboardCircleIndicator;
import com.prilenia.uipro.dashboard.sections.utils.DashboardGridBackground;

/**
 * Binds dashboard_section_view_uipro.xml to DashboardSectionBinding2.
 */
public class DashboardSectionBinding2Impl extends DashboardSectionBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 6 and slot 0 is the root LinearLayout, hence the count of 7 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.circleIndicator, 1);
        sViewsWithIds.put(R.id.itemsRV, 2);
        sViewsWithIds.put(R.id.titleTV, 3);
        sViewsWithIds.put(R.id.moreButton, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.gridBackground, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSectionBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardSectionBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which accepts no observable.
        super(bindingComponent, root, 0, (DashboardCircleIndicator) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (ImageButton) bindings[4], (TextView) bindings[5], (DashboardGridBackground) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs even though nothing is bound, so hasPendingBindings reports true until the first
        // pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // This layout has no variables, so every id is refused; returning false tells the caller
        // the variable was not applied.
        return false;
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
        synchronized (this) {
            // Clearing the flag is the whole pass; the views keep whatever other code has set on
            // them.
            mDirtyFlags = 0;
        }
    }
}
