/*
 * Reads the phone's current Wi-Fi SSID and returns its last eight characters when they parse as an
 * int, otherwise an empty string. A failed attempt is retried once after three seconds;
 * RetryCountCheck ends the retries on the second error, and the error that is left becomes "".
 */
package com.lordemex.domain.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class HikVisionSsidLoader implements UseCase<String> {

    private boolean isNumeric(String tmp) {
        if (tmp == null) {
            return false;
        }

        try {
            Integer.parseInt(tmp);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Observable<String> execute() {
        Observable<String> result = Observable
                .just((WifiManager) Injection.provideContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .map(wm -> {
                    WifiInfo connectionInfo = wm.getConnectionInfo();
                    // Android reports the SSID wrapped in double quotes when it decodes as UTF-8,
                    // so the quotes are stripped before slicing. Example: Cam12345678 yields
                    // 12345678; an SSID shorter than eight characters throws here and takes the
                    // retry path.
                    String ssid = connectionInfo.getSSID().replace("\"", "");
                    String tmp = ssid.substring(ssid.length() - 8);
                    if (!isNumeric(tmp)) {
                        rx.exceptions.Exceptions.propagate(new Throwable("HICK_VISON_NOT_FOUND"));
                        throw null;
                    }
                    return tmp;
                })
                .retryWhen(observable -> observable.zipWith(Observable.range(1, 2), RetryCountCheck.INSTANCE).flatMap(l -> Observable.timer(3L, TimeUnit.SECONDS)))
                .onErrorReturn(err -> "")
                .compose(RxUtils.applySchedulers());
        return result;
    }
}
