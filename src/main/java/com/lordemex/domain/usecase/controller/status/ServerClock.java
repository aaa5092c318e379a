package com.lordemex.domain.usecase.controller.status;

import android.os.SystemClock;

import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.LuStatusUseCase;
import com.lordemex.domain.usecase.UseCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;

/**
 * The controller's clock. execute() emits each controller status (lu_status) and keeps the
 * controller time it carries; the static getters run that time on with the device's monotonic
 * clock. Until a status with a time was seen, they give the device's own time.
 */
public class ServerClock implements UseCase<LuStatusResponse> {

    private static long serverTimeMillis;
    private static long elapsedAtServerTime;
    private static boolean known;
    private static long zoneOffsetSeconds;

    @Override
    public Observable<LuStatusResponse> execute() {
        return new LuStatusUseCase()
                .execute()
                .doOnNext(ServerClock::update)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * A status without a time (0) leaves the clock as it was.
     */
    static synchronized void update(LuStatusResponse status) {
        if (status != null && status.localTime > 0) {
            serverTimeMillis = status.localTime * 1000L;
            elapsedAtServerTime = SystemClock.elapsedRealtime();
            known = true;
            updateZoneOffset(status);
        }
    }

    /**
     * The wall-clock time read as if it were UTC, less the epoch time, is the zone offset. A text
     * that does not start with a date and time leaves the offset as it was.
     */
    private static void updateZoneOffset(LuStatusResponse status) {
        if (status.localTimeText == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            zoneOffsetSeconds = format.parse(status.localTimeText).getTime() / 1000L - status.localTime;
        } catch (ParseException e) {
            // the offset stays as it was
        }
    }

    /**
     * The controller's time zone offset from UTC in whole hours, rounded to the nearest; 0 until a
     * status with both times was seen.
     */
    public static synchronized int getTimeZoneOffsetHours() {
        return Math.round(zoneOffsetSeconds / 3600f);
    }

    public static synchronized long currentTimeMillis() {
        if (!known) {
            return System.currentTimeMillis();
        }
        return serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedAtServerTime);
    }

    public static long getServerTimeSeconds() {
        return currentTimeMillis() / 1000L;
    }
}
