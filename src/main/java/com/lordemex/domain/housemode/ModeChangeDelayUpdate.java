/*
 * Writes a new value to mode_change_delay only when it differs from the current house mode's
 * value. One house mode is taken from the stream and compared. Then either the variable is written
 * or a single null is emitted.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;

import rx.Observable;

/**
 * Updates the mode change delay device variable.
 */
public class ModeChangeDelayUpdate implements UseCase<Void> {

    private final int modeChangeDelay;

    public ModeChangeDelayUpdate(int modeChangeDelay) {
        this.modeChangeDelay = modeChangeDelay;
    }

    @Override
    public Observable<Void> execute() {
        return new HouseModeSource()
                .execute()
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(mode -> {
                    // A null mode or a null delay counts as different. For example, a current null
                    // with a request of 60 writes "60", while a current 60 with a request of 60
                    // emits null.
                    if (mode == null
                            || mode.modeChangeDelay == null
                            || !mode.modeChangeDelay.equals(modeChangeDelay)) {
                        return new SetDeviceVariable(
                                "mode_change_delay",
                                String.valueOf(modeChangeDelay)).execute();
                    } else {
                        return Observable.just(null);
                    }
                })
                .compose(RxUtils.applySchedulers());
    }

}
