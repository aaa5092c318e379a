package com.lordemex.domain.controller.pairing;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.Pairing;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.PairingDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.enums.DevicePairingStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Finds the device being paired by comparing each status response with the ids already known. New
 * devices queue as candidates, and only the head candidate is tested for configuration.
 */
public class PairingTracker {
    private PairingCandidate currentCandidate;
    /**
     * Ids first seen while not configured. Only these can later make themselves the sole
     * candidate.
     */
    private final List<String> pendingIds = new ArrayList<>();
    private List<String> knownIds;
    private List<PairingCandidate> candidates = new ArrayList<>();
    private boolean timedOut = false;

    /**
     * The given list is kept, not copied, and is grown in place, so it must be modifiable. An
     * empty list is instead replaced with the first response's ids. After 90 seconds timedOut is
     * set, which changes what getDeviceIds returns.
     */
    public PairingTracker(List<String> existingDeviceIds) {
        knownIds = existingDeviceIds;

        // Give up after 90 secs
        Observable.timer(90L, TimeUnit.SECONDS)
                  .subscribe((timer) -> timedOut = true, Throwable::printStackTrace);
    }

    private static List<PairingDevice> collectPairingDevices(Iterable<Pairing> pairings) {
        List<PairingDevice> devices = new ArrayList<>();
        for (Pairing pairing : pairings) {
            List<PairingDevice> devicesOfPairing = pairing.devices;
            if (devicesOfPairing != null && devicesOfPairing.size() != 0) {
                devices.addAll(pairing.devices);
            }
        }
        return devices;
    }

    /**
     * Tests only the head candidate. It becomes currentCandidate even when unconfigured, and that
     * is the candidate getDeviceIds reports after the timeout. When it is configured, the queue is
     * emptied and its id returned; otherwise the result is empty.
     */
    private List<String> takeConfiguredId(List<PairingCandidate> candidates) {
        List<String> configuredIds = new ArrayList<>();
        if (candidates.size() > 0) {
            currentCandidate = candidates.get(0);

            // compute the type of the device.
            if (currentCandidate.getKind() == PairingDeviceKind.PAIRING_DEVICE) {
                PairingDevice pairingDevice = currentCandidate.getPairingDevice();
                if (pairingDevice.status == DevicePairingStatus.CONFIGURED) {
                    // The argument is the tracker's own list, so this empties the field.
                    candidates.clear();
                    configuredIds.add(String.valueOf(pairingDevice.deviceId));
                }
            } else {
                StatusDevice statusDevice = currentCandidate.getStatusDevice();
                if (isConfiguredDevice(statusDevice)) {
                    candidates.clear();
                    configuredIds.add(statusDevice.id);
                }
            }
        }

        return configuredIds;
    }

    private List<String> computeIds(LuStatusResponse response) {
        List<PairingDevice> pairingDevices = getPairingDevices(response);
        List<StatusDevice> statusDevices = getStatusDevices(response);

        // the 1st time we just copy the id's to the known id container
        if (knownIds.isEmpty()) {
            knownIds = buildIdList(pairingDevices, statusDevices);
            return knownIds;
        }

        // Pairing devices are queued before status devices, so a new pairing device from the same
        // response sits ahead. Example: known [5]; device 7 arrives unconfigured, so candidates
        // [7], pending [7], result []. Later 7 arrives CONFIGURED, so candidates become [7] and
        // the result is ["7"].
        addPairingDevices(pairingDevices);

        addStatusDevices(statusDevices);

        return takeConfiguredId(candidates);
    }

    /**
     * Both response lists may be null, and each getter then returns an empty list.
     */
    private List<PairingDevice> getPairingDevices(LuStatusResponse response) {
        List<PairingDevice> pairingDevices = new ArrayList<>();
        List<Pairing> pairings = response.pairings;
        if (pairings != null && pairings.size() > 0) {
            pairingDevices = collectPairingDevices(response.pairings);
        }
        return pairingDevices;
    }

    private List<String> buildIdList(List<PairingDevice> pairingDevices, List<StatusDevice> statusDevices) {
        List<String> idList = new ArrayList<>();
        for (PairingDevice pairingDevice : pairingDevices) {
            idList.add(String.valueOf(pairingDevice.deviceId));
        }
        for (StatusDevice statusDevice : statusDevices) {
            idList.add(statusDevice.id);
        }
        return idList;

    }

    /**
     * Returns the response's own list when present, not a copy.
     */
    private List<StatusDevice> getStatusDevices(LuStatusResponse response) {
        List<StatusDevice> statusDevices = new ArrayList<>();
        List<StatusDevice> responseDevices = response.devices;
        if (responseDevices != null) {
            statusDevices = responseDevices;
        }

        return statusDevices;
    }

    private static boolean isConfiguredDevice(StatusDevice statusDevice) {
        // True only if some state matches the HaDevice1 service id, variable "Configured" and
        // value "-2" exactly. The states list and those three fields must be non-null.
        for (HttpDeviceState deviceState : statusDevice.states) {
            if (deviceState.service.equals("urn:micasaverde-com:serviceId:HaDevice1")
                    && deviceState.variable.equals("Configured")
                    && deviceState.value.equals("-2")) {
                return true;
            }
        }

        return false;
    }

    private void addStatusDevices(List<StatusDevice> statusDevices) {
        for (StatusDevice statusDevice : statusDevices) {
            String statusDeviceId = String.valueOf(statusDevice.id);

            // A status device is queued once, on first sight, and never becomes pending.
            if (!knownIds.contains(statusDeviceId)) {
                PairingCandidate statusCandidate = new PairingCandidate(statusDevice);
                candidates.add(statusCandidate);
                knownIds.add(statusDeviceId);
            }
        }
    }

    private void addPairingDevices(List<PairingDevice> pairingDevices) {
        // we iterate through and look for new devices that were
        // not in the known list before. Once a new device is seen
        // we save it off in the candidates list.
        for (PairingDevice pairingDevice : pairingDevices) {
            String deviceId = String.valueOf(pairingDevice.deviceId);
            // check to see if packet for this device encountered before
            if (!knownIds.contains(deviceId)) {
                // device was not in the known list.
                // save it off in the candidates list and in the known list.
                // while it is not configured it is also kept as a pending id
                candidates.add(new PairingCandidate(pairingDevice));
                knownIds.add(String.valueOf(pairingDevice.deviceId));
                // A device first seen already CONFIGURED is queued but not pending, so it succeeds
                // only by reaching the head of the queue.
                if (pairingDevice.status != DevicePairingStatus.CONFIGURED) {
                    pendingIds.add(String.valueOf(pairingDevice.deviceId));
                }
            }
            // since the id was already seen and is in as a pending id
            // we check if the new packet has the status of configured.
            // If it does we clear everything and just keep this
            // device in the candidates list.
            else {
                // An id known from the first response was never pending, so it cannot take this
                // path.
                if (pairingDevice.status == DevicePairingStatus.CONFIGURED &&
                        pendingIds.contains(String.valueOf(pairingDevice.deviceId))) {
                    pendingIds.clear();
                    candidates.clear();
                    candidates.add(new PairingCandidate(pairingDevice));
                }
            }
        }
    }

    /**
     * After the timeout, once a candidate has been tested, the response is ignored and that
     * candidate's id is returned every time. If no candidate exists yet, normal computation
     * continues.
     */
    public List<String> getDeviceIds(LuStatusResponse luStatusResponse) {
        // after the timeout the id of the current candidate is reported
        if (timedOut && currentCandidate != null) {
            return Arrays.asList(
                    currentCandidate.getKind() == PairingDeviceKind.PAIRING_DEVICE ? String.valueOf(currentCandidate.getPairingDevice().deviceId)
                            : currentCandidate.getStatusDevice().id
            );
        }

        return computeIds(luStatusResponse);
    }
}
