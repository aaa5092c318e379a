/*
 * Drives the hub-types screen from its view model. The title text and the back button's enabled
 * state follow two LiveData values, and taps on the back button go to the view model's attachView.
 * Each LiveData owns a local field slot whose change sets the matching dirty bit, while
 * setViewModel and invalidateAll set higher bits that refresh both. executeBindings reads and
 * clears the bits under the lock and updates only the parts whose mask matches; it attaches the
 * click listener only on a full invalidate.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.freemium.connecthub.HubTypesViewModel;

/**
 * Binds activity_hub_types.xml: it holds viewModel for the layout: the title, and the back button
 * (HubTypesViewModel.attachView, which asks the screen to go back) with its enabled state.
 */
public class ActivityHubTypesBindingImpl extends ActivityHubTypesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 must match the casts in the private constructor. Index 0 is the tagged
        // root, so mapBindings is asked for four slots.
        sViewsWithIds.put(R.id.hubTypeRV, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Reads mViewModel at tap time, so a listener set once still reaches a view model assigned
     * later. With no view model the tap is ignored.
     */
    private final View.OnClickListener mCallbackBack = view -> {
        HubTypesViewModel model = mViewModel;
        if (model != null) {
            model.attachView(view);
        }
    };

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel.enabled, 0x4L: viewModel, 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHubTypesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHubTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for title and slot 1 for enabled. The slot number is also the
        // shift that onFieldChange uses for the dirty bit.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((HubTypesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HubTypesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Only whole-value changes on slots 0 and 1 are handled; any other field id or slot
        // returns false.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 gives 1 << 0 = 0x1 (title) and slot 1 gives 1 << 1 = 0x2 (enabled).
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits raised while binding runs are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        HubTypesViewModel viewModel = mViewModel;
        // 0xd is title 0x1, viewModel 0x4 and invalidate 0x8, so a change to enabled alone (0x2)
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<CharSequence> title = viewModel == null ? null : viewModel.getTitle();
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(titleTextView, title == null ? null : title.getValue());
        }
        // 0xe is enabled 0x2 plus viewModel 0x4 and invalidate 0x8, so a change to the title alone
        // (0x1) leaves the button alone.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> enabled = viewModel == null ? null : viewModel.getEnabled();
            updateLiveDataRegistration(1, enabled);
            // A null LiveData or a null value leaves the button disabled, because safeUnbox turns
            // a null Boolean into false.
            ViewBindingAdapters.setEnabled(backButton, enabled != null && ViewDataBinding.safeUnbox(enabled.getValue()));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener reads mViewModel itself, so a new view model (0x4) needs no new
            // listener; only the full invalidate attaches it.
            backButton.setOnClickListener(mCallbackBack);
        }
    }
}
