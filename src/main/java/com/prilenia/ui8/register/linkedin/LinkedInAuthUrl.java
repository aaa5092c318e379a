/*
 * Assembles the LinkedIn OAuth 2.0 authorization URL from the endpoint and five query parameters
 * in fixed order; values are inserted verbatim, without URL encoding.
 */
package com.prilenia.ui8.register.linkedin;

public class LinkedInAuthUrl {
    public static String buildAuthUrl(String responseType, String clientId, String redirectUri, String state, String scope) {
        return String.format("%s?%s&%s&%s&%s&%s", String.format("https://%s", "www.linkedin.com") + "/oauth/v2/authorization", String.format("%s%s", "response_type=", responseType), String.format("%s%s", "client_id=", clientId), String.format("%s%s", "redirect_uri=", redirectUri), String.format("%s%s", "state=", state), String.format("%s%s", "scope=", scope));
    }
}
