/*
 * Fragment built on BaseDialogFragment that has its dependencies injected on attach and acts as
 * the injector for its own child objects. androidInjector() returns the injected field, or throws
 * if onAttach has not yet run. Destroying the view empties the view-lookup cache.
 */
package com.prilenia.dialog;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class InjectableFragment extends BaseDialogFragment implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;
    private HashMap viewCache;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection comes before super.onAttach so the fields are set before any base-class attach
        // logic uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector = this.androidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("androidInjector");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
