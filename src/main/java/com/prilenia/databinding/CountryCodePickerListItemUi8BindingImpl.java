/*
 * Binds one country row to a CountryCodeItem whose flagResId, label and selected are observables,
 * each registered in its own local field slot. setViewModel sets 0x8 and requests a rebind. A
 * change in any of the observables comes back through onFieldChange, which sets only that
 * observable's bit. executeBindings then reruns only the blocks whose mask includes a set bit,
 * registers each observable again against the current item, and installs a click listener that
 * hands the item's countryCode to its presenter.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodeItem;

/**
 * Binds country_code_picker_list_item_ui8.xml: the country's flag and label, the label drawn
 * selected while viewModel.selected, and a tap on the row to viewModel.presenter with the country.
 */
public class CountryCodePickerListItemUi8BindingImpl extends CountryCodePickerListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    /**
     * flag 0x1L: flagResId, 0x2L: label, 0x4L: selected, flag 0x8L: viewModel, flag 0x10L:
     * invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CountryCodePickerListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the flag image and the text, all found through binding tags
        // because no view has an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountryCodePickerListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 flagResId, 1 label, 2 selected.
        super(bindingComponent, root, 3, (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is a full rebind; each block's mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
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
            setViewModel((CountryCodeItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CountryCodeItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // fieldId 0 is a whole-value change; any other property id, or a slot outside 0 to 2, is
        // ignored with false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 0x2, slot 2 0x4.
            mDirtyFlags |= 0x1L << localFieldId;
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
        CountryCodeItem viewModel = mViewModel;
        // Mask 0x19 = flagResId (0x1) + viewModel (0x8) + full rebind (0x10); the next two blocks
        // use 0x2 and 0x4 in place of 0x1 the same way, for example 0x1a = 0x2 + 0x8 + 0x10.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableInt flagResId = viewModel != null ? viewModel.flagResId : null;
            // Registering null clears slot 0, so a row given a new item or none stops following
            // the previous item's flag.
            updateRegistration(0, flagResId);
            ViewBindingAdapters.setImageResource(mboundView1, flagResId != null ? flagResId.get() : 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> label = viewModel != null ? viewModel.label : null;
            updateRegistration(1, label);
            // A missing item or label sets null text.
            text.setText(label != null ? label.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean selected = viewModel != null ? viewModel.selected : null;
            updateRegistration(2, selected);
            // get() is called only when the field is present; otherwise setSelectedStyle gets
            // false.
            ViewBindingAdapters.setSelectedStyle(text, selected != null && selected.get());
        }
        // Mask 0x18: the listener depends on the item, not on its observables, so only a new item
        // or a full rebind rebuilds it.
        if ((dirtyFlags & 0x18L) != 0) {
            // The lambda captures this pass's viewModel, so a tap reports that item's countryCode;
            // with no item or presenter the listener is set to null.
            mboundView0.setOnClickListener(viewModel == null || viewModel.presenter == null ? null
                    : view -> viewModel.presenter.onReceived(viewModel.countryCode));
        }
    }
}
