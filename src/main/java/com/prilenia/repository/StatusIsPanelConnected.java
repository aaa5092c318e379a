/*
 * Maps a controller status to true only when it equals PANEL_CONNECTED and to false for every
 * other status; a null status fails the parameter check instead.
 */
package com.prilenia.repository;

import com.lordemex.data.service.mios.models.controller.ControllerStatus;

import io.reactivex.functions.Function;

final class StatusIsPanelConnected<T, R> implements Function<ControllerStatus, Boolean> {
    public static final StatusIsPanelConnected INSTANCE = new StatusIsPanelConnected();

    StatusIsPanelConnected() {
    }

    @Override
    public final Boolean apply(ControllerStatus status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        return Boolean.valueOf(status == ControllerStatus.PANEL_CONNECTED);
    }
}
