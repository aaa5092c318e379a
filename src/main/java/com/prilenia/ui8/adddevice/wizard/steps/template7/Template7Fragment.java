/*
 * Shows a wizard step whose presenter searches for a newly added device and then shows its
 * snapshot image. onCreateView inflates the binding, and showStep asks WizardStepFactory for a
 * Template7ViewModel and binds it together with the presenter. showImage and updateCountdown then
 * write into that view model, so both need onCreateView and showStep to have run first.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.databinding.Template7Binding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory;

public class Template7Fragment extends WizardStepFragment<Template7PresenterContract> implements Template7View {

    private Template7Binding binding8;
    private Template7ViewModel viewModel;


    public static Template7Fragment newInstance(BaseStepItem item) {
        Template7Fragment fragment = new Template7Fragment();
        fragment.setArguments(WizardStepFragment.createArguments(item));
        return fragment;
    }

    @Override
    public void updateCountdown(int minutes, int seconds) {
        // The countdown text is built from a format resource with minutes and seconds, and is
        // written into the view model's imageUrl field.
        viewModel.imageUrl.set(getString(R.string.pair_device_wizard_counter_format, Integer.valueOf(minutes), Integer.valueOf(seconds)));
    }

    @Override
    protected Template7PresenterContract createPresenter() {
        // With no WizardViewProvider found in a parent or the context, no presenter is created.
        WizardViewProvider wizardViewProvider = FragmentUtils.findParentOrContext(this, WizardViewProvider.class, false);
        if (wizardViewProvider != null) {
            return new Template7Presenter(this, wizardViewProvider, getStepItem());
        }
        return null;
    }

    @Override
    public void showStep(BaseStepItem wizardStep) {
        viewModel = (Template7ViewModel) WizardStepFactory.create(getActivity(), wizardStep, getPresenter());
        binding8.setState(viewModel);
        binding8.setModel(getPresenter());
    }

    @Override
    public void showImage(String imageUrl) {
        // Reveals the image and clears the loading flag before the load starts, then loads the URL
        // into iconView with a loading drawable as placeholder.
        this.viewModel.imageVisible.set(true);
        this.viewModel.loading.set(false);
        ImageBindingAdapter.loadImage(this.binding8.iconView, imageUrl, R.drawable.loading_icon);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Template7Binding template7Binding = (Template7Binding) DataBindingUtil.inflate(layoutInflater, R.layout.item_add_device_step_template7, viewGroup, false);
        this.binding8 = template7Binding;
        return template7Binding.getRoot();
    }
}
