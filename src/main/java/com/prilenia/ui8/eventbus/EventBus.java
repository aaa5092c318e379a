/*
 * One static PublishSubject carries every published object. registerBroadcast filters it by
 * runtime type and casts, so a subscriber sees only instances of the requested class, subclasses
 * included. A PublishSubject passes on only events published after subscribing; earlier ones are
 * not replayed.
 */
package com.prilenia.ui8.eventbus;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastGateway;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Application-wide event bus; subscribers receive events of the requested type on the main thread.
 */
public final class EventBus implements BroadcastGateway {
    public static final EventBus INSTANCE = new EventBus();

    private EventBus() { }

    private static final PublishSubject<Object> bus;
    static {
        PublishSubject<Object> publishSubject = PublishSubject.create();
        bus = publishSubject;
    }

    @Override
    public <T> Observable<T> registerBroadcast(final Class<T> eventClass) {
        // Objects that match no registered class are simply dropped.
        return bus.filter(event -> eventClass.isInstance(event))
                .map(obj -> (T) obj)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void publishResponse(Object o) {
        bus.onNext(o);
    }
}
