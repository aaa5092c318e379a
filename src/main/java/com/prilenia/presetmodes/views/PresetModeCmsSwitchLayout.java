/*
 * Shows a yes/no switch row for central station monitoring in the preset mode that modesFragment
 * is showing. The component value is a string of entries separated by ";". The entry that contains
 * the current mode's number carries a "C" when monitoring is on. setupValues either greys the row
 * while the service awaits activation, or parses the string to set state, possibly writing a
 * corrected string back through setVeraProtect. onToggleClick flips the flag in the stored string
 * and saves it, first enabling the mode through presenter when needed. skipRefresh lets a toggle
 * redraw at once and skip the redraw of the next parse.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class PresetModeCmsSwitchLayout extends PresetModeSwitchTextLayout implements View.OnClickListener {

    public PresetModeInteractor presenter;
    private boolean skipRefresh;
    private String separator;
    private boolean state;
    private String storedValue;
    private View helpView;
    private ImageButton helpButton;
    private TextView disableActionText;
    private View switchControl;

    public PresetModeCmsSwitchLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        separator = ";";
        // presenter is injected during construction, so the app component must be ready before
        // this view is inflated.
        ComponentHolder.getAppComponent().inject(this);
    }

    private void parseSettings(String settingsString) {
        // An entry counts as the current mode's when its text contains the mode's value. The
        // entry's index is also used to look up houseModeSetting, so entry order must match that
        // list. With settings present, the state is read from "C" only when custom settings are
        // set; otherwise it is left unchanged. For example, with mode value 2 and the string
        // "1;2C;3", entry 1 matches and state becomes true. Without settings, the home mode is
        // forced off and every other mode on, and the change is written back.
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(settingsString.split(separator)));
        for (int i = 0; i < strings.size(); i++) {
            int currentIntHouseMode = modesFragment.modeType.value;
            if (strings.get(i).contains(String.valueOf(currentIntHouseMode))) {
                HouseModeSettings settings = modesFragment.getSettings();
                if (settings != null) {
                    GeneralHouseModeSetting generalHouseModeSetting = settings.houseModeSetting.get(i);
                    if (generalHouseModeSetting != null) {
                        if (generalHouseModeSetting.customSettings) {
                            // CMS is enabled if custom setting is present in the server data
                            state = strings.get(i).contains("C");
                        }
                    }
                } else if (currentIntHouseMode == HouseMode.ModeType.HOME.value) {
                    updateEntry(strings, i, false);
                    state = false;
                } else {
                    updateEntry(strings, i, true);
                    state = true;
                }
            }
        }
        // After a toggle, one parse is absorbed without a redraw, so the switch drawn by
        // onToggleClick is not overwritten.
        if (!skipRefresh) {

            updateSwitchView();
        } else {
            skipRefresh = false;
        }
    }

    /**
     * Adds or removes the CMS flag ("C") on the entry of the current mode and saves the list
     * if the entry changed.
     *
     * @param strings stored entries
     * @param i       index of the entry
     */
    private void updateEntry(ArrayList<String> strings, int i, boolean enabledCms) {
        if (strings.get(i).contains(String.valueOf(modesFragment.modeType.getPosition()))) {
            Boolean hasBeenUpdated = Boolean.FALSE;
            String entry = strings.get(i);
            if (enabledCms) {
                if (!entry.contains("C")) {
                    entry = entry + "D";
                    entry = entry + "C";
                    hasBeenUpdated = Boolean.TRUE;
                }
            } else {
                if (entry.contains("C")) {
                    entry = entry.replace("C", "");
                    hasBeenUpdated = Boolean.TRUE;
                }
            }

            if (hasBeenUpdated) {
                if (entry.contains("*"))
                    entry = entry.replace("*", "");

                strings.remove(i);
                strings.add(i, entry);
                modesFragment.setVeraProtect(TextUtils.join(separator, strings));
            }
        }
    }

    private void updateSwitchView() {
        // Update the switch UI
        if (state) {
            // Switch is ON
            switchBackground.setImageResource(R.drawable.switch_on_background);
            switchText.setTextColor(getResources().getColor(R.color.client_color));
            leftToggleImage.setVisibility(GONE);
            rightToggleImage.setVisibility(VISIBLE);
            switchText.setText(R.string.ui7_yes);
        } else {
            // Switch is OFF
            switchBackground.setImageResource(R.drawable.switch_off_background);
            switchText.setTextColor(getResources().getColor(R.color.text_dark_color));
            leftToggleImage.setVisibility(VISIBLE);
            rightToggleImage.setVisibility(GONE);
            switchText.setText(R.string.ui7_no);
        }
    }

    private void applyServiceState(String settingsString) {

        // While activation is pending, the name and the switch are dimmed, the disabled-action
        // text is shown, and nothing is parsed, so state keeps its previous value.
        if (modesFragment.getServiceState() == ServicesStatusRequest.AdditionalServiceState.PendingActivation.value) {
            nameText.setAlpha(.6f);
            switchControl.setAlpha(.6f);
            disableActionText.setVisibility(VISIBLE);
        } else {
            parseSettings(settingsString);
        }
    }

    private HouseMode.ModeType getSelectedModeId() {
        return modesFragment.getModeType();
    }

    @Override
    protected void findViews() {
        super.findViews();
        disableActionText = (TextView) findViewById(R.id.disableCmsActionTextView);
        switchControl = findViewById(R.id.switchCmsControlView);
        helpView = findViewById(R.id.cmsPresetHelpView);
        helpButton = (ImageButton) findViewById(R.id.helpCmsButton);
        ImageButton closeHelpButton = (ImageButton) findViewById(R.id.closeHelpCmsButton);
        helpButton.setOnClickListener(this);
        closeHelpButton.setOnClickListener(this);
    }

    @Override
    protected void onToggleClick() {
        // Taps are ignored until setupValues has supplied a fragment and a stored string.
        if (modesFragment == null || storedValue == null) return;

        state = !state;
        skipRefresh = true;
        updateSwitchView();

        boolean enabledCms = false;
        // The mode is enabled before saving only when its setting exists and has no custom
        // settings. Here the setting is looked up by the mode's position.
        HouseModeSettings settings = modesFragment.getSettings();
        if (settings != null) {
            GeneralHouseModeSetting setting = settings.houseModeSetting.get(modesFragment.getModeType().getPosition());
            enabledCms = setting != null && !setting.customSettings;
        }

        modesFragment.refreshDataSource();
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(storedValue.split(separator)));
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).contains(String.valueOf(modesFragment.modeType.value))) {
                String entry = strings.get(i);
                // A flagged entry loses both "C" and "D", so "2DC" becomes "2". An unflagged entry
                // gains "C" and loses "D", so "2D" becomes "2C". Any "*" is stripped either way.
                if (entry.contains("C")) {
                    entry = entry.replace("C", "");
                    entry = entry.replace("D", "");
                } else {
                    entry = entry + "C";
                    entry = entry.replace("D", "");
                }
                if (entry.contains("*")) entry = entry.replace("*", "");
                strings.remove(i);
                strings.add(i, entry);
            }
        }
        // The save waits in doOnComplete, so it happens only after enabling the mode completes. If
        // enabling fails, the error is printed and the string is not saved.
        if (enabledCms) {
            final ArrayList<String> finalStrings = strings;
            RxSubscribeKt.subscribeAndPrintError(presenter.setModeEnabled(getSelectedModeId(), true)
                    .doOnComplete(() -> modesFragment.setVeraProtect(TextUtils.join(separator, finalStrings))));
        } else {
            modesFragment.setVeraProtect(TextUtils.join(separator, strings));
        }
    }

    @Override
    public void onClick(View view) {
        // The help panel and the help button replace each other: opening shows the panel and hides
        // the button, and closing does the reverse.
        switch (view.getId()) {
            case R.id.helpCmsButton:
                helpView.setVisibility(VISIBLE);
                helpButton.setVisibility(INVISIBLE);
                break;
            case R.id.closeHelpCmsButton:
                helpButton.setVisibility(VISIBLE);
                helpView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setupValues(ListItemComponent component) {
        super.setupValues(component);
        if (modesFragment == null || component == null || component.getPayload() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        nameText.setText(getResources().getString(R.string.ui7_usc_central_station_monitoring));
        nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cms_icon, 0, 0, 0);
        nameText.setGravity(Gravity.CENTER_VERTICAL);

        // The value must be the settings string. storedValue keeps the string as received, not any
        // corrected version updateEntry may have saved.
        applyServiceState((String) component.getValue());
        storedValue = (String) component.getValue();
    }
}
