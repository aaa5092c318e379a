/*
 * Exposes the house mode held in the account's user data, either as the latest cached value or as
 * a stream. The stream maps each user-data value to its house mode, using null when the user data
 * is null. It then drops consecutive equal values, so subscribers see only changes.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;

import rx.Observable;

/**
 * House Mode Source
 */
public class HouseModeSource implements UseCase<HouseMode> {
    /**
     * Returns the current House Mode from the user data, or null.
     */
    public static HouseMode loadCurrentHouseMode() {
        HttpUserData httpUserData = AccountDevicesSource.getUserData();
        return httpUserData == null
                ? null
                : httpUserData.houseMode;
    }

    @Override
    public Observable<HouseMode> execute() {
        return new AccountDevicesSource()
                .execute()
                .map(httpUserData -> httpUserData == null ? null : httpUserData.houseMode)
                .distinctUntilChanged();
    }
}
