package com.lordemex.domain.usecase.controller.status;

import android.os.SystemClock;

import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.LuStatusUseCase;
import com.lordemex.domain.usecase.UseCase;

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
        if (status != null && status.timeStamp > 0) {
            serverTimeMillis = status.timeStamp * 1000L;
            elapsedAtServerTime = SystemClock.elapsedRealtime();
            known = true;
            if (status.localTime > 0) {
                zoneOffsetSeconds = status.localTime - status.timeStamp;
            }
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
