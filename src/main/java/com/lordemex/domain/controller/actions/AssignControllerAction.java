/*
 * Assigns a controller to the account's installation, then confirms the assignment by reloading
 * the controller list and registers the matching controller on the most recent account. The flow
 * first fetches the installation PK, which falls back to "0", and rebuilds the request with it.
 * For device PKs inside a fixed numeric range it runs a MAC change first. It then assigns, fetches
 * the controllers and creates the local controller, failing if the new device is not in the list.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecases.controller.GetControllersUseCase;

import java.util.List;

import rx.Observable;

public class AssignControllerAction extends ControllerAction {
    public AssignControllerAction(String deviceId, String macAddress) {
        super(deviceId, macAddress);
    }

    /**
     * Chains assign, then a full controller fetch, then a lookup by device id. A missing match is
     * thrown inside map and so surfaces as onError. A found one is created on the last account and
     * the stream emits null.
     */
    private Observable<? extends Void> assignAndCreateController(AssignControllerRequest.Request request) {
        return getCredentialsService().assignController(request).compose(RxUtils.applySchedulers()).flatMap(v -> new GetControllersUseCase().execute()).map(list -> {
            Controller.Simple assignedController = findAssignedController(list);
            if (assignedController == null) {
                throw new RuntimeException("The newly assigned controller could not be found");
            }
            Injection.provideAccounts().getLastAccount().createController(assignedController);
            return null;
        });
    }

    private Observable<? extends Void> assignWithValidation(AssignControllerRequest.Request request) {
        // A device PK that is not a number parses to 0, which is outside the range, so assignment
        // goes ahead without the MAC step.
        int safeParseInteger = ParseUtils.safeParseInteger(request.devicePk, 0);
        // Controllers with a device PK in this range get their MAC address synced before assignment
        if (safeParseInteger > 70000000 && safeParseInteger < 85000000) {
            // For example, a PK of "75000000" runs ChangeControllerMacAction first. Its errors
            // become a null item, and assignment then runs for each item it emits.
            return new ChangeControllerMacAction(request.devicePk, request.macAddress).execute().onErrorReturn(e -> null).flatMap(v -> assignAndCreateController(request));
        }
        return assignAndCreateController(request);
    }

    /**
     * Returns the first controller whose pKDevice equals this action's device id, or null for a
     * null or empty list or when nothing matches.
     */
    private Controller.Simple findAssignedController(List<Controller.Simple> list) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Controller.Simple simple = list.get(i);
                if (getDeviceId().equals(simple.pKDevice)) {
                    return simple;
                }
            }
            return null;
        }
        return null;
    }

    @Override // com.lordemex.domain.controller.actions.ControllerAction
    protected Observable<Void> executeRequest(AssignControllerRequest.Request request) {
        // The PK placed in the request by ControllerAction.execute is replaced with the fetched
        // installation PK. If that fetch fails, including when there is no last account, "0" is
        // used, so the assignment still proceeds.
        return getCredentialsService() != null ? new InstallationPkRequest().execute().onErrorReturn(e -> "0").flatMap(installationPk -> assignWithValidation(new AssignControllerRequest.Request(installationPk, request.devicePk, request.macAddress))).compose(RxUtils.applySchedulers()) : Observable.error(new NullPointerException("null credentials service"));
    }
}
