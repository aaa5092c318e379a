/*
 * Reads the controller's services status to route forced service prompts, to cache the forced
 * prompt value, to persist the energy-bundle flag, and to classify single service statuses.
 * routeForcedPrompt and loadForcedServicesPrompt fetch status only when isBlockingUIEnabled
 * passes. Results arrive asynchronously through subscriptions to getServicesStatus. The static
 * forcedServicesPrompt is written by loadForcedServicesPrompt, while routeForcedPrompt reads the
 * prompt from each response instead.
 */
package com.prilenia.ui8.servicemapping;

import com.homeautomation.signature.R;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.utils.ControllerUtils;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ServiceStatusHelper {

    /**
     * Starts as "1" and keeps its previous value when a status response is null.
     */
    private static String forcedServicesPrompt = "1";

    /**
     * An explicit prompt overrides the prompt in the response. "1" calls onFirstService, "2" calls
     * onSecondService, and anything else calls onNoReaction, as do a disabled blocking UI and a
     * null response. For example, with a null prompt, a response prompt of "2" and no selected
     * service, onSecondService receives null.
     */
    public static void routeForcedPrompt(String prompt, final rx.functions.Func1<Long, Void> onFirstService,
                                         final rx.functions.Func1<Long, Void> onSecondService, final Action0 onNoReaction) {
        if(ServiceStatusHelper.isBlockingUIEnabled()) {
            ControllerUtils.getControllerInstance().getServicesStatus().subscribe((res) -> {
                if (res != null) {
                    ServicesStatusRequest.AdditionalServiceStatus sss = null;

                    if(res.servicesStatus != null) {
                        // There is no break, so when several services are selected, the last one
                        // in values() iteration order supplies the id.
                        for (ServicesStatusRequest.AdditionalServiceStatus ss : res.servicesStatus.values()) {
                            if (isSelectedByCustomer(ss)) {
                                sss = ss;
                            }
                        }
                    }

                    String p = prompt != null ? prompt : res.forcedServicesPrompt;

                    // A null prompt becomes "" because a switch on a null String throws. It then
                    // falls to onNoReaction.
                    switch (p != null ? p : "") {
                        case "1":
                            onFirstService.call(sss != null ? sss.mspServiceId : null);
                            break;
                        case "2":
                            onSecondService.call(sss != null ? sss.mspServiceId : null);
                            break;
                        default:
                            onNoReaction.call();
                            break;
                    }
                } else {
                    onNoReaction.call();
                }
            });
        } else {
            onNoReaction.call();
        }
    }

    /**
     * When the blocking UI is disabled, onDone is never called. A null response reports the cached
     * value instead of clearing it.
     */
    public static void loadForcedServicesPrompt(final Action1<String> onDone) {
        if(ServiceStatusHelper.isBlockingUIEnabled()) {
            ControllerUtils.getControllerInstance().getServicesStatus().subscribe((res) -> {
                if (res != null) {
                    forcedServicesPrompt = res.forcedServicesPrompt;
                }
                onDone.call(forcedServicesPrompt);
            });
        }
    }


    public static boolean hasPowerToConnect() {
        return Injection.provideContext().getResources().getBoolean(R.bool.hasPowerToConnect);
    }

    /**
     * Apart from ids 1 and 3, a service counts as active only if its name matches
     * case-insensitively and its state value equals Active or ActivePendingCancellation.
     * serviceName must be non-null there.
     */
    public static boolean isVeraProtectActive(ServicesStatusRequest.AdditionalServiceStatus ss) {
        // Service ids 1 and 3 always count as active
        if (ss.mspServiceId == 1 || ss.mspServiceId == 3) {
            return true;

        } else if (ss.serviceName.equalsIgnoreCase("VeraProtect")) {
            int ssState = ss.state.value;
            if (ssState == ServicesStatusRequest.AdditionalServiceState.Active.value || ssState == ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation.value)
                return true;

        }
        return false;
    }

    /**
     * Any positive count means selected. Zero or a negative value does not.
     */
    private static boolean isSelectedByCustomer(ServicesStatusRequest.AdditionalServiceStatus ss) {
        return ss.selectedByCustomer > 0;
    }

    /**
     * Runs without the blocking-UI check. It stores the flag only when both the response and
     * hasEnergyBundle are non-null, so otherwise the persisted value stays as it was.
     */
    public static void refreshEnergyBundle() {
        ControllerUtils.getControllerInstance().getServicesStatus().subscribe((r) -> {
            if (r != null && r.hasEnergyBundle != null) {
                saveEnergyBundle(r.hasEnergyBundle);
            }
        });
    }

    private static void saveEnergyBundle(String s) {
        Persister p = Injection.providePersister();
        p.set(Persister.Keys.HasEnergyBundle, s);
    }

    /**
     * The states that isActionableStatus accepts, compared with contains on the state object.
     */
    private static final List<ServicesStatusRequest.AdditionalServiceState> pendingStates = Arrays.asList(ServicesStatusRequest.AdditionalServiceState.PendingPayment, ServicesStatusRequest.AdditionalServiceState.PendingUser,
            ServicesStatusRequest.AdditionalServiceState.PendingActivation, ServicesStatusRequest.AdditionalServiceState.Active, ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation);

    public static boolean isBlockingUIEnabled() {
        Account a = Injection.provideAccounts().getLastAccount();
        // Short-circuit order means the controller check and the resource flag are read only once
        // an account with a configuration exists.
        return a != null
                && a.getConfiguration() != null
                && ControllerChecks.INSTANCE.isSupportedController()
                && Injection.provideContext().getResources().getBoolean(R.bool.hasBlockingUIServices);
    }

    public static boolean isActionableStatus(ServicesStatusRequest.AdditionalServiceStatus ss) {
        // Both conditions must hold. For example, service id 1 in state PendingUser is actionable,
        // while id 1 in state Available is not, because Available is not in pendingStates.
        return isVeraProtectActive(ss) && pendingStates.contains(ss.state);
    }


}
