package com.lordemex.data.service.mios.http.controller.retrofit;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The device wizard files on the wizard host (AtomRequestsHandler): the categories and kit devices
 * of an OEM, and the steps of one kit device, as JSON text. Version 2 keeps one file per OEM; later
 * versions keep one per OEM and protocol. No caller names the file paths: these are the app's own.
 */
public interface AtomRequests {

    @GET("{oemName}/wizard.json")
    Observable<String> getWizardData(@Path("oemName") String oemName);

    @GET("{oemName}/{protocol}/wizard.json")
    Observable<String> getWizardData(@Path("oemName") String oemName, @Path("protocol") String protocol);

    @GET("{oemName}/steps/{pkKitDevice}.json")
    Observable<String> getWizardSteps(@Path("oemName") String oemName, @Path("pkKitDevice") String pkKitDevice);

    @GET("{oemName}/{protocol}/steps/{pkKitDevice}.json")
    Observable<String> getWizardSteps(@Path("oemName") String oemName, @Path("pkKitDevice") String pkKitDevice,
                                      @Path("protocol") String protocol);
}
