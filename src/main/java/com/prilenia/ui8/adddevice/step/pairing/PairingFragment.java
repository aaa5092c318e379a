/*
 * Hosts the pairing wizard step. onCreateView inflates the template1 binding, and createPresenter
 * builds a PairingPresenter once a WizardViewProvider is found. showStep turns the step item into
 * a PairingViewModel and binds it. The presenter then drives the screen through the callback
 * methods, each writing into the view model's observable fields. binding2 and viewModel are shared
 * state, set in onCreateView and showStep and cleared together by releaseBinding. So showStep
 * needs onCreateView to have run, and the callbacks need showStep to have run.
 */
package com.prilenia.ui8.adddevice.step.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.ItemAddDeviceStepTemplate1Binding;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory;

public class PairingFragment extends WizardStepFragment<PairingViewContract> implements PairingCallbacks {

    private PairingViewModel viewModel;
    private ItemAddDeviceStepTemplate1Binding binding2;

    @Override
    public void showStep(BaseStepItem stepItem) {
        // WizardStepFactory must return a PairingViewModel for this step item, or the cast throws
        // ClassCastException.
        this.viewModel = (PairingViewModel) WizardStepFactory.create(getActivity(), stepItem, getPresenter());
        binding2.setViewModel(viewModel);
    }

    @Override
    public void updateCountdown(int total, int remaining) {
        // getString needs an attached context, so countdown updates are dropped when the fragment
        // is not added, is detached or has no activity.
        if (this.isAdded() && !isDetached() && getActivity() != null)
            this.viewModel.counterText.set(getString(R.string.pair_device_wizard_counter_format, total, remaining));
    }

    @Override
    public void showDetectionProgress(int progress) {
        // The colour is resolved to a colour int here before being stored; detected stays true
        // afterwards, since showError does not clear it.
        viewModel.statusColor.set(ContextCompat.getColor(getContext(), R.color.status_green));
        viewModel.detected.set(true);
        viewModel.statusText.set(getString(R.string.ui8_device_detected_percentage, progress));
    }

    @Override
    public void showError() {
        viewModel.statusColor.set(ContextCompat.getColor(getContext(), R.color.status_red));
        viewModel.statusText.set(getString(R.string.error));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding2 = DataBindingUtil.inflate(inflater, R.layout.item_add_device_step_template1, container, false);
        return binding2.getRoot();
    }

    @Override
    protected PairingViewContract createPresenter() {
        WizardViewProvider wizardCommandsProvider = FragmentUtils.findParentOrContext(this, WizardViewProvider.class, false);
        if (wizardCommandsProvider != null) {
            return new PairingPresenter(this, wizardCommandsProvider, getStepItem());
        }
        return null;
    }

    @Override
    public void onDestroy() {
        releaseBinding();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        releaseBinding();
        super.onDestroyView();
    }

    /**
     * Runs from both onDestroyView and onDestroy; the null check lets the second call pass, and
     * both fields end up null.
     */
    private void releaseBinding() {
        if (binding2 != null) {
            binding2.unbind();
        }
        binding2 = null;
        viewModel = null;
    }

    public static PairingFragment newInstance(BaseStepItem stepItem) {
        PairingFragment fragment = new PairingFragment();
        Bundle args = createArguments(stepItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideRetry() {
        this.viewModel.retryVisible.set(false);
    }
}
