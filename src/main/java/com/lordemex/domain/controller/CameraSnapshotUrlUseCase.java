/*
 * Asks the injected controller, through its connection service, for the snapshot URL of the camera
 * with the given id. Unlike ControllerIpsUseCase, it applies no schedulers.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CameraSnapshotUrlUseCase implements UseCase<String> {
    private final String cameraId;

    public CameraSnapshotUrlUseCase(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideController().getControllerConnectionService().executeControllerRequest(
                controllerRequests -> controllerRequests.getCameraSnapshotUrl(cameraId));
    }
}
