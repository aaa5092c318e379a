package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.core.domain.interactor.base.BaseInteractor;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.domain.repositories.base.UnitRepository;

import i.a.b;
import i.a.p_2;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * Performs Unit interactions.
 */
public final class UnitInteractor extends BaseInteractor {
    private final UnitRepository unitRepository;
    private final ControllersRepository controllersRepository;

    public UnitInteractor(final UnitRepository unitRepository,
                          ControllersRepository controllersRepository) {
        l_2.e(unitRepository, "unitRepository");
        l_2.e(controllersRepository, "controllersRepository");
        this.unitRepository = unitRepository;
        this.controllersRepository = controllersRepository;
    }

    /**
     * Connects to a unit.
     *
     * @param pkDeviceId    id of controller
     * @param deviceDetails details of controller
     */
    public final b connectUnit(String pkDeviceId,
                               Controller.Details deviceDetails,
                               boolean shouldCollectPin) {
        // Only pkDeviceId is checked here; deviceDetails and shouldCollectPin are forwarded as
        // given.
        l_2.e(pkDeviceId, "pkDeviceId");
        return unitRepository.connectToController(pkDeviceId,
                deviceDetails,
                shouldCollectPin);
    }

    public final b disconnectUnit() {
        return unitRepository.disconnect();
    }

    /**
     * The list comes from controllersRepository, not from the unit repository.
     */
    public final p_2<List<Controller.Simple>> getControllers() {
        return controllersRepository.getControllers();
    }

    public final b removeUnitController(Controller.Simple controller) {
        l_2.e(controller, "controller");
        // removeController and its conversion are called while the chain is built, not when it is
        // subscribed; the unit is removed by its pKDevice.
        b chain = unitRepository.removeUnit(controller.pKDevice).c(
                controllersRepository.removeController(controller).v());
        l_2.d(chain, "unitRepository.removeUni\u2026troller).ignoreElement())");
        return chain;
    }
}
