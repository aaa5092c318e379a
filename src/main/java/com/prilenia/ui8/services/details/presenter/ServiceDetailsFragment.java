/*
 * Screen that shows a service's details list and drives navigation for it, acting as the view for
 * a presenter built from its fragment arguments. The presenter calls back through the view methods
 * to fill the shared view model (header icons and labels, list entries, message and visibility
 * flags) and to show or hide dialogs. Data binding reflects these view model changes in the layout
 * inflated in onCreateView. Billing plan selection runs as a separate activity whose result comes
 * back through onActivityResult and is passed to the presenter.
 */
package com.prilenia.ui8.services.details.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.databinding.AdditionalServiceDetailsInfoFragmentBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.billing.SelectBillingPlanActivity;
import com.prilenia.ui8.services.configure.location.ServiceLocationActivity;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsFragment extends BasePresenterFragment<ServiceDetailsPresenter> implements ServiceDetailsView, ConfirmDialogListener {

    /**
     * Request code for the billing plan activity; onActivityResult only acts on results carrying
     * this code.
     */
    private static final int EDIT_PROFESSIONAL_MONITORING_PLAN = 1;

    /**
     * One instance lives for the fragment's lifetime; every view callback mutates it rather than
     * replacing it, so bindings stay attached.
     */
    private final ServiceDetailsViewModel viewModel = new ServiceDetailsViewModel();
    private ProgressDialog progressDialog;
    private ConfirmDialog eligibilityDialog;
    /**
     * Last list accepted by setItems, kept only to detect repeated identical lists.
     */
    private List<DetailsListItem> items;

    /**
     * Stores the service as a Parcelable under "service" and the status as a Serializable under
     * "additionalServiceKey"; createPresenter reads the same keys back.
     */
    public static ServiceDetailsFragment newInstance(Parcelable service, ServicesStatusRequest.AdditionalServiceStatus statusItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("service", service);
        bundle.putSerializable("additionalServiceKey", statusItem);

        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ServiceDetailsPresenter createPresenter() {

        DetailsService details = null;
        if(getArguments() != null){
            details = getArguments().getParcelable("service");
        }
        ServicesStatusRequest.AdditionalServiceStatus status = null;
        if(getArguments() != null){
            status = (ServicesStatusRequest.AdditionalServiceStatus) getArguments().getSerializable("additionalServiceKey");
        }

        // With no service argument no presenter is created; status may still be null and is passed
        // through as is.
        if (details == null) return null;

        return new ServiceDetailsPresenter2(this, details, status, ServiceStatusHelper.hasPowerToConnect());
    }

    /**
     * Clears the reference only when a showing dialog was dismissed.
     */
    private void dismissEligibilityDialog() {
        if (eligibilityDialog != null && eligibilityDialog.isShowing()) {
            eligibilityDialog.dismiss();
            eligibilityDialog = null;
        }
    }

    private void handlePlanResult(Bundle extras) {
        // Without a plan id the result is ignored; a missing amount reads as 0.0.
        String planId = extras.getString("RESULT_EXTRA_MSP_PLAN_ID");
        double amount = extras.getDouble("RESULT_EXTRA_MSP_AMOUNT");
        if (planId != null) {
            getPresenter().onBillingPlanSelected(planId, amount, getResources().getBoolean(R.bool.isVeraProtect));
        }
    }

    @Override
    public void setEligibilityProgress(boolean show) {
        // Any previous dialog is dismissed first, so at most one eligibility dialog is tracked at
        // a time.
        if (show) {
            dismissEligibilityDialog();
            if (getContext() != null) {
                eligibilityDialog = new ConfirmDialog(getContext());
                eligibilityDialog.setConfirmListener(this);
                eligibilityDialog.show();
                // Not cancelable, so only the confirm button (confirmAction) closes it.
                eligibilityDialog.setCancelable(false);
                eligibilityDialog.setMessageOnly(getResources().getString(R.string.ui8_constellation_not_eligible_prof_monitoring));
            }
        } else {
            dismissEligibilityDialog();
        }
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            // Repeated show requests while a dialog is already up create nothing new.
            if (progressDialog == null || !progressDialog.isShowing()) {
                MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
                builder.setMessageRes(R.string.ui7_activated_subscription_always_connect);
                builder.setStyle(MessageDisplay.Style.PROGRESS_DIALOG);
                progressDialog = (ProgressDialog) builder.show();
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void finishWithServiceId(long id) {
        if (getActivity() != null) {
            // The dashboard intent arrives asynchronously; once it does, the service id is
            // attached as "RESULT_EXTRA_SERVICE_ID", the dashboard is started and the host
            // activity is finished.
            DashboardNavigator.resolveDashboardIntentForActivity(getActivity()).subscribe(intent -> {
                intent.putExtra("RESULT_EXTRA_SERVICE_ID", id);
                startActivity(intent);
                getActivity().finish();
            });
        }

    }

    @Override
    public void showItemDetails(ParcelableServiceDescriptionListItem item) {
        // Forwards the tapped item to the nearest ancestor that implements ItemActionListener.
        FragmentUtils.findParent(this, ItemActionListener.class).onItemAction(item);
    }

    @Override
    public void setItems(List<DetailsListItem> items) {
        // Relies on DetailsListItem equality, so an equal list is a no-op; on the first call
        // this.items is null and the list is always applied.
        if(!items.equals(this.items)) {
            if (getContext() != null) {
                // The list is remembered only when it is actually rendered, so a call made without
                // a context is retried on the next identical call.
                this.items = items;
                viewModel.items.clear();
                // Maps each entry through ServiceDetailsMapper synchronously and collects the
                // results; if nothing is emitted the empty default list is used.
                List<Object> cItems = rx.Observable.from(items).map(d -> ServiceDetailsMapper.toDescriptionItem(d, getPresenter(), getContext())).cast(Object.class).toList().toBlocking().firstOrDefault(new ArrayList<>());
                // The shared header object is added first, so it always renders as position 0
                // ahead of the mapped entries.
                viewModel.items.add(viewModel.header);
                viewModel.items.addAll(cItems);
            }
        }
    }

    @Override
    public void showAvailabilityConditions(ServicesStatusRequest.AdditionalServiceStatus item) {
        Toast.makeText(getContext(), "show availability conditions for " + item.serviceName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMessage(int message) {
        viewModel.message.set(getString(message));
    }

    @Override
    public void confirmAction() {
        dismissEligibilityDialog();
    }

    @Override
    public void bindDetails(ServiceDetailsHeader details) {
        // Icons are resolved from string keys to drawable ids; labels are translated with the
        // current context.
        bindResourceId(viewModel.header.firstIcon, details.firstIconKey);
        bindResourceId(viewModel.header.secondIcon, details.secondIconKey);
        bindResourceId(viewModel.header.thirdIcon, details.thirdIconKey);
        viewModel.header.firstLabel.set(ServiceDetailsMapper.translate(details.firstTitle, getContext()));
        viewModel.header.secondLabel.set(ServiceDetailsMapper.translate(details.secondTitle, getContext()));
        viewModel.header.thirdLabel.set(ServiceDetailsMapper.translate(details.thirdTitle, getContext()));

    }

    private static void bindResourceId(ObservableInt target, String key) {

        Integer id = ServiceDetailsMapper.getIconResource(key);
        // Keys with no mapped resource leave the previous icon value in place instead of resetting
        // it.
        if (id != null) {
            target.set(id);
        }
    }

    @Override
    public void openBillingPlans(DetailsService service, ServicesStatusRequest.AdditionalServiceStatus status) {
        if (getContext() != null) {
            Intent intent = SelectBillingPlanActivity.newIntent(getContext(), service.serviceId, status);
            // Started for result so the chosen plan returns through onActivityResult with
            // EDIT_PROFESSIONAL_MONITORING_PLAN.
            startActivityForResult(intent, EDIT_PROFESSIONAL_MONITORING_PLAN);
        }
    }

    @Override
    public void setNotAvailable(boolean isNotAvailable, boolean additionalText) {
        // The extra text is shown only when requested and the resource flag allows it: (true,
        // flag=false) gives false, and (false, any flag) gives false.
        boolean hasText = additionalText ? getContext().getResources().getBoolean(R.bool.hasServiceNotAvailableTextDisplayed) : additionalText;
        viewModel.hasAvailabilityConditions.set(isNotAvailable);
        viewModel.hasServiceNotAvailableText.set(hasText);
    }

    @Override
    public void setManagePaymentsVisible(boolean visible) {
        viewModel.showManagePayments.set(visible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the plan request with non-null data and extras reaches
        // handlePlanResult; cancellations are ignored.
        if (requestCode == EDIT_PROFESSIONAL_MONITORING_PLAN && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                handlePlanResult(extras);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_about_services);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The divider is added only with a context; the view model and presenter are then handed
        // to the layout as its serviceDetails and serviceSummary variables.
        AdditionalServiceDetailsInfoFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.additional_service_details_info_fragment, container, false);
        if (getContext() != null) {
            binding.list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        binding.setServiceDetails(viewModel);
        binding.setServiceSummary(getPresenter());
        return binding.getRoot();}

    @Override
    public void openServiceLocation(ServicesStatusRequest.AdditionalServiceStatus item) {
        if (getContext() != null) {
            startActivity(ServiceLocationActivity.createIntent(getContext(), item.mspServiceId));
        }
    }

    @Override
    public void showManagePayments() {
        Toast.makeText(getContext(), "show manage payments", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openMyAccount() {
        if (getContext() != null) {
            startActivity(MyAccountActivity.createIntent(getContext(), false));
        }
    }

    /**
     * Must be implemented by an ancestor of this fragment for showItemDetails to deliver taps.
     */
    public interface ItemActionListener {
        void onItemAction(ParcelableServiceDescriptionListItem item);
    }
}
