package com.lordemex.domain.controller.pairing;

import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.PairingDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;

/**
 * There are two pairing device types: pairing devices and status devices.
 * getPairingDevice returns the first type, getStatusDevice the second.
 */
public class PairingCandidate {
    private final PairingDeviceKind kind;
    /**
     * Holds either device type. Kind records which one, and the getters cast without checking it.
     */
    private final Object device;

    public PairingCandidate(PairingDevice pairingDevice) {
        kind = PairingDeviceKind.PAIRING_DEVICE;
        device = pairingDevice;
    }

    public PairingCandidate(StatusDevice statusDevice) {
        kind = PairingDeviceKind.STATUS_DEVICE;
        device = statusDevice;
    }

    public PairingDeviceKind getKind() {
        return kind;
    }

    /**
     * Call this only when getKind() is PAIRING_DEVICE, otherwise the cast throws
     * ClassCastException. getStatusDevice is the reverse.
     */
    public PairingDevice getPairingDevice() {
        return (PairingDevice) device;
    }

    public StatusDevice getStatusDevice() {
        return (StatusDevice) device;
    }
}
