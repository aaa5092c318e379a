/*
 * Validates a postal code through a MiosRapidResponse client built from the last account's
 * configuration and emits the first zipcode entry of the reply, with the shared RxUtils schedulers
 * applied.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.info.ZipcodeDetails;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ValidatePostalCodeAction implements UseCase<ZipcodeDetails> {

    private final String postalCode;

    public ValidatePostalCodeAction(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public Observable<ZipcodeDetails> execute() {
        final Accounts accounts = Accounts.getInstance();
        return new MiosRapidResponse(accounts.getLastAccount().getConfiguration()).validatePostalCode(postalCode)
                .map(zipcodesResponse -> {
                    // A null reply or an empty zipcodes list yields a null item rather than an
                    // error, so subscribers must check the emitted value for null before using it.
                    if (zipcodesResponse != null && zipcodesResponse.zipcodes.size() > 0) {
                        return zipcodesResponse.zipcodes.get(0);
                    }
                    return null;
                })
                .compose(RxUtils.applySchedulers());
    }

}
