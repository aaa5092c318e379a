package com.lordemex.domain.usecases.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;

import rx.Observable;

/**
 * Resets the connection state of the current controller, so that a following connect starts
 * afresh. Emits false when there is no current controller.
 */
public class ControllerStateSource {

    public Observable<Boolean> observe() {
        Controller controller = Injection.provideController();
        if (controller == null) {
            return Observable.just(Boolean.FALSE);
        }
        return controller.disconnect();
    }
}
