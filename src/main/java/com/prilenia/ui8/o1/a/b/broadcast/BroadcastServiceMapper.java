/*
 * Maps a ControllerService to its event stream for one class, for
 * BroadcastRepository.observeEventsFromService.
 */
package com.prilenia.ui8.o1.a.b.broadcast;

import com.lordemex.data.ezlo.hub.BroadcastService;
import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class BroadcastServiceMapper<T> implements Function<ControllerService, ObservableSource<? extends T>> {
    final Class<T> eventClass;

    BroadcastServiceMapper(Class<T> eventClass) {
        this.eventClass = eventClass;
    }

    @Override
    public final ObservableSource<? extends T> apply(ControllerService t) {
        // A service that is not a BroadcastService yields an empty stream, so the subscriber
        // completes with no events.
        return t instanceof BroadcastService ? ((BroadcastService) t).registerBroadcast(eventClass) : Observable.empty();
    }
}
