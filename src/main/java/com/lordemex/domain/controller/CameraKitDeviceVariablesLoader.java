package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariableList;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class CameraKitDeviceVariablesLoader implements UseCase<KitDeviceVariableList> {

    @Override
    public e_2<KitDeviceVariableList> execute() {
        // The explicit type argument pins the result type for the method reference. Needs a
        // non-null controller.
        return Injection.provideController().getControllerConnectionService()
                .<KitDeviceVariableList>executeControllerRequest(ControllerRequests::getCameraKitDeviceVariables);
    }
}
