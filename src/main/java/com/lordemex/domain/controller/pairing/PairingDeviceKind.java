/*
 * Tells which of two device types a PairingCandidate holds.
 */
package com.lordemex.domain.controller.pairing;

public enum PairingDeviceKind {
    PAIRING_DEVICE, STATUS_DEVICE
}
