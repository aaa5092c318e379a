/*
 * Screen for entering a transaction id. It shows the step's items, its buttons and a manual field
 * prefilled with a code given at creation, and on a button press hands the field text to its
 * presenter. The presenter calls showError when the text is empty or not numeric. The view model
 * outlives the view, so showStep carries the value and error into each model it rebuilds.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.TxidBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

public class TxidFragment extends WizardStepFragment<TxidStepView> implements TxidScreen {

    private TxidViewModel viewModel;

    private TxidBinding binding6;

    public static TxidFragment newInstance(BaseStepItem baseStepItem, String scannedTx) {
        TxidFragment fragment = new TxidFragment();
        Bundle args = createArguments(baseStepItem);
        // The code is kept in the arguments so it survives recreation of the fragment; showStep
        // reads it back under the same key.
        args.putString("scannedTx", scannedTx);
        fragment.setArguments(args);
        return fragment;
    }

    private void hideKeyboard() {
        if (getView() != null) {
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(getView());
        }
    }

    @Override
    public void showError(int message) {
        // Errors that arrive before showStep has built a model, or while detached from the
        // activity, are dropped.
        if (getActivity() != null && viewModel != null) {
            viewModel.manualEntry.errorObservable.set(getActivity().getString(message));
            hideKeyboard();
        }
    }

    @Override
    protected TxidStepView createPresenter() {
        WizardViewProvider viewProvider = FragmentUtils.findParentOrContext(this, WizardViewProvider.class, false);
        BaseStepItem stepItem = getStepItem();
        if (viewProvider == null || stepItem == null) {
            return null;
        }

        return new TxidPresenter(this, viewProvider, stepItem);
    }

    @Override
    public void showStep(BaseStepItem stepItem) {
        if (getActivity() != null && binding6 != null) {
            // The fragment itself is the listener for buttons with a gateway include, and the
            // presenter is the listener for the rest.
            TxidViewModel step = TxidStepFactory.create(getActivity(), stepItem, this, getPresenter());
            // First display takes the scanned code, later ones keep the entered value and error
            if (viewModel == null) {
                String scannedTx = getArguments() != null ? getArguments().getString("scannedTx") : null;
                step.manualEntry.valueObservable.set(scannedTx);
            } else {
                step.manualEntry.valueObservable.set(viewModel.manualEntry.valueObservable.get());
                step.manualEntry.errorObservable.set(viewModel.manualEntry.errorObservable.get());
            }

            // Copying happens before this replacement, while the old model is still reachable.
            viewModel = step;
            binding6.setListViewModel(viewModel);
        }
    }

    @Override
    public void onReceived(KitButton button) {
        if (viewModel != null) {
            // Whichever button is routed here, the field text is submitted; for example "12-34 56"
            // becomes "123456" in the presenter.
            getPresenter().submitTxid(viewModel.manualEntry.valueObservable.get());
        }
    }

    @Override
    public void updateCountdown(int aquire, int total) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding6 = DataBindingUtil.inflate(inflater, R.layout.item_add_device_step_template9, container, false);
        return binding6.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding makes showStep a no-op until onCreateView inflates a new one, while
        // the view model and its entered value are kept.
        binding6 = null;
        super.onDestroyView();
    }
}
