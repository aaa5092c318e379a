/*
 * Asks the current controller to take a manual camera snapshot with the given camera id and
 * snapshot credentials, and emits the controller's String reply.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.pairing.PairingRequests;

import rx.Observable;

public class CameraManualSnapshotLoader implements UseCase<String> {
    private final String cameraId;
    private final String snapshotUser;
    private final String snapshotPassword;

    public CameraManualSnapshotLoader(String cameraId, String snapshotUser, String snapshotPassword) {
        this.cameraId = cameraId;
        this.snapshotUser = snapshotUser;
        this.snapshotPassword = snapshotPassword;
    }

    @Override
    public Observable<String> execute() {
        return
            Injection.provideController().getControllerConnectionService()
                .executeControllerRequest( requests ->
                        requests.getCameraManualSnapshot(cameraId, snapshotUser, snapshotPassword, PairingRequests.generateRandomToken()));
    }
}
