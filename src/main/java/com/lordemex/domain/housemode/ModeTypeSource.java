/*
 * Reads the controller's Mode variable and converts its text, through its integer value, to a
 * house mode type.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.GetDeviceVariable;

import rx.Observable;

/**
 * House Mode values are stored in the device variables
 */
public class ModeTypeSource implements UseCase<HouseMode.ModeType> {
    @Override
    public Observable<HouseMode.ModeType> execute() {
        return new GetDeviceVariable("Mode")
                .execute()
                .map(s -> HouseMode.ModeType.fromValue(Integer.valueOf(s)))
                .compose(RxUtils.applySchedulers());
    }
}
