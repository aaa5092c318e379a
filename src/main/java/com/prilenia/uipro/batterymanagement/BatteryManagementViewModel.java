package com.prilenia.uipro.batterymanagement;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.c.f_2;
import androidx.lifecycle.t;

import com.homeautomation.signature.R;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Battery;

import java.util.Arrays;

import kotlin.c0.e.e0;
import kotlin.c0.e.l_2;
import kotlin.f0.g_2;

/**
 * Shows hub battery state. All displayed values are derived from battery each time a fetch
 * succeeds.
 */
public final class BatteryManagementViewModel extends DoorbellViewModel {

    private final HubRepository nmaDataSource;

    private t<Battery> battery = new t<>();

    private t<Integer> batteryIconResource = new t<>();

    private t<Integer> batteryLevel = new t<>();

    private t<String> batteryPercentText = new t<>();

    private t<String> timeRemainingText = new t<>();

    private t<String> powerUsageLabel = new t<>();

    private t<String> timeLabel = new t<>();

    private final t<Drawable> batteryIcon = new t<>();


    public final t<Battery> getBattery() {
        return battery;
    }

    public final t<Integer> getBatteryIconResource() {
        return batteryIconResource;
    }

    public final t<Integer> getBatteryLevel() {
        return batteryLevel;
    }

    public final t<String> getBatteryPercentText() {
        return batteryPercentText;
    }

    public final t<String> getTimeRemainingText() {
        return timeRemainingText;
    }

    public final t<String> getPowerUsageLabel() {
        return powerUsageLabel;
    }

    public final t<Drawable> getBatteryIcon() {
        return batteryIcon;
    }

    public final t<String> getTimeLabel() {
        return timeLabel;
    }

    public BatteryManagementViewModel(Application application, HubRepository hubRepository) {
        super(application);
        l_2.e(application, "application");
        l_2.e(hubRepository, "nmaDataSource");
        nmaDataSource = hubRepository;
        // The fetch starts in the constructor. Field initializers have already run by then, so the
        // callbacks find their fields in place.
        fetchBatteryInfo();
    }

    /**
     * Splits minutes into hours and zero-padded minutes. 125 gives "2h 05m" and null gives "0h
     * 00m".
     */
    private final String formatDuration(Integer num) {
        int averageRemaining = num != null ? num : 0;
        String minutes = String.valueOf(averageRemaining % 60);
        String padHours = minutes.length() == 1 ? "0" + minutes : minutes;
        int hours = averageRemaining / 60;
        return String.valueOf(hours) + "h " + padHours + "m";
    }

    private final void updateBatteryIcon() {
        // Green is the default; only the lowest discharging band switches it to orange.
        batteryIcon.l(f_2.a(getAppResources(), R.drawable.battery_progress_green, null));
        // Any status other than "discharging", including a missing battery, takes the charging
        // labels and icons below.
        if (l_2.a(battery.e() != null ? battery.e().getStatus() : null, "discharging")) {
            powerUsageLabel.l(getString(R.string.ui8_battery_power_usage));
            timeLabel.l(getString(R.string.ui8_estimated_time_left));
            // A null charge, or one matching none of the bounds checked, leaves
            // batteryIconResource as it was.
            Integer batteryStatus = battery.e() != null ? battery.e().getStateOfCharge() : null;
            if (batteryStatus != null && new g_2(1, 25).k(batteryStatus.intValue())) {
                batteryIconResource.l(R.drawable.battery_1_25);
                batteryIcon.l(f_2.a(getAppResources(), R.drawable.battery_progress_orange, null));
            } else if (batteryStatus != null && new g_2(26, 50).k(batteryStatus.intValue())) {
                batteryIconResource.l(R.drawable.battery_26_50);
            } else if (batteryStatus != null && new g_2(51, 75).k(batteryStatus.intValue())) {
                batteryIconResource.l(R.drawable.battery_51_75);
            } else {
                if (batteryStatus != null && new g_2(76, 100).k(batteryStatus.intValue())) {
                    batteryIconResource.l(R.drawable.battery_76_100);
                }
            }
        } else {
            powerUsageLabel.l(getString(R.string.ui8_power_outlet_usage));
            timeLabel.l(getString(R.string.ui8_time_full_charged));
            Integer batteryStatus2 = null;
            if (battery.e() != null) {
                batteryStatus2 = battery.e().getStateOfCharge();
            }
            // Only a charge of exactly 100 gets the charged icon; a null charge changes nothing.
            if (batteryStatus2 != null && new g_2(0, 99).k(batteryStatus2.intValue())) {
                batteryIconResource.l(R.drawable.battery_charging_0_99);
            } else if (batteryStatus2 != null && batteryStatus2 == 100) {
                batteryIconResource.l(R.drawable.battery_charged_100);
            }
        }
    }

    /**
     * Recomputes the level, percent text, time text and icons from the current battery value.
     */
    private final void updateBatteryState() {

        batteryLevel.l(battery.e() != null ? battery.e().getStateOfCharge() : null);

        t<String> percentText = batteryPercentText;
        e0 stringCompanionObject = e0.a;
        String format = String.format(getString(R.string.ui8_battery_percent), Arrays.copyOf(
                new Object[]{battery.e() != null ? battery.e().getStateOfCharge() : null}, 1));
        l_2.d(format, "java.lang.String.format(format, *args)");
        percentText.l(format);

        // A "full" status shows fixed text instead of a duration.
        if (l_2.a(battery.e() != null ? battery.e().getStatus() : null, "full")) {
            timeRemainingText.l(getString(R.string.ui8_full_battery));
        } else {
            // A null remaining time is shown as "0h 00m" by formatDuration.
            timeRemainingText.l(formatDuration(battery.e() != null ? battery.e().getRemainingTime() : null));
        }

        // The icon and labels are updated last, after the text fields.
        updateBatteryIcon();
    }

    @SuppressLint("CheckResult")
    public final void fetchBatteryInfo() {
        // A fetch already marked as loading makes this call return, so requests do not overlap.
        if (l_2.a(getLoading().e(), Boolean.TRUE)) {
            return;
        }
        setLoading(true);
        // The first callback clears loading. The second stores the battery and refreshes the
        // derived fields. The error callback shows a generic message.
        nmaDataSource.fetchHubInfo().o(new i.a.h0.f_2<AtomHubInfo>() {
            public final void accept(AtomHubInfo atomHubInfo) {
                setLoading(false);
            }
        }).H(new i.a.h0.f_2<AtomHubInfo>() {
            public final void accept(AtomHubInfo atomHubInfo) {
                getBattery().n(atomHubInfo.getBattery());
                updateUi(BatteryManagementViewModel.this);
            }
        }, new i.a.h0.f_2<Throwable>() {
            public final void accept(Throwable error) {
                BatteryManagementViewModel viewModel = BatteryManagementViewModel.this;
                viewModel.showMessage(getStringResource(viewModel, R.string.kUnexpectedErrorHappend));
            }
        });
    }

    /**
     * Static bridge so the anonymous success callback can call the private updateBatteryState.
     */
    static final public void updateUi(BatteryManagementViewModel batteryManagementViewModel) {
        batteryManagementViewModel.updateBatteryState();
    }

    /**
     * Static bridge that the error callback uses to read a string resource.
     */
    static final public String getStringResource(BatteryManagementViewModel batteryManagementViewModel, int i) {
        return batteryManagementViewModel.getString(i);
    }
}
