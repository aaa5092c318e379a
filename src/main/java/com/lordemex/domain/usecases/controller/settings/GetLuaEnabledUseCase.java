package com.lordemex.domain.usecases.controller.settings;

import com.lordemex.domain.controller2.GetDeviceVariable;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The gateway's UnsafeLua variable: whether the controller runs Lua code sent to it unchecked (1
 * on, 0 off). A value that is not a number ends the stream with an error.
 */
public class GetLuaEnabledUseCase implements UseCase<Integer> {

    @Override
    public Observable<Integer> execute() {
        return new GetDeviceVariable("UnsafeLua")
                .execute()
                .map(Integer::valueOf);
    }
}
