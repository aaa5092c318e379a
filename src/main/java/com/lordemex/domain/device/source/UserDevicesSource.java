package com.lordemex.domain.device.source;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.ControllerUseCase;

import java.util.List;

import n.e_2;

public class UserDevicesSource implements UseCase<List<Device>> {

    @Override
    public e_2<List<Device>> execute() {
        // The nonNull steps stop a missing controller or user data provider from reaching the next
        // mapping.
        return new ControllerUseCase().execute()
                .C(ObjectUtils::nonNull)
                .X(Controller::getUserDataProvider)
                .C(ObjectUtils::nonNull)
                .H(UserDataProvider::getUserDataDevices)
                .x0(n.s.a.c());
    }
}
