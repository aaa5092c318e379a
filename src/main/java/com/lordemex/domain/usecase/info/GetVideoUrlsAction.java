/*
 * Fetches the tutorial videos for the last account and keeps those whose id equals the chosen
 * ContentType's name. loadVideoUrls supplies the raw list or an empty one; execute() turns errors
 * into null, null into an empty list, drops empty results and retypes the rest, so it emits one
 * non-empty list or completes with no item.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class GetVideoUrlsAction implements UseCase<List<VideoUrlResponse>> {
    private final ContentType contentType;

    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public Observable<List<VideoUrlResponse>> execute() {
        // ReturnNullOnError turns a failed fetch into a null item, so a request error never
        // reaches the subscriber's onError.
        Observable observable = this.loadVideoUrls().onErrorReturn(ReturnNullOnError.INSTANCE).map(new Func1<List<VideoUrlResponse>, List<? extends VideoUrlResponse>>() {
            @Override
            public final List<VideoUrlResponse> call(List<VideoUrlResponse> list) {
                List<VideoUrlResponse> matching = new ArrayList<>();
                if (list == null) {
                    return matching;
                }
                Iterator<VideoUrlResponse> iterator = list.iterator();

                // keep only the videos whose id matches the requested content type
                while (iterator.hasNext()) {
                    VideoUrlResponse video = iterator.next();
                    // The comparison is null-safe and case-sensitive: with add_device_wizard only
                    // ids exactly equal to add_device_wizard are kept, and a null id never
                    // matches.
                    if (Intrinsics.areEqual(video.id, GetVideoUrlsAction.this.getContentType().name())) {
                        matching.add(video);
                    }
                }

                return matching;
            }
        }).filter(IsNotEmptyMapper.INSTANCE).map(ToListMapper.INSTANCE).compose(RxUtils.applySchedulers());
        return observable;
    }

    /**
     * Falls back to one empty list when there is no last account, no credentials service, or the
     * operation returns null.
     */
    public final Observable<List<VideoUrlResponse>> loadVideoUrls() {
        Accounts accounts = Injection.provideAccounts();
        Account lastAccount = accounts.getLastAccount();
        Observable observable;
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                observable = credentialsService.executeAdditionalServicesOperation(FetchVideoUrlsMapper.INSTANCE);
                if (observable != null) {
                    return observable;
                }
            }
        }

        observable = Observable.just(new ArrayList<>());
        return observable;
    }

    /**
     * Passes mask 1, which selects add_device_wizard.
     */
    public GetVideoUrlsAction() {
        this(null, 1, null);
    }

    public GetVideoUrlsAction(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Bit 1 of the mask means use the default: mask 1 gives add_device_wizard whatever contentType
     * holds, mask 0 keeps the given value; the marker is ignored.
     */
    public GetVideoUrlsAction(ContentType contentType, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? ContentType.add_device_wizard : contentType);
    }
}
