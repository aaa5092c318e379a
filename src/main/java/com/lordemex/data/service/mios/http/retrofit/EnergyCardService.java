package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.controller.energy.EnergyCardData;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The energy data server (base URL given by MiosControllerDevices).
 */
public interface EnergyCardService {

    @GET(".")
    Observable<EnergyCardData> getEnergyCardData(@Query("controller") String controllerId);
}
