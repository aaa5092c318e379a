/*
 * Lays out a siren's buttons in rows, reusing the inflated row containers across updates. Each
 * row's button slots are filled in list order. Surplus slots in the last used row are hidden and
 * extra rows are removed, while missing rows are inflated and appended until every button has a
 * slot.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceDomeSirenComponent;

import java.util.List;

public class DeviceDomeSirenControl extends LinearLayout {

    public DeviceDomeSirenControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        setBaselineAligned(false);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.general_padding);
        setPadding(padding, padding, padding, padding);
    }

    private void updateButtons(DeviceDomeSirenComponent component) {
        // A null or empty button list clears every row.
        if (component.getChildren() == null || component.getChildren().size() == 0) {
            removeAllViews();
            return;
        }

        List<DeviceControlComponent> buttons = component.getChildren();
        int remainingButtons = buttons.size();

        for (int i = 0; i < getChildCount(); i++) {
            if (remainingButtons == 0) {
                removeButtonsFrom(i);
                break;
            }
            // Existing rows are reused first. If each row holds three slots, five buttons fill row
            // one with buttons 0-2 and row two with 3-4, leaving its third slot invisible.
            remainingButtons -= fillButtons((LinearLayout) getChildAt(i), buttons, remainingButtons);
        }

        while (remainingButtons > 0) {
            // New rows are appended only after the existing ones run out.
            LinearLayout container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.device_control_dome_siren_buttons, this, false);
            addView(container);
            remainingButtons -= fillButtons(container, buttons, remainingButtons);
        }
    }

    private void removeButtonsFrom(int index) {
        while (getChildCount() > index) {
            removeViewAt(index);
        }
    }

    /**
     * Returns how many buttons were placed; buttons.size() - remainingButtons is the index of the
     * next unplaced button. Every child must be a DeviceButtonControl and every button a
     * DeviceButtonComponent.
     */
    private static int fillButtons(LinearLayout container, List<DeviceControlComponent> buttons, int remainingButtons) {
        int filledButtons = 0;
        for (int j = 0; j < container.getChildCount(); j++) {
            DeviceButtonControl child = (DeviceButtonControl) container.getChildAt(j);
            if (remainingButtons <= 0) {
                // INVISIBLE rather than GONE keeps the empty slot's space in the row.
                child.setVisibility(INVISIBLE);
            } else {
                setupButton((DeviceButtonComponent) buttons.get(buttons.size() - remainingButtons), child);
                filledButtons++;
                remainingButtons--;
            }
        }
        return filledButtons;
    }

    private static void setupButton(DeviceButtonComponent button, DeviceButtonControl buttonView) {
        // Visibility is restored because a reused slot may have been hidden by an earlier update.
        buttonView.setVisibility(VISIBLE);
        buttonView.setSelectedBackgroudResId(R.drawable.button_samsung_selected);
        buttonView.setDefaultBackgroundResId(R.drawable.button_samsung_default);
        buttonView.setupValues(button);
    }

    public void setupValues(DeviceDomeSirenComponent component) {
        setVisibility(VISIBLE);
        updateButtons(component);
    }
}
