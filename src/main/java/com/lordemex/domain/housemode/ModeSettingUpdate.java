package com.lordemex.domain.housemode;

import android.text.TextUtils;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;

import n.e_2;

/**
 * House Mode Setting Update Use Case.
 */
public class ModeSettingUpdate implements UseCase<Void> {

    @Override
    public e_2<Void> execute() {
        return new HouseModeSource()
                .execute()
                .B0(1)
                .X(houseMode -> houseMode == null ? null : houseMode.modeSetting)
                .c0(n.s.a.c())
                .H(s -> {
                    // Only a setting prefixed with "!" is rewritten without the prefix, e.g.
                    // "!DC*" is written as "DC*". Other values emit null and write nothing.
                    if (!TextUtils.isEmpty(s) && s.indexOf("!") == 0) {
                        String s1 = s.substring(1);
                        return new SetDeviceVariable("ModeSetting", s1).execute();
                    } else {
                        return e_2.U(null);
                    }
                })
                .f(RxUtils.applySchedulers());
    }
}
