/*
 * Contract for user-data and command calls, each returning an Observable.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;

import rx.Observable;

public interface UserDataRequests {
    /**
     * MiosUserDataRequests sends SERVER_TIMEOUT_SECONDS to the server as a request argument.
     * RelayRequestExecutor applies REQUEST_TIMEOUT_SECONDS as the client-side limit, which is
     * longer.
     */
    long SERVER_TIMEOUT_SECONDS = 30L;
    long REQUEST_TIMEOUT_SECONDS = 60L;

    Observable<LuStatusResponse> getLuStatus(Long dataVersion, Long timeout, Long requestTimestamp);

    Observable<String> getStatus(Long remoteId, Long dataVersion, long requestTimestamp);

    Observable<String> getUserData(Long requestTimestamp);

    Observable<String> postCommand(Command.Request commandRequest);

    Observable<String> sendCommand(Command.Request commandRequest);

    Observable<String> sendCommandToDevice(Command.Request commandRequest);
}
