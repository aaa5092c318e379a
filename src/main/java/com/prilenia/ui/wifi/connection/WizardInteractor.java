package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.core.domain.interactor.base.BaseInteractor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.WizardWsDataSource;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemGateWayUpdated;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.domain.repositories.base.DeviceRepository;

import i.a.p_2;
import i.a.y;

import kotlin.c0.e.l_2;
import kotlin.v;

/**
 * Performs Wizard interactions.
 */
public final class WizardInteractor extends BaseInteractor {
    /**
     * Commands go through wizardWsDataSource; device and wizard events arrive through
     * broadcastApp.
     */
    private final WizardWsDataSource wizardWsDataSource;
    private final BroadcastRepository broadcastApp;

    public WizardInteractor(final WizardWsDataSource wizardWsDataSource,
                            BroadcastRepository broadcastApp,
                            DeviceRepository deviceRepository) {
        l_2.e(wizardWsDataSource, "wizardWsDataSource");
        l_2.e(broadcastApp, "broadcastApp");
        l_2.e(deviceRepository, "deviceRepository");
        this.wizardWsDataSource = wizardWsDataSource;
        this.broadcastApp = broadcastApp;
    }

    /**
     * model is checked; deviceCode is forwarded unchanged with no range check.
     */
    public final y<ResultCommon> include2GigDevice(String model,
                                                   int deviceCode) {
        l_2.e(model, "model");
        return wizardWsDataSource.include2GigDevice(model, deviceCode);
    }

    public final y<ResultCommon> reconstructZwaveNetwork() {
        return wizardWsDataSource.reconstructZwaveNetwork();
    }

    public final y<ResultCommon> resetZwaveNetwork() {
        return wizardWsDataSource.resetZwaveNetwork();
    }

    /**
     * The same array is handed on; its entries are not checked here.
     */
    public final y<ResultCommon> selectAuthenticationMode(String[] authenticationMode) {
        l_2.e(authenticationMode, "authenticationMode");
        return wizardWsDataSource.selectAuthenticationMode(authenticationMode);
    }

    /**
     * Each call creates a new subscription with its own consumer, and the returned handle is the
     * only reference to it kept here.
     */
    public final i.a.f0.b onDeviceAdded(kotlin.c0.d.l_2<? super DeviceAdded, v> function) {
        l_2.e(function, "function");
        p_2 observable = broadcastApp.observeEventsFromService(DeviceAdded.class)
                .doOnNext(new DeviceAddedConsumer<>(function));
        l_2.d(observable, "broadcastApp.register(De\u2026function.invoke(it)\n    }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * Same pattern as onDeviceAdded, for DeviceRemoved events.
     */
    public final i.a.f0.b onDeviceRemoved(kotlin.c0.d.l_2<? super DeviceRemoved, v> function) {
        l_2.e(function, "function");
        p_2 observable = broadcastApp.observeEventsFromService(DeviceRemoved.class)
                .doOnNext(new DeviceRemovedConsumer<>(function));
        l_2.d(observable, "broadcastApp.register(De\u2026.invoke(it)\n            }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * The key is forwarded unchanged; no range check is made here.
     */
    public final y<ResultCommon> setDeviceSpecificKey(int deviceSpecificKey) {
        return wizardWsDataSource.setDeviceSpecificKey(deviceSpecificKey);
    }

    /**
     * Same pattern as onDeviceAdded, for WizardEvent events.
     */
    public final i.a.f0.b onWizardEvent(kotlin.c0.d.l_2<? super WizardEvent, v> function) {
        l_2.e(function, "function");
        p_2 observable = broadcastApp.observeEventsFromService(WizardEvent.class)
                .doOnNext(new WizardEventConsumer<>(function));
        l_2.d(observable, "broadcastApp.register(Wi\u2026function.invoke(it)\n    }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * Same pattern as onDeviceAdded, for ItemGateWayUpdated events.
     */
    public final i.a.f0.b onItemGatewayUpdated(kotlin.c0.d.l_2<? super ItemGateWayUpdated, v> function) {
        l_2.e(function, "function");
        p_2 observable = broadcastApp.observeEventsFromService(ItemGateWayUpdated.class)
                .doOnNext(new ItemGateWayUpdatedConsumer<>(function));
        l_2.d(observable, "broadcastApp.register(It\u2026.invoke(it)\n            }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    public final y<ResultCommon> startExclude() {
        return wizardWsDataSource.startExclude();
    }

    /**
     * startInclude and stopInclude each take a protocol, while stopSecurityInclude takes none.
     */
    public final y<ResultCommon> startInclude(DeviceProtocol protocol) {
        l_2.e(protocol, "protocol");
        return wizardWsDataSource.startInclude(protocol);
    }

    public final y<ResultCommon> startLearn() {
        return wizardWsDataSource.startLearn();
    }

    public final y<ResultCommon> stopExclude() {
        return wizardWsDataSource.stopExclude();
    }

    public final y<ResultCommon> stopInclude(DeviceProtocol protocol) {
        l_2.e(protocol, "protocol");
        return wizardWsDataSource.stopInclude(protocol);
    }

    public final y<ResultCommon> stopSecurityInclude() {
        return wizardWsDataSource.stopSecurityInclude();
    }
}
