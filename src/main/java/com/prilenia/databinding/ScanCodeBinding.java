/*
 * Abstract binding for the scancode_fragment layout that exposes its barcode scanner view. The
 * static inflate methods create the concrete binding with no parent.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class ScanCodeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView scanCodeView;

    /**
     * Shortcut that uses the default DataBindingComponent.
     */
    @NonNull
    public static ScanCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static ScanCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached (null parent, attachToRoot false); the caller must attach the root,
        // for example by returning it from a fragment's view creation.
        return ViewDataBinding.<ScanCodeBinding>inflateInternal(inflater, R.layout.scancode_fragment, null, false, bindingComponent);
    }
    protected ScanCodeBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.journeyapps.barcodescanner.DecoratedBarcodeView scanCodeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.scanCodeView = scanCodeView;
    }
}
