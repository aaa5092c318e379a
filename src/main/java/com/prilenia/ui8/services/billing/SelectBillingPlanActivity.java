/*
 * Screen where the user picks a billing plan for a service. It works with a presenter built from
 * the intent's service id and status extras and shares a PaymentSessionManager with it. The
 * presenter pushes state into the screen through the BillingPlanView methods: the plan list,
 * loading and continue flags, dialogs, and checked state. Checkbox changes on plan items go back
 * to the presenter as select or deselect calls. Results from the EULA screen, started with request
 * code 1000, mark payment as complete. Other activity results, saved state and destroy are passed
 * on to the payment session manager.
 */
package com.prilenia.ui8.services.billing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.databinding.BillingListBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.util.HtmlUtils;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.services.billing.checkout.stripe.PaymentSessionManager;
import com.prilenia.ui8.services.billing.eula.BillingPlanEulaActivity;
import com.prilenia.ui8.services.billing.payment.cards.CardsListActivity;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.plans.Plan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public class SelectBillingPlanActivity extends BaseActivity<BillingPlanPresenter> implements BillingPlanView {
    private SelectBillingPlanViewModel viewModel;

    private PaymentSessionManager paymentSessionManager;

    /**
     * The last list shown, kept so showPlans can skip a rebuild when the same data arrives again.
     */
    private List<PlanData> plans;

    /**
     * Non-null only while the purchase progress dialog is open; setPurchaseInProgress uses it to
     * avoid stacking a second dialog.
     */
    private ProgressDialog purchaseDialog;



    @SuppressWarnings("unchecked")
    private Collection<Object> buildItems(Iterable<PlanData> data) {
        // Maps each plan to an item view model in order. toList emits a single list, and
        // toBlocking gets it on the calling thread, so this method is synchronous.
        final List<Object> items = (List<Object>) rx.Observable.from(data).map(this::toBillingPlanItem).cast(Object.class).toList().toBlocking().firstOrDefault(new ArrayList<>());
        // The footer always goes after the plan items
        items.add(viewModel.footer);
        return items;
    }

    /**
     * Returns RESULT_OK with the id and amount as extras and closes the screen, handing them to
     * whoever started this activity for a result.
     */
    private void finishWithResult(String planId, double amount) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("RESULT_EXTRA_MSP_PLAN_ID", planId);
        resultIntent.putExtra("RESULT_EXTRA_MSP_AMOUNT", amount);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private BillingPlanItemViewModel toBillingPlanItem(PlanData data) {
        // The price label uses two decimals in the default locale and then the cycle label, so a
        // price of 9.5 shows as "$9.50/" followed by that label.
        final BillingPlanItemViewModel item = new BillingPlanItemViewModel(data.plan, buildPlanTitle(data), String.format("$%.2f/%s", data.price, ServiceDetailsMapper.getCycleLabel(data.cycle, SelectBillingPlanActivity.this)), HtmlUtils.toSpanned(data.description));
        // The listener is attached before the initial set below, so setting the value from
        // data.selected reports it to the presenter when it differs from the item's current value.
        // Any later change, including one from setPlanChecked, is reported as well.
        item.isChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (item.isChecked.get()) {
                    getPresenter().onPlanSelected(data.plan);
                } else {
                    getPresenter().onPlanDeselected(data.plan);
                }
            }
        });
        item.isChecked.set(data.selected);
        return item;
    }

    public static Intent newIntent(Context context, long userServiceId, ServicesStatusRequest.AdditionalServiceStatus additionalServiceStatus) {
        Intent i = new Intent(context, SelectBillingPlanActivity.class);
        i.putExtra("SERVICE_ID_INTENT_TAG", userServiceId);
        i.putExtra("additionalServiceKey", additionalServiceStatus);

        return i;
    }

    /**
     * Creates a manager with no saved state only when onCreate has not yet assigned one.
     */
    private PaymentSessionManager getPaymentSessionManager() {
        if (paymentSessionManager == null) {
            paymentSessionManager = new PaymentSessionManager(this, null);
        }

        return paymentSessionManager;
    }

    /**
     * Without a subtitle, the title is just the plan name with no color. With one, the name takes
     * the client color, and a space and the subtitle in the red color are appended after it.
     */
    private CharSequence buildPlanTitle(PlanData item) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(item.name);

        if (!TextUtils.isEmpty(item.subtitle)) {
            final int clientColor = ContextCompat.getColor(this, R.color.client_color);
            builder.setSpan(new ForegroundColorSpan(clientColor), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            final Spannable subtitleSpannable = new SpannableString(item.subtitle);
            final int primaryVariantColor = ContextCompat.getColor(this, R.color.ui8_red_color);
            subtitleSpannable.setSpan(new ForegroundColorSpan(primaryVariantColor), 0, subtitleSpannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(" ").append(subtitleSpannable);
        }
        return builder;
    }

    @Override
    public void setPurchaseInProgress(boolean inProgress) {
        if (inProgress) {
            // Shows a new dialog only when none is open, so repeated true calls leave one dialog
            // on screen.
            if (purchaseDialog == null || !purchaseDialog.isShowing()) {
                final MessageDisplay.Builder messageDisplayBuilder = new MessageDisplay.Builder(this);
                messageDisplayBuilder.setMessageRes(R.string.ui8_thanks_for_purchase_button);
                messageDisplayBuilder.setStyle(MessageDisplay.Style.PROGRESS_DIALOG);
                purchaseDialog = (ProgressDialog) messageDisplayBuilder.show();
            }
        } else {
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismiss();
                purchaseDialog = null;
            }
        }
    }

    @Override
    protected BillingPlanPresenter createPresenter() {
        // A missing service id extra falls back to 0, and the status extra is read back as the
        // Serializable it was stored as in newIntent.
        return new SelectBillingPlanPresenter(this, getIntent().getLongExtra("SERVICE_ID_INTENT_TAG", 0), getPaymentSessionManager(), (ServicesStatusRequest.AdditionalServiceStatus) getIntent().getSerializableExtra("additionalServiceKey"));
    }

    @Override
    public void navigateBack() {
        Intent i = BillingPlanEulaActivity.newIntent(this, getIntent().getLongExtra("SERVICE_ID_INTENT_TAG", 0));
        // Request code 1000 is the one onActivityResult checks to learn that this EULA screen
        // returned.
        startActivityForResult(i, 1000);
    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        viewModel.footer.continueEnabled.set(enabled);
    }

    @Override
    public void setLoading(boolean loading) {
        viewModel.loading.set(loading);
    }

    @Override
    public void showError(String message) {
        final MessageDisplay.Builder messageDisplayBuilder = new MessageDisplay.Builder(this);
        messageDisplayBuilder.setStyle(MessageDisplay.Style.DIALOG);
        messageDisplayBuilder.setTitleRes(R.string.ui7_error);
        messageDisplayBuilder.setMessage(message);
        messageDisplayBuilder.setPositiveTextRes(R.string.ok);
        messageDisplayBuilder.setCancelable(false);
        messageDisplayBuilder.show();
    }

    @Override
    public void showMessageText(String message) {
        super.showMessageText(message);
    }

    @Override
    public void showPlans(List<PlanData> data) {
        // List.equals is false for null, so the first call always builds the list. Because
        // PlanData equality includes selected, a change in selection alone also rebuilds it.
        // Identical data does nothing, which keeps the presenter from getting its callbacks again.
        if (!data.equals(plans)) {
            plans = data;
            viewModel.items.clear();
            viewModel.items.addAll(buildItems(data));
            // An empty list still gets the footer from buildItems, but hasPlans is set to false.
            viewModel.footer.hasPlans.set(data.size() > 0);
        }
    }

    @Override
    public void openPlanPicker() {
        startActivity(CardsListActivity.newIntent(this, false, true));
    }

    @Override
    public void startStripeCheckout(String orderId, double amount) {
        finishWithResult(orderId, amount);
    }

    @Override
    public void setPlansHidden(boolean hidden) {
        // With the isVeraProtect resource set, card info is shown exactly when plans are hidden.
        // Otherwise a fixed resource flag decides and the argument is ignored.
        if(getResources().getBoolean(R.bool.isVeraProtect))
        {
            viewModel.footer.cardInfoVisible.set(hidden);
        } else {
            viewModel.footer.cardInfoVisible.set(getResources().getBoolean(R.bool.hasCardInfo));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Any result other than RESULT_OK from the EULA screen leaves paymentComplete as
                // it was.
                viewModel.footer.paymentComplete.set(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // The payment session manager only gets results that carry an intent.
            if (data != null) {
                getPaymentSessionManager().handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any getPaymentSessionManager call from then on
        // gets this instance, restored from the saved state, instead of a new one with no state.
        this.paymentSessionManager = new PaymentSessionManager(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_cms_enroll_title);
        setHomeEnabled(true);

        // Built after super.onCreate so that getPresenter is ready to pass in; the binding below
        // needs this view model to exist.
        viewModel = new SelectBillingPlanViewModel(getPresenter());

        final BillingListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_billing_plan_ui8);
        binding.setViewModel(viewModel);
        binding.refreshLayout.setOnRefreshListener(() -> getPresenter().onRefresh());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPaymentSessionManager().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The manager's state goes into the bundle before the superclass saves it, so onCreate can
        // rebuild the manager from it.
        getPaymentSessionManager().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showProgressBar(boolean show) {
        showProgressBar(show, R.string.loading_protect);
    }

    @Override
    public void setPlanChecked(Plan plan, boolean checked) {
        // Checks every plan item whose plan equals the given one. Each change fires the callback
        // added in toBillingPlanItem, so the presenter hears the new state, but only for items
        // whose value actually changed.
        rx.Observable.from(viewModel.items).
                filter(object -> object instanceof BillingPlanItemViewModel).
                cast(BillingPlanItemViewModel.class).
                filter(item -> item.plan.equals(plan)).
                forEach(item -> item.isChecked.set(checked));
    }
}
