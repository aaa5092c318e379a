/*
 * Removes a controller from the account by sending the base class's request, with installation PK
 * "0", to the credentials service.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;

import rx.Observable;

public class RemoveControllerAction extends ControllerAction {
    public RemoveControllerAction(String deviceId, String macAddress) {
        super(deviceId, macAddress);
    }

    @Override // com.lordemex.domain.controller.actions.ControllerAction
    protected Observable<Void> executeRequest(AssignControllerRequest.Request request) {
        // The null check repeats the one in ControllerAction.execute, which only calls this method
        // once a service is set.
        return getCredentialsService() != null ? getCredentialsService().removeController(request) : Observable.error(new NullPointerException("null credentials service"));
    }
}
