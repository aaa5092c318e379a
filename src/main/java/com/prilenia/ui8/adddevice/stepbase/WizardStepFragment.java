/*
 * Base for wizard step screens: the step item travels in the fragment arguments as a parcelable
 * under "arg_step", and the view inflates WizardStepBinding.
 */
package com.prilenia.ui8.adddevice.stepbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilenia.databinding.WizardStepBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public abstract class WizardStepFragment<T extends Presenter> extends BasePresenterFragment<T> implements WizardStepView {

    private WizardStepBinding binding;

    protected static Bundle createArguments(BaseStepItem stepItem) {
        final Bundle args = new Bundle();
        args.putParcelable("arg_step", stepItem);
        return args;
    }

    /**
     * Returns null when there are no arguments or the key is absent, so a fragment built without
     * createArguments gets no step.
     */
    protected BaseStepItem getStepItem(){
        if (getArguments() != null && getArguments().containsKey("arg_step")){
            return getArguments().getParcelable("arg_step");
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field for the fragment's later use.
        binding = WizardStepBinding.inflate(inflater);
        return binding.getRoot();
    }
}
