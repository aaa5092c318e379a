/*
 * Submits a consent group acceptance through the accounts' privacy services operation. It sends
 * the age, age set, country, the consent id and value arrays, and a signature, and emits the
 * String reply on the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptConsentGroup implements UseCase<String> {

    private final int age;
    private final int ageSetId;
    private final int countryId;
    private final int[] consentIds;
    private final int[] consentValues;
    private final String signature;

    /**
     * The constructor order is age, ageSetId, countryId, but the service receives ageSetId first,
     * then age and countryId. Only the array references are stored, so changes a caller makes
     * before execute change what is sent.
     */
    public AcceptConsentGroup(int age, int ageSetId, int countryId, int[] consentIds, int[] consentValues, String signature) {
        this.age = age;
        this.countryId = countryId;
        this.ageSetId = ageSetId;
        this.consentIds = consentIds;
        this.consentValues = consentValues;
        this.signature = signature;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.acceptConsentGroup(ageSetId, age, countryId, consentIds, consentValues, signature))
                .compose(RxUtils.applySchedulers());
    }
}
