/*
 * Holds the display state of a battery-status popup as four LiveData streams for the icon, title,
 * description and background, which a view reads through the getters. updateWarning fills all four
 * streams at once from a warning key. dismiss posts an event the view can observe to close the
 * popup.
 */
package com.prilenia.ui8.batteryinfo;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

public final class BatteryInfoPopupViewModel extends DoorbellViewModel {
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> descriptionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> iconResLiveData = new MutableLiveData<>();
    private final MutableLiveData<Drawable> backgroundLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    /**
     * Overwritten with a fixed label at the start of every updateWarning call, so this initial
     * value never reaches a title.
     */
    private String hubName = new String();

    public BatteryInfoPopupViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<Integer> getIconRes() {
        return this.iconResLiveData;
    }

    public final MutableLiveData<String> getDescription() {
        return this.descriptionLiveData;
    }

    public final MutableLiveData<String> getTitle2() {
        return this.titleLiveData;
    }

    public final MutableLiveData<Drawable> getBackground() {
        return this.backgroundLiveData;
    }

    /**
     * Maps the warning key to one of three looks. "battery_power" gives the power icon on a green
     * background, "low_battery" gives the low icon on orange, and any other key gives the
     * disconnected icon, also on orange. All four streams are set synchronously with setValue, so
     * this must run on the main thread. A null key throws NullPointerException from the string
     * switch.
     */
    public final void updateWarning(String warning) {
        hubName = "Contoso Hub";

        switch (warning) {
            case "battery_power":
                iconResLiveData.setValue(Integer.valueOf(R.drawable.controller_battery_power_icon));
                // The hub label is passed to String.format with the resource text, so it only
                // appears if that text holds a matching placeholder.
                titleLiveData.setValue(String.format(getAppString(R.string.ui8_using_battery_power), hubName));
                descriptionLiveData.setValue(getAppString(R.string.ui8_using_battery_power_description));
                backgroundLiveData.setValue(ContextCompat.getDrawable(getAppContext(), R.drawable.button_battery_green_background));
                return;
            case "low_battery":
                iconResLiveData.setValue(Integer.valueOf(R.drawable.controller_battery_low_icon));
                titleLiveData.setValue(String.format(getAppString(R.string.ui8_battery_is_low), hubName));
                descriptionLiveData.setValue(getAppString(R.string.ui8_battery_is_low_description));
                backgroundLiveData.setValue(ContextCompat.getDrawable(getAppContext(), R.drawable.button_battery_orange_background));
                return;
            default:
                iconResLiveData.setValue(Integer.valueOf(R.drawable.controller_disconected_icon));
                titleLiveData.setValue(String.format(getAppString(R.string.ui8_hub_is_disconnected),  hubName));
                descriptionLiveData.setValue(getAppString(R.string.ui8_hub_is_disconnected_description));
                backgroundLiveData.setValue(ContextCompat.getDrawable(getAppContext(), R.drawable.button_battery_orange_background));
        }
    }

    public final SingleLiveEvent<Boolean> getDismissEvent() {
        return this.dismissEvent;
    }

    /**
     * Uses postValue rather than setValue, so it may be called from a background thread; observers
     * see the value later on the main thread.
     */
    public final void dismiss() {
        this.dismissEvent.postValue(Boolean.TRUE);
    }
}
