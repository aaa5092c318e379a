/*
 * Maps any switch response to true without reading it; the switch delay is taken earlier, in the
 * doOnSuccess of setSelectedHouseMode.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchHouseModeResponse;

import io.reactivex.functions.Function;

final class SwitchResponseToTrue<T, R> implements Function<SwitchHouseModeResponse, Boolean> {
    public static final SwitchResponseToTrue INSTANCE = new SwitchResponseToTrue<>();

    @Override
    public final Boolean apply(SwitchHouseModeResponse it) {
        return true;
    }
}
