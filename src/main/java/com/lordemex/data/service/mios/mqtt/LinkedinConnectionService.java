package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

/**
 * Implemented by LinkedInConnectionFactory, which hands both calls to LinkedInController.
 */
public interface LinkedinConnectionService {
    n.e_2<LinkedinAccessTokenResponse> getLinkedInAccessToken(String uriFromLinkedIn);
    n.e_2<LinkedInUserDetails> getLinkedInUserDetails(String linkedInAccessToken);
}
