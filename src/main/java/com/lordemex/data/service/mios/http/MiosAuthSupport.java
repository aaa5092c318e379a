/*
 * Enables and disables technical support for one device through a public REST service on the auth
 * server and its alternate. The session string is fixed as an MMSSession header when the service
 * is built, and the device and account ids given to the constructor are sent with every call, so a
 * new session needs a new instance.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.AuthSupportService;
import com.lordemex.data.service.mios.http.retrofit.MiosAuthSupportService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.account.EnableTechSupport;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MiosAuthSupport implements AuthSupportService {
    /**
     * Evaluates to 1 × 24 × 7 = 168 and is sent as the expire field of each enable request.
     */
    private static final int DEFAULT_EXPIRE_TIME = 1 * 24 * 7;

    private final MiosAuthSupportService authSupportService;
    private final String pkDevice;
    private final long pkAccount;

    public MiosAuthSupport(Configuration configuration, final String session, long pkAccount, String pkDevice) {
        this.pkDevice = pkDevice;
        this.pkAccount = pkAccount;
        this.authSupportService = buildAuthSupportService(configuration, session);

    }

    private static MiosAuthSupportService buildAuthSupportService(Configuration configuration, final String session) {
        // Built from the public default builder with both the main and alternate auth server.
        MiosRestRetrofitFactory.Builder builder = MiosRestRetrofitFactoryUtils.buildPublicDefaultServiceBuilder(configuration, configuration.authConfiguration.getServerAuth(), configuration.authConfiguration.getServerAuthAlt());

        Map<String, String> headers = new HashMap<>();
        // Set once here; every request of this service carries this session value.
        headers.put("MMSSession", session);

        return builder
                .setHeaders(headers)
                .build()
                .createService(MiosAuthSupportService.class);
    }

    @Override
    public Observable<Void> disableTechnicalSupport() {
        // Sends the device id and account id given to the constructor.
        return authSupportService.disableTechnicalSupport(pkDevice, pkAccount);
    }

    @Override
    public Observable<Void> enableTechnicalSupport() {
        EnableTechSupport expireRequest = new EnableTechSupport();
        // Each enable request carries the fixed expire value and repeats the device id as unitId.
        expireRequest.expire = DEFAULT_EXPIRE_TIME;
        expireRequest.unitId = pkDevice;
        return authSupportService.enableTechnicalSupport(pkDevice, expireRequest);
    }
}
