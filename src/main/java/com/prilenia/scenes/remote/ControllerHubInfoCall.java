/*
 * Adapts a controller connection into a hub info request whose reply is parsed as AtomHubInfo;
 * HubRepository.fetchHubInfo applies it inside flatMap on the connections service Single.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerHubInfoCall<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>>
{

	final boolean flag;
	final WsRequestBody body;

	public final SingleSource<T> apply(ControllerConnectionsService it) {
		Intrinsics.checkNotNullParameter(it, "it");
				String id = this.body.getId();
				String controllerKey = Injection.provideControllerKey();
				// With no controller key available, the request is sent with an empty key instead
				// of failing.
				if (controllerKey == null) {
					controllerKey = "";
				}
				// The flag is passed through unchanged; fetchHubInfo supplies false.
				return it.executeRequest(new ControllerRequest<>(id, controllerKey, this.body, (Class) AtomHubInfo.class, flag));
			}

	public ControllerHubInfoCall(WsRequestBody body, boolean flag) {
		this.body = body;
		this.flag = flag;
	}
}
