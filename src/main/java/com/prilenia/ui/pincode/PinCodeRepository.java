/*
 * Reads lock pin codes from HTTP device data and sends pin and validity requests. getPinCodeList
 * finds one device by id in the device stream and parses the pin codes held in its door lock
 * state. The add and delete methods each build one request from their arguments and return its
 * execute() observable. No state is kept between calls.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.pincodes.ClearPinCodeRequest;
import com.lordemex.domain.pincodes.ClearPinValidityRequest;
import com.lordemex.domain.pincodes.SetPinCodeRequest;
import com.lordemex.domain.pincodes.SetPinValidityRequest;
import com.lordemex.domain.device.source.HttpDevicesSource;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Func1;

/**
 * Repository to fetch the PinCodeList.
 */
public final class PinCodeRepository {

    public final Observable<PinCodeList> getPinCodeList(String deviceId) {
        // Devices are flattened to single items, filtered by id and cut to the first match. If
        // none matches, first() fails. That error, like any fetch or parse failure, becomes a
        // default PinCodeList, so callers cannot tell a missing device from one without pins.
        Observable<PinCodeList> observable =
                new HttpDevicesSource()
                        .execute()
                        .flatMapIterable(DevicesFlattener.INSTANCE)
                        .filter(new DeviceIdFilter<>(deviceId))
                        .first()
                        .map(new Func1<HttpDevice, PinCodeList>() {
                            @Override
                            public final PinCodeList call(HttpDevice device) {
                                // Goes through the static fetchPinCodeList to reach the private
                                // builder.
                                return PinCodeRepository.fetchPinCodeList(PinCodeRepository.this,
                                        device);
                            }
                        })
                        .onErrorReturn(EmptyPinCodeListOnError.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "GetHttpDevicesUseCase().\u2026rReturn { PinCodeList() }");
        return observable;
    }

    /**
     * Builds the list for one device and ties it to device.idPK whether or not any pin codes were
     * found.
     */
    private final PinCodeList buildPinCodeList(HttpDevice device) {
        PinCodeList pinCodeList = new PinCodeList();
        List<PinCode> list;
        Map<String, Map<String, HttpDeviceState>> states = device.states;
        // A device with null states fails here; inside getPinCodeList that failure is caught and
        // yields a default list.
        Intrinsics.checkNotNullExpressionValue(states, "device.states");
        // Pin codes are stored as a state of the door lock service
        String value = null;
        // Each lookup step can miss: no DoorLock1 service, a null service map or no PinCodes state
        // all leave value null.
        if (states.containsKey("urn:micasaverde-com:serviceId:DoorLock1")) {
            Map<String, HttpDeviceState> values =
                    states.get("urn:micasaverde-com:serviceId:DoorLock1");
            DeviceState pinCodes;
            if (values != null && (pinCodes = values.get("PinCodes")) != null) {
                value = pinCodes.value;
            }
        }
        if (value != null) {
            // The raw state string is parsed into pin codes tagged with the device's idPK.
            list = PinCode.convertToPinCodesList(value, device.idPK);
            Intrinsics.checkNotNullExpressionValue(list, "PinCode.convertToPinCode\u2026value ?: \"\", device.idPK)");
            pinCodeList.setPinCodeList(list);
        } else {
            // Without a stored value, the list is set to a fresh empty ArrayList rather than left
            // unset.
            list = new ArrayList<>();
            pinCodeList.setPinCodeList(list);
        }
        pinCodeList.setDeviceId(device.idPK);
        return pinCodeList;
    }

    public final Observable<String> addPinCode(PinCode pinCode) {
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        String name = pinCode.name;
        // A missing name or pin is sent as an empty string instead of null.
        if (name == null) {
            name = "";
        }
        String pin = pinCode.pinCode;
        if (pin == null) {
            pin = "";
        }
        // deviceId is dereferenced here, so a pin code without one throws NullPointerException
        // before any request is built.
        String deviceId = pinCode.deviceId.toString();
        Observable<String> observable = new SetPinCodeRequest(name, pin, deviceId).execute();
        Intrinsics.checkNotNullExpressionValue(observable, "AddPinCodeKeyPadUseCase(\u2026eId.toString()).perform()");
        return observable;
    }

    public final Observable<String> addRestriction(AddRestrictionModel addRestrictionModel) {
        Intrinsics.checkNotNullParameter(addRestrictionModel, "restrictionPinCode");
        // The restriction model is passed unchanged to the validity request.
        Observable<String> observable = new SetPinValidityRequest(addRestrictionModel).execute();
        Intrinsics.checkNotNullExpressionValue(observable, "AddPinCodeRestrictionUse\u2026rictionPinCode).perform()");
        return observable;
    }

    public final Observable<String> deletePinCode(PinCode pinCode) {
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        String userCodeId = pinCode.userCodeId;
        // A missing user code id is sent as an empty string.
        if (userCodeId == null) {
            userCodeId = "";
        }
        Observable<String> observable = new ClearPinCodeRequest(userCodeId, pinCode.deviceId.toString()).execute();
        Intrinsics.checkNotNullExpressionValue(observable, "DeletePinCodeKeyPadUseCa\u2026eId.toString()).perform()");
        return observable;
    }

    public final Observable<String> deleteRestriction(String restrictionId, String deviceId, String pinCodeId) {
        Intrinsics.checkNotNullParameter(restrictionId, "restrictionId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(pinCodeId, "pinCodeId");
        // All three ids must be non-null and are passed in this order.
        Observable<String> observable = new ClearPinValidityRequest(restrictionId, deviceId, pinCodeId).execute();
        Intrinsics.checkNotNullExpressionValue(observable, "DeletePinCodeRestriction\u2026eId, pinCodeId).perform()");
        return observable;
    }

    /**
     * Static entry point used by getPinCodeList's mapper; it only delegates to buildPinCodeList.
     */
    public static final PinCodeList fetchPinCodeList(PinCodeRepository repository, HttpDevice device) {
        return repository.buildPinCodeList(device);
    }
}
