package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;

import n.n.f_2;

public final class SnapshotStatusChecker implements f_2<CameraSnapshotStatusResult, CameraSnapshotStatusResult> {
    public static final SnapshotStatusChecker INSTANCE = new SnapshotStatusChecker();

    private SnapshotStatusChecker() {
    }

    @Override // n.n.f_2
    public final CameraSnapshotStatusResult call(CameraSnapshotStatusResult cameraSnapshotStatusResult) {
        // Only status code 200 passes unchanged. Any other code never returns normally.
        if (cameraSnapshotStatusResult.statusCode != 200) {
            rx.exceptions.a.c(new RuntimeException("statusInvalid"));
            throw null;
        }
        return cameraSnapshotStatusResult;
    }
}
