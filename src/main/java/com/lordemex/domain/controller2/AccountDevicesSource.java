package com.lordemex.domain.controller2;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.userdata.HttpUserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.ControllerUseCase;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import rx.Observable;

/**
 * The user data (devices, rooms, scenes, house mode, geofences) of the current controller, when it
 * is one served over HTTP, else null. Each new copy of the user data is emitted.
 */
public class AccountDevicesSource implements UseCase<HttpUserData> {

    /**
     * The copy of the user data held now, or null when there is no HTTP controller or no copy yet.
     */
    public static HttpUserData getUserData() {
        Controller controller = Injection.provideController();
        if (controller == null) {
            return null;
        }
        UserDataProvider<?> userDataProvider = controller.getUserDataProvider();
        if (!(userDataProvider instanceof HttpUserDataProvider)) {
            return null;
        }
        return ((HttpUserDataProvider) userDataProvider).getCurrentUserDataValue();
    }

    /**
     * The current controller's time zone offset from UTC, in hours (see ServerClock).
     */
    public static int getTimeZoneOffset() {
        return ServerClock.getTimeZoneOffsetHours();
    }

    @Override
    public Observable<HttpUserData> execute() {
        return new ControllerUseCase()
                .execute()
                .map(controller -> controller == null ? null : controller.getUserDataProvider())
                // A controller whose user data is not HTTP (an MQTT one) has none: null is handed on.
                .switchMap(provider -> provider instanceof HttpUserDataProvider ? ((HttpUserDataProvider) provider).getUserData()
                        : provider == null ? Observable.<HttpUserData>empty() : Observable.just((HttpUserData) null))
                .compose(RxUtils.applySchedulers());
    }
}
