/*
 * Shows one general alert row from a DashboardGeneralAlertViewData: the name goes into the row's
 * text view, and a tap on the whole row runs the view data's callback. setViewData sets bit 0x1
 * and requests a rebind. executeBindings refreshes both the text and the listener whenever that
 * bit or the invalidate-all bit 0x2 is set. The icon view is passed to the superclass and is not
 * set here, and no observable fields are watched.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.generalalerts.DashboardGeneralAlertViewData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

/**
 * Binds dashboard_general_alert_item_uipro.xml to GeneralAlertsBinding: it holds viewData.
 */
public class GeneralAlertsBindingImpl extends GeneralAlertsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id. Slot 0 of the three-slot bindings array is the root, and slot 2
        // is the name text view, which has no entry in this map.
        sViewsWithIds.put(R.id.icon, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The alert's name. */
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: viewData, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GeneralAlertsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GeneralAlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // The root and name views are found through their tags, and the tags are cleared once the
        // views are held.
        this.mboundView2.setTag(null);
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
        if (BR.viewData == variableId) {
            setViewData((DashboardGeneralAlertViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable DashboardGeneralAlertViewData viewData) {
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
        // localFieldCount is 0, so no observable is registered and there is no field change to
        // record.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the click lambda keeps the view data of this pass; a later
        // setViewData sets 0x1 and replaces the listener. With null view data the text is cleared
        // and the row gets no listener.
        DashboardGeneralAlertViewData viewData = this.viewData;
        // The alert's name; a tap on the row runs its action (runCallback).
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, viewData == null ? null : viewData.getName());
            mboundView0.setOnClickListener(viewData == null ? null : v -> viewData.runCallback());
        }
    }
}
