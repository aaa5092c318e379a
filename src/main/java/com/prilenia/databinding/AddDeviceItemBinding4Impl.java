/*
 * Fills a static category row from a StaticCategoryViewModel. Its name, description and icon
 * resource ids are ObservableInts held in slots 0 to 2, so a change to any one of them rebinds
 * only its own view. A model change or a full invalidate refreshes all three and rebuilds the
 * row's click listener.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.prilenia.ui8.adddevice.categories.viewmodels.StaticCategoryViewModel;

/**
 * Binds item_add_device_static_category.xml: the static category's name, description and icon, and a
 * click on the row reports the category to the row's listener.
 */
public class AddDeviceItemBinding4Impl extends AddDeviceItemBinding4 {

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: itemModel.nameRes; flag 0x2L: itemModel.descriptionRes; flag 0x4L: itemModel.iconRes;
     * flag 0x8L: itemModel; flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddDeviceItemBinding4Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the row, and indexes 1 to 3 are handed to the
        // superclass as its icon and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AddDeviceItemBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots, one per resource field; the leading null is passed to
        // the superclass unchanged.
        super(bindingComponent, root, 3, null, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in all four masks below, so this refreshes every view and the listener.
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
        // 13 is the variable CategoryListViewModel's item binding sets each row's model under.
        if (13 == variableId) {
            itemModel = (StaticCategoryViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 map to bits 0x1, 0x2 and 0x4, so a descriptionRes change (slot 1) sets 0x2,
        // and only the 0x1a block picks it up.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        final StaticCategoryViewModel model = itemModel;
        // 0x19 is nameRes (0x1), itemModel (0x8) and invalidate-all (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableInt nameRes = model == null ? null : model.getNameRes();
            updateRegistration(0, nameRes);
            // A resource id of 0, a null field or a null model leaves the text as it was, since
            // setText with id 0 has no resource to look up.
            if (nameRes != null && nameRes.get() != 0) {
                titleText.setText(nameRes.get());
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableInt descriptionRes = model == null ? null : model.getDescriptionRes();
            updateRegistration(1, descriptionRes);
            if (descriptionRes != null && descriptionRes.get() != 0) {
                subtitleText.setText(descriptionRes.get());
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableInt iconRes = model == null ? null : model.getIconRes();
            updateRegistration(2, iconRes);
            // Unlike the texts, the icon is always set; 0 clears the image when there is no model
            // or field.
            iconImage.setImageResource(iconRes == null ? 0 : iconRes.get());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The lambda keeps the model read at the start of this pass; a new model sets 0x8 and
            // replaces the listener.
            mboundView0.setOnClickListener(model == null ? null : v -> model.getClickListener().onReceived(model.getStaticCategoryItem()));
        }
    }
}
