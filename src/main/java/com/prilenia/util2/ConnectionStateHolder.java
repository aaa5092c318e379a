/*
 * Process-wide holder of the current ConnectionType in an RxJava 2 BehaviorSubject, read
 * synchronously by the query methods and observed through getConnectionTypeStream. An empty
 * subject means disconnected, so every query returns false until setConnectionType is called.
 */
package com.prilenia.util2;

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.CommonDeviceUtilsKt;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Iterator;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateHolder {

    private static BehaviorSubject<ConnectionType> connectionTypeSubject = BehaviorSubject.create();

    @JvmStatic
    public static final void reset() {
        // Only a subject that already holds a value is completed and swapped; subscribers to the
        // old stream get onComplete and must fetch the new stream to see later values.
        if (connectionTypeSubject.hasValue()) {
            connectionTypeSubject.onComplete();
            connectionTypeSubject = BehaviorSubject.create();
        }
    }

    @JvmStatic
    public static final ConnectionType getConnectionType() {
        return connectionTypeSubject.getValue();
    }

    @JvmStatic
    public static final BehaviorSubject<ConnectionType> getConnectionTypeStream() {
        return connectionTypeSubject;
    }

    @JvmStatic
    public static final void setConnectionType(ConnectionType connectionType) {
        connectionTypeSubject.onNext(connectionType);
    }

    @JvmStatic
    public static final boolean isDisconnected() {
        return connectionTypeSubject.getValue() == null;
    }

    @JvmStatic
    public static final boolean hasMenuEntryResId(int menuEntryResId) {
        ConnectionType connectionType = connectionTypeSubject.getValue();
        Object matchedFeature = null;
        if (connectionType == null) {
            return false;
        }
        // Several features can share one menu resource id, for example every dashboard uses
        // nav_item_dashboard, so any one match is enough.
        Iterator<FeatureData> iterator = connectionType.getFeatures().values().iterator();

        while (iterator.hasNext()) {
            FeatureData item = iterator.next();
            if (item.getMenuEntryResId() == menuEntryResId) {
                matchedFeature = item;
                break;
            }
        }

        return CommonDeviceUtilsKt.isNotNull(matchedFeature);
    }

    @JvmStatic
    public static final boolean hasFeature(Feature2 feature) {
        return FeatureChecks.hasFeature(connectionTypeSubject.getValue(), feature);
    }

    @JvmStatic
    public static final boolean isLocal() {
        // ConnectionType does not override equals, so this is an identity check against the
        // singleton; with FullAccess both isLocal and isRemote return false.
        return Intrinsics.areEqual(connectionTypeSubject.getValue(), ConnectionType.LocalAccess.INSTANCE);
    }

    @JvmStatic
    public static final boolean isRemote() {
        return Intrinsics.areEqual(connectionTypeSubject.getValue(), ConnectionType.RemoteAccess.INSTANCE);
    }
}
