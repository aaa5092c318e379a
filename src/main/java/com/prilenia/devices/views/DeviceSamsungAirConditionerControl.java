/*
 * Renders one Samsung air conditioner from its component: current temperature and mode, mode
 * buttons, fan speed buttons and a target temperature control. setupValues walks the component's
 * children, routing each button child to a slot by its display value and handing the arc child to
 * the set point control, then picks one of two layouts by isAirConditioner. Tapping an enabled set
 * point opens an ArcSetPointDialog with this view as its SetPointListener: onSetPointChanged
 * redraws the control and onDismissed turns ToggleState back off. arcComponent is shared by
 * setupValues, the click handler and these callbacks.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.callbacks.SetPointListener;
import com.prilenia.ui.arcsetpoint.ArcSetPointDialog;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.devicehelpers.ToggleState;
import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSamsungAirConditionerComponent;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.devices.updates.SceneActionBuilder;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

import java.util.List;

public class DeviceSamsungAirConditionerControl extends LinearLayout implements View.OnClickListener,
        SetPointListener {

    /**
     * Last arc child seen by setupValues; stays null until a component with an arc child is bound,
     * and the click listener is only attached after it is set.
     */
    private DeviceArcComponent arcComponent;
    // line 1
    private TextView smartControlHeader;
    private TextView firstStatusText;
    private TextView secondStatusText;
    private TextView thirdStatusText;
    private TextView disabledMessageText;
    private DeviceButtonControl action1Button;
    private DeviceButtonControl action2Button;
    private DeviceButtonControl action3Button;
    private DeviceButtonControl action4Button;
    /**
     * Slots for fan speed values "0" to "4", indexed by that digit.
     */
    private final DeviceButtonControl[] fanSpeedButtons = new DeviceButtonControl[5];
    private DeviceSetPointControl setPointControl;

    public DeviceSamsungAirConditionerControl(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOrientation(VERTICAL);
        setBaselineAligned(false);

        // Inflates into this view, so bindViews can find the children right after.
        inflate(context, R.layout.device_control_samsung_rac, this);
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.general_padding));

        bindViews();
    }

    /**
     * Both value and rounded value take the device set point, and the bounds come from the arc's
     * display state, with 0.0, 100.0 and 0.0 passed as defaults. For example, set point "24" with
     * bounds "16" and "30" gives value 24.0 in the range 16.0 to 30.0, step 1.0. The unit field
     * carries the air mode string and the value is marked not valid.
     */
    private SensorValue createArcOptions(DeviceSamsungAirConditionerComponent samsungComponent, DeviceArcComponent arcComponent) {
        DeviceControlState controlState = arcComponent.getControlState();
        SensorValue sensorValue = new SensorValue();
        sensorValue.setRoundedValue(NumberUtils.parseDouble(samsungComponent.getSetpoint(), 0.0));
        sensorValue.setValue(NumberUtils.parseDouble(samsungComponent.getSetpoint(), 0.0));
        sensorValue.setMaximum(NumberUtils.parseDouble(controlState.display.maxValue, 100.0));
        sensorValue.setMinimum(NumberUtils.parseDouble(controlState.display.minValue, 0.0));
        sensorValue.setSetPointStep(1.0);
        sensorValue.setUnit(samsungComponent.getAirMode());
        sensorValue.setLabel(DeviceStatusFormatter.defaultTemperatureLabel(getContext()));
        sensorValue.setValid(false);
        return sensorValue;
    }

    protected void bindViews() {

        disabledMessageText = (TextView) findViewById(R.id.disabledMessage);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
        TextView firstColumn = (TextView) headerLayout.findViewById(R.id.firstColumnTextView);
        TextView secondColumn = (TextView) headerLayout.findViewById(R.id.secondColumnTextView);
        smartControlHeader = (TextView) headerLayout.findViewById(R.id.thirdColumnTextView);
        firstColumn.setText(R.string.ui7_samsung_current_temperature);
        secondColumn.setText(R.string.ui7_label_current_mode);
        smartControlHeader.setText(R.string.ui7_samsung_smart_control);

        firstStatusText = (TextView) findViewById(R.id.firstStatusTextView);
        secondStatusText = (TextView) findViewById(R.id.secondStatusTextView);
        thirdStatusText = (TextView) findViewById(R.id.thirdStatusTextView);

        TextView setPointHeader = (TextView) findViewById(R.id.sa_line3headerLayout);
        setPointHeader.setText(R.string.ui7_samsung_set_target_temperature);

        action1Button = (DeviceButtonControl) findViewById(R.id.action1Button);
        action2Button = (DeviceButtonControl) findViewById(R.id.action2Button);
        action3Button = (DeviceButtonControl) findViewById(R.id.action3Button);
        action4Button = (DeviceButtonControl) findViewById(R.id.action4Button);

        setPointControl = (DeviceSetPointControl) findViewById(R.id.sa_ac_setPointControl);

        TextView fanSpeedHeader = (TextView) findViewById(R.id.sa_line5headerLayout);
        fanSpeedHeader.setText(R.string.ui7_samsung_fan_speed_level);

        fanSpeedButtons[0] = (DeviceButtonControl) findViewById(R.id.sa_h1Button);
        fanSpeedButtons[1] = (DeviceButtonControl) findViewById(R.id.sa_h2Button);
        fanSpeedButtons[2] = (DeviceButtonControl) findViewById(R.id.sa_h3Button);
        fanSpeedButtons[3] = (DeviceButtonControl) findViewById(R.id.sa_h4Button);
        fanSpeedButtons[4] = (DeviceButtonControl) findViewById(R.id.sa_h5Button);
    }

    /**
     * Shows the control, gives it the Samsung selected and default backgrounds, then binds the
     * component.
     */
    private void setupButton(DeviceButtonComponent component, DeviceButtonControl control) {
        control.setVisibility(View.VISIBLE);
        control.setSelectedBackgroudResId(R.drawable.button_samsung_selected);
        control.setDefaultBackgroundResId(R.drawable.button_samsung_default);
        control.setupValues(component);
    }

    /**
     * The mode names go to the action buttons (Auto 1, Cool 2, Dry 3, Fan 4) and the digits to the
     * matching fan speed slot; the match is exact and case-sensitive, and an empty or unknown
     * value leaves every button untouched.
     */
    private void setupButtonValues(DeviceButtonComponent deviceButtonComponent) {
        String value = deviceButtonComponent.getControlState().display.value;
        if (!TextUtils.isEmpty(value)) {
            switch (value) {
                case "Cool":
                    setupButton(deviceButtonComponent, action2Button);
                    break;
                case "Auto":
                    setupButton(deviceButtonComponent, action1Button);
                    break;
                case "Dry":
                    setupButton(deviceButtonComponent, action3Button);
                    break;
                case "Fan":
                    setupButton(deviceButtonComponent, action4Button);
                    break;
                case "0":
                    setupButton(deviceButtonComponent, fanSpeedButtons[0]);
                    break;
                case "1":
                    setupButton(deviceButtonComponent, fanSpeedButtons[1]);
                    break;
                case "2":
                    setupButton(deviceButtonComponent, fanSpeedButtons[2]);
                    break;
                case "3":
                    setupButton(deviceButtonComponent, fanSpeedButtons[3]);
                    break;
                case "4":
                    setupButton(deviceButtonComponent, fanSpeedButtons[4]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Layout for devices where isAirConditioner is true: shows the third status column with the
     * smart control status, and passes the translated smart control message to bindTextOrHide.
     */
    private void setupFACLayout(DeviceSamsungAirConditionerComponent samsungComponent) {
        smartControlHeader.setVisibility(View.VISIBLE);
        thirdStatusText.setVisibility(View.VISIBLE);
        thirdStatusText.setText(samsungComponent.getSmartControlStatus());
        String smartControlTranslation = SceneActionBuilder.getTextString(samsungComponent.getSmartControlMessage(), getContext());
        DeviceViewHelper.INSTANCE.bindTextOrHide(disabledMessageText, smartControlTranslation);

        // hide the 2nd fan speed button
        fanSpeedButtons[1].setVisibility(View.GONE);
    }

    /**
     * Reverses each change the other layout makes, so a view rebound from one kind of device to
     * the other shows the right views.
     */
    private void setupRACLayout(DeviceSamsungAirConditionerComponent samsungComponent) {
        // never show for RAC
        thirdStatusText.setVisibility(View.GONE);
        smartControlHeader.setVisibility(View.GONE);
        disabledMessageText.setVisibility(View.GONE);
        fanSpeedButtons[1].setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetPointChanged(DeviceArcComponent arcComponent, boolean isDialogShown) {

        // Redraws the set point from the arc component; isDialogShown is not used here.
        setPointControl.updateSetPoint(arcComponent, false);
    }

    private void setupArcComponent(DeviceSamsungAirConditionerComponent samsungComponent) {

        // arcComponent must already be set, which setupValues does just before this call.
        SensorValue sensorOptions = createArcOptions(samsungComponent, arcComponent);
        arcComponent.setSecondarySetpoint(sensorOptions);
        setPointControl.updateSetPoint(arcComponent, false);
        if (setPointControl != null) {
            // A disabled arc gets no click listener, so no dialog can be opened for it.
            if (arcComponent.isEnabled()) {
                setPointControl.setOnClickListener(this);
            } else {
                setPointControl.setOnClickListener(null);
            }
        }
    }

    public void setupValues(DeviceSamsungAirConditionerComponent samsungAirConditioner) {

        if (samsungAirConditioner != null) {

            setVisibility(View.VISIBLE);
            // Children are handled in order; if several are arc children, the last one becomes
            // arcComponent.
            List<DeviceControlComponent> deviceAcChildren = samsungAirConditioner.getChildren();
            for (DeviceControlComponent component : deviceAcChildren) {
                if (component instanceof DeviceButtonComponent) {
                    setupButtonValues((DeviceButtonComponent) component);
                } else if (component instanceof DeviceArcComponent) {
                    arcComponent = (DeviceArcComponent) component;
                    setupArcComponent(samsungAirConditioner);
                }
            }
            firstStatusText.setText(DeviceStatusFormatter.formatSuperscript(samsungAirConditioner.getTemperature(), DeviceStatusFormatter
                    .defaultTemperatureLabel(getContext())));
            secondStatusText.setText(samsungAirConditioner.getMode());

            // Chosen after the children are bound, so the layout's visibility changes win over
            // anything set while binding, e.g. fanSpeedButtons[1] hidden for an air conditioner
            // even after setupButton showed it.
            if (samsungAirConditioner.isAirConditioner()) {
                setupFACLayout(samsungAirConditioner);
            } else {
                setupRACLayout(samsungAirConditioner);
            }

        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A new dialog per tap on the current arcComponent; ToggleState is switched on before show
        // and off again in onDismissed.
        ArcSetPointDialog arcSetPointDialog = new ArcSetPointDialog(getContext(), arcComponent);
        arcSetPointDialog.setListener(this);
        ToggleState.getInstance().setEnabled(true);
        arcSetPointDialog.show();
    }

    @Override
    public void onDismissed() {
        ToggleState.getInstance().setEnabled(false);
    }
}
