/*
 * Implements ProvisioningRepository over the hub's controller connection for Smart Start
 * provisioning. Each method builds a request body with SmartStartBodyBuilder, then flatMaps the
 * connection service into the matching request function with flag false. The subscription runs on
 * the network scheduler and results are delivered on the main scheduler. Add and remove report
 * only completion or error, while listing returns the parsed SmartStartProvisioning.
 */
package com.prilenia.pincodes.restriction;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.SmartStartBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RemoveProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.lordemex.domain.repositories.base.ProvisioningRepository;

import java.util.List;

public final class SmartStartRepository implements ProvisioningRepository {
    private final NmaRequestManager requestManager;

    public SmartStartRepository(NmaRequestManager nmaRequestManager) {
        this.requestManager = nmaRequestManager;
    }

    @Override
    public Completable addProvisioning(AddProvisioning.Params params) {
        // The body is built as soon as the method is called, but the request is sent only when the
        // returned Completable is subscribed.
        WsRequestBody requestBody = SmartStartBodyBuilder.INSTANCE.addProvisioning(params);
        // ignoreElement at the end drops the ResultCommon reply, so subscribers see only
        // completion or the error from the request.
        Completable v = Injection.provideControllerConnectionsService()
            .flatMap(new AddProvisionRequest<Object, Object>(requestBody, false))
            .subscribeOn(requestManager.getRxSchedulers().getNetwork())
            .observeOn(requestManager.getRxSchedulers().getMain())
            .ignoreElement();
        return v;
    }

    @Override
    public Completable removeProvisioning(List<String> list) {
        // The id list is wrapped in RemoveProvisioning.Params as given; an empty list or one with
        // duplicates is passed on unchecked.
        WsRequestBody requestBody = SmartStartBodyBuilder.INSTANCE.removeProvisioning(new RemoveProvisioning.Params(list));
        Completable v = Injection.provideControllerConnectionsService()
            .flatMap(new RemoveProvisionRequest<Object, Object>(requestBody, false))
            .subscribeOn(requestManager.getRxSchedulers().getNetwork())
            .observeOn(requestManager.getRxSchedulers().getMain())
            .ignoreElement();
        return v;
    }

    @Override
    public Single<SmartStartProvisioning> getSmartStartProvisioning() {
        WsRequestBody requestBody = SmartStartBodyBuilder.INSTANCE.listProvisioning();
        Single<SmartStartProvisioning> y = Injection.provideControllerConnectionsService()
            .flatMap(new ListProvisionRequest<SmartStartProvisioning, Object>(requestBody, false))
            .subscribeOn(requestManager.getRxSchedulers().getNetwork())
            .observeOn(requestManager.getRxSchedulers().getMain());
        return y;
    }
}
