/*
 * Implements AdditionalServicesService on one Retrofit AdditionalServices instance built for the
 * additionalServicesServer URL with a custom session header, retry count and timeout. Most methods
 * pass their arguments straight through and return the Retrofit Observable unchanged.
 * getServicesStatus instead picks one of two endpoints and copies two response headers into the
 * body, defaulting each to "0". The nested header class answers the base session-header hooks: it
 * refreshes the session by silent login, asks for MMS auth headers and declines the session header
 * for every host.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.AdditionalServicesService;
import com.lordemex.data.service.mios.http.retrofit.AdditionalServices;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.http.retrofit.interceptors.DefaultSessionStartHeader;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSubscribeRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSwitchRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeUnsubscribeRequest;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.service.mios.models.services.termsofservices.TermsOfServices;

import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

import rx.Observable;

public class AdditionalServicesOperations implements AdditionalServicesService {

    /**
     * Passed to the builder's setTimeoutRetryCount; how retries are counted is up to the builder.
     */
    private static final int TIMEOUT_RETRY_COUNT = 3;
    /**
     * Passed to setTimeout; its unit is whatever the builder applies.
     */
    private static final long SERVICES_SERVER_TIMEOUT = 70L;

    /**
     * Response header names read by getServicesStatus; a missing header is treated as "0".
     */
    private static final String FORCED_SERVICES_PROMPT_HEADER = "ForcedServicesPrompt";
    private static final String HAS_ENERGY_BUNDLE_PROMPT_HEADER = "HasEnergyBundle";

    private final AdditionalServices additionalServices;

    /**
     * Package-private; the service is built once here and the field is final, so a changed
     * configuration needs a new instance.
     */
    AdditionalServicesOperations(Configuration configuration) {
        additionalServices = createService(configuration);
    }

    private AdditionalServices createService(Configuration configuration) {
        // Builds from the default service builder for the additional services server, then adds
        // the session header and the two timing settings before creating the interface.
        return MiosRestRetrofitFactoryUtils.buildDefaultServiceBuilder(configuration, configuration.authConfiguration.additionalServicesServer)
                .setSessionStartHeaders(new AdditionalServicesSessionHeader(configuration))
                .setTimeoutRetryCount(TIMEOUT_RETRY_COUNT)
                .setTimeout(SERVICES_SERVER_TIMEOUT)
                .build()
                .createService(AdditionalServices.class);
    }

    @Override
    public Observable<List<Plan>> getServiceDetails(long sorprinaServiceId) {
        // The id is forwarded unchanged as the request argument.
        return additionalServices.getServiceDetails(sorprinaServiceId);
    }

    @Override
    public Observable<List<Service>> getServicesList() {
        return additionalServices.getServicesList();
    }

    /**
     * isPowerToConnect selects the endpoint, and gromPlan is sent only on that branch. Both
     * branches read the full Retrofit response so headers are available. Example:
     * ForcedServicesPrompt "1" with no HasEnergyBundle header gives body.clone("1", "0").
     */
    @Override
    public Observable<ServicesStatusRequest.Response> getServicesStatus(boolean isPowerToConnect, String gromPlan) {
        if (isPowerToConnect) {
            return additionalServices.getServicesStatusPowerToConnect(gromPlan).
                    map(response -> {
                        Headers headers = response.headers();
                        String forcedServicesPrompt = headers.get(FORCED_SERVICES_PROMPT_HEADER) != null ? headers.get(FORCED_SERVICES_PROMPT_HEADER) : "0";
                        String hasEnergyBundle = headers.get(HAS_ENERGY_BUNDLE_PROMPT_HEADER) != null ? headers.get(HAS_ENERGY_BUNDLE_PROMPT_HEADER) : "0";
                        return response.body().clone(forcedServicesPrompt, hasEnergyBundle);
                    });
        }else {
            return additionalServices.getServicesStatus().
                    map(response -> {
                        Headers headers = response.headers();
                        String forcedServicesPrompt = headers.get(FORCED_SERVICES_PROMPT_HEADER) != null ? headers.get(FORCED_SERVICES_PROMPT_HEADER) : "0";
                        String hasEnergyBundle = headers.get(HAS_ENERGY_BUNDLE_PROMPT_HEADER) != null ? headers.get(HAS_ENERGY_BUNDLE_PROMPT_HEADER) : "0";
                        return response.body().clone(forcedServicesPrompt, hasEnergyBundle);
                    });
        }
    }

    @Override
    public Observable<String> getStripeKey() {
        return additionalServices.getStripeKey();
    }

    @Override
    public Observable<TermsOfServices> getTermsOfServices(long paymentPlan) {
        return additionalServices.getTermsOfServices(paymentPlan);
    }

    @Override
    public Observable<List<VideoUrlResponse>> getVideosTutorialUrlsList() {
        return additionalServices.getVideosTutorialUrlsList();
    }

    @Override
    public Observable<Void> subscribeToStripePlan(StripeSubscribeRequest.Request stripeBilling) {
        return additionalServices.subscribeStripePlan(stripeBilling);
    }

    @Override
    public Observable<Void> switchStripePlan(StripeSwitchRequest switchRequest) {
        return additionalServices.switchStripePlan(switchRequest);
    }

    @Override
    public Observable<String> unsubscribeFromLegacyPlan(StripeUnsubscribeRequest.LegacyPlansRequest subscriptionInfo) {
        return additionalServices.unsubscribeLegacyPlan(subscriptionInfo);
    }

    @Override
    public Observable<String> unsubscribeFromStripePlan(StripeUnsubscribeRequest.Request subscriptionInfo) {
        return additionalServices.unsubscribeStripePlan(subscriptionInfo);
    }

    /**
     * Session-header policy for this service, supplying answers to the hooks of
     * DefaultSessionStartHeader.
     */
    private static class AdditionalServicesSessionHeader extends DefaultSessionStartHeader {
        AdditionalServicesSessionHeader(Configuration configuration) {
            super(configuration);
        }

        @Override
        public Boolean refreshSession(Interceptor.Chain chain, boolean isOffline) {
            return trySilentLogin();
        }

        @Override
        protected boolean shouldAddMMSAuthHeaders() {
            return true;
        }

        @Override
        protected boolean shouldAddSessionHeaderForHost(String baseUrl) {
            return false;
        }
    }
}
