package com.google.android.gms.internal.phenotype;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A custom {@link IInterface} implementation to be used as a binder.
 */
public class zza implements IInterface {
    private final IBinder binder;

    /**
     * Create a wrapping binder for the provided {@link IBinder}.
     *
     * @param binder   The binder object.
     * @param clazz    Unused.
     */
    protected zza(IBinder binder, String clazz) {
        super();

        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        // Returns the binder given at construction unchanged, so it is null if null was passed in.
        return binder;
    }

}
