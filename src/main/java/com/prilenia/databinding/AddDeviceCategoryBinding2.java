/*
 * Abstract data-binding base for a layout bound to a CategoryViewModel; it has no views of its own
 * and passes construction to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryViewModel;

public abstract class AddDeviceCategoryBinding2 extends ViewDataBinding {

    protected CategoryViewModel categoryModel;

    protected AddDeviceCategoryBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
