/*
 * Accepts the EULA with the given id on the most recent account and passes the resulting Void
 * stream straight back.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptEulaRequest implements UseCase<Void> {
    private final String eulaId;

    public AcceptEulaRequest(String eulaId) {
        this.eulaId = eulaId;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Void> execute() {
        // No scheduler transform is composed here, so the stream runs on whatever threads
        // acceptEula and the subscriber choose.
        return Injection.provideAccounts().getLastAccount().acceptEula(this.eulaId);
    }
}
