/*
 * Sends a door-lock pin validity restriction for one user code, either as a date range or as a
 * weekly time window. The constructor picks the mode from the restriction model: no weekdays means
 * SetPinValidityDate with formatted start and stop dates, otherwise SetPinValidityWeekly with days
 * plus start and stop hour and minute. execute then posts the filled map through the keypad
 * pin-code call and emits the reply.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;

public class SetPinValidityRequest implements UseCase<String> {

    /**
     * Public formatter with the same pattern as the per-request one, in the default locale and
     * zone; this class formats with its own local instance instead.
     */
    public final static SimpleDateFormat dateFormat;

    static {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    private final Map<String, String> params = new HashMap<>();

    public SetPinValidityRequest(AddRestrictionModel addRestrictionModel) {
        // A null weekday string selects the date-range action; any non-null value selects the
        // weekly one.
        if (addRestrictionModel.getWeekDays() == null) {
            buildValidityDateParams(
                    addRestrictionModel.getDeviceNum(),
                    addRestrictionModel.getUserCode(),
                    addRestrictionModel.getDateStart(),
                    addRestrictionModel.getDateEnd(),
                    addRestrictionModel.getTimeZone());
        } else {
            buildWeeklyValidityParams(
                    addRestrictionModel.getDeviceNum(),
                    addRestrictionModel.getUserCode(),
                    addRestrictionModel.getDateStart(),
                    addRestrictionModel.getDateEnd(),
                    addRestrictionModel.getWeekDays(),
                    addRestrictionModel.getTimeZone());
        }
    }

    private void buildValidityDateParams(String deviceNum, String userCode, Date startDate, Date endDate, TimeZone timeZone) {
        // With a null time zone, the device default zone is used.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        params.put("id", "lu_action");
        params.put("serviceId", "urn:micasaverde-com:serviceId:DoorLock1");
        params.put("DeviceNum", deviceNum);
        params.put("UserCode", userCode);
        params.put("action", "SetPinValidityDate");
        // Both dates use the zone set above, so a start at 9:05 in that zone ends in "09:05" after
        // the date.
        params.put("StartDate", format.format(startDate));
        params.put("StopDate", format.format(endDate));
    }

    private void buildWeeklyValidityParams(String deviceNum, String userCode, Date startHour, Date endHour, String dayOfWeeks, TimeZone timeZone) {
        params.put("id", "lu_action");
        params.put("serviceId", "urn:micasaverde-com:serviceId:DoorLock1");
        params.put("DeviceNum", deviceNum);
        params.put("UserCode", userCode);
        params.put("action", "SetPinValidityWeekly");
        params.put("DayOfWeek", dayOfWeeks);
        // One calendar, set to the given zone when there is one, reads both times; only hour of
        // day and minute are sent, so the date part of startHour and endHour is ignored.
        final Calendar calendar = Calendar.getInstance();
        if (timeZone != null) {
            calendar.setTimeZone(timeZone);
        }
        calendar.setTime(startHour);
        // Values are unpadded numbers: a start of 08:30 in that zone sends StartHour "8" and
        // StartMinute "30", and midnight sends "0".
        params.put("StartHour", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        params.put("StartMinute", String.valueOf(calendar.get(Calendar.MINUTE)));
        calendar.setTime(endHour);
        params.put("StopHour", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        params.put("StopMinute", String.valueOf(calendar.get(Calendar.MINUTE)));
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .map(controller -> controller.getControllerConnectionService())
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(controllerRequests ->
                        controllerRequests.postDataKeyPadPinCode(params)))
                .compose(RxUtils.applySchedulers());
    }
}
