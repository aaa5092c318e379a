/*
 * Shows a dialog offering up to two setup wizard steps for a device and reports which one the user
 * picks. The fragment builds a presenter from its wizard parameters and resources; the presenter
 * loads the steps and calls showSteps, which translates each step's texts into the bound view
 * model. A tap in the layout reaches the presenter as a ResultListener, which calls back
 * onStepSelected, and that forwards the parameters and index to a WizardStepListener host before
 * dismissing.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ViewBindingBase;
import com.prilenia.support.ResultListener;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.WizardStepListener;
import com.lordemex.data.service.mios.models.Text;

public class SelectDeviceFragment2 extends BasePresenterDialogFragment<SelectDeviceView> implements WizardStepsView
{
    /**
     * Bound to the layout in onCreateView and filled later by showSteps, so one instance serves
     * the fragment's whole life.
     */
    private final SelectDeviceViewModel viewModel = new SelectDeviceViewModel();

    private WizardParameters getWizardParameters(String key)
    {
        // Fails fast when the fragment was not created through newInstance, since the presenter
        // needs these parameters; a present key mapped to null still returns null.
        if (getArguments() == null || !getArguments().containsKey(key))
        {
            throw new RuntimeException("The wizard parameters can't be null!");
        }
        return getArguments().getParcelable(key);
    }

    private String translate(Text text)
    {
        return ResourceLookup.getStringResource(getActivity(), text.langTag, text.text);
    }

    public static SelectDeviceFragment2 newInstance(WizardParameters parameters)
    {
        SelectDeviceFragment2 fragment = new SelectDeviceFragment2();

        Bundle bundle = new Bundle();
        // The same key is read back in createPresenter, so the two must stay identical.
        bundle.putParcelable("kit_device_params", parameters);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStepSelected(WizardParameters parameters, int index)
    {
        // With no listener found the choice is dropped, but the dialog is still dismissed.
        WizardStepListener listener = FragmentUtils.findParentOrContext(this, WizardStepListener.class, false);
        if (listener != null)
        {
            listener.onStepSelected(parameters, index);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewBindingBase view = DataBindingUtil.inflate(inflater, R.layout.fragment_select_device_wizard_ui8, container, false);
        view.setViewModel(viewModel);
        // The presenter implements ResultListener through SelectDeviceView, so clicks in the
        // layout go straight to its onReceived.
        view.setListener((ResultListener) getPresenter());

        return view.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        // Widens the dialog window to full width; getDialog and its window can be null, for
        // example when the fragment is not shown as a dialog.
        if (dialog != null && dialog.getWindow() != null)
        {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected SelectDeviceView createPresenter()
    {
        // Collects the OEM name, firmware language, environment and wizard version from resources
        // and passes them with the wizard parameters to the presenter.
        return new SelectDevicePresenter(this,
                                         getWizardParameters("kit_device_params"),
                                         getString(R.string.kitDeviceOemName),
                                         getString(R.string.firmware_language),
                                         getResources().getString(R.string.environment),
                                         getResources().getInteger(R.integer.wizardVersion));
    }

    @Override
    public void showSteps(WizardStepPair pair)
    {
        // Each slot is rebuilt from scratch, and a missing step sets its slot to null so a step
        // from an earlier load does not linger.
        if (pair.first != null)
        {
            SelectDeviceViewModel.StepViewModel stepViewModel = new SelectDeviceViewModel.StepViewModel();
            stepViewModel.subtitle.set(translate(pair.first.subtitle));
            stepViewModel.text.set(translate(pair.first.text));
            stepViewModel.button.set(translate(pair.first.button));
            viewModel.firstStep.set(stepViewModel);
        }
        else
        {
            viewModel.firstStep.set(null);
        }

        if (pair.second != null)
        {
            SelectDeviceViewModel.StepViewModel stepViewModel = new SelectDeviceViewModel.StepViewModel();
            stepViewModel.subtitle.set(translate(pair.second.subtitle));
            stepViewModel.text.set(translate(pair.second.text));
            stepViewModel.button.set(translate(pair.second.button));
            viewModel.secondStep.set(stepViewModel);
        }
        else
        {
            viewModel.secondStep.set(null);
        }
    }
}
