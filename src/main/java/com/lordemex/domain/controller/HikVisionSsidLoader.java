package com.lordemex.domain.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.concurrent.TimeUnit;

import n.e_2;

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
    public e_2<String> execute() {
        e_2<String> result = e_2
                .U((WifiManager) Injection.provideContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .X(wm -> {
                    WifiInfo connectionInfo = wm.getConnectionInfo();
                    // Quotes are stripped first. For example, "\"Cam12345678\"" becomes
                    // Cam12345678, whose last 8 characters are 12345678. An SSID shorter than 8
                    // characters makes substring throw.
                    String ssid = connectionInfo.getSSID().replace("\"", "");
                    String tmp = ssid.substring(ssid.length() - 8);
                    // parseInt also accepts a leading sign, so "-1234567" counts as numeric.
                    if (!isNumeric(tmp)) {
                        rx.exceptions.a.c(new Throwable("HICK_VISON_NOT_FOUND"));
                        throw null;
                    }
                    return tmp;
                })
                .n0(observable -> observable.b1(e_2.j0(1, 2), RetryCountCheck.INSTANCE).H(l -> e_2.L0(3L, TimeUnit.SECONDS)))
                .h0(err -> "")
                .f(RxUtils.applySchedulers());
        return result;
    }
}
