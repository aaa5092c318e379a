/*
 * Shows a spinner row that picks the alarm mode of one alarm-panel device within the preset mode
 * that modesFragment is showing. The rows are built from the AlarmMode enum. A pick is matched by
 * name to AlarmPartitionMode and sent as an AlarmPartitionModeUpdate for that device and the
 * fragment's mode type. selectedSetting is shared by setupValues, applyMode and getDefaultIndex,
 * and decides which row the spinner shows.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.modes.model.AlarmMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.update.AlarmPartitionModeUpdate;

public class PresetModeAlarmPanelTextLayout extends PresetModeSliderTextLayout {

    private HttpDevice device;
    private AlarmPartitionHouseModeSetting selectedSetting;

    public PresetModeAlarmPanelTextLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Builds one row per AlarmMode in enum order: the key is the enum name and the value is its
     * localized label. Picks and getDefaultIndex both depend on these keys matching
     * AlarmPartitionMode names, ignoring case.
     */
    private void populateModes() {
        this.items.clear();
        this.items.clear();

        for (AlarmMode alarmMode : AlarmMode.values()) {
            StringPair pair = new StringPair();
            pair.setKey(alarmMode.name());
            pair.setValue(getContext().getString(alarmMode.getLabelResId()));
            items.add(pair);
        }

        this.adapter.notifyDataSetChanged();
    }

    private void applyMode(AlarmPartitionMode mode) {

        // The selection is recorded before the request is sent, so getDefaultIndex reflects the
        // pick until a failed request rebuilds the rows from the stored settings.
        this.selectedSetting = new AlarmPartitionHouseModeSetting(mode);

        // Without a fragment or a device, the pick is only recorded locally and no request is
        // sent.
        if (modesFragment != null && device != null) {
            HouseMode.ModeType modeType = modesFragment.getModeType();
            modesFragment.showLoading();
            new AlarmPartitionModeUpdate(mode, device.id, modeType).execute()
                    .onErrorReturn(t -> {
                        t.printStackTrace();
                        return false;
                    })
                    .subscribe(success -> {
                        // A failed save is told and the rows are rebuilt from the stored settings.
                        if (!success) {
                            Toast.makeText(getContext(), getContext().getString(R.string.ui7_dataSavedError), Toast.LENGTH_LONG).show();
                            modesFragment.refreshDataSource();
                        }
                        modesFragment.hideLoading();
                    });
        }
    }

    /**
     * Spinner.setSelection fires no selection callback when the position is unchanged. In that
     * case skipNextSelection is cleared here rather than left set for a later real pick.
     */
    private void setupSelectedValue(AlarmPartitionHouseModeSetting alarmPartitionHouseModeSetting) {
        selectedSetting = alarmPartitionHouseModeSetting;
        int index = getDefaultIndex();
        if (spinner.getSelectedItemPosition() == index) {
            skipNextSelection = false;
        }
        spinner.setSelection(index);
    }

    @Override
    protected void findViewsAndSetup() {
        super.findViewsAndSetup();
        this.populateModes();
    }

    @Override
    protected void onItemPicked(StringPair pair) {
        super.onItemPicked(pair);
        // A key that matches no AlarmPartitionMode sends nothing.
        for (AlarmPartitionMode partitionMode : AlarmPartitionMode.values()) {
            if (partitionMode.name().equalsIgnoreCase(pair.getKey())) {
                this.applyMode(partitionMode);
                break;
            }
        }
    }

    @Override
    protected int getDefaultIndex() {
        if (selectedSetting != null) {
            int index = -1;
            AlarmPartitionMode mode = selectedSetting.mode;
            for (StringPair item : items) {
                index++;
                if (item.getKey().equalsIgnoreCase(mode.name())) {
                    return index;
                }
            }
        }
        return super.getDefaultIndex();
    }

    @Override
    public void setupValues(ListItemComponent component) {
        super.setupValues(component);

        // The row needs an HttpDevice payload and an AlarmPartitionHouseModeSetting value.
        // Anything else hides it.
        if (null == component || !(component.getPayload() instanceof HttpDevice) || !(component.getValue() instanceof AlarmPartitionHouseModeSetting)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        device = (HttpDevice) component.getPayload();
        nameText.setText(device.name);

        setupSelectedValue((AlarmPartitionHouseModeSetting) component.getValue());
    }
}
