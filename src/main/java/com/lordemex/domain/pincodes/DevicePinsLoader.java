/*
 * Joins the controller's device list with parsed pin-management data into one model. execute feeds
 * a device-list source and PinManagementLoader into combineLatest, so populateModel runs once both
 * have emitted and again on each later emission from either. populateModel prepares each lock
 * entry's pin codes, merges online status and a display name from the matching controller device,
 * drops unmatched entries, and labels one-time codes, changing the loaded model in place.
 */
package com.lordemex.domain.pincodes;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.device.source.HttpDevicesSource;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class DevicePinsLoader implements UseCase<PinsAndDevicesManagementModel> {

    /**
     * Treats a device as online unless the HaDevice1 service reports CommFailure; only the value
     * "0" counts as online, so "1" means offline, and a device lacking that service or state
     * counts as online.
     */
    private boolean isDeviceOnline(HttpDevice httpDevice) {
        if (httpDevice.states.containsKey("urn:micasaverde-com:serviceId:HaDevice1")) {
            Map<String, HttpDeviceState> haDevice1StateMap = httpDevice.states.get("urn:micasaverde-com:serviceId:HaDevice1");
            if (haDevice1StateMap.containsKey("CommFailure")) {
                return haDevice1StateMap.get("CommFailure").value.equalsIgnoreCase("0");
            }
        }
        return true;
    }

    private PinsAndDevicesManagementModel populateModel(final List<HttpDevice> httpDeviceList, PinsAndDevicesManagementModel pinsAndDevicesManagementModel) {
        // Devices without a matching controller device, or failing to merge, are dropped
        pinsAndDevicesManagementModel.devices = Observable.from(pinsAndDevicesManagementModel.devices)
                .map(deviceModelItem -> initPinCodes(deviceModelItem))
                .map(deviceModelItem -> mergeDeviceInfo(httpDeviceList, deviceModelItem))
                .onErrorReturn(throwable -> null)
                .filter(deviceModelItem -> deviceModelItem != null)
                .toList().toBlocking().first();

        // Labels one-time pin codes; PinManagementLoader already did this, and repeating it writes
        // the same labels again.
        pinsAndDevicesManagementModel.pinCodes = Observable.from(pinsAndDevicesManagementModel.pinCodes)
                .map(pinCode -> setOneTimeRestriction(pinCode))
                .toList().toBlocking().first();

        return pinsAndDevicesManagementModel;
    }

    /**
     * Finds the controller device whose id equals the entry's deviceId as text, ignoring case,
     * e.g. deviceId 12 matches id "12"; the first match supplies status and name, and with no
     * match the entry becomes null so populateModel filters it out.
     */
    private DevicePinManagementModel mergeDeviceInfo(final Iterable<HttpDevice> httpDeviceList, final DevicePinManagementModel deviceModelItem) {
        return Observable.from(httpDeviceList)
                .filter(httpDevice -> httpDevice.id.equalsIgnoreCase(String.valueOf(deviceModelItem.deviceId)))
                .toList()
                .map(devices -> {
                    if (devices.size() > 0) {
                        final HttpDevice httpDevice = devices.get(0);
                        deviceModelItem.isOnlineDevice = isDeviceOnline(httpDevice);
                        deviceModelItem.name = buildDeviceName(httpDevice.name, deviceModelItem.isOnlineDevice);
                        return deviceModelItem;
                    }
                    return null;
                }).toBlocking().first();
    }

    /**
     * Offline devices get a red suffix: "Front Door" becomes "Front Door - Device Offline" with
     * only the suffix colored; online names come back unstyled.
     */
    private CharSequence buildDeviceName(String baseName, boolean isOnline) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(baseName);
        if (!isOnline) {
            spannableStringBuilder.append(" - ");
            final SpannableString spannableString = new SpannableString("Device Offline");
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
            spannableStringBuilder.append(spannableString);
        }
        return spannableStringBuilder;
    }

    /**
     * Stamps each pin code with its lock's deviceId as a string and initializes its restrictions;
     * an entry with no pin-code list passes through unchanged.
     */
    private DevicePinManagementModel initPinCodes(DevicePinManagementModel deviceModelItem) {
        if (deviceModelItem.pinCodes != null) {
            for (final PinCode pinCode : deviceModelItem.pinCodes) {
                pinCode.deviceId = String.valueOf(deviceModelItem.deviceId);
                pinCode.initializeRestrictions();
            }
        }
        return deviceModelItem;
    }

    private PinCode setOneTimeRestriction(PinCode pinCode) {
        // For one-time codes, every restriction and the code itself get the "One Time" type label;
        // other codes are returned as they are.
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
        return Observable.combineLatest(
                new HttpDevicesSource().execute().subscribeOn(rx.schedulers.Schedulers.io()).compose(RxUtils.applySchedulers()),
                new PinManagementLoader().execute(),
                this::populateModel
        ).subscribeOn(rx.schedulers.Schedulers.io()).compose(RxUtils.applySchedulers());
    }
}
