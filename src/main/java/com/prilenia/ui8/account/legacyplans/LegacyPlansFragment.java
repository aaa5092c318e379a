/*
 * Shows one legacy billing plan and asks for confirmation before cancelling it. The presenter is
 * built from the plan in the fragment arguments and pushes display data through showPlan. showPlan
 * turns that data into text and writes it to a view model bound to the layout; the layout also
 * gets the presenter as its handler. The view model and the two date lines are static, so every
 * instance of this fragment shares them, and buildDateText must run before showPlan reads the date
 * lines.
 */
package com.prilenia.ui8.account.legacyplans;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.databinding.LegacyPlansBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.util2.DateFormats;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action0;

public class LegacyPlansFragment extends BasePresenterFragment<LegacyPlansPresenter> implements LegacyPlansView {
    private static LegacyPlansViewModel viewModel = new LegacyPlansViewModel();
    private static String startDateLine;
    private static String endDateLine;

    private static final Pattern utcPattern = Pattern.compile("UTC", Pattern.LITERAL);

    public static LegacyPlansFragment newInstance(ServicesStatusRequest.AdditionalServiceStatus plan) {
        LegacyPlansFragment fragment = new LegacyPlansFragment();
        Bundle args = new Bundle();
        args.putSerializable("SERVICE_INTENT_TAG", plan);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected LegacyPlansPresenter createPresenter() {
        ServicesStatusRequest.AdditionalServiceStatus plan = getArguments() != null ? (ServicesStatusRequest.AdditionalServiceStatus) getArguments()
            .getSerializable("SERVICE_INTENT_TAG") : null;

        return plan != null ? new LegacyPlansPresenterImpl(this, plan) : null;
    }

    @Override
    public void openMyAccount() {
        startActivity(MyAccountActivity.createIntent(getContext(), false));
    }

    @Override
    public void showPlan(LegacyPlanDetails details) {
        // Must run first, because it fills startDateLine and endDateLine, which the lines below
        // read.
        buildDateText(details, getContext());

        viewModel.title.set(details.title);
        viewModel.price.set(formatPrice(details.price, details.billingCycle, getContext()));
        viewModel.iconRes.set(details.iconRes);
        viewModel.startDate.set(startDateLine);
        viewModel.endDate.set(endDateLine);
        // A null status resource leaves the status text null instead of looking up a string.
        viewModel.statusText.set(details.statusResId == null ? null : getContext().getString(details.statusResId));
        viewModel.cancellable.set(details.cancellable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LegacyPlansBinding binding = (LegacyPlansBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_legacy_plans, container, 23, viewModel);
        binding.setViewModel(viewModel);
        // The layout calls into the presenter as its handler, so with no plan argument it gets a
        // null handler.
        binding.setHandler(getPresenter());

        return binding.getRoot();
    }

    @Override
    public void confirmCancel(Action0 onConfirm) {
        new MessageDisplay.Builder(getContext())
            .setListener(buttonType -> {
                if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                    onConfirm.call();
                }
            })
            .setStyle(MessageDisplay.Style.DIALOG)
            .setDuration(MessageDisplay.Duration.INDEFINITE)
            .setMessageRes(R.string.ui8_cance_plan_alert)
            .setPositiveTextRes(R.string.kYes_protect)
            .setNegativeTextRes(R.string.kNo)
            .show();
    }

    private static String formatPrice(Double price, String billingCycle, Context context) {
        // Prints the price with two decimals, then a slash and the cycle label, so a price of 9.5
        // with label L gives "$9.50/L".
        return String.format("$%.2f/%s", price, ServiceDetailsMapper.getCycleLabel(billingCycle, context));
    }

    // Builds the start and end date lines shown for the plan, without the "UTC" suffix.
    private static void buildDateText(LegacyPlanDetails plan, Context context) {
        // Stays null when the end date does not parse with DateFormats.usDate, and then the end
        // line gets no status word, only the date text.
        Date endDate = null;
        try {
            endDate = DateFormats.usDate.parse(plan.endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SpannableStringBuilder dateText = new SpannableStringBuilder(context.getString(R.string.ui7_start_date));
        dateText.append(": ");
        // The pattern is matched as literal text, so every "UTC" in the start date is removed, not
        // only a trailing one.
        dateText.append(new SpannableString(utcPattern.matcher(plan.startDate).replaceAll(Matcher.quoteReplacement(""))))
            .append("\n").append(context.getString(R.string.ui7_end_date)).append(": ");
        if (endDate != null) {
            // The status word depends on both the time and the status. An end date still ahead
            // with no pending-cancellation status reads as active. An end date ahead but pending
            // cancellation, or one already past, reads as cancelled.
            if (System.currentTimeMillis() <= endDate.getTime()) {
                // Checking for null first keeps the Integer from being unboxed when no status is
                // set.
                if (plan.statusResId == null || plan.statusResId != R.string.ui8_pending_cancellation) {
                    dateText.append(context.getString(R.string.ui8_active_subscription));
                } else
                    dateText.append(context.getString(R.string.ui8_subscription_cancelled));
            } else
                dateText.append(context.getString(R.string.ui8_subscription_cancelled));
        }
        dateText.append(" ").append(new SpannableString(utcPattern.matcher(plan.endDate).replaceAll(Matcher.quoteReplacement(""))));
        String temp = dateText.toString();
        // Splits at the first newline, the one appended between the two parts. The start line gets
        // the start label and date, and the end line gets everything after it.
        startDateLine = temp.substring(0, temp.indexOf("\n"));
        endDateLine = temp.substring(temp.indexOf("\n") + 1);
    }

}
