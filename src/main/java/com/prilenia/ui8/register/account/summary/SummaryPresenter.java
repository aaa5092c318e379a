/*
 * Feeds the account summary screen from the shared app stores and the host's models. On resume it
 * pushes account details, device info and status flags once. It then binds AccountStateHolder to
 * the host's state provider with a callback that pushes device info and flags again, and registers
 * that binding through addNetworkSubscription. After that, a controller that already has an
 * account sends the user to the controllers list.
 */
package com.prilenia.ui8.register.account.summary;

import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.register.account.AccountBasePresenter;
import com.prilenia.ui8.register.account.AccountDataProvider;
import com.prilenia.ui8.register.account.AccountStateHolder;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.account.models.MailingWrapper;
import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.domain.useCases.controllers.models.PhoneWrapper;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

class SummaryPresenter extends AccountBasePresenter<SummaryScreen> implements SummaryActions {

    private final AccountStateHolder accountState = new AccountStateHolder();

    SummaryPresenter(SummaryScreen summaryView) {
        super(summaryView);
    }

    /**
     * Both flags come from accountState. isPlugHubSupported also needs a controller assigned in
     * AppStateStore and no request in progress.
     */
    private boolean isManualSetupRequired() {
        return accountState.getState().hasRequestInProgress;
    }

    private boolean isPlugHubSupported() {
        return AppStateStore.isControllerAssigned()
                && !isManualSetupRequired();
    }

    private void refreshState() {
        pushDeviceInfo();
        pushStatusFlags();
    }

    private void pushDeviceInfo() {
        if (isAttached()) {
            final String mac = SelectedControllerStore.getSelectedMac();
            final String name = SelectedControllerStore.getSelectedPlatform();
            final String serialNumber = SelectedControllerStore.getSelectedSn();

            // Device info is sent only when MAC, platform and serial number are all known;
            // otherwise the screen keeps its previous values.
            if (mac != null && name != null && serialNumber != null) {
                view.setDeviceInfo(new DeviceInfo(name, serialNumber, mac));
            }
        }
    }

    private void pushStatusFlags() {
        // Guarded by isAttached, like pushDeviceInfo, because refreshState also runs from the
        // state-binding callback.
        if (isAttached()) {
            view.setStatusFlags(isManualSetupRequired(), isPlugHubSupported());
        }
    }

    private void pushAccountDetails(AccountDataProvider model) {
        final NewUserData userData = model.getUserData();
        final UserAccountDataWrapper userAccountData = model.getUserAccountData();
        final AccountDataWrapper accountData = model.getAccountData();
        final PhoneWrapper phone = userAccountData == null ? null : userAccountData.getPhone();
        final String phoneUnwrapped = phone == null ? null : phone.getPhone();
        final MailingWrapper mailing = accountData == null ? null : accountData.getBilling();
        final AccountDetails details = new AccountDetails(userData.lastName,
                userData.firstName, phoneUnwrapped, mailing, userData.pictureUrl);
        view.setAccountDetails(details);
    }

    @Override
    public void onCloseClicked() {
        view.finishStep();
    }

    @Override
    public void resume() {
        super.resume();


        // Account details are pushed only when a host supplies a model; pushAccountDetails does
        // not check view attachment itself.
        final AccountDataProvider dataProvider = view.getAccountModel();
        if (dataProvider != null) {
            pushAccountDetails(dataProvider);
        }

        pushDeviceInfo();
        pushStatusFlags();

        final StateProvider stateProvider = view.getViewModel();
        if (stateProvider != null) {
            addNetworkSubscription(accountState.bindState(stateProvider, (value -> {
                refreshState();
            })));
        }

        // This runs after the pushes, so the summary is filled before the controllers list is
        // started.
        if (AppStateStore.isControllerAlreadyHasAccount()) {
            view.openControllersList();
        }
    }

    @Override
    public void onDoneClicked() {
        // Done only refreshes services on the host's model and does not finish the step, unlike
        // close.
        final AccountDataProvider accountDataProvider = view.getAccountModel();
        if (accountDataProvider != null) {
            accountDataProvider.refreshServices();
        }
    }
}
