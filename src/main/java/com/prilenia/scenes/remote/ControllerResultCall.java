/*
 * Adapts a controller connection into a request answered with ResultCommon;
 * HubRepository.updateUnitLocation uses it with the flag set to true.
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

public final class ControllerResultCall<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>>
{

	final boolean flag;
	final WsRequestBody body;

	public final SingleSource<T> apply(ControllerConnectionsService it) {
		Intrinsics.checkNotNullParameter(it, "it");
		String id = this.body.getId();
		String controllerKey = Injection.provideControllerKey();
		// A missing controller key is replaced by an empty string before the request is built.
		if (controllerKey == null) {
			controllerKey = "";
		}
		// The returned Single emits whatever executeRequest produces for this body, id, key and
		// flag.
		return it.executeRequest(new ControllerRequest<>(id, controllerKey, this.body, (Class) ResultCommon.class, flag));
	}

	public ControllerResultCall(WsRequestBody body, boolean flag) {
		this.body = body;
		this.flag = flag;
	}
}
