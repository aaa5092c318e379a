/*
 * Sends a password reset request for an account name as an HTTP PUT to the configured auth server,
 * and returns true only when the server answers 200 OK.
 */
package com.prilenia.helpers;

import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;

public class PasswordReset {

    public static boolean sendPasswordReset(String username) {
        boolean success = false;

        String usernameType = "username";
        // The name goes into the URL path as "email" when isValidEmail accepts it, otherwise as
        // "username". It is URL-encoded, and the OEM key is appended as a query parameter. The
        // call blocks on the network, and its connection manager is shut down in finally on every
        // path.
        if (AppUtils.isValidEmail(username)) {
            usernameType = "email";
        }
        AuthConfiguration authConfiguration = ConfigurationHolder.getAuthConfiguration();

        final String url = String.format("https://%s/autha/auth/%s/%s/password_reset?PK_Oem=%s", authConfiguration.getServerAuth(), usernameType, AppUtils.urlEncode(username), authConfiguration.getPkOem());

        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPut putRequest = new HttpPut(url);
            HttpResponse response = httpClient.execute(putRequest);
            success = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
        } catch (Exception e) {
            // any failure is reported as false
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return success;
    }

}
