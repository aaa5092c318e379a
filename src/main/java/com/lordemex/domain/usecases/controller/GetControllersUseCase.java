package com.lordemex.domain.usecases.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;
import rx.Observable;

/**
 * The account's controllers from the controllers repository: the server's list when it answers,
 * otherwise the copy kept on the phone.
 */
public class GetControllersUseCase implements UseCase<List<Controller.Simple>> {

    @Override
    public Observable<List<Controller.Simple>> execute() {
        return RxJavaInterop.toV1Observable(Injection.provideControllersRepository().getControllers(),
                        BackpressureStrategy.LATEST)
                .compose(RxUtils.applySchedulers());
    }
}
