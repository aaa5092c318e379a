/*
 * Connects to, disconnects from and removes controllers. The live connection goes through a unit
 * repository, and the stored controller list through a controllers repository. Removal chains the
 * two: the unit is removed first and the stored entry only after that.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.core.domain.interactor.base.BaseInteractor;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.domain.repositories.base.UnitRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Performs Unit interactions.
 */
public final class UnitInteractor extends BaseInteractor {
    private final UnitRepository unitRepository;
    private final ControllersRepository controllersRepository;

    public UnitInteractor(final UnitRepository unitRepository,
                          ControllersRepository controllersRepository) {
        Intrinsics.checkNotNullParameter(unitRepository, "unitRepository");
        Intrinsics.checkNotNullParameter(controllersRepository, "controllersRepository");
        this.unitRepository = unitRepository;
        this.controllersRepository = controllersRepository;
    }

    /**
     * Connects to a unit.
     *
     * @param pkDeviceId    id of controller
     * @param deviceDetails details of controller
     */
    public final Completable connectUnit(String pkDeviceId,
                               Controller.Details deviceDetails,
                               boolean shouldCollectPin) {
        // Only pkDeviceId is null-checked; deviceDetails and shouldCollectPin reach
        // connectToController unchanged.
        Intrinsics.checkNotNullParameter(pkDeviceId, "pkDeviceId");
        return unitRepository.connectToController(pkDeviceId,
                deviceDetails,
                shouldCollectPin);
    }

    public final Completable disconnectUnit() {
        return unitRepository.disconnect();
    }

    /**
     * Returns the controllers repository's stream as is.
     */
    public final Observable<List<Controller.Simple>> getControllers() {
        return controllersRepository.getControllers();
    }

    public final Completable removeUnitController(Controller.Simple controller) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        // andThen subscribes to removeController only after removeUnit completes, so if removing
        // the unit errors, the stored controller is kept. ignoreElement drops removeController's
        // emitted value and keeps only completion or error.
        Completable chain = unitRepository.removeUnit(controller.pKDevice).andThen(
                controllersRepository.removeController(controller).ignoreElement());
        Intrinsics.checkNotNullExpressionValue(chain, "unitRepository.removeUni\u2026troller).ignoreElement())");
        return chain;
    }
}
