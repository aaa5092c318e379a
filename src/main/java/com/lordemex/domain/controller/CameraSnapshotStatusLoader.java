package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class CameraSnapshotStatusLoader implements UseCase<CameraSnapshotStatusResult> {
    private final String snapshotId;
    public CameraSnapshotStatusLoader(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    @Override
    public e_2<CameraSnapshotStatusResult> execute() {
        return Injection.provideController().getControllerConnectionService()
                .<CameraSnapshotStatusResult>executeControllerRequest(requests -> requests.getCameraSnapshotStatus(snapshotId))
                .X(SnapshotStatusChecker.INSTANCE);
    }
}
