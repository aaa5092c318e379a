/*
 * Fills the fragment's RecyclerView from a ServicesListViewModel's item binding and items, using
 * the binding-collection-adapter library. setPresenter and the viewModel branch of setVariable
 * only set flag bits and request a rebind. executeBindings then sets the adapter when the
 * viewModel or invalidate-all bit is set and a view model is present. No observable slots exist,
 * so only the setters or invalidateAll re-run this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.list.ServicesListViewModel;
import com.prilenia.ui8.services.list.ServicesPresenter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_alternative_services.xml: it holds presenter for the layout.
 */
public class FragmentAlternativeServicesBindingImpl extends FragmentAlternativeServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id'd views; mapBindings finds the root and the RecyclerView by their tags, hence 2
        // slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * Kept only in this class, with no getter, and setting it sends no property-change
     * notification.
     */
    @Nullable
    private ServicesListViewModel mViewModel;

    /**
     * flag 0x1L: presenter, flag 0x2L: invalidate all, flag 0x4L: viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAlternativeServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAlternativeServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so neither variable is watched for changes inside it.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is within the adapter mask 0x6, so a full invalidation resets the adapter when a
            // view model is set.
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
        if (BR.presenter == variableId) {
            setPresenter((ServicesPresenter) variable);
            return true;
        }
        // 23: the screen's list, as ServicesFragment binds it.
        if (BR.viewModel == variableId) {
            // Sets 0x4, which the adapter mask includes, so the list is rebuilt from this model on
            // the next pass.
            this.mViewModel = (ServicesListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable ServicesPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x1 is outside the 0x6 mask, so a new presenter alone does not reset the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServicesListViewModel viewModel = mViewModel;
        // For example, after setVariable(viewModel) the flags are 0x4, and 0x4 & 0x6 is nonzero;
        // with a null view model the list keeps whatever adapter it already had.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // Each row reports its clicks to the presenter it carries.
            BindingRecyclerViewAdapters.setAdapter(mboundView1, viewModel.itemBinding, viewModel.items, null, null, null, null);
        }
    }
}
