package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.list.DevicesViewModel;

/**
 * Binds fragment_devices. The list gets its adapter from DevicesFragment, so the view model is only
 * held; the included view-by bar is bound along with this binding.
 */
public class FragmentDevicesBindingImpl extends FragmentDevicesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_by_bar"}, new int[] {1}, new int[] {R.layout.view_by_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.devicesListView, 2);
    }

    private final LinearLayout rootLayout;
    /**
     * Bit 1: the view model, bit 2: full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentDevicesBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 3 = root (0), the included bar (1), the list (2).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDevicesBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        super(bindingComponent, view, 0, (RecyclerView) views[2], (ViewByBarBinding) views[1]);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        setContainedBinding(topCategoryLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(final DevicesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topCategoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(topCategoryLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topCategoryLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        topCategoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(final int bindingId, final Object viewModel) {
        if (BR.viewModel == bindingId) {
            setViewModel((DevicesViewModel) viewModel);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object, final int mask) {
        return false;
    }
}
