/*
 * Builds the reload parameters for controller pairing and sends them as a pair-mode request,
 * returning the response string stream. The Intrinsics checks throw at once if either step returns
 * null.
 */
package com.lordemex.domain.controllerPairing;

import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.pairing.PairingRequests;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class ControllerPairingReloadRequest implements UseCase<String> {
    @Override
    public Observable<String> execute() {
        Map<String, String> params = PairingRequests.buildReloadParams();
        Intrinsics.checkNotNullExpressionValue(params, "ControllerPairingUtil.getReloadParams()");
        Observable<String> request = PairingRequests.sendPairModeRequest(params);
        Intrinsics.checkNotNullExpressionValue(request, "ControllerPairingUtil.createRequest(params)");
        return request;
    }
}
