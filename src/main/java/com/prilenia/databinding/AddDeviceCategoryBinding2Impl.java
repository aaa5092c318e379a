/*
 * Keeps one category row of the add-device list in step with its CategoryViewModel. setVariable
 * stores the model and marks it dirty, and onFieldChange marks the observed name field dirty.
 * executeBindings later reads and clears those bits and refreshes only the parts they select: the
 * text from the name, and the row's click listener from the model.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryViewModel;

/**
 * Binds item_add_device_category.xml: the category's name, and a click on the row reports the
 * category to the row's listener.
 */
public class AddDeviceCategoryBinding2Impl extends AddDeviceCategoryBinding2 {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: categoryModel.name; flag 0x2L: categoryModel; flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddDeviceCategoryBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views, the row and its text, into the array that the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AddDeviceCategoryBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot: slot 0 is the model's name field, registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag only serves to find the view during mapping, so it is cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings pass set both the text and the listener, even
        // before any model is set, in which case both are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any bits already set; 0x4 alone is enough because every mask
            // in executeBindings includes it.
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
        // 13 is the variable CategoryListViewModel's item binding sets each row's model under.
        if (13 == variableId) {
            categoryModel = (CategoryViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported by slot 0 with fieldId 0 marks the name dirty; any other
        // notification returns false and causes no rebind.
        if (localFieldId == 0 && fieldId == 0) {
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
        // The model is read once, so the click lambda keeps this instance; a later setVariable
        // sets 0x2, and the next pass installs a listener for the new model.
        final CategoryViewModel model = categoryModel;
        // 0x7 covers name, model and invalidate-all. For example, a name change sets only 0x1, so
        // the text is refreshed but the listener block is skipped, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = model == null ? null : model.name;
            // This moves slot 0 onto the current model's name and drops the old model's field;
            // with a null model nothing stays observed.
            updateRegistration(0, name);
            mboundView1.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView0.setOnClickListener(model == null ? null : v -> model.clickListener.onReceived(model.categoryItem));
        }
    }
}
