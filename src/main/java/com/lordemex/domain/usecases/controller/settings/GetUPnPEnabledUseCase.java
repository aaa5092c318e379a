package com.lordemex.domain.usecases.controller.settings;

import com.lordemex.domain.controller2.GetDeviceVariable;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The gateway's EnableUPnP variable: whether the controller announces itself by UPnP on the local
 * network (1 on, 0 off). A value that is not a number ends the stream with an error.
 */
public class GetUPnPEnabledUseCase implements UseCase<Integer> {

    @Override
    public Observable<Integer> execute() {
        return new GetDeviceVariable("EnableUPnP")
                .execute()
                .map(Integer::valueOf);
    }
}
