/*
 * Streams the scene list from the current controller's user-data provider. When the provider is
 * null, the filter drops it and the stream completes without emitting. Otherwise every list the
 * provider emits is forwarded unchanged, and no schedulers are applied here.
 */
package com.lordemex.domain.useCases.scene.vera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetUserDataScenesUseCase implements UseCase<List<Scene>> {
    @Override
    public Observable<List<Scene>> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getUserDataProvider)
                .filter(ObjectUtils::nonNull)
                .flatMap(UserDataProvider::getUserDataScenes);
    }
}
