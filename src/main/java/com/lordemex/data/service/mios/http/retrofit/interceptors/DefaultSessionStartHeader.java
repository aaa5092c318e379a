/*
 * Supplies the session logic that SessionHeaderInterceptor drives. It decides per host whether a
 * session key is needed or must be fetched, adds MMSSession and optional MMSAuth/MMSAuthSig
 * headers to requests, and fetches a fresh key from the host's /info/session/token endpoint. The
 * Configuration holds both the identity token pair and the host-to-session-key map. A token
 * request that answers 401 triggers a silent re-login, either by impersonation through the dealer
 * account or with the stored username and password. That re-login replaces the identity, empties
 * the key map and reports the outcome on AccountConnectionEvents before one more token request is
 * made.
 */
package com.lordemex.data.service.mios.http.retrofit.interceptors;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.retrofit.ResponseUtils;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.UserLoginData;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Default session start headers: adds the session key and MMS auth headers to requests.
 */
public class DefaultSessionStartHeader implements SessionHeaderInterceptor.SessionStartHeaders {

    /**
     * Mutated in place rather than replaced: its sessionKeys map is written by token refreshes and
     * cleared on re-login, and its identityConfiguration is swapped on re-login, so later requests
     * handled here see those changes.
     */
    private final Configuration configuration;

    public DefaultSessionStartHeader(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public boolean shouldRenewSessionForHost(String host) {
        // True when a needed session key is missing or needed auth headers have no identity; with
        // the default hooks, host "a" with no entry in sessionKeys gives true, and once a key for
        // "a" is stored it gives false.
        return ( shouldAddSessionHeaderForHost(host) && getSessionForHost(host) == null ) || ( shouldAddMMSAuthHeaders() && configuration.identityConfiguration == null );
    }

    @Override
    public boolean isSessionRequiredForHost(String host) {
        // Unlike the renewal check this ignores the cache; with the default hooks it is true for
        // every host.
        return shouldAddSessionHeaderForHost(host) || shouldAddMMSAuthHeaders();
    }

    @Override
    public Request getRequestWithHeaders(Interceptor.Chain chain) {
        Request request = chain.request();
        // The session header is added before the auth headers; each is skipped when its key or
        // identity is absent, so the request may go out unchanged.
        return addMMSAuthHeaders(addSessionHeader(request.url().host(), request.newBuilder())).build();
    }

    @Override
    public Boolean refreshSession(Interceptor.Chain chain, boolean setNewSessionTokenOnHeader) {
        Response response = refreshSessionWithIdentity(chain, setNewSessionTokenOnHeader);

        // null means the token endpoint could not be reached, so no silent login is tried and the
        // caller gets null as well.
        if (response == null) {
            return null;
        }

        // Only a 401 triggers re-login, and only one further token request follows; if silent
        // login fails, the 401 response falls through and false is returned.
        if (ResponseUtils.isStatusUnauthorized(response.code()) && trySilentLogin()) {
            response.close();
            response = refreshSessionWithIdentity(chain, setNewSessionTokenOnHeader);
            if (response == null) {
                return null;
            }
        }

        boolean successful = response.isSuccessful();
        response.close();
        return successful;
    }

    /**
     * Clearing sessionKeys makes shouldRenewSessionForHost true for every host, so each host's
     * next request fetches a key under the new identity; the account store is then updated with
     * this configuration.
     */
    private void updateConfigurationOnLogin(Configuration newConfiguration) {
        configuration.identityConfiguration = newConfiguration.identityConfiguration;
        configuration.sessionKeys.clear();
        Injection.provideAccounts().updateLastAccount(configuration);
    }

    private boolean tryNormalSilentLogin(UserLoginData userData) {
        CredentialsService service = Injection.provideServicesFactory().buildCredentials(ConfigurationHolder.getConfiguration());

        try {
            // Blocks until the login observable emits its first value; any exception from it ends
            // in false, and a result counts only if it carries an identity.
            Configuration newConfiguration = service.login(userData.username, userData.password).toBlocking().first();
            if (newConfiguration != null && newConfiguration.identityConfiguration != null) {
                updateConfigurationOnLogin(newConfiguration);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tries to log in silently through the impersonation API with the dealer account,
     * logging the dealer account in again if the first attempt fails.
     * @param userData contains the userLoginData that will be used to make the call
     * @return if the impersonation API call was successful
     */
    private boolean tryImpersonateSilentLogin(UserLoginData userData) {
        boolean tokenRetrieved = false;
        // Without a dealer account nothing is attempted and false is returned; exceptions from the
        // blocking calls below are not caught here but in trySilentLogin.
        Account dealerAccount = Injection.provideAccounts().getDealerAccount();
        if (dealerAccount != null) {
            CredentialsService service = Injection.provideServicesFactory().buildCredentials(configuration);

            Configuration newConfiguration = service.impersonate(userData.clientUserId, dealerAccount.getConfiguration()).toBlocking().first();

            if (newConfiguration != null && newConfiguration.identityConfiguration != null) {
                tokenRetrieved = true;
                updateConfigurationOnLogin(newConfiguration);
            } else {
                // try to login
                UserLoginData dealerUserData = dealerAccount.getConfiguration().userLoginData;
                if (dealerUserData != null && dealerUserData.hasNormalLoginData()) {
                    // Second chance: log the dealer in again, store the result on the dealer
                    // account, then impersonate once more with that refreshed dealer
                    // configuration.
                    newConfiguration = service.login(dealerUserData.username, dealerUserData.password).toBlocking().first();

                    if (newConfiguration != null && newConfiguration.identityConfiguration != null) {
                        dealerAccount.refreshAccount(newConfiguration);
                        // try to impersonate again
                        newConfiguration = service.impersonate(userData.clientUserId, dealerAccount.getConfiguration()).toBlocking().first();

                        if (newConfiguration != null && newConfiguration.identityConfiguration != null) {
                            tokenRetrieved = true;
                            updateConfigurationOnLogin(newConfiguration);
                        }
                    }
                }
            }
        }
        return tokenRetrieved;
    }

    /**
     * Tries to obtain a new identity token by logging in again with the stored login data,
     * and notifies the result.
     *
     * @return if a new token was retrieved (by login and password or by the impersonation API)
     */
    protected final boolean trySilentLogin() {
        boolean tokenRetrieved = false;
        if (configuration.userLoginData != null) {
            // Impersonation data takes precedence over username and password when both are
            // present; with neither, no call is made and the result is false.
            if (configuration.userLoginData.hasImpersonateData()) {
                try {
                    tokenRetrieved = tryImpersonateSilentLogin(configuration.userLoginData);
                } catch (Exception e) {
                    // Any failure of the impersonation or dealer login call counts as no token retrieved.
                    e.printStackTrace();
                }
            } else  if (configuration.userLoginData.hasNormalLoginData()) {
                tokenRetrieved = tryNormalSilentLogin(configuration.userLoginData);
            }
        }

        // notify result
        String accountKey = Accounts.formatKeyForAccount(configuration);
        // An event is posted on every call, success or failure, including when there is no login
        // data at all.
        AccountConnectionEvents eventBus = AccountConnectionEvents.getInstance();
        if (tokenRetrieved) {
            eventBus.onTokenRetrieved(accountKey);
        } else {
            eventBus.onTokenError(accountKey);
        }
        return tokenRetrieved;
    }

    /**
     * Requests a new session token with the identity headers and, if asked, stores it for the request's host.
     * @return the token response. null on a connection error.
     */
    private Response refreshSessionWithIdentity(Interceptor.Chain chain, boolean setNewSessionTokenOnHeader) {
        Request original = chain.request();
        HttpUrl baseUrl = original.url();
        String newTokenRequestUrl = String.format("%s://%s:%d/info/session/token", baseUrl.scheme(), baseUrl.host(), baseUrl.port());
        Request.Builder builder = new Request.Builder().url(newTokenRequestUrl);
        if (configuration.identityConfiguration != null) {
            // Identity headers are sent only when an identity exists; otherwise the token request
            // goes without them.
            builder.addHeader("MMSAuth", configuration.identityConfiguration.identity);
            builder.addHeader("MMSAuthSig", configuration.identityConfiguration.identitySignature);
        }
        builder.get();

        Request newTokenRequest = builder.build();
        Response response = null;
        try {
            // Goes through the rest of the chain; an IOException leaves response null, which
            // callers read as an unreachable endpoint. A returned response must be closed by the
            // caller.
            response = chain.proceed(newTokenRequest);
            if (response.isSuccessful()) {
                if (setNewSessionTokenOnHeader) {
                    Map<String, String> sessionKeys = getSessionKeys();
                    ResponseBody body = response.body();
                    // The body text becomes the session key for the host; reading it consumes the
                    // body.
                    sessionKeys.put(original.url().host(), body.string());
                    // Callers that look the session up by a server name with its port (host:port) find it too.
                    if (original.url().port() != HttpUrl.defaultPort(original.url().scheme())) {
                        // For https on port 8443 both "h" and "h:8443" map to the same key; on
                        // port 443 only "h" is stored.
                        sessionKeys.put(original.url().host() + ":" + original.url().port(), sessionKeys.get(original.url().host()));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return response;
    }

    /**
     * Adds the session key header for the host, if there is one
     */
    private Request.Builder addSessionHeader(String host, Request.Builder requestBuilder) {
        if (shouldAddSessionHeaderForHost(host)) {
            String sessionKey = getSessionForHost(host);
            if (sessionKey != null) {
                requestBuilder.addHeader("MMSSession", sessionKey);
            }
        }
        return requestBuilder;
    }

    private Request.Builder addMMSAuthHeaders(Request.Builder requestBuilder) {
        // Both conditions must hold: the hook must ask for auth headers and an identity must
        // exist.
        if (configuration.identityConfiguration != null && shouldAddMMSAuthHeaders()) {
            requestBuilder.addHeader("MMSAuth", configuration.identityConfiguration.identity);
            requestBuilder.addHeader("MMSAuthSig", configuration.identityConfiguration.identitySignature);
        }
        return requestBuilder;
    }

    /**
     * Hooks for subclasses; by default no auth headers are sent and every host needs a session
     * key.
     */
    protected boolean shouldAddMMSAuthHeaders() { return false;}

    protected boolean shouldAddSessionHeaderForHost(String host) { return true; }

    /**
     * Returns the live map, so writes through it change the configuration itself.
     */
    protected Map<String, String> getSessionKeys() {
        return configuration.sessionKeys;
    }

    protected String getSessionForHost(String host) {
        return getSessionKeys().get(host);
    }
}
