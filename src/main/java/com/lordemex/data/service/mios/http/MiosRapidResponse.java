/*
 * Wraps a Retrofit interface for the monitoring requests of the additional services server. Each
 * public method forwards to one endpoint of the nested interface and returns its Observable
 * unchanged. The service is built once in the constructor from the configuration's additional
 * services server address and a request timeout. A later change of configuration therefore needs a
 * new instance. Nothing is sent until a returned Observable is subscribed.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.info.AgenciesResponse;
import com.lordemex.data.service.mios.models.info.RegionsResponse;
import com.lordemex.data.service.mios.models.info.TimezonesResponse;
import com.lordemex.data.service.mios.models.info.ZipcodesResponse;
import com.lordemex.data.service.mios.models.services.ActivateServiceRequest;
import com.lordemex.data.service.mios.models.services.EditEmergencyContactsRequest;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The monitoring (rapid response) requests of the additional services server: the account's
 * monitored sites and their emergency contacts, activation, permits, live tests, and the time
 * zones, postal codes and agencies an activation needs.
 */
public class MiosRapidResponse {
    /**
     * Timeout used by the one-argument constructor.
     */
    private static final long DEFAULT_TIMEOUT = 30L;

    /**
     * Final and built once, so it keeps the server and configuration passed to the constructor.
     */
    private final RapidResponseService service;

    public MiosRapidResponse(Configuration configuration) {
        this(configuration, DEFAULT_TIMEOUT);
    }

    /**
     * The builder is given only authConfiguration.additionalServicesServer, with no alternate
     * server to fall back on.
     */
    public MiosRapidResponse(Configuration configuration, Long timeout) {
        service = MiosRestRetrofitFactoryUtils
                .buildDefaultServiceBuilder(configuration, configuration.authConfiguration.additionalServicesServer)
                .setTimeout(timeout)
                .build()
                .createService(RapidResponseService.class);
    }

    /**
     * Takes no arguments; the server decides whose settings to return from the request alone.
     */
    public Observable<RapidResponseSettingsRequest.Response> getRapidResponseSettings() {
        return service.getRapidResponseSettings();
    }

    public Observable<Void> activateService(ActivateServiceRequest.Request request) {
        return service.activateService(request);
    }

    public Observable<Void> addEmergencyContacts(EditEmergencyContactsRequest.Request request) {
        return service.addEmergencyContacts(request);
    }

    public Observable<Void> saveEmergencyContacts(EditEmergencyContactsRequest.Request request) {
        return service.saveEmergencyContacts(request);
    }

    public Observable<Void> deleteEmergencyContacts(EditEmergencyContactsRequest.Request request) {
        return service.deleteEmergencyContacts(request);
    }

    public Observable<Void> cancelLiveTestMode(ServicesStatusRequest.CancelLiveTestMode request) {
        return service.cancelLiveTestMode(request);
    }

    /**
     * deviceId fills the path segment of the accept permit URL, and the request goes as the body.
     */
    public Observable<Void> setAcceptPermitInfo(String deviceId, ServicesStatusRequest.AcceptPermitInfo request) {
        return service.setAcceptPermitInfo(deviceId, request);
    }

    public Observable<TimezonesResponse> getTimezones() {
        return service.getTimezones();
    }

    /**
     * The postal code goes in the path. Validation and agency lookup hit the same zipcode
     * resource, the latter with an /agencies suffix.
     */
    public Observable<ZipcodesResponse> validatePostalCode(String postalCode) {
        return service.validatePostalCode(postalCode);
    }

    public Observable<AgenciesResponse> getAgenciesPerPostalCode(String postalCode) {
        return service.getAgenciesPerPostalCode(postalCode);
    }

    /**
     * The country id is a long inserted into the path as its decimal text.
     */
    public Observable<RegionsResponse> getRegionsPerCountry(long countryId) {
        return service.getRegionsPerCountry(countryId);
    }

    /**
     * Retrofit turns each annotated method into a request. The paths are relative, so the base URL
     * set by the builder decides the host.
     */
    interface RapidResponseService {

        @GET("services/rapidresponse/settings")
        Observable<RapidResponseSettingsRequest.Response> getRapidResponseSettings();

        /**
         * Activation and the contact edits are POSTs that send the whole request object as the
         * JSON body.
         */
        @POST("services/rapidresponse/activate")
        Observable<Void> activateService(@Body ActivateServiceRequest.Request request);

        @POST("services/rapidresponse/contacts/add")
        Observable<Void> addEmergencyContacts(@Body EditEmergencyContactsRequest.Request request);

        @POST("services/rapidresponse/contacts/save")
        Observable<Void> saveEmergencyContacts(@Body EditEmergencyContactsRequest.Request request);

        @POST("services/rapidresponse/contacts/delete")
        Observable<Void> deleteEmergencyContacts(@Body EditEmergencyContactsRequest.Request request);

        @POST("services/rapidresponse/testmode/cancel")
        Observable<Void> cancelLiveTestMode(@Body ServicesStatusRequest.CancelLiveTestMode request);

        /**
         * The only PUT here; the other writes are POSTs with no path parameter.
         */
        @PUT("services/rapidresponse/device/{deviceId}/permit/accept")
        Observable<Void> setAcceptPermitInfo(@Path("deviceId") String deviceId,
                                             @Body ServicesStatusRequest.AcceptPermitInfo request);

        @GET("services/rapidresponse/timezones")
        Observable<TimezonesResponse> getTimezones();

        @GET("services/rapidresponse/zipcode/{postalCode}")
        Observable<ZipcodesResponse> validatePostalCode(@Path("postalCode") String postalCode);

        @GET("services/rapidresponse/zipcode/{postalCode}/agencies")
        Observable<AgenciesResponse> getAgenciesPerPostalCode(@Path("postalCode") String postalCode);

        // The path is inferred from its neighbours: no file of the first commit names it.
        @GET("services/rapidresponse/country/{countryId}/regions")
        Observable<RegionsResponse> getRegionsPerCountry(@Path("countryId") long countryId);
    }
}
