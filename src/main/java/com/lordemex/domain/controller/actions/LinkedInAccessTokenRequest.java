/*
 * Exchanges a LinkedIn authorization code for an access token through the injected LinkedIn
 * authentication helper.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.accounts.LinkedInAuthentication;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkedInAccessTokenRequest implements UseCase<LinkedinAccessTokenResponse> {
    private String authCode;
    /**
     * Resolved from Injection when the object is built, not when execute runs.
     */
    private LinkedInAuthentication linkedInAuthentication = Injection.provideLinkedInAuthentication();

    public LinkedInAccessTokenRequest(String authCode) {
        this.authCode = authCode;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<LinkedinAccessTokenResponse> execute() {
        // Sets the threads explicitly instead of using RxUtils: the call runs on the IO scheduler
        // and results are delivered on the Android main thread.
        return this.linkedInAuthentication.getLinkedInAccessToken(this.authCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
