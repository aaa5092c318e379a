/*
 * Abstract binding base that passes only the root and field count to the superclass and holds an
 * access point item view model variable.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.wifisetup.AccessPointItemViewModel;

public abstract class ConfigFieldBinding  extends ViewDataBinding {

    protected AccessPointItemViewModel viewModel;

    protected ConfigFieldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
