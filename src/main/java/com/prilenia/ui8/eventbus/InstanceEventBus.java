/*
 * Broadcasts events with the same type filtering and main-thread delivery as EventBus. Each
 * instance creates its own PublishSubject in the constructor, so events reach only subscribers
 * registered on that same instance.
 */
package com.prilenia.ui8.eventbus;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastGateway;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public final class InstanceEventBus implements BroadcastGateway {
    private final PublishSubject<Object> bus;

    @Override
    public <T> Observable<T> registerBroadcast(final Class<T> eventClass) {
        // Only events published after this subscription are seen, and nothing is buffered.
        return this.bus.filter(event -> eventClass.isInstance(event))
                .map(obj -> (T) obj)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void publishResponse(Object o) {
        this.bus.onNext(o);
    }

    public InstanceEventBus() {
        PublishSubject<Object> publishSubject = PublishSubject.create();
        this.bus = publishSubject;
    }
}
