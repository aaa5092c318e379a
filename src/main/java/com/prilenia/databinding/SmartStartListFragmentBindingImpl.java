/*
 * Binds a SmartStartListViewModel to the device list screen. Its emptyState LiveData shows or
 * hides the empty text, and the button calls emitRefresh on the view model. The button listener is
 * set once in the constructor and reads mViewModel at click time, so it follows later setViewModel
 * calls. setViewModel and emptyState changes set bits and request a rebind. executeBindings clears
 * the flags and redoes its single binding whenever any bit is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.list.SmartStartListViewModel;

/**
 * Binds smart_start_list_fragment.xml to SmartStartListFragmentBinding: it holds viewModel.
 */
public class SmartStartListFragmentBindingImpl extends SmartStartListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven id views in slots 1 to 7 plus the root at 0 make the count 8 below.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.emptyText, 2);
        sViewsWithIds.put(R.id.deviceRV, 3);
        sViewsWithIds.put(R.id.errorText, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.title, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.emptyState, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SmartStartListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SmartStartListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the emptyState slot; the casts follow sViewsWithIds, and loadingView is
        // taken as a plain View.
        super(bindingComponent, root, 1, (Button) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (View) bindings[5], (SwipeRefreshLayout) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button opens SmartStart for a new device.
        this.button.setOnClickListener(v -> {
            // A click that comes before any view model is set does nothing.
            if (mViewModel != null) {
                mViewModel.emitRefresh();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SmartStartListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SmartStartListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 falls inside the 0x7 mask, so a new view model re-registers emptyState.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, emptyState, exists; its changes set 0x1.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers emptyState, the view model and a full refresh, so any set bit reruns this
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            // The empty text shows while the list is empty.
            MutableLiveData<Boolean> emptyState = mViewModel != null ? mViewModel.getEmptyState() : null;
            // Moving the registration to the current view model's LiveData stops observing a
            // replaced one.
            updateLiveDataRegistration(0, emptyState);
            // A null LiveData or a null value unboxes to false, which hides the empty text.
            boolean empty = safeUnbox(emptyState != null ? emptyState.getValue() : null);
            this.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
