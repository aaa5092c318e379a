/*
 * Records acceptance of a privacy notice by notice id, version and country, with a signature,
 * through the accounts' privacy services operation. The String reply is emitted on the RxUtils
 * schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptPrivacyNotice implements UseCase<String> {

    private final int version;
    private final int noticeId;
    private final int countryId;
    private final String signature;

    /**
     * The constructor order is version, noticeId, but the service call takes noticeId before
     * version, followed by countryId and signature.
     */
    public AcceptPrivacyNotice(int version, int noticeId, int countryId, String signature) {
        this.noticeId = noticeId;
        this.countryId = countryId;
        this.version = version;
        this.signature = signature;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.acceptPrivacyNotice(noticeId, version, countryId, signature))
                .compose(RxUtils.applySchedulers());
    }
}
