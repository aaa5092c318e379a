/*
 * Abstract binding base for a layout that declares no view fields of its own; it only holds a
 * CategorySummaryViewModel slot for a concrete subclass to bind.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.categories.viewmodels.CategorySummaryViewModel;

public abstract class AddDeviceCategoryBinding extends ViewDataBinding {

    protected CategorySummaryViewModel viewModel;

    protected AddDeviceCategoryBinding(final Object bindingComponent, final View view,
            final int offset) {
        super(bindingComponent, view, offset);
    }
}
