/*
 * Drives the hub's device inclusion, exclusion and learn wizard and listens for the hub's
 * broadcast events. Each command method passes straight to the wizard WebSocket data source and
 * returns its Single<ResultCommon> unchanged. Each on-method observes one event class from the
 * broadcast repository and feeds every event to the caller's function through a small Consumer
 * adapter. It then subscribes via subscribeInShort and returns the Disposable, which the caller
 * holds to stop listening.
 */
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

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Performs Wizard interactions.
 */
public final class WizardInteractor extends BaseInteractor {
    private final WizardWsDataSource wizardWsDataSource;
    private final BroadcastRepository broadcastApp;

    public WizardInteractor(final WizardWsDataSource wizardWsDataSource,
                            BroadcastRepository broadcastApp,
                            DeviceRepository deviceRepository) {
        Intrinsics.checkNotNullParameter(wizardWsDataSource, "wizardWsDataSource");
        Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        this.wizardWsDataSource = wizardWsDataSource;
        this.broadcastApp = broadcastApp;
    }

    /**
     * Only model is null-checked; deviceCode is passed through without any range check.
     */
    public final Single<ResultCommon> include2GigDevice(String model,
                                                   int deviceCode) {
        Intrinsics.checkNotNullParameter(model, "model");
        return wizardWsDataSource.include2GigDevice(model, deviceCode);
    }

    public final Single<ResultCommon> reconstructZwaveNetwork() {
        return wizardWsDataSource.reconstructZwaveNetwork();
    }

    public final Single<ResultCommon> resetZwaveNetwork() {
        return wizardWsDataSource.resetZwaveNetwork();
    }

    /**
     * The array itself is null-checked but its elements are not; it is passed on exactly as given.
     */
    public final Single<ResultCommon> selectAuthenticationMode(String[] authenticationMode) {
        Intrinsics.checkNotNullParameter(authenticationMode, "authenticationMode");
        return wizardWsDataSource.selectAuthenticationMode(authenticationMode);
    }

    /**
     * The callback runs inside doOnNext, so an exception it throws becomes an error in the stream
     * rather than reaching the caller of this method. Each call builds its own chain and returns
     * its own Disposable.
     */
    public final io.reactivex.disposables.Disposable onDeviceAdded(kotlin.jvm.functions.Function1<? super DeviceAdded, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        // The class literal selects which broadcast event type this chain receives; the adapter
        // forwards each one to function.
        Observable observable = broadcastApp.observeEventsFromService(DeviceAdded.class)
                .doOnNext(new DeviceAddedConsumer<>(function));
        Intrinsics.checkNotNullExpressionValue(observable, "broadcastApp.register(De\u2026function.invoke(it)\n    }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * Same pattern as onDeviceAdded, but for DeviceRemoved events.
     */
    public final io.reactivex.disposables.Disposable onDeviceRemoved(kotlin.jvm.functions.Function1<? super DeviceRemoved, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        Observable observable = broadcastApp.observeEventsFromService(DeviceRemoved.class)
                .doOnNext(new DeviceRemovedConsumer<>(function));
        Intrinsics.checkNotNullExpressionValue(observable, "broadcastApp.register(De\u2026.invoke(it)\n            }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    public final Single<ResultCommon> setDeviceSpecificKey(int deviceSpecificKey) {
        return wizardWsDataSource.setDeviceSpecificKey(deviceSpecificKey);
    }

    /**
     * Same pattern as onDeviceAdded, but for WizardEvent broadcasts.
     */
    public final io.reactivex.disposables.Disposable onWizardEvent(kotlin.jvm.functions.Function1<? super WizardEvent, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        Observable observable = broadcastApp.observeEventsFromService(WizardEvent.class)
                .doOnNext(new WizardEventConsumer<>(function));
        Intrinsics.checkNotNullExpressionValue(observable, "broadcastApp.register(Wi\u2026function.invoke(it)\n    }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * Same pattern as onDeviceAdded, but for ItemGateWayUpdated broadcasts.
     */
    public final io.reactivex.disposables.Disposable onItemGatewayUpdated(kotlin.jvm.functions.Function1<? super ItemGateWayUpdated, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        Observable observable = broadcastApp.observeEventsFromService(ItemGateWayUpdated.class)
                .doOnNext(new ItemGateWayUpdatedConsumer<>(function));
        Intrinsics.checkNotNullExpressionValue(observable, "broadcastApp.register(It\u2026.invoke(it)\n            }");
        return RxSubscribeKt.subscribeInShort(observable);
    }

    /**
     * startExclude and stopExclude are independent calls. This class keeps no record of whether
     * exclusion is running, so the caller must pair them.
     */
    public final Single<ResultCommon> startExclude() {
        return wizardWsDataSource.startExclude();
    }

    /**
     * stopInclude also takes a protocol, and this class does not remember which one was started,
     * so the caller must supply it again.
     */
    public final Single<ResultCommon> startInclude(DeviceProtocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        return wizardWsDataSource.startInclude(protocol);
    }

    public final Single<ResultCommon> startLearn() {
        return wizardWsDataSource.startLearn();
    }

    public final Single<ResultCommon> stopExclude() {
        return wizardWsDataSource.stopExclude();
    }

    public final Single<ResultCommon> stopInclude(DeviceProtocol protocol) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        return wizardWsDataSource.stopInclude(protocol);
    }

    /**
     * Takes no protocol, unlike stopInclude; the data source decides what it stops.
     */
    public final Single<ResultCommon> stopSecurityInclude() {
        return wizardWsDataSource.stopSecurityInclude();
    }
}
