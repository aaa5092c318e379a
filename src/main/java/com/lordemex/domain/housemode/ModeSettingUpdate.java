/*
 * Removes the leading "!" from the current house mode's setting. One house mode is read. If its
 * setting starts with "!", the rest is written back to ModeSetting; otherwise a single null is
 * emitted and nothing is written.
 */
package com.lordemex.domain.housemode;

import android.text.TextUtils;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;

import rx.Observable;

/**
 * House Mode Setting Update Use Case.
 */
public class ModeSettingUpdate implements UseCase<Void> {

    @Override
    public Observable<Void> execute() {
        return new HouseModeSource()
                .execute()
                .take(1)
                .map(houseMode -> houseMode == null ? null : houseMode.modeSetting)
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(s -> {
                    // For example, "!DC*" is written as "DC*". Null, empty and unprefixed values
                    // are left alone.
                    if (!TextUtils.isEmpty(s) && s.indexOf("!") == 0) {
                        String unprefixedSetting = s.substring(1);
                        return new SetDeviceVariable("ModeSetting", unprefixedSetting).execute();
                    } else {
                        return Observable.just(null);
                    }
                })
                .compose(RxUtils.applySchedulers());
    }
}
