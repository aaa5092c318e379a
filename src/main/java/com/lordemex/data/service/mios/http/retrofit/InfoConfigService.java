package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.config.ServersList;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Info service of the auth servers: the list of servers and their roles.
 */
public interface InfoConfigService {

    @GET("info/config/servers")
    Observable<ServersList> getServersList();

    @GET("info/config/servers")
    io.reactivex.Observable<ServersList> getServersListRX2();
}
