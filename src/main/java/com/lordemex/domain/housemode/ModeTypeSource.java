package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.GetDeviceVariable;

import n.e_2;

/**
 * House Mode values are stored in the device variables
 */
public class ModeTypeSource implements UseCase<HouseMode.ModeType> {
    @Override
    public e_2<HouseMode.ModeType> execute() {
        // The Mode variable holds the mode number as text; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        return new GetDeviceVariable("Mode")
                .execute()
                .X(s -> HouseMode.ModeType.fromValue(Integer.valueOf(s)))
                .f(RxUtils.applySchedulers());
    }
}
