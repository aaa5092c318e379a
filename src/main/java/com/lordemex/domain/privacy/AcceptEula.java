/*
 * Records acceptance of an EULA by country, version and EULA id through the accounts' privacy
 * services operation. The String reply is emitted on the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptEula implements UseCase<String> {
    private final int countryId;
    private final String eulaId;
    private final int version;

    /**
     * The constructor takes version before eulaId, and the service receives countryId, version and
     * eulaId in that order.
     */
    public AcceptEula(int countryId, int version, String eulaId) {
        this.countryId = countryId;
        this.eulaId = eulaId;
        this.version = version;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.acceptEula(countryId, version, eulaId))
        .compose(RxUtils.applySchedulers());
    }
}
