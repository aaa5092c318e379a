/*
 * Writes a new breach delay to the controller's breach_delay variable, but only when it differs
 * from the value in the current house mode. One house mode is read and compared. Then either the
 * variable is written or a single null is emitted.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;

import rx.Observable;

public class BreachDelayUpdate implements UseCase<Void> {

    private final int breachDelay;

    public BreachDelayUpdate(int breachDelay) {
        this.breachDelay = breachDelay;
    }

    @Override
    public Observable<Void> execute() {
        // take(1) keeps only the first value of the house-mode stream, so the use case finishes
        // after one check.
        return new HouseModeSource()
                .execute()
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(mode -> {
                    // A missing mode or missing delay counts as different. For example, a stored
                    // null with a request of 30 writes "30", while a stored 30 with a request of
                    // 30 emits null.
                    if (mode == null
                            || mode.breachDelay == null
                            || !mode.breachDelay.equals(breachDelay)) {
                        return new SetDeviceVariable(
                                "breach_delay",
                                String.valueOf(breachDelay)).execute();
                    } else {
                        return Observable.just(null);
                    }
                })
                .compose(RxUtils.applySchedulers());
    }

}
