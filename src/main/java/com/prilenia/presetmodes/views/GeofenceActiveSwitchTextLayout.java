/*
 * Draws a yes/no switch row that shows whether geofencing can be used, and flips the
 * geofence-enabled flag when it is tapped. After inflation and after each toggle, setupValues
 * relabels the row and redraws it from PermissionFlowManager.canUseGeofence. The drawn state
 * therefore comes from that query, not from the flag that was just written. An optional
 * SwitchToggleListener is told about each toggle only after the redraw is done.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.application.Injection;

public class GeofenceActiveSwitchTextLayout extends PresetModeSwitchTextLayout {
    private SwitchToggleListener switchToggleListener;

    public GeofenceActiveSwitchTextLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onToggleClick() {
        super.onToggleClick();
        // The new flag is the inverse of isGeofenceReady, not of the drawn switch state. The state
        // drawn next is computed separately by canUseGeofence in setupValues.
        PermissionFlowManager.setGeofenceEnabled(!PermissionFlowManager.isGeofenceReady());
        setupValues(null);
        if (switchToggleListener != null) {
            switchToggleListener.onToggled();
        }
    }

    /**
     * ON shows the right knob and the yes label in the client color. OFF shows the left knob and
     * the no label in the dark text color.
     */
    public void updateState(boolean on) {
        if (on) {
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupValues(null);
    }

    public void setSwitchToggleListener(SwitchToggleListener switchToggleListener) {
        this.switchToggleListener = switchToggleListener;
    }

    public interface SwitchToggleListener {
        void onToggled();
    }

    @Override
    public void setupValues(ListItemComponent component) {
        super.setupValues(component);

        nameText.setText(R.string.ui7_geofencing_active);
        // The yes/no label is hidden here before updateState sets its text, so on this row only
        // the knob position and the background show the state.
        switchText.setVisibility(GONE);

        // The state is read against the application context from Injection rather than against
        // this view's context.
        boolean on = PermissionFlowManager.canUseGeofence(Injection.provideContext());
        updateState(on);
    }
}
