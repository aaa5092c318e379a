/*
 * Stateless function that, given an AdditionalServicesService, returns its tutorial video list
 * request; GetVideoUrlsAction hands the shared INSTANCE to
 * CredentialsService.executeAdditionalServicesOperation.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.service.AdditionalServicesService;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class FetchVideoUrlsMapper<T, R> implements Func1<AdditionalServicesService, Observable<List<VideoUrlResponse>>> {
    /**
     * One shared instance is enough because the mapper holds no state.
     */
    public static final FetchVideoUrlsMapper INSTANCE = new FetchVideoUrlsMapper();

    @Override
    public final Observable<List<VideoUrlResponse>> call(AdditionalServicesService service) {
        return service.getVideosTutorialUrlsList();
    }
}
