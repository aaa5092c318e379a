/*
 * Fills one row of the additional services list from a ServiceListItem. Three image views get
 * icon, secondIcon and thirdIcon, and four text views get title, subtitle, price and description.
 * The row's alpha comes from the item, and a tap calls the item's onClick. Nothing is observed, so
 * a row redraws only after setViewModel or invalidateAll, and each pass rewrites all eight views
 * at once rather than tracking single properties.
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
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.list2.ServiceListItem;

/**
 * Binds additional_services_list_item_ui8.xml, one row of the additional services list: the
 * service's three icons, title, subtitle, price and description, the row dimmed to the item's
 * alpha; a tap on the row reaches the item's onClick.
 */
public class AdditionalServicesListItemUi8BindingImpl extends AdditionalServicesListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every view reaches the bindings array through its binding tag, none by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdditionalServicesListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the LinearLayout root at 0, the images at 1 to 3 and the texts at 4 to 7,
        // in the order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdditionalServicesListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has a watch to report and returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first pass runs the 0x3 block and fills every view even if no
        // item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 23: the row's ServiceListItem, as AdditionalServicesViewModel's item binding sets it.
        if (BR.viewModel == variableId) {
            setViewModel((ServiceListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ServiceListItem viewModel) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share one lock, so a setViewModel call during this pass marks a
            // new pass instead of being cleared.
            mDirtyFlags = 0;
        }
        ServiceListItem viewModel = mViewModel;
        // 0x3 covers a new item (0x1) and a full rebind (0x2); either one redraws all eight views.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, each image and each text below is given null.
            ViewBindingAdapters.setImageResource(mboundView1, viewModel == null ? null : viewModel.icon);
            ViewBindingAdapters.setImageResource(mboundView2, viewModel == null ? null : viewModel.secondIcon);
            ViewBindingAdapters.setImageResource(mboundView3, viewModel == null ? null : viewModel.thirdIcon);
            TextViewBindingAdapter.setText(mboundView4, viewModel == null ? null : viewModel.title);
            TextViewBindingAdapter.setText(mboundView5, viewModel == null ? null : viewModel.subtitle);
            TextViewBindingAdapter.setText(mboundView6, viewModel == null ? null : viewModel.price);
            TextViewBindingAdapter.setText(mboundView7, viewModel == null ? null : viewModel.description);
            // A missing item leaves the row fully opaque at 1f; otherwise the item's alpha is
            // applied unchanged.
            mboundView0.setAlpha(viewModel == null ? 1f : viewModel.alpha);
            // The listener captures this pass's item and is removed when there is none.
            mboundView0.setOnClickListener(viewModel == null ? null : view -> viewModel.onClick());
        }
    }
}
