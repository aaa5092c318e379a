/*
 * Queries the current controller for the status of one snapshot id and passes the result through
 * SnapshotStatusChecker, so any status code other than 200 becomes an error instead of a value.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CameraSnapshotStatusLoader implements UseCase<CameraSnapshotStatusResult> {
    private final String snapshotId;
    public CameraSnapshotStatusLoader(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    @Override
    public Observable<CameraSnapshotStatusResult> execute() {
        return Injection.provideController().getControllerConnectionService()
                .<CameraSnapshotStatusResult>executeControllerRequest(requests -> requests.getCameraSnapshotStatus(snapshotId))
                .map(SnapshotStatusChecker.INSTANCE);
    }
}
