/*
 * Forwards the two LinkedIn sign-in steps to a LinkedInConnectionFactory obtained from Injection
 * when the object is created: exchanging a code for an access token, then fetching the user's
 * details with that token.
 */
package com.lordemex.data.accounts;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.LinkedInConnectionFactory;
import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

public class LinkedInAuthentication {

    private final LinkedInConnectionFactory connectionService = Injection.provideLinkedInConnectionFactory();

    public rx.Observable<LinkedinAccessTokenResponse> getLinkedInAccessToken(String code) {
        return connectionService.getLinkedInAccessToken(code);
    }

    public rx.Observable<LinkedInUserDetails> getLinkedInUserDetails(String accessToken) {
        return connectionService.getLinkedInUserDetails(accessToken);
    }
}
