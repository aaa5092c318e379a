/*
 * Shows a controller's alerts in a list that can be filtered, selected and deleted. The type
 * spinner and the date-range spinner (preset ranges, or custom from/to dates) set alertType and
 * rangeType. loadAlerts moves the range from device time to server time in seconds, asks for the
 * count, and then fetches that many alerts as one page, together with the server's current time.
 * onAlertsReceived sorts the alerts newest first and hands them to the adapter. selectedAlerts is
 * shared by item clicks, the select-all box, the adapter and the delete button, and deletes always
 * pass through a confirmation dialog and then reload. onCreate must set the dates and formatter
 * before initViews uses them, and setAdapter must run before setupSpinners and loadAlerts.
 */
package com.prilenia.alerts.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.alerts.adapter.AlertRecordAdapter;
import com.prilenia.alerts.enums.AlertType;
import com.prilenia.alerts.enums.TimeRange;
import com.prilenia.alerts.listener.AlertActionListener;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.cameras.activities.CameraRecordsPlayActivity;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.model.StringPair;
import com.prilenia.util.CollectionUtils;
import com.prilenia.drawer.contract.LanguageHelper;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.prilenia.util2.TimeUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.alerts.AlertContact;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.alerts.AlertContentUseCase;
import com.lordemex.domain.alerts.AlertCountUseCase;
import com.lordemex.domain.alerts.AlertQuery;
import com.lordemex.domain.alerts.AlertsUseCase;
import com.lordemex.domain.alerts.DeleteAlertsUseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;

import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlertsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, AlertActionListener {

    private ListView listView;
    private TextView titleTextView, noRecordsTextView;
    private View progressLayout, deleteAllItemsView, dateFilterContentView, valueFilterContentView;
    private io.reactivex.disposables.Disposable subscription;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button deleteSelectedButton, dateFromButton, dateToButton;
    private CheckBox selectAllCheckBox;
    /**
     * Holds whichever dialog was shown last, so the next dialog can dismiss it and onDestroy can
     * close it.
     */
    private ConfirmDialog Dialog;
    /**
     * Set by showDatePicker so that onDateSet knows whether the picked date belongs to
     * startCalendar or endCalendar.
     */
    private boolean pickingFromDate;
    /**
     * Alerts ticked for deletion. Because this is a HashSet, membership depends on Alert's equals
     * and hashCode. The same set is handed to the adapter on every setData call.
     */
    private final Collection<Alert> selectedAlerts = new HashSet<>();
    private AlertRecordAdapter alertsAdapter;
    private Spinner typeAlertSpinner, typeDateSpinner;
    private DropDownAdapter typeFilterAdapter, dateRangeAdapter;
    private ArrayList<StringPair> filterItems;
    /**
     * Lets the fragment ignore a first spinner callback. The type spinner's first callback clears
     * it, and on new firmware the date spinner clears it as well.
     */
    private boolean initialSelection = true;
    private TimeRange rangeType = TimeRange.RANGE_TODAY;
    private AlertType alertType = AlertType.TYPE_ALL;
    private Calendar startCalendar, endCalendar;
    private SimpleDateFormat dateFormat;
    /**
     * Starts as device time and is replaced by the server's time on each successful load. The
     * adapter receives it with every data set.
     */
    private Calendar currentTime;

    /**
     * Package-visible so that AlertsFragmentMembersInjector can assign it. It must be set before
     * loadAlerts runs, because loadAlerts asks it for the server time.
     */
    UnitRepository unitRepository;
    /**
     * Makes the date spinner skip loading on its first preset selection after initialSelection is
     * cleared. Later preset selections load at once.
     */
    private boolean filterReady;

    public AlertsFragment() {
        currentTime = Calendar.getInstance();
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
            Alert alert = (Alert) adapterView.getAdapter().getItem(position);
            // Alerts whose pKEvent is "0" cannot be selected, so tapping one changes nothing.
            // Tapping any other alert toggles it in or out of the selection.
            if (!alert.pKEvent.equals("0")) {
                if (selectedAlerts.contains(alert)) {
                    selectedAlerts.remove(alert);
                } else {
                    selectedAlerts.add(alert);
                }
                deleteSelectedButton.setEnabled(selectedAlerts.size() > 0);
                // Redraws the rows so the adapter, which reads selectedAlerts, shows the new check
                // state.
                alertsAdapter.notifyDataSetChanged();
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Adds or removes every row now in the adapter except pKEvent "0" rows. The button is
            // then enabled only if something is still selected.
            for (int i = 0; i < alertsAdapter.getCount(); i++) {
                Alert alert = (Alert) alertsAdapter.getItem(i);
                if (!alert.pKEvent.equals("0")) {
                    if (checked) {
                        selectedAlerts.add(alert);
                    } else {
                        selectedAlerts.remove(alert);
                    }
                }
            }
            deleteSelectedButton.setEnabled(selectedAlerts.size() > 0);
            alertsAdapter.notifyDataSetInvalidated();
        }
    };

    /**
     * Orders alerts newest first: when b's time is larger, compare returns 1, so b goes ahead. For
     * example, times 100 and 200 give compare(a100, b200) = 1, placing the 200 alert first.
     * Comparing the longs directly avoids the overflow that subtracting them could cause.
     */
    private static class AlertTimeComparator implements Comparator<Alert> {
        @Override
        public int compare(Alert a, Alert b) {
            final long aTime = getAlertTimestamp(a);
            final long bTime = getAlertTimestamp(b);

            if (bTime > aTime) {
                return 1;
            } else if (aTime > bTime) {
                return -1;
            } else {
                return 0;
            }
        }

        /**
         * Uses createdTime when it is present. Otherwise it parses localDate with
         * DateFormats.isoDateTimeEnglish, but only if localDate holds a date-time of the shape the
         * regex expects. When neither works it returns the current time, so such alerts sort as
         * the newest.
         */
        private static long getAlertTimestamp(Alert a) {
            Long createdTime = a.getCreatedTime();
            if (createdTime != null) {
                return createdTime;
            } else if (!TextUtils.isEmpty(a.localDate) && matchesDateTime(a.localDate)) {
                try {
                    Date parsedDate = DateFormats.isoDateTimeEnglish.parse(a.localDate);
                    return parsedDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return (new Date()).getTime();
        }

        /**
         * Uses find() rather than matches(), so the date-time may sit anywhere in the string, and
         * trailing or leading text still passes.
         */
        private static boolean matchesDateTime(String dateTime) {
            Pattern p = Pattern.compile("\\d{4}-\\d{2}-\\d{2}\\s\\d{2}\\:\\d{2}\\:\\d{2}");
            Matcher m = p.matcher(dateTime);
            return m.find();
        }
    }

    /**
     * Sends every key in a single request as one comma-separated string. On success it hides the
     * spinner and reloads through onRefresh. On failure it only logs and hides the spinner, and
     * the list stays as it was.
     */
    private void deleteAlerts(List<String> pks) {
        progressLayout.setVisibility(View.VISIBLE);
        new DeleteAlertsUseCase(strJoin(pks)).execute().subscribe(baseMiosResponse -> {
            progressLayout.setVisibility(View.GONE);
            onRefresh();
        }, throwable -> {
            timber.log.Timber.e(throwable, "DeleteAlertsUseCase error: " + throwable.getMessage());
            progressLayout.setVisibility(View.GONE);
        });
    }

    /**
     * When the alert has contacts, the result starts as description and switches to the contents
     * of the first contact whose type is "6", ignoring case. When it has none, the result is
     * contents, or pKEvent if contents is null.
     */
    private static String getAlertContent(Alert a) {
        String content;
        if (!CollectionUtils.isNullOrEmpty(a.alertContacts)) {
            content = a.description;
            for (AlertContact contact : a.alertContacts) {
                if ("6".equalsIgnoreCase(contact.type)) {
                    content = contact.contents;
                    break;
                }
            }

        } else {
            content = a.contents == null ? a.pKEvent : a.contents;
        }

        return content;
    }

    /**
     * Requests the full alert by pKEvent and key, in the saved UI language. Its content is then
     * shown under the label of the alert that was tapped. Empty content shows no dialog.
     */
    private void fetchFullAlert(final Alert baseAlert) {
        progressLayout.setVisibility(View.VISIBLE);
        int lang = LanguageHelper.getSavedLanguage(Injection.provideContext()).getLanguageId();
        new AlertContentUseCase(baseAlert.pKEvent,
                baseAlert.key,
                lang).execute().subscribe(alert -> {
            progressLayout.setVisibility(View.GONE);
            String content = getAlertContent(alert);
            if (content.length() > 0)
                showMessageDialog(getString(AppUtils.getAlertLabelResource(baseAlert)), content);
        }, throwable -> {
            timber.log.Timber.e(throwable, "GetFullAlertContentsUseCase error: " + throwable.getMessage());
            progressLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Gives a Calendar at the current instant in the device's default time zone.
     */
    private static Calendar newCalendar() {
        return Calendar.getInstance(AlertsFragment.getDeviceTimeZone());
    }

    private static TimeZone getDeviceTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Adds the device's zone offset at that instant and subtracts the account offset, which
     * TimeUtils.hoursToMillis converts. For example, if hoursToMillis(-5) is minus five hours, a
     * device at UTC+2 gives time + 2h + 5h. A value of zero or less means "no bound" and stays 0.
     */
    private static long toServerTime(long time, TimeZone deviceTimeZone) {
        if (time <= 0) {
            return 0;
        } else {
            long serverTimeZoneOffset = TimeUtils.hoursToMillis(AccountDevicesSource.getTimeZoneOffset());
            return time + deviceTimeZone.getOffset(time) - serverTimeZoneOffset;
        }
    }

    /**
     * Builds the range in device time, shifts it to server time and whole seconds, counts the
     * matching alerts, and then fetches them all as one page whose size is that count.
     */
    private void loadAlerts(boolean pullToRefresh) {
        noRecordsTextView.setVisibility(View.GONE);
        progressLayout.setVisibility(pullToRefresh ? View.GONE : View.VISIBLE);
        long[] range;
        // A custom range uses the picked calendars. Presets come from getDateRangeMillis, where 0
        // in either slot means that side is open.
        if (rangeType == TimeRange.RANGE_CUSTOM) {
            range = new long[]{startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()};
        } else {
            range = getDateRangeMillis(rangeType);
        }
        // AlertType.fromCode can return null (onDetailClicked checks for this), so an unmatched
        // spinner position falls back to TYPE_ALL.
        if (alertType == null) {
            alertType = AlertType.TYPE_ALL;
        }

        TimeZone deviceTimeZone = getDeviceTimeZone();
        range[0] = toServerTime(range[0], deviceTimeZone);
        range[1] = toServerTime(range[1], deviceTimeZone);
        // Nothing is requested when no controller is available.
        if (Injection.provideController() != null) {
            String accountId = Injection.provideController().getControllerKey();
            // Converts milliseconds to epoch seconds. A bound of 0 becomes null, leaving the query
            // open on that side. For example, RANGE_TODAY has end 0, so only a start time is sent.
            long startTime = range[0] / 1000;
            long endTime = range[1] / 1000;
            Long startTimeInEnglish = startTime > 0 ? startTime : null;
            Long endTimeInEnglish = endTime > 0 ? endTime : null;

            // Bridges the RxJava 1 count-then-fetch chain into RxJava 2 and takes its first
            // emission, or an empty list if it completes without emitting.
            Single<List<Alert>> alertsResponse = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(new AlertCountUseCase(accountId, null, startTimeInEnglish, endTimeInEnglish)
                    .execute()
                    .flatMap(alertCountResponse -> {
                        // The count uses the same bounds as the fetch. Using it as the page size
                        // lets page 0 hold every alert in the range.
                        int total = alertCountResponse.count;

                        AlertQuery.Builder queryBuilder = new AlertQuery.Builder();
                        queryBuilder.setAccountId(accountId);

                        // A code of 0 or below sends no category, so the alerts are not filtered
                        // by type.
                        queryBuilder.setCategory(alertType.getCode() > 0 ? String.valueOf(alertType.getCode()) : null);
                        queryBuilder.setStartTime(startTimeInEnglish);
                        queryBuilder.setEndTime(endTimeInEnglish);
                        queryBuilder.setPageNumber(0);
                        queryBuilder.setPageSize(total);
                        queryBuilder.setSearchText("Desc");
                        AlertQuery query = queryBuilder.build();
                        // retry(0) resubscribes zero times, so a failure goes straight to the
                        // error handler below.
                        return new AlertsUseCase(query).execute().retry(0);
                    }))
                    .first(new ArrayList<>());


            Single<Calendar> currentTimeObs = unitRepository.getServerTime();

            // Cancels any load still running, so an older, slower response cannot overwrite the
            // newer list.
            RxJavaUtils.unSubscribe(subscription);
            // Waits for both the alerts and the server time, and stores the time in currentTime
            // before the list reaches onAlertsReceived. The work runs on the io scheduler and the
            // result arrives on the main thread. If either request fails, the handler only hides
            // the spinner and logs.
            subscription = Single.zip(alertsResponse, currentTimeObs, (alerts, currentTimeServer) -> {
                currentTime = currentTimeServer;
                return alerts;
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onAlertsReceived,
                            throwable -> {
                                progressLayout.setVisibility(View.GONE);
                                timber.log.Timber.e(throwable, "GetAlertsUseCase error: " + throwable.getMessage());
                            });
        }
    }

    private void confirmDeleteAlert(final String pk) {
        // Deletes one alert through the same confirmation path as the multi-select delete.
        confirmDelete(Collections.singletonList(pk), getString(R.string.ui7_account_confirm_delete_event));
    }

    /**
     * Sets the last millisecond of the calendar's day, 23:59:59.999, so an end bound takes in the
     * whole day.
     */
    private static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Returns {start, end} in device-time millis, where 0 means unbounded. RANGE_TODAY runs from
     * midnight today with an open end. RANGE_WEEK runs from the start of the locale's first
     * weekday to the end of today. RANGE_YESTERDAY covers the whole previous day. Any other range,
     * including custom, leaves both values at 0.
     */
    private static long[] getDateRangeMillis(TimeRange rangeType) {
        Calendar calendar = newCalendar();
        Date date = new Date();
        calendar.setTime(date);
        long[] range = new long[2];
        switch (rangeType) {
            case RANGE_TODAY:
                setStartOfDay(calendar);
                range[0] = calendar.getTimeInMillis();
                range[1] = 0;
                break;
            case RANGE_WEEK:
                // For example, with Sunday as the first day and today a Wednesday, the start
                // becomes this week's Sunday at 00:00.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                setStartOfDay(calendar);
                range[0] = calendar.getTimeInMillis();

                // The calendar now sits on the week's first day, so this moves it back to today's
                // weekday within the same week before setting the end of day.
                calendar.set(Calendar.DAY_OF_WEEK, newCalendar().get(Calendar.DAY_OF_WEEK));
                setEndOfDay(calendar);
                range[1] = calendar.getTimeInMillis();
                break;
            case RANGE_YESTERDAY:
                // add carries into month and year, so on the first day of a year this gives the
                // last day of the previous year.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                setStartOfDay(calendar);
                range[0] = calendar.getTimeInMillis();

                setEndOfDay(calendar);
                range[1] = calendar.getTimeInMillis();
                break;
        }

        return range;
    }

    /**
     * Sets midnight of the calendar's day in its own zone.
     */
    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
    }

    /**
     * Fills the type list from AlertType, leaving out SMS validation unless the sms_button_enabled
     * resource is true, and then fills the date list from TimeRange. The selection listeners treat
     * a position directly as a code, so entries must stay in code order. This relies on setAdapter
     * having created filterItems and both adapters.
     */
    private void setupSpinners() {
        // Type alerts
        for (AlertType alertType : AlertType.values()) {
            if (getResources().getBoolean(R.bool.sms_button_enabled) ||
                    !(alertType.getCode() == AlertType.TYPE_SMS_VALIDATION.getCode())) {
                StringPair pair = new StringPair();
                pair.setKey(String.valueOf(alertType.getCode()));
                pair.setValue(getString(alertType.getTitleResId()));
                filterItems.add(pair);
            }
        }
        typeFilterAdapter.setItems(filterItems);
        typeAlertSpinner.setAdapter(typeFilterAdapter);

        // Time alerts range
        filterItems = new ArrayList<>(0);
        for (TimeRange timeRange : TimeRange.values()) {
            StringPair pair = new StringPair();
            pair.setKey(String.valueOf(timeRange.getCode()));
            pair.setValue(getString(timeRange.getTitleResId()));
            filterItems.add(pair);
        }
        dateRangeAdapter.setItems(filterItems);
        typeDateSpinner.setAdapter(dateRangeAdapter);
    }

    /**
     * Opens at the chosen bound's date. The start picker cannot go past the current end date, and
     * the end picker is held between the start date and now, so start never goes beyond end.
     */
    private void showDatePicker(boolean fromDate) {
        Calendar calendar = fromDate ? startCalendar : endCalendar;
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        if (fromDate) {
            datePicker.setMaxDate(endCalendar.getTimeInMillis());
        } else {
            datePicker.setMinDate(startCalendar.getTimeInMillis());
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        pickingFromDate = fromDate;
        dialog.show();
    }

    /**
     * Dismisses any open dialog and shows the one from AppUtils.showPermissionDenied. It is called
     * when FeatureGate.hasBasicFeatures is false.
     */
    private void showLoadingDialog() {
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }

        Dialog = AppUtils.showPermissionDenied(getContext());
    }

    /**
     * Does nothing once detached. Otherwise it dismisses the shared dialog and clears the field.
     */
    private void hideAlertDialog() {
        if (isDetached()) {
            return;
        }
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
            Dialog = null;
        }
    }

    /**
     * With force, resets the range to today, 00:00:00.000 through 23:59:59.999. Without it,
     * existing calendars are kept. The date format is built only once, in the device zone, and
     * then reused.
     */
    private void initDates(boolean force) {
        if (force || startCalendar == null || endCalendar == null) {
            startCalendar = newCalendar();
            setStartOfDay(startCalendar);
            endCalendar = newCalendar();
            setEndOfDay(endCalendar);
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(getString(R.string.ui7_simple_date_format), Locale.getDefault());
            dateFormat.setTimeZone(getDeviceTimeZone());
        }
    }

    /**
     * Deletion runs only when the user picks Yes; No just closes the dialog. pks is captured as
     * passed.
     */
    private void confirmDelete(final List<String> pks, String message) {
        ChooseDialog dialog = new ChooseDialog(getActivity());
        dialog.show();
        dialog.setupValues(new ChoiceDialogListener() {
            @Override
            public void chooseYes(int chooseNumber) {
                deleteAlerts(pks);
            }

            @Override
            public void chooseNo(int chooseNumber) {
            }
        }, 0, getString(R.string.ui7_ConfirmationRequired), message);
    }

    /**
     * Drops selections that are missing from the new list (compared by equals), so an empty list
     * clears the whole selection. It then sorts and hands the list, selection and server time to
     * the adapter.
     */
    private void onAlertsReceived(List<Alert> alertList) {
        Collection<Alert> toRemove = new ArrayList<>();
        for (Alert a : selectedAlerts) {
            if (!alertList.contains(a)) {
                toRemove.add(a);
            }
        }
        selectedAlerts.removeAll(toRemove);

        if (alertList.size() > 0) {
            noRecordsTextView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            deleteAllItemsView.setVisibility(View.VISIBLE);
            // If the box was checked, unchecking it fires selectAllListener. That deselects every
            // row of the adapter's previous list before the new data is set.
            selectAllCheckBox.setChecked(false);

            Collections.sort(alertList, new AlertTimeComparator());
            alertsAdapter.setData(alertList, selectedAlerts, currentTime);
            alertsAdapter.notifyDataSetChanged();
        } else {
            noRecordsTextView.setVisibility(View.VISIBLE);
            deleteAllItemsView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        deleteSelectedButton.setEnabled(selectedAlerts.size() > 0);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * For example, ["12","15"] gives "12,15", and an empty list gives an empty string.
     */
    private static String strJoin(List<String> arr) {
        StringBuilder sbStr = new StringBuilder();
        for (int i = 0, il = arr.size(); i < il; i++) {
            if (i > 0)
                sbStr.append(",");
            sbStr.append(arr.get(i));
        }
        return sbStr.toString();
    }

    /**
     * Changes only the date, so the time of day already set on the calendar is kept.
     */
    private void setCalendarDate(Calendar calendar, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void onDeleteClicked(Alert alert) {
        // Without basic features, this shows the feature-gate dialog instead of asking to delete.
        if (isDetached()) {
            return;
        }
        if (!FeatureGate.hasBasicFeatures()) {
            showLoadingDialog();
        } else {
            confirmDeleteAlert(alert.pKEvent);
        }
    }

    @Override
    public void onDetailClicked(Alert alert) {
        if (isDetached()) {
            return;
        }
        // An unparsable eventType becomes 0. Image and video alerts open the recording player;
        // anything else, including unknown codes, fetches the full text.
        AlertType alertType = AlertType.fromCode(NumberUtils.parseInt(alert.eventType, 0));
        if (alertType != null) {
            switch (alertType) {
                case TYPE_IMAGE:
                case TYPE_VIDEO:
                    Intent intent = new Intent(getActivity(), CameraRecordsPlayActivity.class);
                    intent.putExtra("selected_record", toCameraAlert(alert));
                    intent.putExtra("selected_camera", alert.pKDevice);
                    startActivity(intent);
                    break;
                default:
                    fetchFullAlert(alert);
                    break;
            }
        } else {
            fetchFullAlert(alert);
        }
    }

    /**
     * Copies the storage fields the player reads. pk_Store becomes a string, or null when it is
     * absent.
     */
    private com.prilenia.cameras.models.Alert toCameraAlert(Alert alert) {
        Long storeId = alert.pk_Store;
        String pkStore = storeId != null ? String.valueOf(storeId) : null;
        return new com.prilenia.cameras.models.Alert()
                .setAlertType(Integer.parseInt(String.valueOf(alert.eventType)))
                .setStorageServer(alert.server_Storage)
                .setPkStore(pkStore)
                .setPublicKey(alert.key)
                .setStorageKey(alert.storage_key)
                .setStorageUUID(alert.storage_uuid);
    }

    /*
         * Get the view from the layout xml
         */
    protected void initViews(View view) {
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        progressLayout = view.findViewById(R.id.progressLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        deleteAllItemsView = view.findViewById(R.id.deleteAllItemsView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);

        typeAlertSpinner = (Spinner) view.findViewById(R.id.typeAlertSpinner);
        typeDateSpinner = (Spinner) view.findViewById(R.id.typeDateSpinner);
        dateFilterContentView = view.findViewById(R.id.filterDateContentView);
        valueFilterContentView = view.findViewById(R.id.filterValuesContentView);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.selectAllCheckBox);
        dateFromButton = (Button) view.findViewById(R.id.dateFromButton);
        dateToButton = (Button) view.findViewById(R.id.dateToButton);
        Button alertFilterButton = (Button) view.findViewById(R.id.alertFilterButton);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.backImageButton);
        deleteSelectedButton = (Button) view.findViewById(R.id.deleteSelectedButton);
        //If new firmware and above hide this
        if (ControllerChecks.INSTANCE.isNewFirmware()) {
            View alertTypeSpinnerContainer = view.findViewById(R.id.typeAlertSpinnerContainer);
            alertTypeSpinnerContainer.setVisibility(View.GONE);
        }

        deleteAllItemsView.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        dateFromButton.setOnClickListener(this);
        dateToButton.setOnClickListener(this);
        alertFilterButton.setOnClickListener(this);
        deleteSelectedButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        valueFilterContentView.setVisibility(View.VISIBLE);
        dateFilterContentView.setVisibility(View.GONE);
        titleTextView.setText(R.string.ui7_alerts);
        listView.setOnItemClickListener(itemClickListener);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
        // Relies on dateFormat and both calendars, which initDates(true) in onCreate set before
        // the view is built.
        dateFromButton.setText(dateFormat.format(startCalendar.getTime()));
        dateToButton.setText(dateFormat.format(endCalendar.getTime()));
        typeDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // While initialSelection is set, the date spinner never loads. On new firmware it
                // clears the flag itself and marks filterReady.
                if (!initialSelection) {
                    initDates(false);
                    // A custom range empties the list and switches to the from/to panel. Loading
                    // then waits for the filter button.
                    if (position == TimeRange.RANGE_CUSTOM.getCode()) {
                        rangeType = TimeRange.RANGE_CUSTOM;
                        valueFilterContentView.setVisibility(View.GONE);
                        dateFilterContentView.setVisibility(View.VISIBLE);
                        alertsAdapter.setData(new ArrayList<Alert>(0), selectedAlerts, currentTime);
                        alertsAdapter.notifyDataSetChanged();
                    } else {
                        // The first preset selection after startup only sets filterReady, because
                        // initViews has already called loadAlerts.
                        rangeType = TimeRange.fromCode(position);
                        if (filterReady) {
                            loadAlerts(false);
                        } else {

                            filterReady = true;
                        }

                    }
                } else {
                    if (ControllerChecks.INSTANCE.isNewFirmware()) {
                        initialSelection = false;
                        filterReady = true;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        typeAlertSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The first type callback is swallowed because initViews loads once on its own.
                if (initialSelection) {
                    initialSelection = false;
                } else {
                    initDates(false);
                    alertType = AlertType.fromCode(position);
                    loadAlerts(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // setAdapter must come first, since setupSpinners fills the adapters it creates and
        // loadAlerts delivers its result to alertsAdapter.
        setAdapter();
        setupSpinners();
        loadAlerts(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alertFilterButton:
                loadAlerts(false);
                break;
            case R.id.backImageButton:
                // Back resets the custom range to today, returns to the preset panel and selects
                // the first preset.
                initDates(true);
                valueFilterContentView.setVisibility(View.VISIBLE);
                dateFilterContentView.setVisibility(View.GONE);
                dateFromButton.setText(dateFormat.format(startCalendar.getTime()));
                dateToButton.setText(dateFormat.format(endCalendar.getTime()));
                typeDateSpinner.setSelection(0);
                break;
            case R.id.deleteSelectedButton:
                if (!FeatureGate.hasBasicFeatures()) {
                    showLoadingDialog();
                    break;
                }
                // Collects the keys of the selected alerts. toBlocking returns at once because the
                // source is an in-memory set.
                List<String> alertsPks = rx.Observable.from(selectedAlerts)
                        .map(alert -> alert.pKEvent)
                        .toList()
                        .toBlocking()
                        .firstOrDefault(Collections.emptyList());
                // An empty selection shows an error message instead of a confirmation.
                if (alertsPks.size() > 0) {
                    confirmDelete(alertsPks, getString(R.string.ui7_deleteSelectedAlertsConfirm));
                } else {
                    showMessageDialog(getString(R.string.ui7_error),
                            getString(R.string.ui7_selectRecordError));
                }
                break;
            case R.id.dateFromButton:
                showDatePicker(true);
                break;
            case R.id.dateToButton:
                showDatePicker(false);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder
                .getAppComponent().inject(this);
        // Creates the dates and formatter before the view exists. Saved bounds and the saved range
        // then override these fresh defaults.
        initDates(true);
        if (savedInstanceState != null) {
            //Restore date calendars
            endCalendar = newCalendar();
            startCalendar = newCalendar();
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startDate"));
            endCalendar.setTimeInMillis(savedInstanceState.getLong("endDate"));
            rangeType = (TimeRange) savedInstanceState.getSerializable("rangeType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Any picked date also forces RANGE_CUSTOM. The list reloads only when the filter button
        // is pressed.
        if (pickingFromDate) {
            setCalendarDate(startCalendar, year, month, dayOfMonth);
            dateFromButton.setText(dateFormat.format(startCalendar.getTime()));
        } else {
            setCalendarDate(endCalendar, year, month, dayOfMonth);
            dateToButton.setText(dateFormat.format(endCalendar.getTime()));
        }
        rangeType = TimeRange.RANGE_CUSTOM;
    }

    @Override
    public void onDestroy() {
        hideAlertDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending load so its result does not touch views that are gone.
        RxJavaUtils.unSubscribe(subscription);
    }

    @Override
    public void onRefresh() {
        // Reloads with the overlay spinner and ends the swipe indicator at once, not when loading
        // finishes.
        loadAlerts(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves under the same keys that onCreate reads back.
        outState.putLong("startDate", startCalendar.getTimeInMillis());
        outState.putLong("endDate", endCalendar.getTimeInMillis());
        outState.putSerializable("rangeType", rangeType);

        super.onSaveInstanceState(outState);
    }

    public void showMessageDialog(String message, String description) {
        // The previous dialog is dismissed only while attached. A new ConfirmDialog then replaces
        // it, with message as the title and description as the body.
        if (!isDetached()) {
            if (Dialog != null && Dialog.isShowing()) {
                Dialog.dismiss();
                Dialog = null;
            }
        }

        Dialog = new ConfirmDialog(getActivity());
        Dialog.show();
        Dialog.setTitleAndMessage(message, description);
    }

    /**
     * Creates the spinner adapters and the alert list adapter.
     */
    protected void setAdapter() {
        // filterItems starts empty here and setupSpinners fills it. The list adapter starts with
        // no rows but already holds the shared selection and the current time.
        filterItems = new ArrayList<>(0);

        typeFilterAdapter = new DropDownAdapter(getContext());
        dateRangeAdapter = new DropDownAdapter(getContext());
        alertsAdapter = new AlertRecordAdapter(getLayoutInflater(), this);
        alertsAdapter.setData(Collections.<Alert>emptyList(), selectedAlerts, currentTime);
        listView.setAdapter(alertsAdapter);
    }


}
