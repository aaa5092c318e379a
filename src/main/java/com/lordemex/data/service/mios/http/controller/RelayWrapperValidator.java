/*
 * Maps the Boolean result of a server check to the wrapper it was built with. True passes the
 * wrapper on. False throws a RuntimeException with the message "invalid server", which ends the
 * same-server retry.
 */
package com.lordemex.data.service.mios.http.controller;

import rx.functions.Func1;

public final class RelayWrapperValidator implements Func1 {
    public final RelayRequestExecutor.ServerRelayWrapper relayWrapper;

    public RelayWrapperValidator(RelayRequestExecutor.ServerRelayWrapper relayWrapper) {
        this.relayWrapper = relayWrapper;
    }

    @Override
    public final Object call(Object value) {
        RelayRequestExecutor.ServerRelayWrapper wrapper = relayWrapper;
        Boolean isValid = (Boolean) value;
        if (isValid.booleanValue()) {
            return wrapper;
        }

        throw rx.exceptions.Exceptions.propagate(new RuntimeException("invalid server"));
    }
}
