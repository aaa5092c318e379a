/*
 * Checks and sends a pin code restriction built in the dialog, and tells the view which schedule
 * mode to show. onSaveClicked rejects weekly restrictions with no days, and for daily or
 * single-day weekly ones it rejects a start not before the end or an end already past.
 * saveRestriction then either posts an add request through the pin code repository or, when
 * deviceNumber is "0", appends the restriction to the pin code and sends an edit request. On
 * resume the presenter loads the server time, copies its raw offset into timeZone and hands the
 * calendar to the view, which then shares that instance. The arguments, selected type and hour
 * survive recreation through SavedState.
 */
package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.TimeRestriction;
import com.lordemex.domain.pincodes.PinManagementStatusRequest;
import com.lordemex.domain.repositories.base.PinCodeRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AddRestrictionDialogPresenter extends BasePresenter<AddRestrictionView> implements AddRestrictionPresenter, StateHolder<AddRestrictionDialogPresenter.SavedState> {

    /**
     * These are public and package-visible so AddRestrictionPresenterInjector can assign them;
     * they are used in resume and addRestriction, after construction.
     */
    public PinCodeRepository restrictionRepository;
    UnitRepository unitRepository;
    private String deviceNumber;
    private String userCode = "";

    /**
     * Starts as the stored pin code's restriction type and is replaced by the user's mode choice;
     * updateScheduleView maps it to a view mode.
     */
    private String restrictionsType;

    private PinCode pinCode;

    /**
     * Zone used to split timestamps into hour, minute and date fields, and sent with add requests.
     * resume changes its raw offset in place, so any other holder of the same object sees the
     * change too.
     */
    private TimeZone timeZone = TimeZone.getDefault();
    private Calendar calendar = Calendar.getInstance();

    /**
     * Duration in hours of a one-time restriction on the edit path; onHourSelected sets it.
     */
    private int selectedHour = 1;

    /**
     * pinCode must not be null, since its restriction type is read here; a null userCode keeps the
     * empty default.
     */
    protected AddRestrictionDialogPresenter(AddRestrictionView addUserView, String deviceNumber, String userCode, PinCode pinCode, TimeZone timeZone) {
        super(addUserView);

        ComponentHolder.getAppComponent().inject(this);

        this.deviceNumber = deviceNumber;
        if (userCode != null) {
            this.userCode = userCode;
        }
        this.pinCode = pinCode;

        this.restrictionsType = pinCode.getRestrictionsType();

        if(timeZone != null)
            this.timeZone = timeZone;

    }

    @Override
    public void onWeeklySelected() {
        this.restrictionsType = "Weekly";
        if (isAttached()) {
            view.showWeeklyMode();
        }
    }

    @Override
    public void onSaveClicked(PinCodeRestrictionModel pinCodeRestriction) {
        if ("Weekly".equalsIgnoreCase(pinCodeRestriction.typeRestriction) && pinCodeRestriction.weekDays.isEmpty()) {
            if (isAttached()) {
                view.showToastMessage(R.string.ui7_scenes_select_at_least_one_day_of_week);
            }
            return;
        }

        // The time check covers daily restrictions and weekly ones with exactly one day; weekly
        // restrictions with several days skip it. A start equal to or after the end is rejected,
        // and so is an end at or before now.
        if (pinCodeRestriction.startTime != null && pinCodeRestriction.endTime != null) {
            if ("Daily".equalsIgnoreCase(pinCodeRestriction.typeRestriction)
                    || ("Weekly".equalsIgnoreCase(pinCodeRestriction.typeRestriction) && pinCodeRestriction.weekDays.size() == 1)) {
                if (pinCodeRestriction.startTime >= pinCodeRestriction.endTime || new Date().getTime() >= pinCodeRestriction.endTime) {
                    if (isAttached()) {
                        view.showToastMessage(R.string.ui7_pin_codes_error_message_2);
                    }
                    return;
                }
            }
        }

        saveRestriction(pinCodeRestriction);
    }

    private void saveRestriction(PinCodeRestrictionModel pinCodeRestriction) {
        // "0" selects the path where the whole pin code is edited; any other number adds the
        // restriction on that device.
        if (!deviceNumber.equalsIgnoreCase("0"))
            addRestriction(pinCodeRestriction);
        else {

            // c carries only the name and the restriction list to send. pinCode's own list is
            // updated as well, so later saves include this restriction.
            PinCode c = new PinCode();
            c.name = pinCode.name;

            PinCodeRestrictionModel restriction = new PinCodeRestrictionModel();

            if (pinCodeRestriction.typeRestriction != null) {
                restriction.typeRestriction = pinCodeRestriction.getRestrictionBuildRequest();
                if ("Weekly".equalsIgnoreCase(pinCodeRestriction.typeRestriction)) {
                    if (!pinCodeRestriction.weekDays.isEmpty()) {
                        // Picked day enums become numbers; with no picked days, the model's
                        // existing daysOfWeek is kept.
                        restriction.daysOfWeek = toDayNumbers(pinCodeRestriction.weekDays);
                    }else{
                        restriction.daysOfWeek = pinCodeRestriction.daysOfWeek;
                    }
                    c.pinCodeRestriction = pinCode.getWeeklyRestrictions();
                } else if ("One Time".equalsIgnoreCase(pinCodeRestriction.typeRestriction)) {
                    // One-time restrictions clear pinCode's list, so the list ends with only this
                    // restriction. They ignore the picked start and end and run from now for
                    // selectedHour hours; for example, 12 puts the end 43200000 ms after the
                    // start.
                    pinCode.pinCodeRestriction = new ArrayList<>();
                    Calendar cal = Calendar.getInstance();
                    pinCodeRestriction.startTime = cal.getTimeInMillis();
                    cal.add(Calendar.HOUR, selectedHour);
                    pinCodeRestriction.endTime = cal.getTimeInMillis();
                } else if ("Daily".equalsIgnoreCase(pinCodeRestriction.typeRestriction)) {
                    c.pinCodeRestriction = pinCode.getDailyRestrictions();
                }
                // start and stop are filled only when the times exist; on the one-time branch they
                // always do by this point.
                if (pinCodeRestriction.startTime != null) {
                    restriction.start = buildTimeRestriction(pinCodeRestriction.startTime, pinCodeRestriction.typeRestriction);
                }
                if (pinCodeRestriction.endTime != null) {
                    restriction.stop = buildTimeRestriction(pinCodeRestriction.endTime, pinCodeRestriction.typeRestriction);
                }
            }
            // The new restriction is added to both lists after the branch; if typeRestriction was
            // null, an empty restriction model is added.
            c.pinCodeRestriction.add(restriction);
            pinCode.pinCodeRestriction.add(restriction);
            // Sends c as an "edit" request; any error from the call shows the connection message.
            executeUseCaseWithProgress(
                    new PinManagementStatusRequest(PinCode.convertToRequestModel("edit", c)), true)
                    .subscribe(this::handleEditResponse, (throwable) -> showMessage(R.string.error_message_connecting_to_server));

        }
    }

    /**
     * Only the first status model is acted on: an error status shows the first error's text, and
     * any other status reports the edit. While the view is detached, every model is skipped and
     * nothing is shown.
     */
    private void handleEditResponse(List<PinManagementStatusModel> pinManagementStatusModels) {
        for (PinManagementStatusModel s : pinManagementStatusModels) {
            if (!isAttached())
                continue;
            if (s.status.equalsIgnoreCase("error")) {
                view.showLongToastMessage(s.errors.get(0).error);
            } else {
                view.onRestrictionEdited();
            }
            break;
        }
    }

    /**
     * A response containing "ERROR" is shown as a toast word for word. Any other response counts
     * as success, and its slotID is copied into the restriction handed back to the view.
     */
    private void handleAddResponse(String response, PinCodeRestrictionModel restriction) {
        showProgressBar(false);
        if (isAttached()) {
            if (response != null && response.contains("ERROR")) {
                view.showToastMessage(response);
            } else {
                showMessage(successMessageFor(restriction));
                view.notifyRestrictionAdded(parseSlotId(response, restriction));
            }
        }
    }

    /**
     * Sends nothing unless both start and end are set. Days are sent only for weekly restrictions,
     * as the sorted day code, and timeZone goes with the dates.
     */
    private void addRestriction(PinCodeRestrictionModel restriction) {
        AddRestrictionModel add = null;
        if (restriction.startTime != null && restriction.endTime != null) {

            String days = null;
            if ("Weekly".equalsIgnoreCase(restriction.typeRestriction))
                days = sortedDaysCode(restriction.weekDays);

            add = new AddRestrictionModel(deviceNumber, userCode,
                    new Date(restriction.startTime), new Date(restriction.endTime), days, timeZone);
        }

        if (add != null) {
            showProgressBar(true);
            addRequestDisposable(
                    restrictionRepository.addRestriction(add)
                            .subscribe((result) -> handleAddResponse(result, restriction),
                                    (throwable) -> {
                                        showProgressBar(false);
                                        // A failure whose message is "error_max_restrictions" (in
                                        // any letter case) gets its own message; every other
                                        // failure shows the connection error.
                                        if ("error_max_restrictions".equalsIgnoreCase(throwable.getMessage())) {
                                            showMessage(R.string.ui7_maximum_restriction_reached);
                                        } else {
                                            showMessage(R.string.error_message_connecting_to_server);
                                        }
                                    }));
        }
    }

    /**
     * Converts each day's valueDay character to its numeric value in list order; for example, '3'
     * becomes 3.
     */
    private List<Integer> toDayNumbers(List<WEEK_DAYS> rawDays) {
        List<Integer> numbers = new ArrayList<>();
        for (WEEK_DAYS w : rawDays)
            numbers.add(Character.getNumericValue(w.valueDay));
        return numbers;
    }

    /**
     * Any type other than weekly, including one-time, gets the daily success text.
     */
    private int successMessageFor(PinCodeRestrictionModel result) {
        if ("Weekly".equalsIgnoreCase(result.typeRestriction))
            return R.string.ui7_weekly_restriction_add_success;
        else
            return R.string.ui7_daily_restriction_add_success;
    }

    /**
     * Splits a timestamp into fields in the presenter's timeZone. The month is stored plus one
     * because Calendar months start at 0, so index 0 becomes "1". Weekly restrictions get only the
     * hour and minute. type must be non-null.
     */
    private TimeRestriction buildTimeRestriction(Long timeStamp, String type) {
        TimeRestriction start = new TimeRestriction();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(timeStamp);
        start.hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        start.minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if (!type.equalsIgnoreCase("Weekly")) {
            start.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            start.month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            start.year = String.valueOf(calendar.get(Calendar.YEAR));
        }
        return start;
    }

    /**
     * Joins the day characters and sorts them, so the code does not depend on the order in which
     * days were toggled; for example, '5' then '2' gives "25".
     */
    private String sortedDaysCode(List<WEEK_DAYS> rawDays) {
        StringBuilder builder = new StringBuilder();
        for (WEEK_DAYS day : rawDays)
            builder.append(day.valueDay);
        char[] sortedChars = builder.toString().toCharArray();
        Arrays.sort(sortedChars);
        return new String(sortedChars);
    }

    /**
     * Copies the text of the first slotID element into the restriction and returns that same
     * object, with entity references left unexpanded. On parser, SAX or IO errors the trace is
     * printed and the restriction is returned without a slot.
     */
    private static PinCodeRestrictionModel parseSlotId(String xml, PinCodeRestrictionModel restriction) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new ByteArrayInputStream(xml.getBytes()));
            NodeList list = doc.getElementsByTagName("slotID");
            Node node = list.item(0);
            restriction.slot = node.getFirstChild().getNodeValue();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return restriction;
    }

    /**
     * Picks the mode from restrictionsType. "Daily" or "Restriction" opens weekly mode with week
     * days required, and "Weekly" opens daily mode. Any other non-empty type opens daily mode with
     * restrictions disabled for a real device, or one-time mode with them enabled when
     * deviceNumber is "0". An empty type changes nothing. The view is called without an attachment
     * check.
     */
    private void updateScheduleView() {
        if (!restrictionsType.isEmpty()) {
            if (restrictionsType.equalsIgnoreCase("Daily")
                    || restrictionsType.equalsIgnoreCase("Restriction")) {
                view.showWeekDaysRequired();
                view.showWeeklyMode();
            } else if (restrictionsType.equalsIgnoreCase("Weekly")) {
                view.showDailyMode();
            } else {
                if(!deviceNumber.equalsIgnoreCase("0")) {
                    view.setRestrictionsEnabled(false);
                    view.showDailyMode();
                } else {
                    view.setRestrictionsEnabled(true);
                    view.showOneTimeMode();
                }
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        updateScheduleView();
        // Server time is fetched on the io scheduler and delivered on the main thread, because the
        // result updates the view.
        addRequestDisposable(unitRepository.getServerTime()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(calendar -> {
                    // The offset is written into the existing timeZone object, so
                    // buildTimeRestriction and later add requests use the server's offset.
                    timeZone.setRawOffset(calendar.getTimeZone().getRawOffset());
                    this.calendar = calendar;
                    view.applyCalendar(calendar);
                    view.showPinCode(pinCode.name, pinCode.pinCode);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the local calendar is used instead, so the dialog still gets
                    // defaults and the pin code, and a connection error is shown.
                    if (isAttached()) {
                        view.applyCalendar(this.calendar);
                        view.showPinCode(pinCode.name, pinCode.pinCode);
                    }
                    showMessage(R.string.error_message_connecting_to_server);
                }));
    }

    @Override
    public void onDailySelected() {
        this.restrictionsType = "Daily";
        if (isAttached()) {
            view.showDailyMode();
        }
    }

    @Override
    public void onHourSelected(int hour) {
        // A value below 12 clears the long-duration checks and 12 or more clears the hour checks,
        // so only the group holding the pick stays checked.
        selectedHour = hour;
        if (selectedHour < 12) {
            view.clearPeriodChecks();
        } else {
            view.clearDayChecks();
        }
    }

    @Override
    public void onWeekDayToggled(WEEK_DAYS day) {
        if (isAttached()) {
            view.toggleWeekDay(day);
        }
    }

    @Override
    public void onCancelClicked() {
        if (isAttached()) {
            view.closeDialog();
        }

    }

    @Override
    public SavedState getState() {
        // Saves the arguments, current type and selected hour but not the calendar, so setState
        // falls back to the presenter's current calendar.
        return new SavedState(deviceNumber, userCode, restrictionsType, pinCode, timeZone, selectedHour);
    }

    @Override
    public void onOneTimeSelected() {
        this.restrictionsType = "One Time";
        if (isAttached()) {
            view.showOneTimeMode();
        }
    }

    @Override
    public void onTimePickerRequested(ObservableField<String> dateSink, boolean start) {
        view.showTimePicker(dateSink, start);
    }

    @Override
    public void setState(SavedState state) {
        // Restores the fields, then re-applies the calendar, pin code and the mode for the device
        // path. updateScheduleView runs last and may switch the mode again based on the restored
        // type.
        if (state != null) {
            this.deviceNumber = state.deviceNumber;
            this.userCode = state.userCode;
            this.restrictionsType = state.restrictionsType;
            this.pinCode = state.pinCode;
            this.timeZone = state.timeZone;
            this.selectedHour = state.hourOfDay;
            if (isAttached()) {
                view.applyCalendar((this.calendar == null) ? Calendar.getInstance() : this.calendar);
                if (deviceNumber.equalsIgnoreCase("0")) {
                    view.showPinCode(pinCode.name, pinCode.pinCode);
                    view.setRestrictionsEnabled(true);
                    view.showOneTimeMode();
                } else {
                    view.showPinCode(pinCode.name, pinCode.pinCode);
                    view.setRestrictionsEnabled(false);
                    view.showDailyMode();
                }
                updateScheduleView();
            }
        }
    }

    @Override
    public void onStartDateClicked() {
        view.showStartDatePicker();
    }

    @Override
    public void onEndDateClicked() {
        view.showEndDatePicker();
    }

    /**
     * Parcel form of the presenter state; writeToParcel and the Parcel constructor must keep the
     * same field order.
     */
    static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final String deviceNumber;
        private final String userCode;
        private final String restrictionsType;
        private final PinCode pinCode;
        private TimeZone timeZone;
        /**
         * Holds the presenter's selectedHour.
         */
        private int hourOfDay = 1;

        public SavedState(String deviceNumber, String userCode, String restrictionsType, PinCode pinCode, TimeZone timeZone, int hourOfDay) {
            this.deviceNumber = deviceNumber;
            this.userCode = userCode;
            this.restrictionsType = restrictionsType;
            this.pinCode = pinCode;
            this.timeZone = timeZone;
            this.hourOfDay = hourOfDay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceNumber);
            dest.writeString(userCode);
            dest.writeString(restrictionsType);
            dest.writeParcelable(pinCode, flags);
            dest.writeSerializable(timeZone);
            dest.writeInt(this.hourOfDay);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; PinCode's class loader is needed
         * to rebuild the pin code.
         */
        protected SavedState(Parcel in) {
            this.deviceNumber = in.readString();
            this.userCode = in.readString();
            this.restrictionsType = in.readString();
            this.pinCode = in.readParcelable(PinCode.class.getClassLoader());
            this.timeZone = (TimeZone) in.readSerializable();
            this.hourOfDay = in.readInt();
        }
    }

}
