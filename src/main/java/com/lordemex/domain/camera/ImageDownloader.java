package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.exceptions.Exceptions;

/**
 * Downloads a camera's current snapshot from the controller (its request_image request). The
 * whole image is read before it is handed on, so the stream's available() is the image size.
 * The caller picks the schedulers.
 */
public final class ImageDownloader implements UseCase<InputStream> {
    private final String deviceId;

    public ImageDownloader(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Observable<InputStream> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connection -> connection.executeControllerRequest(requests -> requests.getCameraImage(deviceId)))
                .map(body -> {
                    try {
                        return (InputStream) new ByteArrayInputStream(body.bytes());
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                });
    }
}
