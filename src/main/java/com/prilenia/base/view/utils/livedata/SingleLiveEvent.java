/*
 * Wraps each registered observer so a value reaches it only while a shared pending flag is set;
 * each setValue raises the flag and the first wrapper to run clears it, so other wrappers skip
 * that value.
 */
package com.prilenia.base.view.utils.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

// Delivers each value set only once, to a single observer.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent.pending;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Raised before super.setValue because that call dispatches to active observers at once;
        // set afterwards, the wrappers would find it false and drop the value.
        this.pending.set(true);
        super.setValue(t);
    }

    public final void clear() {
        // Routes through setValue, so observers receive null once.
        setValue(null);
    }
}
