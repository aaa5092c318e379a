/*
 * Base activity that receives its dependencies from the injection framework and acts as the
 * injector for the objects it hosts. onCreate injects members first, which fills androidInjector.
 * androidInjector() returns that field and throws if injection has not happened yet. A lazily
 * created map caches view lookups by id.
 */
package com.prilenia.activities.base;

import android.os.Bundle;
import android.view.View;

import com.prilenia.activities.BaseContractActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class InjectableActivity extends BaseContractActivity implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;
    private HashMap viewCache;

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
    protected void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so the fields are already set when the base class's
        // onCreate, and anything it restores, asks for them.
        AndroidInjection.inject(this);
        super.onCreate(bundle);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
