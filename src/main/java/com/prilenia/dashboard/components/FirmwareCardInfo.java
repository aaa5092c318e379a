package com.prilenia.dashboard.components;

/**
 * {@code CardInfo} subclass carrying firmware update data
 */

public class FirmwareCardInfo extends CardInfo {

    public final FirmwareUpdateData firmwareUpdate;

    /**
     * The payload is fixed here; the inherited equals and hashCode ignore it.
     */
    public FirmwareCardInfo(FirmwareUpdateData firmwarePayload) {
        firmwareUpdate = firmwarePayload;
    }
}
