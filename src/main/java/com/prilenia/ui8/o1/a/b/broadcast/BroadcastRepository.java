/*
 * Provides broadcast events either from the controller service or from the injected gateway, and
 * publishes responses through that gateway.
 */
package com.prilenia.ui8.o1.a.b.broadcast;

import com.lordemex.data.application.Injection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BroadcastRepository {
    private final BroadcastGateway broadcast;

    public BroadcastRepository(BroadcastGateway broadcast) {
        this.broadcast = broadcast;
    }

    /**
     * Errors from fetching the service or from its stream end the result with no items instead of
     * failing. Items are delivered on the Android main thread.
     */
    public final <T> Observable<T> observeEventsFromService(Class<T> eventClass) {
        Observable events = Injection.provideControllerService()
                .flatMapObservable(new BroadcastServiceMapper<>(eventClass))
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread());
        return events;
    }

    public final <T> Observable<T> subscribeToBroadcast(Class<T> eventClass) {
        return broadcast.registerBroadcast(eventClass);
    }

    public final void publishBroadcast(Object responseRaw) {
        broadcast.publishResponse(responseRaw);
    }
}
