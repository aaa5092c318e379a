package com.prilenia.ui.wifi.connection;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import i.a.h0.f_2;

import kotlin.c0.d.l_2;

/**
 * Hands each WizardEvent from the broadcast stream to the callback given to onWizardEvent.
 */
final class WizardEventConsumer<T> implements f_2<WizardEvent> {
    final l_2 function;

    @Override
    public final void accept(WizardEvent it) {
        l_2 callback = function;
        kotlin.c0.e.l_2.d(it, "it");
        callback.invoke(it);
    }

    WizardEventConsumer(l_2 function) {
        this.function = function;
    }
}
