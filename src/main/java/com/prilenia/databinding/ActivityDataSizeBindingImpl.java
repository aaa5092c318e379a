/*
 * Shows the view model's title and enabled LiveData in a header TextView and ImageButton, and
 * sends the button's clicks to attachView. Each LiveData holds a local-field slot. Its change sets
 * a dirty bit in onFieldChange, and executeBindings re-reads only the views those bits cover.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.datasize.DataSizeViewModel;

/**
 * Binds activity_data_size.xml: it holds viewModel for the layout.
 */
public class ActivityDataSizeBindingImpl extends ActivityDataSizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the RecyclerView has an id; the header views are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataItemsRV, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The bar's button (attachView: the screen closes with the chosen size) and title. */
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDataSizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDataSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 for the title and slot 1 for enabled.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the all-ones start value leaves only 0x2, which every mask in
            // executeBindings includes.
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
        if (BR.viewModel == variableId) {
            setViewModel((DataSizeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DataSizeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The LiveData registered in executeBindings is observed through the lifecycle owner set
        // here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x4 and slot 1 sets 0x8 (0x4 << slot). Other slots, or a fieldId other than
        // BR._all, are reported as not handled.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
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
        DataSizeViewModel viewModel = mViewModel;
        // 0x7 means view model, invalidate all or title (0x4) changed, so a change to enabled
        // alone (0x8) skips this block.
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering moves observation to the new view model's title, or drops it when there
            // is no view model.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTitle());
            CharSequence title = viewModel == null ? null : viewModel.getTitle().getValue();
            mboundView3.setText(title);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getEnabled());
            // safeUnbox turns a null value into false, so the button stays GONE until enabled
            // holds true, and also when there is no view model.
            boolean shown = viewModel != null && ViewDataBinding.safeUnbox(viewModel.getEnabled().getValue());
            mboundView2.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The method reference is bound to this view model instance, so a replaced view model
            // needs the rebind that setViewModel requests.
            mboundView2.setOnClickListener(viewModel == null ? null : viewModel::attachView);
        }
    }
}
