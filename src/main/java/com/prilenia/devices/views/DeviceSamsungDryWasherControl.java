/*
 * Shows the status and actions of a device bound through DeviceSamsungDryWasherComponent: progress
 * and smart control status, a translated smart control message, remaining time, and up to three
 * action buttons. setupValues fills the text first, then routes each button child to a slot by its
 * display value, Ready, Run or Pause, through a map rebuilt on each call. Buttons with other or
 * missing values are skipped, and a null component hides the view.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSamsungDryWasherComponent;
import com.prilenia.devices.updates.SceneActionBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSamsungDryWasherControl extends LinearLayout {

    /**
     * Slots for the Ready, Run and Pause buttons, in that order.
     */
    private DeviceButtonControl[] actionButtons = new DeviceButtonControl[3];
    private TextView firstStatusText;
    private TextView secondStatusText;
    private TextView disabledMessageText;
    private TextView remainingTimeText;

    public DeviceSamsungDryWasherControl(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOrientation(VERTICAL);
        setBaselineAligned(false);

        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.general_padding));

        // Inflates into this view before bindViews looks up the children.
        View.inflate(context, R.layout.device_control_samsung_dry_washer, this);
        bindViews();
    }

    private void setupButton(DeviceButtonComponent component, DeviceButtonControl control) {
        control.setVisibility(View.VISIBLE);
        control.setSelectedBackgroudResId(R.drawable.button_samsung_selected);
        control.setDefaultBackgroundResId(R.drawable.button_samsung_default);
        control.setupValues(component);
    }

    /**
     * Keys are exact display values; any other value, e.g. "Stop" or "ready", misses and that
     * button is skipped. Built after bindViews, so it holds the found views.
     */
    private Map<String, DeviceButtonControl> getButtonControlMap() {
        Map<String, DeviceButtonControl> map = new HashMap<>(5);
        map.put("Ready", actionButtons[0]);
        map.put("Run", actionButtons[1]);
        map.put("Pause", actionButtons[2]);
        return map;
    }

    protected void bindViews() {

        disabledMessageText = (TextView) findViewById(R.id.disabledMessage);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
        TextView firstColumn = (TextView) headerLayout.findViewById(R.id.firstColumnTextView);
        TextView secondColumn = (TextView) headerLayout.findViewById(R.id.secondColumnTextView);
        firstColumn.setText(R.string.ui7_samsung_progress_status);
        secondColumn.setText(R.string.ui7_samsung_smart_control);

        // Header and value rows reuse column ids, so lookups are scoped to each row's layout.
        LinearLayout valuesLayout = (LinearLayout) findViewById(R.id.sa_line2valuesLayout);
        firstStatusText = (TextView) valuesLayout.findViewById(R.id.firstStatusTextView);
        secondStatusText = (TextView) valuesLayout.findViewById(R.id.secondStatusTextView);
        valuesLayout.findViewById(R.id.thirdStatusTextView).setVisibility(GONE);

        TextView remainingTimeHeader = (TextView) findViewById(R.id.sa_line3headerLayout);
        remainingTimeHeader.setText(R.string.ui7_samsung_operation);

        remainingTimeText = (TextView) findViewById(R.id.remainingTimeTextView);

        actionButtons[0] = (DeviceButtonControl) findViewById(R.id.action1Button);
        actionButtons[1] = (DeviceButtonControl) findViewById(R.id.action2Button);
        actionButtons[2] = (DeviceButtonControl) findViewById(R.id.action3Button);

        // action3Button backs the Pause slot, so setupButton makes it visible again when a Pause
        // child is bound; action4Button has no slot and stays hidden.
        findViewById(R.id.action3Button).setVisibility(View.GONE);
        findViewById(R.id.action4Button).setVisibility(View.GONE);
    }

    public void setupValues(DeviceSamsungDryWasherComponent samsungDryWasher) {

        if (samsungDryWasher != null) {

            setVisibility(View.VISIBLE);

            // line 2 values
            firstStatusText.setText(samsungDryWasher.getProgressStatus());
            secondStatusText.setText(samsungDryWasher.getSmartControlStatus());
            String smartControlTranslation = SceneActionBuilder.getTextString(samsungDryWasher.getSmartControlMessage(), getContext());
            // The message is translated first; bindTextOrHide then decides whether the message
            // view shows.
            DeviceViewHelper.INSTANCE.bindTextOrHide(disabledMessageText, smartControlTranslation);
            // line 3 values
            remainingTimeText.setText(samsungDryWasher.getRemainingTime());

            Map<String, DeviceButtonControl> buttonControlMap = getButtonControlMap();

            List<DeviceControlComponent> deviceAcChildren = samsungDryWasher.getChildren();
            for (DeviceControlComponent component : deviceAcChildren) {
                if (component instanceof DeviceButtonComponent) {
                    DeviceButtonComponent deviceButtonComponent = (DeviceButtonComponent) component;

                    String value = deviceButtonComponent.getControlState().display.value;
                    // Only values with a slot are bound; for example a child showing "Run" goes to
                    // actionButtons[1].
                    if (value != null && buttonControlMap.containsKey(value)) {
                        setupButton(deviceButtonComponent, buttonControlMap.get(value));
                    }
                }
            }
        } else {
            // A null component hides the view and leaves the last values and buttons as they were.
            setVisibility(View.GONE);
        }
    }
}
