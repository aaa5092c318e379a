package com.lordemex.domain.usecase.security;

import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.account.tasks.ControllerTimezoneLoader;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The current controller's secure mode, read from its sysinfo answer (the same field the security
 * settings screen shows): 1 when the controller is secured, 0 when not. A missing or unreadable
 * value, and no controller at all, read as 0.
 */
public class SecureModeUseCase implements UseCase<Integer> {

    @Override
    public Observable<Integer> execute() {
        return new ControllerTimezoneLoader()
                .execute()
                .map((SysInfoModel sysInfoModel) -> ParseUtils.safeParseInt(sysInfoModel.secureUnit, 0));
    }
}
