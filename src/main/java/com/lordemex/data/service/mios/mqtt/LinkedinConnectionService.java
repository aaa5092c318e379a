/*
 * Two Rx operations for LinkedIn sign-in: one turns a redirect URI into an access token, and one
 * loads user details for a token.
 */
package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

public interface LinkedinConnectionService {
    rx.Observable<LinkedinAccessTokenResponse> getLinkedInAccessToken(String uriFromLinkedIn);
    rx.Observable<LinkedInUserDetails> getLinkedInUserDetails(String linkedInAccessToken);
}
