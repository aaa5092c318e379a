/*
 * Abstract data-binding base for a header row with one text view, created from the
 * search_controller_list_ui8_header layout by its static inflate methods.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class SearchControllerHeaderBinding extends ViewDataBinding {

    public final TextView headerText;

    protected SearchControllerHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
    }

    public static SearchControllerHeaderBinding inflate(LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent for the process.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static SearchControllerHeaderBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a container itself.
        return (SearchControllerHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_controller_list_ui8_header, null, false, bindingComponent);
    }
}
