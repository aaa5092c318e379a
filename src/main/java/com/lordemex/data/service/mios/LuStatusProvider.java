/*
 * Declares one source of LuStatusResponse values as an RxJava 1 Observable, leaving how they are
 * fetched to implementers.
 */
package com.lordemex.data.service.mios;

import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;

import rx.Observable;

public interface LuStatusProvider {
    Observable<LuStatusResponse> getLuStatusObservable();
}
