/*
 * Requests the camera kit device variables from the current controller's connection service and
 * returns that stream as it is, with no scheduler transformer and no error handling of its own.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariableList;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CameraKitDeviceVariablesLoader implements UseCase<KitDeviceVariableList> {

    @Override
    public Observable<KitDeviceVariableList> execute() {
        return Injection.provideController().getControllerConnectionService()
                .<KitDeviceVariableList>executeControllerRequest(ControllerRequests::getCameraKitDeviceVariables);
    }
}
