package com.lordemex.data.service.mios.http.controller.support;

import rx.Observable;

/**
 * Technical support requests of a legacy controller, reached through
 * ControllerConnectionService.executeTechnicalSupportRequest.
 */
public interface TechnicalSupportRequests {

    /**
     * The session key that authorises pairing mode changes; it may end with a line break.
     */
    Observable<String> getTechnicalSupportSessionKey();
}
