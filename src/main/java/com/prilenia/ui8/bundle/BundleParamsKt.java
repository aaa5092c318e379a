/*
 * Reads and writes typed values in an Android Bundle through delegate objects, each built with a
 * string key. The static block creates one delegate per property and keeps only the serial and MAC
 * address delegates in fields. Each getter and setter passes its delegate the bundle plus a
 * matching KProperty taken from the properties array. Index 3 of that array is the serialOfAtom
 * reference and index 4 is the maccAddressOfAtom one, so the array order must stay in step with
 * the accessors.
 */
package com.prilenia.ui8.bundle;

import android.os.Bundle;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BundleParamsKt {

    /**
     * Built with BundleKey.serialOfAtom.name(), so its key is the string serialOfAtom.
     */
    private final static BundleDelegate.StringBundleDelegate serialOfAtomDelegate;

    private final static BundleDelegate.StringBundleDelegate maccAddressOfAtomDelegate;

    // Delegates of all bundle properties; only the atom ones are kept in fields
    static {
        // Delegates here are created in the same order as entries 0 to 7 of the properties array,
        // from deviceIdParam through wsAction.
        new BundleDelegate.StringBundleDelegate("DeviceIdParam");
        new BundleDelegate.StringBundleDelegate("DeviceID");
        new BundleDelegate.StringBundleDelegate("DeviceNameParam");
        serialOfAtomDelegate = new BundleDelegate.StringBundleDelegate(BundleKey.serialOfAtom.name());
        maccAddressOfAtomDelegate = new BundleDelegate.StringBundleDelegate(BundleKey.maccAddressOfAtom.name());
        new BundleDelegate.SerializableBundleDelegate<>(BundleKey.WS_REQ_BODY.name());
        new BundleDelegate.StringBundleDelegate(BundleKey.WS_SERVER_RELAY.name());
        new BundleDelegate.SerializableBundleDelegate<>(BundleKey.WS_ACTION.name());
    }

    public static final String getSerialOfAtom(Bundle bundle) {
        // properties[3] is the serialOfAtom reference, matching this delegate.
        return serialOfAtomDelegate.getValue(bundle, properties[3]);
    }

    public static final void setSerialOfAtom(Bundle bundle, String serial) {
        serialOfAtomDelegate.setValue(bundle, properties[3], serial);
    }

    public static final String getMaccAddressOfAtom(Bundle bundle) {
        // properties[4] is the maccAddressOfAtom reference; the setter below uses the same index.
        return maccAddressOfAtomDelegate.getValue(bundle, properties[4]);
    }

    public static final void setMaccAddressOfAtom(Bundle bundle, String macAddress) {
        maccAddressOfAtomDelegate.setValue(bundle, properties[4], macAddress);
    }

    // Property references handed to the delegates
    static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "deviceIdParam", "getDeviceIdParam(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "deviceId", "getDeviceId(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "deviceNameParam", "getDeviceNameParam(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "serialOfAtom", "getSerialOfAtom(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "maccAddressOfAtom", "getMaccAddressOfAtom(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "wsReqBody", "getWsReqBody(Landroid/os/Bundle;)Lcom/lordemex/data/ezlo/hub/nma/models/request/pojo/WsRequestBody;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "wsServerRelay", "getWsServerRelay(Landroid/os/Bundle;)Ljava/lang/String;", 1)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BundleParamsKt.class, "wsAction", "getWsAction(Landroid/os/Bundle;)Lcom/prilenia/ui8/mvvm/utils/WsAction;", 1))};
}
