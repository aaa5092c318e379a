/*
 * Abstract binding with no exposed views that holds only a protected, nullable TextItem for its
 * subclasses to bind.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceStepBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected com.prilenia.ui8.adddevice.stepitems.TextItem viewModel;
    protected DeviceStepBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
