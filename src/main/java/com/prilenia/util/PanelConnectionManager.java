/*
 * Keeps the controller's panel connection in step with app visibility. The singleton subscribes to
 * AppForegroundState. On foreground it cancels any pending disconnect and calls reConnect if the
 * panel is neither connected nor connecting; on background it starts a 15-second timer that then
 * disconnects. Each subscription field is reset to null when its work ends, so null means nothing
 * is pending.
 */
package com.prilenia.util;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public final class PanelConnectionManager {
    private static PanelConnectionManager instance;

    private Subscription disconnectSubscription;
    private Subscription panelSubscription;
    private Subscription appStateSubscription;
    private Subscription reconnectTimer;

    /**
     * Changed only through setEnabled, which also adds or drops the app-state subscription.
     */
    private boolean enabled = true;

    private PanelConnectionManager() {
        subscribeAppState();
    }

    private void unsubscribeAll() {
        RxJavaUtils.unSubscribe(panelSubscription);
        panelSubscription = null;
        RxJavaUtils.unSubscribe(disconnectSubscription);
        disconnectSubscription = null;
        RxJavaUtils.unSubscribe(appStateSubscription);
        appStateSubscription = null;
        RxJavaUtils.unSubscribe(reconnectTimer);
        reconnectTimer = null;
    }

    private void disconnectController() {
        Controller controller = Injection.provideController();
        if (controller != null) {
            disconnectSubscription = controller.disconnect()
                    .take(1)
                    .subscribe(it -> disconnectSubscription = null, it -> disconnectSubscription = null);
        }
    }

    private void scheduleDisconnect() {
        // Example: if the app is foregrounded 10 seconds after going to the background,
        // onAppForeground cancels this timer and nothing is disconnected. After 20 seconds the
        // disconnect has already run, and the next foreground reconnects if the status calls for
        // it.
        reconnectTimer = Observable.defer(() -> Observable.just(null).delay(15, TimeUnit.SECONDS))
                .subscribe(it -> {
                    disconnectController();
                    reconnectTimer = null;
                }, it -> reconnectTimer = null);
    }

    public static PanelConnectionManager getInstance() {
        if (instance == null) {
            instance = new PanelConnectionManager();
        }
        return instance;
    }

    private void onAppBackground() {
        scheduleDisconnect();
    }

    private void onAppForeground() {
        if (reconnectTimer != null) {
            reconnectTimer.unsubscribe();
            reconnectTimer = null;
        }
        subscribePanelStatus();
    }

    private void subscribePanelStatus() {
        if (enabled) {
            Controller controller = Injection.provideController();
            if (controller != null) {
                RxJavaUtils.unSubscribe(panelSubscription);
                // Any earlier status check is cancelled first. Only the first status is read, and
                // at most one reConnect result is taken before the subscription ends.
                panelSubscription = controller.panelConnectionStatus()
                        .compose(RxUtils.applySchedulers())
                        .take(1)
                        .flatMap(status -> (ControllerStatus.PANEL_CONNECTED == status
                                || ControllerStatus.PANEL_CONNECTING == status)
                                ? Observable.just(true)
                                : controller.reConnect()
                        )
                        .take(1)
                        .subscribe(it -> panelSubscription = null, it -> panelSubscription = null);
            }
        }
    }

    private void subscribeAppState() {
        if (appStateSubscription == null || appStateSubscription.isUnsubscribed()) {
            appStateSubscription = AppForegroundState.getInstance().observeForeground(foreground -> {
                if (foreground) {
                    onAppForeground();
                } else {
                    onAppBackground();
                }
            });
        }
    }

    public void resubscribeAppState() {
        // AppForegroundState replays its latest value, so resubscribing at once reruns the
        // foreground or background handler.
        if (appStateSubscription != null) {
            appStateSubscription.unsubscribe();
        }
        subscribeAppState();
    }

    public void setEnabled(boolean enabled) {
        // Repeating the current value does nothing. Disabling cancels every subscription,
        // including the pending disconnect timer and the app-state stream; enabling restores only
        // the app-state stream, whose replayed value then drives the panel.
        if (enabled != this.enabled) {
            this.enabled = enabled;
            if (enabled) {
                subscribeAppState();
            } else {
                unsubscribeAll();
            }
        }
    }
}
