/*
 * Binds a title bar to a ToolbarHost view model. Its enabled LiveData is passed to
 * ViewBindingAdapters.setVisible for the back button, its title LiveData becomes the title text,
 * and a back-button click calls the model's attachView with the clicked view. Setting the model,
 * or a change in either LiveData, sets that item's bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then re-registers and updates only
 * the LiveData whose bits are set. The click listener is built once in the constructor, attached
 * only on a full invalidate, and reads the current view model at each click.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.base.views.BoldTextView;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;

/**
 * Binds layout_back_title_bar.xml to SceneItemBinding: viewModel's title to titleText, its enabled
 * flag to the back button's visibility, and the back button's click to viewModel.attachView.
 */
public class SceneItemBindingImpl extends SceneItemBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers per id; mapBindings fills five slots, with the root at 0.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.editImageButton, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageButton backButton;
    /**
     * Built once and never replaced, so it keeps working across model changes and hands each click
     * to onItemClicked.
     */
    private final View.OnClickListener onClickListener;

    /**
     * flag 0x1L: viewModel.enabled, flag 0x2L: viewModel.title, flag 0x4L: viewModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: enabled at local id 0 and title at local id 1.
        super(bindingComponent, root, 2, (RegularTextView) bindings[1], (RelativeLayout) bindings[2], (ImageButton) bindings[3], (BoldTextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (ImageButton) bindings[3];
        setRootTag(root);
        // Source id 1 comes back as sourceId in onItemClicked, which does not use it.
        this.onClickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both the 0xd and 0xe masks as well as the 0x8 check, so every view is
            // bound.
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
            setViewModel((com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost viewModel) {
        this.viewModel = viewModel;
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
        // Each local id maps to its own bit, enabled to 0x1 and title to 0x2; any other id is not
        // claimed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled(fieldId);
            case 1:
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(int fieldId) {
        // Only whole-value LiveData changes, reported as BR._all, dirty the field.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost viewModel = this.viewModel;
        boolean viewModelEnabledValue = false;
        CharSequence viewModelTitleValue = null;
        // 0xd is 0x8|0x4|0x1: a full rebind, a new model or an enabled change. A title change
        // alone (flags 0x2) gives 0x2 & 0xd = 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelEnabled = viewModel != null ? viewModel.getEnabled() : null;
            // Moves the observer to the current model's LiveData; with a null model, the old
            // registration is dropped.
            updateLiveDataRegistration(0, viewModelEnabled);
            // A null model, LiveData or value unboxes to false.
            viewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
        }
        // 0xe is 0x8|0x4|0x2: a full rebind, a new model or a title change. An enabled change
        // alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<CharSequence> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
            updateLiveDataRegistration(1, viewModelTitle);
            viewModelTitleValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the block that computed the value, so the button is touched
            // only when that value was freshly read.
            ViewBindingAdapters.setVisible(backButton, viewModelEnabledValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate, since the listener object never changes.
            ViewBindingAdapters.setClickListener(backButton, onClickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // The field is read at click time, so a click after a model change reaches the new model;
        // with no model, the click does nothing.
        com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.attachView(callbackArg_0);
        }
    }
}
