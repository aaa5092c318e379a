package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;

import n.e_2;

public interface UserDataRequests {
    /**
     * Sent to the server as its own time limit. REQUEST_TIMEOUT_SECONDS is what the HTTP clients
     * get, and it is larger, so the server limit runs out first.
     */
    long SERVER_TIMEOUT_SECONDS = 30L;
    long REQUEST_TIMEOUT_SECONDS = 60L;

    e_2<LuStatusResponse> getLuStatus(Long dataVersion, Long timeout, Long requestTimestamp);

    e_2<String> getStatus(Long remoteId, Long dataVersion, long requestTimestamp);

    e_2<String> getUserData(Long requestTimestamp);

    e_2<String> postCommand(Command.Request commandRequest);

    e_2<String> sendCommand(Command.Request commandRequest);

    e_2<String> sendCommandToDevice(Command.Request commandRequest);
}
