/*
 * Loads the blacklist from the info configuration service built for ConfigurationHolder's
 * configuration, not the last account's, and emits it as a flat list of each entry's value string.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetBlacklistAction implements UseCase<List<String>> {

    @Override
    public Observable<List<String>> execute() {
        return Injection.provideServicesFactory().buildInfoConfigService(ConfigurationHolder.getConfiguration())
                .getBlacklist()
                .map(oemBlacklist -> Observable.from(oemBlacklist.blacklist)
                        .map(item -> item.value)
                        .toList().toBlocking()
                        .first())
                .compose(RxUtils.applySchedulers());
    }

}
