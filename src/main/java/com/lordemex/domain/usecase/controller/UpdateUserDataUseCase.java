package com.lordemex.domain.usecase.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.CommandConstants;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Merges a part of the user data (JSON) into the current controller's user data with the
 * ModifyUserData action. With reload set, the controller reloads its engine afterwards, so the
 * change takes effect. The argument names are guesses (no caller names them).
 */
public class UpdateUserDataUseCase implements UseCase<Object> {

    private final String userDataJson;
    private final boolean reload;

    public UpdateUserDataUseCase(String userDataJson, boolean reload) {
        this.userDataJson = userDataJson;
        this.reload = reload;
    }

    private Command.Request buildModifyRequest() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("inUserData", userDataJson);
        parameters.put("DataFormat", "json");
        parameters.put("Reload", reload ? 1 : 0);
        return new Command.Request(
                null,
                CommandConstants.HomeAutomationGateway1_SERVICE_ID,
                CommandConstants.MODIFY_USER_DATA_ACTION,
                parameters);
    }

    @Override
    public Observable<Object> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connectionService -> connectionService.postCommand(buildModifyRequest()))
                .compose(RxUtils.applySchedulers());
    }
}
