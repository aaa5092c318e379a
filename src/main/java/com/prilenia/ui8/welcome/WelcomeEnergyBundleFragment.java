/*
 * Shows the welcome screen and serves as its WelcomeView. The fragment owns a WelcomeViewModel
 * that is bound to the layout. The presenter is built from the preselected service id argument. It
 * pushes button text, colour, promo visibility and load completion into the model through the view
 * methods, and it asks the fragment to navigate. Layout clicks reach the presenter through the
 * binding.
 */
package com.prilenia.ui8.welcome;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.homeautomation.signature.R;
import com.prilenia.databinding.FragmentWelcomeEnergyBundleBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.details.AdditionalServiceDetailsActivity;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.util.FragmentUtils;

public class WelcomeEnergyBundleFragment extends BasePresenterFragment<WelcomePresenter> implements WelcomeView {

    public static final String PRESELECTED_SERVICE_ID_ARG = "PRESELECTED_SERVICE_ID_ARG";

    /**
     * One model is shared by the binding and every view callback, and changing its observables
     * updates the layout.
     */
    private WelcomeViewModel viewModel = new WelcomeViewModel();

    /**
     * Picks the promo text when billing is shown and the please-proceed text otherwise; the
     * argument is unboxed, so it must not be null.
     */
    private String promoText(Boolean isPaidService) {
        if (isPaidService) {
            return getString(R.string.ui8_constellation_professional_monitoring_promo);
        } else {
            return getString(R.string.ui8_constellation_please_proceed);
        }
    }

    /**
     * Stores the id as an argument only when it is non-null; without arguments, createPresenter
     * returns no presenter. The activity passes -1 for a missing id, and the presenter's plan load
     * treats -1 as unset.
     */
    public static WelcomeEnergyBundleFragment newInstance(@Nullable Long serviceId) {
        WelcomeEnergyBundleFragment fragment = new WelcomeEnergyBundleFragment();
        if (serviceId != null) {
            Bundle args = new Bundle();
            args.putLong(PRESELECTED_SERVICE_ID_ARG, serviceId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void showBilling(Boolean okToShow) {
        viewModel.showPromo.set(okToShow);
        viewModel.billingText.set(promoText(okToShow));

    }

    @Override
    protected WelcomePresenter createPresenter() {
        // Bundle.getLong returns 0 for a missing key, so any fragment with arguments gets an id
        // here. hasPowerToConnect decides whether the presenter fetches the account before asking
        // for the service status.
        Long serviceId = getArguments() == null ? null : getArguments().getLong(PRESELECTED_SERVICE_ID_ARG);
        if (serviceId == null) {
            return null;
        } else {
            return new WelcomePresenterImpl(this, serviceId, ServiceStatusHelper.hasPowerToConnect());
        }

    }

    @Override
    public void navigateToDashboard() {
        // Runs only while the fragment is attached to an activity; the dashboard intent is
        // resolved asynchronously, and each intent emitted is started.
        if (getActivity() != null) {
            DashboardNavigator.resolveDashboardIntentForFragment(this).subscribe(intent -> startActivity(intent));
        }
    }

    @Override
    public void navigateToServiceDetails(DetailsService details) {
        if (getActivity() != null) {
            startActivity(AdditionalServiceDetailsActivity.createIntent(getActivity(), details, null));
        }
    }

    @Override
    public void setButtonColor(@ColorRes int colorRes) {
        viewModel.buttonColor = colorRes;
    }

    @Override
    public void setButtonText(@StringRes int stringRes) {
        viewModel.buttonText.set(getString(stringRes));
    }

    @Override
    public void onLoadFinished() {
        // Set once the presenter has applied a status or handled a failure; nothing here resets
        // it.
        viewModel.loaded.set(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String welcomeText =  getString(R.string.ui8_constellation_welcome_screen);
        // Newlines become <br/> before Html.fromHtml, because HTML parsing would otherwise fold
        // them into spaces.
        viewModel.welcomeText.set(Html.fromHtml(welcomeText.replaceAll("\n", "<br/>")));

        FragmentWelcomeEnergyBundleBinding binding = (FragmentWelcomeEnergyBundleBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_welcome_energy_bundle, container, 23, viewModel);
        binding.setViewModel(viewModel);
        // Layout clicks call this presenter; it is null when the fragment was created without
        // arguments.
        binding.setPresenter(getPresenter());
        return binding.getRoot();
    }

}
