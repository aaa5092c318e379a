/*
 * Shows a door lock's setting for a house mode as a three-entry dropdown (no change, lock, unlock)
 * and sends a DoorLockModeUpdate when the user picks one. setupValues takes the device and its
 * current setting from a list component, hides the row when either is missing, and selects the
 * entry that matches the setting. A pick flows from onItemPicked into saveMode, which records the
 * new setting locally and runs the update for the fragment's current mode type, with loading shown
 * until it finishes or fails.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.RangeValueListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.update.DoorLockModeUpdate;

public class PresetModeDoorLockSliderTextLayout extends PresetModeSliderTextLayout implements RangeValueListener {

    private HttpDevice          device;
    private DoorLockHouseModeSetting setting;

    public PresetModeDoorLockSliderTextLayout(Context context, AttributeSet attbs) {
        super(context, attbs);
    }

    /**
     * Rebuilds the inherited items list in a fixed order: unchanged at 0, lock at 1, unlock at 2.
     * Keys are the enum constant names, so onItemPicked and getDefaultIndex can map entries back
     * to a DoorLockMode by name.
     */
    private void populateModes() {
        items.clear();
        StringPair noChange = new StringPair();
        noChange.setKey(DoorLockMode.MODE_UNCHANGED.name());
        noChange.setValue(getContext().getString(R.string.ui7_general_no_change));
        items.add(noChange);
        StringPair lockItem = new StringPair();
        lockItem.setKey(DoorLockMode.MODE_LOCK.name());
        lockItem.setValue(getContext().getString(R.string.ui7_general_ucase_locked));
        items.add(lockItem);
        StringPair unlockItem = new StringPair();
        unlockItem.setKey(DoorLockMode.MODE_UNLOCK.name());
        unlockItem.setValue(getContext().getString(R.string.ui7_cmd_unlock));
        items.add(unlockItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * The setting is replaced before the null checks, so getDefaultIndex reflects the pick even
     * when no update is sent. Errors are logged and turned into false, so the subscriber still
     * runs and loading is hidden on failure too.
     */
    private void saveMode(DoorLockMode mode) {
        setting = new DoorLockHouseModeSetting(mode);
        PresetModesFragment modesFragment = this.modesFragment;
        if (modesFragment == null || device == null) {
            return;
        }
        HouseMode.ModeType modeType = modesFragment.getModeType();
        this.modesFragment.showLoading();
        new DoorLockModeUpdate(mode, device.id, modeType).execute()
            .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return false;
                }
            ).subscribe(aBoolean -> this.modesFragment.hideLoading());
    }

    @Override protected void findViewsAndSetup() {
        super.findViewsAndSetup();
        populateModes();
    }

    /**
     * Compares the picked key with each enum constant name, ignoring case. A key with no match
     * sends nothing.
     */
    @Override protected void onItemPicked(StringPair item) {
        for (DoorLockMode doorLockMode : DoorLockMode.values()) {
            if (doorLockMode.name().equalsIgnoreCase(item.getKey())) {
                saveMode(doorLockMode);
                break;
            }
        }
    }

    /**
     * Returns the position of the entry whose key matches the current setting's mode. For example,
     * MODE_LOCK gives 1 with the order from populateModes. With no setting, or no match, it falls
     * back to the superclass default.
     */
    @Override protected int getDefaultIndex() {
        if (setting != null) {
            DoorLockMode currentMode = setting.mode;
            int counter = -1;
            for (StringPair pair : items) {
                counter++;
                if (pair.getKey().equalsIgnoreCase(currentMode.name())) {
                    return counter;
                }
            }
        }
        return super.getDefaultIndex();
    }

    @Override public void setupValues(ListItemComponent component) {
        super.setupValues(component);
        // The row is shown only when the payload is an HttpDevice and the value is a
        // DoorLockHouseModeSetting. Otherwise it is hidden, and device and setting keep their
        // earlier values.
        if (component != null
            && component.getPayload() != null
            && component.getPayload() instanceof HttpDevice
            && component.getValue() instanceof DoorLockHouseModeSetting) {
            setVisibility(VISIBLE);
            device = (HttpDevice) component.getPayload();
            setting = (DoorLockHouseModeSetting) component.getValue();
            nameText.setText(device.name);
            int defaultIndex = getDefaultIndex();
            // Spinner doesn't trigger an on item select if we're assigning the same value that is current selected
            if (spinner.getSelectedItemPosition() == defaultIndex) {
                skipNextSelection = false;
            }
            spinner.setSelection(defaultIndex);
            // The seek bar is hidden each time, which leaves only the dropdown for this row.
            seekBar.setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }
    }

}
