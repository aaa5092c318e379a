/*
 * Registers a lifecycle-bound observer on a LiveData and forwards only non-null values to a Kotlin
 * callback.
 */
package com.prilenia.view.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensions {
    public static final <T> void observeNonNull(LiveData<T> liveData, LifecycleOwner lifecycleOwner, Function1<? super T, Unit> callback) {
        Intrinsics.checkNotNullParameter(liveData, "$this$observeNonNull");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        liveData.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // Null values are dropped with no call, so the callback never sees null and cannot
                // tell a null emission from no emission.
                if (t != null) {
                    callback.invoke(t);
                }
            }
        });
    }
}
