package com.prilenia.cameras.utils;

import com.lordemex.data.application.Injection;
import com.prilenia.cameras.interfaces.FetchImage;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Fetches a camera's current snapshot from the controller. The request runs in the background and
 * the result, or null on failure, reaches the listener on the main thread.
 */
public class ImageBytesManager {
    private final FetchImage listener;

    public ImageBytesManager() {
        this(null);
    }

    public ImageBytesManager(FetchImage listener) {
        this.listener = listener;
    }

    /** Fetches the snapshot of the camera with this device id for the listener given at creation. */
    public void loadImage(String deviceId) {
        loadImage(deviceId, listener);
    }

    public void loadImage(final String deviceId, final FetchImage callback) {
        if (callback == null) {
            return;
        }
        Injection.provideController().getControllerConnectionService()
                .executeControllerRequest(requests -> requests.getCameraImage(deviceId))
                .map(body -> {
                    try {
                        return body.bytes();
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> callback.imageFetched(deviceId, bytes),
                        error -> callback.imageFetched(deviceId, null));
    }
}
