/*
 * Drives the congratulation screen in one of two modes fixed at construction. In mode 0 it loads
 * the EULA right away, and resume starts a 1.5 second delay. Once both have finished, it asks the
 * view to open the country/age privacy sheet, and it fills in the EULA text when the view calls
 * onPrivacyDone. In mode 1 it shows the assign button; on continue it assigns the selected
 * controller, starts a background connection and navigates on success. The delayElapsed and
 * contentReady flags gate every privacy display, so whichever of load and delay finishes last
 * triggers it.
 */
package com.prilenia.ui8.addcontroller.eula;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.utils.HtmlTagConverter;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.actions.AssignControllerAction;
import com.lordemex.domain.controller.actions.ControllerEulaRequest;
import com.lordemex.domain.privacy.EulaContentQuery;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;

class EulaPresenterImpl extends BasePresenter<EulaView> implements EulaPresenter {

    private final boolean hasPrivacyImplementation;
    private final int mode;
    private String eulaText;
    private boolean delayElapsed;
    /**
     * Starts true so that mode 1, which never loads the EULA, is not held back; loadEula clears it
     * before requesting.
     */
    private boolean contentReady = true;
    private boolean showOnlyEulaLink;

    EulaPresenterImpl(EulaView view, int mode, boolean hasPrivacyImplementation, boolean showOnlyEulaLink) {
        super(view);
        this.mode = mode;
        this.hasPrivacyImplementation = hasPrivacyImplementation;
        this.showOnlyEulaLink = showOnlyEulaLink;

        if (mode == 0) {
            loadEula();
        }

        setLoadingVisible(false);
    }

    private void loadEula() {
        contentReady = false;
        Subscription eulaSubscription;
        // Builds with a privacy implementation query localized EulaContent; other builds request
        // the EULA through ControllerEulaRequest.
        if (hasPrivacyImplementation) {
            eulaSubscription = createPrivacyEulaObservable();
        } else {
            eulaSubscription = createEulaObservable();
        }
        addLegacySubscription(eulaSubscription);
    }

    /**
     * Marks the content ready even when eula is null, so a failed load still opens the sheet and
     * onPrivacyDone falls back to the static link. The version is saved only when a key was
     * passed.
     */
    private void onEulaLoaded(String eula, String pkEula) {
        this.eulaText = eula;
        this.contentReady = true;

        showPrivacyIfReady();

        if (pkEula != null) {
            AppStateStore.saveEulaVersion(String.valueOf(pkEula));
        }
    }

    /**
     * Connects to the device in the background and then checks its firmware. New firmware sets
     * full access; otherwise, or when the check fails (which maps to false), it sets remote
     * access. A failed connection goes to the error handler, which removes the controller from the
     * last account.
     */
    private void connectToController(String deviceId) {
        addRequestDisposable(Injection.provideControllerConnectionsService()
                .flatMap(connectionsService -> connectionsService.connect(Arrays.asList(deviceId)))
                .flatMap(connected -> {
                    if (connected) {
                        timber.log.Timber.d("connectToUnit: Connection initialized");

                        return Injection.provideControllerConnectionsService()
                                .flatMap(controllersService -> controllersService.getControllerConnection(deviceId))
                                .map(ControllerService::hasNewFirmware)
                                .onErrorReturn(throwable -> false);
                    } else {
                        // Throwing inside flatMap routes a failed connection to the error callback
                        // below.
                        throw new RuntimeException("connectToUnit: Connection failed");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasNewFirmware -> {
                    if (hasNewFirmware) {
                        ConnectionStateHolder.setConnectionType(ConnectionType.FullAccess.INSTANCE);
                    } else {
                        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
                    }
                }, throwable -> {
                    timber.log.Timber.e("Failed to connect to controller: " + SelectedControllerStore.getSelectedSn());
                    Injection.provideAccounts().getLastAccount().removeController(deviceId);
                    throwable.printStackTrace();
                }));
    }

    private Subscription createPrivacyEulaObservable() {
        Observable<EulaContent> observable = new EulaContentQuery(AppInfo.getCurrentLanguageId()).execute();
        // take(1) uses only the first emission. Errors are mapped to a null item, which lands in
        // the no-content branch.
        Subscription subscription = observable
                .take(1)
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return null;
                })
                .subscribe(eulaContent -> {
                    if (eulaContent != null) {
                        onEulaLoaded(eulaContent.eulaContent, String.valueOf(eulaContent.pkEula));
                    } else {
                        onEulaLoaded(null, null);
                    }
                });
        return subscription;
    }

    private Subscription createEulaObservable() {
        Observable<ControllerEula> observable = new ControllerEulaRequest().execute();
        Subscription subscription = observable
                .take(1)
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return null;
                })
                .subscribe(controllerEula -> {
                    // A response whose eula field is null is treated the same as no response.
                    if (controllerEula != null && controllerEula.eula != null) {
                        onEulaLoaded(controllerEula.eula, controllerEula.pK_Eula);
                    } else {
                        onEulaLoaded(null, null);
                    }
                });

        return subscription;
    }

    private void showPrivacyIfReady() {
        if (isAttached()) {
            // Called from both the timer and the load callback, so the sheet opens from whichever
            // of the two finishes last.
            if (delayElapsed && contentReady) {
                view.showCountryPrivacy();
            }
        }
    }

    @Override
    public void onContinueClicked() {
        if (mode == 1) {
            // Mode 1 needs both the serial and the MAC of the selected controller; if either is
            // empty, the click does nothing.
            if (!TextUtils.isEmpty(SelectedControllerStore.getSelectedSn()) && !TextUtils.isEmpty(SelectedControllerStore.getSelectedMac())) {
                Observable<Boolean> observable = executeUseCaseWithProgress(new AssignControllerAction(
                        SelectedControllerStore.getSelectedSn(),
                        SelectedControllerStore.getSelectedMac()),
                        true)
                        .map(aBoolean -> {
                            // The connection starts as a side effect of a successful assignment
                            // and does not delay navigation. Any assignment error maps to false,
                            // so the view does not navigate.
                            connectToController(SelectedControllerStore.getSelectedSn());
                            return true;
                        })
                        .onErrorReturn(throwable -> false);

                Subscription subscription = observable
                        .subscribe(
                                assigned -> {
                                    if (assigned) {
                                        view.navigateNext();
                                    }
                                },
                                error -> timber.log.Timber.d("Error assign controllers: " + error.getMessage()));

                addLegacySubscription(subscription);
            }
        } else {
            view.navigateNext();
        }
    }

    @Override
    public void resume() {
        super.resume();

        String mac = SelectedControllerStore.getSelectedMac();
        // A missing MAC becomes an empty string before it is upper-cased with the default locale.
        if (mac == null) {
            mac = "";
        }

        String macAddress = mac.toUpperCase(Locale.getDefault());
        String firmwareId = SelectedControllerStore.getSelectedPlatform();

        int assignButtonTextId = mode == 0 ? R.string.ui8_m_i_agree : R.string.ui7_general_ucase_assign;
        view.showControllerInfo(SelectedControllerStore.getSelectedSn(), macAddress, firmwareId, assignButtonTextId);

        if (mode == 0) {
            // Once the delay has passed, a later resume only rechecks readiness; before that, each
            // resume schedules the 1500 ms timer.
            if (delayElapsed) {
                showPrivacyIfReady();
            } else {
                addLegacySubscription(Observable
                        .timer(1500, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.applySchedulers())
                        .subscribe(aLong -> {
                            delayElapsed = true;
                            showPrivacyIfReady();
                        }));
            }
        } else {
            view.setEulaVisible(false);
            view.setAssignVisible(true);
        }
    }

    @Override
    public void onPrivacyDone() {
        if (isAttached()) {
            if (delayElapsed && contentReady) {
                // Picks how the EULA is shown. Privacy builds convert the text from HTML to spans,
                // other builds show it raw, and a missing text or the showOnlyEulaLink flag gives
                // the static link. Example: with no privacy implementation, the link flag off and
                // the text "Terms", the plain string "Terms" is shown.
                if (eulaText != null && !TextUtils.isEmpty(eulaText) && hasPrivacyImplementation && !showOnlyEulaLink) {
                    view.showEulaText(HtmlTagConverter.toSpannedHtml(eulaText));
                } else if (eulaText != null && !TextUtils.isEmpty(eulaText) && !hasPrivacyImplementation && !showOnlyEulaLink) {
                    view.showEulaText(eulaText);
                } else {
                    view.showStaticLink();
                }
            }
        }
    }
}
