/*
 * Maps a connection service to an observable that runs an lu-variable set request with the stored
 * map, so callers can pass it straight to flatMap.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.Func1NonNull;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

final class SetLuVariableRequest<T, R> implements Func1<ControllerConnectionService, Observable<? extends String>> {

    @Override
	public final Observable<? extends String> call(ControllerConnectionService controllerConnectionService) {
		// The inner function reads map only when the request runs, so it sees whatever the map
		// holds at that moment.
		return controllerConnectionService.executeControllerRequest(new Func1NonNull<ControllerRequests, Observable<String>>() {
			@Override
			public final Observable<String> call(ControllerRequests controllerRequests) {
				return controllerRequests.sendLuVariableSetAction(map);
			}
		});
	}

	final Map map;

    SetLuVariableRequest(Map map) {
        this.map = map;
    }
}
