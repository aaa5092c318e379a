/*
 * List screen for one group of service options, chosen by the hosting activity: the energy
 * services activity maps to type 21, the home services activity to 22, and any other activity to
 * 24. The presenter supplies the options, and the fragment wraps each in a row model whose
 * listener is the presenter. It opens the details screen, a link or the dialer when the presenter
 * asks.
 */
package com.prilenia.ui8.services.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.FragmentAlternativeServicesBinding;
import com.prilenia.ui8.alternativeservices.info.energyservices.EnergyServicesActivity;
import com.prilenia.ui8.alternativeservices.info.homeservices.HomeServicesActivity;
import com.prilenia.ui8.alternativeservices.info.homeservices.HomeServicesDetailsActivity;

import java.util.List;

public class ServicesFragment extends BasePresenterFragment<ServicesPresenter> implements ServicesView {
    private final ServicesListViewModel viewModel = new ServicesListViewModel();
    /**
     * Starts at 21 and is overwritten by createPresenter; getTitleRes reads it, so the title
     * follows whichever value is set when onCreate runs.
     */
    private int serviceType = 21;

    private int getTitleRes() {
        switch (serviceType) {
            case 21:
                return R.string.ui7_energy_service;
            case 22:
                return R.string.ui7_home_service;
            default:
                return R.string.ui8_bge_home_md;
        }
    }

    @Override
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void showServices(List<ServiceOption> services) {
        // Runs synchronously; toBlocking().first() returns the whole mapped list, or an empty list
        // when there are no options.
        List<ServiceItemViewModel> items = rx.Observable.from(services)
                .map(input -> new ServiceItemViewModel(input, getPresenter()))
                .toList()
                .toBlocking()
                .first();

        // Cleared and refilled in place so the list bound to the layout is updated rather than
        // replaced.
        viewModel.items.clear();
        viewModel.items.addAll(items);
    }

    @Override
    protected ServicesPresenter createPresenter() {
        if (getActivity() instanceof EnergyServicesActivity)
            serviceType = 21;
        else if (getActivity() instanceof HomeServicesActivity)
            serviceType = 22;
        else
            serviceType = 24;
        return new ServicesPresenterImpl(this, serviceType);
    }

    @Override
    public void openServiceDetails(int serviceType) {
        Intent intent = new Intent(getActivity(), HomeServicesDetailsActivity.class);
        // The type goes to the details activity as the service_type extra.
        intent.putExtra("service_type", serviceType);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAlternativeServicesBinding binding = (FragmentAlternativeServicesBinding) FragmentUtils.inflateBinding(
                inflater, R.layout.fragment_alternative_services, container,
                23, viewModel
        );
        binding.setPresenter(getPresenter());
        return binding.getRoot();
    }
}
