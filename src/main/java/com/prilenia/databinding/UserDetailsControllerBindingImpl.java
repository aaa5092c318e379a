/*
 * Shows one controller row from a ControllerItemViewModel: an icon, a name, a subtitle, a check
 * box and a divider, and it sends taps on the row to the model's owner. Only the checked flag is
 * observed, in slot 0. The other values are plain fields, read when the model is set or the
 * binding is invalidated. executeBindings splits its work by mask, so a checked change touches
 * only the check box while a new model rewrites every view. Dirty bits are read and cleared under
 * the object's lock.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.users.details.controllers.ControllerItemViewModel;

/**
 * Binds controllers_list_item.xml: the controller's icon, name and subtitle, a check while
 * viewModel.checked, the divider while viewModel.hasMore, and a tap on the row to viewModel.owner.
 */
public class UserDetailsControllerBindingImpl extends UserDetailsControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There is no id map; the six views are found through their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final View mboundView5;

    /**
     * flag 0x1L: viewModel.checked, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserDetailsControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root row at 0, then the icon, name, subtitle, check box and divider at 1
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserDetailsControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 checked.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks in executeBindings include, so the first pass fills every
        // view.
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
            setViewModel((ControllerItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ControllerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 is in both masks, so a new model rewrites the check box and every other view.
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
        // Accepts only slot 0 with field id 0, the whole-object id that ObservableBoolean sends on
        // set.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        ControllerItemViewModel viewModel = mViewModel;
        // Mask 0x7 also takes the checked bit. A null model or a null flag leaves the box
        // unchecked.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean checked = viewModel != null ? viewModel.checked : null;
            updateRegistration(0, checked);
            CompoundButtonBindingAdapter.setChecked(mboundView4, checked != null && checked.get());
        }
        // Example: toggling checked sets 0x1, and 0x1 & 0x6 is 0, so this block is skipped and
        // only the check box updates.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no model, the icon resource passed is 0.
            ViewBindingAdapters.setImageResource(mboundView1, viewModel != null ? viewModel.iconRes : 0);
            mboundView2.setText(viewModel != null ? viewModel.name : null);
            mboundView3.setText(viewModel != null ? viewModel.subtitle : null);
            ViewBindingAdapters.setVisible(mboundView5, viewModel != null && viewModel.hasMore);
            // The null check on owner happens here, at bind time. The lambda reads owner and
            // controller from the captured model again when the row is tapped; a missing model or
            // owner leaves the row with no click listener.
            mboundView0.setOnClickListener(viewModel == null || viewModel.owner == null ? null
                    : view -> viewModel.owner.onReceived(viewModel.controller));
        }
    }
}
