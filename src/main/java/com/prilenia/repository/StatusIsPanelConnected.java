package com.prilenia.repository;

import com.lordemex.data.service.mios.models.controller.ControllerStatus;

import i.a.h0.n_2;

/**
 * Only PANEL_CONNECTED counts as connected. Every other status value gives false.
 */
final class StatusIsPanelConnected<T, R> implements n_2<ControllerStatus, Boolean> {
    public static final StatusIsPanelConnected INSTANCE = new StatusIsPanelConnected();

    StatusIsPanelConnected() {
    }

    @Override
    public final Boolean apply(ControllerStatus status) {
        kotlin.c0.e.l_2.e(status, "status");
        return Boolean.valueOf(status == ControllerStatus.PANEL_CONNECTED);
    }
}
