/*
 * Screen side of the plugin-install wizard step. It inflates the step layout with data binding and
 * builds its presenter against a WizardViewProvider found from this fragment. On showStep it
 * builds an InstallPluginViewModel through WizardStepFactory and binds it. The presenter later
 * calls setInstallEnabled, which switches the install buttons in that model on or off.
 * onCreateView must run before showStep, which writes to the binding, and showStep must run before
 * setInstallEnabled, which reads the model.
 */
package com.prilenia.ui8.adddevice.h.f.installplugin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DeviceListBinding3;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;

public class InstallPluginFragment extends WizardStepFragment<InstallPluginView> implements InstallPluginScreen {

    private DeviceListBinding3 binding5;

    private InstallPluginViewModel viewModel;

    public static InstallPluginFragment newInstance(BaseStepItem baseStepItem) {
        InstallPluginFragment fragment = new InstallPluginFragment();
        fragment.setArguments(createArguments(baseStepItem));
        return fragment;
    }

    @Override
    protected InstallPluginView createPresenter() {
        WizardViewProvider viewProvider = FragmentUtils.findParentOrContext(this, WizardViewProvider.class, false);
        // Without a WizardViewProvider among the parents or context, no presenter is made and null
        // is returned.
        if (viewProvider != null) {
            return new InstallPluginPresenter(this, viewProvider, getStepItem());
        }

        return null;
    }

    @Override
    public void showStep(BaseStepItem stepItem) {
        if (getActivity() != null) {
            // The cast holds only if the factory builds an InstallPluginViewModel for this step
            // item; any other type throws ClassCastException.
            viewModel = (InstallPluginViewModel) WizardStepFactory.create(getActivity(), stepItem, getPresenter());
            binding5.setListViewModel(viewModel);
        }
    }

    @Override
    public void updateCountdown(int current, int total) {

    }

    @Override
    public void setInstallEnabled(boolean enabled) {
        // Only the buttons whose first command installs the plugin are toggled
        rx.Observable.from(viewModel.buttons)
                .filter(buttonItem -> buttonItem.button.buttonCommand.get(0).commandType.equals(VeraWizardCommand.VeraWizardCommandType.INSTALL_PLUGIN))
                .subscribe(buttonItem -> {
                    // Each button in the list must carry at least one command, since only index 0
                    // is read in the filter.
                    buttonItem.enabled.set(enabled);
                    // Enabled buttons get the selector background and disabled ones the disabled
                    // background, both written into the field named progress.
                    buttonItem.progress.set(enabled ?
                            R.drawable.button_dark_selector_background_ui8 :
                            R.drawable.button_dark_disabled_background_ui8);
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding5 = DataBindingUtil.inflate(inflater, R.layout.item_add_device_step_template5, container, false);
        return binding5.getRoot();
    }
}
