package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.http.retrofit.interceptors.DefaultSessionStartHeader;
import com.lordemex.data.service.mios.models.configuration.Configuration;

/**
 * Builders for the services of the MiOS servers named by bare host names. The hosts are turned
 * into base URLs with the configuration's HTTP protocol format.
 */
public final class MiosRestRetrofitFactoryUtils {

    private MiosRestRetrofitFactoryUtils() {
    }

    /**
     * Services that need the account's session: each host gets a session token from the
     * identity before the first call.
     */
    public static MiosRestRetrofitFactory.Builder buildDefaultServiceBuilder(Configuration configuration, String... hosts) {
        return buildPublicDefaultServiceBuilder(configuration, hosts)
                .setSessionStartHeaders(new DefaultSessionStartHeader(configuration));
    }

    /**
     * Services that are called without a session (login, password reset, server list).
     */
    public static MiosRestRetrofitFactory.Builder buildPublicDefaultServiceBuilder(Configuration configuration, String... hosts) {
        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(formatUrls(configuration, hosts));
    }

    /**
     * A service on the account servers the login returned.
     */
    public static <T> T buildIdentityService(Configuration configuration, Class<T> serviceClass) {
        return buildDefaultServiceBuilder(configuration,
                configuration.identityConfiguration.serverAccount,
                configuration.identityConfiguration.serverAccountAlt)
                .build()
                .createService(serviceClass);
    }

    private static String[] formatUrls(Configuration configuration, String... hosts) {
        final String[] urls = new String[hosts.length];
        for (int i = 0; i < hosts.length; i++) {
            urls[i] = String.format(configuration.schemaProtocols.httpProtocol, hosts[i]);
        }
        return urls;
    }
}
