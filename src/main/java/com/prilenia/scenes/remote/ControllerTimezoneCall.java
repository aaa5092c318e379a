/*
 * Adapts a controller connection into the time zone update request, typed for a ResultCommon
 * reply; HubRepository.updateTimezone applies it with the flag set to true.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerTimezoneCall<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>>
{

	final boolean flag;
	final WsRequestBody body;

	public final SingleSource<T> apply(ControllerConnectionsService it) {
		Intrinsics.checkNotNullParameter(it, "it");
		String id = this.body.getId();
		String controllerKey = Injection.provideControllerKey();
		// An absent controller key is sent as an empty string.
		if (controllerKey == null) {
			controllerKey = "";
		}
		// Same construction as the other controller calls; only the response class and the body
		// differ per caller.
		return it.executeRequest(new ControllerRequest<>(id, controllerKey, this.body, (Class) ResultCommon.class, flag));
	}

	public ControllerTimezoneCall(WsRequestBody body, boolean flag) {
		this.body = body;
		this.flag = flag;
	}
}
