/*
 * Fetches the LinkedIn profile for an access token and turns it into a SocialMediaUser, so later
 * onboarding works with one user model.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.accounts.LinkedInAuthentication;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

import rx.Observable;

public class LinkedInUserDetailsRequest implements UseCase<SocialMediaUser> {
    private final String accessToken;
    private LinkedInAuthentication linkedInAuthentication = Injection.provideLinkedInAuthentication();

    public LinkedInUserDetailsRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<SocialMediaUser> execute() {
        // Copies id, first name, last name, email and picture URL field by field. The scheduler
        // transform is applied after the mapping.
        return this.linkedInAuthentication.getLinkedInUserDetails(this.accessToken).map(details -> new SocialMediaUser(details.id, details.firstName, details.lastName, details.emailAddress, details.pictureUrl)).compose(RxUtils.applySchedulers());
    }
}
