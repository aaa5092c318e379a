/*
 * Loads a privacy notice by id through the accounts' privacy services operation and emits it on
 * the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class PrivacyNoticeQuery implements UseCase<PrivacyNotice> {
    private final Integer noticeId;

    public PrivacyNoticeQuery(Integer noticeId) { this.noticeId = noticeId; }

    @Override
    public Observable<PrivacyNotice> execute() {
        // The first argument is always the constant 1; only noticeId varies between queries.
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getPrivacyNotice(1, noticeId)).compose(RxUtils.applySchedulers());
    }
}
