/*
 * Declares the additional-services calls, each of which returns an rx Observable of its result.
 * The Stripe calls take the request models from the billing package. Subscribing and switching
 * emit Void, so a caller learns only that the call completed or failed. The two unsubscribe calls
 * emit a String.
 */
package com.lordemex.data.service;

import com.lordemex.data.service.mios.models.billing.stripe.StripeSubscribeRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSwitchRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeUnsubscribeRequest;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.service.mios.models.services.termsofservices.TermsOfServices;

import java.util.List;

import rx.Observable;

/**
 * The additional services server: paid services, their plans and status, Stripe billing and the
 * tutorial videos. Reached through {@link CredentialsService#executeAdditionalServicesOperation}.
 */
public interface AdditionalServicesService {

    /**
     * The id picks one service, and the result is the list of that service's plans.
     */
    Observable<List<Plan>> getServiceDetails(long sorprinaServiceId);

    Observable<List<Service>> getServicesList();

    Observable<ServicesStatusRequest.Response> getServicesStatus(boolean isPowerToConnect, String gromPlan);

    Observable<String> getStripeKey();

    Observable<TermsOfServices> getTermsOfServices(long paymentPlan);

    Observable<List<VideoUrlResponse>> getVideosTutorialUrlsList();

    Observable<Void> subscribeToStripePlan(StripeSubscribeRequest.Request stripeBilling);

    Observable<Void> switchStripePlan(StripeSwitchRequest switchRequest);

    /**
     * Legacy plans and Stripe plans take separate request types to unsubscribe, so a caller must
     * know which kind of plan the subscription is on.
     */
    Observable<String> unsubscribeFromLegacyPlan(StripeUnsubscribeRequest.LegacyPlansRequest subscriptionInfo);

    Observable<String> unsubscribeFromStripePlan(StripeUnsubscribeRequest.Request subscriptionInfo);
}
