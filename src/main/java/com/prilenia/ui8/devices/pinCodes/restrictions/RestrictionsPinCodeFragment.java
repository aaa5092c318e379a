/*
 * Shows a pin code's time restrictions as a sectioned list and passes user actions to its
 * presenter. The presenter pushes restriction models and a calendar into showRestrictions. There
 * each model becomes a daily or weekly row, and the rows are grouped under section headers before
 * being swapped into the view model on the UI thread. Row taps reach the presenter because it is
 * each row's listener. Swipe-to-refresh and saves from the add dialog also call back into the
 * presenter, and deletes go through a confirmation dialog built here.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.databinding.FragmentRestrictionsPinCodeUi8Binding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.util.FragmentUtils;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionDialogFragment;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.TimeRestriction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action0;

public class RestrictionsPinCodeFragment extends BasePresenterDialogFragment<RestrictionsPinCodeActions>
        implements RestrictionsPinCodeView, AddRestrictionDialogFragment.RestrictionListener,
        SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Only the most recently shown add dialog is kept, so it can be dismissed before a new one
     * opens.
     */
    private AddRestrictionDialogFragment addRestrictionDialog;

    private String buildSectionTitle(String type)
    {
        return type + " " + getString(R.string.ui7_general_ucase_restrictions);
    }

    private RestrictionsPinCodeViewModel viewModel = new RestrictionsPinCodeViewModel();

    /**
     * Maps each weekday to its localized name; a constant not listed here falls back to its enum
     * name.
     */
    private String getDayName(WEEK_DAYS weekDay)
    {
        switch(weekDay) {
            case MONDAY:
                return getString(R.string.ui7_day_monday);
            case SUNDAY:
                return getString(R.string.ui7_day_sunday);
            case FRIDAY:
                return getString(R.string.ui7_day_friday);
            case THURSDAY:
                return getString(R.string.ui7_day_thursday);
            case SATURDAY:
                return getString(R.string.ui7_day_staurday);
            case WEDNESDAY:
                return getString(R.string.ui7_day_wednesday);
            case TUESDAY:
                return getString(R.string.ui7_day_tuesday);
        }
        return weekDay.name();
    }

    /**
     * Turns a controller time restriction into a Date. For each field, the current time's value is
     * passed to parseInt as the default. Seconds and milliseconds always keep the current values,
     * and a null restriction yields now.
     */
    private Date toDate(TimeRestriction timeRestriction)
    {
        if(timeRestriction != null) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, NumberUtils.parseInt(timeRestriction.hour,
                    cal.get(Calendar.HOUR_OF_DAY)));
            cal.set(Calendar.MINUTE, NumberUtils.parseInt(timeRestriction.minute,
                    cal.get(Calendar.MINUTE)));
            cal.set(Calendar.YEAR, NumberUtils.parseInt(timeRestriction.year, cal.get(Calendar.YEAR)));
            int day = NumberUtils.parseInt(timeRestriction.day, cal.get(Calendar.DAY_OF_MONTH));
            // The restriction's month is 1-based while Calendar's is 0-based, so "3" becomes 2
            // (March). The current-month fallback is shifted up first so that the subtraction
            // cancels out.
            cal.set(Calendar.MONTH, NumberUtils.parseInt(timeRestriction.month, cal.get(Calendar.MONTH) + 1) - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            return cal.getTime();
        }
        return new Date();
    }

    private RestrictionItem buildItem(PinCodeRestrictionModel model, Calendar calendar)
    {
        // "t" and "w" are the short forms of the daily and weekly types; anything else is shown as daily
        if(model.typeRestriction.equalsIgnoreCase("Daily") || model.typeRestriction.equalsIgnoreCase("t"))
            return buildDailyItem(model, calendar);
        else if(model.typeRestriction.equalsIgnoreCase("Weekly") || model.typeRestriction.equalsIgnoreCase("w"))
            return buildWeeklyItem(model, calendar);
        return buildDailyItem(model, calendar);
    }

    /**
     * Formats a dated restriction as two texts: start date and time, then end date and time. The
     * second text is never empty, so RestrictionItem treats the row as non-weekly.
     */
    private RestrictionItem buildDailyItem(PinCodeRestrictionModel model, Calendar calendar)
    {
        // Missing epoch times are derived once from start and stop and written back to the model,
        // so later rebuilds reuse them.
        if(model.startTime == null)
            model.startTime = toDate(model.start).getTime();
        // This moves the presenter's shared calendar but keeps its time zone.
        calendar.setTimeInMillis(model.startTime);
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        // Only older firmware formats times in the passed calendar's zone; newer firmware uses the
        // device's default zone. With "hh:mm aa", 17:30 prints as "05:30 PM".
        if(!ControllerChecks.isNewFirmware())
            formatter.setTimeZone(calendar.getTimeZone());
        String startTime = formatter.format(calendar.getTime());
        String fromDate = DateFormats.usDate.format(calendar.getTime());

        if(model.endTime == null)
            model.endTime = toDate(model.stop).getTime();
        calendar.setTimeInMillis(model.endTime);
        String endTime = formatter.format(calendar.getTime());
        String toDate = DateFormats.usDate.format(calendar.getTime());

        String timeRange = fromDate + " " + startTime;
        String dateRange = toDate + " " + endTime;
        RestrictionItem item = new RestrictionItem(model, timeRange, dateRange, getPresenter(), "Daily");
        return item;
    }

    /**
     * Builds a weekly row's single summary, such as "X, Y  <from> 08:00 AM <to> 05:30 PM" for days
     * X and Y. Unlike the daily path, it needs startTime and endTime already set, and it formats
     * in the device's default zone.
     */
    private RestrictionItem buildWeeklyItem(PinCodeRestrictionModel model, Calendar calendar)
    {
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
        calendar.setTimeInMillis(model.startTime);
        String startTime = timeFormat.format(calendar.getTime());
        calendar.setTimeInMillis(model.endTime);
        String endTime = timeFormat.format(calendar.getTime());
        String days = formatDays(model.weekDays, model.daysOfWeek);
        String weekString = days + " " + getString(R.string.ui7_from) + " " + startTime + " "
                + getString(R.string.ui7_To) + " " + endTime;
        // The empty second text is what marks this item as weekly.
        return new RestrictionItem(model, weekString, "", getPresenter(), "Weekly");
    }

    /**
     * Argument keys match the activity's extras and are read back in createPresenter and onCreate.
     */
    public static RestrictionsPinCodeFragment newInstance(PinCode pinCode, String deviceNumber)
    {
        Bundle bundle = new Bundle();
        RestrictionsPinCodeFragment fragment = new RestrictionsPinCodeFragment();
        bundle.putParcelable("PIN_CODE_EXTRA", pinCode);
        bundle.putString("DEVICE_NUM_EXTRA", deviceNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showDeleteConfirmation(Action0 onConfirmed) {

        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_delete_pin_restriction_confirmation);
        builder.setPositiveTextRes(R.string.ui7_controls_ok);
        builder.setNegativeTextRes(R.string.ui7_general_ucase_cancel);
        builder.setTitleRes(R.string.ui7_ConfirmationRequired);
        // The action runs only on the positive button; cancelling or dismissing the dialog does
        // nothing.
        builder.setListener((type) -> {
            if (type == MessageDisplay.ButtonType.POSITIVE)
                onConfirmed.call();
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected RestrictionsPinCodeActions createPresenter() {
        // Same defaults as the activity: no pin code and device "0" when the arguments lack a pin
        // code.
        PinCode pinCode = null;
        String deviceNumber = "0";
        if(getArguments() != null && getArguments().containsKey("PIN_CODE_EXTRA")){
            pinCode = getArguments().getParcelable("PIN_CODE_EXTRA");
            deviceNumber = getArguments().getString("DEVICE_NUM_EXTRA");
        }
        return new RestrictionsPinCodePresenter(this, pinCode, deviceNumber);
    }

    @Override
    public void showAddRestriction(String deviceNumber, PinCode pinCode, TimeZone timeZone) {
        // pinCode must be non-null, since its userCodeId is read for the new dialog.
        if(addRestrictionDialog != null){
            addRestrictionDialog.dismiss();
            addRestrictionDialog = null;
        }

        addRestrictionDialog = AddRestrictionDialogFragment
                .newInstance(deviceNumber, pinCode.userCodeId, pinCode, timeZone);
        addRestrictionDialog.show(getChildFragmentManager(), "TAG_ADD_RESTRICTION_DIALOG");
    }

    @Override
    public void showRestrictions(List<PinCodeRestrictionModel> restrictionModels, Calendar calendar) {
        // Hides the header that onRefresh showed, now that a list has arrived.
        viewModel.headerVisible.set(false);
        List<RestrictionItem> dailyList = new ArrayList<>();
        List<RestrictionItem> weeklyList = new ArrayList<>();
        // Each builder sets type to "Daily" or "Weekly", so every model lands in one group, and
        // daily rows come first. For example, two daily models and no weekly ones give [Daily
        // header, row, row].
        for(PinCodeRestrictionModel model : restrictionModels)
        {
            RestrictionItem item = buildItem(model, calendar);
            switch(item.type)
            {
                case "Daily":
                    dailyList.add(item);
                    break;
                case "Weekly":
                    weeklyList.add(item);
                    break;
            }
        }
        List<WizardStepItem> items = new ArrayList<>();
        if(dailyList.size() > 0) {
            items.add(new RestrictionSectionHeader(buildSectionTitle("Daily")));
            items.addAll(dailyList);
        }

        if(weeklyList.size() > 0) {
            items.add(new RestrictionSectionHeader(buildSectionTitle("Weekly")));
            items.addAll(weeklyList);
        }

        // The list is swapped on the UI thread, so callers on any thread are handled. With no
        // activity, the list is left unchanged.
        if(getActivity() != null)
        getActivity().runOnUiThread(() -> {
            viewModel.items.clear();
            viewModel.items.addAll(items);
        });
    }

    @Override
    public void setEditable(boolean editable) {
        viewModel.loading.set(editable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null && getArguments().containsKey("PIN_CODE_EXTRA")) {
            PinCode pin = (PinCode) getArguments().get("PIN_CODE_EXTRA");
            if (pin != null)
                setTitle(pin.name + " - " + pin.pinCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRestrictionsPinCodeUi8Binding fragmentRestrictionsPinCodeUi8Binding = (FragmentRestrictionsPinCodeUi8Binding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_restrictions_pin_code_ui8, container, 23, viewModel);
        // The layout reaches the presenter and view model through the binding; swipe-to-refresh
        // calls onRefresh.
        fragmentRestrictionsPinCodeUi8Binding.setPresenter(getPresenter());
        fragmentRestrictionsPinCodeUi8Binding.setViewModel(viewModel);
        fragmentRestrictionsPinCodeUi8Binding.refreshLayout.setOnRefreshListener(this);
        return fragmentRestrictionsPinCodeUi8Binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // The header stays visible until showRestrictions next runs.
        viewModel.headerVisible.set(true);
        getPresenter().refreshRestrictions();
    }

    /**
     * A restriction saved in the add dialog makes the presenter reload the list from the
     * repository.
     */
    @Override public void onRestrictionSaved(PinCodeRestrictionModel pinCodeRestrictionModel) {
        getPresenter().onRestrictionUpdated(pinCodeRestrictionModel);
    }

    /**
     * Joins day names with ", ", preferring the enum list. Otherwise it maps each integer through
     * its decimal digit character; Character.forDigit gives '\0' outside 0-9. daysOfWeek must be
     * non-null when weekDays is empty.
     */
    public String formatDays(List<WEEK_DAYS> weekDays, List<Integer> daysOfWeek)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if(weekDays != null && !weekDays.isEmpty())
        {
            for(WEEK_DAYS w : weekDays)
            {
                stringBuilder.append(getDayName(w));
                stringBuilder.append(", ");
            }
        }
        else {
            for(Integer i : daysOfWeek)
            {
                Character ch =  Character.forDigit(i, 10);
                stringBuilder.append(getDayName(WEEK_DAYS.setWeekDay(ch)));
                stringBuilder.append(", ");
            }

        }
        // Removes only the final comma and keeps the trailing space, so "X, Y, " becomes "X, Y ".
        // Empty input returns an empty string.
        if(stringBuilder.length() > 2)
            stringBuilder.deleteCharAt(stringBuilder.length() - 2);
        return stringBuilder.toString();
    }
}
