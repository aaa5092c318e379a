/*
 * Streams the device list of whichever controller ControllerUseCase currently emits, skipping null
 * controllers and null data providers.
 */
package com.lordemex.domain.device.source;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.ControllerUseCase;

import java.util.List;

import rx.Observable;

public class UserDevicesSource implements UseCase<List<Device>> {

    @Override
    public Observable<List<Device>> execute() {
        return new ControllerUseCase().execute()
                .filter(ObjectUtils::nonNull)
                .map(Controller::getUserDataProvider)
                .filter(ObjectUtils::nonNull)
                .switchMap(UserDataProvider::getUserDataDevices)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
