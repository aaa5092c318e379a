/*
 * Connects to a Play services service through GmsClient. The constructor hands the base client a
 * fixed service id, and the start action and descriptor tell it which service to bind. Once bound,
 * createServiceInterface turns the returned IBinder into an interface object, preferring an
 * in-process zzb and otherwise wrapping the binder in zzc.
 */
package com.google.android.gms.internal.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * A simple wrapper around {@link GmsClient} for binding to and using the Phenotype API.
 */
public final class zze extends GmsClient {

    public zze(
            Context context,
            Looper looper,
            ClientSettings settings,
            GoogleApiClient.ConnectionCallbacks callback,
            GoogleApiClient.OnConnectionFailedListener failedListener
    ) {
        super(context, looper, 51, settings, callback, failedListener);
    }

    @Override
    protected String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface(), or the local lookup never matches.
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // queryLocalInterface yields an object only when the service lives in this process; for a
        // remote binder it gives null, which fails the instanceof check and falls through to the
        // zzc wrapper.
        IInterface possibleBinder =
                binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (possibleBinder instanceof zzb) {
            return (zzb) possibleBinder;

        }

        return new com.google.android.gms.internal.phenotype.zzc(binder);
    }

    @Override
    public int getMinApkVersion() {
        return 11925000;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }

}
