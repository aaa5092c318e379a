/*
 * Fetches the rapid response settings through a MiosRapidResponse client built from the last
 * account's configuration and emits the response unchanged, with the shared RxUtils schedulers
 * applied.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetRapidResponseSettingsAction implements UseCase<RapidResponseSettingsRequest.Response> {

    @Override
    public Observable<RapidResponseSettingsRequest.Response> execute() {
        return new MiosRapidResponse(Injection.provideAccounts().getLastAccount().getConfiguration())
                .getRapidResponseSettings()
                .retry(4L)
                .compose(RxUtils.applySchedulers());
    }

}
