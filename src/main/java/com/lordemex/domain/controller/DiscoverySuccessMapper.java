/*
 * Shared stateless function that reduces a camera discovery response to its success flag; it is
 * the last mapping step of camera discovery.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;

import rx.functions.Func1;

final class DiscoverySuccessMapper<T, R> implements Func1<ResponseCameraDiscovery, Boolean> {
    public static final DiscoverySuccessMapper INSTANCE = new DiscoverySuccessMapper<>();

    DiscoverySuccessMapper() {
    }

    @Override // rx.functions.Func1
    public final Boolean call(ResponseCameraDiscovery it) {
        return it.getSuccess();
    }
}
