package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.config.OemBlacklist;
import com.lordemex.data.service.mios.models.config.ServersList;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Info service of the auth servers: the list of servers and their roles, and the regions the
 * add-on services leave out.
 */
public interface InfoConfigService {

    @GET("info/config/servers")
    Observable<ServersList> getServersList();

    @GET("info/config/servers")
    io.reactivex.Observable<ServersList> getServersListRX2();

    @GET("info/config/blacklist")
    Observable<OemBlacklist> getBlacklist();
}
