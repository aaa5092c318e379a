/*
 * Lazily builds and caches one Retrofit UploadService for the last account's server. The first
 * getService call reads that account's identity configuration, which must exist. It wires up an
 * OkHttp interceptor that adds the identity and its signature as headers to each request. The base
 * URL is built from the configured HTTP protocol format and the server account, and a Jackson
 * converter ignores unknown JSON fields. Later calls return the same instance, which keeps the
 * first account's URL and identity.
 */
package com.prilenia.upload;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Deprecated
public class UploadServiceFactory {

    private static UploadService service;

    public static UploadService getService() {
        if (service == null) {

            final IdentityConfiguration identityConfiguration = Injection.provideAccounts().getLastAccount().getConfiguration().identityConfiguration;

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // The headers are rebuilt for each request from the configuration captured here, and
            // header() replaces any value already set under the same name.
            httpClientBuilder.addInterceptor(chain -> {
                Request.Builder requestBuilder = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : buildAuthHeaders(identityConfiguration).entrySet()) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
                return chain.proceed(requestBuilder.build());
            });
            OkHttpClient httpClient = httpClientBuilder.build();

            // The trailing slash is needed because Retrofit rejects base URLs that do not end in
            // one.
            final String baseUrl = String.format(ConfigurationHolder.getSchemaProtocols().httpProtocol, identityConfiguration.serverAccount) + "/";
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create(new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                    .client(httpClient)
                    .build();

            service = retrofit.create(UploadService.class);

        }
        return service;
    }

    private static HashMap<String, String> buildAuthHeaders(IdentityConfiguration identityConfiguration) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("MMSAuth", identityConfiguration.identity);
        map.put("MMSAuthSig", identityConfiguration.identitySignature);
        return map;
    }

}
