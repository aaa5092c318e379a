package com.prilenia.base.view.utils.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

// Delivers each value set only once, to a single observer.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Raised by every set and cleared by the first observer wrapper that wins compareAndSet.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent singleLiveEvent) {
        return singleLiveEvent.pending;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.e(owner, "owner");
        Intrinsics.e(observer, "observer");
        if (g()) {
            o.a.a.i("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // Only one wrapper can flip true to false, so one observer is notified per value,
                // and reactivation replays nothing.
                if (SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void n(T t) {
        this.pending.set(true);
        super.n(t);
    }

    public final void clear() {
        // Null also raises pending, so one observer receives null.
        n(null);
    }
}
