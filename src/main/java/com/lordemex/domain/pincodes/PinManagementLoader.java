/*
 * Reads pin-management data from the controller's device list: execute fetches the devices, finds
 * the pin management center device, parses its PinData state from JSON into a model and labels
 * one-time pin codes. No schedulers are applied here, so the caller chooses the threads.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.utils.Json;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.device.source.HttpDevicesSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PinManagementLoader implements UseCase<PinsAndDevicesManagementModel> {

    /**
     * A JSON read failure is printed and yields an empty model instead of an error, so the stream
     * goes on.
     */
    private PinsAndDevicesManagementModel parseModel(String data) {
        try {
            return Json.get().fromJson(data, PinsAndDevicesManagementModel.class);
        } catch (IOException e) {
            e.printStackTrace();
            return new PinsAndDevicesManagementModel();
        }
    }

    /**
     * The first device of the PinManagementCenter type that also has that service's state wins; a
     * device of that type lacking the state is skipped and the search continues. With no match the
     * stream fails with "Plugin is not installed."
     */
    private PinsAndDevicesManagementModel findPinManagementModel(List<HttpDevice> httpDevicesList) {
        for (final HttpDevice httpDevice : httpDevicesList) {
            if (httpDevice.deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:PinManagementCenter:1")) {
                if (httpDevice.states.containsKey("urn:micasaverde-com:serviceId:PinManagementCenter")) {
                    final Map<String, HttpDeviceState> httpDeviceStateMap = httpDevice.states.get("urn:micasaverde-com:serviceId:PinManagementCenter");
                    return parseModel(httpDeviceStateMap.get("PinData").value);
                }
            }
        }
        // always throws
        rx.exceptions.Exceptions.propagate(new RuntimeException("Plugin is not installed."));
        throw null;
    }

    /**
     * Rebuilds pinCodes synchronously through toBlocking, with every one-time code labeled.
     */
    private PinsAndDevicesManagementModel applyOneTimeRestrictions(PinsAndDevicesManagementModel pinsAndDevicesManagement) {
        pinsAndDevicesManagement.pinCodes = Observable.from(pinsAndDevicesManagement.pinCodes)
                .map(pinCode -> setOneTimeRestriction(pinCode))
                .toList().toBlocking().first();
        return pinsAndDevicesManagement;
    }

    private PinCode setOneTimeRestriction(PinCode pinCode) {
        // Only codes flagged once change: every restriction and the code itself get the "One Time"
        // type.
        if (pinCode.once) {
            for (final PinCodeRestrictionModel pinCodeRestrictionModel : pinCode.pinCodeRestriction) {
                pinCodeRestrictionModel.typeRestriction = "One Time";
            }
            pinCode.restrictionType = "One Time";
        }
        return pinCode;
    }

    @Override
    public Observable<PinsAndDevicesManagementModel> execute() {
        return new HttpDevicesSource().execute()
                .map(this::findPinManagementModel)
                .map(this::applyOneTimeRestrictions);
    }
}
