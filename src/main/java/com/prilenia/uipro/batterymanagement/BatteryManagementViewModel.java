/*
 * Starts loading the hub's battery data during construction and turns it into display values for
 * the battery screen. fetchBatteryInfo requests hub info from the repository and stores its
 * battery. updateBatteryState then derives the level, the percent text and the remaining-time
 * text, and through updateBatteryIcon the labels and images. Derived fields are posted with
 * postValue, while battery itself is set with setValue. The loading flag keeps a second fetch from
 * starting while one is running.
 */
package com.prilenia.uipro.batterymanagement;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Battery;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class BatteryManagementViewModel extends DoorbellViewModel {

    private final HubRepository nmaDataSource;

    /**
     * Last battery read from the hub; updateBatteryState and updateBatteryIcon derive every other
     * display field from its current value.
     */
    private MutableLiveData<Battery> battery = new MutableLiveData<>();

    /**
     * Drawable resource id for the battery image, picked by charge band; a charge outside every
     * band leaves the previous id in place.
     */
    private MutableLiveData<Integer> batteryIconResource = new MutableLiveData<>();

    private MutableLiveData<Integer> batteryLevel = new MutableLiveData<>();

    private MutableLiveData<String> batteryPercentText = new MutableLiveData<>();

    private MutableLiveData<String> timeRemainingText = new MutableLiveData<>();

    private MutableLiveData<String> powerUsageLabel = new MutableLiveData<>();

    private MutableLiveData<String> timeLabel = new MutableLiveData<>();

    /**
     * Progress bar drawable: green by default, and orange only while discharging at 1 to 25
     * percent.
     */
    private final MutableLiveData<Drawable> batteryIcon = new MutableLiveData<>();


    public final MutableLiveData<Battery> getBattery() {
        return battery;
    }

    public final MutableLiveData<Integer> getBatteryIconResource() {
        return batteryIconResource;
    }

    public final MutableLiveData<Integer> getBatteryLevel() {
        return batteryLevel;
    }

    public final MutableLiveData<String> getBatteryPercentText() {
        return batteryPercentText;
    }

    public final MutableLiveData<String> getTimeRemainingText() {
        return timeRemainingText;
    }

    public final MutableLiveData<String> getPowerUsageLabel() {
        return powerUsageLabel;
    }

    public final MutableLiveData<Drawable> getBatteryIcon() {
        return batteryIcon;
    }

    public final MutableLiveData<String> getTimeLabel() {
        return timeLabel;
    }

    public BatteryManagementViewModel(Application application, HubRepository hubRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(hubRepository, "nmaDataSource");
        nmaDataSource = hubRepository;
        // Starts loading during construction, after nmaDataSource is assigned, because
        // fetchBatteryInfo uses it at once.
        fetchBatteryInfo();
    }

    /**
     * Splits a minute count into hours and two-digit minutes, treating null as 0; for example, 125
     * gives "2h 05m" and null gives "0h 00m".
     */
    private final String formatDuration(Integer averageMinutes) {
        int averageRemaining = averageMinutes != null ? averageMinutes : 0;
        String minutes = String.valueOf(averageRemaining % 60);
        String padHours = minutes.length() == 1 ? "0" + minutes : minutes;
        int hours = averageRemaining / 60;
        return String.valueOf(hours) + "h " + padHours + "m";
    }

    private final void updateBatteryIcon() {
        // Green is posted first as the default. An orange post later in this method comes after
        // it, and LiveData keeps the last posted value.
        batteryIcon.postValue(ResourcesCompat.getDrawable(getAppResources(), R.drawable.battery_progress_green, null));
        // Any status other than discharging, including no battery or no status, takes the charging
        // branch.
        if (Intrinsics.areEqual(battery.getValue() != null ? battery.getValue().getStatus() : null, "discharging")) {
            powerUsageLabel.postValue(getAppString(R.string.ui8_battery_power_usage));
            timeLabel.postValue(getAppString(R.string.ui8_estimated_time_left));
            Integer batteryStatus = battery.getValue() != null ? battery.getValue().getStateOfCharge() : null;
            // Bands are inclusive, so 25 selects the 1–25 image and orange progress, while 26
            // selects the 26–50 image. A charge of 0, a charge above 100 or a null charge posts no
            // image.
            if (batteryStatus != null && new IntRange(1, 25).contains(batteryStatus.intValue())) {
                batteryIconResource.postValue(R.drawable.battery_1_25);
                batteryIcon.postValue(ResourcesCompat.getDrawable(getAppResources(), R.drawable.battery_progress_orange, null));
            } else if (batteryStatus != null && new IntRange(26, 50).contains(batteryStatus.intValue())) {
                batteryIconResource.postValue(R.drawable.battery_26_50);
            } else if (batteryStatus != null && new IntRange(51, 75).contains(batteryStatus.intValue())) {
                batteryIconResource.postValue(R.drawable.battery_51_75);
            } else {
                if (batteryStatus != null && new IntRange(76, 100).contains(batteryStatus.intValue())) {
                    batteryIconResource.postValue(R.drawable.battery_76_100);
                }
            }
        } else {
            powerUsageLabel.postValue(getAppString(R.string.ui8_power_outlet_usage));
            timeLabel.postValue(getAppString(R.string.ui8_time_full_charged));
            Integer batteryStatus = null;
            if (battery.getValue() != null) {
                batteryStatus = battery.getValue().getStateOfCharge();
            }
            // 0 to 99 counts as charging and exactly 100 as fully charged; null or any other value
            // posts no image.
            if (batteryStatus != null && new IntRange(0, 99).contains(batteryStatus.intValue())) {
                batteryIconResource.postValue(R.drawable.battery_charging_0_99);
            } else if (batteryStatus != null && batteryStatus == 100) {
                batteryIconResource.postValue(R.drawable.battery_charged_100);
            }
        }
    }

    private final void updateBatteryState() {

        // Posts null when no battery has been stored yet.
        batteryLevel.postValue(battery.getValue() != null ? battery.getValue().getStateOfCharge() : null);

        MutableLiveData<String> percentText = batteryPercentText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Fills the battery percent string with the state of charge as its only argument, passed
        // as null when no battery is stored.
        String format = String.format(getAppString(R.string.ui8_battery_percent), Arrays.copyOf(
                new Object[]{battery.getValue() != null ? battery.getValue().getStateOfCharge() : null}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        percentText.postValue(format);

        // Only a status of full replaces the time with the full-battery text; every other status,
        // or none, shows remainingTime through formatDuration.
        if (Intrinsics.areEqual(battery.getValue() != null ? battery.getValue().getStatus() : null, "full")) {
            timeRemainingText.postValue(getAppString(R.string.ui8_full_battery));
        } else {
            timeRemainingText.postValue(formatDuration(battery.getValue() != null ? battery.getValue().getRemainingTime() : null));
        }

        updateBatteryIcon();
    }

    @SuppressLint("CheckResult")
    public final void fetchBatteryInfo() {
        // A fetch already in progress makes this call return without a request; a null loading
        // value counts as not loading.
        if (Intrinsics.areEqual(getLoading().getValue(), Boolean.TRUE)) {
            return;
        }
        setLoading(true);
        // The first callback clears loading. The second stores the battery and refreshes the
        // derived fields. The error callback clears loading and shows a generic message.
        nmaDataSource.fetchHubInfo().doOnSuccess(new io.reactivex.functions.Consumer<AtomHubInfo>() {
            public final void accept(AtomHubInfo atomHubInfo) {
                setLoading(false);
            }
        }).subscribe(new io.reactivex.functions.Consumer<AtomHubInfo>() {
            public final void accept(AtomHubInfo atomHubInfo) {
                // setValue, unlike postValue, makes the new battery readable at once, which
                // updateUi needs because it reads battery.getValue() right away. LiveData only
                // allows setValue on the main thread.
                getBattery().setValue(atomHubInfo.getBattery());
                updateUi(BatteryManagementViewModel.this);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            public final void accept(Throwable error) {
                setLoading(false);
                BatteryManagementViewModel viewModel = BatteryManagementViewModel.this;
                viewModel.showMessage(getStringResource(viewModel, R.string.kUnexpectedErrorHappend));
            }
        });
    }

    /**
     * Static entry point that the success callback uses to run updateBatteryState on the given
     * view model.
     */
    static final public void updateUi(BatteryManagementViewModel batteryManagementViewModel) {
        batteryManagementViewModel.updateBatteryState();
    }

    /**
     * Static entry point that the error callback uses to read a string resource through the given
     * view model.
     */
    static final public String getStringResource(BatteryManagementViewModel batteryManagementViewModel, int i) {
        return batteryManagementViewModel.getAppString(i);
    }
}
