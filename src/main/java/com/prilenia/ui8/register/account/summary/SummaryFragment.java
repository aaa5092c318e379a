/*
 * Shows the final account setup summary, with device, account and status details bound from a
 * SummaryState. SummaryPresenter pulls data through getAccountModel and getViewModel, which this
 * fragment forwards to the nearest parent or context that implements SummaryHost. It pushes
 * results back through setAccountDetails, setDeviceInfo and setStatusFlags. The layout binds the
 * presenter for clicks and the state for display, so each setter here only writes observable
 * fields.
 */
package com.prilenia.ui8.register.account.summary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.databinding.AccountSummaryBinding;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.register.account.AccountDataProvider;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.ui8.register.account.models.MailingWrapper;
import com.prilenia.ui8.utils.BillingUtils;
import com.prilenia.ui8.utils.ControllerModels;
import com.prilenia.util.FragmentUtils;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;

public class SummaryFragment extends SetupAccountFragment<SummaryActions, Enum>
        implements SummaryScreen {

    private final SummaryState state = new SummaryState();

    /**
     * Contract that a parent fragment or the hosting activity implements to supply the shared
     * account models; both lookups return null when no host is found.
     */
    public interface SummaryHost {

        StateProvider getViewModel();

        AccountDataProvider getAccountModel();
    }

    private String formatMailing(AccountDetails accountDetails) {
        final MailingWrapper mailing = accountDetails.mailing;
        String ret = null;
        if (mailing != null) {
            // Strips one trailing comma, so a recipient ending in "Main St," becomes "Main St". A
            // null mailing gives null.
            ret = mailing.getRecipient().replaceAll(",$", "");
        }
        return ret;
    }

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }

    @Override
    public void setStatusFlags(boolean hasAccount, boolean isPlugHub) {

        state.isConnected.set(hasAccount);
        state.isSetupMode.set(isPlugHub);
    }

    @Override
    public StateProvider getViewModel() {
        SummaryHost host = FragmentUtils.findParentOrContext(this, SummaryHost.class, false);
        return host == null ? null : host.getViewModel();
    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // This colour is used only for the controller name span on the non-PlugHub branch.
        int textColor = androidx.core.content.ContextCompat.getColor(getContext(),
                R.color.ui8_onboarding_highlight_color);
        state.serialNumberText.set(getString(R.string.ui8_m_serial_number_value, deviceInfo.serialNumber));
        state.macAddressText.set(
                getString(R.string.ui8_m_mac_address_value, deviceInfo.macAddress));

        // The persisted IsPlugHub flag is stored as a string. Boolean.parseBoolean treats null or
        // any text other than "true" (case-insensitive) as false, so a missing value falls to the
        // controller-model branch.
        if (Boolean.parseBoolean(SharedPreferencePersister.getInstance()
                .get(Persister.Keys.IsPlugHub))) {
            state.deviceImage.set(R.drawable.img_plughub_big);
            state.mailingText.set(getResources().getString(R.string.controller_name_plughub));
        } else {
            state.mailingText.set(ControllerModels.instance
                    .buildControllerNameSpan(
                            deviceInfo.deviceName,
                            deviceInfo.serialNumber, textColor, getContext()));

            state.deviceImage.set(ControllerModels.instance.getControllerBigImage(
                    deviceInfo.deviceName, deviceInfo.serialNumber, null
            ));
        }
    }

    @Override
    public void openControllersList() {
        startActivity(ControllersListActivity.createIntent(getContext()));
    }

    @Override
    protected SummaryActions createPresenter() {
        return new SummaryPresenter(this);
    }

    @Override
    public AccountDataProvider getAccountModel() {
        SummaryHost host = FragmentUtils.findParentOrContext(this, SummaryHost.class, false);
        return host == null ? null : host.getAccountModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AccountSummaryBinding binding = AccountSummaryBinding.inflate(inflater, container, false);
        binding.setAccountViewModel(getPresenter());
        binding.setAccountSummaryViewModel(state);

        // A resource flag decides whether the connection status text shows, and it is applied each
        // time the view is created.
        state.showConnectionStatus.set(
                getResources().getBoolean(R.bool.hasConnectionStatusText));

        return binding.getRoot();
    }

    @Override
    public void setAccountDetails(AccountDetails accountDetails) {

        state.firstNameField.set(accountDetails.showMailing);
        state.lastNameField.set(BillingUtils.getBillingName(getContext(), accountDetails.lastName, accountDetails.firstName));
        state.phoneField.set(formatMailing(accountDetails));

        // An empty phone leaves the previous value, initially an empty string, in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(accountDetails.phone)) {
            state.emailField.set(accountDetails.phone);
        }
    }
}
