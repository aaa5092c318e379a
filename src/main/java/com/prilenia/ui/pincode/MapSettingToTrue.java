/*
 * Maps the setting from notifyUsersOfMode to true without reading it, so even the all-false
 * default setting counts as success.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;

import io.reactivex.functions.Function;

final class MapSettingToTrue implements Function<GeneralHouseModeSetting, Boolean> {
    public static final MapSettingToTrue INSTANCE = new MapSettingToTrue();

    @Override
    public final Boolean apply(GeneralHouseModeSetting it) {
        return Boolean.TRUE;
    }
}
