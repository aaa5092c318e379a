package com.prilenia.util2;

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.CommonDeviceUtilsKt;

import i.a.p0.a;

import java.util.Iterator;

import kotlin.c0.b;
import kotlin.c0.e.l_2;

/**
 * Holds one connection type for the whole process. Every query reads the latest value set.
 */
public final class ConnectionStateHolder {

    private static a<ConnectionType> connectionTypeSubject = a.e();

    @b
    public static final void reset() {
        if (connectionTypeSubject.g()) {
            // Subscribers of the old stream are completed. Later callers of
            // getConnectionTypeStream get the new stream, so existing holders must fetch it again.
            connectionTypeSubject.onComplete();
            connectionTypeSubject = a.e();
        }
    }

    @b
    public static final ConnectionType getConnectionType() {
        return connectionTypeSubject.f();
    }

    @b
    public static final a<ConnectionType> getConnectionTypeStream() {
        return connectionTypeSubject;
    }

    @b
    public static final void setConnectionType(ConnectionType connectionType) {
        connectionTypeSubject.onNext(connectionType);
    }

    @b
    public static final boolean isDisconnected() {
        return l_2.a(connectionTypeSubject.f(), ConnectionType.FullAccess.instance);
    }

    @b
    public static final boolean hasMenuEntryResId(int menuEntryResId) {
        ConnectionType connectionType = connectionTypeSubject.f();
        Object obj = null;
        // No connection type set yet means no menu entries.
        if (connectionType == null) {
            return false;
        }
        // Several features can share one menu resource, such as the dashboard entries, so any
        // single match is enough.
        Iterator<FeatureData> iterator = connectionType.getFeatures().values().iterator();

        while (iterator.hasNext()) {
            FeatureData item = iterator.next();
            if (item.getMenuEntryResId() == menuEntryResId) {
                obj = item;
                break;
            }
        }

        return CommonDeviceUtilsKt.isNotNull(obj);
    }

    @b
    public static final boolean hasFeature(Feature2 feature) {
        return FeatureChecks.hasFeature(connectionTypeSubject.f(), feature);
    }

    @b
    public static final boolean isLocal() {
        return l_2.a(connectionTypeSubject.f(), ConnectionType.LocalAccess.instance);
    }

    @b
    public static final boolean isRemote() {
        return l_2.a(connectionTypeSubject.f(), ConnectionType.RemoteAccess.instance);
    }
}
