/*
 * Binds one pack row of a service description to a DescriptionItem. setVariable with BR.viewModel
 * reaches setViewModel, which stores the item, marks flag 0x1 and requests a rebind. The next
 * executeBindings copies the item's icon resource, title and text into their views and hands its
 * feature lines to DescriptionViewModel.bindFeatureLines for the lines container. The icon, title
 * and divider views are found by id and held by the base class, while the root, text view and
 * lines container are fields here. The item's fields are read once per pass and not observed, so
 * editing an existing item needs another setViewModel or invalidateAll.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.details.description.DescriptionItem;
import com.prilenia.ui8.services.details.description.DescriptionViewModel;

/**
 * Binds additional_service_description_pack_list_item.xml, one pack row of a service's
 * description: serviceIcon the row's icon, nameText its title, then its text and its feature lines
 * (DescriptionViewModel.bindFeatureLines).
 */
public class ServiceDetailsBinding2Impl extends ServiceDetailsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 3 to 5, after the root, text view and lines container at 0 to 2,
        // which gives the six slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceIcon, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceDetailsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceDetailsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the id table: slot 3 is the icon, 5 the divider and 4 the title.
        // The divider is passed on but never written in this class.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[5], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A full first pass clears every view even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 covers everything, because executeBindings masks with 0x3 and treats 0x1 and 0x2
            // alike.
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
        // 23: the row's DescriptionItem, as DescriptionViewModel's item binding sets it.
        if (BR.viewModel == variableId) {
            setViewModel((DescriptionItem) variable);
            return true;
        }
        // false signals that the id is not a variable of this layout.
        return false;
    }

    public void setViewModel(@Nullable DescriptionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Several setter calls before the pass runs are handled in that one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset together under the lock, so a setter racing with the pass leaves its
            // flag for the next pass.
            mDirtyFlags = 0;
        }
        DescriptionItem viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, each adapter receives null, so the icon, both texts and the lines are
            // reset together rather than kept from an earlier item.
            ViewBindingAdapters.setImageResource(serviceIcon, viewModel == null ? null : viewModel.iconRes);
            TextViewBindingAdapter.setText(nameText, viewModel == null ? null : viewModel.title);
            TextViewBindingAdapter.setText(mboundView1, viewModel == null ? null : viewModel.text);
            // bindFeatureLines gets the container and the item's lines, or null when there is no
            // item.
            DescriptionViewModel.bindFeatureLines(mboundView2, viewModel == null ? null : viewModel.lines);
        }
    }
}
