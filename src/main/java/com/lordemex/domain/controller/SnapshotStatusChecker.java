/*
 * Shared map function that passes a snapshot status result through unchanged when its status code
 * is 200 and otherwise throws a RuntimeException, turning the stream into an error.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;

import rx.functions.Func1;

public final class SnapshotStatusChecker implements Func1<CameraSnapshotStatusResult, CameraSnapshotStatusResult> {
    public static final SnapshotStatusChecker INSTANCE = new SnapshotStatusChecker();

    private SnapshotStatusChecker() {
    }

    @Override // rx.functions.Func1
    public final CameraSnapshotStatusResult call(CameraSnapshotStatusResult cameraSnapshotStatusResult) {
        if (cameraSnapshotStatusResult.statusCode != 200) {
            // propagate rethrows a RuntimeException as it is, without wrapping it.
            rx.exceptions.Exceptions.propagate(new RuntimeException("statusInvalid"));
            throw null;
        }
        return cameraSnapshotStatusResult;
    }
}
