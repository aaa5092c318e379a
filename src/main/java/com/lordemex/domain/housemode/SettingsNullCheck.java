/*
 * A shared mapping function with no state. It returns settings unchanged but throws on null, so
 * the stream ends with an error instead of emitting null.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;

import rx.functions.Func1;

public final class SettingsNullCheck implements Func1<HouseModeSettings, HouseModeSettings> {

    public static final SettingsNullCheck INSTANCE = new SettingsNullCheck();

    private SettingsNullCheck() {
    }

    @Override
    public HouseModeSettings call(HouseModeSettings settings) {
        if (settings == null) {
            throw new RuntimeException();
        }
        return settings;
    }
}
