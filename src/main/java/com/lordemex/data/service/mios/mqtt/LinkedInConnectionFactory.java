/*
 * Implements LinkedinConnectionService by handing each call to one LinkedInController made in the
 * constructor. Both methods return the delegate's observables as they are, adding no mapping or
 * error handling.
 */
package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.controller.LinkedInController;
import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

public class LinkedInConnectionFactory implements LinkedinConnectionService {

    /**
     * Only the constructor assigns this field, so both methods always use the same controller.
     */
    private LinkedInController linkedinController;

    public LinkedInConnectionFactory() {
        linkedinController = new LinkedInController();
    }

    @Override
    public rx.Observable<LinkedinAccessTokenResponse> getLinkedInAccessToken(String uriFromLinkedIn) {
        return linkedinController.getLinkedAccessToken(uriFromLinkedIn);
    }

    @Override
    public rx.Observable<LinkedInUserDetails> getLinkedInUserDetails(String linkedInAccessToken) {
        return linkedinController.getLinkedUserDetails(linkedInAccessToken);
    }
}
