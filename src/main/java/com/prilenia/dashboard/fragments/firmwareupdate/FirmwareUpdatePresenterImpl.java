/*
 * Drives the firmware update. After the user confirms, it downloads the firmware, shows an
 * in-progress prompt, runs the upgrade and then opens the controllers list. A prompt or navigation
 * that comes due while no view is attached is stored in a pending flag and replayed on resume. The
 * updating flag is pushed to the view whenever it changes and on every resume.
 */
package com.prilenia.dashboard.fragments.firmwareupdate;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.components.FirmwareUpdateData;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.domain.usecases.controller.firmware.DownloadFirmwareUseCase;
import com.lordemex.domain.usecases.controller.firmware.UpgradeFirmwareUseCase;

public class FirmwareUpdatePresenterImpl extends BasePresenter<FirmwareUpdateView> implements FirmwareUpdatePresenter {
    private final FirmwareUpdateData updateData;
    /**
     * Set when the in-progress prompt or the navigation came due while no view was attached, and
     * cleared once it is delivered.
     */
    private boolean pendingProgress;
    private boolean pendingNavigation;
    private boolean updating;

    protected FirmwareUpdatePresenterImpl(FirmwareUpdateView view, FirmwareUpdateData data) {
        super(view);
        updateData = data;
    }

    private void navigateToControllers() {
        if (isAttached()) {
            pendingNavigation = false;
            view.openControllersList();
        } else {
            pendingNavigation = true;
        }
    }

    private void promptUpdateInProgress() {
        if (isAttached()) {
            pendingProgress = false;
            // Confirming the in-progress dialog starts the upgrade.
            view.showUpdateInProgress(this::performUpdate);
        } else {
            pendingProgress = true;
        }
    }

    private void notifyUpdatingState() {
        if (isAttached()) {
            view.setUpdating(updating);
        }
    }

    private void performUpdate() {
        addLegacySubscription(
                executeUseCaseWithProgress(new UpgradeFirmwareUseCase(), true).subscribe(v -> {
                    navigateToControllers();
                }, throwable -> {
                    updating = false;
                    notifyUpdatingState();
                    showMessage(R.string.error);
                })
        );
    }

    @Override
    public void resume() {
        super.resume();

        // The status message is set only when the update data carries one.
        if (updateData.message != null) {
            view.setStatusMessage(updateData.message);
        }

        notifyUpdatingState();

        if (pendingProgress) {
            promptUpdateInProgress();
        }

        if (pendingNavigation) {
            navigateToControllers();
        }
    }

    @Override
    public void startUpdate() {
        // If the user declines, nothing changes.
        view.confirmUpdate(accept -> {
            if (accept) {
                updating = true;
                notifyUpdatingState();
                // Only the first download emission is used. It keeps updating set and moves on to
                // the in-progress prompt.
                addLegacySubscription(execute(new DownloadFirmwareUseCase(updateData.url)).take(1).subscribe(v -> {
                    updating = true;
                    notifyUpdatingState();
                    promptUpdateInProgress();
                }, e -> {
                    updating = false;
                    notifyUpdatingState();
                    showMessage(R.string.error);
                }));
            }
        });
    }
}
