/*
 * Fetches the latest firmware available for the current controller and passes the response to a
 * listener on the main thread. The constructor starts a fetch and refresh() repeats it. A fetch
 * goes ahead only when the stored subscription is not active, the user is an admin or end user, a
 * controller exists, and the controller is not on new firmware. The chain connects the controller,
 * loads its unit details, then asks for the latest firmware matching those details, keeping only
 * the first result.
 */
package com.prilenia.dashboard.list;

import com.prilenia.permissions.UserRoles;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.usecases.controller.GetUnitDetailsUseCase;
import com.lordemex.domain.interactors.controller.firmware.GetLatestFirmwareUseCase;

import rx.Subscription;

public class FirmwareChecker {

    private final FirmwareListener listener;
    private Subscription subscription;

    public FirmwareChecker(FirmwareListener listener) {
        this.listener = listener;
        fetchLatestFirmware();
    }

    private void fetchLatestFirmware() {
        // The subscription check keeps a second request from starting while the stored one is
        // still subscribed.
        if (RxJavaUtils.isUnSubscribed(subscription) && UserRoles.isAdminOrEndUser()) {
            // Blocks the calling thread until the controller observable emits. An error is turned
            // into null, which ends the fetch quietly.
            Controller controller = Injection.provideNonNullController()
                    .onErrorReturn(t -> null)
                    .toBlocking()
                    .first();

            if (controller == null) {
                return;
            }

            if (ControllerChecks.INSTANCE.isNewFirmware()) {
                return;
            }

            subscription = ControllerSetupHelper.connectController()
                    .flatMapSingle(ignored ->
                            hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Single(new GetUnitDetailsUseCase().load(controller.getController().pKDevice))
                    )
                    .flatMap(details -> {
                        if (details != null && details.firmwareVersion != null) {
                            // Encoded spaces in the platform are decoded before the firmware
                            // query, for example "A%20B" becomes "A B".
                            String platform = details.platform.replaceAll("%20", " ");
                            return new GetLatestFirmwareUseCase(
                                    details.firmwareVersion,
                                    platform,
                                    details.pKDevice,
                                    details.uISkin,
                                    details.uI).execute();
                        } else {
                            return null;
                        }
                    })
                    .take(1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                // Null responses are not forwarded, and errors are only printed,
                                // so the listener hears only about successful fetches.
                                if (response != null) {
                                    listener.onFirmwareFetched(response);
                                }
                            },
                            Throwable::printStackTrace
                    );
        }
    }

    public void refresh() {
        fetchLatestFirmware();
    }

    public interface FirmwareListener {
        void onFirmwareFetched(LatestFirmwareRequest.Response response);
    }
}
