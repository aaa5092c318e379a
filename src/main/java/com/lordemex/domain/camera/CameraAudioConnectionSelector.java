/*
 * Stateless function that maps a Controller to its ControllerConnectionService;
 * CameraAudioTokenLoader uses the single shared INSTANCE as its map step.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import rx.functions.Func1;

final class CameraAudioConnectionSelector<T, R> implements Func1<Controller, ControllerConnectionService> {
    public static final CameraAudioConnectionSelector INSTANCE = new CameraAudioConnectionSelector();

    CameraAudioConnectionSelector() {
    }

    @Override
    public final ControllerConnectionService call(Controller controller) {
        return controller.getControllerConnectionService();
    }
}
