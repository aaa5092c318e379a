/*
 * Adapts a controller connection into a gateways request: applied inside flatMap, it builds a
 * ControllerRequest from the body id, the current controller key, the body and the Gateways
 * response type, then returns executeRequest's Single.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateways;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerGatewaysCall<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>>
{

	final boolean flag;
	final WsRequestBody body;

	public final SingleSource<T> apply(ControllerConnectionsService it) {
		Intrinsics.checkNotNullParameter(it, "it");
		String id = this.body.getId();
		String controllerKey = Injection.provideControllerKey();
		// With no controller key, the request falls back to an empty string.
		if (controllerKey == null) {
				controllerKey = "";
		}
		// This check cannot fail, since the null case was replaced just above.
		Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
		return it.executeRequest(new ControllerRequest<>(id, controllerKey, this.body, (Class) Gateways.class, flag));
	}

	public ControllerGatewaysCall(WsRequestBody body, boolean flag) {
		this.body = body;
		this.flag = flag;
	}
}
