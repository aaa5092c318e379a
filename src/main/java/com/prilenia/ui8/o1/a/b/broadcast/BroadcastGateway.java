/*
 * Contract for observing events of a given class and publishing a raw response object.
 */
package com.prilenia.ui8.o1.a.b.broadcast;

import io.reactivex.Observable;

public interface BroadcastGateway {
    <T> Observable<T> registerBroadcast(Class<T> className);

    void publishResponse(Object responseRaw);
}
