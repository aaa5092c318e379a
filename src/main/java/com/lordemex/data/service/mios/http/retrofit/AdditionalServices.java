/*
 * Declares the Retrofit endpoints of the additional services server, each returned as an RxJava 1
 * Observable that sends its request when subscribed. Reads cover service lists, plans, terms, the
 * Stripe key and tutorial videos; writes subscribe to, switch or cancel billing plans. The two
 * status calls wrap their body in retrofit2.Response, so callers can read the HTTP code and
 * headers as well as the parsed body.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.billing.stripe.StripeSubscribeRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSwitchRequest;
import com.lordemex.data.service.mios.models.billing.stripe.StripeUnsubscribeRequest;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.service.mios.models.services.termsofservices.TermsOfServices;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit calls of the additional services server. The status replies keep their headers: the
 * server tells there whether the services prompt is forced and whether the account has the energy
 * bundle.
 */
public interface AdditionalServices {

    /**
     * The id fills the path segment, and the plans returned belong to that one service.
     */
    @GET("services/service/{serviceId}/plans")
    Observable<List<Plan>> getServiceDetails(@Path("serviceId") long sorprinaServiceId);

    @GET("services/services")
    Observable<List<Service>> getServicesList();

    @GET("services/status")
    Observable<Response<ServicesStatusRequest.Response>> getServicesStatus();

    /**
     * Same path as getServicesStatus with an added plan query; passing null leaves the query out,
     * since Retrofit skips null query values.
     */
    @GET("services/status")
    Observable<Response<ServicesStatusRequest.Response>> getServicesStatusPowerToConnect(@Query("plan") String gromPlan);

    @GET("billing/stripe/key")
    Observable<String> getStripeKey();

    @GET("services/plan/{paymentPlan}/terms")
    Observable<TermsOfServices> getTermsOfServices(@Path("paymentPlan") long paymentPlan);

    @GET("info/videos")
    Observable<List<VideoUrlResponse>> getVideosTutorialUrlsList();

    /**
     * With a Void body, success is the Observable completing, and a non-2xx reply arrives as an
     * error.
     */
    @POST("billing/stripe/subscribe")
    Observable<Void> subscribeStripePlan(@Body StripeSubscribeRequest.Request stripeBilling);

    @POST("billing/stripe/switch")
    Observable<Void> switchStripePlan(@Body StripeSwitchRequest switchRequest);

    /**
     * Legacy and Stripe plans are cancelled at different paths with different request bodies; both
     * return the reply as a String.
     */
    @POST("billing/legacy/unsubscribe")
    Observable<String> unsubscribeLegacyPlan(@Body StripeUnsubscribeRequest.LegacyPlansRequest subscriptionInfo);

    @POST("billing/stripe/unsubscribe")
    Observable<String> unsubscribeStripePlan(@Body StripeUnsubscribeRequest.Request subscriptionInfo);
}
