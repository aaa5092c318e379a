/*
 * Records the user's accepted age for a country, along with a signature, through the accounts'
 * privacy services operation. The String reply is emitted on the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptAge implements UseCase<String> {

    private final int age;
    private final String signature;
    private final int countryId;

    /**
     * The constructor takes countryId before signature, and the service receives age, countryId
     * and signature in that order.
     */
    public AcceptAge(int age, int countryId, String signature) {
        this.age = age;
        this.signature = signature;
        this.countryId = countryId;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.acceptAge(age, countryId, signature))
        .compose(RxUtils.applySchedulers());
    }
}
