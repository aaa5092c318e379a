/*
 * Shows the account's subscribed plans and sends the presenter's navigation requests to other
 * screens. The presenter built in createPresenter calls back through MyAccountPresenterView.
 * setAccountPlans turns each SubscriptionItem into an AccountDetailsViewModel and pushes the list
 * into the single SubscribedPlansViewModel that onCreateView binds to the layout. Other callbacks
 * start activities, show a confirmation dialog or set bound flags. A PaymentSessionManager is
 * carried across recreation through onCreate and onSaveInstanceState, and a static service id
 * reported by the presenter is reused when service screens are opened.
 */
package com.prilenia.ui8.account.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.AccountDetailsBinding2;
import com.prilenia.support.AppStateStore;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.ObservableUtils;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.account.legacyplans.LegacyPlansActivity;
import com.prilenia.ui8.services.billing.checkout.stripe.CardsListLauncher;
import com.prilenia.ui8.services.billing.checkout.stripe.PaymentSessionManager;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactsListActivity;
import com.prilenia.ui8.services.configure.location.ServiceLocationActivity;
import com.prilenia.ui8.services.details.AdditionalServiceDetailsActivity;
import com.prilenia.ui8.services.list2.AdditionalServicesActivity;
import com.prilenia.ui8.services.liveTestMode.LiveTestModeActivity;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.LinkOpener;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MyAccountFragment extends BasePresenterFragment<MyAccountView> implements
        MyAccountPresenterView,
        ChoiceDialogListener {
    /**
     * Static, so every instance shares it and it outlives the fragment. It stays 0 until
     * reportServiceId runs, and showSettingsUpdated and showNoPlans pass whatever value it holds.
     */
    private static long serviceId;
    /**
     * Scratch output of buildDateRangeText that toDetailsViewModel reads right after the call. The
     * two must run in that order on one thread, or a row gets another plan's date lines.
     */
    private static String startDateText, endDateText;
    /**
     * Matches the text UTC literally and is used to strip it from dates and trial text, so "X UTC"
     * becomes "X ".
     */
    private static final Pattern utcPattern = Pattern.compile("UTC", Pattern.LITERAL);
    private Subscription subscription;
    /**
     * Holds the refresh started by the last setAccountPlans call; it is cancelled before each new
     * one and when the view is destroyed.
     */
    private Subscription itemsSubscription;
    private PaymentSessionManager billingHelper;
    /**
     * Single view model bound to the layout; its refresh callback forwards to the presenter's
     * onRefresh.
     */
    private final SubscribedPlansViewModel viewModel = new SubscribedPlansViewModel(() -> getPresenter().onRefresh());

    /**
     * Does nothing when no list has been set yet.
     */
    private void unsubscribeItems() {
        if (itemsSubscription != null) {
            itemsSubscription.unsubscribe();
        }
    }

    /**
     * Formats with the device locale, so 9.5 gives "$9.50/" followed by the cycle label, or
     * "$9,50/..." where comma is the decimal separator. The dollar sign is fixed.
     */
    private static String formatPriceLabel(Double price, String billingPeriod, Context context) {
        return String.format(Locale.getDefault(), "$%.2f/%s", price, ServiceDetailsMapper.getCycleLabel(billingPeriod, context));
    }

    /**
     * Creates a helper without saved state if onCreate has not set one yet, so onDestroyView and
     * onSaveInstanceState always get an instance.
     */
    private PaymentSessionManager getBillingHelper() {
        if (billingHelper == null) {
            billingHelper = new PaymentSessionManager(getActivity(), null);
        }
        return billingHelper;
    }

    /**
     * Builds two lines, "<start label>: <start>" and "<end label>: <status> <end>", with UTC
     * removed from both dates. It adds the status word only when endDate parses with
     * DateFormats.usDate. The word is active if now is not past the end and the item is not
     * pending cancellation, and cancelled otherwise. As a side effect it writes the two lines to
     * startDateText and endDateText.
     */
    private static CharSequence buildDateRangeText(SubscriptionItem subscriptionItem, Context context) {
        final SpannableStringBuilder text;
        Date dateEnd;
        try {
            dateEnd = DateFormats.usDate.parse(subscriptionItem.endDate);
        } catch (ParseException e) {
            // A bad end date is not fatal; the end line then shows only the date text, with no
            // status word.
            e.printStackTrace();
            dateEnd = null;
        }
        text = new SpannableStringBuilder(context.getString(R.string.ui7_start_date));
        text.append(": ");
        final String replacedStartDate = utcPattern.matcher(subscriptionItem.startDate).replaceAll(Matcher.quoteReplacement(""));
        final String replacedEndDate = utcPattern.matcher(subscriptionItem.endDate).replaceAll(Matcher.quoteReplacement(""));
        text.append(new SpannableString(replacedStartDate))
                .append("\n")
                .append(context.getString(R.string.ui7_end_date)).append(": ");
        if (dateEnd != null) {

            final long currentTime = System.currentTimeMillis();
            final long subscriptionEnd = dateEnd.getTime();
            // Equality still counts as running, so a plan that ends at this exact millisecond
            // reads as active.
            if (currentTime <= subscriptionEnd) {
                // A null status resource means no pending cancellation.
                if (subscriptionItem.statusResId == null || subscriptionItem.statusResId != R.string.ui8_pending_cancellation) {
                    text.append(context.getString(R.string.ui8_active_subscription));
                } else {
                    text.append(context.getString(R.string.ui8_subscription_cancelled));
                }
            } else {
                text.append(context.getString(R.string.ui8_subscription_cancelled));
            }

        }
        text.append(" ");

        text.append(new SpannableString(replacedEndDate));
        final String plainText = text.toString();
        // The newline appended above is always present, so the index is never -1. Text before it
        // becomes the start line and text after it becomes the end line.
        final int newlineIndex = plainText.indexOf("\n");
        final String plainStartDateText = plainText.substring(0, newlineIndex);
        final String plainEndDateText = plainText.substring(newlineIndex + 1, plainText.length());
        startDateText = plainStartDateText;
        endDateText = plainEndDateText;
        return text;
    }

    /**
     * Returns an empty string rather than null when the item has no trial text.
     */
    private static CharSequence buildTrialText(SubscriptionItem subscriptionItem, Context context) {
        SpannableStringBuilder plan = null;
        if (subscriptionItem.trialText != null) {
            plan = new SpannableStringBuilder(context.getString(R.string.ui7_your_free_trial_period));
            plan.append(" ");
            plan.append(utcPattern.matcher(subscriptionItem.trialText).replaceAll(Matcher.quoteReplacement("")));
        }

        return plan == null ? "" : plan.toString();
    }


    private static AccountDetailsViewModel toDetailsViewModel(SubscriptionItem item, Context context, SubscriptionActionListener listener) {
        final AccountDetailsViewModel viewModel;
        // Must run before the constructor call because it fills startDateText and endDateText,
        // which are passed in the same call.
        final CharSequence description = buildDateRangeText(item, context);
        viewModel = new AccountDetailsViewModel(
                item.id,
                item.title,
                formatPriceLabel(item.price, item.billingPeriod, context),
                item.productId, description, startDateText, endDateText, buildTrialText(item, context),
                listener
        );
        // A null status resource leaves the status text null instead of resolving a string.
        viewModel.statusText.set(item.statusResId == null ? null : context.getString(item.statusResId));
        viewModel.canCancel.set(item.canCancel);
        // Only whether an action resource exists is kept; the id itself is not passed on.
        viewModel.hasAction.set(item.actionResId != null);
        viewModel.isPaid.set(item.isPaid);
        viewModel.isAnnual.set(item.isAnnual);
        viewModel.canManage.set(item.canManage);
        viewModel.showCancel.set(item.showCancel);
        viewModel.isRenewable.set(item.isRenewable);
        viewModel.isTrialEligible.set(item.isTrialEligible);
        viewModel.isLegacy.set(item.isLegacy);
        viewModel.isProtected.set(item.isProtected);
        // Price visibility follows the paid flag.
        viewModel.isPriceVisible.set(item.isPaid);
        return viewModel;
    }

    /**
     * Converts all items through a blocking Rx chain, so the mapping runs on the calling thread
     * and uses the current context. storeCanManage runs once per item in list order. The presenter
     * must implement SubscriptionActionListener, or the cast throws ClassCastException. An empty
     * list yields an empty plan list.
     */
    @Override
    public void setAccountPlans(List<SubscriptionItem> items) {
        // Stops the previous list refresh before a new one starts.
        unsubscribeItems();
        final List<AccountDetailsViewModel> plans = Observable.from(items)
                .map(item -> {
                    AppStateStore.storeCanManage(item.canManage);
                    return toDetailsViewModel(item, getContext(), (SubscriptionActionListener) getPresenter());
                })
                .toList()
                .toBlocking()
                .first();

        itemsSubscription =
                ObservableUtils.refreshItems(viewModel.subscriptionAdapter,
                        plans,
                        this);
    }

    @Override
    public void showPendingCount(int pendingCount) {
        if (getContext() != null) {
            // Request code 105 is matched in onActivityResult, which reloads the plans when that
            // screen returns RESULT_OK. Nothing starts while the fragment has no context.
            startActivityForResult(LiveTestModeActivity.createIntent(getContext(), pendingCount), 105);
        }
    }

    @Override
    public void showSettingsUpdated() {
        // Uses the last reported static serviceId, or 0 if none was reported.
        startActivity(EmergencyContactsListActivity.createIntent(getContext(), null, false, serviceId));
    }

    @Override
    public void showCancelledStatus(ServicesStatusRequest.AdditionalServiceStatus details) {
        startActivity(LegacyPlansActivity.createIntent(getContext(), details));
    }

    /**
     * Reads the boolean extra is_from_billing_plan from the host activity's intent. It is false
     * when the intent or the extra is absent. The value goes to MyAccountPresenter with a card
     * list launcher and two feature flags, so an attached activity is required.
     */
    @Override
    protected MyAccountView createPresenter() {
        final Intent intent = getActivity().getIntent();
        boolean isFromBillingPlan = false;
        if (intent != null) {
            if (intent.hasExtra("is_from_billing_plan")) {
                isFromBillingPlan = intent.getBooleanExtra("is_from_billing_plan", false);
            }
        }

        return new MyAccountPresenter(
                this,
                new CardsListLauncher(getActivity()),
                isFromBillingPlan,
                ServiceStatusHelper.hasPowerToConnect(),
                getResources().getBoolean(R.bool.isVeraProtect));
    }

    @Override
    public void showEmptyState(boolean empty) {
        // Writes straight to the bound loadingState flag.
        viewModel.loadingState.set(empty);
    }

    @Override
    public void showServiceDetails(DetailsService detailsService, ServicesStatusRequest.AdditionalServiceStatus details) {
        if (getContext() != null) {
            startActivity(AdditionalServiceDetailsActivity.createIntent(getContext(),
                    detailsService, details));
        }
    }

    @Override
    public void closeAfterChange() {
        startActivity(AdditionalServicesActivity.createIntent(getContext()));
    }

    @Override
    public void showNoPlans() {
        startActivity(ServiceLocationActivity.createIntent(getContext(), serviceId));
    }

    /**
     * Shows a dialog that stays until answered. Only the positive button invokes the callback,
     * passing the isVeraProtect boolean resource, so declining or dismissing never calls it.
     */
    @Override
    public void confirmCancellation(final Action1<Boolean> resultCallback) {
        final MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());

        builder.setListener(type -> {
            if (type == MessageDisplay.ButtonType.POSITIVE) {
                resultCallback.call(getResources().getBoolean(R.bool.isVeraProtect));
            }
        });
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setDuration(MessageDisplay.Duration.INDEFINITE);
        builder.setMessageRes(R.string.ui8_cance_plan_alert);
        builder.setPositiveTextRes(R.string.kYes_protect);
        builder.setNegativeTextRes(R.string.kNo);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh activity data
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            getPresenter().setAccountPlans(new ArrayList<>());
            getPresenter().refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the helper exists, restored from savedInstanceState,
        // before the base class runs its own onCreate.
        billingHelper = new PaymentSessionManager(getActivity(), savedInstanceState);
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_account_account_information);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AccountDetailsBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.my_account_fragment_ui8, container, false);
        binding.setViewModel(viewModel);
        // Pull to refresh calls the presenter's refresh directly, not the view model's onRefresh
        // callback.
        binding.swipeRefresh.setOnRefreshListener(() -> getPresenter().refresh());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending list refresh and then releases the billing helper; getBillingHelper
        // creates one first if none exists.
        unsubscribeItems();
        getBillingHelper().onDestroy();
    }

    /**
     * Dialog choices need no handling here; cancellation goes through the listener set in
     * confirmCancellation.
     */
    @Override
    public void chooseYes(int button) {}

    @Override
    public void chooseNo(int button) {}


    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Clearing the field after unsubscribing makes a second detach do nothing.
        subscription = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Helper state is saved before super, into the same bundle that onCreate later gets back.
        getBillingHelper().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void reportServiceId(long serviceId) {
        // Stored statically, so the value outlives this instance and every other instance sees it.
        MyAccountFragment.serviceId = serviceId;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Writes straight to the bound emptyState flag.
        viewModel.emptyState.set(visible);
    }

    @Override
    public void showLoading() {
        // Opens LinkOpener's link, with its fallback link, in the current context; does nothing
        // when detached.
        final Context context = getContext();
        if (context != null) {
            LinkOpener.open(context,
                    LinkOpener.getLink(context),
                    LinkOpener.getFallbackLink(context));
        }
    }
}
