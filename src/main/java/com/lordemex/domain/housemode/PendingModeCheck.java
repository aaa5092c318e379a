/*
 * Reports whether a house mode change is pending, meaning the cached house mode's setting starts
 * with "!". isModeChangePending answers at once. execute runs the same check only when the stream
 * is subscribed.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class PendingModeCheck implements UseCase<Boolean> {

    public static boolean isModeChangePending() {
        return isBangSetting(HouseModeSource.loadCurrentHouseMode());
    }

    @Override
    public Observable<Boolean> execute() {
        return Observable.fromCallable(PendingModeCheck::isModeChangePending);
    }

    private static boolean isBangSetting(HouseMode houseMode){
        boolean result = false;
        if(houseMode != null) {
            String modeSetting = houseMode.modeSetting;
            // A null mode or a null setting counts as not pending.
            if (modeSetting != null && modeSetting.indexOf("!") == 0) {
                result = true;
            }
        }
        return result;
    }
}
