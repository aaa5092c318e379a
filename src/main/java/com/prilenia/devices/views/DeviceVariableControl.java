/*
 * Shows a variable component's value as its own text; setControlComponentAndSetup accepts the
 * general control component type and forwards it to setupValues.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prilenia.base.views.RegularTextView;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.prilenia.devices.views.controls.DeviceComponentMarker;

@Deprecated
public class DeviceVariableControl extends RegularTextView implements DeviceComponentMarker{

        public DeviceVariableControl(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setControlComponentAndSetup(DeviceControlComponent component) {

            // The cast throws ClassCastException if the component is any other
            // DeviceControlComponent subtype, so callers must pass a DeviceVariableComponent.
            DeviceVariableComponent variableComponent = (DeviceVariableComponent)component;
            this.setupValues(variableComponent);
        }

        public void setupValues(DeviceVariableComponent variableComponent) {
            this.setText(variableComponent.getValue());
        }
}
