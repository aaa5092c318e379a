/*
 * Binds a dashboard screen's title and menu button to a DashboardViewModel.
 * setCustomDashboardViewModel stores the model and sets bit 0x1. executeBindings reads the model's
 * title LiveData and registers it as local field 0, so a new value reaches onFieldChange as bit
 * 0x4, then copies its current value into the title TextView. The menu icon's click listener,
 * which opens the drawer, is attached only on a full invalidate. Observing the LiveData needs a
 * lifecycle owner set through setLifecycleOwner.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.home.DashboardViewModel;
import com.prilenia.uipro.customdashboard.home.views.CustomDashboardLayout;

/**
 * Binds custom_dashboard_fragment.xml to CustomDashboardFragmentBinding: it holds customDashboardViewModel.
 */
public class CustomDashboardFragmentBindingImpl extends CustomDashboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view found by id gets the binding slot the constructor casts: from 1, the menu
        // icon, to 5, the title.
        sViewsWithIds.put(R.id.menuIcon, 1);
        sViewsWithIds.put(R.id.dashboardLayout, 2);
        sViewsWithIds.put(R.id.drawerLayout, 3);
        sViewsWithIds.put(R.id.sceneIcon, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final DrawerLayout mboundView3;

    /**
     * flag 0x1L: customDashboardViewModel, flag 0x2L: invalidate all, flag 0x4L: customDashboardViewModel.title.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CustomDashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0 plus the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomDashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (CustomDashboardLayout) bindings[2], (DrawerLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The drawer at slot 3 is kept here as well as in the base class, for the click listener
        // built in executeBindings.
        this.mboundView3 = (DrawerLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones flags with 0x2, which both redraws the title and
            // attaches the click listener.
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
        if (BR.customDashboardViewModel == variableId) {
            setCustomDashboardViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCustomDashboardViewModel(@Nullable DashboardViewModel customDashboardViewModel) {
        this.mCustomDashboardViewModel = customDashboardViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customDashboardViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title LiveData, with a whole-object notification is accepted; any other
        // slot or field id is ignored.
        if (localFieldId < 0 || localFieldId > 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Shifting 0x4 by the slot gives 0x4 for slot 0, the title bit.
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
        // The field is read once after the flags are taken, so this whole pass works on one model.
        DashboardViewModel viewModel = mCustomDashboardViewModel;
        // 0x7 covers a new model (0x1), a full invalidate (0x2) and a title change (0x4). Example:
        // a new title value sets 0x4, and only this block runs.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> dashboardTitle = viewModel == null ? null : viewModel.getTitle();
            // Registering moves the observer to the current model's title, or removes it when the
            // model or its title is null.
            updateLiveDataRegistration(0, dashboardTitle);
            // A null model, title LiveData or value each show null text.
            TextViewBindingAdapter.setText(title, dashboardTitle == null ? null : dashboardTitle.getValue());
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is made on the first pass and
        // after later full invalidates, not when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            // The menu icon opens the side menu the drawer holds.
            menuIcon.setOnClickListener(view -> mboundView3.openDrawer(GravityCompat.START));
        }
    }
}
