/*
 * Connects the scan_fragment layout to a ScanViewModel and drives its included title binding. The
 * layout's root, the title include and a button are gathered into three slots. The title binding
 * is registered as contained, so invalidation, pending-state checks, the lifecycle owner and each
 * binding pass reach it after the parent. A new view model only sets a dirty bit; executeBindings
 * then rewires the button's click listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.scan.ScanViewModel;

/**
 * Binds scan_fragment.xml: it holds viewModel for the layout and binds the included title_layout along with it;
 * the manual-entry button asks the view model for the manual code step.
 */
public class ScanFragmentBindingImpl extends ScanFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include in root slot 0 is tagged "title_layout" and mapped to slot 1 with layout
        // title_layout, so mapBindings creates the nested binding there.
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {1}, new int[] {R.layout.title_layout});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView2;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the included title binding and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleLayoutBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the title binding as a child of this one, so its views update along with this
        // binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind of this layout also redraws the title.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the title binding still has work, even if this one
        // is clean.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so its lifecycle-aware observations follow the
        // same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener captures the view model present during this pass. Replacing the model
            // sets flag 0x1, which reruns this line. With no view model the listener is removed,
            // so taps do nothing.
            this.mboundView2.setOnClickListener(viewModel == null ? null : v -> viewModel.fireUnitEvent());
        }
        // Runs the title binding's pending work after the parent's own, in the same pass.
        executeBindingsOn(titleLayout);
    }
}
