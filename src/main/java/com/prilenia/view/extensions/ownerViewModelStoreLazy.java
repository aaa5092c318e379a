/*
 * Returns the ViewModelStore of whatever ViewModelStoreOwner the stored producer yields, calling
 * the producer again on each invoke.
 */
package com.prilenia.view.extensions;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ownerViewModelStoreLazy extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // Casts the producer's result, so a non-owner throws ClassCastException and a null owner
        // throws NullPointerException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ownerViewModelStoreLazy(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
