/*
 * Drives a gradient slider for picking warm or cold white tones and turns each picked position
 * into a device command. One of the two setup methods must run first: each looks up the child
 * gradient view, attaches the listener, picks gradient end colours and a command prefix by mode,
 * and stores the device. Moving the slider scales the hue to a byte value. That value, with its
 * prefix, goes either to an attached ColorPickerView or to the device as a SetColor action, and
 * the host activity's progress bar shows until the command finishes.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import com.homeautomation.signature.R;
import com.prilenia.modes.ColorTempMode;
import com.prilenia.colorpicker.ColorPickerMode;
import com.prilenia.colorpicker.ColorPickerView;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;

public class DeviceColorPickerControl extends LinearLayout {
    /**
     * Found by initViews, so it stays null until a setup method runs and the listener cannot fire
     * before then.
     */
    private GradientView colorGradient = null;
    DeviceWithStaticData device;
    /**
     * Initial slider position; only setupColorPicker assigns it, so setupValues reuses the last
     * value given there, or 0.
     */
    private int color = 0;
    private ColorPickerView commandSender;
    private ColorTempMode colorMode;
    /**
     * "W" for warm or "D" for cold, prepended to the scaled hue in every command.
     */
    private String commandPrefix;

    private GradientView.OnColorChangedListener colorChangedListener = new GradientView.OnColorChangedListener() {
        @Override
        public void onColorChanged(GradientView view, int color) {
            List<ControlStateCommandParametersItem> parameters = new ArrayList<>();
            // Scales the hue (0-360) to the 0-255 range sent to the device
            int value = (int) view.getmHSV()[0]*256/360;
            // With a picker attached the value goes to it instead of straight to the device,
            // tagged with the ColorPickerMode that matches colorMode.
            if (DeviceColorPickerControl.this.commandSender != null) {
                switch (colorMode) {
                    case COLOR_WARM:
                        DeviceColorPickerControl.this.commandSender.onColorModeSelected(ColorPickerMode.COLOR_WARM, commandPrefix + value);
                        break;
                    case COLOR_COLD:
                        DeviceColorPickerControl.this.commandSender.onColorModeSelected(ColorPickerMode.COLOR_COLD, commandPrefix + value);
                        break;
                }
            }
            else {
                // This path relies on device having been set by a setup method; the single
                // parameter carries the prefixed value, e.g. "D64" for a cold hue of 90.
                parameters.add(new ControlStateCommandParametersItem("newColorTarget", commandPrefix + value));
                sendCommand(device.getDevice().idPK, "urn:micasaverde-com:serviceId:Color1", "SetColor", parameters);
            }
        }
    };


    public DeviceColorPickerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        // Requires the layout holding R.id.colorTemperature to be inflated already; each setup
        // call registers the same listener again.
        colorGradient = (GradientView) findViewById(R.id.colorTemperature);
        colorGradient.setOnColorChangedListener(colorChangedListener);
   }

	/**
	 * Walks the chain of wrapped contexts through getBaseContext until one is a
	 * BaseContractActivity; returns null when the chain ends without one, which turns showProgress
	 * into a no-op.
	 */
	private BaseContractActivity getActivity() {
		BaseContractActivity result = null;
		Context context = getContext();
		while (result == null && context instanceof ContextWrapper) {
			if (context instanceof BaseContractActivity) {
				result = (BaseContractActivity)context;
		   	}
		   	context = ((ContextWrapper)context).getBaseContext();
	   	}
		return result;
	}

	private void showProgress(BaseContractActivity activity, boolean shown) {
		if (activity != null) {
			activity.showProgressBar(shown);
		}
	}

	/**
	 * Shows progress before executing and hides it from both the result and the error callback, so
	 * a failed command does not leave the progress bar up.
	 */
	public void sendCommand(String deviceId, String service, String action, List<ControlStateCommandParametersItem> params) {
		BaseContractActivity activity = getActivity();
		showProgress(activity, true);
		new ExecuteDeviceCommand(action, deviceId, service, params).execute().subscribe(result -> showProgress(activity, false), error -> showProgress(activity, false));
	}

   /**
    * Stores the picker, mode and colour; later slider moves route through colorPickerView whenever
    * it is non-null.
    */
   public void setupColorPicker(ColorPickerView colorPickerView, DeviceWithStaticData device, ColorTempMode colorMode, int color) {
       initViews();
       this.device = device;
       this.colorMode = colorMode;
       this.commandSender = colorPickerView;
       this.color = color;
       setVisibility(View.VISIBLE);
       float[] start = new float[3], end = new float[3];
       switch (colorMode) {
           case COLOR_WARM:
               // Endpoints are given as RGB, converted to HSL and back to colour ints for the
               // gradient; warm runs from 255,111,25 to 255,236,220.
               ColorUtils.RGBToHSL(255, 111, 25, start);
               ColorUtils.RGBToHSL(255, 236, 220, end);
               commandPrefix = "W";
               break;
           case COLOR_COLD:
               ColorUtils.RGBToHSL(255, 238, 224, start);
               ColorUtils.RGBToHSL(212, 224, 255, end);
               commandPrefix = "D";
               break;
       }
       colorGradient.setGradColors(new int[] {ColorUtils.HSLToColor(start), ColorUtils.HSLToColor(end)});
       colorGradient.setGradAlpha(new int[] {0, 0});
       colorGradient.setColor(this.color);
   }

    /**
     * Takes the mode from the component payload, which must be a ColorTempMode, and leaves
     * commandSender as it was, so slider moves go straight to the device unless setupColorPicker
     * set a picker earlier. A null component hides the view.
     */
    public void setupValues(VideoDeviceInfo device) {
        initViews();

        if (device != null) {
            this.device = device.getDevice();
            setVisibility(View.VISIBLE);
            ColorTempMode payload = (ColorTempMode) device.getPayload();
            float[] start = new float[3], end = new float[3];
            switch (payload) {
                case COLOR_WARM:
                    ColorUtils.RGBToHSL(255, 111, 25, start);
                    ColorUtils.RGBToHSL(255, 236, 220, end);
                    commandPrefix = "W";
                    break;
                case COLOR_COLD:
                    ColorUtils.RGBToHSL(255, 238, 224, start);
                    ColorUtils.RGBToHSL(212, 224, 255, end);
                    commandPrefix = "D";
                    break;
            }
            colorGradient.setGradColors(new int[] {ColorUtils.HSLToColor(start), ColorUtils.HSLToColor(end)});
            colorGradient.setGradAlpha(new int[] {0, 0});
            // Uses the stored color field, which this method does not set.
            colorGradient.setColor(this.color);
        }
        else {
            setVisibility(View.GONE);
        }
    }
}
